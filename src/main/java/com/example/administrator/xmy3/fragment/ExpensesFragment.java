/*
 * Shows a list of records fetched for the signed-in member. The view is inflated, its list is
 * bound and given an adapter over a shared list, and then one asynchronous request fills that
 * list. The request asks for type 2 with rows=10000 on page 1, so the entries are meant to arrive
 * in a single page. Entries are added only when the reply's code is 0 and its entry list is
 * non-null; an error leaves the list as it was.
 */
package com.example.administrator.xmy3.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.IncomeExpAdapter;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.Szmxlist;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 支出明细
 */
public class ExpensesFragment extends Fragment {
    @InjectView(R.id.lv_income_exp)
    ListView lvIncomeExp;
    View view;
    private IncomeExpAdapter adapter;
    /**
     * Shared with the adapter, so new rows reach the screen only by changing this object in place
     * and then calling notifyDataSetChanged.
     */
    private List<Szmxlist> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.income_exp_fragmnet, container, false);
        // Must run before lvIncomeExp is used, since that field stays null until inject fills it.
        ButterKnife.inject(this, view);
        // Any exception during setup or the request start is swallowed, so the view is still
        // returned with whatever the list holds.
        try {
            adapter = new IncomeExpAdapter(getActivity(), list, false);
            lvIncomeExp.setAdapter(adapter);
            initData();
        } catch (Exception e) {

        }
        return view;
    }

    private void initData() {
        try {
            // Clearing first keeps a repeated call from appending a second copy of the entries.
            list.clear();
            String url = "http://server.example/XmyGg/GetSzmx?mid=" + MyApplication.getMyUserInfo().getId() + "&rows=10000&page=1&type=2";
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    // Only code 0 counts as success; any other code, or a null entry list, leaves
                    // the list unchanged.
                    if (response.getCode() == 0) {
                        if (response.getData().getSzmxlist() != null) {
                            list.addAll(response.getData().getSzmxlist());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed list view; a reply arriving later only touches list
        // and adapter.
        ButterKnife.reset(this);
    }
}
