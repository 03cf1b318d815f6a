/*
 * Searches news by keyword. The back icon closes the screen. The search button sends the typed
 * text, URL-encoded as UTF-8, together with the current user's id to the news endpoint. A
 * successful reply replaces the rows held by ClassChildAdapter, and a non-zero code shows the
 * server's message instead. The list and adapter are created in onCreate and shared with the
 * network callback, which changes the list in place before notifying the adapter.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.ClassChildAdapter;
import com.example.administrator.xmy3.bean.NewslistBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends Activity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.et_ask_search)
    EditText etAskSearch;
    @InjectView(R.id.news_tv_search)
    TextView newsTvSearch;
    @InjectView(R.id.rl_search)
    RelativeLayout rlSearch;
    @InjectView(R.id.lv_news_search)
    ListView lvNewsSearch;
    /**
     * Created in onCreate and handed to the adapter; each successful search clears and refills
     * this same instance.
     */
    private List<NewslistBean> list;
    private ClassChildAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_search);
        ButterKnife.inject(this);
        try{
            tvTitleName.setText("搜索新闻");
            list = new ArrayList<>();
            adapter = new ClassChildAdapter(NewsSearchActivity.this, list);
            lvNewsSearch.setAdapter(adapter);
            lvNewsSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            Lib_StaticClass.activities.add(this);
        }catch(Exception e){}

    }

    /**
     * One handler serves both bound views, and the id of the view passed in picks the branch.
     */
    @OnClick({R.id.iv_back, R.id.news_tv_search})
    public void onClick(View view) {
        try{
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.news_tv_search:
                    // Empty input only shows a prompt and sends no request.
                    if(TextUtils.isEmpty(etAskSearch.getText().toString())){
                        MyTools.showToast(NewsSearchActivity.this,"请输入搜索内容");
                    }else{
                        // rows=10000 with page=1 asks for the results as a single page, and the
                        // keyword goes in where. Example: typing "a b" is sent as where=a+b.
                        // encode can throw UnsupportedEncodingException, which is caught by the
                        // surrounding try.
                        String url = "http://server.example/XmyGg/GetNews?mid=" + MyApplication.getMyUserInfo().getId() + "&rows=10000&page=1&type=-1&where=" + URLEncoder.encode(etAskSearch.getText().toString(), "UTF-8");
                        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(RootBean response) {
                                // Code 0 replaces the previous results with the new list.
                                // Otherwise the previous results stay and the server's message is
                                // shown.
                                if (response.getCode() == 0) {
                                    list.clear();
                                    list.addAll(response.getData().getNewslist());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    MyTools.showToast(NewsSearchActivity.this, response.getMessage());
                                }
                            }
                        });
                    }
                    break;
            }
        }catch(Exception e){}

    }

}
