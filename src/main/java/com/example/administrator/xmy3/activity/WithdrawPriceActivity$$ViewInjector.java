/*
 * Binds the views of the withdrawal screen to fields of WithdrawPriceActivity, and sends clicks on
 * the back icon and the withdraw button to the activity's onClick; reset clears those fields
 * again. Every lookup goes through findRequiredView, so the activity's layout must already be set
 * and must contain every id used here.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.InputPriceEditextView;

public class WithdrawPriceActivity$$ViewInjector {
    /**
     * Each view is looked up in source by its id, and the string passed with it names the field
     * and method so that a missing view can be reported. Only ivBack and tvWithdraw get listeners,
     * and both pass the clicked view to target.onClick, which tells them apart by id.
     */
    public static void inject(ButterKnife.Finder finder, final WithdrawPriceActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Some fields are cast directly from the lookup instead of going through the shared view
        // variable; the result is the same.
        target.tvTitleName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'");
        // The layout must use InputPriceEditextView for this id, or this cast fails.
        target.etWithdrawMoney = (InputPriceEditextView) view;
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
        target.tvWithdraw = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.mAlipayAccount = (android.widget.TextView) finder.findRequiredView(source, R.id.alipayAccount, "field 'mAlipayAccount'");
        view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
        target.mUsername = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.contactTel, "field 'mContactTel'");
        target.mContactTel = (android.widget.TextView) view;
    }

    /**
     * Nulls every field that inject set, so the activity stops holding the views; the click
     * listeners on the views are not removed here.
     */
    public static void reset(WithdrawPriceActivity target) {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.tvTitleRight = null;
        target.etWithdrawMoney = null;
        target.tvWithdraw = null;
        target.mAlipayAccount = null;
        target.mUsername = null;
        target.mContactTel = null;
    }
}
