/*
 * Lists the current user's income records. onCreateView binds an adapter to the still-empty list,
 * then initData fetches the records asynchronously and appends them to that same list, so a single
 * notifyDataSetChanged call makes them appear.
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

public class IncomeFragment extends Fragment {
    @InjectView(R.id.lv_income_exp)
    ListView lvIncomeExp;

    private IncomeExpAdapter adapter;
    /**
     * The adapter holds this list instance, so records must be added to it rather than to a new
     * list.
     */
    private List<Szmxlist> list = new ArrayList<>();
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.income_exp_fragmnet, container, false);
        ButterKnife.inject(this, view);
//初始化View
        try {
            adapter = new IncomeExpAdapter(getActivity(), list, true);
            lvIncomeExp.setAdapter(adapter);
            //初始化数据
            initData();
        } catch (Exception e) {

        }
        return view;
    }

    private void initData() {


        try {
            // Cleared first because the fragment and its list outlive the view, and a recreated
            // view would otherwise show each record twice.
            list.clear();
            // Fetches the user's records in one request, asking for up to 10000 rows on page 1
            // with the user's id as mid.
            String url = "http://api.example/XmyGg/GetSzmx?mid="+MyApplication.getMyUserInfo().getId()+"&rows=10000&page=1&type=1";
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    // Records are added only when the response code is 0 and the record list is
                    // present; otherwise the list stays as it is.
                    if (response.getCode() == 0 && response.getData().getSzmxlist() != null) {
                        list.addAll(response.getData().getSzmxlist());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
