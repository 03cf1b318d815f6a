/*
 * Finds the ListView with id lv_income_exp in source, casts it into IncomeFragment's lvIncomeExp,
 * and reset clears that field when the view is torn down.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class IncomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.IncomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_income_exp, "field 'lvIncomeExp'");
    target.lvIncomeExp = (ListView) view;
  }

  public static void reset(com.example.administrator.xmy3.fragment.IncomeFragment target) {
    target.lvIncomeExp = null;
  }
}
