/*
 * Lists pending friend requests and lets the user accept them. The stored applications are parsed
 * into member ids, and those members' details are fetched into the list shown by
 * NewFriendsAdapter. addFriend accepts an invitation through the Hyphenate client on a background
 * thread. On success it removes the row on the UI thread and drops the stored application. The
 * handler then reports the outcome and refreshes the adapter. setLayoutView and setTitle return
 * this screen's layout id and title.
 */
package com.example.administrator.xmy3.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.NewFriendsAdapter;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示没有添加成功的好友
 */

public class NewFriendsActivity extends BaseActivity {

    @InjectView(R.id.newFriend_lv)
    ListView newFriendLv;
    private NewFriendsAdapter adapter;
    /**
     * Shared with the adapter: the fetch appends rows to it, and a successful accept removes a
     * row.
     */
    private List<MemberBean> list = new ArrayList<>();
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there. what 0
     * means the invite was accepted and 1 means it failed. The adapter is refreshed either way.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showToast("添加成功");
            } else {
                showToast("添加失败，请重试");
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newFriendLv must be injected before the adapter is attached to it below.
        ButterKnife.inject(this);
        try {
            adapter = new NewFriendsAdapter(this, list, 0);
            newFriendLv.setAdapter(adapter);
            getData();//获取好友的信息

        } catch (Exception e) {
        }
    }

    @Override
    public int setLayoutView() {
        return R.layout.newfriend;
    }

    @Override
    public String setTitle() {
        return "新的好友";
    }

    private void getData() {
        // The stored value is a ';'-separated string with a ';' before the first entry. Each entry
        // holds an '_' followed by the member id.
        String userS = MyApplication.getNewFriendApply();
        // An empty string means there are no pending requests, so nothing is fetched and the list
        // stays empty.
        if (!userS.equals("")) {
            // Example: ";a_12;b_34" loses its first ';' and splits into ["a_12", "b_34"]. The loop
            // then builds "12,34,", trailing comma included, and sends it as mIds.
            String[] users = userS.replaceFirst(";", "").split(";");
            String commit_userS = "";
            for (int i = 0; i < users.length; i++) {
                commit_userS += users[i].split("_")[1] + ",";
            }
            Log.e("safasafaf", "getData: " + commit_userS);
            String url = "http://server.example/MobileAccount/GetMemberMsg?mIds=" + commit_userS;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(NewFriendsActivity.this, "连接服务器失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // Appends the fetched members in the order the server returns them.
                    list.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            });
            Lib_StaticClass.activities.add(this);
        }
    }

    //同意添加好友，传下位置
    public void addFriend(final String name, final int position) {
        // The member is captured before the thread starts, so the removal targets this object even
        // if positions shift in the meantime.
        final MemberBean member = list.get(position);
        new Thread() {
            @Override
            public void run() {
                try {
                    // This is a blocking network call, which is why it runs on a background
                    // thread. Any exception skips the removal and reports failure through message
                    // 1.
                    EMClient.getInstance().contactManager().acceptInvitation(name);
                    // The row tapped is removed on the main thread, where the adapter reads the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.remove(member);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // This runs with the accepted name only after acceptInvitation has succeeded.
                    MyApplication.removeNewFriendApply(name);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    handler.sendEmptyMessage(1);
                }

            }
        }.start();
    }
}
