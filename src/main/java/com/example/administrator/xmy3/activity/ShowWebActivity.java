/*
 * Shows a news item's web page in a WebView and lets the user tip it. onCreate reads the intent
 * extras for tip state, total, news id and type, then configures and loads the page. It may also
 * send a server request keyed by the news id. Tapping the praise text starts a chain: the amount
 * dialog, then a member fetch, then the charge dialog, the password-setup screen or the password
 * dialog, then a password check, and finally the reward request, which updates the icon and the
 * shown total. The entered amount travels through the chain as the EditText itself, and psd
 * carries the password from the password widget to the confirm button.
 */
package com.example.administrator.xmy3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ShowWebActivity extends BaseActivity {
    @InjectView(R.id.showWeb_wv)
    WebView showWebWv;
    /**
     * Id of the news item from the intent, defaulting to 0. It selects the loaded page and fills
     * the tid and Tid parameters of getBrowseNum and affirmPay.
     */
    private int newsId;

    @InjectView(R.id.iv_news_details_not_praise)
    ImageView ivNewsDetailsNotPraise;
    @InjectView(R.id.news_details_item_tv_free)
    TextView newsDetailsItemTvFree;//打赏的钱数
    @InjectView(R.id.ll_news_details_not_praise)
    LinearLayout llNewsDetailsNotPraise;
    @InjectView(R.id.tv_news_details_praise)
    TextView tvNewsDetailsPraise;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        try {
            // The isFX flag hides the praise text that opens the tip dialog. The back handlers
            // show it again once WebView history runs out.
            if (getIntent().getBooleanExtra("isFX", false)) {
                tvNewsDetailsPraise.setVisibility(View.GONE);
            }
            // IsFf 0 picks the not_exceptional icon. Any nonzero value, including the 2 set by
            // affirmPay, shows the shang icon.
            IsFf = getIntent().getIntExtra("IsFf", 0);
            if (IsFf == 0) {
                ivNewsDetailsNotPraise.setImageResource(R.mipmap.not_exceptional);
            } else {
                ivNewsDetailsNotPraise.setImageResource(R.mipmap.shang);
            }
            Total = getIntent().getDoubleExtra("Total", 0);

            // Rounds the total half-up to a whole number for display, e.g. 12.5 shows as 13 and
            // 12.4 as 12. affirmPay later parses this text back into a BigDecimal, so it must stay
            // a plain number.
            newsDetailsItemTvFree.setText(new BigDecimal(Total).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
            newsId = getIntent().getIntExtra("newsId", 0);
            WebSettings webSettings = showWebWv.getSettings();
            // JavaScript runs in the loaded page. Pinch zoom is supported, but
            // setDisplayZoomControls(false) hides the on-screen zoom buttons.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSettings.setDisplayZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The page is chosen by newsId alone, so a missing extra loads id 0.
            showWebWv.loadUrl("http://app.example/Web/NewsXQIndex?NewsId=" + newsId);

            // Both specs are UNSPECIFIED with size 0, so this measure pass puts no bound on the
            // WebView's width or height.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            //重新测量
            showWebWv.measure(w, h);
            showWebWv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops the load of any page with a certificate error,
                    // so such a page is never shown.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            // The request is sent only when the type extra is absent or 0.
            if (getIntent().getIntExtra("type", 0) == 0) {
                getBrowseNum();
            }
            // Registers this activity in the shared static list held by Lib_StaticClass.
            Lib_StaticClass.activities.add(this);

        } catch (Exception e) {
            //do nothing
        }
    }

    private void getBrowseNum() {
        // Sends a GET with mid fixed at 0, tid set to newsId and type 1. Both the error and the
        // response are ignored, so nothing on screen depends on it.
        String url = "http://app.example/XmyGg/Addll?mid=" + 0 + "&tid=" + newsId + "&type=" + 1;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity, so its page processing stops
        // while the screen is in the background.
        showWebWv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        showWebWv.onResume();
    }

    @Override
    public int setLayoutView() {
        return R.layout.showweb;
    }

    @Override
    public String setTitle() {
        // The screen title comes from the title extra and is null when that extra is absent.
        return getIntent().getStringExtra("title");
    }

    /**
     * Payment password from the last completed PayPwdEditText entry. Its finish listener sets it,
     * the confirm button in showPayDialog reads it, and it is reset to empty after every check, so
     * a retry needs a fresh entry.
     */
    private String psd = "";

    /**
     * Shows the tip-amount dialog anchored to the bottom of the screen. Clearing
     * FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for its EditText.
     */
    private void shMyDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.post_dialog_pay);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
        final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text starting with 0 is wiped, so leading zeros can't be typed. For example,
                // typing 0 first, or pasting 05, leaves the field empty.
                if (editText.getText().toString().startsWith("0")) {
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
                // Empty input shows a toast asking for the tip amount and leaves the dialog open.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    MyTools.showToast(ShowWebActivity.this, "请输入打赏元宝数量");
                } else {
                    // Fetches the current member so the balance from getPrice can be compared with
                    // the entered amount.
                    String url = "http://app.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                // A balance below the amount, e.g. 3 against 5, closes this dialog
                                // and opens showChargeDialog. An equal balance passes.
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                    dialog.cancel();
                                    showChargeDialog();
                                } else {
                                    dialog.cancel();
                                    // A payPsd of "0" opens SetPsdActivity with isFirst true
                                    // instead of the password dialog. Otherwise the EditText is
                                    // passed on, so the amount can still be read from it after
                                    // this dialog is cancelled.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                        Intent intent = new Intent(ShowWebActivity.this, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        startActivity(intent);
                                    } else {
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
     * Password dialog that setCancelable(false) keeps open against the back key and outside taps.
     * Only the close icon or a correct password closes it.
     */
    private void showPayDialog(final EditText editText) {
        final Dialog dialog = new Dialog(this);
        //设置对话框的布局和属性
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) window
                .findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f,
                R.color.color999999, R.color.color999999, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // Stores the completed entry. Until this fires, psd stays empty and the confirm
                // button only shows a toast.
                psd = str;
            }
        });
        final ImageView iv_close = (ImageView) window
                .findViewById(R.id.iv_pay_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final TextView tv_ok = (TextView) window.findViewById(R.id.tv_pay_withdraw);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (psd.equals("")) {
                    MyTools.showToast(ShowWebActivity.this, "请输入支付密码");
                } else {
                    // Posts the member id and password for checking. Code 0 clears psd, closes the
                    // dialog and calls affirmPay; any other code shows a wrong-password toast and
                    // resets both the input and psd for another try.
                    String url = "https://app.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                psd = "";
                                dialog.dismiss();
                                affirmPay(editText);

                            } else {
                                MyTools.showToast(ShowWebActivity.this, "支付密码不正确");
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
     * Centered dialog titled with a low-balance message. Cancel only closes it; confirm closes it
     * and opens AccountChargeActivity.
     */
    private void showChargeDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(ShowWebActivity.this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("余额不足，请先充值");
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
                Intent intent = new Intent(ShowWebActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Set from the Total extra in onCreate and used only for the first display. affirmPay updates
     * the shown text, not this field.
     */
    private double Total = 0.0;//打赏金额
    /**
     * Set from the IsFf extra, and set to 2 by affirmPay after a successful tip.
     */
    private int IsFf = 0;//是否打赏

    private void affirmPay(final EditText editText) {

        // Sends the reward as a GET with the member id, newsId as Tid, Type 2, and the entered
        // text unchanged as Price.
        String url = "http://app.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + newsId + "&Type=2&Price=" + editText.getText().toString();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // On success the entered amount is added to the shown total and rounded half-up,
                // e.g. 5 added to a shown 13 gives 18. The icon also switches to shang.
                if (response.getCode() == 0) {
                    MyTools.showToast(ShowWebActivity.this, "打赏成功");
                    IsFf = 2;
                    ivNewsDetailsNotPraise.setImageResource(R.mipmap.shang);
                    newsDetailsItemTvFree.setText(new BigDecimal(editText.getText().toString()).add(new BigDecimal(newsDetailsItemTvFree.getText().toString())).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
                } else {
                    // Any other code shows the server's message, and code 1 also opens
                    // AccountChargeActivity.
                    MyTools.showToast(ShowWebActivity.this, response.getMessage());
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(ShowWebActivity.this, AccountChargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.icon_bai_back, R.id.tv_news_details_praise})
    public void onClick(View v) {
        // The back icon steps back through WebView history before finishing the activity; the
        // praise text opens the amount dialog.
        switch (v.getId()) {
            case R.id.icon_bai_back:
                if (showWebWv.canGoBack()) {
                    showWebWv.goBack();
                    // If no earlier page remains after stepping back, the praise text is shown
                    // again, even when isFX hid it in onCreate.
                    if (!showWebWv.canGoBack()) {
                        tvNewsDetailsPraise.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_news_details_praise:
                shMyDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While WebView history remains, the back key steps back and returns false instead of
        // passing the event on. With no history left, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && showWebWv.canGoBack()) {
            showWebWv.goBack();
            if (!showWebWv.canGoBack()) {
                tvNewsDetailsPraise.setVisibility(View.VISIBLE);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
