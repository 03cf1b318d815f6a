/*
 * Fills a list of member rows, each with an avatar, a name and an action label, and passes a tap
 * on that label back to the hosting activity. The type given at construction sets the mode for the
 * whole adapter: 0 lists new friends and the tap asks NewFriendsActivity to add one, 1 lists the
 * blacklist and the tap asks BlackActivity to remove one. Row views are reused through a
 * ViewHolder kept in the view's tag, and each bind attaches a new ClickListener holding that row's
 * position.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.BlackActivity;
import com.example.administrator.xmy3.activity.NewFriendsActivity;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.List;

public class NewFriendsAdapter extends BaseAdapter {
    private Context context;
    //得到一个集合
    private List<MemberBean> list;
    private int type = 0;  //type为0时是新的朋友，为1时是黑名单

    public NewFriendsAdapter(Context context, List<MemberBean> list, int type) {
        this.context = context;
        //得到的集合传过来
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        //返回集合数量
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        //返回item
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view; otherwise the holder stored
            // in its tag is reused, which skips the id lookups.
            if (convertView == null) {
                //获取item布局
                convertView = LayoutInflater.from(context).inflate(R.layout.newfriend_item, null);
                //实例化自己定义的viewholder
                holder = new ViewHolder(convertView);
                try {
                    convertView.setTag(holder);
                } catch (Exception ex) {
                    // If the holder can't be stored, the freshly inflated row is returned without
                    // data.
                    return convertView;
                }
            } else {
                //如果不为空得到holder
                holder = (ViewHolder) convertView.getTag();
            }
            /**
             * 显示数据
             */
            //加载头像
            MyTools.loadAvatarImg(context, list.get(position).getImg(),holder.newFriendItemIvAvatar);
            //设置名字
            holder.newFriendItemTvName.setText(list.get(position).getName());
            // Only blacklist mode changes the label; new-friends mode keeps the layout's text, and
            // because type is set once, a reused row never shows the other mode's label.
            if (type == 1) {
                //标题改变
               holder.newFriendItemTvAdd.setText("取消黑名单");
            }
            //给holder中的添加设置点击监听
            holder.newFriendItemTvAdd.setOnClickListener(new ClickListener(position));
        } catch (Exception ex) {

        }
        return convertView;
    }

    static class ViewHolder {
        //这里使用了butterknife
        @InjectView(R.id.newFriend_item_iv_avatar)
        ImageView newFriendItemIvAvatar;
        @InjectView(R.id.newFriend_item_tv_name)
        TextView newFriendItemTvName;
        @InjectView(R.id.newFriend_item_tv_add)
        TextView newFriendItemTvAdd;

        ViewHolder(View view) {
            //由ButterKnife为带注解的字段查找控件
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 专门用来处理item中布局的监听
     */
    private class ClickListener implements View.OnClickListener {
        //用来得到item的position
        private int position;

        //得到position
        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The member id gets an m_ prefix before it goes to the activity, so id 42 is sent as
            // m_42; if the context is not the activity this mode expects, the cast fails and the
            // tap does nothing.
            try {
                //如果type为0
                if (type == 0) {
                    //添加好友
                    ((NewFriendsActivity) context).addFriend("m_" + list.get(position).getId(), position);
                } else {
                    //type为1时从黑名单中移除
                    ((BlackActivity) context).remove("m_" + list.get(position).getId(), position);
                }
            } catch (Exception ex) {

            }
        }
    }
}
