/*
 * Shows another member's profile page, chosen by the mId intent extra: header stats, star grade,
 * follow state and two tabbed lists of that member's posts and answered questions, all filled by
 * one request in getData. onCreate injects the views and starts an asynchronous fetch of the
 * current user's chat contacts into friends. It then wires the list clicks and the more button and
 * calls getData. The click handlers later read the space, postListAll and listAskALL fields that
 * getData fills, so they depend on that request having succeeded. Opening a paid post runs a chain
 * of callbacks: showBuyDialog checks the balance, then leads to showChargeDialog or showPayDialog,
 * whose password check leads to affirmPay.
 */
package com.example.administrator.xmy3.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.UserSpaceAdapter;
import com.example.administrator.xmy3.adapter.UserSpaceHisAnsAdapter;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.bean.PostBarList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.SpaceList;
import com.example.administrator.xmy3.utils.GlideCircleTransform;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.GradationScrollView;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户主页
 */
public class UsersSpaceActivity extends BaseActivity implements GradationScrollView.ScrollViewListener{
    @InjectView(R.id.userSpace_iv_avatar)
    ImageView userSpaceIvAvatar;
    @InjectView(R.id.userSpace_tv_level)
    TextView userSpaceTvLevel;
    @InjectView(R.id.userSpace_tv_name)
    TextView userSpaceTvName;
    @InjectView(R.id.userSpace_ly_start)
    LinearLayout userSpaceLyStart;
    @InjectView(R.id.userSpace_iv_attention)
    TextView userSpaceIvAttention;
    @InjectView(R.id.userSpace_ly_attention)
    LinearLayout userSpaceLyAttention;
    @InjectView(R.id.userSpace_iv_fans)
    TextView userSpaceIvFans;
    @InjectView(R.id.userSpace_ly_fans)
    LinearLayout userSpaceLyFans;
    @InjectView(R.id.userSpace_iv_praise)
    TextView userSpaceIvPraise;
    @InjectView(R.id.userSpace_ly_praise)
    LinearLayout userSpaceLyPraise;
    @InjectView(R.id.userSpace_iv_review)
    TextView userSpaceIvReview;
    @InjectView(R.id.userSpace_ly_review)
    LinearLayout userSpaceLyReview;
    @InjectView(R.id.tv_history)
    TextView tvHistory;
    @InjectView(R.id.tv_history_line)
    TextView tvHistoryLine;
    @InjectView(R.id.ll_history)
    LinearLayout llHistory;
    @InjectView(R.id.tv_his_answer)
    TextView tvHisAnswer;
    @InjectView(R.id.tv_his_answer_line)
    TextView tvHisAnswerLine;
    @InjectView(R.id.ll_his_answer)
    LinearLayout llHisAnswer;
    @InjectView(R.id.userSpace_lv)
    MyListView userSpaceLv;
    @InjectView(R.id.userSpace_sv)
    GradationScrollView userSpaceSv;
    @InjectView(R.id.userSpace_lv_ans)
    MyListView userSpaceLvAns;
    @InjectView(R.id.userSpace_ll_addFriend)
    LinearLayout userSpaceLlAddFriend;
    @InjectView(R.id.iv_user_space_focus)
    ImageView ivUserSpaceFocus;
    @InjectView(R.id.tv_user_space_focus)
    TextView tvUserSpaceFocus;
    @InjectView(R.id.ll_user_space_focus)
    LinearLayout llUserSpaceFocus;
    @InjectView(R.id.iv_complain)
    ImageView ivComplain;
    @InjectView(R.id.userSpace_ll_chat)
    LinearLayout userSpaceLlChat;
    @InjectView(R.id.ll_invisible)
    LinearLayout llInvisible;
    @InjectView(R.id.lib_base_tv_title)
    TextView libBaseTvTitle;
    @InjectView(R.id.iv_bai_back)
    ImageView iconBaiBack;
    @InjectView(R.id.iv_base_ib_more)
    ImageView libBaseIbMore;
    @InjectView(R.id.rl_base_fl)
    RelativeLayout libBaseFl;
    @InjectView(R.id.ll_bg)
    LinearLayout llBg;


