/*
 * Lets the signed-in member withdraw part of a balance counted in 元宝. Each onResume asks the
 * backend for the payout account, which fills the three account text views, and for the member
 * record, whose price becomes the balance the entered amount is checked against. Tapping the
 * withdraw text checks the amount and the account and password flags from MyApplication, then
 * opens a keypad dialog. The password typed there goes to PwdIsOK, and only on success does
 * withDraw send the request, broadcast a refresh and close the screen. price, hasSetPayPassword
 * and mDialogWidget carry state between these steps.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.PayAccountBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.DialogWidget;
import com.example.administrator.xmy3.view.KeyboardView;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现界面
 */

public class WithdrawActivity extends Activity {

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
    EditText etWithdrawMoney;
    @InjectView(R.id.tv_withdraw_balance)
    TextView tvWithdrawBalance;
    @InjectView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @InjectView(R.id.alipayAccount)
    TextView mAlipayAccount;
    @InjectView(R.id.username)
    TextView mUsername;
    @InjectView(R.id.contactTel)
    TextView mContactTel;

    /**
     * Holds the keypad dialog while it is open. It is set when a withdrawal passes its checks and
     * nulled on cancel or after the password is accepted.
     */
    private DialogWidget mDialogWidget;

    /**
     * Balance the entered amount is compared with. It stays 100 until initData's response
     * overwrites it, so a tap before that compares against 100.
     */
    private double price = 100; //现有元宝
    String code = "";
    /**
     * Refreshed on every resume from MyApplication.getIsFirstPsd; while false, the keypad dialog
     * cannot open.
     */
    private boolean hasSetPayPassword = false;
    /**
     * Password collected by showPayDialog's input, reset to empty after each check.
     */
    String psd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("提现");
            // Any text starting with 0 is wiped, so typing 0 or 05 leaves the field empty. The
            // nested setText reruns this watcher with empty text, which stops there.
            etWithdrawMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (etWithdrawMoney.getText().toString().startsWith("0")) {
                        etWithdrawMoney.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // Runs on every resume so the account details, balance and password flag are fresh
            // after returning from another screen; exceptions are swallowed.
            getMeInfo();
            initData();
        } catch (Exception e) {

        }

    }


    private void getMeInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");

        Log.e("wefasfasd", "saveData: " + MyApplication.getMyUserInfo().getId());

        OkHttpClientManager.postAsyn("http://backend.example/MobileAccount/HuoQuTixianZhanghu", params, new OkHttpClientManager.ResultCallback<PayAccountBean>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PayAccountBean bean) {

                // Only code 0 fills the account views; other codes and request errors leave their
                // old text.
                if (bean.getCode() == 0) {

                    mAlipayAccount.setText(bean.getData().getPayAccount());
                    mUsername.setText(bean.getData().getRealName());
                    mContactTel.setText(bean.getData().getTelephone());
                }
            }
        });

    }


    /**
     * Builds the keypad view for mDialogWidget. An empty entry only shows a toast, a non-empty one
     * is verified by checkPayPassword while the dialog stays open, and cancelling dismisses the
     * dialog and drops the reference.
     */
    private View getDecorViewDialog() {
        return KeyboardView.getInstance(this, new KeyboardView.OnPayListener() {
            @Override
            public void onSurePay(String password) {
                if (password.equals("")) {
                    MyTools.showToast(WithdrawActivity.this, "请输入支付密码");
                    return;
                } else {
                    checkPayPassword(password);
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

    @OnClick({R.id.iv_back, R.id.tv_withdraw})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_withdraw:
                    // Empty input shows a toast and stops before parsing.
                    String money = etWithdrawMoney.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(this, "请输入提现数量", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // If the text does not parse, the exception lands in the outer catch and
                        // the tap does nothing.
                        double withdrawMoney = Double.parseDouble(money);
                        // Equal amounts pass: with price 50, entering 50 continues and 80 gets the
                        // over-balance toast.
                        if (withdrawMoney > price) {
                            Toast.makeText(this, "提现数量大于余额", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            // Checks run in order. getIsFirstSetTixian returning true stops with
                            // the account toast, then hasSetPayPassword being false stops with the
                            // password toast, and only then does the keypad open.
                            if (!MyApplication.getIsFirstSetTixian()) {
                                if (hasSetPayPassword) {
                                    mDialogWidget = new DialogWidget(this, getDecorViewDialog());
                                    mDialogWidget.show();
                                } else {
                                    Toast.makeText(this, "请先设置支付密码", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(this, "请先设置提现账户", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                    break;
                case R.id.iv_back:
                    finish();
                    break;
            }
        } catch (Exception e) {
        }
    }

    //提现接口
    private void withDraw(String price) {
        // Sends the withdrawal as a GET with the member id, fixed Tid and Type values, and the
        // amount text exactly as checkPayPassword passed it.
        String url = "http://backend.example/XmyGg/Reward" + "?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=-1&Type=8&Price=" + price;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Request failures show the exception message as a toast.
                MyTools.showToast(WithdrawActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    // On code 0, a com.refresh.myincome broadcast lets registered receivers
                    // reload. The server message is then shown with the payout notice, and the
                    // screen closes.
                    sendBroadcast(new Intent("com.refresh.myincome"));
                    MyTools.showToast(WithdrawActivity.this, response.getMessage() + " 3个工作日钱会打到你的账户");
                    finish();
                } else {
                    MyTools.showToast(WithdrawActivity.this, response.getMessage());
                }
            }
        });

    }

    private void initData() {
        // hasSetPayPassword is simply the inverse of getIsFirstPsd.
        if (MyApplication.getIsFirstPsd()) {
            hasSetPayPassword = false;
        } else {
            hasSetPayPassword = true;
        }

        String url = "http://backend.example/MobileAccount/GetMemberMsg" + "?mIds=" + MyApplication.getMyUserInfo().getId();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    // The balance comes from the first entry of the returned list, read as a
                    // MemberBean.
                    price = ((MemberBean) (response.getData().getList().get(0))).getPrice();
                    // The hint shows 0 whenever the printed price begins with 0, such as 0.0 or
                    // 0.75; otherwise it rounds half up, so 12.5 shows 13.
                    if (String.valueOf(price).startsWith("0")) {
                        etWithdrawMoney.setHint("现有元宝0个");
                    } else {
                        etWithdrawMoney.setHint("现有元宝" + new BigDecimal(price).setScale(0, BigDecimal.ROUND_HALF_UP) + "个");
                    }

                } else {
                    MyTools.showToast(WithdrawActivity.this, response.getMessage());
                }
            }
        });

    }

    /**
     * Builds a non-cancelable, full-width, transparent password dialog from pay_psd_dialog. Its
     * confirm button checks psd with PwdIsOK and closes the dialog on success without sending a
     * withdrawal.
     */
    private void showPayDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);//设置弹出位置
        window.setContentView(R.layout.pay_psd_dialog);

        //设置Dialog的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        // psd changes only through this callback, so the confirm button sees empty text until the
        // input has called it.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String password) {
                psd = password;
            }
        });
        ImageView iv_close = (ImageView) window.findViewById(R.id.iv_pay_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_pay_withdraw);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (psd.equals("")) {
                    MyTools.showToast(WithdrawActivity.this, "请输入支付密码");
                } else {
                    String url = "https://backend.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hintSoftWindow();
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            hintSoftWindow();
                            // Success clears psd and dismisses the dialog. A wrong password clears
                            // both the field and psd, so the next try starts empty.
                            if (response.getCode() == 0) {
                                psd = "";
                                dialog.dismiss();
                            } else {
                                MyTools.showToast(WithdrawActivity.this, "支付密码不正确");
                                payPwdEditText.clearText();
                                psd = "";
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus.
     */
    private void hintSoftWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //验证支付密码是否正确
    private void checkPayPassword(String password) {
        // Verifies the keypad password with PwdIsOK and hides the keyboard on both outcomes. Code
        // 0 closes the keypad dialog and calls withDraw with the current amount text; any other
        // code shows a toast and leaves the dialog open for another try.
        String url = "https://backend.example/MobileAccount/PwdIsOK";
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("paypwd", password);
        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                hintSoftWindow();
            }

            @Override
            public void onResponse(RootBean response) {
                hintSoftWindow();
                if (response.getCode() == 0) {
                    mDialogWidget.dismiss();
                    mDialogWidget = null;
                    withDraw(etWithdrawMoney.getText().toString());
                } else {
                    MyTools.showToast(WithdrawActivity.this, "支付密码不正确");

                }
            }
        });
    }

}
