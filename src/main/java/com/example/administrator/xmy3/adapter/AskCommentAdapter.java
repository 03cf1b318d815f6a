/*
 * Shows a list of ImageBean pictures as square thumbnails, loading each bean's img with Glide into
 * a recycled ask_lv_item_gv_item cell. getView reuses the holder type from AskPicItemAdapter,
 * whose gvItem field is bound to the same layout, and sizes each cell from the shared screen width
 * in Lib_StaticClass.
 */
package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.ImageBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

import java.util.List;

public class AskCommentAdapter extends BaseAdapter{

    private Context context;
    private List<ImageBean> list;
    public AskCommentAdapter(Context context, List<ImageBean> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            AskPicItemAdapter.ViewHolder viewHolder;
            if( convertView == null ){
                convertView = LayoutInflater.from(context).inflate(R.layout.ask_lv_item_gv_item, null);
                viewHolder = new AskPicItemAdapter.ViewHolder(convertView);
                convertView.setTag( viewHolder );
            }else{
                viewHolder = (AskPicItemAdapter.ViewHolder)convertView.getTag();
            }
            // Each cell is a square a third of the screen width less 40 px; with screenWidth 1080
            // that is 1080/3-40 = 320, and integer division turns a width of 1000 into 333-40 =
            // 293.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Lib_StaticClass.screenWidth/3-40,Lib_StaticClass.screenWidth/3-40);
            viewHolder.gvItem.setLayoutParams(params);

            // Glide cancels any earlier load into the same recycled ImageView before starting this
            // one, so a reused cell ends up showing the image for its current position.
            Glide.with(context).load(list.get(position).getImg()).into(viewHolder.gvItem);
        }catch (Exception e){

        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.gv_item)
        ImageView gvItem;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }
}
