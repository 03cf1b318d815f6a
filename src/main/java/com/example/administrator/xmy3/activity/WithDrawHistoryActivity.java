/*
 * Shows the signed-in member's withdrawal records in a scrolling list loaded from the backend.
 * onCreate binds the views, gives the RecyclerView an adapter that shares mList, makes
 * pull-to-refresh reload page 1, and starts the first load. getWithDrawHistory posts the member
 * id, page and row count. A success response replaces or extends mList, switches between the list
 * and the empty-state text, and hands the list back to the adapter. Failed requests change nothing
 * on screen.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.WithDrawHistoryRVAdapter;
import com.example.administrator.xmy3.bean.WithDrawHistoryBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawHistoryActivity extends Activity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_no_data)
    TextView tv_no_data;
    @InjectView(R.id.rv_withdraw_history)
    RecyclerView rv_withdraw_history;
    @InjectView(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;

    private WithDrawHistoryRVAdapter adapter;
    /**
     * This is the same list instance the adapter receives through setList, so it is refilled in
     * place rather than replaced.
     */
    private List<WithDrawHistoryBean.DataBean.RecordListBean> mList = new ArrayList<>();
    private int mPage = 1;
    /**
     * Page size, sent as the row parameter with every request.
     */
    private int row = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_history);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("提现记录");
        } catch (Exception e) {

        }
        adapter = new WithDrawHistoryRVAdapter(getApplicationContext());
        rv_withdraw_history.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_withdraw_history.setAdapter(adapter);
        // Pulling down resets to page 1 and clears before adding, so the list shows only the
        // newest first page.
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                getWithDrawHistory(true, mPage, row);
            }
        });
        // The adapter gets the still-empty list before the first response arrives.
        adapter.setList(mList);
        getWithDrawHistory(true, mPage, row);
    }

    @OnClick(R.id.iv_back)
    public void  OnClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //提现历史
    private void getWithDrawHistory(final boolean clearable, int page, int row) {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("page", page + "");
        params.put("row", row + "");
        String url = "http://backend.example/MobileAccount/GetTiXianRecord";
        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<WithDrawHistoryBean>() {
            @Override
            public void onError(Request request, Exception e) {


            }

            @Override
            public void onResponse(WithDrawHistoryBean bean) {
                // The spinner is stopped before the code check, so it also stops when the server
                // reports failure.
                if (swipe_layout.isRefreshing()) {
                    swipe_layout.setRefreshing(false);
                }
                // Only code 0 touches the list; any other code leaves the previous records and
                // visibility as they were.
                if (bean.getCode() == 0) {
                    // When clearable is true the records are replaced, and when it is false they
                    // are appended: holding 20 and receiving 5 gives 5 or 25 entries.
                    if (clearable) {
                        mList.clear();
                        mList.addAll(bean.getData().getRecordList());
                    } else {
                        mList.addAll(bean.getData().getRecordList());
                    }
                    // An empty result hides the list and shows tv_no_data instead.
                    if (mList.size() > 0) {
                        tv_no_data.setVisibility(View.GONE);
                        rv_withdraw_history.setVisibility(View.VISIBLE);

                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        rv_withdraw_history.setVisibility(View.GONE);
                    }
                    adapter.setList(mList);
                }

            }


        });


    }
}
