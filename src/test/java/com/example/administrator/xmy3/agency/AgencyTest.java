package com.example.administrator.xmy3.agency;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.JoinAgencyActivity;
import com.example.administrator.xmy3.activity.JoinAgencyProgressActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyIncomeActivity;
import com.example.administrator.xmy3.activity.MyInvitedCodeActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.WithdrawPriceActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.wallet.WalletSteps;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Seeded accounts are picked by the first argument of home(); the second is the display name. The
 * Me, wallet and payment steps come from WalletSteps.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTest extends WalletSteps {

    @Test
    public void anAgentIsMadeOnlyByAPaidOrderAndIsToldSoWhenTryingAgain() throws Exception {
        MainActivity main = home("o_agency_new", "新代理");
        MeActivity me = me(main);
        click(me, R.id.rl_become_agency);
        // The invite-code dialog opens only once the row is tapped, so the code has to be typed
        // after the click.
        inviteCode("A00002");
        payAnswer(me);
        // PayStandIn has not been set paid yet, so this round ends with the cancel toast and no
        // membership.
        assertEquals("取消支付", toast());
        me = me(main);
        assertEquals(0, MyApplication.getIsMember());
        // The server must agree with the app, so a cancelled payment has left no member record
        // behind.
        assertTrue(serverGet("MobileAccount/GetIsMember?mId=" + MyApplication.getMyUserInfo().getId()).contains("\"IsMember\":0"));
        // This is set before the second tap so that this payment answer comes back paid.
        PayStandIn.setPaid(true);
        click(me, R.id.rl_become_agency);
        inviteCode("A00002");
        payAnswer(me);
        me = me(main);
        // Membership is refreshed after the payment answer arrives, so it is polled. 2 is the
        // value the repeated tap below treats as already being an agent.
        waitFor(() -> MyApplication.getIsMember() == 2);
        click(me, R.id.rl_become_agency);
        assertEquals("您已是代理，无需加入！", toast());
    }

    @Test
    public void anEmptyInviteCodeIsRefused() throws Exception {
        MeActivity me = me(home("o_agency_nocode", "无推荐码"));
        click(me, R.id.rl_become_agency);
        inviteCode("");
        // The empty code is refused before any payment starts.
        assertEquals("请填写上级推荐码", toast());
    }

    /** Types the code into the invite-code dialog that is showing, and confirms. */
    private static void inviteCode(String code) {
        // The latest dialog is the one the preceding tap opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        edit(dialog).setText(code);
        tap(dialog, "确定");
    }

    @Test
    public void agencyIsBoughtOnItsScreenAndThePartialOneShowsItsLevels() throws Exception {
        MainActivity main = home("o_agency_buy", "买代理");
        // nothing in the app opens this screen; it is declared, so an intent starts it
        main.startActivity(new Intent(main, JoinAgencyActivity.class));
        JoinAgencyActivity join = next(main, JoinAgencyActivity.class);
        waitFor(() -> text(join, R.id.join_agency_tv1).equals("¥99.00"));
        assertEquals("¥49.00 + 10个下线推客", text(join, R.id.join_agency_tv2));
        // This selects the 49 option, which carries the 10-downline condition, instead of the 99
        // one.
        click(join, R.id.join_agency_ll2);
        PayStandIn.setPaid(true);
        click(join, R.id.buyAgencyCommitTv);
        payAnswer(join);
        JoinAgencyProgressActivity levels = next(join, JoinAgencyProgressActivity.class);
        // The total matches the 10 downline of the chosen option, and none are finished yet.
        waitFor(() -> text(levels, R.id.totalNumTv).equals("10"));
        assertEquals("0", text(levels, R.id.finishNumTv));
        assertEquals("10", text(levels, R.id.unFinishNumTv));
        // The server records 49 as paid, not 99.
        assertTrue(serverGet("XmyGg/GetSzmx?type=2&mid=" + MyApplication.getMyUserInfo().getId()).contains("\"Price\":49"));
    }

    @Test
    public void myIncomeIsShownAndWithdrawingItRefreshesIt() throws Exception {
        MyIncomeActivity income = income();
        String before = text(income, R.id.tv_money);
        click(income, R.id.tv_withdraw);
        WithdrawPriceActivity withdraw = withdraw(income);
        type(withdraw, R.id.et_withdraw_money, "2");
        click(withdraw, R.id.tv_withdraw);
        // The keypad takes the pay password that income() set.
        keypad("123456");
        waitFor(withdraw::isFinishing);
        // The amount is reloaded after withdrawing, so the test waits for it to change before
        // comparing.
        waitFor(() -> !text(income, R.id.tv_money).equals(before));
        // Member 1 is the account home("o_standin_1") logs into, and the screen formats it with
        // ddf.
        assertEquals("¥" + PublicStaticDataUtil.ddf.format(backend().balance(1)), text(income, R.id.tv_money));
    }

    @Test
    public void incomeWithdrawalClosedOrConfirmedAgainBeforeThePasswordCheckWithdrawsOnce() throws Exception {
        MyIncomeActivity income = income();
        double balance = backend().balance(1);
        click(income, R.id.tv_withdraw);
        WithdrawPriceActivity withdraw = withdraw(income);
        type(withdraw, R.id.et_withdraw_money, "2");
        // the next tap lands before the check's answer: on the back key, on the close button, then on confirm again
        for (String second : new String[]{"back", "×", "确定"}) {
            // Each round opens a fresh keypad, so the latest dialog is this round's.
            click(withdraw, R.id.tv_withdraw);
            Dialog keypad = ShadowDialog.getLatestDialog();
            View panel = keypad.getWindow().getDecorView();
            for (char digit : "123456".toCharArray()) {
                tap(panel, String.valueOf(digit));
            }
            tap(panel, "确定");
            if (second.equals("back")) {
                keypad.onBackPressed();
            } else {
                find(panel, second).performClick();
            }
            // The pending password check is given time to answer before the next round.
            idle(300);
        }
        waitFor(withdraw::isFinishing);
        // All three rounds use the right password, yet only 2 in total may leave the balance. The
        // 0.001 tolerance absorbs double rounding.
        assertEquals(balance - 2, backend().balance(1), 0.001);
    }

    @Test
    public void withdrawingIncomeRefusesAnEmptyAmountOrMoreThanTheBalance() throws Exception {
        MyIncomeActivity income = income();
        click(income, R.id.tv_withdraw);
        WithdrawPriceActivity withdraw = withdraw(income);
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入提现金额", toast());
        // This amount is above the seeded balance.
        type(withdraw, R.id.et_withdraw_money, "100000");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("提现数量大于余额", toast());
    }

    /** The seeded agent's income screen, opened from the wallet (after setting the pay password on this device). */
    private static MyIncomeActivity income() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_1", "阿明")));
        click(wallet, R.id.rl_set_code_down);
        // The pay password must be set on this device before the keypad can confirm a withdrawal.
        setPsd(wallet, "123456");
        // The income screen shows the agent label only once membership is 2.
        waitFor(() -> MyApplication.getIsMember() == 2);
        click(wallet, R.id.rl_my_income);
        MyIncomeActivity income = next(wallet, MyIncomeActivity.class);
        waitFor(() -> text(income, R.id.tv_is_member).equals("代理"));
        assertEquals("12.5", text(income, R.id.onePrice));
        return income;
    }

    private static WithdrawPriceActivity withdraw(MyIncomeActivity income) throws Exception {
        WithdrawPriceActivity withdraw = next(income, WithdrawPriceActivity.class);
        EditText amount = (EditText) withdraw.findViewById(R.id.et_withdraw_money);
        // The hint gains the available balance only after it loads. Waiting keeps the amount
        // checks from running against an unloaded balance.
        waitFor(() -> amount.getHint() != null && amount.getHint().toString().startsWith("当前可用余额"));
        return withdraw;
    }

    @Test
    public void anAgentSeesAndCopiesTheInviteCode() throws Exception {
        MeActivity me = me(home("o_standin_1", "阿明"));
        waitFor(() -> MyApplication.getIsMember() == 2);
        click(me, R.id.rl_my_invited_code);
        MyInvitedCodeActivity code = next(me, MyInvitedCodeActivity.class);
        // Member 1's seeded code.
        waitFor(() -> text(code, R.id.tv_my_code).equals("A00001"));
        click(code, R.id.tv_copy_my_code);
        assertEquals("已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A00001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aNonAgentIsToldThereIsNoInviteCode() throws Exception {
        MeActivity me = me(home("o_agency_none", "非代理"));
        click(me, R.id.rl_my_invited_code);
        // Without membership the code screen is never opened, only refused.
        assertEquals("您还不是代理，不能生成邀请码", toast());
    }
}
