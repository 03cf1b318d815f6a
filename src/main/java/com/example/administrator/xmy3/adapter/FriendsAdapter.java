/*
 * Supplies a list view with one row per MemberBean, showing the member's avatar and name. getView
 * inflates a row only when no recycled view is passed in. It keeps a ViewHolder in the row's tag
 * so later calls skip the view lookups, and then fills the holder from the item at that position.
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
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    private List<MemberBean> list;
    private Context context;

    public FriendsAdapter(Context context, List<MemberBean> list) {
        this.context = context;
        // The list is stored as given, so changes the caller makes to it appear after
        // notifyDataSetChanged.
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
        // Ids are just positions, so an id follows the slot and not the member when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.friend_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Both fields are rebound on every call, so a recycled row never keeps the previous
            // member's avatar or name unless an exception stops the binding.
            MyTools.loadAvatarImg(context, list.get(position).getImg(), viewHolder.friendItemIvAvatar);
            viewHolder.friendItemTvName.setText(list.get(position).getName());
        } catch (Exception e) {
        }

        // Exceptions from inflating or binding are caught and ignored above, so this returns
        // whatever convertView holds at that point, including null if inflation itself threw.
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.friendItem_iv_avatar)
        ImageView friendItemIvAvatar;
        @InjectView(R.id.friendItem_tv_name)
        TextView friendItemTvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
