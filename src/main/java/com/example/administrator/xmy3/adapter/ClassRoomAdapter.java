/*
 * Shows class categories as cells holding an image and a name taken from ClassListBean, sized from
 * the screen width in Lib_StaticClass. getView recycles cells through a ViewHolder kept in the
 * view tag. On each bind it reloads the image with Glide and resets the cell to a square a third
 * of the screen width, with a square icon 2/15 of the screen width.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.ClassListBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

import java.util.List;

public class ClassRoomAdapter extends BaseAdapter {

    private Context context;
    private List<ClassListBean> list;

    public ClassRoomAdapter(Context context, List<ClassListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.classroom_item, null);
                // If binding fails, the freshly inflated row is returned untagged and without any
                // data.
                try {
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    return convertView;
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.classRoomItemTv.setText(list.get(position).getName());
            //加载图片
            Glide.with(context)
                    .load(list.get(position).getImg())
                    .placeholder(R.mipmap.mor)
                    .error(R.mipmap.mor)
                    .crossFade()
                    .into(holder.classRoomItemIv);

            //根据手机动态设置item宽高
            ViewGroup.LayoutParams layoutParams = holder.classRoom_ly.getLayoutParams();
            // The cell is a square a third of the screen width: at 1080 px wide that is 360 by
            // 360, so three cells span the screen.
            layoutParams.height = Lib_StaticClass.screenWidth / 3;
            layoutParams.width = Lib_StaticClass.screenWidth / 3;
            holder.classRoom_ly.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams imgParams = holder.classRoomItemIv.getLayoutParams();
            // The icon is 2/15 of the screen width: 1080 * 2 / 15 = 144 px. Multiplying before
            // dividing keeps integer division from losing more.
            imgParams.height = Lib_StaticClass.screenWidth * 2 / 15;
            imgParams.width = Lib_StaticClass.screenWidth * 2 / 15;
            holder.classRoomItemIv.setLayoutParams(imgParams);
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Holds the cell's container, icon and title so the lookups run only once per inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.classRoom_ly)
        LinearLayout classRoom_ly;
        @InjectView(R.id.classRoom_item_iv)
        ImageView classRoomItemIv;
        @InjectView(R.id.classRoom_item_tv)
        TextView classRoomItemTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
