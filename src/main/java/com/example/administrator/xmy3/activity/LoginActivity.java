/*
 * Runs a two-stage sign-in: a WeChat authorization, then a login to the Hyphenate chat client.
 * Tapping the button sends a SendAuth request through IWXAPI. A local broadcast with action
 * "LoginAction" then brings the WeChat user to LoginReceiver, which calls the server login URL. On
 * code 0, loginHX registers a chat account on a background thread and passes the RootBean to
 * handler. The handler logs in, saves the member and finishes the activity. The isLogining flag is
 * shared across these callbacks to block repeat taps, and is cleared on the failure paths and in
 * onRestart.
 */
package com.example.administrator.xmy3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.WXUserInfo;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

public class LoginActivity extends BaseActivity {

    /**
     * APP_ID 替换为你应用从官方网站申请到的合法appId
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @InjectView(R.id.login_btn)
    Button loginBtn;
    @InjectView(R.id.login_tv)
    TextView loginTv;
    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI api;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy; stays null
     * if onCreate fails before creating it.
     */
    private LoginReceiver receiver;
    /**
     * Set true when the WeChat request goes out. It is cleared by a server error, a nonzero server
     * code, a chat login error or onRestart. While it is true, the button only shows an
     * in-progress toast.
     */
    private boolean isLogining;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity, the main thread. Its only sender is loginHX, which reaches it from a worker
     * thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Reads the bundle key "rootBean", which must match the key loginHX writes.
            final RootBean rootBean = (RootBean) msg.getData()
                    .getSerializable("rootBean");
            // The chat user name is "m_" plus the server member id, so member 42 becomes "m_42".
            // This is the same name loginHX registers, and it is used with a fixed password.
            EMClient.getInstance().login(
                    "m_" + rootBean.getData().getMember().getId(), "111111",
                    new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            // Loads groups and conversations into the chat client before the
                            // screen closes, so later screens find them loaded.
                            EMClient.getInstance().groupManager()
                                    .loadAllGroups();
                            EMClient.getInstance().chatManager()
                                    .loadAllConversations();
                            // Persists the member that other screens read back through
                            // MyApplication.getMyUserInfo, as MyCodeActivity does.
                            MyApplication.saveMyUserInfo(rootBean.getData()
                                    .getMember());
                            // Closing is posted to the UI thread from the chat callback.
                            LoginActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Clears the flag on the UI thread so the user can tap again, and
                            // names the member id in the failure toast.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                   isLogining = false;
                                   MyTools.showToast(LoginActivity.this, "登录失败"+rootBean.getData().getMember().getId());
                                }
                            });
                        }

                        ;
                    });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be bound before changeTextPartColor reads loginTv; a failure there would
        // throw inside the try and skip every later setup step.
        ButterKnife.inject(this);
        // Any exception here silently ends setup at that point. For example, a short loginTv text
        // makes setSpan throw, and then the WeChat API and the receiver are never set up.
        try {
            changeTextPartColor();
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            api.registerApp(APP_ID);
            // The action string has to equal the action of the broadcast that carries the WeChat
            // user.
            IntentFilter filter = new IntentFilter("LoginAction");
            receiver = new LoginReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
            Lib_StaticClass.activities.add(this);
            // A true "type" extra shows a one-button alert that the account logged in elsewhere;
            // without the extra it defaults to false.
            boolean type = getIntent().getBooleanExtra("type", false);
            if (type) {
                new AlertDialog.Builder(this).setMessage("账号在别处登录！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int setLayoutView() {
        return R.layout.login;
    }

    @Override
    public String setTitle() {
        return "登录";
    }

    @OnClick({R.id.login_btn, R.id.login_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                try {
                    if (isLogining) {
                        MyTools.showToast(LoginActivity.this, "正在登录中...");
                    } else {
                        // The flag is raised before sendReq, so a second tap while WeChat is open
                        // or the server call is pending only shows the toast.
                        isLogining = true;
                        Lib_StaticClass.islogin = true;
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks for the user's profile. The state string is
                        // returned unchanged by WeChat with the result.
                        req.scope = "snsapi_userinfo";
                        req.state = "xmy";
                        api.sendReq(req);
                    }

                } catch (Exception e) {

                }

                break;
            // The text under the button opens DealActivity, with no login state involved.
            case R.id.login_tv:
                MyTools.goToActivity(LoginActivity.this,
                        DealActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Colors the character range [5, 14) of loginTv's current text, indices 5 through 13, which is
     * nine characters. The text must have at least 14 characters, or setSpan throws and onCreate's
     * catch swallows it.
     */
    private void changeTextPartColor() {
        // 将文本中第5到第14个字符标为高亮色
        SpannableStringBuilder style = new SpannableStringBuilder(loginTv
                .getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
                .getColor(R.color.ask));
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range later does not take
        // the color.
        style.setSpan(colorSpan, 5, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTv.setText(style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that failed before the receiver was registered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    public class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent means no WeChat result was delivered; the user only gets a toast.
            if (intent == null) {
                showToast("获取授权失败");
            } else {
                // The extra key "wxUser" must match the sender's. If it is missing, the getters
                // below throw inside the try and no request is made.
                final WXUserInfo wxUser = (WXUserInfo) intent
                        .getSerializableExtra("wxUser");
                try {

                    // The nickname is URL-encoded as UTF-8 because it may hold non-ASCII text;
                    // URLEncoder's checked exception is also why this block sits in a try.
                    String url = "http://api.service.example/MobileAccount/UserLogins?wId="
                            + wxUser.getUnionid()
                            + "&wImg="
                            + wxUser.getHeadimgurl()
                            + "&wName="
                            + URLEncoder.encode(wxUser.getNickname(), "UTF-8");
                    OkHttpClientManager.getAsyn(url,
                            new OkHttpClientManager.ResultCallback<RootBean>() {
                                @Override
                                public void onError(Request request, final Exception e) {
                                    isLogining = false;
                                    MyTools.showToast(LoginActivity.this, "登录失败，请重试");

                                }

                                @Override
                                public void onResponse(RootBean response) {

                                    // Code 0 moves on to the chat login. Any other code only
                                    // clears the flag, without a toast.
                                    if (response.getCode() == 0) {

                                        loginHX(response);

                                    } else {
                                        isLogining = false;
                                    }
                                }
                            });
                } catch (Exception e) {

                }


            }

        }
    }


    /**
     * createAccount blocks on the network, so it runs on a new thread. A failed registration still
     * posts the same message, so the chat login is attempted either way.
     */
    private void loginHX(final RootBean rootBean) {
        new Thread() {
            public void run() {
                try {
                    EMClient.getInstance().createAccount(
                            "m_" + rootBean.getData().getMember().getId(),
                            "111111");
                    // A fresh Message and Bundle are built for each post, keyed "rootBean" for
                    // handleMessage.
                    Message messge = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rootBean", rootBean);
                    messge.setData(bundle);
                    handler.sendMessage(messge);
                } catch (Exception e) {
                    // 环信账号注册失败时拿用户信息测试环信登录
                    Message messge = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rootBean", rootBean);
                    messge.setData(bundle);
                    handler.sendMessage(messge);

                }

            }

            ;
        }.start();
    }

    /**
     * Coming back to this activity, for instance from the WeChat app, clears the flag so the
     * button works again if no result arrived.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isLogining = false;
    }


}
