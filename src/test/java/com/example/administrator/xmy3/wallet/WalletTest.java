package com.example.administrator.xmy3.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.DonateActivity;
import com.example.administrator.xmy3.activity.IncomeExpActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyCodeActivity;
import com.example.administrator.xmy3.activity.MyFriendActivity;
import com.example.administrator.xmy3.activity.MyTixianAccountActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.WithDrawHistoryActivity;
import com.example.administrator.xmy3.activity.WithdrawActivity;
import com.example.administrator.xmy3.fragment.ExpensesFragment;
import com.example.administrator.xmy3.fragment.IncomeFragment;
import com.example.administrator.xmy3.utils.MyApplication;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletSteps {

    @Test
    public void walletShowsBalanceMemberStateAndTheSetPasswordEntry() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_2", "小红")));
        assertEquals(String.valueOf(Math.round(backend().balance(2))), text(wallet, R.id.tv_my_wallet_balance));
        // The member state is set on its own after the wallet opens, hence the wait.
        waitFor(() -> MyApplication.getIsMember() == 1);
        // No pay password yet: the set entry shows and the change entry is hidden.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_set_code_down).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_set_modify_psd).getVisibility());
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        MeActivity me = me(home("o_wallet_psd", "设密码"));
        MyWalletActivity wallet = wallet(me);
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "111111");
        // The wallet is reopened so it reads the password state again; only then does the set
        // entry hide.
        wallet = wallet(me);
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_set_code_down).getVisibility());
        click(wallet, R.id.rl_set_modify_psd);
        SetPsdActivity change = setPsd(wallet, "222222");
        assertEquals("修改支付密码", text(change, R.id.tv_title_name));
        int id = MyApplication.getMyUserInfo().getId();
        // The new password reached the server, not just the screen.
        assertEquals("222222", backend().payPassword(id));
    }

    @Test
    public void rechargeUnpaidKeepsTheBalanceAndPaidRefreshesTheWallet() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_charge", "充值")));
        charge(wallet, "10");
        assertEquals("取消支付", toast());
        // A new account starts at 0 and an unpaid answer leaves it there.
        assertEquals("0", text(wallet, R.id.tv_my_wallet_balance));
        PayStandIn.setPaid(true);
        charge(wallet, "10");
        waitFor(() -> text(wallet, R.id.tv_my_wallet_balance).equals("10"));
    }

    /** Recharges the amount from the wallet. */
    private static void charge(MyWalletActivity wallet, String amount) throws Exception {
        click(wallet, R.id.rl_my_wallet_charge);
        AccountChargeActivity charge = next(wallet, AccountChargeActivity.class);
        type(charge, R.id.et_charge_money, amount);
        click(charge, R.id.tv_charge);
        payAnswer(charge);
    }

    @Test
    public void rechargeRefusesAnEmptyZeroOrNonNumericAmount() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_charge0", "零充值")));
        click(wallet, R.id.rl_my_wallet_charge);
        AccountChargeActivity charge = next(wallet, AccountChargeActivity.class);
        // Empty, "0" and "." all fall below 0.01 and get the same refusal.
        click(charge, R.id.tv_charge);
        assertEquals("充值金额至少0.01元", toast());
        type(charge, R.id.et_charge_money, "0");
        click(charge, R.id.tv_charge);
        assertEquals("充值金额至少0.01元", toast());
        type(charge, R.id.et_charge_money, ".");
        click(charge, R.id.tv_charge);
        assertEquals("充值金额至少0.01元", toast());
    }

    @Test
    public void giftSendsAUserWithoutPayPasswordToSetOneFirst() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_nopsd", "无密码")));
        // A paid recharge of 5 covers the gift of 1, so the screen can only be stopped by the
        // missing password.
        PayStandIn.setPaid(true);
        charge(wallet, "5");
        DonateActivity donate = donate(wallet, "m_1", "阿明");
        type(donate, R.id.et_donate_noney, "1");
        click(donate, R.id.tv_ok);
        waitFor(() -> shadowOf(donate).peekNextStartedActivity() != null);
        // The password screen is opened with isFirst set, i.e. as the first-time setup.
        assertTrue(shadowOf(donate).peekNextStartedActivity().getBooleanExtra("isFirst", false));
        setPsd(donate, "135790");
        assertEquals("135790", backend().payPassword(MyApplication.getMyUserInfo().getId()));
    }

    @Test
    public void incomeAndExpenseHistoryListsTheRechargeAndTheGift() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_szmx", "明细")));
        PayStandIn.setPaid(true);
        charge(wallet, "8");
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "112233");
        DonateActivity donate = donate(wallet, "m_1", "阿明");
        type(donate, R.id.et_donate_noney, "3");
        click(donate, R.id.tv_ok);
        payPassword("112233");
        waitFor(donate::isFinishing);
        click(wallet, R.id.tv_title_right);
        IncomeExpActivity history = next(wallet, IncomeExpActivity.class);
        // The paid recharge of 8 is the only income and the gift of 3 the only expense.
        assertEquals("微信充值 +8", row(history, IncomeFragment.class));
        click(history, R.id.tv_income_exp_exp);
        assertEquals("转赠元宝 -3", row(history, ExpensesFragment.class));
    }

    /** The title and amount of the only row on the history page shown by that fragment. */
    private static String row(IncomeExpActivity history, Class<?> page) throws Exception {
        ListView list = null;
        // If several fragments match, the last one's list is used.
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                list = (ListView) fragment.getView().findViewById(R.id.lv_income_exp);
            }
        }
        // A copy that is never reassigned, so the lambda below can capture it.
        ListView rows = list;
        waitFor(() -> rows.getAdapter().getCount() == 1);
        // The adapter builds the row directly, so no layout of the list is needed.
        View row = rows.getAdapter().getView(0, null, rows);
        return ((TextView) row.findViewById(R.id.tv_point_details_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_point_details_item_point)).getText();
    }

    @Test
    public void withdrawalAccountIsSavedThenChangedWithThePayPassword() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_account", "提现账户")));
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "121212");
        // A ten-digit phone is refused and the screen stays open; the default eleven-digit one is
        // accepted.
        assertFalse(account(wallet, "first@pay.example", "2390000000").isFinishing());
        assertEquals("请填写有效的联系方式", toast());
        MyTixianAccountActivity account = account(wallet, "first@pay.example");
        assertEquals("保存成功", toast());
        assertTrue(account.isFinishing());
        // A saved account can only be changed after the pay password, so the keypad follows the
        // save.
        account = account(wallet, "second@pay.example");
        keypad("000000");
        assertEquals("支付密码不正确", toast());
        // the keypad closed while the password is checked: the answer changes nothing
        keypad("121212", true);
        assertFalse(account.isFinishing());
        // The closed keypad needs the save to be pressed again to bring it back.
        click(account, R.id.bottomBtn);
        keypad("121212");
        waitFor(account::isFinishing);
        // The server now holds the second account, not the first.
        assertTrue(serverGet("MobileAccount/HuoQuTixianZhanghu?mId=" + MyApplication.getMyUserInfo().getId())
                .contains("second@pay.example"));
    }

    private static MyTixianAccountActivity account(MyWalletActivity wallet, String account) throws Exception {
        return account(wallet, account, "13900000000");
    }

    private static MyTixianAccountActivity account(MyWalletActivity wallet, String account, String phone)
            throws Exception {
        click(wallet, R.id.rl_my_tixian_account);
        MyTixianAccountActivity screen = next(wallet, MyTixianAccountActivity.class);
        idle(300);
        type(screen, R.id.alipayAccount, account);
        type(screen, R.id.username, "张三");
        type(screen, R.id.contactTel, phone);
        click(screen, R.id.bottomBtn);
        idle(300);
        return screen;
    }

    @Test
    public void withdrawalIsSubmittedAndListedInTheHistory() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_1", "阿明")));
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "123456");
        double before = backend().balance(1);
        click(wallet, R.id.rl_my_wallet_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // Waits for the hint that shows the balance before typing an amount.
        waitFor(() -> ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).getHint().toString().startsWith("现有元宝"));
        type(withdraw, R.id.et_withdraw_money, "3");
        click(withdraw, R.id.tv_withdraw);
        keypad("123456");
        waitFor(withdraw::isFinishing);
        // The withdrawal of 3 comes off user 1's balance.
        assertEquals(before - 3, backend().balance(1), 0.001);
        click(wallet, R.id.rl_withdraw_history);
        WithDrawHistoryActivity history = next(wallet, WithDrawHistoryActivity.class);
        View records = history.findViewById(R.id.rv_withdraw_history);
        waitFor(() -> {
            // Laid out on every poll, since the rows only appear once the list is laid out after
            // the records arrive.
            layout(records);
            return find(records, "提现正在处理中") != null;
        });
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void withdrawalRefusesAnEmptyAmountOrMoreThanTheBalance() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_poor", "没钱")));
        click(wallet, R.id.rl_my_wallet_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // With a balance of 0, any amount such as 5 exceeds it.
        waitFor(() -> "现有元宝0个".equals(((EditText) withdraw.findViewById(R.id.et_withdraw_money)).getHint().toString()));
        click(withdraw, R.id.tv_withdraw);
        assertEquals("请输入提现数量", toast());
        type(withdraw, R.id.et_withdraw_money, "5");
        click(withdraw, R.id.tv_withdraw);
        assertEquals("提现数量大于余额", toast());
    }

    @Test
    public void coinsAreGiftedToAFriendPickedFromTheFriendList() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_1", "阿明")));
        DonateActivity donate = donate(wallet, "m_3", "老王");
        // Read after the friend is picked and before the gift, so the gift alone accounts for the
        // rise of 2.
        double before = backend().balance(3);
        type(donate, R.id.et_donate_noney, "2");
        click(donate, R.id.tv_ok);
        payPassword("123456");
        waitFor(donate::isFinishing);
        assertEquals("转赠成功", toast());
        assertEquals(before + 2, backend().balance(3), 0.001);
    }

    @Test
    public void giftIsRefusedWithoutAmountOrFriendOrBalanceOrRightPassword() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_2", "小红")));
        click(wallet, R.id.rl_my_wallet_donate);
        DonateActivity empty = next(wallet, DonateActivity.class);
        click(empty, R.id.tv_ok);
        assertEquals("请输入转赠元宝数量", toast());
        type(empty, R.id.et_donate_noney, "1");
        click(empty, R.id.tv_ok);
        assertEquals("请选择好友", toast());
        DonateActivity donate = donate(wallet, "m_1", "阿明");
        // 100 is more than user 2 holds, so a low-balance dialog shows instead of the password
        // one.
        type(donate, R.id.et_donate_noney, "100");
        click(donate, R.id.tv_ok);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "余额不足，请先充值") != null);
        type(donate, R.id.et_donate_noney, "1");
        click(donate, R.id.tv_ok);
        payPassword("111111");
        waitFor(() -> "支付密码不正确".equals(toast()));
    }

    /** The gift screen with the friend (an IM contact of the user) picked on MyFriendActivity. */
    private static DonateActivity donate(MyWalletActivity wallet, String friend, String name) throws Exception {
        // Friends must be IM contacts: the friend invites the user and the user accepts, both as
        // "m_" plus the id.
        String me = "m_" + MyApplication.getMyUserInfo().getId();
        EMClient.simulateInvite(friend, me, "");
        EMClient.simulateAccept(me, friend);
        click(wallet, R.id.rl_my_wallet_donate);
        DonateActivity donate = next(wallet, DonateActivity.class);
        click(donate, R.id.rl_donate_choose_friend);
        MyFriendActivity friends = next(donate, MyFriendActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.myFriend_lv);
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapRow(list, 0);
        // MyFriendActivity's result is not handed back automatically, so it is delivered to the
        // gift screen by hand.
        shadowOf(donate).receiveResult(new Intent(donate, MyFriendActivity.class),
                shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        assertEquals(name, text(donate, R.id.rl_tv_friend));
        return donate;
    }

    /** Types the password into the pay-password dialog (PayPwdEditText) and confirms. */
    private static void payPassword(String psd) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        edit(dialog.findViewById(R.id.pay_edit)).setText(psd);
        tap(dialog.findViewById(R.id.tv_pay_withdraw));
        idle(300);
    }

    @Test
    public void receiptCodeIsPickedUploadedAndShownThenChangedAfterThePayPassword() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_code", "收款码")));
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "246810");
        File png = File.createTempFile("qrcode", ".png");
        // An 8 by 8 PNG is enough for a real file the gallery can hand over.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        GalleryFinal.setPickedFiles(Collections.singletonList(png.getPath()));
        MyCodeActivity code = code(wallet);
        click(code, R.id.rl_my_code);
        // Takes the second entry of the choice dialog.
        tapRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 1);
        waitFor(() -> "修改成功".equals(toast()));
        assertTrue(serverGet("MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId()).contains("/uploads/"));
        MyCodeActivity shown = code(wallet);
        // the uploaded picture replaces the layout's placeholder shape
        ImageView picture = (ImageView) shown.findViewById(R.id.iv_mycode_code);
        waitFor(() -> picture.getDrawable() != null && !(picture.getDrawable() instanceof GradientDrawable));
        AlertDialog picked = ShadowAlertDialog.getLatestAlertDialog();
        click(shown, R.id.rl_my_code);
        keypad("246810", true);
        // Closing the keypad before the answer opens no new choice dialog, so the latest one is
        // still the earlier one.
        assertEquals(picked, ShadowAlertDialog.getLatestAlertDialog());
        click(shown, R.id.rl_my_code);
        keypad("246810");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static MyCodeActivity code(MyWalletActivity wallet) throws Exception {
        click(wallet, R.id.rl_my_income_code);
        MyCodeActivity code = next(wallet, MyCodeActivity.class);
        // Gives the screen time to load the saved code before it is used.
        idle(500);
        return code;
    }
}
