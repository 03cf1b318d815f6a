package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.ImageBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

import java.util.List;

/**
 * Grid adapter for the pictures of a question: one square thumbnail per picture. Its holder is
 * also used by AskCommentAdapter.
 */
public class AskPicItemAdapter extends BaseAdapter {
    private Context context;
    private List<ImageBean> list;

    public AskPicItemAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A question without pictures may come with no list at all.
        return list == null ? 0 : list.size();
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
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_lv_item_gv_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Three cells to a row: each a square of a third of the screen width minus 40 px.
            int side = Lib_StaticClass.screenWidth / 3 - 40;
            // A width of 1080 gives 1080 / 3 - 40 = 320 px. At 120 px or less, for example a width
            // still at 0, the side is not positive and the layout's own size is kept.
            if (side > 0) {
                ViewGroup.LayoutParams params = viewHolder.gvItem.getLayoutParams();
                params.width = side;
                params.height = side;
                viewHolder.gvItem.setLayoutParams(params);
            }
            // centerCrop fills the square without stretching. A new load on a reused cell replaces
            // the load still pending for it.
            Glide.with(context).load(list.get(position).getImg()).centerCrop().into(viewHolder.gvItem);
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView gvItem;

        ViewHolder(View view) {
            gvItem = (ImageView) view.findViewById(R.id.gv_item);
        }
    }
}
