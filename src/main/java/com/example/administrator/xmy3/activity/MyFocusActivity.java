/*
 * Lists the entries in the signed-in user's attention list, titled as their follows, in one list
 * view. onCreate sets the title and binds an adapter over the activity's own list. It then starts
 * an asynchronous request, whose response appends the entries and refreshes the adapter. The back
 * image closes the screen.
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
import com.example.administrator.xmy3.adapter.HisFocusAdapter;
import com.example.administrator.xmy3.bean.AttentionList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends Activity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.lv_my_focus)
    ListView lvMyFocus;
    private HisFocusAdapter adapter;
    /**
     * Backing list handed to the adapter. The response appends to it and notifies the adapter.
     */
    private List<AttentionList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_focus);
        ButterKnife.inject(this);
        try {
            // This title is the only visible difference from the fans screen, which uses the same
            // layout.
            tvTitleName.setText("我的关注");
            adapter = new HisFocusAdapter(this, list);
            lvMyFocus.setAdapter(adapter);
            getData();
            // Registered in the shared static activity list only if nothing above threw.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void getData() {
        // Same query shape as the fans screen: the signed-in id is sent as both mId and myId, with
        // one page of up to 10000 rows, but the request goes to a different endpoint.
        String url = "http://api.example/MobileAccount/GetTaGzList?mId=" + MyApplication.getMyUserInfo().getId() + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=1&rows=10000";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // Reads getAttentionList rather than getFsList. A null value or a failed request
                // leaves the list empty.
                List<AttentionList> attenList = response.getData().getAttentionList();
                if (attenList != null) {
                    list.addAll(attenList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
