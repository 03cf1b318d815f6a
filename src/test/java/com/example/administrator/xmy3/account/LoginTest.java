package com.example.administrator.xmy3.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AboutUsActivity;
import com.example.administrator.xmy3.activity.CodeDownActivity;
import com.example.administrator.xmy3.activity.DealActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyFansActivity;
import com.example.administrator.xmy3.activity.MyFocusActivity;
import com.example.administrator.xmy3.activity.PersonInfoActivity;
import com.example.administrator.xmy3.activity.PointDetailsActivity;
import com.example.administrator.xmy3.activity.SetActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyUrl;
import com.example.administrator.xmy3.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.squareup.okhttp.ConnectionPool;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import xmy3.standin.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: WeChat login, agreement, personal centre, check-in and points, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void weChatLoginFromTheMeTabKeepsTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_home);
        // While logged out, the home header's right icon opens the login screen.
        click(main, R.id.classRoom_iv_right);
        login(main, "o_test_login", "测试用户");
        assertEquals("测试用户", MyApplication.getMyUserInfo().getName());
        // The IM account name is "m_" followed by the server's user id.
        assertEquals("m_" + MyApplication.getMyUserInfo().getId(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aPlainSignInIsANewMemberWithNoCoinsAndNoAgency() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, BaseResp.ErrCode.ERR_OK);
        waitFor(MyApplication::getLoginState);
        int id = MyApplication.getMyUserInfo().getId();
        assertTrue(id > 3);
        // A delta of 0 makes this an exact match: a new member starts with no coins.
        assertEquals(0, MyApplication.getMyUserInfo().getPrice(), 0);
        String member = serverGet("MobileAccount/GetIsMember?mId=" + id);
        assertTrue(member, member.contains("\"code\":0") && member.contains("\"IsMember\":0"));
    }

    @Test
    public void cancelledOrRefusedSignInStaysLoggedOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign-in answer is static, so the finally block sets it back to ERR_OK even when an
        // assertion fails.
        try {
            signIn(main, BaseResp.ErrCode.ERR_USER_CANCEL);
            assertEquals("您取消了微信授权", toast());
            signIn(main, BaseResp.ErrCode.ERR_AUTH_DENIED);
            assertEquals("您拒绝了微信授权", toast());
        } finally {
            SignInStandIn.setAnswer(BaseResp.ErrCode.ERR_OK);
        }
        // Any late call is let settle before the logged-out state is checked.
        idle(300);
        assertFalse(MyApplication.getLoginState());
    }

    @Test
    public void signInWhileTheServerCannotBeReachedFailsAndStaysLoggedOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline(() -> {
            signIn(main, BaseResp.ErrCode.ERR_OK);
            waitFor(() -> "登录失败，请重试".equals(toast()));
        });
        assertFalse(MyApplication.getLoginState());
    }

    @Test
    public void anAbandonedOrFailedSignInCanBeTriedAgainOnTheSameScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.classRoom_iv_right);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // WeChat's screen is left without signing in, and the user comes back to the login screen
        SignInStandIn.setAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        try {
            click(login.get(), R.id.login_btn);
            next(login.get(), WXEntryActivity.class);
        } finally {
            SignInStandIn.setAnswer(BaseResp.ErrCode.ERR_OK);
        }
        // This mimics the user coming back from WeChat's screen to the same login screen.
        login.pause().stop().restart().resume();
        // WeChat (https) answers, the app's server (http) cannot be reached
        System.setProperty("http.proxyPort", "1");
        // Kept connections are dropped so no earlier one still reaches the server.
        ConnectionPool.getDefault().evictAll();
        try {
            click(login.get(), R.id.login_btn);
            next(login.get(), WXEntryActivity.class);
            waitFor(() -> "登录失败，请重试".equals(toast()));
        } finally {
            // This puts the whole proxy back, including the http port changed above.
            Server.useAsProxy(server.port());
        }
        // The third try on the same screen must now succeed, so the earlier failures left no state
        // blocking it.
        click(login.get(), R.id.login_btn);
        next(login.get(), WXEntryActivity.class);
        waitFor(login.get()::isFinishing);
        assertTrue(MyApplication.getLoginState());
    }

    @Test
    public void accountConflictReopensTheLoginScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the IM's conflict notice opens: the login screen with type = true.
        main.startActivity(new Intent(main, LoginActivity.class).putExtra("type", true));
        login(main, "o_account_conflict", "别处登录");
        // The conflict dialog shows once login completes on a screen opened with type = true.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号在别处登录！", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void agreementOpensFromTheLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.classRoom_iv_right);
        assertEquals("请登录", toast());
        // The agreement link on the login screen opens DealActivity.
        DealActivity deal = open(next(main, LoginActivity.class), R.id.login_tv, DealActivity.class);
        assertEquals(deal.getString(R.string.deal_text), text(deal, R.id.tv_deal_text));
    }

    @Test
    public void personalCentreShowsTheUserAndOpensItsRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity me = personalCentre(main, "o_account_me", "个人中心").get();
        assertEquals("0", text(me, R.id.tv_me_facus_num));
        assertEquals("0", text(me, R.id.tv_me_fans_num));
        assertEquals("0", text(me, R.id.tv_comment_num));
        click(me, R.id.iv_me_protrait);
        Intent big = shadowOf(me).getNextStartedActivity();
        assertEquals(EaseShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        // The big picture shown is the user's own avatar address.
        assertEquals(MyApplication.getMyUserInfo().getImg(), big.getStringExtra("remotepath"));
        click(me, R.id.rl_me_focus);
        assertEquals(MyFocusActivity.class.getName(), started(me));
        // The me tab of the main screen offers the same rows as the personal centre.
        click(main, R.id.main_tab_me);
        click(main, R.id.rl_me_fans);
        assertEquals(MyFansActivity.class.getName(), started(main));
    }

    @Test
    public void dailyCheckInOnceADayShowsInPointDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity me = personalCentre(main, "o_account_sign", "签到用户").get();
        click(me, R.id.iv_me_sign);
        // The check-in dialog's content arrives with the server's answer, so the wait is for its
        // points view and not just the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_points) != null);
        assertEquals("5积分", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_points)));
        click(me, R.id.iv_me_sign);
        // A second check-in on the same day is refused with a toast and gives no points.
        assertEquals("今天已经签到了哦，明天再签吧~", toast());
        PointDetailsActivity points = open(me, R.id.ll_me_stars, PointDetailsActivity.class);
        ListView list = (ListView) points.findViewById(R.id.lv_points_details);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so this checks the data rather than the
        // on-screen layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("每日签到", text(row.findViewById(R.id.tv_point_details_title)));
        assertEquals("+5", text(row.findViewById(R.id.tv_point_details_item_point)));
    }

    @Test
    public void settingsKeepTheNoticeOpenTheirScreensAndLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MeActivity> me = personalCentre(main, "o_account_set", "设置用户");
        // The notice box is toggled in one SetActivity. A new SetActivity then shows it unchecked,
        // so the choice was saved.
        click(open(me.get(), R.id.rl_me_set, SetActivity.class), R.id.cb_set_notice);
        SetActivity set = open(me.get(), R.id.rl_me_set, SetActivity.class);
        assertFalse(((CheckBox) set.findViewById(R.id.cb_set_notice)).isChecked());
        AboutUsActivity about = open(set, R.id.tv_set_about_us, AboutUsActivity.class);
        assertEquals(MyUrl.aboutUs, shadowOf((WebView) about.findViewById(R.id.wv_about_us)).getLastLoadedUrl());
        assertEquals("个人信息", text(open(set, R.id.tv_set_person_info, PersonInfoActivity.class), R.id.tv_title_name));
        assertEquals("扫码下载", text(open(set, R.id.tv_set_code_down, CodeDownActivity.class), R.id.tv_title_name));
        click(set, R.id.tv_set_check_version);
        waitFor(() -> "已是最新版本".equals(toast()));
        // an older installed version is told of the newer one and where to download it
        shadowOf(set.getPackageManager()).getInternalMutablePackageInfo(set.getPackageName()).versionName = "0.9";
        click(set, R.id.tv_set_check_version);
        waitFor(() -> "发现新版本1.0，请下载：http://server.example/Content/app/xmy3.apk".equals(toast()));

        click(set, R.id.tv_set_logout);
        assertTrue(set.isFinishing());
        assertFalse(MyApplication.getLoginState());
        assertNull(EMClient.getInstance().getCurrentUser());
        // After logout, the personal centre sends the user to the login screen when it resumes.
        me.pause().resume();
        assertEquals(LoginActivity.class.getName(), started(me.get()));
        click(main, R.id.classRoom_iv_right);
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void birthdayPickerDaysFollowTheChosenMonth() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MeActivity> me = personalCentre(main, "o_account_birthday", "选生日");
        PersonInfoActivity info = open(open(me.get(), R.id.rl_me_set, SetActivity.class), R.id.tv_set_person_info, PersonInfoActivity.class);
        click(info, R.id.rl_person_info_age);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker year = dialog.findViewById(R.id.year), month = dialog.findViewById(R.id.month), day = dialog.findViewById(R.id.day);
        // The day is set to its maximum first, so the later month changes have to lower it.
        pick(day, day.getMaxValue());
        // Month 3 has 31 days.
        pick(month, 3);
        assertEquals(31, day.getMaxValue());
        pick(month, 2);
        // February's length depends on the year the picker shows, leap or not.
        int february = new GregorianCalendar(year.getValue(), Calendar.FEBRUARY, 1).getActualMaximum(Calendar.DATE);
        assertEquals(february, day.getMaxValue());
        // The chosen day is clamped down to February's last day.
        assertEquals(february, day.getValue());
    }

    /** Drags the wheel a row at a time, as a finger does (up for a higher value), until it shows the value. */
    private static void pick(NumberPicker picker, int value) {
        shadowOf(Looper.getMainLooper()).idle();
        // Moving one pixel past the touch slop makes the wheel treat the move as a drag.
        float slop = ViewConfiguration.get(picker.getContext()).getScaledTouchSlop() + 1;
        // row is a third of the picker's height, so each drag moves the wheel by about one row.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 3f;
        // The loop is capped at 60 drags, so a wheel that never reaches the value fails at the
        // assert.
        for (int i = 0; i < 60 && picker.getValue() != value; i++) {
            // Dragging up (negative d) raises the value.
            float d = picker.getValue() < value ? -1 : 1;
            long t = SystemClock.uptimeMillis();
            float[] ys = {y, y + d * slop, y + d * (slop + row), y + d * (slop + row), y + d * (slop + row)};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            // The finger rests 480 ms at the same spot before lifting, so the wheel sees no
            // velocity and does not fling past a row.
            long[] times = {0, 10, 20, 500, 520};
            for (int k = 0; k < actions.length; k++) {
                MotionEvent event = MotionEvent.obtain(t, t + times[k], actions[k], x, ys[k], 0);
                picker.dispatchTouchEvent(event);
                event.recycle();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(value, picker.getValue());
    }

    /** Tries the WeChat sign-in from the home tab's header, the stand-in answering with the given code. */
    private static void signIn(MainActivity main, int answer) {
        SignInStandIn.setAnswer(answer);
        click(main, R.id.classRoom_iv_right);
        LoginActivity login = next(main, LoginActivity.class);
        click(login, R.id.login_btn);
        next(login, WXEntryActivity.class);
    }

    /** Logs a new user in from the home tab's header, then opens the personal centre there. */
    private static ActivityController<MeActivity> personalCentre(MainActivity main, String openid, String name)
            throws Exception {
        click(main, R.id.classRoom_iv_right);
        login(main, openid, name);
        // Once logged in, the same header icon opens the personal centre instead of the login
        // screen.
        click(main, R.id.classRoom_iv_right);
        ActivityController<MeActivity> me = Robolectric.buildActivity(MeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The wait lasts until the server's profile answer fills in the name.
        waitFor(() -> name.equals(text(me.get(), R.id.tv_me_name)));
        return me;
    }

    /** Clicks the view and returns the screen it opened. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
