/*
 * Binds the seven title-bar and content views of CodeDownActivity by id and sends clicks on
 * iv_back to the activity's onClick. Each lookup uses ButterKnife's findRequiredView, which throws
 * when the layout lacks the id, so the layout must contain all seven.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class CodeDownActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CodeDownActivity target, Object source) {
        View view;
        // iv_back is both stored as ivBack and given a click listener; the listener calls onClick
        // with no arguments, matching its signature.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick();
                    }
                });
        // The title view is cast and stored directly, without going through the shared view
        // variable.
        target.tvTitleName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.iv_code_down_code, "field 'ivCodeDownCode'");
        target.ivCodeDownCode = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
        target.tvAppName = (android.widget.TextView) view;
    }

    /**
     * Nulls all seven view fields; the click listener set on iv_back is not removed.
     */
    public static void reset(CodeDownActivity target) {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.tvTitleRight = null;
        target.ivCodeDownCode = null;
        target.tvAppName = null;
    }
}
