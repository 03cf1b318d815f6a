package com.example.administrator.xmy3.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-password entry: a row of boxes (one per digit, divided by split lines) with an invisible
 * number field on top that takes the typing. Each digit typed shows as a dot; when all boxes are
 * filled the password goes to the OnTextFinishListener. initStyle must be called to build the boxes.
 */
public class PayPwdEditText extends FrameLayout {

    private final LinearLayout boxRow;
    private final EditText editText;
    private TextView[] boxes = new TextView[0];
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        // The field is sized MATCH_PARENT over the boxes, so taps land on it. It draws nothing
        // itself: no background, no text colour and no cursor. Digits show only as the dots in the
        // boxes.
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setPadding(0, 0, 0, 0);
        editText.setLongClickable(false);
        // The number-password type brings up a digit keypad.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dots are redrawn on every change, deletions included.
                showDots(s.length());
                // The pwdLength > 0 check means an empty entry never counts as finished before
                // initStyle has run. The LengthFilter stops the text at pwdLength. This fires
                // again each time the entry is refilled after a deletion.
                if (pwdLength > 0 && s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
    }

    /**
     * Builds the boxes.
     *
     * @param bgResId         drawable behind the whole row (its border frames the boxes)
     * @param pwdLength       number of digits
     * @param splitLineWidth  width of the lines between the boxes, in dp
     * @param splitLineColor  colour resource of those lines
     * @param pwdColor        colour resource of the dots
     * @param pwdSize         size of the dots, in sp
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor,
                          int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        // Each box is a 44 dp square. For example, density 3 gives 132 px.
        int boxSize = (int) (44 * density);
        // Lines are at least 1 px, so a thin line never rounds to zero. For example, 0.5 dp at
        // density 1.5 gives 0.75, which truncates to 0 and is raised to 1.
        int lineWidth = Math.max(1, (int) (splitLineWidth * density));

        // Earlier boxes and lines are removed first, so initStyle can be called again to restyle.
        boxRow.removeAllViews();
        boxRow.setBackgroundResource(bgResId);
        boxes = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            // Lines go only between boxes, so n boxes take n−1 lines.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, splitLineColor));
                boxRow.addView(line, new LinearLayout.LayoutParams(lineWidth, boxSize));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(ContextCompat.getColor(context, pwdColor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            boxes[i] = box;
            boxRow.addView(box, new LinearLayout.LayoutParams(boxSize, boxSize));
        }
        // The filter caps typing at pwdLength digits. Clearing the text removes any entry made
        // under an earlier style, and afterTextChanged then blanks every box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.setText("");
        // The keyboard request is posted, so it runs after the current work on the main thread
        // rather than inside initStyle.
        post(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        onTextFinishListener = listener;
    }

    /** Empties the entry, e.g. after a wrong password. */
    public void clearText() {
        editText.setText("");
    }

    /**
     * boxes is empty until initStyle runs, so typing before then shows nothing.
     */
    private void showDots(int count) {
        for (int i = 0; i < boxes.length; i++) {
            // Boxes before count show a dot and the rest are blank. For example, count 3 with 6
            // boxes fills the first three.
            boxes[i].setText(i < count ? "●" : "");
        }
    }

    private void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public interface OnTextFinishListener {
        /** All digits are entered. */
        void onFinish(String str);
    }
}
