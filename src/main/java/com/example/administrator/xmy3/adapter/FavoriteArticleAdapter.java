package com.example.administrator.xmy3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.NewslistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the liked articles: picture, title and time of each. The screen loads no
 * articles yet, so the list it holds stays empty.
 */
public class FavoriteArticleAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list starts empty and nothing here adds to it, so getCount stays 0 and the list shows no
     * rows.
     */
    private List<NewslistBean> list = new ArrayList<>();

    public FavoriteArticleAdapter(Context context) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is dropped, and the row is returned as far as it got.
        try {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.favorite_article_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            NewslistBean article = list.get(position);
            viewHolder.tvFavoriteArticleItemTitle.setText(article.getName());
            viewHolder.tvFavoriteArticleItemTime.setText(article.getTime());
            // The placeholder shows while loading and when the load fails. It also covers a
            // recycled row, so the row never shows the previous article's picture while the new
            // one loads.
            Glide.with(context)
                    .load(article.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .centerCrop()
                    .into(viewHolder.ivFavoriteArticleItemPic);
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivFavoriteArticleItemPic;
        TextView tvFavoriteArticleItemTitle;
        TextView tvFavoriteArticleItemTime;

        ViewHolder(View view) {
            ivFavoriteArticleItemPic = (ImageView) view.findViewById(R.id.iv_favorite_article_item_pic);
            tvFavoriteArticleItemTitle = (TextView) view.findViewById(R.id.tv_favorite_article_item_title);
            tvFavoriteArticleItemTime = (TextView) view.findViewById(R.id.tv_favorite_article_item_time);
        }
    }
}
