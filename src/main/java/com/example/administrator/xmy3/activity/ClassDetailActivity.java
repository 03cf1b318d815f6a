/*
 * Shows HTML content passed in the "data" extra in a WebView, titled with the "className" extra.
 * onCreate sets up the WebView and then hands data to UtilBox.showInfo. Both the hardware back key
 * and the title bar's back button step back through the WebView's history before closing the
 * screen.
 */
package com.example.administrator.xmy3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.UtilBox;

public class ClassDetailActivity extends com.example.administrator.xmy3.view.BaseActivity {


	@InjectView(R.id.homeClassDetailWeb)
	WebView mHomeClassDetailWeb;
	private String mClassId;
	private String className;
	private String data;

	@Override
	public int setBaseView() {
		return R.layout.activity_class_detail;
	}

	@Override
	public boolean showTitle() {
		return true;
	}

	@Override
	public String setTitleText() {
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		WebSettings settings = mHomeClassDetailWeb.getSettings();
		mHomeClassDetailWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 支持js
		settings.setJavaScriptEnabled(true);
		// 设置显示缩放按钮
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		// 设置默认编码
		settings.setDefaultTextEncodingName("UTF-8");


		settings.setBlockNetworkImage(false);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// The second setCacheMode replaces the first, so the mode in effect is
		// LOAD_CACHE_ELSE_NETWORK: cached copies are used when present, the network otherwise.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		Intent intent = getIntent();
		// mClassId and className come from the starting intent; only className is shown, as the
		// title.
		mClassId = intent.getStringExtra("classId");
		className = intent.getStringExtra("className");
		data = intent.getStringExtra("data");
		setTitle(className);


		mHomeClassDetailWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from loading links that start with "intent" or
				// "youku"; every other link loads in the view as usual.
				if (url.startsWith("intent") || url.startsWith("youku")) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		mHomeClassDetailWeb.setWebChromeClient(new WebChromeClient() {

		});
		// data is page content, not a URL; UtilBox.showInfo puts it into the WebView.
		UtilBox.showInfo(mHomeClassDetailWeb,data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When there is history, back goes one page back and returns false; otherwise the default
		// handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && mHomeClassDetailWeb.canGoBack()) {
			mHomeClassDetailWeb.goBack();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.base_activity_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_activity_back:
				if (mHomeClassDetailWeb.canGoBack()) {
					mHomeClassDetailWeb.goBack();
				} else {
					finish();
				}
				break;
		}
	}

}
