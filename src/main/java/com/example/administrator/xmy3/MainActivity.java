package com.example.administrator.xmy3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.administrator.xmy3.fragment.AskFragment;
import com.example.administrator.xmy3.fragment.ChatFragment;
import com.example.administrator.xmy3.fragment.HomeFragment;
import com.example.administrator.xmy3.fragment.MeFragment;
import com.example.administrator.xmy3.fragment.PostBarFragment;
import com.example.administrator.xmy3.fragment.VideoFragment;

/**
 * 主页面：底部六个标签（首页、课堂、帖吧、问答、聊天、我的）
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_video, R.id.main_tab_post_bar,
            R.id.main_tab_ask, R.id.main_tab_chat, R.id.main_tab_me};
    private final Fragment[] fragments = {new HomeFragment(), new VideoFragment(), new PostBarFragment(),
            new AskFragment(), new ChatFragment(), new MeFragment()};
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public void showTab(int index) {
        if (index == current) {
            // 再点当前的问答标签：列表回到顶部
            if (fragments[index] instanceof AskFragment) {
                ((AskFragment) fragments[index]).toTop();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.main_content, fragments[index]);
        }
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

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
        if (fragment instanceof PostBarFragment && !((PostBarFragment) fragment).refreshToPreviousData()) {
            return;
        }
        if (fragment instanceof AskFragment && !((AskFragment) fragment).refreshToPreviousData()) {
            return;
        }
        super.onBackPressed();
    }
}
