/*
 * Shows one post in detail (author, rating stars, tip total, title, body, images and comments) and
 * lets a signed-in user like, dispraise, comment on or tip it. onCreate reads the post id and type
 * from the Intent, binds the views and reports a view with getBrowseNum; onResume then loads the
 * post through getData, whose callback setData fills the screen. Like and dispraise clicks set sts
 * and lx before praise sends them, and praise's callback flips the matching icon. Tipping runs
 * through an amount dialog, a balance check, an optional password setup and a password dialog,
 * ending in affirmPay, which reloads the post on success.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.DetailsLvAdapter;
import com.example.administrator.xmy3.bean.ImageBean;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.bean.PostBarXQBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyListView;
import com.example.administrator.xmy3.view.MyScrollView;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements MyScrollView.OnScrollListener so msv can report scroll positions to this activity;
 * onScroll currently ignores them.
 */
@SuppressWarnings({"unused", "InjectedReferences"})
public class DetailsActivity extends Activity implements MyScrollView.OnScrollListener {

    // Every @InjectView field is filled by DetailsActivity$$ViewInjector during ButterKnife.inject
    // in onCreate, so none can be read before that call.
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
    @InjectView(R.id.ll_details_title)
    LinearLayout llDetailsTitle;
    @InjectView(R.id.iv_details_portrait)
    ImageView ivDetailsPortrait;
    @InjectView(R.id.tv_post_bar_item_time)
    TextView tvPostBarItemTime;
    @InjectView(R.id.tv_details_name)
    TextView tvDetailsName;
    @InjectView(R.id.ll_details_star)
    LinearLayout llDetailsStar;
    @InjectView(R.id.tv_details_category)
    TextView tvDetailsCategory;
    @InjectView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @InjectView(R.id.tv_details_content)
    TextView tvDetailsContent;
    @InjectView(R.id.lv_details_pic)
    MyListView lvDetailsPic;
    @InjectView(R.id.tv_details_praise)
    TextView tvDetailsPraise;
    @InjectView(R.id.ll_no_comment)
    LinearLayout llNoComment;
    @InjectView(R.id.tv_details_comment_num)
    TextView tvDetailsCommentNum;
    @InjectView(R.id.ll_comment_num)
    LinearLayout llCommentNum;
    @InjectView(R.id.mlv_details)
    MyListView mlvDetails;
    @InjectView(R.id.ll_have_comment)
    LinearLayout llHaveComment;
    @InjectView(R.id.msv)
    MyScrollView msv;
    @InjectView(R.id.iv_details_despraise)
    ImageView ivDetailsDespraise;
    @InjectView(R.id.rl_dispraise)
    RelativeLayout rlDispraise;
    @InjectView(R.id.rl_comment)
    RelativeLayout rlComment;
    @InjectView(R.id.iv_details_praise)
    ImageView ivDetailsPraise;
    @InjectView(R.id.rl_praise)
    RelativeLayout rlPraise;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.ll_pic)
    LinearLayout llPic;
    @InjectView(R.id.tv_details_item_praise)
    TextView tvDetailsItemPraise;

    // Stays null until the first setData succeeds. The portrait click checks for null, while the
    // other handlers rely on their try/catch blocks.
    PostBarXQBean postBarXQBean;
    private RootBean rootBean;
    private List<ImageBean> imgBeanList;
    // This same instance is handed to DetailsLvAdapter. It must therefore be changed in place with
    // clear and addAll, followed by notifyDataSetChanged, and never reassigned.
    private List<ListBean> list= new ArrayList<>();
    // Page 1 with 10000 rows per page, so getData asks for the whole comment list in one request.
    private int indexPage = 1;
    private int pageSize = 10000;
    private int pId = 0;
    private int hight;
    // sts chooses the action sent by praise (0 = like, 1 = dispraise). onClick sets it just before
    // praise, and praise's callback reads it again.
    private int sts = 0;
    private int lx = 0;
    private int type = 0;
    private DetailsLvAdapter adapter;
    // When true, the next onResume skips the reload and resets the flag, so only the resume after
    // that reloads.
    public boolean isEnlargePic = false;
    // Holds the password reported by PayPwdEditText's finish callback; it is reset to empty after
    // each server check.
    private String psd = "";
    private boolean fromMsg;
    private PostBarBean postBarBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        // Must run before any view field is used below.
        ButterKnife.inject(this);
        try {
            postBarBean = (PostBarBean) getIntent().getSerializableExtra("item");
            fromMsg = getIntent().getBooleanExtra("fromMsg", false);
            pId = getIntent().getIntExtra("id", 0);
            type = getIntent().getIntExtra("type", 0);
            tvTitleName.setText("帖子详情");
            hight = llNoComment.getBottom();
            // Makes the portrait focusable and gives it focus, so focus starts on the portrait
            // when the screen opens.
            ivDetailsPortrait.setFocusable(true);
            ivDetailsPortrait.setFocusableInTouchMode(true);
            ivDetailsPortrait.requestFocus();
            // The adapter wraps the shared list; setData refills that list and notifies the
            // adapter.
            adapter = new DetailsLvAdapter(this, list);
            mlvDetails.setAdapter(adapter);
            imgBeanList = new ArrayList<>();
            msv.setOnScrollListener(this);
            // Reports the view with the current user id, pId and type. The post itself is not
            // loaded here; onResume, which follows onCreate, does that.
            getBrowseNum();
            // Adds this activity to the shared static list in Lib_StaticClass.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    private void getBrowseNum() {
        String url = "http://api.example/XmyGg/Addll?mid=" + MyApplication.getMyUserInfo().getId() + "&tid=" + pId + "&type=" + type;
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
    protected void onResume() {
        super.onResume();
        try {
            // A true flag consumes this one resume without a network call and without touching the
            // displayed data.
            if (isEnlargePic) {
                isEnlargePic = !isEnlargePic;
            } else {
                // The old star view is removed first because setData appends a new one on every
                // load; without this, the stars would pile up on each resume.
                llDetailsStar.removeAllViews();
                list.clear();
                try {
                    // Reloading on every normal resume also picks up a comment just posted from
                    // PublishCommentActivity.
                    getData();
                } catch (Exception error) {
                    MyTools.showToast(this, "数据丢失了...");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @OnClick({R.id.iv_details_portrait, R.id.tv_details_praise, R.id.rl_comment, R.id.rl_praise, R.id.iv_back, R.id.rl_dispraise, R.id.iv_msg})
    public void onClick(View view) {
        // One handler serves every id in @OnClick; the id of the clicked view picks the branch.
        switch (view.getId()) {
            case R.id.iv_details_portrait:
                if (postBarXQBean == null) break;
                // Opens MeActivity for the signed-in user's own post, or UsersSpaceActivity with
                // the author's id as "mId" for anyone else's.
                if (postBarXQBean.getMid() == MyApplication.getMyUserInfo().getId()) {
                    startActivity(new Intent(this, MeActivity.class));
                } else {
                    Intent intent = new Intent(this, UsersSpaceActivity.class);
                    intent.putExtra("mId", postBarXQBean.getMid());
                    startActivity(intent);
                }
                break;
            // Tipping needs a login and is refused on one's own post. If the post has not loaded
            // yet, getMid throws and the catch makes the tap do nothing.
            case R.id.tv_details_praise:
                try {
                    if (MyApplication.getLoginState()) {
                        if (postBarXQBean.getMid() != MyApplication.getMyUserInfo().getId()) {
                            showDialog();
                        } else {
                            MyTools.showToast(this, "不能给自己的帖子打赏");
                        }
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rl_dispraise:
                try {
                    if (MyApplication.getLoginState()) {
                        // Dispraise is blocked while the like icon is selected. Example: with
                        // neither icon selected, a tap sets sts = 1 and lx = 1, and a successful
                        // reply selects the dispraise icon; a second tap then sends lx = 0.
                        if (ivDetailsPraise.isSelected()) {
                            MyTools.showToast(this, "赞后不能鄙视");
                        } else {
                            sts = 1;
                            // lx = 1 sets the mark, lx = 0 withdraws it
                            if (ivDetailsDespraise.isSelected()) {
                                lx = 0;
                            } else {
                                lx = 1;
                            }
                            praise();
                        }
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rl_comment:
                try {
                    if (MyApplication.getLoginState()) {
                        // Passes the post id as "pId" to the comment screen; the reload on return
                        // happens in onResume.
                        Intent intent = new Intent(this, PublishCommentActivity.class);
                        intent.putExtra("pId", pId);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rl_praise:
                try {
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(this, LoginActivity.class);
                    } else {
                        // Mirror of the dispraise branch: a like is blocked while dispraised, sts
                        // = 0, and lx is 0 or 1 depending on whether the like icon is already
                        // selected.
                        if (ivDetailsDespraise.isSelected()) {
                            MyTools.showToast(this, "鄙视后不能点赞");
                        } else {
                            sts = 0;
                            if (ivDetailsPraise.isSelected()) {
                                lx = 0;
                            } else {
                                lx = 1;
                            }
                            praise();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // Empties imgBeanList before the request so the callback's addAll does not duplicate images;
    // setData refills it when the response arrives.
    private void getData() {
        imgBeanList.clear();
        String url = "http://api.example/MobilePostBar/postBarXQ?pId=" + pId + "&mId=" + MyApplication.getMyUserInfo().getId() + "&page=" + indexPage + "&rows=" + pageSize;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(DetailsActivity.this, "服务器连接失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {
                // All view updates for the loaded post happen in setData, called from this
                // callback.
                setData(response);
            }
        });
    }

    // Does nothing when the response has no data. An exception at any step stops the remaining
    // updates silently, so the views keep whatever was set before that step.
    private void setData(RootBean rootBean) {
        try {
            this.rootBean = rootBean;
            if (rootBean.getData() != null) {
                postBarXQBean = rootBean.getData().getPostBarXQ();
                Glide.with(this).load(postBarXQBean.getMimg()).into(ivDetailsPortrait);
                tvDetailsName.setText(postBarXQBean.getMname());
                // MyTools.getStart builds a star view from the author's grade, which is appended
                // here; callers clear llDetailsStar first.
                llDetailsStar.addView(MyTools.getStart(postBarXQBean.getMgrade(), this));
                // A tip total of 0 hides the label; otherwise it shows the number as text, for
                // example 15 becomes "15".
                if (postBarXQBean.getDsje() == 0) {
                    tvDetailsItemPraise.setVisibility(View.GONE);
                } else {
                    tvDetailsItemPraise.setVisibility(View.VISIBLE);
                    tvDetailsItemPraise.setText(postBarXQBean.getDsje() + "");
                }
                tvPostBarItemTime.setText(postBarXQBean.getTime());
                tvDetailsCategory.setText(postBarXQBean.getIcon());
                tvDetailsTitle.setText(postBarXQBean.getName());
                tvDetailsContent.setText(postBarXQBean.getContent());
                // Post type 0 hides the tip button; nothing in this class makes it visible again.
                if (postBarXQBean.getType() == 0) {
                    tvDetailsPraise.setVisibility(View.GONE);
                }
                // These selected states are what onClick later reads to choose lx and to block
                // liking a dispraised post, or the reverse.
                if (postBarXQBean.getIsBs() == 0) {
                    ivDetailsDespraise.setSelected(false);
                } else {
                    ivDetailsDespraise.setSelected(true);
                }
                if (postBarXQBean.getIsZan() == 0) {
                    ivDetailsPraise.setSelected(false);
                } else {
                    ivDetailsPraise.setSelected(true);
                }
                imgBeanList.addAll(postBarXQBean.getImg());
                // The count label combines a fixed prefix with the server's num; the list is
                // replaced in place so the adapter sees the new comments.
                tvDetailsCommentNum.setText("评论" + rootBean.getData().getCommentList().getNum());
                list.clear();
                list.addAll(rootBean.getData().getCommentList().getList());
                adapter.notifyDataSetChanged();
                // The image strip is rebuilt from scratch. Each image is full width and one third
                // of the screen height, for example 640 px on a 1920 px screen, with a 20 px
                // bottom gap and center cropping.
                llPic.removeAllViews();
                for (int i = 0; i < imgBeanList.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Lib_StaticClass.screenHeight / 3);
                    params.bottomMargin = 20;
                    ImageView iv = new ImageView(this);
                    iv.setLayoutParams(params);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(imgBeanList.get(i).getImg()).into(iv);
                    llPic.addView(iv);
                    // Each listener keeps its own index i, so a tap opens the enlarged view at
                    // that image.
                    iv.setOnClickListener(new PicClickListener(i));
                }
            }
        } catch (Exception e) {
        }
    }


    // Sends a like or dispraise with the post id, a fixed Type of 1, and the current lx and sts.
    // The callback reads sts and lx again to pick its toast and the icon to change.
    private void praise() {
        try {
            String url = "http://api.example/XmyGg/Ds?Mid=" + MyApplication.getMyUserInfo().getId() + "&PId=" + pId + "&Type=" + 1 + "&lx=" + lx + "&sts=" + sts;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        if (sts == 0) {
                            if (lx == 1) {
                                MyTools.showToast(DetailsActivity.this, "点赞成功");
                            } else {
                                MyTools.showToast(DetailsActivity.this, "已取消点赞");
                            }
                            // The icon is toggled rather than set from lx. Since lx = 1 is only
                            // sent from the unselected state, a successful like goes from
                            // unselected to selected.
                            ivDetailsPraise.setSelected(ivDetailsPraise.isSelected() ? false : true);
                        } else {
                            if (lx == 1) {
                                MyTools.showToast(DetailsActivity.this, "已鄙视");
                            } else {
                                MyTools.showToast(DetailsActivity.this, "已取消鄙视");
                            }
                            ivDetailsDespraise.setSelected(ivDetailsDespraise.isSelected() ? false : true);
                        }
                    } else {
                        // A non-zero code shows the server's message and leaves both icons
                        // unchanged.
                        MyTools.showToast(DetailsActivity.this, response.getMessage());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    // Opens PhotoEnlargeActivity with the tapped index as "order" and the whole image list as
    // "list". The cast works because imgBeanList is always the ArrayList created in onCreate.
    class PicClickListener implements View.OnClickListener {

        private int position;

        public PicClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(DetailsActivity.this, PhotoEnlargeActivity.class);
            intent.putExtra("order", position);
            intent.putExtra("list", (Serializable) imgBeanList);
            startActivity(intent);
        }
    }

    // Shows the tip-amount dialog at the bottom of the screen. show() comes before setContentView
    // because AlertDialog installs its own content when first shown, which would replace a layout
    // set earlier.
    private void showDialog() {
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.post_dialog_pay);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText inside the
        // AlertDialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
        final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text starting with "0" is wiped, so "0" or "05" cannot be entered, while
                // "10" stays.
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
                    MyTools.showToast(DetailsActivity.this, "请输入打赏元宝数量");
                } else {
                    // Before tipping, fetches the current user's member record to check the
                    // balance and whether a payment password exists.
                    String url = "http://api.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {
                                // The first member's price is the balance, compared with the typed
                                // amount. For example, with a balance of 50, a tip of 80 opens the
                                // charge dialog, while 30 continues. The amount dialog is
                                // cancelled on both paths.
                                double totalPrice = ((MemberBean) response.getData().getList().get(0)).getPrice();
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                    dialog.cancel();
                                    showChargeDialog();
                                } else {
                                    dialog.cancel();
                                    // A payPsd of "0" sends the user to SetPsdActivity with
                                    // isFirst set to true and no tip is made; otherwise the
                                    // password dialog opens with the same EditText, whose text is
                                    // read later by affirmPay.
                                    if ("0".equals(((MemberBean) response.getData().getList().get(0)).getPayPsd())) {
                                        Intent intent = new Intent(DetailsActivity.this, SetPsdActivity.class);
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

    // Sends the tip with the amount taken as raw text from the cancelled amount dialog's EditText
    // and a fixed Type of 1.
    private void affirmPay(EditText editText) {
        String url = "http://api.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() +
                "&Tid=" + pId + "&Type=" + 1 + "&Price=" + editText.getText().toString();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(DetailsActivity.this, "打赏成功");
                    // Stars are cleared before getData for the same reason as in onResume; the
                    // reload refreshes the tip total shown.
                    llDetailsStar.removeAllViews();
                    getData();
                } else {
                    MyTools.showToast(DetailsActivity.this, response.getMessage());
                    // Code 1 additionally opens the recharge screen after the message; other
                    // non-zero codes only show the message.
                    if (response.getCode() == 1) {
                        Intent intent = new Intent(DetailsActivity.this, AccountChargeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    // Password entry dialog. It is not cancelable, so only the close icon or a correct password
    // dismisses it; the finish listener stores the entered password in psd.
    private void showPayDialog(final EditText editText) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(payPwdEditText, 0);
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
                // An empty psd means the finish listener has not fired, so nothing is sent.
                if (psd.equals("")) {
                    MyTools.showToast(DetailsActivity.this, "请输入支付密码");
                } else {
                    String url = "https://api.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    // Posts mId and paypwd for checking. On code 0 the password is cleared, the
                    // dialog closes and affirmPay runs with the amount field; on failure the input
                    // and psd are cleared so the user can retry.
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
                                MyTools.showToast(DetailsActivity.this, "支付密码不正确");
                                payPwdEditText.clearText();
                                psd = "";
                            }
                        }
                    });
                }
            }
        });
    }

    // Cancelable insufficient-balance prompt built on the complain_dialog layout with its title
    // text replaced. Cancel only dismisses it; OK also opens AccountChargeActivity.
    private void showChargeDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView textView = (TextView) window.findViewById(R.id.tv_dialog_title);
        textView.setText("余额不足，请先充值");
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
                Intent intent = new Intent(DetailsActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }
}
