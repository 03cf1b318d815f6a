/*
 * Lists second-level classification entries from HomeSecondClassifyBean in a RecyclerView using
 * the item_home_classify2_detail layout. Each row gets the entry name, an icon loaded by
 * GlideUtil.ShowImage and a click on the whole row. That click is passed to an OnItemClickListener
 * together with the row's position. The adapter reads the list it was given on every count and
 * bind, and the listener must be set before the first tap.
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
import com.example.administrator.xmy3.bean.home.HomeSecondClassifyBean;
import com.example.administrator.xmy3.utils.Glide.GlideUtil;
import com.example.administrator.xmy3.utils.OnItemClickListener;

import java.util.List;

public class HomeClassifyDetailAdapter extends RecyclerView.Adapter<HomeClassifyDetailAdapter.ViewHolder>{
    private Context context;
    private List<HomeSecondClassifyBean.DataBean.OneListBean> list;
    public HomeClassifyDetailAdapter(Context context, List<HomeSecondClassifyBean.DataBean.OneListBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_classify2_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemClassifyDetailTv.setText(list.get(position).getName());
        holder.mItemClassifyDetailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        // As in HomeClassify2Adapter, the icon field holds only a name, which is joined to the
        // fixed image host prefix.
        GlideUtil.ShowImage(context,"http://images.example/"+list.get(position).getIcon(),holder.mItemClassifyDetailIcon);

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
        @InjectView(R.id.item_classify_detail_icon)
       ImageView mItemClassifyDetailIcon;
        @InjectView(R.id.item_classify_detail_tv)
       TextView mItemClassifyDetailTv;
        @InjectView(R.id.item_classify_detail_ll)
        LinearLayout mItemClassifyDetailLl;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
