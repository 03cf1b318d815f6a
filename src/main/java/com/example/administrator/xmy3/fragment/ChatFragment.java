/*
 * Shows a chat screen whose body switches between an EaseConversationListFragment and a
 * FriendsFragment held as children in one container. A header holds weather text, two tab titles
 * and an avatar button. onCreateView adds both children once, showing the conversation list and
 * hiding the friends list; the title clicks swap their visibility and recolour the titles through
 * changeColor. loadConversationList builds a comma-separated id list from the conversation user
 * names and passes it to getUserInfo. When getUserInfo gets a reply, both children reload and any
 * returned users are stored.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.ChatActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.squareup.okhttp.Request;

import java.util.List;

public class ChatFragment extends Fragment {

    /*会话列表页面*/
    private EaseConversationListFragment conversationListFragment;
    /**
     * The second child: hidden at start and shown by the book title.
     */
    private FriendsFragment contactListFragment;
    @InjectView(R.id.chatFragment_tv_left)
    TextView chatFragmentTvLeft;
    @InjectView(R.id.chatFragment_tv_msg)
    TextView chatFragmentTvMsg;
    @InjectView(R.id.chatFragment_tv_book)
    TextView chatFragmentTvBook;
    @InjectView(R.id.chatFragment_iv_right)
    ImageView chatFragmentIvRight;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout params are not resolved against a parent.
        View view = inflater.inflate(R.layout.chatfragment, null);

        // 绑定控件
        ButterKnife.inject(this, view);

        try {
            /* 好友列表页面 */

            contactListFragment = new FriendsFragment();

            /*会话列表页面*/
            conversationListFragment = new EaseConversationListFragment();
            //设置item点击事件
            conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
                @Override
                public void onListItemClicked(EMConversation conversation) {
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("user", conversation.getUserName()));
                }

            });
            // Hides the library fragment's own title bar, so only this fragment's header shows.
            conversationListFragment.hideTitleBar();
        } catch (Exception e) {

        }


        // 将fragment 加入
        getChildFragmentManager().beginTransaction().add(R.id.chatFragment_ly, conversationListFragment)
                .add(R.id.chatFragment_ly, contactListFragment).hide(contactListFragment).show(conversationListFragment).commit();

        setWeather();


        if (MyApplication.getLoginState()) {
            Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(chatFragmentIvRight);
        }


        return view;
    }

    /**
     * Reset to empty on each loadConversationList call, so ids from earlier calls do not pile up.
     */
    private String uIds = "";

    public void loadConversationList() {
        try {
            uIds = "";
            List<EMConversation> list = conversationListFragment.getList();
            for (EMConversation emCs : list) {
                // Takes the second underscore-separated part of each user name; for example,
                // "u_12" and "u_7" give "12,7," with a trailing comma. A name without that part
                // throws, the catch below takes it, and getUserInfo is skipped.
                uIds += emCs.getUserName().split("_")[1] + ",";
            }
            getUserInfo();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setImage();

        // Re-reads the conversation list each time the fragment returns to the foreground.
        refresh(); //重新刷新列表
    }

    public void setImage() {
        if (MyApplication.getLoginState()) {
            Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(chatFragmentIvRight);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销控件
        ButterKnife.reset(this);
    }


    @OnClick({R.id.chatFragment_iv_right, R.id.chatFragment_tv_left, R.id.chatFragment_tv_msg, R.id.chatFragment_tv_book})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chatFragment_iv_right:
                if (MyApplication.getLoginState()) {
                    MyTools.goToActivity(getActivity(), MeActivity.class);
                } else {
                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.chatFragment_tv_left:
                MyTools.goToActivity(getActivity(), NearByMapActivity.class);
                break;
            case R.id.chatFragment_tv_msg:
                try {
                    // Tab 0 shows conversations; changeColor must use the same index mapping.
                    getChildFragmentManager().beginTransaction().hide(contactListFragment).show(conversationListFragment).commit();
                    changeColor(0);
                } catch (Exception e) {

                }
                break;
            case R.id.chatFragment_tv_book:
                try {
                    // Mirror of the msg case: tab 1 shows the contacts and colours the book title
                    // blue.
                    getChildFragmentManager().beginTransaction().hide(conversationListFragment).show(contactListFragment).commit();
                    changeColor(1);
                } catch (Exception e) {

                }
                break;
        }
    }

    public void setWeather() {
        chatFragmentTvLeft.setText(MyApplication.getWeather());
    }

    /*
* 得到好友列表信息
* */
    private void getUserInfo() {
        try {
            // uIds is appended without URL encoding, trailing comma included.
            String url = "http://app.example/MobileAccount/GetMemberMsg" + "?mIds=" + uIds;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            MyTools.showToast(getActivity(), "好友信息获取失败，请重试");
                        }

                        @Override
                        public void onResponse(RootBean rootBean) {
                            try {
                                // Both branches reload the conversation view and the contacts;
                                // only a non-null list is saved through MyTools.saveUsers.
                                if (rootBean.getData().getList() == null) {
                                    conversationListFragment.setUpView1();
                                    contactListFragment.getContacts();
                                } else {
                                    conversationListFragment.setUpView1();
                                    contactListFragment.getContacts();
                                    MyTools.saveUsers(rootBean.getData().getList());
                                }
                            } catch (Exception e) {

                            }
                        }
                    }

            );
        } catch (Exception e) {

        }
    }

    /**
     * Any index other than 0 counts as tab 1. Index 0 gives msg color_blue and book color_333; any
     * other index gives the reverse.
     */
    private void changeColor(int index) {
        if (index == 0) {
            chatFragmentTvMsg.setTextColor(getResources().getColor(R.color.color_blue));
            chatFragmentTvBook.setTextColor(getResources().getColor(R.color.color_333));
        } else {
            chatFragmentTvMsg.setTextColor(getResources().getColor(R.color.color_333));
            chatFragmentTvBook.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    /*
 * 刷新消息
 */
    public void refresh() {
        try {
            // The null check covers calls made before onCreateView creates the list, and any
            // exception from the refresh is caught with nothing done.
            if (null != conversationListFragment) {
                conversationListFragment.refresh();
            }
        } catch (Exception e) {

        }
    }

    /*
* 通讯录显示提醒
*/
    public void showNotice() {
        try {
            // Forwards to the friends list, which is still null before onCreateView runs.
            if (null != contactListFragment) {
                contactListFragment.showNotice();
            }
        } catch (Exception e) {

        }
    }
}
