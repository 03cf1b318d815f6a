/*
 * Shows a list of first-level classification entries in a RecyclerView, one row per entry. Each
 * row inflates item_home_classify, shows the entry's name, loads its icon through Glide and
 * reports taps on the row to an OnItemClickListener. The list is kept by reference, so
 * getItemCount and onBindViewHolder read whatever it holds when they are called.
 * setOnItemClickListener has to be called before any row is tapped, because the click handler
 * calls the listener directly.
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

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.home.HomeFirstClassifyBean;
import com.example.administrator.xmy3.utils.OnItemClickListener;

import java.util.List;

public class HomeClassify2Adapter extends RecyclerView.Adapter<HomeClassify2Adapter.ViewHolder>{
    private Context context;
    private List<HomeFirstClassifyBean.DataBean.OneListBean> list;
    public HomeClassify2Adapter(Context context, List<HomeFirstClassifyBean.DataBean.OneListBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public HomeClassify2Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeClassify2Adapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_classify,parent,false));
    }

    @Override
    public void onBindViewHolder(HomeClassify2Adapter.ViewHolder holder, final int position) {
        holder.mItemHomeClassify2Tv.setText(list.get(position).getName());
        holder.mItemHomeClassify2Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        // The icon name is appended to a fixed image host prefix. The mor mipmap is shown while
        // the image loads and again if the load fails, and crossFade fades the result in.
        Glide.with(context).load("http://images.example/"+list.get(position).getIcon()).placeholder(R.mipmap.mor).error(R.mipmap.mor).crossFade().into(holder.mItemHomeClassify2Iv);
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
        @InjectView(R.id.item_home_classify_iv)
        ImageView mItemHomeClassify2Iv;
        @InjectView(R.id.item_home_classify_tv)
        TextView mItemHomeClassify2Tv;
        @InjectView(R.id.item_home_classify_ll)
        LinearLayout mItemHomeClassify2Ll;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
