/*
 * Shows income and expense details as two fragment pages in a ViewPager, with two tab labels whose
 * colour and underline follow the current page. Tapping a label calls change with isClick true,
 * which restyles the tabs and moves the pager. A swipe arrives through onPageSelected, which calls
 * change with false so that it only restyles. currentIndex records which tab is styled as
 * selected, and textViews pairs each label at index i with its underline at i + 2. The activity
 * also adds itself to Lib_StaticClass.activities.
 */
package com.example.administrator.xmy3.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.FragmentAdapter;
import com.example.administrator.xmy3.fragment.ExpensesFragment;
import com.example.administrator.xmy3.fragment.IncomeFragment;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支明细
 *
 */
public class IncomeExpActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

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
	@InjectView(R.id.tv_income_exp_imcome)
	TextView tvIncomeExpImcome;
	@InjectView(R.id.tv_income_exp_exp)
	TextView tvIncomeExpExp;
	@InjectView(R.id.tv_income_exp_income_line)
	TextView tvIncomeExpIncomeLine;
	@InjectView(R.id.tv_income_exp_exp_line)
	TextView tvIncomeExpExpLine;

	private  FragmentAdapter adapter;

	private List<Fragment> list;

	private IncomeFragment incomeFragment;
	private ExpensesFragment expensesFragment;

	@InjectView(R.id.vp_income_exp)
	ViewPager vpIncomeExp;

	/**
	 * Holds the last tapped tab; change takes its own index parameter, which shadows this field.
	 */
	private int index = 0;
	/**
	 * Starts at 0 to match page 0, so change(0, ...) does nothing until the other tab has been
	 * selected.
	 */
	private int currentIndex = 0;

	/**
	 * The order is income label, expense label, income underline, expense underline, so only 0 and
	 * 1 are valid tab indexes.
	 */
	private TextView[] textViews;// 标题文本和下划线


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.income_exp);
		ButterKnife.inject(this);

		try {
			tvTitleName.setText("收支明细");

			//添加文本框到集合
			textViews = new TextView[]{tvIncomeExpImcome, tvIncomeExpExp, tvIncomeExpIncomeLine, tvIncomeExpExpLine};
			//页面装入集合
			list = new ArrayList<>();
			incomeFragment = new IncomeFragment();
			expensesFragment = new ExpensesFragment();

			// The list order makes page 0 income and page 1 expenses, matching the label indexes
			// used by change.
			list.add(incomeFragment);
			list.add(expensesFragment);

			adapter = new FragmentAdapter(getSupportFragmentManager(), list);

			vpIncomeExp.setAdapter(adapter);
			// Without this listener, swiping would change the page but leave the tab styling on
			// the old tab.
			vpIncomeExp.setOnPageChangeListener(this);

			Lib_StaticClass.activities.add(IncomeExpActivity.this);

		}catch (Exception e){}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// isClick is false because the pager already shows this position, so only the tab styling
		// needs updating.
		change(position, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@OnClick({R.id.iv_back, R.id.tv_income_exp_imcome, R.id.tv_income_exp_exp})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back://返回
				finish();
				break;
			case R.id.tv_income_exp_imcome:// 收入
				try {
					index = 0;
					change(index, true);//参数是下标,点击标志
				}catch (Exception e){}
				break;
			case R.id.tv_income_exp_exp:// 支出

				try {
					index = 1;
					change(index, true);//是下标,点击标志
				}catch (Exception e){}
				break;
		}
	}

	//点击哪个则设置那个选中,现在是标题下划线
	private void change(int index, boolean isClick) {
		//有改变才执行
		if (currentIndex != index) {
			//刚刚点击,或者滑动之后的
			textViews[index].setTextColor(getResources().getColor(R.color.color_blue));
			// Example: on page 0, tapping the expense label passes index 1, so label 1 turns blue
			// and underline 3 appears.
			textViews[index + 2].setVisibility(View.VISIBLE);
			//刚刚设置的变回原来的样式
			textViews[currentIndex].setTextColor(getResources().getColor(R.color.color_333));
			// Continuing the example, label 0 goes back to color_333 and underline 2 is hidden;
			// the guard above guarantees the two indexes differ.
			textViews[currentIndex + 2].setVisibility(View.INVISIBLE);
			//点击时切换页面
			if (isClick)
				vpIncomeExp.setCurrentItem(index);
			// Updated last so that the next call knows which tab to restore.
			currentIndex = index;
		}
	}

}
