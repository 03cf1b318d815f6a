package com.example.administrator.xmy3.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xmy3.R;

/**
 * Screen with a title bar (a back button that closes the screen and the title) above the layout
 * the subclass names in setBaseView. setTitle changes the title shown in the bar.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set in onCreate; it is null before that.
     */
    protected Context mContext;
    private RelativeLayout titleBar;
    private TextView titleView;

    /** The layout shown below the title bar. */
    public abstract int setBaseView();

    /** Whether the title bar is shown. */
    public abstract boolean showTitle();

    /** The first title. */
    public abstract String setTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);

        TextView back = new TextView(this);
        back.setId(R.id.base_activity_back);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        back.setTextColor(Color.parseColor("#333333"));
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The back button is 48dp wide, e.g. 96 px at density 2.
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(
                (int) (48 * density), RelativeLayout.LayoutParams.MATCH_PARENT);
        backLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(back, backLp);

        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // Called from super.onCreate, so a subclass must answer before the rest of its own
        // onCreate runs.
        titleView.setText(setTitleText());
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, titleLp);

        // GONE rather than INVISIBLE, so a hidden bar takes no space and the content fills the
        // screen.
        titleBar.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        root.addView(titleBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        // attachToRoot is false so the layout's root attributes are resolved against root. The
        // view is added below by hand.
        View content = getLayoutInflater().inflate(setBaseView(), root, false);
        // Height 0 with weight 1 makes the content take all the height left under the bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
