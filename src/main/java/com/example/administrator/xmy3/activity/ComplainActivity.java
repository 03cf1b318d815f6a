/*
 * Shows a screen where the user picks one complaint reason from a fixed list and submits it
 * against the member whose id arrived in the intent extra "mId". onCreate builds one ComplainBean
 * per reason, preselects the first one and binds the list to a grid. Tapping a grid cell moves the
 * single selection and records its position in index. The confirm button's onClick calls complain,
 * which sends the user id, mId and the selected reason name in a GET request and closes the screen
 * when the reply code is 0.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.ComplainAdapter;
import com.example.administrator.xmy3.bean.ComplainBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends Activity {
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
    @InjectView(R.id.gv_complain)
    GridView gvComplain;
    @InjectView(R.id.tv_complain_ok)
    TextView tvComplainOk;

    /**
     * Reasons in display order: grid position i shows strs[i], and the chosen entry's name becomes
     * the complaint content.
     */
    private String[] strs = new String[]{"抄袭", "老赖", "色情暴力", "欺诈", "发布虚假扇动消息"};
    private List<ComplainBean> list;
    private ComplainAdapter adapter;
    /**
     * mId is the member being reported and stays 0 when the extra is missing. index is the
     * selected reason's position and starts at 0 to match the preselected first item.
     */
    private int mId = 0, index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("投诉");
            mId = getIntent().getIntExtra("mId", 0);
            list = new ArrayList<ComplainBean>();
            for (int i = 0; i < strs.length; i++) {
                list.add(new ComplainBean(strs[i]));
            }
            // The first reason is preselected, so submitting without a tap sends strs[0]; this
            // agrees with index starting at 0.
            list.get(0).setSelect(true);
            adapter = new ComplainAdapter(list, ComplainActivity.this);
            gvComplain.setAdapter(adapter);

            gvComplain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Keeps exactly one item selected. For example, tapping position 2 sets index
                    // to 2, marks item 2 and clears the other four.
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            index = i;
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    // Redraws the grid so the new selection state becomes visible.
                    adapter.notifyDataSetChanged();
                }
            });
            // Registers this activity in the shared static activities collection.
            Lib_StaticClass.activities.add(ComplainActivity.this);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_complain_ok, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complain_ok:
                try {
                // Any exception thrown while building or sending the request is caught here, so
                // the screen stays open and shows nothing.
                complain();
            } catch (Exception e) {
            }
                break;
        }
    }

    /*
    投诉
     */
    private void complain() {
        // The query carries the logged-in user's id, the reported member id mId, and the name of
        // the reason at index.
        String url = "http://service.example/XmyGg/Complaint?miD=" + MyApplication.getMyUserInfo().getId() + "&B_mid=" + mId + "&content=" + list.get(index).getName();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // Only code 0 counts as success, which shows a toast and closes the screen. Any
                // other code leaves the screen open without feedback.
                if (response.getCode() == 0) {
                    MyTools.showToast(ComplainActivity.this, "投诉成功");
                    finish();
                }
            }
        });
    }
}