    private UserSpaceAdapter adapter;
    private UserSpaceHisAnsAdapter userSpaceHisAnsAdapter;
    private List<PostBarBean> postBarBeen;
    /**
     * Rows behind userSpaceLv. getData clears and refills this list, and the item click, buy, pay
     * and affirmPay paths all index it by list position, so it must stay the same list the adapter
     * shows.
     */
    private List<PostBarList> postListAll = new ArrayList<>();
    /**
     * Rows behind userSpaceLvAns. getData clears and refills it the same way, and the answer item
     * click indexes it by position.
     */
    private List<AskBean> listAskALL = new ArrayList<>();
    /**
     * Sent as the page query parameter; with rows fixed at 10000 in getData, one request asks for
     * the member's full history.
     */
    private int page = 1; // 加载的页码
    /**
     * Header record of the viewed member from the last successful getData, and null before one
     * arrives. The avatar, follow, chat and complaint paths read it, so they need that request to
     * have succeeded first.
     */
    SpaceList space;
    /**
     * The viewed member's id from the mId intent extra, 0 when the extra is absent; it appears in
     * every request, intent and chat user name built here.
     */
    private int mId = 0;
    /**
     * Set to true by affirmPay after a successful payment.
     */
    private boolean send;
    /**
     * onClick derives this from space.getIsGz() just before focus() runs. focus's callback then
     * reads it again to pick which local update to apply, so it must not change while a Follow
     * request is in flight.
     */
    private int sts = 0;//关注状态,0 关注  1 取消关注

    // 环信
    private List<String> friends = new ArrayList<>();
    /**
     * Holds EaseUI.getInstance(), taken in onCreate.
     */
    private EaseUI easeUI;
    /**
     * Set to true by the chat click when mId appears in friends; nothing in this class sets it
     * back to false, so once true it stays true for this activity instance.
     */
    private boolean hasFriend;

    /**
     * Built with the no-argument constructor while the activity object is created, so it is tied
     * to the main thread's looper; the add-friend worker sends it an empty message when its lookup
     * fails.
     */
    private Handler handler = new Handler();

