/*
 * Shows the wallet screen: the current balance, a details link, and rows that open the charge,
 * withdraw, donate, income, history, payout-account and password screens. Each time it resumes it
 * asks the server for the balance, sets the password rows from a stored flag, and refreshes the
 * stored membership status used by the income row. A broadcast receiver registered in onCreate and
 * removed in onDestroy reloads the balance whenever the "com.refresh.mywallet" action arrives in
 * between. Network results come back through callbacks that update views or MyApplication state.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.MyInfoIsMemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包界面
 */

public class MyWalletActivity extends Activity {
    private static final String TAG = "MyWalletActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.tv_my_wallet_balance)
    TextView tvMyWalletBalance;
    @InjectView(R.id.rl_my_wallet_charge)
    RelativeLayout rlMyWalletCharge;
    @InjectView(R.id.rl_my_wallet_withdraw)
    RelativeLayout rlMyWalletWithdraw;
    @InjectView(R.id.rl_my_wallet_donate)
    RelativeLayout rlMyWalletDonate;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.rl_set_code_down)
    RelativeLayout rlSetCodeDown;
    @InjectView(R.id.rl_set_modify_psd)
    RelativeLayout rlSetModifyPsd;

    /**
     * Last balance read by initData, kept unrounded; the view shows it rounded.
     */
    private double price = 0;
    /**
     * Tells SetPsdActivity whether a password is being set for the first time. It starts true and
     * is corrected by initPsdData on each resume.
     */
    private boolean isFirst = true;
    /**
     * Reloads only the balance, not the password rows or membership, when the refresh action is
     * received.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.refresh.mywallet")) {
                initData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet);
        ButterKnife.inject(this);

        try {
            tvTitleName.setText("我的钱包");
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("明细");
            Lib_StaticClass.activities.add(this);
            // The filter holds only the refresh action, matching the check inside onReceive.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.refresh.mywallet");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate so it stops reloading the balance once
        // the activity is gone.
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three loads share one try, so an exception thrown while starting one skips the ones
        // after it. Their responses are handled independently by separate callbacks.
        try {
            initData();
            initPsdData();
            getMyInfo();
        } catch (Exception e) {
        }
    }

    /**
     * 获取服务器上最新的钱包值
     */
    private void initData() {
        String getWalletUrl = "https://api.wallet.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
        OkHttpClientManager.getAsyn(getWalletUrl, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    // Takes the first list entry as this user's member record. The rounding is
                    // half-up to a whole number: a price of 12.5 shows as "13" and 12.49 as "12".
                    price = ((MemberBean) response.getData().getList().get(0)).getPrice();
                    //取整，四舍五入
                    tvMyWalletBalance.setText(new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                } else {
                    MyTools.showToast(MyWalletActivity.this, response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_my_wallet_charge, R.id.rl_my_wallet_withdraw, R.id.rl_my_wallet_donate,
            R.id.tv_title_right, R.id.rl_my_income, R.id.rl_my_income_code,
            R.id.rl_withdraw_history, R.id.rl_set_code_down, R.id.rl_set_modify_psd, R.id.rl_my_tixian_account})
    public void onClick(View view) {

        // Any exception while starting a screen is swallowed, so a failed tap simply does nothing.
        try {
            switch (view.getId()) {
                case R.id.rl_my_income_code://我的收益码
                    Intent myCode = new Intent(this, MyCodeActivity.class);
                    startActivity(myCode);
                    break;

                case R.id.rl_my_tixian_account: //提现账户
                    Intent tixianAccount = new Intent(this, MyTixianAccountActivity.class);
                    startActivity(tixianAccount);
                    break;

                case R.id.iv_back:  //返回
                    finish();
                    break;
                case R.id.rl_my_wallet_charge:  //充值
                    Intent charge = new Intent(this, AccountChargeActivity.class);
                    startActivity(charge);
                    break;

                case R.id.rl_my_wallet_withdraw: //提现
                    Intent withdraw = new Intent(this, WithdrawActivity.class);
                    startActivity(withdraw);
                    break;

                case R.id.rl_my_wallet_donate:  //赠送
                    Intent donate = new Intent(this, DonateActivity.class);
                    startActivity(donate);
                    break;

                case R.id.rl_my_income:         //我的收益
                    // getIsMember is refreshed asynchronously by getMyInfo, so this check uses the
                    // last stored value. A value of 0 blocks the income screen and shows a request
                    // for a referral code.
                    if (MyApplication.getIsMember() == 0) {
                        MyTools.showToast(MyWalletActivity.this, "请填写上级推荐码");
                        return;
                    }
                    Intent income = new Intent(this, MyIncomeActivity.class);
                    startActivity(income);
                    break;

                case R.id.rl_withdraw_history:  //提现记录
                    Intent withdrawHistory = new Intent(this, WithDrawHistoryActivity.class);
                    startActivity(withdrawHistory);
                    break;

                // Only one of the two password rows is visible at a time, and both open
                // SetPsdActivity with the same isFirst flag, so the target screen decides between
                // setting and changing.
                case R.id.rl_set_code_down://设置码
                    Intent setPsd = new Intent(MyWalletActivity.this, SetPsdActivity.class);
                    setPsd.putExtra("isFirst", isFirst);
                    startActivity(setPsd);

                    break;

                case R.id.rl_set_modify_psd://修改码
                    Intent modifyPsd = new Intent(MyWalletActivity.this, SetPsdActivity.class);
                    modifyPsd.putExtra("isFirst", isFirst);
                    startActivity(modifyPsd);
                    break;

                case R.id.tv_title_right:  //明细
                    Intent intent = new Intent(this, IncomeExpActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }

    //初始化密码状态控制密码按钮显示隐藏
    private void initPsdData() {

        // getIsFirstPsd true means no password is set yet, so the set row is shown and the modify
        // row hidden; otherwise the reverse.
        if (MyApplication.getIsFirstPsd()) {//第一次设密码
            isFirst = true;
            rlSetCodeDown.setVisibility(View.VISIBLE);
            rlSetModifyPsd.setVisibility(View.GONE);
        } else {//修改密码
            isFirst = false;
            rlSetCodeDown.setVisibility(View.GONE);
            rlSetModifyPsd.setVisibility(View.VISIBLE);
        }

        // Asks for the member record again. A non-zero code is shown as a toast, while a
        // successful response does not change the rows, which follow the stored flag only.
        String menberMsg = "https://api.wallet.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
        Log.e("fasfadsfad",  "initPsdData: "+MyApplication.getMyUserInfo().getId());
        OkHttpClientManager.getAsyn(menberMsg, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                   ((MemberBean) response.getData().getList().get(0)).getPayPsd();

                } else {
                    MyTools.showToast(MyWalletActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 请求服务器数据更新账户身份状态
     */
    private void getMyInfo() {
        // Posts the user id and, on code 0, stores the returned membership value through
        // MyApplication.saveIsMember, which the income row reads on its next click. Errors leave
        // the stored value unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        OkHttpClientManager.postAsyn("https://api.wallet.example/MobileAccount/GetIsMember", params, new OkHttpClientManager.ResultCallback<MyInfoIsMemberBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyInfoIsMemberBean bean) {
                Log.d(TAG, "onResponse: " + bean.getCode());
                if (bean.getCode() == 0) {
                    Log.d(TAG, "isMember: " + bean.getData().getIsMember());
                    MyApplication.saveIsMember(bean.getData().getIsMember());
                }
            }
        });
    }
}
