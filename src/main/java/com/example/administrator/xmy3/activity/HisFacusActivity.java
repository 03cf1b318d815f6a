/*
 * Shows, 15 rows per page, the members that the member named by the mId extra follows, loaded from
 * the GetTaGzList endpoint. The pull-to-refresh list drives paging: pulling down reloads page 1
 * and replaces the rows, and pulling up asks for the next page and appends it. The refresh
 * listener and the response callback share page, isPullDown and list, so each request uses the
 * values the listener set just before it.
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

public class HisFacusActivity extends Activity {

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
     * Member whose follow list is shown; 0 when the intent has no mId extra.
     */
    private int mId;
    /**
     * True means the running request replaces the rows; false means it appends them and a failure
     * steps page back.
     */
    private boolean isPullDown = false;
    private int page = 1;
    private int sts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.his_focus);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("TA的关注");
            plvHisFocus.setMode(PullToRefreshBase.Mode.BOTH);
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
                    page++;
                    getData();
                }
            });
            // initData must run before getData, since the URL takes mId; the first load keeps
            // isPullDown false and page 1.
            initData();
            getData();
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        mId = getIntent().getIntExtra("mId", 0);
    }

    /**
     * 网络请求
     */
    private void getData() {
        String url = "http://api.example/MobileAccount/GetTaGzList?mId=" + mId
                + "&myId=" + MyApplication.getMyUserInfo().getId()
                + "&page=" + page + "&rows=15";


        OkHttpClientManager.ResultCallback callback = new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only a pull-up is undone: if page went from 2 to 3 and the request fails, page
                // returns to 2, so the next pull-up asks for page 3 again.
                if (!isPullDown) page--;
                plvHisFocus.onRefreshComplete();
                MyTools.showToast(HisFacusActivity.this, "网络异常...");
            }

            @Override
            public void onResponse(RootBean response) {
                try {
                    plvHisFocus.onRefreshComplete();
                    List<AttentionList> attenList = response.getData().getAttentionList();
                    // A null list leaves the shown rows and page unchanged.
                    if (attenList != null) {
                        if (isPullDown) {
                            list.clear();
                        }
                        list.addAll(attenList);
                        // A new adapter over the same list is set on each filled response, so no
                        // adapter exists before the first one arrives.
                        adapter = new HisFocusAdapter(HisFacusActivity.this, list);
                        plvHisFocus.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    MyTools.showToast(HisFacusActivity.this, "数据丢失了...");
                }
            }
        };
        OkHttpClientManager.getAsyn(url, callback);
    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_more
    })
    public void onClick(View view) {
        // Only iv_back has a case; a click on iv_more reaches this switch and matches nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
