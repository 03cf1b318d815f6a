/*
 * Loads the URL from the "link" extra in a WebView, with the "title" extra as the screen title. A
 * loading dialog is shown before loadUrl and dismissed when progress reaches 100. The back key and
 * the title bar's back button both step back through the page history first and close the screen
 * only when there is none.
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

public class ClassifyDetailWebActivity extends com.example.administrator.xmy3.view.BaseActivity {

	@InjectView(R.id.classifyDetailWeb)
	WebView mClassifyDetailWeb;

	@Override
	public int setBaseView() {
		return R.layout.activity_classify_detail_web;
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


		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));
		String link = intent.getStringExtra("link");
		WebSettings settings = mClassifyDetailWeb.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		// DOM storage and the app cache are enabled so pages that use them can keep data between
		// loads.
		settings.setDomStorageEnabled(true);

		mClassifyDetailWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress 100 means the page has finished loading, so the dialog shown before
				// loadUrl is closed here.
				if (newProgress == 100) {
					UtilBox.dismissDialog();
				}
			}
		});
		mClassifyDetailWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning true stops the WebView from loading "intent" and "youku" links; other
				// links load in place.
				if (url.startsWith("intent") || url.startsWith("youku")) {
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

		});
		// The dialog opens before loadUrl so that it is already showing when progress updates
		// begin.
		UtilBox.showDialog(mContext, "加载中");
		mClassifyDetailWeb.loadUrl(link);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && mClassifyDetailWeb.canGoBack()) {
			mClassifyDetailWeb.goBack();
			// Returning true consumes the key, so the screen stays open while there is history to
			// go back to.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@OnClick({R.id.base_activity_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_activity_back:
				if (mClassifyDetailWeb.canGoBack()) {
					mClassifyDetailWeb.goBack();
				} else {
					finish();
				}
				break;
		}
	}
}
