/*
 * Drives the home screen: a banner carousel, a paged grid of classification tabs, a horizontal
 * category list, an advertisement image and a recommended-news list. Each part is filled by its
 * own asynchronous request, whose callback clears a backing list, refills it and notifies the
 * adapter. onCreateView binds the views, prepares the lists and the WeChat API, and fires all six
 * loaders; pull-to-refresh fires the same six again. A tap on a recommended item needs login and
 * leads to a WeChat timeline share, a tip, or the article, some of which are gated behind a
 * purchase or an agency join. The purchase and tip paths check balance and pay password on the
 * server before calling the reward endpoint, and both share the psd field.
 */
package com.example.administrator.xmy3.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.ClassChildActivity;
import com.example.administrator.xmy3.activity.HomeClassifyDetailActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.ShowWebActivity;
import com.example.administrator.xmy3.activity.VideoActivity;
import com.example.administrator.xmy3.activity.VideoDetailsActivity;
import com.example.administrator.xmy3.adapter.NetworkImageHolderView;
import com.example.administrator.xmy3.adapter.home.HomeClassify2Adapter;
import com.example.administrator.xmy3.adapter.home.HomeClassifyFragmentAdapter;
import com.example.administrator.xmy3.adapter.home.HomeRecommendAdapter;
import com.example.administrator.xmy3.bean.BecomeAgencyBean;
import com.example.administrator.xmy3.bean.InfossBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.MyInfoIsMemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.home.HomeAdvertiseBean;
import com.example.administrator.xmy3.bean.home.HomeFirstClassifyBean;
import com.example.administrator.xmy3.bean.home.HomeLableBean;
import com.example.administrator.xmy3.bean.home.HomeRecommendListBean;
import com.example.administrator.xmy3.utils.Glide.GlideUtil;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.NoAlphaItemAnimator;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.OnItemClickListener;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.view.BuyNewsPop;
import com.example.administrator.xmy3.view.InputRecommandCodeDialog;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.example.administrator.xmy3.wxapi.WXPay;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment {
    /**
     * A TextView, not an image: setWeather writes MyApplication's weather string into it on every
     * onResume. Tapping it opens NearByMapActivity.
     */
    @InjectView(R.id.classRoom_iv_left)
    TextView mClassRoomIvLeft;
    /**
     * setImage loads the logged-in user's image into it. A tap opens MeActivity for result with
     * request code 1, or the login screen when logged out.
     */
    @InjectView(R.id.classRoom_iv_right)
    ImageView mClassRoomIvRight;          // CLASSROOM右上角图片
    @InjectView(R.id.iv_news_search)
    ImageView mIvNewsSearch;            // 新闻搜索
    @InjectView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @InjectView(R.id.homeClassifyPager)
    ViewPager homeClassifyPager;        // 首页分类的viewpager
    @InjectView(R.id.homeClassify2Rv)
    RecyclerView mHomeClassify2Rv;      // 首页二级分类
    @InjectView(R.id.homeRecommendRv)
    RecyclerView mHomeRecommendRv;//首页的推荐
    /**
     * Shows the advertisement image that initAdvertise loads. A tap opens VideoActivity when
     * logged in.
     */
    @InjectView(R.id.homeBannerIv)
    ImageView homeBannerIv;

    /**
     * Only initRecommendList's two callbacks stop its spinner. A pull-to-refresh therefore ends
     * when the recommended list answers, whatever the other five requests are doing.
     */
    @InjectView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView. Used for adapters,
     * dialogs, request tags and Glide.
     */
    private Context mContext;
    private HomeClassify2Adapter mHomeClassify2Adapter;//首页二级分类的Adapter
    /**
     * Built afresh on every successful getLabels response and handed to the pager, replacing the
     * previous one.
     */
    private HomeClassifyFragmentAdapter mHomeClassifyFragmentAdapter;
    private HomeRecommendAdapter mHomeRecommendAdapter;  //首页的推荐
    /**
     * Set to true before the news search opens and sent as the isFromSearch extra. Nothing in this
     * class sets it back to false.
     */
    private boolean isFromSearch = false;
    //首页轮播图
    private List<MemberBean> bannerList = new ArrayList<>();
    /**
     * Image paths taken from bannerList in the same order, so carousel page i corresponds to
     * bannerList.get(i) in the banner click handler.
     */
    private List<String> list_bmp = new ArrayList<>();
    //首页二级分类
    private List<HomeFirstClassifyBean.DataBean.OneListBean> labelList = new ArrayList<>();
    //首页类型分类
    private List<HomeLableBean.DataBean.ClassListBean> classifyList = new ArrayList<>();
    //热门推荐
    private List<HomeRecommendListBean.DataBean.NewsListBean> list = new ArrayList<>();
    /**
     * Created and registered in onCreateView. handler calls sendReq on it to deliver each share.
     */
    private IWXAPI api;
    /**
     * Used for the WeChat API registration and again as the app id passed to WXPay.pay in
     * joinAgencyPay.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 填应用AppId
    /**
     * Created in onCreateView with mContext. joinAgencyPay uses it to start the agency payment.
     */
    private WXPay pay;
    /**
     * Written by the background thread in share and read on the handler's thread. It holds the
     * latest loaded thumbnail, and each share overwrites it.
     */
    private Bitmap shareBmp;
    private int curPosition;
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the fragment. msg.what is an index into list: the message uses that item's id
     * in the page URL and its name as both title and description. Example: share(3) posts what =
     * 3, so item 3 is shared.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = "http://app-server.example/Web/NewsXQIndex?NewsId=" + list.get(msg.what).getId();
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = list.get(msg.what).getName();
            message.description = list.get(msg.what).getName();
            // If converting the bitmap fails, thumbData stays unset and the share is still sent,
            // only without a thumbnail.
            try {
                if (shareBmp != null) {
                    message.thumbData = MyTools.bmpToByteArray(shareBmp, true);
                }
            } catch (Exception e) {
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = message;
            // WXSceneTimeline posts to the timeline, not to a single chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must come before any use of the @InjectView fields below.
        ButterKnife.inject(this, view);
        // All setup after inflation sits in one try. An exception at any step is logged, the rest
        // of the setup is skipped, and the view is still returned.
        try {
            api = WXAPIFactory.createWXAPI(mContext, APP_ID, true);
            // Registers with the same APP_ID given to createWXAPI; handler's sendReq goes through
            // this registered instance.
            api.registerApp(APP_ID);
            pay = new WXPay(mContext);
            mConvenientBanner.setFocusable(true);
            mConvenientBanner.setFocusableInTouchMode(true);
            mConvenientBanner.requestFocus();
            ((SimpleItemAnimator) mHomeClassify2Rv.getItemAnimator()).setSupportsChangeAnimations(false);
            ((SimpleItemAnimator) mHomeRecommendRv.getItemAnimator()).setSupportsChangeAnimations(false);
            // The casts rely on RecyclerView's default item animator being a SimpleItemAnimator.
            // For both lists, change animations and change duration are turned off on that
            // animator before it is replaced with a NoAlphaItemAnimator.
            mHomeClassify2Rv.getItemAnimator().setChangeDuration(0);
            mHomeRecommendRv.getItemAnimator().setChangeDuration(0);
            mHomeClassify2Rv.setItemAnimator(new NoAlphaItemAnimator());
            mHomeRecommendRv.setItemAnimator(new NoAlphaItemAnimator());
            // The horizontal LinearLayoutManager goes only to the category list, which scrolls
            // sideways.
            LinearLayoutManager layout = new LinearLayoutManager(mContext);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHomeClassify2Rv.setLayoutManager(layout);
            mHomeClassify2Rv.setNestedScrollingEnabled(false);
            mHomeRecommendRv.setNestedScrollingEnabled(false);
            // initClassify refills labelList in place and calls notifyDataSetChanged on this
            // adapter.
            mHomeClassify2Adapter = new HomeClassify2Adapter(mContext, labelList);
            mHomeClassify2Rv.setAdapter(mHomeClassify2Adapter);
            // position indexes labelList. The id is sent as a String built from it, together with
            // the item's name.
            mHomeClassify2Adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    startActivity(new Intent(mContext, HomeClassifyDetailActivity.class)
                            .putExtra("classId", "" + labelList.get(position).getId())
                            .putExtra("className", labelList.get(position).getName()));
                }
            });
            // Starts six independent asynchronous requests. Their answers can arrive in any order,
            // and each callback updates only its own data and views.
            initBanner();
            getLabels();
            initClassify();
            initAdvertise();
            getMyInfo();
            initRecommendList();
            refresh.setColorSchemeColors(mContext.getResources().getColor(R.color.color_blue));
            // Pull-to-refresh repeats the same six requests. Only initRecommendList's callbacks
            // end the spinner.
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    initBanner();
                    getLabels();
                    initClassify();
                    initAdvertise();
                    getMyInfo();
                    initRecommendList();
                }
            });
            // Adapter over list. initRecommendList clears and refills list, then calls
            // notifyDataSetChanged on it.
            mHomeRecommendAdapter = new HomeRecommendAdapter(mContext, list);
            mHomeRecommendRv.setAdapter(mHomeRecommendAdapter);
            mHomeRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final View v, final int position) {
                    switch (v.getId()) {
                        case R.id.item_home_recommend_share_tv:
                            if (!MyApplication.getLoginState()) {
                                MyTools.goToActivity(getActivity(), LoginActivity.class);
                                return;
                            }
                            // Items whose getIsfx() is 2 get a "cannot be shared" toast and are
                            // not shared.
                            if (list.get(position).getIsfx() == 2) {
                                MyTools.showToast(mContext, "该文章不允许分享！");
                                return;
                            }
                            //分享
                            share(position);
                            break;
                        case R.id.item_home_recommend_money_tv:
                            if (!MyApplication.getLoginState()) {
                                MyTools.goToActivity(getActivity(), LoginActivity.class);
                                return;
                            }
                            //打赏
                            showDialog(position);
                            break;
                        case R.id.item_home_recommend_ll:
                            curPosition = position;
                            if (!MyApplication.getLoginState()) {
                                MyTools.goToActivity(getActivity(), LoginActivity.class);
                                return;
                            }
                            //跳转到文章详情
                            if (list.get(position).getIsfx() == 2) {
                                Log.e("safqwqwcs", "onItemClick: " + list.get(position).getIsfx());
                                // Gate: when getIsfx() is 2, getIsFf() is 0 and
                                // MyApplication.getIsMember() is 0, a BuyNewsPop is shown instead
                                // of the article. Every other combination opens ShowWebActivity
                                // with the same title, newsId, IsFf and Total extras. Example:
                                // getIsfx() 2, getIsFf() 0, getIsMember() 1 skips the pop and
                                // opens the article.
                                if (list.get(position).getIsFf() == 0) {
                                    if (MyApplication.getIsMember() == 0) {
                                        // The pop's callback names its index position1 so it does
                                        // not hide the item's position. Choice 1 buys this article
                                        // through showBuyDialog. Any other choice opens the
                                        // referral-code dialog, whose positive button passes a
                                        // non-empty code to the three-argument getMyInfo.
                                        BuyNewsPop pop = new BuyNewsPop(mContext, new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position1) {
                                                if (position1 == 1) {
                                                    //购买本文
                                                    showBuyDialog(position);
                                                } else {//输入推荐码
                                                    final InputRecommandCodeDialog dialog = new InputRecommandCodeDialog(mContext, R.style.MyDialog);
                                                    dialog.show();
                                                    InputRecommandCodeDialog.setOnEventHappen(new InputRecommandCodeDialog.OnEventHappen() {
                                                        @Override
                                                        public void onPositiveClickListener(String code) {
                                                            // An empty code only shows a prompt and keeps the
                                                            // dialog open. The dialog closes after a successful
                                                            // answer or on the negative button.
                                                            if (!TextUtils.isEmpty(code)) {
                                                                getMyInfo(true, code, dialog);
                                                            } else {
                                                                MyTools.showToast(mContext, "请填写上级推荐码");
                                                            }
                                                        }

                                                        @Override
                                                        public void onNegaviteClickListener() {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        pop.showAtLocation(mHomeRecommendRv, Gravity.CENTER, 0, 0);
                                        return;
                                    }

                                    // Total carries the item's price, and isFX is added only when
                                    // getIsfx() is 2.
                                    Intent intent = new Intent(mContext, ShowWebActivity.class);
                                    intent.putExtra("title", "推荐详情");
                                    intent.putExtra("newsId", list.get(position).getId());
                                    intent.putExtra("IsFf", list.get(position).getIsFf());
                                    intent.putExtra("Total", list.get(position).getPrice());
                                    if (list.get(position).getIsfx() == 2) {
                                        intent.putExtra("isFX", true);
                                    }
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, ShowWebActivity.class);
                                    intent.putExtra("title", "推荐详情");
                                    intent.putExtra("newsId", list.get(position).getId());
                                    intent.putExtra("IsFf", list.get(position).getIsFf());
                                    intent.putExtra("Total", list.get(position).getPrice());
                                    if (list.get(position).getIsfx() == 2) {
                                        intent.putExtra("isFX", true);
                                    }
                                    startActivity(intent);
                                }
                            } else {
                                // Items whose getIsfx() is not 2 open directly, with no purchase
                                // or membership check.
                                Intent intent = new Intent(mContext, ShowWebActivity.class);
                                intent.putExtra("title", "推荐详情");
                                intent.putExtra("newsId", list.get(position).getId());
                                intent.putExtra("IsFf", list.get(position).getIsFf());
                                intent.putExtra("Total", list.get(position).getPrice());
                                if (list.get(position).getIsfx() == 2) {
                                    intent.putExtra("isFX", true);
                                }
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // Logs the exception text and goes on to return the inflated view.
            Log.e("error", "onCreateView: "+e.toString() );
        }

        return view;
    }

    /**
     * 填推荐码
     *
     * @param UpInviteCode
     */
    private void getMyInfo(final boolean isBecomeAgency, String UpInviteCode, final InputRecommandCodeDialog dialog) {
        // Posts the user id with the entered referral code. On code 0, the returned upline code
        // and own invite code are saved in MyApplication; when isBecomeAgency is true, the dialog
        // is also closed and joinAgencyPay starts payment. A non-zero code shows the server's
        // message and leaves the dialog open for another try.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("UpInviteCode", UpInviteCode);
        OkHttpClientManager.postAsyn("http://app-server.example/MobileAccount/BecomeAgency", params, new OkHttpClientManager.ResultCallback<BecomeAgencyBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BecomeAgencyBean bean) {
                if (bean.getCode() == 0) {
                    MyApplication.saveUpInviteCode(bean.getData().getUpInviteCode());
                    MyApplication.saveMyInviteCode(bean.getData().getInviteCode());
                    if (isBecomeAgency) {
                        dialog.dismiss();
                        joinAgencyPay();
                    }
                } else {
                    MyTools.showToast(mContext, bean.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for a WeChat app-pay order of type 1 for this user. The order is handed to
     * WXPay.pay only when all six order fields are non-empty; otherwise nothing further happens.
     */
    private void joinAgencyPay() {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("type", "1");
        OkHttpClientManager.postAsyn("http://app-server.example/XmyGg/WeiXin_APPPay", params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(RootBean bean) {
                if (bean.getCode() == 0) {
                    try {
                        InfossBean infossBean = bean.getData().getInfoss();
                        if (!TextUtils.isEmpty(infossBean.getAppid())
                                && !TextUtils.isEmpty(infossBean.getPartnerid())
                                && !TextUtils.isEmpty(infossBean.getPrepayid())
                                && !TextUtils.isEmpty(infossBean.getNoncestr())
                                && !TextUtils.isEmpty(infossBean.getTimestamp())
                                && !TextUtils.isEmpty(infossBean.getSign())) {
                            // Static flag set to 1 just before the payment is launched.
                            PublicStaticDataUtil.FROM_BECOMEAGENCY = 1;
                            //去微信支付
                            pay.pay(APP_ID, infossBean.getPartnerid(), infossBean.getPrepayid(), infossBean.getNoncestr(), infossBean.getTimestamp(), infossBean.getSign());
                        }
                    } catch (Exception e) {
                        // A missing infoss object, or any exception thrown while starting the
                        // payment, ends in a "recharge failed" toast.
                        MyTools.showToast(mContext, "充值失败");
                    }
                } else {
                    MyTools.showToast(mContext, bean.getMessage());
                }
            }
        });
    }

    /**
     * 热门推荐网络请求
     */
    private void initRecommendList() {
        // Requests the recommended news for the current user id, tagged with mContext. Both
        // callbacks stop the refresh spinner first and guard against refresh being null after
        // onDestroyView. A body containing "<html>" is treated as an error page and ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + MyApplication.getMyUserInfo().getId());
        OkHttpUtils.post()
                .url("http://app-server.example/MobilePostBar/GetTjNews")
                .params(params)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (refresh != null)
                            refresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (refresh != null)
                            refresh.setRefreshing(false);
                        if (!response.contains("<html>")) {
                            try {
                                Log.e("首页推荐", "onResponse: " + response);
                                HomeRecommendListBean homeRecommendListBean = new Gson().fromJson(response, HomeRecommendListBean.class);
                                // list is cleared and refilled only on code 0, so a failed or
                                // unparsable answer leaves the previous items on screen.
                                if (homeRecommendListBean.getCode() == 0) {
                                    list.clear();
                                    list.addAll(homeRecommendListBean.getData().getNewsList());
                                    mHomeRecommendAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                Log.e("###,解析出错啦", e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the item's image as a 100x100 center-cropped bitmap on a new thread, because Glide's
     * get() blocks and cannot run on the main thread. It then posts the position to handler, which
     * builds and sends the share. Any exception ends the thread without posting, so a failed image
     * load means no share is sent.
     */
    public synchronized void share(final int position) {
        new Thread() {
            @Override
            public void run() {
                try {

                    shareBmp = Glide.with(mContext)
                            .load("http://app-server.example/" + list.get(position).getImg())
                            .asBitmap()
                            .centerCrop()
                            .into(100, 100)
                            .get();

                    Message message = new Message();
                    // what carries the list index that handler reads back.
                    message.what = position;
                    handler.sendMessage(message);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    /**
     * Returns type followed by the current time in milliseconds, or only the time when type is
     * null, giving each request a distinct transaction tag.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Fetches the advertisement entry and loads its image path, prefixed with the server base,
     * into homeBannerIv through GlideUtil. An error, an HTML body or a non-zero code leaves the
     * current image unchanged.
     */
    private void initAdvertise() {
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        OkHttpUtils.post()
                .url("http://app-server.example/MobilePostBar/GetAdMsg")
                .params(params)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!response.contains("<html>")) {
                            try {
                                Log.e("广告位", "onResponse: " + response);
                                HomeAdvertiseBean homeAdvertiseBean = new Gson().fromJson(response, HomeAdvertiseBean.class);
                                if (homeAdvertiseBean.getCode() == 0) {
                                    GlideUtil.ShowImage(mContext, "http://app-server.example/" + homeAdvertiseBean.getData().getUrl(), homeBannerIv);
                                }
                            } catch (Exception e) {
                                Log.e("###,解析出错啦", e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * get Classify
     */
    private void initClassify() {

        // Fetches the first-level category list into labelList for the horizontal category
        // RecyclerView. An HTML body is skipped, and a non-zero code shows the server's message.
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        OkHttpUtils.post()
                .url("http://app-server.example/MobilePostBar/GetPublicityOne")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("首页分类", "onResponse: " + response);
                        if (response.contains("<html>")) {

                        } else {
                            HomeFirstClassifyBean homeFirstClassifyBean = new Gson().fromJson(response, HomeFirstClassifyBean.class);
                            if (homeFirstClassifyBean.getCode() == 0) {
                                labelList.clear();
                                labelList.addAll(homeFirstClassifyBean.getData().getOneList());
                                mHomeClassify2Adapter.notifyDataSetChanged();
                            } else
                                MyTools.showToast(mContext, homeFirstClassifyBean.getMessage());
                        }
                    }
                });

    }

    /**
     * 重新加载头像
     */
    @Override
    public void onResume() {
        // Refreshes the user image and the weather text each time the fragment resumes, for
        // example after coming back from MeActivity or LoginActivity.
        super.onResume();
        setImage();
        setWeather();
    }

    /**
     * 回收（ButterKnife中需要回收）
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields. Callbacks that arrive later find those fields null.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.classRoom_iv_left, R.id.classRoom_iv_right, R.id.iv_news_search, R.id.homeBannerIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.classRoom_iv_left:
                startActivity(new Intent(getActivity(), NearByMapActivity.class));
                break;
            case R.id.classRoom_iv_right:// 个人中心
                // MyTools starts MeActivity for result with request code 1.
                if (MyApplication.getLoginState())
                    MyTools.goToActivityForResult(getActivity(), MeActivity.class, 1);
                else {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_news_search://新闻搜索
                if (!MyApplication.getLoginState()) {
                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(getActivity(), ClassChildActivity.class);
                intent.putExtra("title", "搜索新闻");
                intent.putExtra("id", -1);
                isFromSearch = true;
                intent.putExtra("isFromSearch", isFromSearch);
                startActivity(intent);
                break;
            case R.id.homeBannerIv:
                if (MyApplication.getLoginState())
                    MyTools.goToActivity(getActivity(), VideoActivity.class);
                else {
                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 首页轮播图网络请求
     */
    private void initBanner() {
        // Gets the banner entries for the current user and copies them to bannerList, with their
        // image paths to list_bmp. It then rebuilds the carousel: indicator dots visible,
        // gray/blue dot images, dots centered, turning every 3000 ms, and manually pageable. An
        // exception while building the request, such as from reading the user id, is caught and
        // dropped.
        try {
            String url = "http://app-server.example/MobilePostBar/GetKTImgs?mId=" + MyApplication.getMyUserInfo().getId();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(getActivity(), "获取轮播图数据失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // The view may already have been nulled by onDestroyView when the answer
                    // arrives; without this check setPages would fail on null.
                    if (mConvenientBanner == null) return;
                    if (response.getCode() == 0) {
                        bannerList.clear();
                        bannerList.addAll(response.getData().getList());
                        list_bmp.clear();
                        // list_bmp follows bannerList's order, so carousel position i maps to
                        // bannerList.get(i) in the click listener.
                        for (MemberBean memberBean : response.getData().getList()) {
                            list_bmp.add(memberBean.getImgs());
                        }
                        mConvenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, list_bmp)
                                //设置指示器是否可见
                                .setPointViewVisible(true)
                                //设置指示器图标
                                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_blue})
                                .startTurning(3000)
                                //设置指示器位置（左、中、右）
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        mConvenientBanner.setManualPageable(true);
                        // Type 1 opens the entry in ShowWebActivity as type 2, with its id and
                        // name. Any other type opens VideoDetailsActivity, with the data in a
                        // Bundle under "bundle", IsSf fixed at 0 and isFromBanner true.
                        // Exceptions, such as a position outside bannerList, are caught and
                        // dropped.
                        mConvenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    int id = bannerList.get(position).getId();
                                    int type = bannerList.get(position).getType();
                                    bannerList.get(position).getImgs();
                                    if (type == 1) {
                                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                                        intent.putExtra("type", 2);
                                        intent.putExtra("newsId", id);
                                        intent.putExtra("title", bannerList.get(position).getName());
                                        startActivity(intent);
                                    } else {

                                        //视频
                                        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("id", id);
                                        bundle.putString("path", bannerList.get(position).getPath());
                                        bundle.putInt("IsSf", 0);
                                        bundle.putString("title", bannerList.get(position).getName());
                                        bundle.putInt("praise", bannerList.get(position).getIsZan());
                                        bundle.putString("date", bannerList.get(position).getTime());
                                        bundle.putBoolean("isFromBanner", true);
                                        bundle.putInt("Total", bannerList.get(position).getTotal());
                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        MyTools.showToast(getActivity(), response.getMessage());
                    }

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 首页分类标签的网络请求
     */
    private void getLabels() {
        // Fetches the classification labels and splits them into pages of ten. A new
        // HomeClassifyFragmentAdapter gets one HomeClassifyFragment per page, each given the whole
        // classifyList and its page index. The page count is size / 10 rounded up: 25 labels give
        // 2 + 1 = 3 pages, 20 give exactly 2, and 0 give none.
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");
        OkHttpUtils.get()
                .url(("http://app-server.example/MobilePostBar/GetNClassList"))
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        MyTools.showToast(getActivity(), "获取数据失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("标签", "onResponse: " + response);
                        if (!response.contains("<html>")) {
                            try {
                                HomeLableBean homeLableBean = new Gson().fromJson(response, HomeLableBean.class);
                                if (homeLableBean.getCode() == 0) {
                                    // getChildFragmentManager is used because the tab fragments
                                    // are nested inside this fragment.
                                    mHomeClassifyFragmentAdapter = new HomeClassifyFragmentAdapter(getChildFragmentManager());
                                    classifyList.clear();
                                    classifyList.addAll(homeLableBean.getData().getClassList());
                                    if (classifyList.size() % 10 == 0) {
                                        for (int i = 0; i < classifyList.size() / 10; i++) {
                                            mHomeClassifyFragmentAdapter.addTab(new HomeClassifyFragment(), classifyList, i);
                                        }
                                    } else {
                                        for (int i = 0; i < classifyList.size() / 10 + 1; i++) {
                                            mHomeClassifyFragmentAdapter.addTab(new HomeClassifyFragment(), classifyList, i);
                                        }
                                    }
                                    // Setting a new adapter replaces the previous tabs on every
                                    // successful answer, including each pull-to-refresh.
                                    homeClassifyPager.setAdapter(mHomeClassifyFragmentAdapter);
                                } else {
                                    MyTools.showToast(mContext, homeLableBean.getMessage());
                                }
                            } catch (Exception e) {
                                Log.e("###,解析出错啦", e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * 加载头像
     */
    public void setImage() {
        // Loads the logged-in user's image into the top-right view, with Glide bound to this
        // fragment's lifecycle. Nothing is loaded when logged out, and any exception is caught and
        // dropped.
        try {
            if (MyApplication.getLoginState())
                Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(mClassRoomIvRight);
        } catch (Exception e) {

        }

    }

    public void setWeather() {
        // Reads the text from MyApplication. It runs from onResume, when the injected views are
        // set.
        mClassRoomIvLeft.setText(MyApplication.getWeather());
    }

    public void showBuyDialog(final int position) {
        // A bottom-aligned purchase dialog that shows the article's price, with the category text
        // "view post". The custom layout is set through the window after show(), once the dialog's
        // window content exists.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.video_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 动画，重力方向
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        TextView textView = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
        TextView tvCategory = (TextView) window.findViewById(R.id.tv_dialog_category);
        tvCategory.setText("查看帖子");
        textView.setText("" + list.get(position).getPrice());
        Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
        // Confirm closes the dialog and fetches the member record. A PayPsd of "0" sends the user
        // to set a pay password first; a balance below the item price opens the recharge prompt;
        // otherwise the password dialog opens. Example: balance 5.0 and price 8 go to
        // showChargeDialog, while balance 10.0 goes to showPayDialog(position).
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                //判断余额是否足够
                String url = "http://app-server.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            dialog.cancel();

                            // Only the first entry of the returned list is read as this user's
                            // record; its price is the balance compared below.
                            double totalPrice = response.getData().getList().get(0).getPrice();
                            if ("0".equals(response.getData().getList().get(0).getPayPsd())) {
                                Intent intent = new Intent(getActivity(), SetPsdActivity.class);
                                intent.putExtra("isFirst", true);
                                startActivity(intent);
                            } else if (totalPrice < list.get(position).getPrice()) {
                                showChargeDialog();
                            } else {
                                showPayDialog(position);
                            }

                        }
                    }
                });
            }
        });


    }

    private void showChargeDialog() {
        // A centered framework AlertDialog with the "insufficient balance, please recharge first"
        // text. Cancel only dismisses it; OK dismisses it and opens AccountChargeActivity.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity())
                .create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView tv = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv.setText("余额不足，请先充值");
        window.findViewById(R.id.tv_complain_cancel)
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
        window.findViewById(R.id.tv_complain_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), AccountChargeActivity.class);
                        startActivity(intent);
                    }
                });
    }

    private void showPayDialog(final int position) {

        // Password dialog for buying an article. The PayPwdEditText writes its text into psd when
        // onFinish fires. Confirm posts psd to the password check; on code 0 it clears psd, closes
        // the dialog and calls affirmPay(position). A wrong password shows a toast and clears both
        // the field and psd so the user can retry.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // Not cancelable: back and outside taps do not close it, only the close icon or a correct
        // password.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for the password field as soon as the dialog
        // opens.
        inputManager.showSoftInput(payPwdEditText, 0);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String text) {
                psd = text;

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
                // psd holds only what onFinish delivered, so confirming before onFinish has
                // delivered text shows the "enter pay password" prompt instead of posting.
                if (psd.equals("")) {
                    MyTools.showToast(getActivity(), "请输入支付密码");
                    return;
                }
                String url = "https://app-server.example/MobileAccount/PwdIsOK";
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

                            MyTools.showToast(getActivity(), "支付密码不正确");
                            payPwdEditText.clearText();
                            psd = "";
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by both password dialogs: written by onFinish, read by the confirm button, and reset
     * to empty after every answer from the password check.
     */
    private String psd = "";

    /**
     * Pays the item's full price through the reward endpoint with Type 2 for this user and item
     * id. On code 0 it marks the item with setIsXs(1), opens the article and then sets IsFf to 1.
     * The IsFf extra is read before that setter, so ShowWebActivity receives the value held before
     * payment. notifyDataSetChanged then redraws the row.
     */
    private void affirmPay(final int position) {
        String url = "http://app-server.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() + "&Type=2&Price=" + list.get(position).getPrice();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(getActivity(), "付费成功");
                    list.get(position).setIsXs(1);
                    Intent intent = new Intent(mContext, ShowWebActivity.class);
                    intent.putExtra("title", "推荐详情");
                    intent.putExtra("newsId", list.get(position).getId());
                    intent.putExtra("IsFf", list.get(position).getIsFf());
                    intent.putExtra("Total", list.get(position).getPrice());
                    if (list.get(position).getIsfx() == 2) {
                        intent.putExtra("isFX", true);
                    }
                    startActivity(intent);
                    list.get(position).setIsFf(1);
                    mHomeRecommendAdapter.notifyDataSetChanged();
                } else {
                    MyTools.showToast(getActivity(), response.getMessage());
                }
            }
        });
    }

    private void showDialog(final int position) {
        // Bottom-aligned tip dialog with an amount field. A text watcher empties the field
        // whenever its text starts with "0". Confirm needs a non-empty amount, then fetches the
        // balance: an amount above the balance opens the recharge prompt; otherwise the
        // set-password screen opens when PayPsd is "0", or the tip password dialog opens. Unlike
        // the purchase flow, the balance is checked before the pay password.
        try {
            final AlertDialog dialog = new AlertDialog
                    .Builder(mContext)
                    .create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.post_dialog_pay);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM; clearing it lets the amount
            // EditText bring up the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            Button ok = (Button) window.findViewById(R.id.post_dialog_btn);
            TextView tvCategory = (TextView) window.findViewById(R.id.tv_dialog_category);
            tvCategory.setText("打赏");
            final EditText editText = (EditText) window.findViewById(R.id.post_dialog_money);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing "0" or pasting "05" clears the field, while "10" stays. The
                    // setText("") call re-enters this watcher with empty text, which does not
                    // start with "0", so the recursion stops there.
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
                        MyTools.showToast(mContext, "请输入打赏元宝数量");
                        return;
                    }
                    //判断余额是否充足
                    String url = "http://app-server.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(RootBean response) {
                            if (response.getCode() == 0) {

                                double totalPrice = response.getData().getList().get(0).getPrice();
                                // Compared as a double. Example: balance 20.0 and amount "25"
                                // close this dialog and open the recharge prompt.
                                if (totalPrice < Double.parseDouble(editText.getText().toString())) {
                                    //余额不足，提示充值
                                    dialog.cancel();
                                    showChargeDialog();
                                } else {
                                    dialog.cancel();
                                    //判断是否已设置支付密码
                                    if ("0".equals(response.getData().getList().get(0).getPayPsd())) {
                                        Intent intent = new Intent(mContext, SetPsdActivity.class);
                                        intent.putExtra("isFirst", true);
                                        mContext.startActivity(intent);
                                    } else
                                        showPayDialog(editText, position);
                                }

                            }
                        }
                    });


                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Same password dialog as the purchase version, but for tipping. It keeps the amount EditText
     * so that affirmPay can read the tip amount after this dialog has closed.
     */
    private void showPayDialog(final EditText editText, final int position) {
        try {
            final Dialog dialog = new Dialog(mContext);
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
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String text) {
                    psd = text;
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
                    // Confirm posts only after onFinish has filled psd; otherwise it shows the
                    // "enter pay password" prompt.
                    if ("".equals(psd)) {
                        MyTools.showToast(mContext, "请输入支付密码");
                        return;
                    }
                    String url = "https://app-server.example/MobileAccount/PwdIsOK";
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
                                affirmPay(editText, position);
                            } else {

                                MyTools.showToast(mContext, "支付密码不正确");
                                payPwdEditText.clearText();
                                psd = "";
                            }

                        }
                    });

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Sends the typed amount as Price to the reward endpoint with Type 2. On code 0 it sets IsFf
     * to 1, adds the amount to the item's getJe() total and redraws the list; for example, Je 30
     * plus a tip of 5 gives 35.
     */
    private void affirmPay(final EditText editText, final int position) {
        try {
            String url = "http://app-server.example/XmyGg/Reward?Mid=" + MyApplication.getMyUserInfo().getId() + "&Tid=" + list.get(position).getId() + "&Type=2&Price=" + editText.getText().toString();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        MyTools.showToast(mContext, "打赏成功");
                        list.get(position).setIsFf(1);
                        list.get(position).setJe(list.get(position).getJe() + Integer.parseInt(editText.getText().toString().trim()));
                        mHomeRecommendAdapter.notifyDataSetChanged();
                    } else {
                        MyTools.showToast(mContext, response.getMessage());
                        // Code 1 shows the server message and also opens AccountChargeActivity;
                        // other non-zero codes only show the message.
                        if (response.getCode() == 1) {
                            Intent intent = new Intent(mContext, AccountChargeActivity.class);
                            mContext.startActivity(intent);
                        }

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * 获取会员状态
     */
    private void getMyInfo() {
        // Fetches the user's membership flag and stores it with MyApplication.saveIsMember. The
        // article gate in the recommended list reads it back through getIsMember, so until this
        // answer arrives the gate uses whatever value was stored before.
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        OkHttpClientManager.postAsyn("http://app-server.example/MobileAccount/GetIsMember", params, new OkHttpClientManager.ResultCallback<MyInfoIsMemberBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(MyInfoIsMemberBean bean) {
                if (bean.getCode() == 0) {
                    MyApplication.saveIsMember(bean.getData().getIsMember());
                }
            }
        });
    }
}
