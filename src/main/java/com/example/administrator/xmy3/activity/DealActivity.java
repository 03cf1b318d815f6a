package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.xmy3.R;

/**
 * 用户服务使用协议, opened from the login screen. MyUrl names no agreement page, so the text comes
 * from the deal_text string.
 */
public class DealActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        // Only the back arrow is wired here. The agreement text needs no code.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
