/*
 * Shows the user's chat contacts, minus blocked ones, as a searchable list with swipe actions to
 * block or delete. getContacts reads the contact and block lists from the chat SDK on a background
 * thread and posts the ids to handler, which asks the member service for details and refills both
 * all (the full set) and friendBeanList (the rows the adapter shows). Search copies matching
 * entries from all into friendBeanList, and emptying the search box restores the full set. Block
 * and delete run on worker threads and report back to handler with message codes 1, 2 and 3.
 * onResume and onRefresh start new loads.
 */
package com.example.administrator.xmy3.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.BlackActivity;
import com.example.administrator.xmy3.activity.ChatActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NewFriendsActivity;
import com.example.administrator.xmy3.adapter.FriendsAdapter;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends Fragment {
    private FriendsAdapter friendsAdapter;
    /**
     * The very list the adapter was given, so it is only cleared and refilled, never replaced;
     * positions from row clicks and swipes index into it.
     */
    private List<MemberBean> friendBeanList;
    @InjectView(R.id.friend_et_search)
    EditText friendEtSearch;
    @InjectView(R.id.friend_tv_newFriend)
    TextView friendTvNewFriend;
    @InjectView(R.id.friend_tv_blackList)
    TextView friendTvBlackList;
    @InjectView(R.id.friends_lv)
    SwipeMenuListView friendsLv;
    @InjectView(R.id.friends_ib_more)
    ImageView friendsIbMore;
    @InjectView(R.id.friend_tv_search)
    TextView friendTvSearch;
    @InjectView(R.id.friend_tv_notice)
    TextView friendTvNotice;
    /**
     * Set when leaving for the new-friend or blacklist screen; onRefresh acts on it once and then
     * clears it.
     */
    private boolean canRefresh;
    /**
     * Full contact set from the last member reply; search results are copied out of it, so
     * filtering never loses contacts.
     */
    private List<MemberBean> all = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.friend, null);
        ButterKnife.inject(this, view);
        // The whole setup is wrapped, so any exception is swallowed and the view is still
        // returned, possibly with listeners missing.
        try {
            friendBeanList = new ArrayList<>();
            friendsAdapter = new FriendsAdapter(getActivity(), friendBeanList);
            // Only starts a background load; rows arrive later through handler, after the adapter
            // below is attached.
            getContacts();
            friendsLv.setAdapter(friendsAdapter);
            setUpSwipeMenu();
            friendsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    Bundle b = new Bundle();
                    // Chat user names are the member id with an m_ prefix, the same form used for
                    // blocking and deleting; the stored notice state is passed as voice.
                    b.putString("user", "m_" + friendBeanList.get(i).getId());
                    b.putBoolean("voice", MyApplication.getNoticeState());
                    MyTools.goToActivity(getActivity(), ChatActivity.class, b);
                }


            });
            friendEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Only an emptied box is handled here, by copying all back into
                    // friendBeanList; typed text does not filter until the search button is
                    // pressed.
                    if (TextUtils.isEmpty(friendEtSearch.getText().toString())) {
                        friendBeanList.clear();
                        for (int j = 0; j < all.size(); j++) {
                            friendBeanList.add(all.get(j));
                        }
                        friendsAdapter.notifyDataSetChanged();
                    }

                }
            });
            setImage();
            showNotice();
        } catch (Exception e) {

        }

        return view;
    }


    /**
     * Called on create and on every resume, so the badge follows the stored application string.
     */
    public void showNotice() {
        String userS = MyApplication.getNewFriendApply();
        if (!userS.equals("")) {
            // The first ; is removed before splitting, so for example ;12;34 becomes 12;34 and
            // shows a count of 2.
            String[] users = userS.replaceFirst(";", "").split(";");
            friendTvNotice.setText(users.length + "");
            friendTvNotice.setVisibility(View.VISIBLE);
        } else {
            friendTvNotice.setVisibility(View.GONE);
        }


    }


    /**
     * Bound to the looper of the thread that creates the fragment, so worker threads post here and
     * list and UI changes happen on that thread. Code 1 means a block succeeded, 2 a failure, and
     * 3 a delete; any other code, including the default 0 of a plain Message, goes to the final
     * branch that loads member details.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MyTools.showToast(getActivity(), "加入黑名单成功");
                // The row is dropped by the position captured at swipe time; all keeps the contact
                // until the next load replaces it.
                friendBeanList.remove(msg.getData().getInt("position"));
                friendsAdapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                MyTools.showToast(getActivity(), "操作失败");
            } else if (msg.what == 3) {
                // After a delete the contacts are reloaded rather than one row removed, so both
                // all and friendBeanList lose the contact.
                getContacts();
                MyApplication.addAddNewUsers(0);
            } else {
                try {
                    // uId is the comma-joined id list built by getContacts, for example 12,34,
                    // with its trailing comma.
                    String url = "http://server.example/MobileAccount/GetMemberMsg?mIds=" + msg.getData().getString("uId");
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // When the member request fails, the chat client logs in again as m_
                            // plus the user's id; on success it loads groups and conversations and
                            // sets IMLoginState to true.
                            EMClient.getInstance().login("m_" + MyApplication.getMyUserInfo().getId(), "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
                                @Override
                                public void onSuccess() {
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                    Lib_StaticClass.IMLoginState = true;
                                    Log.d("main", "登录聊天服务器成功！");
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    Log.d("main", "登录聊天服务器失败！");
                                }
                            });
                        }

                        @Override
                        public void onResponse(RootBean response) {

                            // A null list means no contacts, so both lists are emptied and removed
                            // friends disappear; otherwise both are replaced with the reply and
                            // the users are passed to MyTools.saveUsers.
                            if (response.getData().getList() == null) {
                                all.clear();
                                friendBeanList.clear();
                                friendsAdapter.notifyDataSetChanged();
                            } else {
                                all.clear();
                                friendBeanList.clear();
                                all.addAll(response.getData().getList());
                                friendBeanList.addAll(response.getData().getList());
                                friendsAdapter.notifyDataSetChanged();
                                MyApplication.addAddNewUsers(0);
                                MyTools.saveUsers(response.getData().getList());
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Each call starts its own thread for the SDK server reads, so overlapping calls may each post
     * a result, and the last reply handled wins.
     */
    public void getContacts() {
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    List<String> list = EMClient.getInstance().contactManager().getBlackListFromServer();
                    // Builds ids such as 12,34, from names m_12 and m_34 by splitting each name at
                    // _ and keeping the second part, skipping names also on the block list; with
                    // no contacts u_id stays empty.
                    String u_id = "";
                    if (usernames.size() > 0) {
                        for (int i = 0; i < usernames.size(); i++) {
                            if (!list.contains(usernames.get(i)))
                                u_id += usernames.get(i).split("_")[1] + ",";
                        }
                    }
                    // what is left at 0, which sends this message to handler's final branch.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("uId", u_id);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // A failure posts what 0 with no data, which reaches the same handler branch
                    // as a successful read.
                    handler.sendEmptyMessage(0);
                }
            }

        }.start();
    }

    /**
     * Handles the four views whose clicks are routed here by inject.
     */
    @OnClick({R.id.friends_ib_more, R.id.friend_tv_search, R.id.friend_tv_newFriend, R.id.friend_tv_blackList})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friends_ib_more:
                MyTools.goToActivity(getActivity(), MeActivity.class);
                break;
            case R.id.friend_tv_search:
                // The filter is a case-sensitive substring match on name over all, not over the
                // rows shown now; an empty box only shows a prompt.
                if (!TextUtils.isEmpty(friendEtSearch.getText().toString())) {
                    friendBeanList.clear();
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).getName().contains(friendEtSearch.getText().toString())) {
                            friendBeanList.add(all.get(i));
                        }

                    }
                    friendsAdapter.notifyDataSetChanged();
                } else {
                    MyTools.showToast(getActivity(), "请输入要搜索人姓名");
                }


                break;
            case R.id.friend_tv_newFriend:
                // Flags that contacts may change on the next screen, so onRefresh reloads once.
                canRefresh = true;
                MyTools.goToActivity(getActivity(), NewFriendsActivity.class);
                break;
            case R.id.friend_tv_blackList:
                canRefresh = true;
                MyTools.goToActivity(getActivity(), BlackActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            showNotice();
            // Reloads on every resume, so returning from another screen refreshes the list even
            // without onRefresh.
            getContacts();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Every row gets two items of width 300 in a fixed order, block at index 0 and delete at index
     * 1, and onMenuItemClick relies on that order.
     */
    private void setUpSwipeMenu() {
        try {
            // create a MenuCreator
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem blacklistItem = new SwipeMenuItem(
                            getActivity());
                    blacklistItem.setBackground(new ColorDrawable(Color.rgb(0x35,
                            0x98, 0xDB)));
                    blacklistItem.setWidth(300);
                    blacklistItem.setTitle("加入黑名单");
                    blacklistItem.setTitleSize(14);
                    blacklistItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(blacklistItem);
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getActivity());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0x35,
                            0x98, 0xDB)));
                    deleteItem.setWidth(300);
                    deleteItem.setTitle("删除好友");
                    deleteItem.setTitleSize(14);
                    deleteItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(deleteItem);
                }
            };
            friendsLv.setMenuCreator(creator);
            friendsLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        // Runs on a worker thread because the SDK call goes to the
                                        // server; the position is sent back so handler can drop
                                        // that row.
                                        EMClient.getInstance().contactManager().addUserToBlackList("m_" + friendBeanList.get(position).getId(), true);
                                        Message message = new Message();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("position", position);
                                        message.setData(bundle);
                                        message.what = 1;
                                        handler.sendMessage(message);
                                    } catch (Exception e) {
                                        handler.sendEmptyMessage(2);
                                    }

                                }
                            }.start();
                            break;
                        case 1:
                            // Deletion needs confirmation: only the positive button starts the
                            // worker thread, and the negative one just closes the dialog.
                            new AlertDialog.Builder(getActivity()).setMessage("确定要删除好友？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        EMClient.getInstance().contactManager().deleteContact("m_" + friendBeanList.get(position).getId());
                                                        Message message = new Message();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putInt("position", position);
                                                        message.setData(bundle);
                                                        // Code 3 makes handler reload the contacts from the
                                                        // server instead of dropping one row.
                                                        message.what = 3;
                                                        handler.sendMessage(message);
                                                    } catch (Exception e) {
                                                        handler.sendEmptyMessage(2);
                                                    }

                                                }
                                            }.start();

                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();

                            break;
                    }
                    return;
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Reloads only when canRefresh was set by a visit to the new-friend or blacklist screen, then
     * clears the flag, so repeated calls do nothing until the next visit.
     */
    public void onRefresh() {
        if (canRefresh) {
            canRefresh = !canRefresh;
            getContacts();
        }
    }

    /**
     * The user's avatar is loaded into the more button only while logged in; otherwise the button
     * is left as it is.
     */
    public void setImage() {
        if (MyApplication.getLoginState()) {
            Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(friendsIbMore);
        }
    }

}
