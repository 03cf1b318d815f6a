/*
 * Binds the title bar views and the points list of a PointDetailsActivity to its fields, and
 * clears them again in reset. Only the back button gets a listener. That listener calls the
 * no-argument target.onClick and drops the clicked view, because the activity has a single click
 * action.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class PointDetailsActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final PointDetailsActivity target, Object source)
    {
        View view1;
        view1 = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView)view1;
        view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClick();
                }
            });
        target.tvTitleName = (TextView)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view1 = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (ImageView)view1;
        
        view1 = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView)view1;
        
        view1 = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView)view1;
        
        view1 = finder.findRequiredView(source, R.id.lv_points_details, "field 'lvPointsDetails'");
        target.lvPointsDetails = (ListView)view1;
    }

    /**
     * Sets to null the same six fields that inject assigned; keep both methods in step when a
     * field is added.
     */
    public static void reset(PointDetailsActivity target)
    {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.tvTitleRight = null;
        target.lvPointsDetails = null;
    }
}