    /**
     * Scrolls the page back to the top; it touches userSpaceSv, so it has to run on the UI thread.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            userSpaceSv.scrollTo(0, 0);
        }

    };

    @Override
    public int setLayoutView() {
        return R.layout.userspace;
    }

    @Override
    public String setTitle() {
        return getString(R.string.userSpace);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @InjectView field is null until this call, so it must come before any view use
        // below.
        ButterKnife.inject(this);
        // Any exception during setup is only logged, so a failure part way skips the remaining
        // steps, including getData and the listener wiring.
        try {
            disTitle();
            // Moving focus to the outer container in touch mode keeps the initial focus on the
            // page background rather than on a child view.
            llBg.setFocusable(true);
            llBg.setFocusableInTouchMode(true);
            llBg.requestFocus();
            mId = getIntent().getIntExtra("mId", 0);
            Log.e("asdfafaas", "onCreate: "+mId);
            postBarBeen = new ArrayList<>();

            // This fetch completes asynchronously. onSuccess strips the first two characters of
            // each contact name, so "m_25" becomes "25", the form the chat click compares with
            // String.valueOf(mId). If chat is tapped before the fetch returns, friends may still
            // be empty.
            EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    for (String s : strings) {
                        friends.add(s.subSequence(2, s.length()).toString());
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });

            easeUI = EaseUI.getInstance();

            // position indexes postListAll directly. Type 1 posts always open DetailsActivity with
            // type 3; other types open it only once paid, and otherwise go to the buy dialog.
            userSpaceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int postId = postListAll.get(position).getId();
                    if (postListAll.get(position).getType() == 1) {
                        Intent intent = new Intent(UsersSpaceActivity.this, DetailsActivity.class);
                        intent.putExtra("id", postId);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else {
                        // affirmPay sets IsXs to 1 on the local row after paying, so the next
                        // click on the same row skips this dialog.
                        if (postListAll.get(position).getIsXs() == 0) { //未付费
                            showBuyDialog(position);
                        } else {
                            Intent intent = new Intent(UsersSpaceActivity.this, DetailsActivity.class);
                            intent.putExtra("id", postId);
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                }
            });

            // Opens the question detail with the id of the row at that position in listAskALL.
            userSpaceLvAns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(UsersSpaceActivity.this, AskAnsDetailsActivity.class);
                    intent.putExtra("id", listAskALL.get(position).getId());
                    startActivity(intent);
                }
            });

            // The more button anchors the popup menu under itself.
            libBaseIbMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(libBaseIbMore);
                }
            });
            // The scroll listener must be registered before content arrives so the title bar fades
            // from the first scroll.
            initListener();
            getData();
            // Registers this activity in the shared Lib_StaticClass.activities list, reached only
            // if every earlier setup step succeeded.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
            Log.e("asdfafaas", "onCreate: "+e.toString());
        }
    }

    /**
     * 购买弹框
     *
     * @param position
     */
    public void showBuyDialog(final int position) {
        // The dialog is styled as a bottom sheet showing the post's look price. Tapping its button
        // cancels it and fetches the current user's balance before deciding whether to recharge or
        // pay.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);		// 点击外部是否关闭

        Window window = dialog.getWindow(); //在dialog.show()后才有用
        window.setContentView(R.layout.video_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽度充满屏幕
        window.setWindowAnimations(R.style.AnimBottom);//设置弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent); //防止出现关闭后还有背景
        window.setGravity(Gravity.BOTTOM);    //设置居于屏幕底部
        TextView tv_price = (TextView) window.findViewById(R.id.videoDialog_tv_amount); //查看价格
        TextView category = (TextView) window.findViewById(R.id.tv_dialog_category);
        category.setText("查看帖子");
        tv_price.setText(postListAll.get(position).getLookPrice() + "");

        Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Only the current user's own id is sent, and only a response code of 0 leads
                // anywhere; an error or another code leaves the user with no dialog open.
                String url = "http://api.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            dialog.cancel();
                            // The balance is the first list item's price truncated to int; for
                            // example 9.8 becomes 9, and only then is it compared with the look
                            // price.
                            int totalPrice = (int) response.getData().getList().get(0).getPrice();
                            // A user who has not yet set a payment password is sent to
                            // SetPsdActivity with isFirst true, and no payment dialog follows in
                            // that case.
                            if (MyApplication.getIsFirstPsd()) {
                                Intent intent = new Intent(UsersSpaceActivity.this, SetPsdActivity.class);
                                intent.putExtra("isFirst", true);
                                startActivity(intent);
                            } else {
                                //判断价格
                                if (totalPrice < postListAll.get(position).getLookPrice()) {
                                    showChargeDialog();
                                } else {//可以付款
                                    showPayDialog(position);
                                }
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 充值弹框
     */
    private void showChargeDialog() {
        // Recharge prompt reusing the complaint dialog layout with a new title. Cancel only
        // dismisses; OK dismisses and opens AccountChargeActivity.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(UsersSpaceActivity.this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_title);

        tv_title.setText("余额不足，请先充值");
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
                Intent intent = new Intent(UsersSpaceActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Password reported by the input's finish listener. An empty value means no complete entry
     * yet, and it is reset after every server answer so a retry needs a fresh full entry.
     */
    private String psd = "";

    private void showPayDialog(final int position) {
        Log.e("safqwqfdw", "showPayDialog: wtf");
        // Not cancelable, so back presses and outside touches leave it open; only the close icon
        // or a correct password dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);///设置宽度
        PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Asks the input method to show the keyboard for the password field as the dialog opens.
        manager.showSoftInput(payPwdEditText, 0);
        // psd changes only when the field reports completion, so a partly typed password leaves
        // psd empty and the OK button shows the prompt toast instead of calling the server.
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String pwd) {
                psd = pwd;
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
                    MyTools.showToast(UsersSpaceActivity.this, "请输入支付密码");
                } else {
                    // The password is checked by POST with the user's mId and paypwd. Code 0
                    // clears psd, dismisses the dialog and calls affirmPay; any other code clears
                    // both the field and psd.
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
                            if (response.getCode() == 0) {
                                psd = "";
                                dialog.dismiss();
                                affirmPay(position);
                            } else {
                                MyTools.showToast(UsersSpaceActivity.this, "支付密码不正确");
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
     * 付款
     *
     * @param position
     */
    private void affirmPay(final int position) {
        // The payer id, post id, Type=10 and the post's look price go as query parameters. On code
        // 0 the local row is marked paid, so list clicks open it directly from then on.
        String url = "http://api.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + postListAll.get(position).getId() + "&Type=10" + "&Price=" + postListAll.get(position).getLookPrice();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(UsersSpaceActivity.this, "付费成功");
                    postListAll.get(position).setIsXs(1);
                    send = true;
                    Intent intent = new Intent(UsersSpaceActivity.this, DetailsActivity.class);
                    intent.putExtra("id", postListAll.get(position).getId());
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    MyTools.showToast(UsersSpaceActivity.this, response.getMessage());
                    // Every failure shows the server's message; code 1 also opens the recharge
                    // screen.
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(UsersSpaceActivity.this, AccountChargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    private void initListener() {
        userSpaceSv.setScrollViewListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // For example, mId 25, own id 7 and page 1 give the query
        // mId=25&myId=7&page=1&rows=10000&where= with an empty where value. Errors only print the
        // stack trace and leave the screen unchanged.
        String url = "http://api.example/MobileAccount/GetTaSpace?mId=" + mId + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=" + page + "&rows=" + 10000 + "&where=";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    // Both lists and the star container are emptied before refilling, so calling
                    // getData again replaces the content instead of appending to it.
                    postListAll.clear();
                    listAskALL.clear();
                    userSpaceLyStart.removeAllViews();
                    //头部信息
                    if (response.getData().getSpaceList() != null && response.getData().getSpaceList().size() > 0) {
                        space = response.getData().getSpaceList().get(0);
                        Glide.with(UsersSpaceActivity.this).load(space.getImg()).transform(new GlideCircleTransform(UsersSpaceActivity.this)).error(R.mipmap.head).placeholder(R.mipmap.head).into(userSpaceIvAvatar);
                        userSpaceTvName.setText(space.getName() + "");
                        // MyTools.getStart builds the grade view, which goes into the container
                        // that was just emptied.
                        userSpaceLyStart.addView(MyTools.getStart(space.getGrade(), UsersSpaceActivity.this));
                        userSpaceIvAttention.setText(space.getGzCount() + "");
                        userSpaceIvFans.setText(space.getFsCount() + "");
                        userSpaceIvPraise.setText(space.getDsje() + "");
                        userSpaceIvReview.setText(space.getCommentCount() + "");
                        // llInvisible becomes visible only once header data has arrived.
                        llInvisible.setVisibility(View.VISIBLE);
                        // The complaint marker shows when getIsJb() is nonzero and hides when it
                        // is 0.
                        if (space.getIsJb() == 0) {
                            ivComplain.setVisibility(View.GONE);
                        } else {
                            ivComplain.setVisibility(View.VISIBLE);
                        }
                        if (space.getIsGz() == 0) {//未关注
                            ivUserSpaceFocus.setVisibility(View.VISIBLE);
                            tvUserSpaceFocus.setText("关注");
                            tvUserSpaceFocus.setTextColor(getResources().getColor(R.color.color_666));
                        } else {
                            ivUserSpaceFocus.setVisibility(View.GONE);
                            tvUserSpaceFocus.setText("已关注");
                            tvUserSpaceFocus.setTextColor(getResources().getColor(R.color.color_yellow));
                        }
                    }
                    // Each refresh builds a new adapter over the same postListAll and listAskALL
                    // objects that the click handlers index.
                    List<PostBarList> postList = response.getData().getPostBarList();
                    if (postList != null) {
                        postListAll.addAll(postList);
                        adapter = new UserSpaceAdapter(UsersSpaceActivity.this, postListAll);
                        userSpaceLv.setAdapter(adapter);
                    }
                    List<AskBean> askBeen = response.getData().getProblemList();
                    if (askBeen != null) {
                        listAskALL.addAll(askBeen);
                        userSpaceHisAnsAdapter = new UserSpaceHisAnsAdapter(UsersSpaceActivity.this, listAskALL);
                        userSpaceLvAns.setAdapter(userSpaceHisAnsAdapter);
                    }
                }
            }
        });
    }

    /**
     * One handler covers the eleven clickable ids. Any exception thrown inside is caught and
     * ignored, so a failing branch simply does nothing visible.
     */
    @OnClick({R.id.userSpace_iv_avatar, R.id.userSpace_ly_attention, R.id.userSpace_ly_fans, R.id.userSpace_ly_praise, R.id.userSpace_ly_review, R.id.ll_history, R.id.ll_his_answer, R.id.iv_bai_back, R.id.userSpace_ll_addFriend, R.id.ll_user_space_focus, R.id.userSpace_ll_chat})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.userSpace_iv_avatar:
                    // Opens the avatar in EaseUI's full-size viewer with space's image as
                    // remotepath and an empty secret.
                    Intent intent = new Intent(this, EaseShowBigImageActivity.class);
                    intent.putExtra("remotepath", space.getImg());
                    intent.putExtra("secret", "");
                    startActivity(intent);
                    break;
                // Following and fans lists need a login, while the comment list below opens
                // without one.
                case R.id.userSpace_ly_attention:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, HisFacusActivity.class);
                        intent.putExtra("mId", mId);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.userSpace_ly_fans:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, HisFansActivity.class);
                        intent.putExtra("mId", mId);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.userSpace_ly_review:
                    intent = new Intent(this, MyCommentActivity.class);
                    intent.putExtra("mId", mId);
                    startActivity(intent);
                    break;
                // Each tab turns its own header blue with a visible underline and shows its list.
                // The other list is set to GONE so it takes no room in the scroll view, while the
                // other underline is INVISIBLE so it keeps its slot.
                case R.id.ll_history:
                    tvHistoryLine.setVisibility(View.VISIBLE);
                    tvHistory.setTextColor(getResources().getColor(R.color.color_blue));
                    tvHisAnswer.setTextColor(getResources().getColor(R.color.color_333));
                    tvHisAnswerLine.setVisibility(View.INVISIBLE);
                    userSpaceLv.setVisibility(View.VISIBLE);
                    userSpaceLvAns.setVisibility(View.GONE);
                    break;
                case R.id.ll_his_answer:
                    tvHistoryLine.setVisibility(View.INVISIBLE);
                    tvHistory.setTextColor(getResources().getColor(R.color.color_333));
                    tvHisAnswer.setTextColor(getResources().getColor(R.color.color_blue));
                    tvHisAnswerLine.setVisibility(View.VISIBLE);
                    userSpaceLv.setVisibility(View.GONE);
                    userSpaceLvAns.setVisibility(View.VISIBLE);
                    break;
                case R.id.iv_bai_back:
                    finish();
                    break;
                case R.id.userSpace_ll_addFriend:
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(this, LoginActivity.class);
                        return;
                    }
                    // The contact and blacklist calls are blocking server requests, so they run on
                    // a new thread, and each UI update returns through runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                                List<String> list = EMClient.getInstance().contactManager().getBlackListFromServer();
                                String u_id = "";
                                // 需过滤掉黑名单中的联系人 不显示 所以黑名单中的不能算在好友当中去
                                if (usernames.size() > 0) {
                                    // The id string takes the segment after the first underscore
                                    // of each non-blacklisted contact; for example ["m_3","m_25"]
                                    // with an empty blacklist gives "3,25,".
                                    for (int i = 0; i < usernames.size(); i++) {
                                        if (!list.contains(usernames.get(i))) {
                                            u_id += usernames.get(i).split("_")[1] + ",";
                                        }
                                    }
                                }

                                // 还不是环信好友则发送好友请求
                                if (!("," + u_id).contains("," + mId + ",")) {
                                    EMClient.getInstance().contactManager().addContact("m_" + mId, "加个好友吧");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyApplication.addAddNewUsers(mId);
                                            showToast("好友请求已发送");
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("已添加该好友");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                Log.e("好友列表", "run: "+e.toString());
                                // On failure the error is logged and an empty message goes to
                                // handler; no toast is shown.
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }.start();

                    break;
                case R.id.ll_user_space_focus:
                    // sts 0 asks the server to follow and 1 to unfollow, derived from the current
                    // IsGz flag.
                    if (space.getIsGz() == 0) {
                        sts = 0;
                    } else {
                        sts = 1;
                    }
                    focus();
                    break;

                case R.id.userSpace_ll_chat:
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(this, LoginActivity.class);
                        return;
                    }
                    // Compares each stored friend id with the string form of mId.
                    for (String s : friends) {
                        if (s.equals(String.valueOf(mId))) {
                            hasFriend = true;
                        }
                    }

                    if (hasFriend) {
                        // Both participants' id, name and avatar are saved through
                        // MyTools.saveUsers before the chat opens with user "m_" plus mId.
                        List<MemberBean> beanList = new ArrayList<>();
                        MemberBean bean = new MemberBean();
                        bean.setId(MyApplication.getMyUserInfo().getId());
                        bean.setName(MyApplication.getMyUserInfo().getName());
                        bean.setImg(MyApplication.getMyUserInfo().getImg());
                        beanList.add(bean);

                        MemberBean bean2 = new MemberBean();
                        bean2.setId(space.getId());
                        bean2.setName(space.getName());
                        bean2.setImg(space.getImg());
                        beanList.add(bean2);
                        MyTools.saveUsers(beanList);

                        Bundle bundle = new Bundle();
                        bundle.putString("user", "m_" + mId);
                        MyTools.goToActivity(this, ChatActivity.class, bundle);
                    } else {
                        MyTools.showToast(this, "请先添加好友");
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only the complain entry gets a listener here. A complaint needs a login, and
     * ComplainActivity opens only when space is null or has not been complained about; otherwise a
     * toast reports the earlier complaint.
     */
    private void showPop(ImageView view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindon, null);
        TextView addFriendsView = (TextView) contentView.findViewById(R.id.pop_tv_addFriends);
        TextView tv_complained = (TextView) contentView.findViewById(R.id.pop_tv_complained);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        tv_complained.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (MyApplication.getLoginState()) {
                    if (space == null || space.getIsJb() == 0) {
                        Intent intent = new Intent(UsersSpaceActivity.this, ComplainActivity.class);
                        intent.putExtra("mId", mId);
                        startActivity(intent);
                    } else {
                        MyTools.showToast(UsersSpaceActivity.this, "已投诉");
                    }
                } else {
                    MyTools.goToActivity(UsersSpaceActivity.this, LoginActivity.class);
                }
            }
        });
        // The interceptor returns false so touches pass through normally. The background drawable,
        // together with the focusable flag, lets an outside touch dismiss the popup.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view);
    }

    /**
     * 全维投诉
     *
     * @param popupWindow
     */
    private void complain(final PopupWindow popupWindow) {
        // Sends the user id, the target mId and an empty content value. On code 0 it shows the
        // complaint marker and sets space's IsJb to 1, so the popup then reports an existing
        // complaint.
        String url = "http://api.example/XmyGg/Complaint?miD=" + MyApplication.getMyUserInfo().getId() + "&B_mid=" + mId + "&content=";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(UsersSpaceActivity.this, "投诉成功");
                    ivComplain.setVisibility(View.VISIBLE);
                    space.setIsJb(1);
                }
            }
        });
    }

    /**
     * 关注
     */
    private void focus() {
        // On code 0 the button is restyled and the fan count changes locally by one without
        // refetching; for example, 12 fans with sts 0 becomes 13, and with sts 1 becomes 11.
        String url = "http://api.example/XmyGg/Follow?Mid=" + MyApplication.getMyUserInfo().getId() + "&b_mid=" + mId + "&sts=" + sts;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    if (sts == 0) {
                        MyTools.showToast(UsersSpaceActivity.this, "关注成功");
                        ivUserSpaceFocus.setVisibility(View.GONE);
                        tvUserSpaceFocus.setText("已关注");
                        space.setFsCount(space.getFsCount() + 1);
                        space.setIsGz(1);
                        tvUserSpaceFocus.setTextColor(getResources().getColor(R.color.color_yellow));
                    } else {
                        MyTools.showToast(UsersSpaceActivity.this, "已取消关注");
                        ivUserSpaceFocus.setVisibility(View.VISIBLE);
                        tvUserSpaceFocus.setText("关注");
                        space.setIsGz(0);
                        space.setFsCount(space.getFsCount() - 1);
                        tvUserSpaceFocus.setTextColor(getResources().getColor(R.color.color_666));
                    }
                    userSpaceIvFans.setText(space.getFsCount() + "");
                }
            }
        });
    }

    /**
     * 全维投诉的dialog
     *
     * @param popupWindow
     */
    private void ComplainDialog(final PopupWindow popupWindow) {
        // Confirm dismisses and calls complain with the given popup; cancel only dismisses.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(UsersSpaceActivity.this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        window.setGravity(Gravity.CENTER);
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
                complain(popupWindow);
            }
        });
    }

    /**
     * Title bar alpha rises linearly over llBg's height: with a 400 px header, y 100 gives scale
     * 0.25 and alpha 63 after truncating 63.75. y at or above 400 is fully opaque and y at or
     * below 0 is fully transparent. A zero height skips the division and falls to opaque.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // 根据滑动距离渐变标题栏背景
        int headerBottom = llBg.getHeight();
        if (y <= 0) {
            libBaseFl.setBackgroundColor(Color.argb(0, 241, 241, 241));

        } else if (y > 0 && y <= headerBottom) {
            float scale = (float) y / headerBottom;
            float alpha = (255 * scale);
            libBaseFl.setBackgroundColor(Color.argb((int) alpha, 241, 241, 241));
        } else {
            libBaseFl.setBackgroundColor(Color.argb(255, 241, 241, 241));
        }
    }
}
