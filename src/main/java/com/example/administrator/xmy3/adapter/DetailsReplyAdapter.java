/*
 * Lists the replies under one answer, each as one line of text built from a CommentBean. Clicking
 * a row opens DetailsCommentActivity to write a reply. The adapter's type and answer id are passed
 * on unchanged, along with the person the new reply will address.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.bean.CommentBean;
import com.example.administrator.xmy3.utils.MyApplication;

import java.util.List;

public class DetailsReplyAdapter extends BaseAdapter {

    private List<CommentBean> list;
    private Context context;
    private int rId;
    /**
     * Forwarded as the "type" extra. DetailsLvAdapter always builds this adapter with 0.
     */
    int type;

    public DetailsReplyAdapter(Context context, List<CommentBean> list, int rId, int type) {
        this.context = context;
        this.list = list;
        this.rId = rId;
        this.type = type;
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

        // Any exception while binding is ignored, and the view is returned as far as it was bound.
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.details_reply_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Example: Mname "A", BMname "B", content "hi" gives "A回复B: hi".
            String reply = list.get(position).getMname() + "回复"
                    + list.get(position).getBMname() + ": " + list.get(position).getContent();
            viewHolder.tvDetailsReplyItemContent.setText(reply);
            // A new listener is set on every bind, so a recycled row responds with the position it
            // shows now.
            viewHolder.tvDetailsReplyItemContent.setOnClickListener(new ClickListener(position));

        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_details_reply_item_content)
        TextView tvDetailsReplyItemContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(context, DetailsCommentActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("rId", rId);
                // If the current user wrote this reply, the new reply goes to the person they had
                // answered (BMid, BMname). Otherwise it goes to this reply's author.
                if (MyApplication.getMyUserInfo().getId() == list.get(position).getMId()) {
                    intent.putExtra("bMid", list.get(position).getBMid());
                    intent.putExtra("replyName", list.get(position).getBMname());
                } else {
                    intent.putExtra("bMid", list.get(position).getMId());
                    intent.putExtra("replyName", list.get(position).getMname());
                }
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

}
