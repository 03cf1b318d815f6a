package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.ComplainBean;

import java.util.List;

/**
 * Grid adapter for the complaint reasons; the reason whose bean is selected is shown checked. The
 * activity changes the selection in the beans and notifies this adapter.
 */
public class ComplainAdapter extends BaseAdapter {
    private List<ComplainBean> list;
    private Context context;

    public ComplainAdapter(List<ComplainBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null here. An empty list gives an empty grid.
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
        // Any exception while binding is dropped, and the cell is returned as far as it got.
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.complain_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ComplainBean bean = list.get(position);
            viewHolder.cbComplainItem.setText(bean.getName());
            // The checked state and the text colour are both set on every bind, so a recycled cell
            // never keeps the previous reason's state.
            viewHolder.cbComplainItem.setChecked(bean.isSelect());
            viewHolder.cbComplainItem.setTextColor(context.getResources().getColor(
                    bean.isSelect() ? R.color.ask : R.color.color_666));
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        CheckBox cbComplainItem;

        ViewHolder(View view) {
            cbComplainItem = (CheckBox) view.findViewById(R.id.cb_complain_item);
        }
    }
}
