package com.example.administrator.xmy3.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.xmy3.utils.OnItemClickListener;

/**
 * The choice shown before a paid article: buy this article (position 1) or enter a recommendation
 * code to become an agency (position 2). The popup closes and reports the choice to the listener;
 * cancel or a tap outside just closes it.
 */
public class BuyNewsPop extends PopupWindow {

    /**
     * These are the positions passed to the listener, which compares them against 1 and 2.
     */
    private static final int BUY_ARTICLE = 1;
    private static final int INPUT_CODE = 2;

    private final OnItemClickListener listener;

    public BuyNewsPop(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout outside = new LinearLayout(context);
        outside.setGravity(Gravity.CENTER);
        // Alpha 0x80 dims the screen behind the card, since the popup covers the whole screen.
        outside.setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the dimmed area closes the popup without telling the listener.
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The card consumes its own taps. Otherwise a tap between its rows would reach the outside
        // layout and dismiss.
        card.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        card.setBackgroundDrawable(bg);
        int pad = (int) (16 * density);
        // The bottom padding is halved because the cancel row already adds space under the
        // options.
        card.setPadding(pad, pad, pad, pad / 2);

        TextView title = text(context, "本文为付费文章", 17, "#333333");
        card.addView(title, rowParams(density));
        card.addView(option(context, "购买本文", BUY_ARTICLE, "#FF8A00"), rowParams(density));
        card.addView(option(context, "输入推荐码成为代理，免费阅读", INPUT_CODE, "#FF8A00"), rowParams(density));
        TextView cancel = text(context, "取消", 15, "#999999");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        card.addView(cancel, rowParams(density));

        outside.addView(card, new LinearLayout.LayoutParams((int) (280 * density),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(outside);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background must be set for outside taps and the back key to dismiss on older
        // platforms.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static LinearLayout.LayoutParams rowParams(float density) {
        // Every row has a fixed height of 44dp, e.g. 88 px at density 2.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
    }

    private TextView option(Context context, String label, final int position, String color) {
        TextView option = text(context, label, 16, color);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before notifying, so the listener can open another window
                // without this one on top.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return option;
    }

    private static TextView text(Context context, String value, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
