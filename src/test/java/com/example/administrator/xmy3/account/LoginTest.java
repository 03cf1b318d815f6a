package com.example.administrator.xmy3.account;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void weChatLoginFromTheMeTabKeepsTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(0);
        click(main, R.id.classRoom_iv_right);
        login(main, "o_test_login", "测试用户");
        assertEquals("测试用户", MyApplication.getMyUserInfo().getName());
    }
}
