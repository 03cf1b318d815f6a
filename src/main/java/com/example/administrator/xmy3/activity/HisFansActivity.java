/*
 * Shows, 15 rows per page, the fans of the member named by the mId extra, loaded from the
 * GetTaFsList endpoint. One adapter is made in onCreate over the list field and stays attached;
 * each response edits that list and notifies the adapter. Pulling down reloads page 1 and replaces
 * the rows, and pulling up requests the next page and appends it, with page and isPullDown set by
 * the listener and read by the callback.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.HisFocusAdapter;
import com.example.administrator.xmy3.bean.AttentionList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HisFansActivity extends Activity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.plv_his_focus)
    PullToRefreshListView plvHisFocus;

    private HisFocusAdapter adapter;
    private List<AttentionList> list = new ArrayList<>();
    /**
     * Member whose fans are listed; 0 if the intent lacks the mId extra.
     */
    private int mId;
    /**
     * Tells the callback whether to clear the rows before adding and whether a failure should step
     * page back.
     */
    private boolean isPullDown = false;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_focus);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("TA的粉丝");
            plvHisFocus.setMode(PullToRefreshBase.Mode.BOTH);
            // The adapter is attached before any data arrives, so later responses only need
            // notifyDataSetChanged on this same list.
            adapter = new HisFocusAdapter(HisFansActivity.this, list);
            plvHisFocus.setAdapter(adapter);
            plvHisFocus.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    isPullDown = true;
                    page = 1;
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    isPullDown = false;
                    // The page grows before the request; a failed request takes it back.
                    page++;
                    getData();
                }
            });
            // mId has to be read before getData builds its URL; the first request runs with page 1
            // and isPullDown false, so it appends to the empty list.
            initData();
            getData();
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }


    /**
     * 网络请求
     */
    private void getData() {
        String url = "http://api.example/MobileAccount/GetTaFsList?mId=" + mId
                + "&myId=" + MyApplication.getMyUserInfo().getId()
                + "&page=" + page + "&rows=15";

        OkHttpClientManager.ResultCallback callback = new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed pull-up from page 3 to 4 sets page back to 3; a failed pull-down keeps
                // page at 1.
                if (!isPullDown) page--;
                plvHisFocus.onRefreshComplete();
                MyTools.showToast(HisFansActivity.this, "网络异常...");
            }

            @Override
            public void onResponse(RootBean response) {
                try {
                    plvHisFocus.onRefreshComplete();
                    // Fans arrive in getFsList but use the same AttentionList type, so the
                    // follow-list adapter can show them.
                    List<AttentionList> attenList = response.getData().getFsList();
                    // A null list keeps the current rows, and page is not reduced in that case.
                    if (attenList != null) {
                        if (isPullDown) {
                            list.clear();
                        }
                        list.addAll(attenList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    MyTools.showToast(HisFansActivity.this, "数据丢失了...");
                }
            }
        };

        OkHttpClientManager.getAsyn(url, callback);
    }

    /**
     * 获取数据
     */
    private void initData() {
        mId = getIntent().getIntExtra("mId", 0);
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_more
    })
    public void onClick(View view) {
        // Only iv_back has a case, so a click on iv_more passes through without effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
