/*
 * Binds the views of a PersonInfoActivity to its fields and routes their clicks. inject looks up
 * each view by resource id in source through the finder, casts it to the field's widget type and
 * stores it on target. Four of the views (back, avatar, sex row and age row) also get a listener
 * that forwards the click to target.onClick along with the clicked view. reset sets the same
 * twelve fields back to null, so it mirrors inject, and a field added to one must be added to the
 * other.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class PersonInfoActivity$$ViewInjector
{

    /**
     * target is final so the anonymous listeners below can capture it. The string passed with each
     * lookup names the field, and any method, that the view serves.
     */
    public static void inject(ButterKnife.Finder finder, final PersonInfoActivity target, Object source)
    {
        // view is reused for every lookup, so the field assignment and setOnClickListener for a
        // view must happen before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView)view;
        // One onClick on the activity serves every clickable view and tells them apart by the id
        // of p0, so the clicked view is passed through unchanged.
        view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClick(p0);
                }
            });
        // Views with no listener are cast and assigned in one step without going through view.
        target.tvTitleName = (TextView)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
        target.ivMsg = (ImageView)view;
        
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView)view;
        
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView)view;
        
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = (ImageView)view;
        
        view = finder.findRequiredView(source, R.id.iv_person_info_pic, "field 'ivPersonInfoPic' and method 'onClick'");
        target.ivPersonInfoPic = (ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClick(p0);
                }
            });
        target.etPersonInfoName = (EditText)finder.findRequiredView(source, R.id.et_person_info_name, "field 'etPersonInfoName'");
        view = finder.findRequiredView(source, R.id.tv_person_info_sex, "field 'tvPersonInfoSex'");
        target.tvPersonInfoSex = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_person_info_sex, "field 'rlPersonInfoSex' and method 'onClick'");
        target.rlPersonInfoSex = (RelativeLayout)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClick(p0);
                }
            });
        target.tvPersonInfoAge = (TextView)finder.findRequiredView(source, R.id.tv_person_info_age, "field 'tvPersonInfoAge'");
        view = finder.findRequiredView(source, R.id.rl_person_info_age, "field 'rlPersonInfoAge' and method 'onClick'");
        target.rlPersonInfoAge = (RelativeLayout)view;
        view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View p0)
                {
                    target.onClick(p0);
                }
            });
    }

    /**
     * Drops every reference that inject set. After this the target's view fields are null and must
     * not be used until inject runs again.
     */
    public static void reset(PersonInfoActivity target)
    {
        target.ivBack = null;
        target.tvTitleName = null;
        target.ivMsg = null;
        target.ivMore = null;
        target.tvTitleRight = null;
        target.ivNext = null;
        target.ivPersonInfoPic = null;
        target.etPersonInfoName = null;
        target.tvPersonInfoSex = null;
        target.rlPersonInfoSex = null;
        target.tvPersonInfoAge = null;
        target.rlPersonInfoAge = null;
    }
}
