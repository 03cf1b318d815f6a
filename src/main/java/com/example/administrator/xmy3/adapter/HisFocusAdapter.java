/*
 * Lists users with their picture, name and star rating, and lets the viewer follow or unfollow
 * each one from its row. Each row shows exactly one of two buttons, chosen by the item's isGz
 * flag. A click on either button sets the shared sts field and calls focus, which sends an
 * asynchronous follow request. On a success code, focus flips isGz and redraws the list. Clicking
 * the picture opens that user's space, or MeActivity for the current user.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.AttentionList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.List;

public class HisFocusAdapter extends BaseAdapter {
    private Context context;
    private List<AttentionList> list;

    /**
     * Shared by all rows: 0 means follow and 1 means unfollow. It is set just before each request,
     * which keeps its own copy for the reply.
     */
    private int sts = 0;

    public HisFocusAdapter(Context context, List<AttentionList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.his_focus_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                // Star views are added on each bind, so a recycled row is emptied first to keep
                // only this item's rating.
                viewHolder.llHisFocusItemStar.removeAllViews();
            }

            // New listeners are made on every bind so they carry this row's position and not the
            // one the recycled view last showed.
            viewHolder.rlFacus.setOnClickListener(new FacousListener(position));
            viewHolder.rlHaveFocused.setOnClickListener(new CancelFacusListener(position));
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivHisFocusItemPic);
            viewHolder.tvHisFocusItemName.setText(list.get(position).getMname());
            viewHolder.llHisFocusItemStar.addView(MyTools.getStart(list.get(position).getMgrade(), context));

            // An isGz of 0 shows the follow button; any other value shows the followed button,
            // whose click unfollows.
            if (list.get(position).getIsGz() == 0) {
                viewHolder.rlFacus.setVisibility(View.VISIBLE);
                viewHolder.rlHaveFocused.setVisibility(View.GONE);
            } else {
                viewHolder.rlFacus.setVisibility(View.GONE);
                viewHolder.rlHaveFocused.setVisibility(View.VISIBLE);
            }

            viewHolder.ivHisFocusItemPic.setOnClickListener(new ProtraitListener(position));
        } catch (Exception e) {
        }


        return convertView;
    }

    /**
     * Sets sts to 1 and calls focus, which reads the field right away; FacousListener does the
     * same with 0.
     */
    class CancelFacusListener implements View.OnClickListener {
        private int position;

        public CancelFacusListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            sts = 1;
            focus(position);
        }
    }

    class FacousListener implements View.OnClickListener {
        private int position;

        public FacousListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            sts = 0;
            focus(position);
        }
    }

    /**
     * Opens MeActivity when the row's mid equals the current user's id from MyApplication, and
     * otherwise opens UsersSpaceActivity with the mid as "mId". Any exception leaves the click
     * without effect.
     */
    class ProtraitListener implements View.OnClickListener {
        private int position;

        public ProtraitListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                if (list.get(position).getMid() == MyApplication.getMyUserInfo().getId()) {
                    Intent intent = new Intent(context, MeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UsersSpaceActivity.class);
                    intent.putExtra("mId", list.get(position).getMid());
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the follow request for the row at position and updates that item when the server
     * answers. The query carries the current user's id as Mid, the row's mid as b_mid, and sts;
     * for example, Mid=5&b_mid=9&sts=0 asks for user 5 to follow user 9.
     */
    private void focus(final int position) {
        try {
            final int sts = this.sts;
            String url = "http://api-server.example/XmyGg/Follow" +
                    "?Mid=" + MyApplication.getMyUserInfo().getId() +
                    "&b_mid=" + list.get(position).getMid() +
                    "&sts=" + sts;

            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                // Errors are ignored, so a failed request leaves isGz and the visible button as
                // they were.
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    // Only code 0 changes isGz: a follow sets it to 1 and an unfollow to 0, which
                    // swaps the visible button on the next getView.
                    if (response.getCode() == 0) {
                        // The branch reads the sts that was sent, even if another row was clicked
                        // in the meantime.
                        if (sts == 0) {
                            MyTools.showToast(context, "关注成功");
                            list.get(position).setIsGz(1);
                        } else {
                            MyTools.showToast(context, "已取消关注");
                            list.get(position).setIsGz(0);
                        }
                    }
                    // The list is redrawn on every reply, whether or not the code was 0.
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
        }

    }

    static class ViewHolder {
        @InjectView(R.id.iv_his_focus_item_pic)
        ImageView ivHisFocusItemPic;
        @InjectView(R.id.tv_his_focus_item_name)
        TextView tvHisFocusItemName;
        @InjectView(R.id.ll_his_focus_item_star)
        LinearLayout llHisFocusItemStar;
        @InjectView(R.id.rl_facus)
        RelativeLayout rlFacus;
        @InjectView(R.id.rl_have_focused)
        RelativeLayout rlHaveFocused;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
