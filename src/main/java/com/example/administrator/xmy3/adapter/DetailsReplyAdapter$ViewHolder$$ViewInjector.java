/*
 * Binds the single reply-text view of DetailsReplyAdapter.ViewHolder from its id and nulls it
 * again in reset. findRequiredView fails if the id is missing from the source.
 */
package com.example.administrator.xmy3.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class DetailsReplyAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final DetailsReplyAdapter.ViewHolder target, Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.tv_details_reply_item_content, "field 'tvDetailsReplyItemContent'");
        target.tvDetailsReplyItemContent = (TextView) view;
    }

    public static void reset(DetailsReplyAdapter.ViewHolder target)
    {
        target.tvDetailsReplyItemContent = null;
    }
}
