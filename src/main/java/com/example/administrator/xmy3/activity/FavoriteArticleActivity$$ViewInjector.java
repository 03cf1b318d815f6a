/*
 * Binds the favorite-articles screen for a FavoriteArticleActivity. inject finds each view by id
 * in source and casts it into the target field. The back button's listener calls the target's
 * no-argument onClick and drops the clicked view. reset nulls the five fields that inject sets, so
 * the two methods must change together.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FavoriteArticleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FavoriteArticleActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                }
        );
        target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) view;
        // The list is cast to PullToRefreshListView, so the layout element with this id must be of
        // that type or inject fails.
        view = finder.findRequiredView(source, R.id.plv_favorite_article, "field 'plvFavoriteArticle'");
        target.plvFavoriteArticle = (PullToRefreshListView) view;
    }

    public static void reset(FavoriteArticleActivity target) {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.plvFavoriteArticle = null;
    }
}
