/*
 * Lets the user enter or change the payout account used for withdrawals: an account, a holder name
 * and a contact phone. On creation it checks a stored first-time flag. The first time, the button
 * saves directly; otherwise the current values are fetched from the server and the button edits
 * them. Editing is gated by the payment password: onClick validates the fields and opens a keypad
 * dialog, checkPayPassword verifies the entered password remotely, and only then does saveData
 * submit the fields with that password. A successful save clears the first-time flag and closes
 * the screen.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.PayAccountBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.DialogWidget;
import com.example.administrator.xmy3.view.KeyboardView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyTixianAccountActivity extends Activity {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.alipayAccount)
    EditText mAlipayAccount;
    @InjectView(R.id.username)
    EditText mUsername;
    @InjectView(R.id.contactTel)
    EditText mContactTel;
    @InjectView(R.id.bottomBtn)
    Button mBottomBtn;

    /**
     * Holds the keypad dialog while it is open. onCancelPay and a passed password check both set
     * it back to null, and checkPayPassword's response relies on that null to tell that the dialog
     * is gone.
     */
    private DialogWidget mDialogWidget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tixian);
        ButterKnife.inject(this);

        try {
            tvTitleName.setText("提现账户");
            Lib_StaticClass.activities.add(this);
            // getIsFirstSetTixian reports whether an account has never been saved. Only the edit
            // path loads existing values; they arrive asynchronously and overwrite whatever the
            // user has typed by then.
            if (MyApplication.getIsFirstSetTixian()) {
                mBottomBtn.setText("保存");
            } else {
                getData();
                mBottomBtn.setText("修改");
            }
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.bottomBtn, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bottomBtn: //保存

                // Fields are trimmed before checking, so input of only spaces counts as empty.
                // Checks run in order and stop at the first failure: for account "a", name "" and
                // any phone, only the missing-name toast shows.
                String account = mAlipayAccount.getText().toString().trim();
                String username = mUsername.getText().toString().trim();
                String phone = mContactTel.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    MyTools.showToast(getApplicationContext(), "请填写支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(username)) {
                    MyTools.showToast(getApplicationContext(), "请填写支付宝账号用户姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    MyTools.showToast(getApplicationContext(), "请填写您的联系方式");
                    return;
                }
                if (!MyTools.isMobileNO(phone)) {
                    MyTools.showToast(getApplicationContext(), "请填写有效的联系方式");
                    return;
                }

                // A first save needs no password, so an empty string is sent as Pwd.
                if (MyApplication.getIsFirstSetTixian()) {
                    //网络请求  账号、姓名、联系方式  提交服务器
                    saveData(account, username, phone, "");
                    return;
                }

                // getIsFirstPsd true means no payment password exists yet, so no keypad is shown
                // and the user is told to set one first.
                if (MyApplication.getIsFirstPsd()) {
                    MyTools.showToast(this, "请先设置支付密码");
                    return;
                }

                // The dialog's content view comes from getDecorViewDialog. The field is kept so
                // that the keypad callbacks and the password check can dismiss it later.
                mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                mDialogWidget.show();

                break;
        }
    }

    /**
     * Builds the password keypad and wires its two callbacks. Confirming with an empty password
     * only shows a toast and keeps the dialog open, and a non-empty one starts checkPayPassword.
     * Cancelling dismisses the dialog and clears mDialogWidget.
     */
    private View getDecorViewDialog() {
        /**
         * 输入密码窗口
         */
        KeyboardView KeyboardView = com.example.administrator.xmy3.view.KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {//传入Activity信息还有Password的回调
            @Override
            public void onSurePay(String password) {
                if (password.equals("")) {
                    MyTools.showToast(MyTixianAccountActivity.this, "请输入支付密码");
                } else {
                    checkPayPassword(password);
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });
        return KeyboardView.getView();
    }

    /**
     * Hides the soft keyboard from whichever view currently has focus; called after the password
     * check answers, whether the request failed or succeeded.
     */
    private void hintSoftWindow() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 校验密码是否正确
     */
    private void checkPayPassword(final String password) {
        String isPayPswUrl = "https://api.wallet.example/MobileAccount/PwdIsOK";
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("paypwd", password);
        OkHttpClientManager.postAsyn(isPayPswUrl, params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                hintSoftWindow();
            }

            @Override
            public void onResponse(RootBean response) {
                hintSoftWindow();
                // The keypad was closed (or already passed) meanwhile.
                if (mDialogWidget == null || !mDialogWidget.isShowing()) return;
                // Code 0 means the password was accepted. The fields are then read again, at
                // response time, and sent together with the verified password as Pwd.
                if (response.getCode() == 0) {
                    mDialogWidget.dismiss();
                    mDialogWidget = null;

                    //网络请求  账号、姓名、联系方式  提交服务器
                    String account = mAlipayAccount.getText().toString().trim();
                    String username = mUsername.getText().toString().trim();
                    String phone = mContactTel.getText().toString().trim();
                    saveData(account, username, phone, password);
                } else {
                    MyTools.showToast(MyTixianAccountActivity.this, "支付密码不正确");
                }
            }
        });
    }

    /**
     * Posts account, name, phone and password under the server's parameter names. Every response's
     * message is shown as a toast. Only code 0 clears the first-time flag, so the next visit loads
     * the saved values, and closes the screen. Network errors are ignored and leave the screen
     * open.
     */
    private void saveData(String account, String username, String phone, String pwd) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mId", MyApplication.getMyUserInfo().getId() + "");
            params.put("PayAccount", account);
            params.put("name", username);
            params.put("Telephone", phone);
            params.put("Pwd", pwd);
            Log.e("wefasfasd", "saveData: " + MyApplication.getMyUserInfo().getId());
            OkHttpClientManager.postAsyn("https://api.wallet.example/MobileAccount/TiXian", params, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean bean) {
                    MyTools.showToast(MyTixianAccountActivity.this, bean.getMessage());
                    if (bean.getCode() == 0) {
                        MyApplication.setIsFirstSetTixian(false);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("dasfawqfda", "saveData: " + e.toString());
        }
    }

    /**
     * Fetches the saved account for this user and fills the three fields only when the response
     * code is 0. Any other code, or a network error, leaves them as they are.
     */
    private void getData() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mId", MyApplication.getMyUserInfo().getId() + "");
            Log.e("wefasfasd", "saveData: " + MyApplication.getMyUserInfo().getId());
            OkHttpClientManager.postAsyn("http://api.wallet.example/MobileAccount/HuoQuTixianZhanghu", params, new OkHttpClientManager.ResultCallback<PayAccountBean>() {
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
        } catch (Exception e) {
            Log.e("dasfawqfda", "saveData: " + e.toString());
        }
    }


}
