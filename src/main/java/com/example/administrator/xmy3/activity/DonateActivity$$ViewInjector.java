/*
 * Binds the donate screen's views for a DonateActivity. inject looks up each view by resource id
 * in source and casts it into the matching target field. The back button, the choose-friend row
 * and the confirm button also get a listener that passes the clicked view to target.onClick, which
 * tells them apart by id. reset nulls every bound field so the activity no longer holds its views.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class DonateActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DonateActivity target, Object source) {
        View view;
        // The description string names the field and method. ButterKnife puts it in the error it
        // raises when the id is missing from the layout, so a layout without this id fails during
        // inject rather than later with a null field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        // Each clickable view gets this same listener. It passes p0 through unchanged, so
        // DonateActivity.onClick must switch on getId to know which view was pressed.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // Views without a click handler are only cast and stored. A layout element of a different
        // type under this id would fail the cast here.
        target.tvTitleName = (TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_donate_choose_friend, "field 'rlDonateChooseFriend' and method 'onClick'");
        target.rlDonateChooseFriend = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.etDonateNoney = (EditText) finder.findRequiredView(source, R.id.et_donate_noney, "field 'etDonateNoney'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.rlTvFriend = (TextView) finder.findRequiredView(source, R.id.rl_tv_friend, "field 'rlTvFriend'");
    }

    /**
     * reset clears the same nine fields that inject sets. A binding added to inject needs a
     * matching line here, or that view stays referenced.
     */
    public static void reset(DonateActivity target) {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.tvTitleRight = null;
        target.rlDonateChooseFriend = null;
        target.etDonateNoney = null;
        target.tvOk = null;
        target.rlTvFriend = null;
    }
}
