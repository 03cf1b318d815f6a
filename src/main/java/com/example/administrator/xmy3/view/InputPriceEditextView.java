package com.example.administrator.xmy3.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field for an amount of money: digits with at most one decimal point and two decimals.
 */
public class InputPriceEditextView extends EditText {

    private static final int DECIMALS = 2;

    public InputPriceEditextView(Context context) {
        super(context);
        init();
    }

    public InputPriceEditextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputPriceEditextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new PriceFilter()});
    }

    /** Rejects an edit whose result is not a valid amount. */
    private static class PriceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions are let through without checking what remains.
            if (start == end) {
                return null;
            }
            // The text is rebuilt as it would read after the edit, e.g. "12.3" with "4" appended
            // gives "12.34".
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            // A leading point is refused, so ".5" cannot be typed but "0.5" can.
            if (result.startsWith(".")) {
                // Returning "" drops the inserted text; null accepts it as is.
                return "";
            }
            int point = result.indexOf('.');
            // A second point or a third decimal is refused, e.g. "1.2.3" and "1.234".
            if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > DECIMALS)) {
                return "";
            }
            // Pasted text can hold any characters, so each one is checked.
            for (int i = 0; i < result.length(); i++) {
                char c = result.charAt(i);
                if (c != '.' && (c < '0' || c > '9')) {
                    return "";
                }
            }
            return null;
        }
    }
}
