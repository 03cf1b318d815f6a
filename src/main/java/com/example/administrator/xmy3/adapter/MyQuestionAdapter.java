/*
 * Lists the user's own questions (AskBean). Each row shows the title, answer count, time, price,
 * number of rewarders and review status. The row's delete text opens a confirm dialog whose OK
 * sends a delete request; on success the item leaves list and the rows rebind. The answer-count
 * text opens MyQusDetailsActivity with the question id as "pid". The listeners keep the position
 * they were bound with and read list when clicked.
 */
package com.example.administrator.xmy3.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.MyQusDetailsActivity;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.List;

public class MyQuestionAdapter extends BaseAdapter {
    private Context context;
    private List<AskBean> list;

    public MyQuestionAdapter(Context context, List<AskBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AskBean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: inflation and view lookup happen only when convertView is null, and
        // the ViewHolder travels in the view's tag.
        try{
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.my_question_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
    }else {
        viewHolder=(ViewHolder) convertView.getTag();
    }
    viewHolder.tvMyQuestionItemTitle.setText(list.get(position).getName());
    // Shows the answer count inside "查看…个回答"; a count of 3 gives "查看3个回答", "view 3 answers".
    viewHolder.tvMyQustionItemAnswer.setText("查看"+list.get(position).getPCount()+"个回答");
    viewHolder.tvMyQustionItemTime.setText(list.get(position).getTime());
    viewHolder.tvMyQustionItemMoney.setText(list.get(position).getPrice()+"");
    // The reward panel appears only when at least one person rewarded; a count of 0 hides it, and
    // it is shown again on reuse for a nonzero count.
    if (list.get(position).getDsrs()==0){
        viewHolder.llAskLvItemShang.setVisibility(View.GONE);
    }else {
        viewHolder.llAskLvItemShang.setVisibility(View.VISIBLE);
    }
    viewHolder.tvMyQustionItemPerson.setText(list.get(position).getDsrs()+"");
    // New listeners on each bind carry the row's current position, which matters after a delete
    // shifts the items.
    viewHolder.tvMyQuestionItemDelete.setOnClickListener(new DeleteListener(position));
    viewHolder.tvMyQustionItemAnswer.setOnClickListener(new MyAnswerListener(position));
            // State 0 shows approved, 2 not yet reviewed and 3 rejected; any other value leaves
            // whatever text the view already had.
            switch (list.get(position).getState()){
                case 0:viewHolder.status.setText("已通过审核");break;
                case 2:viewHolder.status.setText("未审核");break;
                case 3:viewHolder.status.setText("审核未通过");break;
            }
}catch (Exception E){
            Log.e("error", "getView: "+E.toString());
        }
        return convertView;
    }
    /**
     * Shows a cancellable confirm dialog. Cancel closes it; OK sends the delete request with the
     * question's id.
     */
    private void showDeleteDialog(final int position) {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog
                    .Builder(context).create();
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.delete_dialog);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View tv_cancel = window.findViewById(R.id.tv_my_que_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            View tv_ok = window.findViewById(R.id.tv_my_que_delete);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "http://api.example/XmyGg/delwd?id=" + list.get(position).getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // Only a response code of 0 removes the item. Removing at position
                                // shifts the later items down, and notifyDataSetChanged rebinds
                                // the rows so their listeners pick up the new positions. Any other
                                // code shows the server's message.
                                dialog.dismiss();
                                list.remove(position);
                                notifyDataSetChanged();
                            } else {
                                MyTools.showToast(context, response.getMessage());
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }

    }
    /**
     * Forwards the tap to showDeleteDialog with the position captured at bind time.
     */
    class DeleteListener implements View.OnClickListener{
        private int position;
        public DeleteListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            showDeleteDialog(position);
        }
    }
    /**
     * Opens MyQusDetailsActivity with the question's id under "pid"; any exception while building
     * or starting it is dropped.
     */
    class MyAnswerListener implements View.OnClickListener{
        private int position;
        public MyAnswerListener(int position){
            this.position=position;
        }
        @Override
        public void onClick(View v) {
            try {
                Intent intent=new Intent(context, MyQusDetailsActivity.class);
                intent.putExtra("pid",list.get(position).getId());
                context.startActivity(intent);
            }catch (Exception E){

            }
        }
    }
    /**
     * Holds one row's views, filled by ButterKnife.inject in the constructor.
     */
    static class ViewHolder{
        @InjectView(R.id.rl_my_question_item_tu)
        RelativeLayout rlMyQuestionItemTu;
        @InjectView(R.id.tv_my_question_item_delete)
        TextView tvMyQuestionItemDelete;
        @InjectView(R.id.tv_my_question_item_title)
        TextView tvMyQuestionItemTitle;
        @InjectView(R.id.tv_my_qustion_item_money)
        TextView tvMyQustionItemMoney;
        @InjectView(R.id.tv_my_qustion_item_person)
        TextView tvMyQustionItemPerson;
        @InjectView(R.id.ll_ask_lv_item_shang)
        LinearLayout llAskLvItemShang;
        @InjectView(R.id.tv_my_qustion_item_answer)
        TextView tvMyQustionItemAnswer;
        @InjectView(R.id.tv_my_qustion_item_time)
        TextView tvMyQustionItemTime;
        @InjectView(R.id.statusTv)
        TextView status;
        ViewHolder(View view){ButterKnife.inject(this,view);}
    }
}
