/*
 * Binds the single PhotoViewPager with id vp into PhotoEnlargeActivity.vp through the finder, and
 * reset sets that field back to null.
 */
package com.example.administrator.xmy3.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.view.PhotoViewPager;

public class PhotoEnlargeActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, PhotoEnlargeActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (PhotoViewPager)view;
    }

    public static void reset(PhotoEnlargeActivity target)
    {
        target.vp = null;
    }
}
