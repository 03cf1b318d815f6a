package com.example.administrator.xmy3.wallet;

import android.view.View;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyWalletActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends WalletSteps {

    @Test
    public void walletShowsBalanceMemberStateAndTheSetPasswordEntry() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_standin_2", "小红")));
        assertEquals("50", text(wallet, R.id.tv_my_wallet_balance));
        waitFor(() -> MyApplication.getIsMember() == 1);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_set_code_down).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_set_modify_psd).getVisibility());
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        MeActivity me = me(home("o_wallet_psd", "设密码"));
        MyWalletActivity wallet = wallet(me);
        click(wallet, R.id.rl_set_code_down);
        setPsd(wallet, "111111");
        wallet = wallet(me);
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_set_code_down).getVisibility());
        click(wallet, R.id.rl_set_modify_psd);
        SetPsdActivity change = setPsd(wallet, "222222");
        assertEquals("修改支付密码", text(change, R.id.tv_title_name));
        int id = MyApplication.getMyUserInfo().getId();
        assertTrue(serverGet("MobileAccount/PwdIsOK?mId=" + id + "&paypwd=222222").contains("\"code\":0"));
    }

    @Test
    public void rechargeUnpaidKeepsTheBalanceAndPaidRefreshesTheWallet() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_charge", "充值")));
        charge(wallet, "10");
        assertEquals("取消支付", toast());
        assertEquals("0", text(wallet, R.id.tv_my_wallet_balance));
        PayStandIn.setPaid(true);
        charge(wallet, "10");
        waitFor(() -> text(wallet, R.id.tv_my_wallet_balance).equals("10"));
    }

    /** Recharges the amount from the wallet; a paid answer is confirmed to the server first. */
    private static void charge(MyWalletActivity wallet, String amount) throws Exception {
        click(wallet, R.id.rl_my_wallet_charge);
        AccountChargeActivity charge = next(wallet, AccountChargeActivity.class);
        type(charge, R.id.et_charge_money, amount);
        click(charge, R.id.tv_charge);
        waitFor(charge::isFinishing);
        if (PayStandIn.isPaid()) {
            assertTrue(backend().confirmPayment(backend().lastPrepayId()));
        }
        payAnswer(charge);
    }

    @Test
    public void rechargeRefusesAnEmptyOrZeroAmount() throws Exception {
        MyWalletActivity wallet = wallet(me(home("o_wallet_charge0", "零充值")));
        click(wallet, R.id.rl_my_wallet_charge);
        AccountChargeActivity charge = next(wallet, AccountChargeActivity.class);
        click(charge, R.id.tv_charge);
        assertEquals("充值金额至少0.01元", toast());
        type(charge, R.id.et_charge_money, "0");
        click(charge, R.id.tv_charge);
        assertEquals("充值金额至少0.01元", toast());
        idle(300);
        assertTrue(!charge.isFinishing());
    }
}
