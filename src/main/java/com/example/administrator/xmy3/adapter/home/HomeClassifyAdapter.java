/*
 * Shows the class list of a HomeLableBean as RecyclerView rows built from item_home_classify2,
 * each with the class name, a round-cornered image and a row-wide click. That click forwards the
 * row's position to an OnItemClickListener. The adapter keeps the caller's list itself rather than
 * a copy, so the caller changes rows by changing that list and notifying the adapter.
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
import com.example.administrator.xmy3.bean.home.HomeLableBean;
import com.example.administrator.xmy3.utils.Glide.GlideUtil;
import com.example.administrator.xmy3.utils.OnItemClickListener;

import java.util.List;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ViewHolder>{
    private Context context;
    private List<HomeLableBean.DataBean.ClassListBean> list;

    public HomeClassifyAdapter(Context context, List<HomeLableBean.DataBean.ClassListBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_classify2,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemHomeClassify2Tv.setText(list.get(position).getName());
        holder.mItemHomeClassify2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        // Unlike the other home adapters, getImg is passed as is with no host prefix, and the
        // value 15 goes to GlideUtil.ShowRoundCornerImg as its last argument.
        GlideUtil.ShowRoundCornerImg(context,list.get(position).getImg(),holder.mItemHomeClassify2Iv,15);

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
        @InjectView(R.id.item_home_classify2_iv)
        ImageView mItemHomeClassify2Iv;
        @InjectView(R.id.item_home_classify2_tv)
        TextView mItemHomeClassify2Tv;
        @InjectView(R.id.item_home_classify2_ll)
        LinearLayout mItemHomeClassify2Ll;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
