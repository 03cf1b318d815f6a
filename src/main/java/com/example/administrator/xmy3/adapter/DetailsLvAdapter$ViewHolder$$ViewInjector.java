/*
 * Binds each view field of DetailsLvAdapter.ViewHolder to the view with the matching id inside a
 * row, and unbinds them again. The ViewHolder constructor's ButterKnife.inject call is what
 * reaches this code. inject looks up one id per field through the finder and casts the result to
 * that field's declared type. reset nulls the same fields.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.MyGridView;
import com.example.administrator.xmy3.view.MyListView;

public class DetailsLvAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each findRequiredView call fails with an error if the id is missing from source. The quoted
     * text is the field description used in that error. The order of lookups does not matter,
     * because each one sets a separate field.
     */
    public static void inject(ButterKnife.Finder finder, final DetailsLvAdapter.ViewHolder target, Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.iv_lv_item_pic, "field 'ivLvItemPic'");
        target.ivLvItemPic = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_lv_item_name, "field 'tvLvItemName'");
        target.tvLvItemName = (TextView) view;

        view = finder.findRequiredView(source, R.id.ll_lv_item_star, "field 'llLvItemStar'");
        target.llLvItemStar = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.tv_lv_item_time, "field 'tvLvItemTime'");
        target.tvLvItemTime = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_lv_item_content, "field 'tvLvItemContent'");
        target.tvLvItemContent = (TextView) view;

        // The view at this id is cast to TextView, so the layout must declare a TextView or a
        // subclass there, whatever the id or field name suggests. Any other type throws
        // ClassCastException during inject.
        view = finder.findRequiredView(source, R.id.iv_details_change, "field 'ivDetailsChange'");
        target.ivDetailsChange = (TextView) view;

        view = finder.findRequiredView(source, R.id.mgv_details, "field 'mgvDetails'");
        target.mgvDetails = (MyGridView) view;

        view = finder.findRequiredView(source, R.id.tv_ask_ans_details_despise, "field 'tv_ask_ans_details_despise'");
        target.tv_ask_ans_details_despise = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_ask_ans_details_comment, "field 'tv_ask_ans_details_comment'");
        target.tv_ask_ans_details_comment = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_ask_ans_details_praise, "field 'tv_ask_ans_details_praise'");
        target.tv_ask_ans_details_praise = (TextView) view;

        view = finder.findRequiredView(source, R.id.mlv_details_item, "field 'mlvDetailsItem'");
        target.mlvDetailsItem = (MyListView) view;
    }

    /**
     * Clears all eleven fields that inject set, so the holder no longer keeps the row's views
     * reachable.
     */
    public static void reset(DetailsLvAdapter.ViewHolder target)
    {
        target.ivLvItemPic = null;
        target.tvLvItemName = null;
        target.llLvItemStar = null;
        target.tvLvItemTime = null;
        target.tvLvItemContent = null;
        target.ivDetailsChange = null;
        target.mgvDetails = null;
        target.tv_ask_ans_details_despise = null;
        target.tv_ask_ans_details_comment = null;
        target.tv_ask_ans_details_praise = null;
        target.mlvDetailsItem = null;
    }
}
