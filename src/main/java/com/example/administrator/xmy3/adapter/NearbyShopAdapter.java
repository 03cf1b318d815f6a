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
import com.example.administrator.xmy3.bean.ShopListBean;

import java.util.List;

/**
 * List adapter for the nearby shops: picture, name and address of each.
 */
public class NearbyShopAdapter extends BaseAdapter {
    private Context context;
    private List<ShopListBean> list;

    public NearbyShopAdapter(Context context, List<ShopListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here. An empty list gives an empty list view.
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
                convertView = LayoutInflater.from(context).inflate(R.layout.nearby_shop_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Name and address are set on every bind, so a recycled row never keeps the previous
            // shop's text.
            ShopListBean shop = list.get(position);
            viewHolder.tvNearbyShopItemName.setText(shop.getName());
            viewHolder.tvNearbyShopItemAddress.setText(shop.getAddress());
            // The placeholder shows while loading and on a failed load, so a reused row never
            // shows the previous shop's picture.
            Glide.with(context)
                    .load(shop.getImg())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .centerCrop()
                    .into(viewHolder.ivNearbyShopItemPic);
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivNearbyShopItemPic;
        TextView tvNearbyShopItemName;
        TextView tvNearbyShopItemAddress;

        ViewHolder(View view) {
            ivNearbyShopItemPic = (ImageView) view.findViewById(R.id.iv_nearby_shop_item_pic);
            tvNearbyShopItemName = (TextView) view.findViewById(R.id.tv_nearby_shop_item_name);
            tvNearbyShopItemAddress = (TextView) view.findViewById(R.id.tv_nearby_shop_item_address);
        }
    }
}
