/*
 * Lists another member's comments in pages of 15. Pull-down reloads from the first page and
 * pull-up appends the next page. The member id comes from the launching intent. page and
 * isPullDown are shared between the refresh handlers and the callback in getData. list is the same
 * object the adapter displays, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.HisCommentAdapter;
import com.example.administrator.xmy3.bean.ComList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 他的评论界面
 */
public class HisCommentActivity extends Activity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;


    @InjectView(R.id.plv_his_comment)
    PullToRefreshListView plvHisComment;
    private HisCommentAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page = 1;
    /**
     * Member whose comments are listed. It is 0 until initData reads the intent extra, and stays 0
     * if that extra is missing.
     */
    private int mId = 0;
    /**
     * Tells the callback whether to replace the rows or append to them. It is false on the first
     * load, so the first page is appended to the empty list.
     */
    private boolean isPullDown = false;
    /**
     * Backing list shared with the adapter. It is never reassigned, only cleared and extended.
     */
    private List<ComList> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.his_comment);
        ButterKnife.inject(this);
        try {
            plvHisComment.setMode(PullToRefreshBase.Mode.BOTH);
            tvTitleName.setText("TA的评论");
            adapter = new HisCommentAdapter(this, list);
            plvHisComment.setAdapter(adapter);
            plvHisComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
                    isPullDown = true;
                    page = 1;
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
                    // Pull-up moves to the next page before the request; if the request fails, the
                    // callback steps it back.
                    isPullDown = false;
                    page++;

                    getData();
                }
            });

            // initData must run before getData because the request URL reads mId.
            initData();
            getData();
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    private void getData() {

        // Each request asks for 15 rows of page page for member mId.
        String url = "http://app-server.example/MobileAccount/GetTaComList?mId=" + mId + "&page=" + page + "&rows=15";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment after a failed pull-up so the next pull retries the same
                // page: page 2, pull up to 3, error, back to 2. A failed pull-down leaves page at
                // 1.
                if (!isPullDown) page--;
                plvHisComment.onRefreshComplete();
                MyTools.showToast(HisCommentActivity.this, "网络异常...");
            }

            @Override
            public void onResponse(RootBean response) {
                try {
                    // The indicator is closed first, so it stops even when reading the response
                    // throws below.
                    plvHisComment.onRefreshComplete();
                    List<ComList> comList = response.getData().getComList();
                    // A null comment list leaves the shown rows untouched, even on pull-down.
                    if (comList != null) {
                        // Rows are cleared only after a usable response, so a failed reload keeps
                        // the old rows on screen.
                        if (isPullDown) {
                            list.clear();
                        }
                        list.addAll(comList);

                        adapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as missing data, shows this
                    // message instead of changing the list.
                    MyTools.showToast(HisCommentActivity.this, "数据丢失了...");
                }

            }
        });




    }

    private void initData() {
        mId = getIntent().getIntExtra("mId", 0);

    }

    /**
     * Bound by the injector to the back button; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
