/*
 * Binds the list view with id lv_income_exp from a source into an ExpensesFragment's field, and
 * clears that field again on reset.
 */
package com.example.administrator.xmy3.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.xmy3.R;

public class ExpensesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.example.administrator.xmy3.fragment.ExpensesFragment target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.lv_income_exp, "field 'lvIncomeExp'");
    target.lvIncomeExp = (ListView) view;
  }

  public static void reset(com.example.administrator.xmy3.fragment.ExpensesFragment target) {
    target.lvIncomeExp = null;
  }
}
