/*
 * Lets a user withdraw part of their balance to a payout account. onResume loads the payout
 * account details and the available balance from the server, and the balance fills the price field
 * and the amount hint. Tapping the withdraw button checks the entered amount against that balance
 * and against two flags read from MyApplication, then opens a dialog with a password keypad. The
 * password goes to checkPayPassword, and only if the server accepts it is the dialog closed and
 * withDraw posted, which on success sends refresh broadcasts and closes the screen.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MyInfoIsMemberBean;
import com.example.administrator.xmy3.bean.PayAccountBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.view.DialogWidget;
import com.example.administrator.xmy3.view.InputPriceEditextView;
import com.example.administrator.xmy3.view.KeyboardView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPriceActivity extends Activity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.et_withdraw_money)
    InputPriceEditextView etWithdrawMoney;
    @InjectView(R.id.tv_withdraw)
    TextView tvWithdraw;
    /**
     * Available balance. It stays 0 until the GetIsMember response arrives, so before then any
     * positive amount fails the balance check in onClick.
     */
    private double price = 0;
    String code = "";

    @InjectView(R.id.alipayAccount)
    TextView mAlipayAccount;
    @InjectView(R.id.username)
    TextView mUsername;
    @InjectView(R.id.contactTel)
    TextView mContactTel;
    /**
     * Set only while the password dialog is open; cancelling and an accepted password both clear
     * it, and checkPayPassword's response check relies on that.
     */
    private DialogWidget mDialogWidget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_price);

        // Binding must come after setContentView because the lookups search the inflated layout.
        ButterKnife.inject(this);

        try {
            tvTitleName.setText("提现");

            etWithdrawMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An amount starting with "0" clears the input
                    if (etWithdrawMoney.getText().toString().startsWith("0")) {
                        etWithdrawMoney.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            Lib_StaticClass.activities.add(this);

            // True means no pay password is set yet, and onClick then blocks withdrawal; if
            // anything earlier in this try throws, the field keeps its default of true.
            noPayPassword = MyApplication.getIsFirstPsd();

            Log.e("safasfasd", "onCreate: " + noPayPassword);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Both requests run on every resume, so the account details and balance are fetched
            // again whenever the screen returns to the front.
            getMeInfo();

            initData();
        } catch (Exception e) {
        }
    }

    /**
     * When the response code is 0, shows the payout account, real name and phone from the data;
     * any other code or a failed request leaves the three views unchanged.
     */
    private void getMeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("mId",MyApplication.getMyUserInfo().getId()+"");
        Log.e("wefasfasd", "saveData: "+MyApplication.getMyUserInfo().getId());
        OkHttpClientManager.postAsyn("http://api.example/MobileAccount/HuoQuTixianZhanghu", params, new OkHttpClientManager.ResultCallback<PayAccountBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PayAccountBean bean) {
                if (bean.getCode() == 0) {
                    mAlipayAccount.setText(bean.getData().getPayAccount());
                    mUsername.setText(bean.getData().getRealName());
                    mContactTel.setText(bean.getData().getTelephone());
                }
            }
        });
    }

    /**
     * An empty entry only shows a toast and leaves the dialog open; any other entry is sent to be
     * checked, and cancel dismisses the dialog and clears mDialogWidget.
     */
    private View getDecorViewDialog() {
        return KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {

            @Override
            public void onSurePay(String number) {

                if (number.equals("")) {
                    MyTools.showToast(WithdrawPriceActivity.this, "请输入支付密码");
                } else {

                    checkPayPassword(number);
                }

            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

    /**
     * For the withdraw button the checks run in order and stop at the first that fails: empty
     * amount, amount above price, no payout account set, no pay password set. For example, with
     * price 50, entering 60 stops at the second check. The dialog is created only when all of them
     * pass.
     */
    @OnClick({ R.id.tv_withdraw, R.id.iv_back})
    public void onClick(View view) {

        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_withdraw: {
                    if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                        Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    double withdrawMoney = Double.parseDouble(etWithdrawMoney.getText().toString().trim());
                    if (withdrawMoney > price) {
                        Toast.makeText(this, "提现数量大于余额", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (MyApplication.getIsFirstSetTixian()){
                        Toast.makeText(this, "请先设置提现账户", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (noPayPassword){
                        Toast.makeText(this, "请先设置支付密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                    mDialogWidget.show();

                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The price parameter is the raw text of the amount field, and it hides the balance field of
     * the same name; Tid and Type are fixed values.
     */
    private void withDraw(String price) {
        Map<String, String> params = new HashMap<>();
        params.put("Mid", MyApplication.getMyUserInfo().getId() + "");//用户id
        params.put("Price", price);//提现金额
        params.put("Tid", "-1");
        params.put("Type", "11");
        OkHttpClientManager.postAsyn("http://api.example//XmyGg/Reward", params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // On code 0 the two broadcasts tell listening screens to reload income and balance
                // before this screen closes; any other code shows the server's message and keeps
                // the screen open.
                if (response.getCode() == 0) {
                    // 刷新我的收入和余额页面
                    sendBroadcast(new Intent("com.refresh.myincome"));
                    sendBroadcast(new Intent("com.refresh.money"));
                    MyTools.showToast(WithdrawPriceActivity.this, response.getMessage() + " 3个工作日钱会打到你的账户");
                    finish();

                } else {
                    MyTools.showToast(WithdrawPriceActivity.this, response.getMessage());
                }
            }
        });
    }

    private void initData() {
        getMyInfo();
    }
    /**
     * On code 0 stores the member flag in MyApplication and updates price, so later withdraw
     * checks compare against the new balance.
     */
    private  void getMyInfo() {
        Map<String,String> params = new HashMap<String, String>();

        params.put("mId",""+ MyApplication.getMyUserInfo().getId());


        OkHttpClientManager.postAsyn("http://api.example/MobileAccount/GetIsMember",params, new OkHttpClientManager.ResultCallback<MyInfoIsMemberBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyInfoIsMemberBean bean) {
                if (bean.getCode() == 0) {

                    MyApplication.saveIsMember(bean.getData().getIsMember());
                    price = bean.getData().getMoney();
                    // A zero balance gets a fixed hint; any other value is formatted with
                    // PublicStaticDataUtil.ddf.
                    if (price == 0) {
                        etWithdrawMoney.setHint("当前可用余额 0.00");
                    } else {
                        etWithdrawMoney.setHint("当前可用余额 " + PublicStaticDataUtil.ddf.format(price));
                    }
                }
            }
        });
    }
    /**
     * Defaults to true, so withdrawal stays blocked until onCreate reads the real flag.
     */
    private boolean noPayPassword = true;
    /**
     * On code 0 the dialog is closed and withdrawal proceeds; any other code shows a toast and
     * leaves the dialog open for another try.
     */
    private void checkPayPassword(final String payPassword) {
        String  urlStr = "https://api.example/MobileAccount/PwdIsOK";
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("paypwd", payPassword);
        OkHttpClientManager.postAsyn(urlStr, params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (mDialogWidget == null || !mDialogWidget.isShowing()) return; // closed, or an earlier answer already took it
                if (response.getCode() == 0) {
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                    // The amount is read again from the field at this point, not taken from the
                    // value checked in onClick.
                    withDraw(etWithdrawMoney.getText().toString());
                } else {
                    MyTools.showToast(WithdrawPriceActivity.this, "支付密码不正确");
                }
            }
        });
    }
}
