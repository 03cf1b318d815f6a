/*
 * Shows a list of comments, each with its review status and the commenter's name, portrait, time
 * and text. Each row also shows a summary of the first post in the comment's post list: picture,
 * author, star rating and title. getView recycles rows through a ViewHolder kept in the tag,
 * rebinds every field, and attaches fresh click listeners that capture the row position. Those
 * listeners read the list at click time to open the commenter's or post author's space, or the
 * post's details screen. Exceptions while binding or handling a click are swallowed.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.ComList;
import com.example.administrator.xmy3.bean.PostBar;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.List;

public class HisCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private and read by the inner listeners when they are clicked, not when they are
     * created.
     */
    List<ComList> list;

    public HisCommentAdapter(Context context, List<ComList> list) {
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
                convertView = LayoutInflater.from(context).inflate(R.layout.his_comment_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                // The star view is added anew on every bind, so a recycled row must drop the old
                // one first; otherwise stars from earlier rows would pile up.
                viewHolder.llCommentItemStars.removeAllViews();
            }


            // isCheck values "0", "1" and "2" pick the unreviewed, passed and failed labels. Any
            // other value leaves the text the view already had, and a null value throws into the
            // catch below.
            viewHolder.statusTv.setVisibility(View.VISIBLE);
            if (list.get(position).getIsCheck().equals("0")) {
                viewHolder.statusTv.setText("未审核");
            } else if (list.get(position).getIsCheck().equals("1")) {
                viewHolder.statusTv.setText("审核通过");
            } else if (list.get(position).getIsCheck().equals("2")) {
                viewHolder.statusTv.setText("审核失败");
            }

            viewHolder.tvCommentItemName.setText(list.get(position).getMname());
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivCommentItemPortrait);
            viewHolder.tvCommentItemTime.setText(list.get(position).getTime());

            viewHolder.tvCommentItemContent.setText(list.get(position).getContent());
            // Post data always comes from index 0 of getPostBar(). An empty post list throws here,
            // so this call sets none of the later post fields or any of the three click listeners.
            Glide.with(context).load(list.get(position).getPostBar().get(0).getMimg()).into(viewHolder.ivCommentItemPic);
            viewHolder.tvCommentItemPostAuther.setText(list.get(position).getPostBar().get(0).getMname());
            viewHolder.llCommentItemStars.addView(MyTools.getStart(list.get(position).getPostBar().get(0).getMgrade(), context));
            viewHolder.tvCommentItemPostTitle.setText(list.get(position).getPostBar().get(0).getName());
            // The portrait opens the commenter's space, the post picture opens the post author's
            // space, and the whole post block opens the post itself.
            viewHolder.ivCommentItemPortrait.setOnClickListener(new EnterUserSpaceListener(position, true));
            viewHolder.ivCommentItemPic.setOnClickListener(new EnterUserSpaceListener(position, false));
            viewHolder.llHisCommentItemPost.setOnClickListener(new EnterPostDetailsListener(position));
        } catch (Exception e) {
        }


        return convertView;
    }

    /**
     * Chooses whose space to open from isTop: true takes the comment's mid, false the mid of the
     * first post. If that id equals the id from MyApplication.getMyUserInfo(), MeActivity is
     * started. Otherwise UsersSpaceActivity receives the id as the "mId" extra.
     */
    class EnterUserSpaceListener implements View.OnClickListener {
        private int position;
        private boolean isTop;

        public EnterUserSpaceListener(int position, boolean isTop) {
            this.position = position;
            this.isTop = isTop;
        }

        @Override
        public void onClick(View v) {
            try {

                int mId;
                if (isTop)
                    mId = list.get(position).getMid();
                else
                    mId = list.get(position).getPostBar().get(0).getMid();

                if (mId == MyApplication.getMyUserInfo().getId()) {
                    Intent intent = new Intent(context, MeActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, UsersSpaceActivity.class);
                    intent.putExtra("mId", mId);
                    context.startActivity(intent);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens DetailsActivity for the first post of the row's comment, passing its id as "id" and a
     * fixed "type" of 3; any exception leaves the click without effect.
     */
    class EnterPostDetailsListener implements View.OnClickListener {
        private int position;

        public EnterPostDetailsListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                int postId = list.get(position).getPostBar().get(0).getId();
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", postId);
                intent.putExtra("type", 3);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    static class ViewHolder {
        @InjectView(R.id.iv_comment_item_portrait)
        ImageView ivCommentItemPortrait;
        @InjectView(R.id.tv_comment_item_name)
        TextView tvCommentItemName;
        @InjectView(R.id.tv_comment_item_time)
        TextView tvCommentItemTime;
        @InjectView(R.id.tv_comment_item_content)
        TextView tvCommentItemContent;
        @InjectView(R.id.iv_comment_item_pic)
        ImageView ivCommentItemPic;
        @InjectView(R.id.tv_comment_item_post_auther)
        TextView tvCommentItemPostAuther;
        @InjectView(R.id.ll_comment_item_stars)
        LinearLayout llCommentItemStars;
        @InjectView(R.id.tv_comment_item_post_title)
        TextView tvCommentItemPostTitle;
        @InjectView(R.id.ll_his_comment_item_post)
        LinearLayout llHisCommentItemPost;
        @InjectView(R.id.statusTv)
        TextView statusTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
