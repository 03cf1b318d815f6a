/*
 * Base for screens that share a title bar. onCreate sets the common base layout, puts the text
 * from setTitle in the bar and inflates the subclass layout from setLayoutView into the container
 * below it. The back button hides the keyboard and then finishes the screen. Each instance is
 * added to the shared activity list on create, and every occurrence of it is removed on destroy.
 * The remaining methods show, hide or change the bar, or hand out its buttons.
 */
package com.example.administrator.xmy3.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.Collections;

public abstract class BaseActivity extends FragmentActivity {
	private LinearLayout base;
	private TextView libBaseTvTitle;// 中间的标题
	private ImageButton libBaseIbBack;// 左上角的返回按钮
	private ImageButton ibtn_more;// 右上角的详情按钮
	protected InputMethodManager inputManager;
	private RelativeLayout rl_title;
	private boolean isFirst = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		libBaseTvTitle = (TextView) findViewById(R.id.lib_base_tv_title);
		libBaseIbBack = (ImageButton) findViewById(R.id.icon_bai_back);
		ibtn_more = (ImageButton) findViewById(R.id.lib_base_ib_more);
		base = (LinearLayout) findViewById(R.id.base);
		rl_title = (RelativeLayout) findViewById(R.id.lib_base_fl);

		// 设置TitleBar默认属性值
		libBaseTvTitle.setText(setTitle());
		// Inflating with the container as parent but unattached gives the root its layout params
		// from the container; addView then attaches it.
		base.addView(LayoutInflater.from(this).inflate(setLayoutView(), base, false));
		// 获取键盘管理器对象
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		libBaseIbBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyboard is hidden before finishing, while the window and its focused view
				// still exist.
				hideKeyboard();
				finish();
			}
		});
		Lib_StaticClass.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Subclasses that register themselves as well are in the list twice.
		Lib_StaticClass.activities.removeAll(Collections.singleton(this));
	}

	/**
	 * 设置activity的layout布局
	 * 
	 * @return
	 */
	public abstract int setLayoutView();

	/**
	 * activity的标题名称
	 * 
	 * @return
	 */
	public abstract String setTitle();

	/**
	 * 隐藏标题栏
	 */
	public void disTitle() {
		rl_title.setVisibility(View.GONE);
	}

	/**
	 * 显示标题栏
	 */
	public void showTitle() {
		rl_title.setVisibility(View.VISIBLE);
	}

	/**
	 * 修改标题.
	 * 
	 * @param title
	 *            标题.
	 */
	public void changeTitle(String title) {
		libBaseTvTitle.setText(title);
	}

	/**
	 * 获得右上角按钮.
	 * 
	 * @return 右上角按钮.
	 */
	public ImageButton getMore() {
		// Fetching the right-hand button also makes it visible.
		ibtn_more.setVisibility(View.VISIBLE);
		return ibtn_more;
	}
	public void showToast(String s){
		MyTools.showToast(this,s);
	}
	/**
	 * 获得左上角返回按钮.
	 * 
	 * @return 左上角返回按钮.
	 */
	public ImageButton getBack() {
		return libBaseIbBack;
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		try {// 软键盘状态已为隐藏或当前无焦点时，无需隐藏键盘
			// Any exception from the focus lookup or the hide call is ignored.
			if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
				inputManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}
}
