/*
 * Binds the twenty child views of a post-list row to the matching fields of
 * PostBarAdapter.ViewHolder, and can clear them again. inject looks up each view by resource ID
 * under the source row and casts it to the field's widget type. reset sets every one of those
 * fields back to null. ButterKnife.inject, called from ViewHolder's constructor with the freshly
 * inflated row, reaches this class by its name.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

// Generated code from Butter Knife. Do not modify!
public class PostBarAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails with an error when the ID is not found under source, and the quoted
     * string names the field in that error text. Each cast throws ClassCastException if the layout
     * declares a different widget type for that ID, so the layout and the ViewHolder field types
     * must agree. The single local view is reused for every lookup. The lookups do not depend on
     * one another, so their order does not matter.
     */
    public static void inject(ButterKnife.Finder finder, final PostBarAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_post_bar_item_portrait, "field 'ivPostBarItemPortrait'");
        target.ivPostBarItemPortrait = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_time, "field 'tvPostBarItemTime'");
        target.tvPostBarItemTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_post_bar_item_ding, "field 'ivPostBarItemDing'");
        target.ivPostBarItemDing = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_name, "field 'tvPostBarItemName'");
        target.tvPostBarItemName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_post_bar_item_star, "field 'llPostBarItemStar'");
        target.llPostBarItemStar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_category, "field 'tvPostBarItemCategory'");
        target.tvPostBarItemCategory = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_title, "field 'tvPostBarItemTitle'");
        target.tvPostBarItemTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_praise, "field 'tvPostBarItemPraise'");
        target.tvPostBarItemPraise = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_content, "field 'tvPostBarItemContent'");
        target.tvPostBarItemContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_post_bar_item_dispraise, "field 'ivPostBarItemDispraise'");
        target.ivPostBarItemDispraise = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_dispraise_num, "field 'tvPostBarItemDispraiseNum'");
        target.tvPostBarItemDispraiseNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_post_bar_item_dispraise, "field 'rlPostBarItemDispraise'");
        target.rlPostBarItemDispraise = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_post_bar_item_reply, "field 'ivPostBarItemReply'");
        target.ivPostBarItemReply = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_reply_num, "field 'tvPostBarItemReplyNum'");
        target.tvPostBarItemReplyNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_post_bar_item_comment, "field 'rlPostBarItemComment'");
        target.rlPostBarItemComment = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_post_bar_item_praise, "field 'ivPostBarItemPraise'");
        target.ivPostBarItemPraise = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_post_bar_item_praise_num, "field 'tvPostBarItemPraiseNum'");
        target.tvPostBarItemPraiseNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_post_bar_item_praise, "field 'rlPostBarItemPraise'");
        target.rlPostBarItemPraise = (RelativeLayout) view;
        // This field keeps underscores, and tvbrowsenum below is all lower case. The assignments
        // must use the exact ViewHolder field names to compile. The quoted strings only feed the
        // error message.
        view = finder.findRequiredView(source, R.id.post_bar_item_isPicture, "field 'post_bar_item_isPicture'");
        target.post_bar_item_isPicture = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_browse_num, "field 'tvbrowsenum'");
        target.tvbrowsenum = (TextView) view;
    }

    /**
     * Nulls the same twenty fields that inject fills, so the holder drops its references to the
     * row's views. After this call the holder's fields stay null until inject runs again, so
     * binding code must not touch them before then.
     */
    public static void reset(PostBarAdapter.ViewHolder target) {
        target.ivPostBarItemPortrait = null;
        target.tvPostBarItemTime = null;
        target.ivPostBarItemDing = null;
        target.tvPostBarItemName = null;
        target.llPostBarItemStar = null;
        target.tvPostBarItemCategory = null;
        target.tvPostBarItemTitle = null;
        target.tvPostBarItemPraise = null;
        target.tvPostBarItemContent = null;
        target.ivPostBarItemDispraise = null;
        target.tvPostBarItemDispraiseNum = null;
        target.rlPostBarItemDispraise = null;
        target.ivPostBarItemReply = null;
        target.tvPostBarItemReplyNum = null;
        target.rlPostBarItemComment = null;
        target.ivPostBarItemPraise = null;
        target.tvPostBarItemPraiseNum = null;
        target.rlPostBarItemPraise = null;
        target.post_bar_item_isPicture = null;
        target.tvbrowsenum = null;
    }
}
