package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.Recoredlist;

import java.math.BigDecimal;
import java.util.List;

/**
 * List adapter for the point records: what the points were for, when, and how many (gains with a
 * plus sign, losses with a minus sign).
 */
public class PointDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<Recoredlist> list;

    public PointDetailsAdapter(Context context, List<Recoredlist> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here. An empty list shows no records.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.points_details_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Recoredlist record = list.get(position);
            viewHolder.tvPointDetailsTitle.setText(record.getRemark());
            viewHolder.tvPointDetailsItemTime.setText(record.getTime());
            // 5.0 shows as "+5", 2.5 as "+2.5" and -3.0 as "-3".
            String score = new BigDecimal(String.valueOf(Math.abs(record.getScore()))).stripTrailingZeros().toPlainString();
            // Zero counts as a gain and gets the plus sign and yellow.
            if (record.getScore() < 0) {
                // The colour is set in both branches, so a reused row never keeps the other sign's
                // colour.
                viewHolder.tvPointDetailsItemPoint.setTextColor(context.getResources().getColor(R.color.color_blue));
                viewHolder.tvPointDetailsItemPoint.setText("-" + score);
            } else {
                viewHolder.tvPointDetailsItemPoint.setTextColor(context.getResources().getColor(R.color.color_yellow));
                viewHolder.tvPointDetailsItemPoint.setText("+" + score);
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvPointDetailsTitle;
        TextView tvPointDetailsItemTime;
        TextView tvPointDetailsItemPoint;

        ViewHolder(View view) {
            tvPointDetailsTitle = (TextView) view.findViewById(R.id.tv_point_details_title);
            tvPointDetailsItemTime = (TextView) view.findViewById(R.id.tv_point_details_item_time);
            tvPointDetailsItemPoint = (TextView) view.findViewById(R.id.tv_point_details_item_point);
        }
    }
}
