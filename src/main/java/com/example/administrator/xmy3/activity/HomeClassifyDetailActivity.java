/*
 * Shows the second-level categories of the category passed in the classId extra as a four-column
 * grid. onCreate reads the extras and sets up the grid and its click handling. initData then posts
 * the id to GetPublicityTwo once and appends the returned oneList to the list the adapter already
 * holds. A tapped item with type 0 opens its url in ClassifyDetailWebActivity; any other type
 * opens ClassDetailActivity with the item's id, name and details.
 */
package com.example.administrator.xmy3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.home.HomeClassifyDetailAdapter;
import com.example.administrator.xmy3.bean.home.HomeSecondClassifyBean;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OnItemClickListener;
import com.example.administrator.xmy3.utils.UtilBox;
import com.example.administrator.xmy3.view.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页二级分类页
 */
public class HomeClassifyDetailActivity extends BaseActivity {

    @InjectView(R.id.homeClassify2DetailRv)
    RecyclerView mHomeClassify2DetailRv;

    private Context mContext;
    /**
     * Category id sent as the Id parameter; kept as a string because it is read with
     * getStringExtra.
     */
    private String mClassId;
    private String mClassName;

    private List<HomeSecondClassifyBean.DataBean.OneListBean> list = new ArrayList<>();
    private HomeClassifyDetailAdapter mHomeClassifyDetailAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject runs after super.onCreate, so the layout given by setBaseView has to
        // be in place by then for the grid to be found.
        ButterKnife.inject(this);
        mContext = this;

        mClassId = getIntent().getStringExtra("classId");
        mClassName = getIntent().getStringExtra("className");
        setTitle(mClassName);

        mHomeClassify2DetailRv.setLayoutManager(new GridLayoutManager(mContext, 4));

        mHomeClassifyDetailAdapter = new HomeClassifyDetailAdapter(mContext, list);

        mHomeClassify2DetailRv.setAdapter(mHomeClassifyDetailAdapter);
        mHomeClassifyDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the same list the adapter shows, so it matches the tapped cell.
                if (list.get(position).getType() == 0) {
                    try {
                        Intent intent = new Intent(mContext, ClassifyDetailWebActivity.class);
                        intent.putExtra("title",list.get(position).getName());
                        intent.putExtra("link",list.get(position).getUrl());
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    // The numeric id is joined with an empty string so classId travels as a
                    // String, the same form this screen reads its own classId in.
                    startActivity(new Intent(mContext, ClassDetailActivity.class)
                            .putExtra("classId", list.get(position).getId() + "")
                            .putExtra("className", list.get(position).getName())
                            .putExtra("data", list.get(position).getDetails()));
                }
            }
        });


        initData();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_home_classify2_detail;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public String setTitleText() {
        return "";
    }


    /**
     * 首页二级分类页 网络请求
     */
    private void initData() {
        // The loading dialog is dismissed first in both callbacks, so a parse failure below cannot
        // leave it open.
        UtilBox.showDialog(mContext, "加载中");
        Map<String, String> params = new HashMap<>();
        params.put("Id", mClassId);
        OkHttpUtils.post().url("http://api.example/MobilePostBar/GetPublicityTwo").params(params)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure only closes the dialog; the grid stays empty with no message.
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {

                UtilBox.dismissDialog();
                try {
                    Log.e("首页二级分类", "onResponse: " + response);
                    HomeSecondClassifyBean homeSecondClassifyBean = new Gson().fromJson(response, HomeSecondClassifyBean.class);
                    // Code 0 marks success; any other code shows the server's message and leaves
                    // the grid unchanged.
                    if (homeSecondClassifyBean.getCode() == 0) {
                        // Rows are appended, which works because initData runs once per onCreate
                        // against an empty list.
                        list.addAll(homeSecondClassifyBean.getData().getOneList());
                        mHomeClassifyDetailAdapter.notifyDataSetChanged();

                    } else {
                        MyTools.showToast(mContext, homeSecondClassifyBean.getMessage());
                    }
                } catch (Exception e) {
                    // Bad JSON or a null data field is only logged, leaving the grid as it was.
                    Log.e("###,解析出错啦", e.toString());
                }
            }
        });
    }
}
