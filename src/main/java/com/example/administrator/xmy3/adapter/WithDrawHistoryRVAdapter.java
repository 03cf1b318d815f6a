/*
 * Shows a RecyclerView list of withdrawal and commission records, each row giving a status text, a
 * time and a formatted amount. setList copies the given records into the adapter's own list and
 * refreshes the whole view. onBindViewHolder picks text and colors from the record's state, and
 * ViewHolder looks up the three TextViews once per row view.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.WithDrawHistoryBean;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;

import java.util.ArrayList;
import java.util.List;

public class WithDrawHistoryRVAdapter extends RecyclerView.Adapter<WithDrawHistoryRVAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned list that setList empties and refills, so later changes to the caller's list do not
     * reach the adapter. A null argument throws from addAll.
     */
    private List<WithDrawHistoryBean.DataBean.RecordListBean> mList=new ArrayList<>();

    public void setList(List<WithDrawHistoryBean.DataBean.RecordListBean> mDataList) {
        this.mList.clear();
        this.mList.addAll(mDataList);
        notifyDataSetChanged();
    }

    public WithDrawHistoryRVAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_withdraw_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // States 0, 1 and 2 each use their own status text and amount color, while 4 and 5 share
        // one text and color. Any other state sets nothing here, so a recycled row keeps the text
        // and colors it showed before.
        switch (mList.get(position).getState()){
            case 0:
                holder.tv_content.setText("提现正在处理中");
                holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case 1:
                holder.tv_content.setText("提现成功，已转账至您的支付宝余额");
                holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                holder.tv_money.setTextColor(mContext.getResources().getColor(R.color.color_blue));
                break;
            case  2:
                holder.tv_content.setText("提现失败，已退回至您的可用余额");
                holder.tv_money.setTextColor(Color.parseColor("#f69b04"));
                holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
            case 4:
                holder.tv_content.setText("上月代理返佣");
                holder.tv_content.setTextColor(Color.parseColor("#333333"));
                holder.tv_money.setTextColor(Color.parseColor("#f49c04"));
                break;
            case 5:

                holder.tv_content.setText("上月代理返佣");
                holder.tv_content.setTextColor(Color.parseColor("#333333"));
                holder.tv_money.setTextColor(Color.parseColor("#f49c04"));

                break;
        }
        holder.tv_time.setText(mList.get(position).getTime());
        // The price goes through the shared ddf formatter and is prefixed with the ￥ sign and a
        // space.
        holder.tv_money.setText("￥ "+ PublicStaticDataUtil.ddf.format(mList.get(position).getPrice()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_money;
        TextView tv_content;
        TextView tv_time;
        /**
         * The lookups run once when the row view is created, so onBindViewHolder only sets text
         * and colors.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }
}
