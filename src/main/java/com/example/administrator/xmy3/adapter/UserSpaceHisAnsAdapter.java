/*
 * Lists AskBean questions, one row each, showing the title, the time and a "view N answers" link.
 * getView inflates his_ans or reuses a recycled row through the ViewHolder kept in its tag, then
 * binds that row's item. Tapping the link starts AskAnsDetailsActivity with the question's id,
 * read from the list at click time. The adapter holds the caller's list itself, so a change to it
 * shows after the next redraw.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.bean.AskBean;

import java.util.List;

public class UserSpaceHisAnsAdapter extends BaseAdapter {

    private Context context;
    private List<AskBean> list;

    public UserSpaceHisAnsAdapter(Context context, List<AskBean> list) {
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught, and the row is returned as far as it was filled.
        try {
            ViewHolder viewHolder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.his_ans, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvHisQuestionItemTitle.setText(list.get(position).getName());
            viewHolder.tvHisQustionItemTime.setText(list.get(position).getTime());
            // For example, a PCount of 3 shows "查看3个回答".
            viewHolder.tvHisQustionItemAnswer.setText("查看"+list.get(position).getPCount()+"个回答");
            // Both branches are needed because a recycled row may still carry the other
            // visibility. With zero answers the link is hidden but keeps its space.
            if (list.get(position).getPCount()==0){
                viewHolder.tvHisQustionItemAnswer.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.tvHisQustionItemAnswer.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the old one on each bind, so a recycled row opens its
            // current item.
            viewHolder.tvHisQustionItemAnswer.setOnClickListener(new AnswerListener(position));
        } catch (Exception e) {

        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.rl_my_question_item_tu)
        RelativeLayout rlMyQuestionItemTu;
        @InjectView(R.id.tv_his_question_item_title)
        TextView tvHisQuestionItemTitle;
        @InjectView(R.id.tv_his_qustion_item_answer)
        TextView tvHisQustionItemAnswer;
        @InjectView(R.id.tv_his_qustion_item_time)
        TextView tvHisQustionItemTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    class AnswerListener implements View.OnClickListener {

        private int position;

        public AnswerListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, AskAnsDetailsActivity.class);
            // The id is read from the list when the click happens, so it is whatever item sits at
            // that index at that moment.
            intent.putExtra("id",list.get(position).getId());
            context.startActivity(intent);
        }
    }
}
