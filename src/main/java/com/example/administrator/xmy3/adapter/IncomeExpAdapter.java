/*
 * Shows income or expense records, one row per Szmxlist with a title, a time and a whole-number
 * amount. The constructor flag sets the sign and colour for every row, and the two-argument
 * constructor leaves it false, so all rows are formatted as expenses. Rows are recycled through a
 * ViewHolder in the tag, and any exception while binding is ignored.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.Szmxlist;

import java.math.BigDecimal;
import java.util.List;

public class IncomeExpAdapter extends BaseAdapter {
    private Context context;
    private List<Szmxlist> list;
    private boolean isFromIncome = false;//判断是不是收入

    public IncomeExpAdapter(Context context, List<Szmxlist> list, boolean isFromIncome) {
        this.context = context;
        this.list = list;
        this.isFromIncome = isFromIncome;
    }

    public IncomeExpAdapter(Context context, List<Szmxlist> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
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
                convertView = LayoutInflater.from(context).inflate(R.layout.points_details_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Remarks "7" and "8" are replaced by fixed rebate labels, and any other remark is
            // shown as it is. A null remark throws into the catch, which leaves the rest of this
            // row as the recycled view had it.
            if (list.get(position).getRemark().equals("7")) {//上月代理返佣
                viewHolder.tvPointDetailsTitle.setText("上月代理返佣");
            } else if (list.get(position).getRemark().equals("8")) {
                viewHolder.tvPointDetailsTitle.setText("上月讲师返佣");
            } else {
                viewHolder.tvPointDetailsTitle.setText(list.get(position).getRemark());
            }

            // Income rows get a plus sign in the color_yellow colour, and expense rows a minus
            // sign in color_blue.
            if (isFromIncome) {
                viewHolder.tvPointDetailsItemPoint.setTextColor(context.getResources().getColor(R.color.color_yellow));
                // The price is rounded to no decimals with ROUND_HALF_DOWN, so 12.5 shows as +12
                // and 12.51 as +13.
                viewHolder.tvPointDetailsItemPoint.setText("+" + new BigDecimal(list.get(position).getPrice()).setScale(0, BigDecimal.ROUND_HALF_DOWN));
            } else {
                viewHolder.tvPointDetailsItemPoint.setTextColor(context.getResources().getColor(R.color.color_blue));
                viewHolder.tvPointDetailsItemPoint.setText("-" + new BigDecimal(list.get(position).getPrice()).setScale(0, BigDecimal.ROUND_HALF_DOWN));
            }
            // The time is set last, so an exception in the title or amount steps leaves it
            // unchanged.
            viewHolder.tvPointDetailsItemTime.setText(list.get(position).getTime());
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_point_details_title)
        TextView tvPointDetailsTitle;
        @InjectView(R.id.tv_point_details_item_time)
        TextView tvPointDetailsItemTime;
        @InjectView(R.id.tv_point_details_item_point)
        TextView tvPointDetailsItemPoint;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
