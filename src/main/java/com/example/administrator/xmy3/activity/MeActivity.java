/*
 * Shows the logged-in user's profile page: avatar, name, star grade, counts and a daily sign-in
 * button, and opens the related screens. Each onResume reloads the profile from GetTaSpace into
 * the views and the shared space field, and refreshes the member status kept in MyApplication.
 * onClick then reads that status and the login state to choose between a feature screen, the login
 * screen or a toast. Sign-in and the agency flow are chains of asynchronous requests: sign shows
 * the awarded points, while joining as an agency posts an inviting code, saves the returned codes
 * and starts a WeChat payment before closing the page. Most failures are swallowed without a
 * message.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.BecomeAgencyBean;
import com.example.administrator.xmy3.bean.InfossBean;
import com.example.administrator.xmy3.bean.MyInfoIsMemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.SpaceList;
import com.example.administrator.xmy3.utils.GlideCircleTransform;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.view.InputRecommandCodeDialog;
import com.example.administrator.xmy3.wxapi.WXPay;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class MeActivity extends Activity {

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and stay null before that;
     * the network callbacks below write into them.
     */
    @InjectView(R.id.iv_me_sign)
    ImageView ivMeSign;
    @InjectView(R.id.iv_me_msg)
    ImageView ivMeMsg;
    @InjectView(R.id.iv_me_protrait)
    ImageView ivMeProtrait;
    @InjectView(R.id.tv_me_name)
    TextView tvMeName;
    @InjectView(R.id.tv_me_facus_num)
    TextView tvMeFacusNum;
    @InjectView(R.id.rl_me_focus)
    RelativeLayout rlMeFocus;
    @InjectView(R.id.tv_me_fans_num)
    TextView tvMeFansNum;
    @InjectView(R.id.rl_me_fans)
    RelativeLayout rlMeFans;
    @InjectView(R.id.tv_me_praise_num)
    TextView tvMePraiseNum;
    @InjectView(R.id.rl_me_praise)
    RelativeLayout rlMePraise;
    @InjectView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @InjectView(R.id.rl_me_comment)
    RelativeLayout rlMeComment;
    @InjectView(R.id.rl_friends)
    RelativeLayout rlFriends;
    @InjectView(R.id.rl_me_post)
    RelativeLayout rlMePost;
    @InjectView(R.id.rl_me_question)
    RelativeLayout rlMeQuestion;
    @InjectView(R.id.rl_me_wallet)
    RelativeLayout rlMeWallet;
    @InjectView(R.id.rl_me_set)
    RelativeLayout rlMeSet;
    @InjectView(R.id.ll_me_stars)
    LinearLayout llMeStars;
    @InjectView(R.id.rl_my_invited_code)
    RelativeLayout rlMeMoneyCode;
    @InjectView(R.id.iv_me_activity_back)
    ImageView ivMeActivityBack;
    @InjectView(R.id.rl_me_about_us)
    RelativeLayout rlMeAboutUs;
    /**
     * First profile entry from the last GetTaSpace response. It is null until that response
     * arrives, and the avatar click reads it to open the full image.
     */
    SpaceList space;
    /**
     * Whether today's sign-in is done. getData sets it from the server's isSign and a successful
     * sign flips it; it decides whether a tap on the sign icon sends a request or only shows a
     * toast.
     */
    private boolean isSigned = false;
    private static final String TAG = "MeActivity";
    private View dialog;
    /**
     * Created once in onCreate with this activity; joinAgencyPay uses it to launch the payment.
     */
    private WXPay pay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me);
        // Injection must follow setContentView, because the lookups search the layout it inflates.
        ButterKnife.inject(this);
        // The sign icon is only made visible for a logged-in user; otherwise it keeps the
        // visibility the layout gives it.
        if (MyApplication.getLoginState()) {
            ivMeSign.setVisibility(View.VISIBLE);
        }
        Lib_StaticClass.activities.add(this);
        pay = new WXPay(this);
    }

    @Override
    protected void onResume() {
        super.onResume();//设置用户基本信息
        // getData catches its own exceptions, so getMyInfo runs even when the user is logged out;
        // anything getMyInfo throws is swallowed here. Running both on every resume refreshes the
        // counts and the member status after returning from a sub-screen.
        try {
            getData();
            getMyInfo();
        } catch (Exception e) {
        }
    }

    /**
     * One handler serves all 17 clickable views and switches on the id. Any exception in a branch
     * is swallowed by the catch at the end, so a failed branch simply does nothing.
     */
    @OnClick({R.id.iv_me_sign, R.id.iv_me_msg, R.id.iv_me_protrait, R.id.rl_me_focus, R.id.rl_me_fans, R.id.rl_me_praise, R.id.rl_me_comment, R.id.rl_friends, R.id.rl_me_post, R.id.rl_me_question, R.id.rl_me_wallet, R.id.rl_me_set, R.id.ll_me_stars, R.id.rl_my_invited_code, R.id.iv_me_activity_back, R.id.rl_me_about_us, R.id.rl_become_agency})
    public void onClick(View view) {
        Intent intent;
        try {
            switch (view.getId()) {
                case R.id.iv_me_activity_back:
                    finish();
                    break;
                case R.id.iv_me_sign:
                    if (!isSigned) {
                        sign();
                    } else {
                        Toast.makeText(this, "今天已经签到了哦，明天再签吧~", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_me_msg:
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.iv_me_protrait://启动大图查看的ACTIVITY
                    // space is only set once getData's response arrives. Before that,
                    // space.getImg() throws, the catch below swallows it, and the tap does
                    // nothing. The secret extra is passed as an empty string.
                    intent = new Intent(this, EaseShowBigImageActivity.class);
                    intent.putExtra("remotepath", space.getImg());
                    intent.putExtra("secret", "");
                    startActivity(intent);
                    break;
                case R.id.ll_me_stars:
                    // Most rows share this pattern: a logged-in user gets the feature screen, and
                    // anyone else is sent to LoginActivity instead.
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, PointDetailsActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_focus:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyFocusActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_fans:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyFansActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_praise:

                    break;
                case R.id.rl_me_comment:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyCommentActivity.class);
                        // The comment list is opened for the current user's own id.
                        intent.putExtra("mId", MyApplication.getMyUserInfo().getId());
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_friends:
                    // Returns result code 1 with goToFriend=1 to the activity that started this
                    // one, then closes. Only a caller that started this page for a result receives
                    // it.
                    intent = new Intent();
                    intent.putExtra("goToFriend", 1);
                    setResult(1, intent);
                    finish();
                    break;
                case R.id.rl_me_post:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyPostActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_question:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyQuestionActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_wallet:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, MyWalletActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_my_invited_code:
                    if (MyApplication.getLoginState()) {
                        // Only isMember 0 is refused. Any other stored value, for example 1 saved
                        // after a BecomeAgency success, opens the invite code screen.
                        if (MyApplication.getIsMember() == 0) {//isMember 为 0 时还不是代理
                            MyTools.showToast(getApplicationContext(), "您还不是代理，不能生成邀请码");
                        } else {
                            intent = new Intent(MyApplication.context, MyInvitedCodeActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_become_agency:      //加入代理
                    // isMember 0 opens the code dialog, and 2 or 4 get a toast. Any other value,
                    // such as 1 or 3, falls through and nothing happens. This branch does not
                    // check the login state.
                    if (MyApplication.getIsMember() == 0) {
                        final InputRecommandCodeDialog dialog = new InputRecommandCodeDialog(this, R.style.MyDialog);
                        dialog.show();
                        // The listener is set through a static method, so it replaces any listener
                        // an earlier dialog left behind. The callbacks capture this dialog
                        // instance, which getMyInfo dismisses only after a successful BecomeAgency
                        // reply.
                        InputRecommandCodeDialog.setOnEventHappen(new InputRecommandCodeDialog.OnEventHappen() {
                            @Override
                            public void onPositiveClickListener(String text) {
                                // An empty code keeps the dialog open and shows a toast. A
                                // non-empty code goes to the server with isBecomeAgency true,
                                // which leads on to payment.
                                if (!TextUtils.isEmpty(text)) {
                                    getMyInfo(true, text, dialog);
                                } else {
                                    MyTools.showToast(getApplicationContext(), "请填写上级推荐码");
                                }
                            }

                            @Override
                            public void onNegaviteClickListener() {
                                dialog.dismiss();
                            }
                        });
                    } else if (MyApplication.getIsMember() == 2 || MyApplication.getIsMember() == 4) {
                        //2、4 表示已经是代理
                        MyTools.showToast(getApplicationContext(), "您已是代理，无需加入！");
                    }
                    break;
                case R.id.rl_me_set:
                    if (MyApplication.getLoginState()) {
                        intent = new Intent(this, SetActivity.class);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(this, LoginActivity.class);
                    }
                    break;
                case R.id.rl_me_about_us:
                    intent = new Intent(this, AboutUsActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the sign-in reward. points is the server message from a successful sign, so a message
     * of "5" is shown as "5积分". The window is sized and given its content only after show(),
     * because an AlertDialog builds its own content when shown. The transparent background lets
     * the custom layout draw its own frame. The OK button closes the dialog, and so does back,
     * since it is cancelable.
     */
    private void showSignDialog(String points) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.sign_dialog);
        TextView pointsTv = (TextView) window.findViewById(R.id.tv_sign_points);
        pointsTv.setText(points + "积分");
        window.findViewById(R.id.tv_sign_dialog_ok)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    //签到网络请求
    private void sign() {
        // Requests today's sign-in for the current user. Network errors are ignored, so a failed
        // request leaves the icon and isSigned unchanged.
        try {
            String url = "http://app.service.example/XmyGg/Sign?mid=" + MyApplication.getMyUserInfo().getId();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(RootBean rootBean) {
                    if (rootBean.getCode() == 0) {
                        ivMeSign.setImageResource(R.mipmap.signed);
                        // sign only runs while isSigned is false, so this toggle sets it to true.
                        // That blocks a second request until getData reports isSign 0 again.
                        isSigned = !isSigned;
                        showSignDialog(rootBean.getMessage());
                    } else {
                        // A non-zero code shows the server's message instead of the reward dialog.
                        MyTools.showToast(MeActivity.this, rootBean.getMessage());
                    }
                }
            });
        }catch (Exception e){

        }
    }

    //获取数据
    private synchronized void getData() {
        // synchronized only guards building and sending the request; the response arrives later in
        // the callback, outside the lock. A logged-out user is sent to LoginActivity and this page
        // is closed.
        try {
            if (!MyApplication.getLoginState()) {
                MyTools.goToActivityFinish(this, LoginActivity.class);
            } else {
                // The same user id is sent as both mId and myId, with page 1 and 10000 rows, yet
                // only the first entry of the returned list is used.
                String url = "http://app.service.example/MobileAccount/GetTaSpace?mId=" + MyApplication.getMyUserInfo().getId() + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=1&rows=10000";
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        MyTools.showToast(MeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(RootBean rootBean) {
                        try {
                            if (rootBean.getCode() == 0) {
                                if (rootBean.getData() != null) {
                                    // A missing data object or an empty list leaves the views and
                                    // space as they were, with no message.
                                    if (rootBean.getData().getSpaceList() != null && rootBean.getData().getSpaceList().size() > 0) {
                                        space = rootBean.getData().getSpaceList().get(0);
                                        // Glide shows the head image while loading and also when
                                        // loading fails, and shapes the avatar through
                                        // GlideCircleTransform.
                                        Glide.with(MeActivity.this).load(space.getImg()).transform(new GlideCircleTransform(MeActivity.this)).error(R.mipmap.head).placeholder(R.mipmap.head).into(ivMeProtrait);
                                        tvMeName.setText(space.getName() + "");
                                        // The star row is cleared before the new one is added, so
                                        // repeated resumes do not stack several star views.
                                        llMeStars.removeAllViews();
                                        llMeStars.addView(MyTools.getStart(space.getGrade(), MeActivity.this));
                                        tvMeFacusNum.setText(space.getGzCount() + "");
                                        tvMeFansNum.setText(space.getFsCount() + "");
                                        tvMePraiseNum.setText(space.getDsje() + "");
                                        tvCommentNum.setText(space.getCommentCount() + "");
                                        // A space type of 0 sets the IsFirstSetTixian flag in
                                        // MyApplication to true; any other type sets it to false.
                                        if (space.getType() == 0) {
                                            MyApplication.setIsFirstSetTixian(true);
                                        } else {
                                            MyApplication.setIsFirstSetTixian(false);
                                        }
                                        // isSign 0 means not yet signed today: the icon and
                                        // isSigned are reset so that a tap sends a sign request.
                                        // Any other value marks today as done.
                                        if (space.getIsSign() == 0) {
                                            isSigned = false;
                                            ivMeSign.setImageResource(R.mipmap.sign_in);
                                        } else {
                                            ivMeSign.setImageResource(R.mipmap.signed);
                                            isSigned = true;
                                        }
                                    }
                                }
                            } else {
                                MyTools.showToast(MeActivity.this, rootBean.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception while filling the views ends with this toast, and the
                            // views not yet reached keep their earlier content.
                            MyTools.showToast(MeActivity.this, "数据丢失了...");
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * Reads the member status and stores it in MyApplication, where onClick reads it for the
     * invite code and agency rows. Errors and non-zero codes are ignored, so the previously saved
     * value stays.
     */
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");

        OkHttpClientManager.postAsyn("http://app.service.example/MobileAccount/GetIsMember", params, new OkHttpClientManager.ResultCallback<MyInfoIsMemberBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyInfoIsMemberBean bean) {
                Log.d(TAG, "onResponse: " + bean.getCode());
                if (bean.getCode() == 0) {
                    Log.d(TAG, "isMember: " + bean.getData().getIsMember());
                    MyApplication.saveIsMember(bean.getData().getIsMember());
                }
            }
        });
    }

    /**
     * Submits the inviting code to BecomeAgency. On code 0 it closes the dialog and saves both the
     * upper and own invite codes. With isBecomeAgency true, the only value passed in this class,
     * it moves on to payment; otherwise it saves member value 1 and opens the invite code screen.
     * A failure code shows the server's message and leaves the dialog open for another try, and
     * network errors do nothing.
     */
    private void getMyInfo(final boolean isBecomeAgency, String UpInviteCode, final InputRecommandCodeDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("UpInviteCode", UpInviteCode);

        OkHttpClientManager.postAsyn("http://app.service.example/MobileAccount/BecomeAgency", params, new OkHttpClientManager.ResultCallback<BecomeAgencyBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BecomeAgencyBean bean) {
                if (bean.getCode() == 0) {
                    dialog.dismiss();
                    MyApplication.saveUpInviteCode(bean.getData().getUpInviteCode());
                    MyApplication.saveMyInviteCode(bean.getData().getInviteCode());
                    if (isBecomeAgency) {
                        joinAgencyPay();
                    } else {
                        MyApplication.saveIsMember(1);
                        Intent intent = new Intent(MyApplication.context, MyInvitedCodeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    MyTools.showToast(MeActivity.this, bean.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for WeChat app-payment parameters with type 1 and hands them to WXPay.
     */
    private void joinAgencyPay() {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("type", "1");

        OkHttpClientManager.postAsyn("http://app.service.example/XmyGg/WeiXin_APPPay", params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(getApplicationContext(), e.getMessage());
            }

            @Override
            public void onResponse(RootBean bean) {
                if (bean.getCode() == 0) {
                    try {
                        InfossBean infossBean = bean.getData().getInfoss();
                        // All six fields must be non-empty. If any is empty, no payment starts, no
                        // message appears and the page stays open.
                        if (!TextUtils.isEmpty(infossBean.getAppid()) && !TextUtils.isEmpty(infossBean.getPartnerid())
                                && !TextUtils.isEmpty(infossBean.getPrepayid())
                                && !TextUtils.isEmpty(infossBean.getNoncestr())
                                && !TextUtils.isEmpty(infossBean.getTimestamp())
                                && !TextUtils.isEmpty(infossBean.getSign())) {

                            // The shared flag is set before pay starts. The page closes right
                            // after handing over, so this activity is not resumed to refresh its
                            // data.
                            PublicStaticDataUtil.FROM_BECOMEAGENCY = 1;
                            pay.pay(infossBean.getAppid(), infossBean.getPartnerid(), infossBean.getPrepayid(), infossBean.getNoncestr(), infossBean.getTimestamp(), infossBean.getSign());
                            finish();
                        }
                    } catch (Exception e) {
                        // Reached when the response has no data or no Infoss, or when pay throws.
                        MyTools.showToast(getApplicationContext(), "充值失败");
                    }
                } else {
                    MyTools.showToast(MeActivity.this, bean.getMessage());
                }
            }
        });
    }
}
