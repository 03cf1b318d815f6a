package com.example.administrator.xmy3.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-password panel: six boxes that show a dot per digit entered, and a digit keypad with a
 * delete key and a confirm key. Confirm hands the digits entered so far (possibly none) to
 * OnPayListener.onSurePay; the close button calls onCancelPay.
 */
public class KeyboardView {

    /**
     * This is both the number of boxes shown and the maximum number of digits accepted.
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Activity activity;
    private final OnPayListener listener;
    /**
     * Lives as long as this instance. It is not cleared after confirm or cancel.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private final float density;
    private View view;

    private KeyboardView(Activity activity, OnPayListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Always a new instance, so each one starts with an empty password.
     */
    public static KeyboardView getInstance(Activity activity, OnPayListener listener) {
        return new KeyboardView(activity, listener);
    }

    /** The panel, built on first use. */
    public View getView() {
        // Built once and reused, so the view can have only one parent at a time.
        if (view == null) {
            view = build();
        }
        return view;
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    private View build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 22);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelPay();
                }
            }
        });
        header.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView title = text("请输入支付密码", 17);
        header.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        // An empty 48dp spacer matches the close button, which keeps the title centered.
        header.addView(new View(activity), new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(header);

        LinearLayout boxRow = new LinearLayout(activity);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = text("", 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // Kept at least 1 px so the border still shows at low density, e.g. 0.75 would give 0.
            border.setStroke(Math.max(1, dp(1)), Color.parseColor("#999999"));
            box.setBackgroundDrawable(border);
            boxes[i] = box;
            boxRow.addView(box, new LinearLayout.LayoutParams(dp(44), dp(44)));
        }
        LinearLayout.LayoutParams boxRowLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxRowLp.topMargin = dp(8);
        boxRowLp.bottomMargin = dp(16);
        root.addView(boxRow, boxRowLp);

        // These labels are also the key codes compared in onKey, so a change here must be made
        // there too.
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"确定", "0", "删除"}};
        for (String[] row : keys) {
            LinearLayout keyRow = new LinearLayout(activity);
            keyRow.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                TextView keyView = text(key, 20);
                keyView.setBackgroundColor(Color.parseColor("#F1F1F1"));
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(0, dp(52), 1);
                // The 1 px gaps let the white root show through as grid lines between the keys.
                keyLp.setMargins(1, 1, 1, 1);
                keyRow.addView(keyView, keyLp);
            }
            root.addView(keyRow);
        }
        return root;
    }

    private TextView text(String value, int sp) {
        TextView textView = new TextView(activity);
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void onKey(String key) {
        // Confirm works with fewer than six digits, so the listener has to check the length.
        if (key.equals("确定")) {
            if (listener != null) {
                listener.onSurePay(password.toString());
            }
        } else if (key.equals("删除")) {
            // Delete on an empty password does nothing.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            password.append(key);
        }
        // Every box is redrawn after each key, e.g. 3 digits put dots in boxes 0 to 2 and clear
        // the rest.
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public interface OnPayListener {
        /** The confirm key was pressed; number holds the digits entered, "" if none. */
        void onSurePay(String number);

        /** The panel was closed. */
        void onCancelPay();
    }
}
