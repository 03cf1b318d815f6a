/*
 * Plays one video described by the intent's "bundle" extra, lets the user like it and send a
 * reward, and reports a view to the server when the screen opens. onCreate reads the title, date,
 * like state, pay and reward figures and the play path. It rewrites the path's ups_ts parameter
 * and sets up the player. Liking sends a toggle request. Rewarding runs through shMyDialog, a
 * balance lookup, showPayDialog's password check and then affirmPay, and each step starts only
 * from the previous one's successful response. The fields lx, IsFf and psd carry state between
 * these callbacks.
 */
package com.example.administrator.xmy3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class VideoDetailsActivity extends AppCompatActivity {
    @InjectView(R.id.videoDetails_vv)
    JCVideoPlayerStandard videoDetailsVv;
    @InjectView(R.id.videoDetails_tv_title)
    TextView videoDetailsTvTitle;
    @InjectView(R.id.videoDetails_tv_date)
    TextView videoDetailsTvDate;
    @InjectView(R.id.videoDetails_btn_praise)
    Button videoDetailsBtnPraise;
    @InjectView(R.id.video_fullView)
    FrameLayout videoFullView;
    @InjectView(R.id.videoDetails_rl)
    RelativeLayout videoDetailsRl;
    @InjectView(R.id.tv_video_details_pay)
    TextView tvVideoDetailsPay;
    @InjectView(R.id.iv_video_details_not_praise)
    ImageView ivVideoDetailsNotPraise;
    @InjectView(R.id.video_details_item_tv_free)
    TextView videoDetailsItemTvFree;
    @InjectView(R.id.ll_video_details_not_praise)
    LinearLayout llVideoDetailsNotPraise;
    @InjectView(R.id.videoDetails_praise)
    TextView videoDetailsPraise;
    @InjectView(R.id.icon_bai_back)
    ImageButton icon_bai_back;
    /**
     * Like state sent as the lx query value, 0 or 1. It starts at 1 when the bundle's praise is 1,
     * flips on each like click, and flips back when that request fails.
     */
    private int lx = 0;
    private String title = "";
    private int pay = 0; //付费金额
    /**
     * Also picks the reward Type in affirmPay: 5 when this is 2, otherwise 4.
     */
    private int IsSf = 0; //是否需要付费,2:付费观看
    private int Total = 0; //打赏总数
    /**
     * 0 shows the not_exceptional icon and any other value shows shang. A successful reward sets
     * it to 2.
     */
    private int IsFf = 0; //是否已经打赏
    private boolean isFromBanner = false;
    /**
     * Payment password reported by the password widget. It is reset to "" whenever the
     * verification server answers, whether it accepts or rejects, so a new attempt needs a fresh
     * entry.
     */
    private String psd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videodetails);
        ButterKnife.inject(this);

        // Every read below expects the intent to carry a "bundle" extra. Missing int keys read as
        // 0, so an absent IsSf, Total or IsFf acts like a free video, a zero total and no reward.
        title = getIntent().getBundleExtra("bundle").getString("title");
        if (title == null) {
            title = "";
        }
        String date = getIntent().getBundleExtra("bundle").getString("date");
        videoDetailsTvDate.setText(date);
        if (getIntent().getBundleExtra("bundle").getInt("praise", 0) == 1) {
            lx = 1;
            videoDetailsBtnPraise.setSelected(true);
        }
        IsSf = getIntent().getBundleExtra("bundle").getInt("IsSf");
        // Only an IsSf of exactly 2 shows the pay label. Any other value hides it and leaves pay
        // at 0.
        if (IsSf == 2) {
            tvVideoDetailsPay.setVisibility(View.VISIBLE);
            pay = getIntent().getBundleExtra("bundle").getInt("pay");
            tvVideoDetailsPay.setText("" + pay);
        } else {
            tvVideoDetailsPay.setVisibility(View.GONE);
        }
        Total = getIntent().getBundleExtra("bundle").getInt("Total");
        videoDetailsItemTvFree.setText("" + Total);
        IsFf = getIntent().getBundleExtra("bundle").getInt("IsFf");
        if (IsFf == 0) {
            ivVideoDetailsNotPraise.setImageResource(R.mipmap.not_exceptional); //未打赏
        } else {
            ivVideoDetailsNotPraise.setImageResource(R.mipmap.shang);
        }

        isFromBanner = getIntent().getBundleExtra("bundle").getBoolean("isFromBanner", false);
        if (isFromBanner) {
            llVideoDetailsNotPraise.setVisibility(View.GONE); //隐藏打赏
        } else {
            llVideoDetailsNotPraise.setVisibility(View.VISIBLE);//显示打赏
        }
        String url = getIntent().getBundleExtra("bundle").getString("path");
        String endUrl = "";
        // Rebuilds the path by splitting on & and joining every part back with a trailing &, so
        // the result always ends in an extra &. For example, "a?x=1&ups_ts=5" becomes
        // "a?x=1&ups_ts=<now>&".
        String[] split = url.split("&");
        for (String value : split) {
            if (value.contains("ups_ts")) {
                // 用当前时间（秒）替换时间戳参数
                String timeStr = "ups_ts=" + System.currentTimeMillis();
                // "ups_ts=" is 7 characters, so keeping 17 leaves the first 10 digits of the
                // millisecond clock. For a 13-digit value such as 1700000000123 that gives
                // 1700000000, the time in seconds.
                value = timeStr.substring(0, 17);
            }
            endUrl += value + "&";
        }

        Log.e("视频地址", "onCreate: " + getIntent().getBundleExtra("bundle").getString("path"));

        // The player gets the rebuilt endUrl, not the raw path. An empty path leaves the player
        // without a source.
        if (!TextUtils.isEmpty(url)) {
            videoDetailsVv.setUp(endUrl, 1, title);
        }
        getBrowseNum();

        Lib_StaticClass.activities.add(this);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the activity leaves the foreground. Any exception
        // from the player is swallowed here.
        try{
            JCVideoPlayer.releaseAllVideos();
        }catch (Exception exception){ }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        videoDetailsVv.release();
    }

    /**
     * Reports one view of this video. mid is fixed at 0, tid is the bundle id, and type=2 marks a
     * video. Nothing follows from the response, and errors are ignored.
     */
    private void getBrowseNum() {
        String url = "http://xmy.example/" + "XmyGg/Addll?" +
                "mid=" + 0 +
                "&tid=" + getIntent().getBundleExtra("bundle").getInt("id", 0) +
                "&type=2"; //【type=2】代表：视频
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    return;
                }
            }
        });
    }

    @OnClick({R.id.ll_video_details_not_praise, R.id.videoDetails_btn_praise,
            R.id.videoDetails_praise, R.id.icon_bai_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_video_details_not_praise:
                shMyDialog();
                break;
            case R.id.videoDetails_btn_praise:
                /**
                 * 0:未点赞
                 * 1:已点赞
                 */
                if (lx == 0) {
                    lx = 1;
                } else {
                    lx = 0;
                }
                // lx has already been flipped, so the URL carries the requested state: from 0 it
                // sends lx=1, and from 1 it sends lx=0.
                String url = "http://xmy.example/" + "XmyGg/Ds?" +
                        "Mid=" + MyApplication.getMyUserInfo().getId() +
                        "&PId=" + getIntent().getBundleExtra("bundle").getInt("id", 0) +
                        "&Type=" + 3 +
                        "&lx=" + lx +
                        "&sts=" + 0;  //点赞
                // Both failure paths flip lx back so it matches the state before the click. On
                // code 0 the button's selection is set from lx.
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (lx == 0) {
                            lx = 1;
                        } else {
                            lx = 0;
                        }
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            if (lx == 0) {
                                videoDetailsBtnPraise.setSelected(false);
                            } else {
                                videoDetailsBtnPraise.setSelected(true);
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
                // Toggles the button at once, before any response arrives. A later code-0 response
                // then sets it to agree with lx.
                videoDetailsBtnPraise.setSelected(videoDetailsBtnPraise.isSelected() ? false : true);
                break;
            case R.id.videoDetails_praise:
                shMyDialog();
                break;
            case R.id.icon_bai_back:
                finish();
                break;
        }
    }

    /**
     * The dialog is shown first and its window styled afterwards. The layout is applied to the
     * window of the already-shown dialog, which then sits full width along the bottom edge.
     */
    private void shMyDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.post_dialog_pay);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the amount field inside
        // the AlertDialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
        TextView tvCategory = (TextView) window.findViewById(R.id.tv_dialog_category);
        tvCategory.setText("打赏");
        final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text starting with 0 is wiped, so "0" or "05" can never stay in the field.
                // The setText("") fires this listener again, but empty text does not start with 0,
                // so it stops after one pass.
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
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    MyTools.showToast(VideoDetailsActivity.this, "请输入打赏元宝数量");
                } else {
                    // The balance is fetched again on each OK press. The first list entry of the
                    // response is taken as the member's data.
                    String url = "http://xmy.example/" + "MobileAccount/GetMemberMsg?" +
                            "mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                // Only a strictly smaller balance opens the charge dialog. A
                                // balance of 10 with an entry of 20 goes to charging, while 20
                                // with 20 goes on to payment. Both branches close the amount
                                // dialog first.
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) { //弹出充值提示框
                                    dialog.cancel();
                                    showChargeDialog();
                                } else { //发起支付
                                    dialog.cancel();
                                    // A PayPsd of "0" sends the user to SetPsdActivity with
                                    // isFirst set, instead of asking for a password.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                        Intent intent = new Intent(VideoDetailsActivity.this, SetPsdActivity.class);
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
     * 显示支付密码对话框
     */
    private void showPayDialog(final EditText editText) {
        // Cannot be cancelled by back or an outside touch, so only the close icon or an accepted
        // password dismisses it. The amount field comes from the already-cancelled amount dialog,
        // and affirmPay still reads the amount from it.
        final Dialog dialog = new Dialog(VideoDetailsActivity.this);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f,
                R.color.color999999, R.color.color999999, 20);
        // psd is set only when the widget reports a finished entry. Pressing OK before that shows
        // the "enter password" toast.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String psdText) {
                psd = psdText;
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
                    MyTools.showToast(VideoDetailsActivity.this, "请输入支付密码");
                } else {
                    String url = "https://xmy.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    // Sends mId and paypwd as POST form fields. On code 0 the reward request
                    // starts. Otherwise the field is cleared for a retry, and a network error
                    // leaves the dialog open as it is.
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
                                MyTools.showToast(VideoDetailsActivity.this, "支付密码不正确");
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
     * Tid is the bundle id and Price is the entered text as typed, so it must parse the same way
     * the balance check parsed it.
     */
    private void affirmPay(final EditText editText) {
        int type;
        if (IsSf == 2) {
            type = 5;
        } else {
            type = 4;
        }
        String url = "http://xmy.example/" + "XmyGg/Reward?" +
                "Mid=" + MyApplication.getMyUserInfo().getId() +
                "&Tid=" + getIntent().getBundleExtra("bundle").getInt("id", 0) +
                "&Type=" + type +
                "&Price=" + editText.getText().toString();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(VideoDetailsActivity.this, "打赏成功");
                    IsFf = 2;
                    ivVideoDetailsNotPraise.setImageResource(R.mipmap.shang);

                    // Adds the entered amount to the shown total with BigDecimal and rounds half
                    // up to a whole number. An entry of 5 on a shown 12 gives 17, and 2.5 on 12
                    // gives 15, since 14.5 rounds up.
                    videoDetailsItemTvFree.setText("" +
                            (new BigDecimal(editText.getText().toString())).
                                    add(new BigDecimal(videoDetailsItemTvFree.getText().toString())).setScale(0, BigDecimal.ROUND_HALF_UP));
                } else {
                    MyTools.showToast(VideoDetailsActivity.this, response.getMessage());
                    // Besides the server's message, a code of 1 also opens AccountChargeActivity.
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(VideoDetailsActivity.this, AccountChargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 余额不足，充值对话框
     */
    private void showChargeDialog() {
        // Uses the framework AlertDialog rather than the support one used for the amount dialog.
        // Cancel only dismisses it, while OK dismisses it and opens AccountChargeActivity.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_title.setText("余额不足，请先充值");
        View tv_cancel = window.findViewById(R.id.tv_complain_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        View tv_ok = window.findViewById(R.id.tv_complain_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(VideoDetailsActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }
}
