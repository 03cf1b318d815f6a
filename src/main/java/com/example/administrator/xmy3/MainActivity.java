package com.example.administrator.xmy3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.xmy3.fragment.AskFragment;
import com.example.administrator.xmy3.fragment.ChatFragment;
import com.example.administrator.xmy3.fragment.HomeFragment;
import com.example.administrator.xmy3.fragment.MeFragment;
import com.example.administrator.xmy3.fragment.PostBarFragment;
import com.example.administrator.xmy3.fragment.VideoFragment;
import com.example.administrator.xmy3.utils.MyApplication;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

/**
 * 主页面：底部六个标签（首页、课堂、帖吧、问答、聊天、我的）
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The two arrays are parallel: TAB_IDS[i] is the tab for fragments[i]. Code below casts
     * fragments[0] to HomeFragment and fragments[4] to ChatFragment, so the order must stay as it
     * is.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_video, R.id.main_tab_post_bar,
            R.id.main_tab_ask, R.id.main_tab_chat, R.id.main_tab_me};
    private final Fragment[] fragments = {new HomeFragment(), new VideoFragment(), new PostBarFragment(),
            new AskFragment(), new ChatFragment(), new MeFragment()};
    /**
     * This is -1 until the first showTab. getCurrentFragment and onBackPressed index the array
     * with it, so they rely on onCreate having shown tab 0.
     */
    private int current = -1;
    /** 好友申请：记下申请人，聊天标签的通讯录显示提醒（聊天页会换掉它，回到主页时重新设置） */
    private final EMContactListener contactListener = new EMContactListener() {
        @Override
        public void onContactInvited(final String username, String reason) {
            // The shared apply list and the chat tab's notice are changed on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A name counts as already listed only with a ';' on both sides, so a name
                    // that is part of a longer one does not match.
                    if (!(MyApplication.getNewFriendApply() + ";").contains(";" + username + ";")) {
                        MyApplication.addNewFriendApply(username);
                    }
                    ((ChatFragment) fragments[4]).showNotice();
                }
            });
        }

        @Override
        public void onContactAdded(String username) {
        }

        @Override
        public void onContactDeleted(String username) {
        }

        @Override
        public void onContactAgreed(String username) {
        }

        @Override
        public void onContactRefused(String username) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 标签页每次新建：不恢复旧的标签 fragment，免得与新建的叠在一起
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
        // 定位一次：位置存为各标签标题栏左边的文字（首页马上显示，其余标签显示时取）
        AMapLocationClient locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() == 0) {
                    // Longitude comes before latitude, e.g. "120.15,30.28". A failed fix stores
                    // nothing and leaves the title text as it was.
                    MyApplication.addWeather(location.getLongitude() + "," + location.getLatitude());
                    ((HomeFragment) fragments[0]).setWeather();
                }
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().contactManager().setContactListener(contactListener);
    }

    @Override
    public void onClick(View v) {
        // There is no break; tab ids are distinct, so at most one index matches.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        if (index == current) {
            // 再点当前的帖吧、问答标签：列表回到顶部
            if (fragments[index] instanceof PostBarFragment) {
                ((PostBarFragment) fragments[index]).toTop();
            }
            if (fragments[index] instanceof AskFragment) {
                ((AskFragment) fragments[index]).toTop();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are added once and after that only hidden and shown, so each tab keeps its
        // state between switches.
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        // commitNow runs the change before returning, so the new tab's view exists at once.
        // onActivityResult reads that view right after showTab(4).
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
        if (fragments[index] instanceof VideoFragment) {
            ((VideoFragment) fragments[index]).setWeather();
        }
    }

    /**
     * Valid only after the first showTab; while current is -1 the index is out of range.
     */
    public Fragment getCurrentFragment() {
        return fragments[current];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 个人中心点“好友”返回：切到聊天标签的好友列表
        if (resultCode == 1 && data != null && data.getIntExtra("goToFriend", 0) == 1) {
            showTab(4);
            fragments[4].getView().findViewById(R.id.chatFragment_tv_book).performClick();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = fragments[current];
        // refreshToPreviousData returning false means the tab used the back press itself, so the
        // screen stays open.
        if (fragment instanceof PostBarFragment && !((PostBarFragment) fragment).refreshToPreviousData()) {
            return;
        }
        if (fragment instanceof AskFragment && !((AskFragment) fragment).refreshToPreviousData()) {
            return;
        }
        super.onBackPressed();
    }
}
