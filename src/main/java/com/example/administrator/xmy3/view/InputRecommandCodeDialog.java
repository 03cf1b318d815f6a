package com.example.administrator.xmy3.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the recommendation code of the user's upline. Confirm hands the trimmed code to the
 * OnEventHappen set with setOnEventHappen (the code may be empty); cancel calls its negative method.
 * The listener is shared by all instances and is read when a button is pressed.
 */
public class InputRecommandCodeDialog extends Dialog {

    /**
     * Static, so the last listener set applies to every dialog, including ones created before it
     * was set.
     */
    private static OnEventHappen onEventHappen;

    private final EditText codeEdit;

    public InputRecommandCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView title = new TextView(context);
        title.setText("请输入上级推荐码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        codeEdit = new EditText(context);
        codeEdit.setSingleLine(true);
        codeEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        codeEdit.setHint("推荐码");
        LinearLayout.LayoutParams editLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editLp.topMargin = pad;
        editLp.bottomMargin = pad;
        root.addView(codeEdit, editLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", "#999999");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventHappen != null) {
                    // With a listener, cancel does not dismiss; the listener has to close the
                    // dialog itself.
                    onEventHappen.onNegaviteClickListener();
                } else {
                    // Without a listener, cancel just closes the dialog.
                    dismiss();
                }
            }
        });
        TextView ok = button(context, "确定", "#FF8A00");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm does nothing and the dialog stays open.
                if (onEventHappen != null) {
                    // The dialog stays open here, so the listener decides whether to close it,
                    // e.g. after checking the code. An empty code is passed as "".
                    onEventHappen.onPositiveClickListener(codeEdit.getText().toString().trim());
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private static TextView button(Context context, String label, String color) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * This replaces the listener for all instances. Null makes cancel only dismiss and confirm do
     * nothing.
     */
    public static void setOnEventHappen(OnEventHappen listener) {
        onEventHappen = listener;
    }

    public interface OnEventHappen {
        void onPositiveClickListener(String code);

        void onNegaviteClickListener();
    }
}
