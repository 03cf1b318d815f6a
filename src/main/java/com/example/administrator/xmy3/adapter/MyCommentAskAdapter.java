/*
 * Fills a ListView of comments and questions from a list of ProListBean, one row per element, and
 * reuses row views through a ViewHolder stored as the row's tag. getView copies the avatar, name,
 * time, content and the first attached problem's name into the row. It also wires the avatar to a
 * listener that opens either the current user's own page or another user's space. The list is kept
 * by reference, so after changing it the caller has to call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.UsersSpaceActivity;
import com.example.administrator.xmy3.bean.ProListBean;
import com.example.administrator.xmy3.utils.MyApplication;

import java.util.List;

/*
  功能:评论问答界面ListView的适配器
 */
public class MyCommentAskAdapter extends BaseAdapter {
    /**
     * Its size is the row count, and its indexes are the positions that getView and the listeners
     * read from.
     */
    private List<ProListBean> list;
    private Context context;


    public MyCommentAskAdapter(Context context, List<ProListBean> listBeen) {
        this.context = context;
        this.list = listBeen;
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
        // The position serves as the id, so ids move whenever elements are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder is attached as the tag; a recycled row then skips the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.my_comment_ask_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Every field is set again on each call because a recycled row still shows the
            // previous element's data.
            Glide.with(context).load(list.get(position).getMimg()).into(viewHolder.ivCommentAskItemPortrait);
            viewHolder.tvCommentItemName.setText(list.get(position).getMname());
            viewHolder.tvCommentAskItemTime.setText(list.get(position).getTime());
            viewHolder.tvCommentItemContent.setText(list.get(position).getContent());
            // Only index 0 of getProblem is shown. An empty problem list makes get(0) throw; the
            // catch below absorbs that, and the listener assignment that follows is skipped for
            // this bind.
            viewHolder.tvCommentAskQue.setText(list.get(position).getProblem().get(0).getName());
            // Each bind creates a new listener that captures this row's position and replaces
            // whatever listener the recycled view held.
            viewHolder.ivCommentAskItemPortrait.setOnClickListener(new EnterUserSpaceListener(position));
        } catch (Exception e) {

        }
        return convertView;
    }


    /**
     * Opens AskAnsDetailsActivity for the first problem attached to the item at position, passing
     * that problem's id and a type value of 4 as extras.
     */
    class EnterAskAnsDetailsListener implements View.OnClickListener {
        private int position;

        public EnterAskAnsDetailsListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                int id = list.get(position).getProblem().get(0).getId();
                Intent intent = new Intent(context, AskAnsDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", 4);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Routes an avatar tap by comparing the item's member id with the logged-in user's id from
     * MyApplication. If they are equal, MeActivity opens with no extras. Otherwise
     * UsersSpaceActivity receives the id as the "mId" extra.
     */
    class EnterUserSpaceListener implements View.OnClickListener {
        private int position;

        public EnterUserSpaceListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                int mId = list.get(position).getMid();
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


    static class ViewHolder {

        @InjectView(R.id.iv_comment_ask_item_portrait)
        ImageView ivCommentAskItemPortrait;
        @InjectView(R.id.tv_comment_item_name)
        TextView tvCommentItemName;
        @InjectView(R.id.tv_comment_ask_item_time)
        TextView tvCommentAskItemTime;
        @InjectView(R.id.tv_comment_item_content)
        TextView tvCommentItemContent;
        @InjectView(R.id.rl_ask_item)
        RelativeLayout rlAskItem;
        @InjectView(R.id.tv_comment_ask_que)
        TextView tvCommentAskQue;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
