/*
 * Runs a transfer screen where the user picks a friend, enters an amount and confirms it with a
 * payment password. Picking a friend starts MyFriendActivity for a result, and onActivityResult
 * stores the returned id. Confirming checks the amount and the id, then fetches the user's member
 * record. Depending on the balance and the password state, it opens password setup, the password
 * dialog or a top-up prompt. The password dialog collects digits into psd and checks them with the
 * server. Only after a successful check is submit called; submit sends the transfer and closes the
 * screen when the server returns code 0.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;
import java.util.HashMap;
import java.util.Map;

public class DonateActivity extends Activity {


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
    @InjectView(R.id.rl_donate_choose_friend)
    RelativeLayout rlDonateChooseFriend;
    @InjectView(R.id.et_donate_noney)
    EditText etDonateNoney;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.rl_tv_friend)
    TextView rlTvFriend;
    /**
     * Id of the chosen friend. -1 means no friend has been picked, and the confirm step stops
     * while it holds. It is set only by onActivityResult.
     */
    private int id = -1;
    /**
     * Password digits from the pay dialog. They are written when the input reports it is complete
     * and reset to empty after each server check.
     */
    String psd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donate);
        // Fills the annotated fields and wires the click handler. Every view access below depends
        // on this running after setContentView.
        ButterKnife.inject(this);
        try {

            tvTitleName.setText("转赠");
            etDonateNoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any text whose trimmed form starts with 0 is wiped as it is typed. A lone 0,
                    // 05 or 0.5 empties the field, so an amount has to begin with a non-zero
                    // digit.
                    if (etDonateNoney.getText().toString().trim().startsWith("0"))
                        etDonateNoney.setText("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Registers this screen in the shared static activities collection held by
            // Lib_StaticClass.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_donate_choose_friend, R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_donate_choose_friend:
                // Uses request code 0. onActivityResult does not check the code and accepts any
                // returned data.
                MyTools.goToActivityForResult(this, MyFriendActivity.class, 0);
                break;
            case R.id.tv_ok:
                try {
                    // Only an empty amount is caught here. The text is parsed as a number later,
                    // in the balance comparison.
                    if (etDonateNoney.getText().toString().equals("")) {
                        MyTools.showToast(this, "请输入转赠元宝数量");
                        return;
                    }

                    // -1 is the no-friend value, kept until a result with an id arrives.
                    if (id == -1) {
                        MyTools.showToast(this, "请选择好友");
                        return;
                    }
                    // Fetches the current user's member record to read the balance and password
                    // state before any charge is attempted.
                    String url = "http://app-server.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            // A non-zero code ends the flow with no message, and so does a request
                            // error, because onError is empty.
                            if (response.getCode() == 0) {
                                // The balance is read from the first entry of the returned list.
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                // With a balance of 50, an amount of 20 moves on to the password
                                // step and 80 shows the top-up prompt. An amount equal to the
                                // balance passes.
                                if (totalPrice >= Double.parseDouble(etDonateNoney.getText().toString())) { //如果余额充足
                                    // A stored password value of "0" is taken as no password set.
                                    // The user is then sent to SetPsdActivity with isFirst true
                                    // instead of seeing the dialog.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {    //如果支付密码不存在
                                        Intent intent = new Intent(DonateActivity.this, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        startActivity(intent);
                                    } else {    //输入支付密码
                                        showPayDialog();
                                    }
                                } else {
                                    showChargeDialog();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Shows a cancelable top-up prompt that reuses the complain_dialog layout with a new title.
     * Confirm dismisses it and opens AccountChargeActivity; cancel only dismisses. The window's
     * size, gravity and content are set after show().
     */
    private void showChargeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView tvDialogTitle = (TextView) window.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText("余额不足，请先充值");  //余额不足
        window.findViewById(R.id.tv_complain_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_complain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(DonateActivity.this, AccountChargeActivity.class);//跳到充值界面
                startActivity(intent);
            }
        });
    }


    /**
     * Sends the transfer with the sender's id, the chosen friend id and the amount text exactly as
     * typed, with Type fixed at 6. It is called only after the server accepts the pay password.
     */
    private void submit() {
        String url = "http://app-server.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId()
                + "&Tid=" + id + "&Type=6&Price=" + etDonateNoney.getText().toString();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(DonateActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(RootBean response) {
                // The server's message is shown in both cases, but only code 0 closes the screen.
                if (response.getCode() == 0) {
                    MyTools.showToast(DonateActivity.this, response.getMessage());
                    finish();
                } else {
                    MyTools.showToast(DonateActivity.this, response.getMessage());
                }
            }
        });

    }

    /**
     * Takes the friend name and id from any returned intent, whatever the request or result code.
     * A result without an id extra sets id back to -1, so confirm will ask for a friend again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                rlTvFriend.setText(data.getStringExtra("name"));
                id = data.getIntExtra("id", -1);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Builds a non-cancelable password dialog from pay_psd_dialog. Only the close icon or a
     * successful password check dismisses it.
     */
    private void showPayDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        // psd is set only when the input reports it is complete. Pressing confirm before that
        // sends whatever psd holds, which is empty after any reset.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                psd = str;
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

                // Posts the user id and psd as form parameters so the server can check the
                // password.
                String url = "https://app-server.example/MobileAccount/PwdIsOK";
                Map<String, String> params = new HashMap<>();
                params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                params.put("paypwd", psd);
                OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The keyboard is hidden on both outcomes. On error the dialog stays open
                        // and psd keeps its value.
                        hintSoftWindow();
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        hintSoftWindow();
                        // On success psd is cleared before submit, so the digits are not kept
                        // after use. On failure both the input and psd are cleared for a fresh
                        // try.
                        if (response.getCode() == 0) {
                            psd = "";
                            dialog.dismiss();
                            submit();
                        } else {
                            MyTools.showToast(DonateActivity.this, "支付密码不正确");
                            payPwdEditText.clearText();
                            psd = "";
                        }
                    }
                });

            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hintSoftWindow() {
        // Hides the keyboard using the window token of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
