package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;

import java.util.List;

/**
 * The grid of pictures picked for a post: every entry but the last is a local file path; the last
 * entry is the add slot and holds the id of its picture resource as text. The screen itself adds
 * and removes entries and refreshes the grid.
 */
public class NewPostPicAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> urlList;

    public NewPostPicAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a SquareImageView from an earlier call is reused. Any other view is replaced.
        ImageView imageView = convertView instanceof SquareImageView
                ? (ImageView) convertView : new SquareImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String item = urlList.get(position);
        // The last entry is always the add slot, whatever it holds. An empty list gives no cells.
        if (position == urlList.size() - 1) {
            // This cancels a load still pending on a reused cell, which would otherwise cover the
            // add picture when it finished.
            Glide.clear(imageView);
            imageView.setImageResource(addSlotResource(item));
        } else {
            Glide.with(context).load(item).centerCrop().into(imageView);
        }
        return imageView;
    }

    /**
     * Text that is not a whole number, null included, falls back to R.mipmap.upload.
     */
    private static int addSlotResource(String item) {
        try {
            return Integer.parseInt(item);
        } catch (NumberFormatException e) {
            return R.mipmap.upload;
        }
    }

    /** A picture cell as tall as it is wide. */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed as the height, so the cell is as tall as the column is
            // wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
