/*
 * Lists the user's chat contacts so one can be picked and handed back to the caller. A worker
 * thread fetches the contact usernames from the Hyphenate chat client and keeps the part after the
 * first underscore of each as an id. It posts the comma-joined ids to a main-thread handler, which
 * requests member details for them and replaces the list contents. Tapping a row returns that
 * member's name and id as the activity result and closes the screen.
 */
package com.example.administrator.xmy3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.FriendsAdapter;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity {
    @InjectView(R.id.myFriend_lv)
    ListView myFriendLv;
    /**
     * Backing list of the adapter. The item click indexes into it by position.
     */
    private List<MemberBean> friendBeanList;
    private FriendsAdapter friendsAdapter;

    private EaseUI easeUI;
    /**
     * Second copy of the fetched members, cleared and refilled together with friendBeanList.
     */
    private List<MemberBean> all = new ArrayList<>();

	/**
	 * Built in a field initializer, so it is bound to the thread constructing the activity.
	 * handleMessage therefore runs there and may touch the adapter, while the worker thread only
	 * posts messages to it.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Values 1 and 2 show blacklist toasts. Any other value, including the 0 from the
            // worker thread, requests member details.
            if (msg.what == 1) {
                MyTools.showToast(MyFriendActivity.this, "加入黑名单成功");
                friendsAdapter.notifyDataSetChanged();
            }  else if (msg.what == 2) {
                MyTools.showToast(MyFriendActivity.this, "加入黑名单失败");
            }else {
                // uId holds ids such as "12,34," with a trailing comma, and it is passed unchanged
                // as mIds.
                String url =  "http://api.example/MobileAccount/GetMemberMsg?mIds=" + msg.getData().getString("uId");
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        MyTools.showToast(MyFriendActivity.this, "好友信息获取失败，请重试");
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        // A null list keeps the current rows. A non-null one replaces both lists
                        // outright, so a repeat load does not duplicate rows, and the members are
                        // also passed to MyTools.saveUsers.
                        if (response.getData().getList() != null) {
                            all.clear();
                            friendBeanList.clear();
                            all.addAll(response.getData().getList());
                            friendBeanList.addAll(response.getData().getList());
                            friendsAdapter.notifyDataSetChanged();
                            MyTools.saveUsers(response.getData().getList());
                        }
                    }
                });
            }
        }
    };

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        try {
            // The list and adapter are created before the thread starts, because the handler
            // writes to both.
            friendBeanList = new ArrayList<>();
            friendsAdapter = new FriendsAdapter(this, friendBeanList);
            easeUI = EaseUI.getInstance();
            // The adapter is attached after the thread starts. Results reach the list only through
            // the handler, whose messages cannot be handled until onCreate returns, so this order
            // is harmless.
            getContacts();
            myFriendLv.setAdapter(friendsAdapter);
            myFriendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Puts the tapped row's name and id into the result intent with result code 0
                    // and closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("name", friendBeanList.get(i).getName());
                    intent.putExtra("id", friendBeanList.get(i).getId());
                    setResult(0, intent);
                    finish();
                }
            });
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    private void getContacts() {
		// The work runs on a worker thread and reports back only through the handler.
		new Thread() {
			@Override
			public void run() {
				try {
					// 获取好友
					List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
					String u_id = "";
					// Each username is split on "_" and element 1 is kept: for example, "user_12"
					// and "user_34" give "12,34,". A name without an underscore throws, and the
					// catch sends message 0 instead.
					if (usernames.size() > 0) {
						for (int i = 0; i < usernames.size(); i++) {
							u_id += usernames.get(i).split("_")[1] + ",";
						}
					}
					// A new Message keeps the default what of 0, so the handler takes the fetch
					// branch. An empty contact list still sends it, with an empty uId.
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("uId", u_id);
					message.setData(bundle);
					handler.sendMessage(message);
				} catch (Exception e) {
					// Any failure sends an empty message 0, which also reaches the handler's fetch
					// branch.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

    @Override
    public int setLayoutView() {
        // Layout resource id for this screen.
        return R.layout.myfriend;
    }

    /**
     * Title text for this screen.
     */
    @Override
    public String setTitle() {
        return "我的好友";
    }

}
