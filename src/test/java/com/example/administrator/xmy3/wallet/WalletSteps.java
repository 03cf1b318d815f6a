package com.example.administrator.xmy3.wallet;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the wallet and agency tests (no tests here). */
public abstract class WalletSteps extends AppTest {

    @After
    public void unpaid() {
        // The paid flag is static, so it goes back to false after each test; otherwise a later
        // recharge would be paid without setting it.
        PayStandIn.setPaid(false);
    }

    /** The home tab with the WeChat account logged in through its personal-centre button. */
    protected static MainActivity home(String openid, String name) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_home);
        // Tapping the personal-centre button while logged out is what brings up the login.
        click(main, R.id.classRoom_iv_right);
        login(main, openid, name);
        return main;
    }

    /** Opens the personal centre from the home tab; waits for the profile and member state. */
    protected static MeActivity me(MainActivity main) throws Exception {
        click(main, R.id.classRoom_iv_right);
        MeActivity me = next(main, MeActivity.class);
        waitFor(() -> text(me, R.id.tv_me_name).equals(MyApplication.getMyUserInfo().getName()));
        // The member state arrives after the name, so a short idle lets it land before the caller
        // reads it.
        idle(200);
        return me;
    }

    /** Opens the wallet from the personal centre; waits for the balance. */
    protected static MyWalletActivity wallet(MeActivity me) throws Exception {
        click(me, R.id.rl_me_wallet);
        MyWalletActivity wallet = next(me, MyWalletActivity.class);
        // The wallet shows the balance rounded to a whole number, e.g. 12.6 shows "13" and 12.4
        // shows "12".
        waitFor(() -> text(wallet, R.id.tv_my_wallet_balance)
                .equals(String.valueOf(Math.round(backend().balance(MyApplication.getMyUserInfo().getId())))));
        return wallet;
    }

    /** On the SetPsdActivity the screen opened: the password twice, then commit. */
    protected static SetPsdActivity setPsd(Activity from, String psd) throws Exception {
        SetPsdActivity set = next(from, SetPsdActivity.class);
        type(set, R.id.et_set_psd, psd);
        type(set, R.id.et_set_psd_again, psd);
        click(set, R.id.tv_set_psd_commit);
        // The screen finishes once the password is committed, which marks the commit as done.
        waitFor(set::isFinishing);
        return set;
    }

    /** WeChat's answer, on WXPayEntryActivity, to the payment the screen handed to WXPay. */
    protected static void payAnswer(Activity from) throws Exception {
        // Waits until the screen has started the payment, so there is a started activity for next
        // to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        next(from, WXPayEntryActivity.class);
        idle(300);
    }

    /** Clears the pay-password keypad (KeyboardView) that is showing, types the digits, confirms. */
    protected static void keypad(String digits) throws Exception {
        keypad(digits, false);
    }

    /** As keypad(digits); with close, closes the keypad (×) at once as well, before the server answers. */
    protected static void keypad(String digits, boolean close) throws Exception {
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Six deletes empty the field, since a pay password is six digits and an earlier attempt
        // may have left some.
        for (int i = 0; i < 6; i++) {
            tap(panel, "删除");
        }
        for (char c : digits.toCharArray()) {
            tap(panel, String.valueOf(c));
        }
        tap(panel, "确定");
        if (close) {
            find(panel, "×").performClick(); // with no looper turn between: the answer is still on its way
        }
        idle(300);
    }


    /** Lays the view out on a phone-sized screen, as the next frame would. */
    protected static void layout(View view) {
        // Width is fixed at 1080 and height capped at 1920, so lists that make their rows only
        // during layout get rows to search.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Clicks the view under root that shows exactly this text. */
    protected static void tap(View root, String label) {
        View view = find(root, label);
        assertNotNull(label, view);
        tap(view);
    }

    protected static View find(View root, String label) {
        // Matches only a TextView (or subclass) whose whole text equals label; returns null when
        // none does.
        return find(root, v -> v instanceof TextView && label.equals(((TextView) v).getText().toString()));
    }

    /** The first EditText under root. */
    protected static EditText edit(View root) {
        return (EditText) find(root, v -> v instanceof EditText);
    }

    /**
     * Depth-first, the root first and then children in order; the first view that passes wins,
     * null if none.
     */
    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
