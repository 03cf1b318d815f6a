/*
 * Shows a square download code image under the title "扫码下载". onCreate sets the image's size from
 * Lib_StaticClass.screenWidth before setting the picture, and the back icon closes the screen.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

public class CodeDownActivity extends Activity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.iv_code_down_code)
    ImageView ivCodeDownCode;
    @InjectView(R.id.tv_app_name)
    TextView tvAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_down);
        ButterKnife.inject(this);
        tvTitleName.setText("扫码下载");
        // Each side is the screen width minus 300 px; with screenWidth 1080 the image is 780 by
        // 780.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(Lib_StaticClass.screenWidth-300,Lib_StaticClass.screenWidth-300);
        ivCodeDownCode.setLayoutParams(layoutParams);
        ivCodeDownCode.setImageResource(R.mipmap.my_code);
        // Adds this screen to the shared static list Lib_StaticClass.activities, as the other
        // screens do.
        Lib_StaticClass.activities.add(this);
    }

    /**
     * Bound to iv_back, so a tap on the back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
