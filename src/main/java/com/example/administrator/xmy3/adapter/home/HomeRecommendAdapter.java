/*
 * Shows recommended news items in a RecyclerView. Each item_home_recommend row gets the name,
 * time, a browse count, an image from GlideUtil, and either a money figure or a price depending on
 * getIsfx. Taps on the row and on the share text go straight to the shared OnItemClickListener,
 * while taps on the money text first pass a purchase check. All three handlers send the listener
 * the clicked view and the bound position, so the listener tells the targets apart by the view.
 * The list is kept by reference and read on each bind and count.
 */
package com.example.administrator.xmy3.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.home.HomeRecommendListBean;
import com.example.administrator.xmy3.utils.Glide.GlideUtil;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OnItemClickListener;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder>{
    private Context context;
    private List<HomeRecommendListBean.DataBean.NewsListBean> list;
    public HomeRecommendAdapter(Context context, List<HomeRecommendListBean.DataBean.NewsListBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_recommend,parent,false));
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemHomeRecommendTv.setText(list.get(position).getName());
        holder.mItemHomeRecommendTimeTv.setText(list.get(position).getTime());
        holder.mItemHomeRecommendMoneyTv.setText(list.get(position).getJe()+"");
        holder.mItemHomeRecommendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        holder.mItemHomeRecommendShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        // The handler reads the item from the list at click time rather than at bind time, so the
        // check uses the item's current Isfx and IsFf values.
        holder.mItemHomeRecommendMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paid items can only be tipped once they have been bought
                if(list.get(position).getIsfx()==2){
                    if(list.get(position).getIsFf()!=0){
                        listener.onItemClick(v,position);
                    }else{
                        MyTools.showToast(context,"购买后才可以打赏");
                    }

                }else{
                    listener.onItemClick(v,position);
                }
            }
        });


        // A browsing count of 12, for example, is shown as 浏览12次.
        holder.item_home_recommend_click_count_tv.setText("浏览"+list.get(position).getBrowsing()+"次");
        GlideUtil.ShowImage(context,"http://images.example/"+list.get(position).getImg(),holder.mItemHomeRecommendIv);
        // When Isfx is 0, the je amount goes in the money text and the wing text is hidden. Any
        // other value, such as 2, shows the price in the wing text and hides the money text. Both
        // views are set on every bind because rows are recycled.
        if(list.get(position).getIsfx()==0){
            holder.item_home_recommend_wing_tv.setVisibility(View.GONE);
            holder.mItemHomeRecommendMoneyTv.setVisibility(View.VISIBLE);
            holder.mItemHomeRecommendMoneyTv.setText(list.get(position).getJe() + "");
        }else{
            holder.item_home_recommend_wing_tv.setVisibility(View.VISIBLE);
            holder.item_home_recommend_wing_tv.setText(list.get(position).getPrice()+"");
            holder.mItemHomeRecommendMoneyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.item_home_recommend_iv)
        ImageView mItemHomeRecommendIv;
        @InjectView(R.id.item_home_recommend_tv)
        TextView mItemHomeRecommendTv;
        @InjectView(R.id.item_home_recommend_time_tv)
        TextView mItemHomeRecommendTimeTv;
        @InjectView(R.id.item_home_recommend_money_tv)
        TextView mItemHomeRecommendMoneyTv;
        @InjectView(R.id.item_home_recommend_share_tv)
        TextView mItemHomeRecommendShareTv;
        @InjectView(R.id.item_home_recommend_ll)
        LinearLayout mItemHomeRecommendLl;
        @InjectView(R.id.item_home_recommend_click_count_tv)
        TextView item_home_recommend_click_count_tv;
        @InjectView(R.id.item_home_recommend_wing_tv)
        TextView item_home_recommend_wing_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
