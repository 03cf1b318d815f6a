/*
 * Lists the signed-in user's fans in a single list, using the same layout as the follow screen.
 * onCreate sets the title and attaches an adapter over the activity's own list. It then starts an
 * asynchronous request, whose response appends the fan entries and refreshes the adapter. The back
 * image finishes the activity.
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

public class MyFansActivity extends Activity {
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
     * Shared with the adapter. The response appends to it rather than replacing it.
     */
    private List<AttentionList> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as MyFocusActivity; only the title text set below tells the two screens
        // apart.
        setContentView(R.layout.my_focus);
        ButterKnife.inject(this);
        try {
            // The title view exists only after the layout is set and inject has run, which is why
            // this comes after those two calls.
            tvTitleName.setText("我的粉丝");
            adapter = new HisFocusAdapter(this, list);
            lvMyFocus.setAdapter(adapter);
            getData();
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void getData() {
        // The signed-in user's id is passed as both mId and myId. rows=10000 on page 1 fetches the
        // whole list in one request.
        String url = "http://api.example/MobileAccount/GetTaFsList?mId=" + MyApplication.getMyUserInfo().getId() + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=1&rows=10000";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // Reads the fan list of the response. A null list leaves the screen empty, and a
                // failed request does the same, since onError does nothing.
                List<AttentionList> attenList = response.getData().getFsList();
                if (attenList != null) {
                    list.addAll(attenList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
