/*
 * Binds JoinAgencyActivity's two option rows, their text and check icons, and the commit button to
 * fields. The two rows and the commit button forward their clicks to the activity's onClick.
 * inject finds each id in source through the Finder, casts the view and stores it; a view that
 * cannot be found is reported using the given field text. reset nulls those nine fields.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class JoinAgencyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JoinAgencyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.join_agency_tv1, "field 'mJoinAgencyTv1'");
    target.mJoinAgencyTv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.joinAgencyContent1, "field 'mJoinAgencyContent1'");
    target.mJoinAgencyContent1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyAgencyIv1, "field 'mBuyAgencyIv1'");
    target.mBuyAgencyIv1 = (ImageView) view;
    // Row 1 is clickable as a whole, so a tap anywhere on it selects option 1 in the activity.
    view = finder.findRequiredView(source, R.id.join_agency_ll1, "field 'mJoinAgencyLl1' and method 'onClick'");
    target.mJoinAgencyLl1 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.join_agency_tv2, "field 'mJoinAgencyTv2'");
    target.mJoinAgencyTv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.joinAgencyTvContent2, "field 'mJoinAgencyTvContent2'");
    target.mJoinAgencyTvContent2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.buyAgencyIv2, "field 'mBuyAgencyIv2'");
    target.mBuyAgencyIv2 = (ImageView) view;
    // Row 2 is wired the same way as row 1 and selects option 2.
    view = finder.findRequiredView(source, R.id.join_agency_ll2, "field 'mJoinAgencyLl2' and method 'onClick'");
    target.mJoinAgencyLl2 = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
    // The commit button shares the activity's onClick, which branches on the id to start payment.
    view = finder.findRequiredView(source, R.id.buyAgencyCommitTv, "field 'mBuyAgencyCommitTv' and method 'onClick'");
    target.mBuyAgencyCommitTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set; the listeners remain on the views themselves.
   */
  public static void reset(JoinAgencyActivity target) {
    target.mJoinAgencyTv1 = null;
    target.mJoinAgencyContent1 = null;
    target.mBuyAgencyIv1 = null;
    target.mJoinAgencyLl1 = null;
    target.mJoinAgencyTv2 = null;
    target.mJoinAgencyTvContent2 = null;
    target.mBuyAgencyIv2 = null;
    target.mJoinAgencyLl2 = null;
    target.mBuyAgencyCommitTv = null;
  }
}
