/*
 * Plays a video page in a WebView and surrounds it with a praise toggle and a reward (打赏) payment
 * flow. onCreate reads the launch bundle into the header views and state fields, then configures
 * the WebView and loads the path. A praise click flips lx optimistically and sends it to the
 * server, reverting lx on failure. A reward runs through a chain of dialogs: an amount entry
 * checks the balance, then either a top-up prompt, a password-setup screen, or a pay-password
 * dialog. After the password is verified, affirmPay sends the reward and adds the amount to the
 * total label. Fullscreen video is handled by flipping the requested orientation, triggered from
 * the JS bridge or the chrome client's custom-view callbacks.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class VideoWebActivity extends Activity {

    @InjectView(R.id.video_details_item_tv_free)
    TextView mVideoDetailsItemTvFree;

    @InjectView(R.id.videoDetails_tv_date)
    TextView mVideoDetailsTvDate;

    @InjectView(R.id.iv_video_details_not_praise)
    ImageView mIvVideoDetailsNotPraise;

    @InjectView(R.id.ll_video_details_not_praise)
    LinearLayout mLlVideoDetailsNotPraise;

    @InjectView(R.id.tv_video_details_pay)
    TextView mTvVideoDetailsPay;

    @InjectView(R.id.videoDetails_btn_praise)
    Button mVideoDetailsBtnPraise;

    @InjectView(R.id.videoDetails_ll)
    LinearLayout mVideoDetailsLl;

    /**
     * Praise state sent as the lx query value: 1 when praised, 0 when not. It is seeded from the
     * bundle's praise value and flipped on each praise click.
     */
    private int lx = 0;

    private String title = "";

    @InjectView(R.id.videoDetails_praise)
    TextView mVideoDetailsPraise;

    /**
     * Target id from the launch bundle, sent as Tid in the reward request.
     */
    private int tId;

    /**
     * Price shown in the pay label, which is visible only when IsSf is 2.
     */
    private int pay = 0;

    /**
     * When this is 2, the pay label is shown and affirmPay uses reward Type 5; any other value
     * hides the label and uses Type 4.
     */
    private int IsSf = 0;

    /**
     * Initial text of the reward-total label; later rewards add to the label text, not to this
     * field.
     */
    private int Total = 0;

    /**
     * 0 selects the not_exceptional icon and any other value selects shang. It is set to 2 after a
     * successful reward.
     */
    private int IsFf = 0;

    /**
     * When true the reward row is hidden, so the reward dialog can then be opened only from the
     * praise text.
     */
    private boolean isFromBanner = false;

    /**
     * Pay password captured when the password view reports completion. It is cleared after every
     * verification response with code 0 or non-0, so a retry needs fresh input.
     */
    private String psd = "";

    @InjectView(R.id.iv_back)
    ImageView mIvBack;

    @InjectView(R.id.box)
    FrameLayout mVideoContainer;

    @InjectView(R.id.web)
    WebView web;

    @InjectView(R.id.titleBox)
    LinearLayout titleBox;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web);
        ButterKnife.inject(this);

        // The launching intent must carry a Bundle under "bundle"; every read below dereferences
        // it without a null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String date = bundle.getString("date");
        String path = bundle.getString("path");
        bundle.getString("title");
        int praise = bundle.getInt("praise");
        bundle.getInt("position");
        tId = bundle.getInt("id");
        pay = bundle.getInt("pay");
        IsSf = bundle.getInt("IsSf");
        Total = bundle.getInt("Total");
        IsFf = bundle.getInt("IsFf");

        this.mVideoDetailsTvDate.setText(date);

        // Starting with lx at 1 and the button selected makes the first click send lx 0, which
        // un-praises.
        if (praise == 1) {
            lx = 1;
            this.mVideoDetailsBtnPraise.setSelected(true);
        }


        if (IsSf == 2) {
            mTvVideoDetailsPay.setVisibility(View.VISIBLE);
            // Prefixing with "" turns the int into text; setText(int) would treat the number as a
            // string resource id.
            mTvVideoDetailsPay.setText("" + pay);
        } else {
            mTvVideoDetailsPay.setVisibility(View.GONE);
        }
        mVideoDetailsItemTvFree.setText("" + Total);

        if (IsFf == 0) {
            mIvVideoDetailsNotPraise.setImageResource(R.mipmap.not_exceptional);
        } else {
            mIvVideoDetailsNotPraise.setImageResource(R.mipmap.shang);
        }

        // Read from the intent's top-level extras, not from the bundle.
        isFromBanner = getIntent().getBooleanExtra("isFromBanner", false);
        if (isFromBanner) {
            mLlVideoDetailsNotPraise.setVisibility(View.GONE);
        } else {
            mLlVideoDetailsNotPraise.setVisibility(View.VISIBLE);
        }

        Log.e("qawfasffas", "onCreate: " + path);

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The chrome client swaps the page for the fullscreen video view when playback enters or
        // leaves fullscreen.
        web.setWebChromeClient(new CustomWebViewChromeClient());

        //设置Javascript回调类（给JS调用）
        web.addJavascriptInterface(new Object() {
            //在JS中可以使用window.local_obj.playing();调用
            //使用注解@JavascriptInterface，给JS调用
            @JavascriptInterface
            public void playing() {
                // The page triggers this through window.local_obj.playing(). WebView runs bridge
                // methods on its own background thread, and this one only toggles the requested
                // orientation.
                Log.i("video", "=======================");
                fullScreen();
            }
        }, "local_obj");

                webSettings.setDefaultTextEncodingName("utf-8");
        //设置在用该应用打开网页时是否支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links with an intent or youku prefix return true, so the WebView neither loads nor hands
        // them off; every other URL uses the default handling.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent") || url.startsWith("youku")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //支持变焦
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //适应手机浏览器大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The WebView is fully configured before this call, so the first page load already uses
        // these settings.
        web.loadUrl(path);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Toggles orientation based on the current configuration: portrait requests landscape, and
     * anything else requests portrait. Entering and leaving fullscreen each call this once, so a
     * matched pair returns to the starting orientation.
     */
    private void fullScreen() {

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
            Log.e("wefasdfadf", "fullScreen: 1");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        } else {
            Log.e("wefasdfadf", "fullScreen: 2");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }


    }

    /**
     * Runs only when the activity handles orientation changes itself instead of being recreated.
     * It hides the status bar in landscape and shows it again in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            //竖屏
            case Configuration.ORIENTATION_PORTRAIT :
                // The opposite flag is cleared before adding the new one so the two flags are
                // never set together.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //横屏
            case Configuration.ORIENTATION_LANDSCAPE :
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }


    /**
     * Single handler for the four clickable views; the injector routes each listener here, and the
     * view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.ll_video_details_not_praise, R.id.videoDetails_btn_praise, R.id
            .videoDetails_praise})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_video_details_not_praise:
                shMyDialog();
                break;
            case R.id.videoDetails_btn_praise:
                // lx is flipped before the request, so it holds the requested new state. If the
                // server rejects it or the call fails, the callbacks flip it back.
                if (lx == 0) {
                    lx = 1;
                } else {
                    lx = 0;
                }
                // Type is fixed at 3 and sts at 0. PId is read from the intent's own "id" extra,
                // defaulting to 0 when that extra is absent.
                String url = "http://api.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" +
                        getIntent().getIntExtra("id", 0) + "&Type=" + 3 + "&lx=" + lx + "&sts=" + 0;

                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Restores lx to its value before the click.
                        if (lx == 0) {
                            lx = 1;
                        } else {
                            lx = 0;
                        }
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        // Code 0 confirms the change and syncs the button's selected state to lx.
                        // Any other code reverts lx.
                        if (response.getCode() == 0) {
                            if (lx == 0) {
                                mVideoDetailsBtnPraise.setSelected(false);
                            } else {
                                mVideoDetailsBtnPraise.setSelected(true);
                            }
                        } else {
                            if (lx == 0) {
                                lx = 1;
                            } else {
                                lx = 0;
                            }
                        }
                    }
                });

                // Runs right after the request is queued, before any response. Example: lx goes
                // 0→1 and the button becomes selected now, then a code-0 response sets it selected
                // again.
                mVideoDetailsBtnPraise.setSelected(mVideoDetailsBtnPraise.isSelected() ? false : true);

                break;
            case R.id.videoDetails_praise:
                shMyDialog();
                break;
            default:
                break;
        }
    }


    private void shMyDialog() {
        // The window content is replaced only after show(), because the dialog installs its own
        // layout when it is first shown.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.post_dialog_pay);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        //弹出键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
        TextView tv = (TextView) window.findViewById(R.id.tv_dialog_category);
        tv.setText("打赏");
        final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blocks amounts with a leading zero: typing "0" as the first digit empties the
                // field. The resulting "" does not start with "0", so the nested callback does not
                // clear it again.
                if(editText.getText().toString().startsWith("0")){
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    MyTools.showToast(VideoWebActivity.this, "请输入打赏元宝数量");
                } else {
                    // Fetches the member record to compare the balance and to check whether a pay
                    // password is set.
                    String url = "http://api.example/" +
                            "MobileAccount/GetMemberMsg?mIds=" + MyApplication
                            .getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // The balance is taken from the first list entry, which must be a
                                // MemberBean.
                                double totalPrice = ((MemberBean) response.getData()
                                        .getList().get(0)).getPrice();
                                // Example: a balance of 10 with an entered 20 closes this dialog
                                // and opens the top-up prompt; an entered 5 continues to the
                                // password step.
                                if (totalPrice < Double.parseDouble(editText
                                        .getText().toString())) {
                                    dialog.cancel();
                                    showChargeDialog();
                                } else {
                                    dialog.cancel();
                                    // A PayPsd of "0" opens SetPsdActivity with isFirst true
                                    // instead of the password dialog.
                                    if ("0".equals(((MemberBean) (response.getData().getList().get(0))).getPayPsd())) {
                                        Intent intent = new Intent(VideoWebActivity.this, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        startActivity(intent);
                                    } else {
                                        // The EditText is passed along so affirmPay can read the
                                        // amount after this dialog has been cancelled.
                                        showPayDialog(editText);
                                    }
                                }
                            }
                        }
                    });
                }

            }
        });


    }

    /**
     * Password entry for the reward. The dialog cannot be cancelled by touch or back, so it closes
     * only through the close icon or a successful check.
     */
    private void showPayDialog(final EditText editText) {
        final Dialog dialog = new Dialog(this);
        dialog.show();

        dialog.setCancelable(false);//按屏幕不取消,按返回键也不取消

        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //设置居中
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        // psd is filled only when the view reports finished input; until then the confirm button
        // shows the prompt toast.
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
                //确定按钮点击，处理逻辑

                if (psd.equals("")) {
                    MyTools.showToast(VideoWebActivity.this, "请输入支付密码");
                } else {
                    // Sends the member id and the entered password for server-side verification.
                    String url = "https://api.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            // On success the dialog closes and the reward is sent. On failure the
                            // input and psd are cleared so the user can retype.
                            if (response.getCode() == 0) {
                                psd = "";
                                dialog.dismiss();
                                affirmPay(editText);
                            } else {
                                MyTools.showToast(VideoWebActivity.this, "支付密码不正确");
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
     * Sends the reward using the raw amount text from the entry field. The Type is 5 or 4
     * depending on IsSf.
     */
    private void affirmPay(final EditText editText) {
        int type;
        if (IsSf == 2) {
            type = 5;
        } else {
            type = 4;
        }
        String url = "http://api.example/XmyGg/" + "Reward?Mid=" + MyApplication
                .getMyUserInfo().getId() + "&Tid=" + String.valueOf(tId) + "&Type=" + type + "&Price=" + editText.getText().toString();

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // Success marks the reward as given and updates the total locally, without
                // re-fetching it.
                if (response.getCode() == 0) {
                    MyTools.showToast(VideoWebActivity.this, "打赏成功");
                    IsFf = 2;
                    mIvVideoDetailsNotPraise.setImageResource(R.mipmap.shang);
                    // The amount is added to the label's current text and rounded with mode 4,
                    // BigDecimal's ROUND_HALF_UP. Example: a label of "12" plus an amount of "3.5"
                    // gives 15.5, which becomes 16.
                    mVideoDetailsItemTvFree.setText("" + new BigDecimal(editText
                            .getText().toString()).add(new BigDecimal
                            (mVideoDetailsItemTvFree.getText().toString())).setScale(0, 4));

                } else {
                    MyTools.showToast(VideoWebActivity.this, response
                            .getMessage());
                    // Code 1, after the server message is shown, also opens the top-up screen.
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(VideoWebActivity.this, com.example.administrator.xmy3.activity.AccountChargeActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Top-up prompt shown when the entered amount exceeds the balance. Cancel dismisses it, and
     * confirm dismisses it and opens AccountChargeActivity.
     */
    private void showChargeDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView tv = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv.setText("余额不足，请先充值");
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
                Intent intent = new Intent(VideoWebActivity.this, com.example.administrator.xmy3.activity.AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Moves fullscreen video in and out of mVideoContainer while hiding or restoring the page and
     * title bar.
     */
    private class CustomWebViewChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //播放全屏
            fullScreen();
            // The WebView and title are hidden so the container holding the video view fills the
            // layout.
            web.setVisibility(View.GONE);
            titleBox.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            mVideoContainer.addView(view);
            //为关闭全屏对接口赋值
            mCallBack = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            //关闭全屏播放
            fullScreen();
            // The callback is null if hide arrives without a prior show; otherwise it tells
            // WebView that fullscreen has ended.
            if (mCallBack != null) {
                //关闭全屏
                mCallBack.onCustomViewHidden();
            }
            titleBox.setVisibility(View.VISIBLE);
            web.setVisibility(View.VISIBLE);
            // Removing the video view lets the next onShowCustomView add a fresh one without
            // duplicates.
            mVideoContainer.removeAllViews();
            mVideoContainer.setVisibility(View.GONE);
            super.onHideCustomView();
        }
    }

    /**
     * Set in onShowCustomView and read in onHideCustomView; it is never cleared.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    /**
     * Forwards the pause to the WebView so page activity stops while the activity is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        web.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        web.onResume();
    }


    /**
     * Back first steps through the WebView's page history, and leaves the activity only when there
     * is no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (web.canGoBack()){
            web.goBack();
        }else{
        super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        web.destroy();
        super.onDestroy();
    }


}
