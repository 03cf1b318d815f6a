/*
 * Shows a paged, searchable news list for the category id in the intent, loading pages from the
 * server into a list that the adapter renders. Pull-down, searching, clearing the search, back
 * with text present and each onResume reload page 1 and replace the list; pull-up advances the
 * page and appends. Tapping a paid item as a non-member offers two routes: a balance payment
 * (price dialog, pay-password check, Reward request) or the agency route (invite code, then a
 * WeChat payment through WXPay). The list, the page counters and the funds figure from the last
 * response are fields shared by all these callbacks, which pass items around as list indexes.
 */
package com.example.administrator.xmy3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.ClassChildAdapter;
import com.example.administrator.xmy3.bean.BecomeAgencyBean;
import com.example.administrator.xmy3.bean.InfossBean;
import com.example.administrator.xmy3.bean.NewslistBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.OnItemClickListener;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.example.administrator.xmy3.view.BuyNewsPop;
import com.example.administrator.xmy3.view.InputRecommandCodeDialog;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.example.administrator.xmy3.wxapi.WXPay;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassChildActivity extends BaseActivity {

    @InjectView(R.id.classChild_lv)
    PullToRefreshListView classChildLv;
    @InjectView(R.id.et_ask_search)
    EditText etAskSearch;
    @InjectView(R.id.news_tv_search)
    TextView newsTvSearch;
    @InjectView(R.id.rl_search)
    RelativeLayout rlSearch;
    private ClassChildAdapter adapter;
    /**
     * Shared with the adapter and read by every callback; each position passed between dialogs is
     * an index into this list.
     */
    private List<NewslistBean> list;
    private AlertDialog dialog = null;
    /**
     * 1-based page number sent as page; reset to 1 for every fresh load and incremented only by
     * pull-up.
     */
    private int indexPage = 1;
    private int pageSize = Lib_StaticClass.pageSize;
    /**
     * 0 means the next response replaces list, 1 means it is appended; getData's callbacks read it
     * when the response arrives, so it must be set before getData is called.
     */
    private int getDataType = 0;
    /**
     * Funds figure from the last successful page response; showPayDialog compares it with an
     * item's price to choose between paying and the charge prompt.
     */
    private double totalPrice = 0;
    private boolean isFromSearch = false;
    /**
     * Current search text; it is URL-encoded into every page request, so paging keeps the same
     * filter.
     */
    private String where = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the four @InjectView fields; every view access below depends on this running
        // first.
        ButterKnife.inject(this);
        pay = new WXPay(this);
        try {
            api = WXAPIFactory.createWXAPI(ClassChildActivity.this, APP_ID, true);
            api.registerApp(APP_ID);
            // The search bar is shown only when the launching intent sets isFromSearch; otherwise
            // it is hidden.
            isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
            if (isFromSearch) {
                rlSearch.setVisibility(View.VISIBLE);
                etAskSearch.setHint("搜新闻");
            } else {
                rlSearch.setVisibility(View.GONE);
            }
            // The adapter holds this same list instance, so later clear/addAll calls followed by
            // notifyDataSetChanged update the rows.
            list = new ArrayList<>();
            adapter = new ClassChildAdapter(this, list);
            classChildLv.setAdapter(adapter);
            classChildLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int i, long id) {
                    View layout = LayoutInflater.from(ClassChildActivity.this).inflate(R.layout.share_dialog, null);
                    new AlertDialog.Builder(ClassChildActivity.this).setView(layout);
                    TextView tv_title = (TextView) layout.findViewById(R.id.shareDialog_tv_title);

                    TextView tv_ok = (TextView) layout.findViewById(R.id.shareDialog_tv_ok);
                    // The listener's i is one past the item's list index, so the code uses i - 1
                    // throughout; tapping i = 3 opens list.get(2).
                    final int position = i - 1;
                    //普通新闻跳web 他新闻先判断是否付费贴子
                    if (list.get(i - 1).getIsfx() == 2) {
                        if (list.get(position).getIsFf() == 0) {
                            if (MyApplication.getIsMember() == 0) {
                                new BuyNewsPop(ClassChildActivity.this, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position1) {
                                        // Popup choice 1 pays from the balance; any other choice
                                        // starts the agency route, which first asks for an upline
                                        // invite code.
                                        if (position1 == 1) {
                                            showPayDialog(position);
                                        } else {
                                            curPosition = position;
                                            final InputRecommandCodeDialog dialog = new InputRecommandCodeDialog(ClassChildActivity.this, R.style.MyDialog);
                                            dialog.show();
                                            InputRecommandCodeDialog.setOnEventHappen(new InputRecommandCodeDialog.OnEventHappen() {
                                                @Override
                                                public void onPositiveClickListener(String code) {
                                                    // An empty code only shows a toast and keeps the
                                                    // dialog open; a non-empty code is sent to the
                                                    // server, and the dialog is dismissed only when the
                                                    // server accepts it.
                                                    if (!TextUtils.isEmpty(code)) {
                                                        getMyInfo(true, code, dialog);
                                                    } else {
                                                        MyTools.showToast(ClassChildActivity.this, "请填写上级推荐码");
                                                    }
                                                }

                                                @Override
                                                public void onNegaviteClickListener() {
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }).showAtLocation(classChildLv, Gravity.CENTER, 0, 0);
                            } else {
                                Intent intent = new Intent(ClassChildActivity.this, ShowWebActivity.class);
                                // The detail title is this screen's title extra plus a fixed
                                // suffix; IsFf and Total pass the item's flag and price on to
                                // ShowWebActivity.
                                intent.putExtra("title", getIntent().getStringExtra("title") + "详情");
                                intent.putExtra("newsId", list.get(i - 1).getId());
                                intent.putExtra("IsFf", list.get(i - 1).getIsFf());
                                intent.putExtra("Total", list.get(i - 1).getPrice());
                                if (list.get(i - 1).getIsfx() == 2) {
                                    intent.putExtra("isFX", true);
                                }
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(ClassChildActivity.this, ShowWebActivity.class);
                            intent.putExtra("title", getIntent().getStringExtra("title") + "详情");
                            intent.putExtra("newsId", list.get(i - 1).getId());
                            intent.putExtra("IsFf", list.get(i - 1).getIsFf());
                            intent.putExtra("Total", list.get(i - 1).getPrice());
                            if (list.get(i - 1).getIsfx() == 2) {
                                intent.putExtra("isFX", true);
                            }
                            startActivity(intent);
                        }
                    } else {
                        Log.e("weqfafaas", "onItemClick: 2");
                        Intent intent = new Intent(ClassChildActivity.this, ShowWebActivity.class);
                        intent.putExtra("title", getIntent().getStringExtra("title") + "详情");
                        intent.putExtra("newsId", list.get(i - 1).getId());
                        intent.putExtra("IsFf", list.get(i - 1).getIsFf());
                        intent.putExtra("Total", list.get(i - 1).getPrice());
                        if (list.get(i - 1).getIsfx() == 2) {
                            intent.putExtra("isFX", true);
                        }
                        startActivity(intent);
                    }
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            //初始化刷新
            classChildLv.setMode(PullToRefreshBase.Mode.BOTH);
            classChildLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {   //下拉
                    // Pull-down restarts at page 1 in replace mode and re-reads the search text,
                    // so a refresh keeps the current filter.
                    getDataType = 0;
                    indexPage = 1;
                    where = etAskSearch.getText().toString();
                    getData(where);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {   //上拉
                    getDataType = 1;
                    // Pull-up requests the next page in append mode; if that request fails,
                    // getData's onError rolls indexPage back so the same page is tried again next
                    // time.
                    indexPage++;
                    where = etAskSearch.getText().toString();
                    getData(where);

                }
            });

            api = WXAPIFactory.createWXAPI(ClassChildActivity.this, APP_ID, true);
            api.registerApp(APP_ID);
            inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            Lib_StaticClass.activities.add(this);

            //实现搜索功能
            etAskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Either the Send action or an Enter key event triggers a search; returning
                    // true consumes it, and any other action falls through to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        getDataType = 0;
                        indexPage = 1;
                        where = etAskSearch.getText().toString();
                        try {
                            getData(where);
                        } catch (Exception e) {
                            MyTools.showToast(ClassChildActivity.this, "数据走丢了...");
                        }
                        return true;
                    }
                    return false;
                }


            });
            etAskSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a change to empty text triggers a reload: clearing the field restores
                    // the unfiltered page 1 list, while typing waits for an explicit search.
                    if (etAskSearch.getText().toString().equals("")) {
                        getDataType = 0;
                        indexPage = 1;
                        where = "";
                        getData(where);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * List index of the item whose agency route was started from the purchase popup.
     */
    private int curPosition;

    //成为代理申请 填写上级邀请码成功后进行充值
    private void getMyInfo(final boolean isBecomeAgency, final String UpInviteCode, final InputRecommandCodeDialog dialog) {
        // Posts the user id and the typed invite code. On code 0 the returned upline and own
        // invite codes are stored in MyApplication, and with isBecomeAgency the dialog closes and
        // the WeChat payment starts. A non-zero code shows the server message and leaves the
        // dialog open for another try; network errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("UpInviteCode", UpInviteCode);
        OkHttpClientManager.postAsyn("http://news.example/MobileAccount/BecomeAgency", params, new OkHttpClientManager.ResultCallback<BecomeAgencyBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BecomeAgencyBean bean) {
                if (bean.getCode() == 0) {
                    MyApplication.saveUpInviteCode(bean.getData().getUpInviteCode());
                    MyApplication.saveMyInviteCode(bean.getData().getInviteCode());
                    //申请加入代理
                    if (isBecomeAgency) {
                        dialog.dismiss();
                        joinAgencyPay();
                    }
                } else {
                    MyTools.showToast(ClassChildActivity.this, bean.getMessage());
                }
            }
        });
    }

    //微信充值
    private void joinAgencyPay() {
        // Requests WeChat payment parameters for the current user; the payment launches only if
        // all six returned fields are non-empty, otherwise nothing happens and the screen stays
        // open.
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("type", "1");
        OkHttpClientManager.postAsyn("http://news.example/XmyGg/WeiXin_APPPay", params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(getApplicationContext(), e.getMessage());
            }

            @Override
            public void onResponse(RootBean bean) {
                if (bean.getCode() == 0) {
                    try {
                        InfossBean infossBean = bean.getData().getInfoss();
                        if (!TextUtils.isEmpty(infossBean.getAppid()) && !TextUtils.isEmpty(infossBean.getPartnerid())
                                && !TextUtils.isEmpty(infossBean.getPrepayid()) && !TextUtils.isEmpty(infossBean.getNoncestr())
                                && !TextUtils.isEmpty(infossBean.getTimestamp()) && !TextUtils.isEmpty(infossBean.getSign())) {
                            // Sets the shared flag before launching the payment, then closes this
                            // screen; a null data or infoss object lands in the catch and shows a
                            // failure toast.
                            PublicStaticDataUtil.FROM_BECOMEAGENCY = 1;
                            pay.pay(infossBean.getAppid(), infossBean.getPartnerid(), infossBean.getPrepayid(),
                                    infossBean.getNoncestr(), infossBean.getTimestamp(), infossBean.getSign());
                            finish();
                        }
                    } catch (Exception e) {
                        MyTools.showToast(getApplicationContext(), "充值失败");
                    }
                } else {
                    MyTools.showToast(ClassChildActivity.this, bean.getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onResume also runs right after onCreate, so this is the first load as well as the
            // refresh on returning from the detail or payment screens; it keeps the current where
            // filter.
            getDataType = 0;
            indexPage = 1;
            getData(where);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int setLayoutView() {
        return R.layout.classchild;
    }

    @Override
    public String setTitle() {
        // The screen title comes from the title extra, which is also the prefix for the detail
        // screens' titles.
        return getIntent().getStringExtra("title");
    }

    private void getData(String where) {
        try {
            // Builds the page query from the user id, page size, indexPage, the category id extra
            // (0 if absent) and the URL-encoded search text; for example, page 2 with where "a b"
            // sends page=2 and where=a+b.
            final String url = "http://news.example/XmyGg/GetNews?mid=" + MyApplication.getMyUserInfo().getId() + "&rows=" + pageSize + "&page=" + indexPage + "&type=" + getIntent().getIntExtra("id", 0) + "&where=" + URLEncoder.encode(where, "UTF-8");
            OkHttpClientManager.getAsyn(url,
                    new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed append moves indexPage back: if page 3 fails, indexPage
                            // returns to 2 and the next pull-up asks for 3 again. A failed replace
                            // stays on page 1.
                            if (getDataType == 1) indexPage--;
                            classChildLv.onRefreshComplete();
                            MyTools.showToast(ClassChildActivity.this, "获取数据失败，请重试");
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            // The refresh indicator is stopped before any checks, so it ends even
                            // for a null or error response.
                            classChildLv.onRefreshComplete();
                            if (response != null) {
                                if (response.getCode() == 0) {
                                    Log.e("wqdfassaf", "onResponse: " + response.getData().getNewslist());
                                    // The funds figure is refreshed on every successful page,
                                    // appends included.
                                    totalPrice = response.getData().getPrice();
                                    // Replace mode clears the list before adding, so a fresh load
                                    // with no results leaves it empty; a null news list adds
                                    // nothing.
                                    if (getDataType == 0) {
                                        list.clear();
                                    }
                                    if (response.getData().getNewslist() != null) {
                                        list.addAll(response.getData().getNewslist());
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    MyTools.showToast(ClassChildActivity.this, response.getMessage());
                                }

                            }
                        }
                    });


        } catch (Exception e) {

        }
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private WXPay pay;
    private IWXAPI api;
    /**
     * Thumbnail written by share's worker thread and read by handler on the main thread; it holds
     * the image of the latest share.
     */
    private Bitmap shareBmp;

    /**
     * Loads the item's image as a 100×100 center-cropped bitmap on a new thread, because the Glide
     * request's get() blocks until decoding finishes, then posts position to handler to send the
     * share. If loading throws, the catch swallows it, no message is sent and nothing is shared.
     */
    public synchronized void share(final int position) {
        new Thread() {
            @Override
            public void run() {
                try {
                    shareBmp = Glide.
                            with(ClassChildActivity.this).
                            load(list.get(position).getImg()).
                            asBitmap().
                            centerCrop().
                            into(100, 100). // Width and height
                            get();
                    Message msg = new Message();
                    msg.what = position;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        }.start();

    }

    /**
     * Created as a field on the main thread, so handleMessage runs there; msg.what carries the
     * list index chosen in share.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            WXWebpageObject webpage = new WXWebpageObject();
            // Builds a WeChat web-page message linking to the item's detail page, with the item
            // name as both title and description.
            webpage.webpageUrl = "http://news.example/Web/NewsXQIndex?NewsId=" + list.get(msg.what).getId();
            WXMediaMessage msgs = new WXMediaMessage(webpage);
            msgs.title = list.get(msg.what).getName();
            msgs.description = list.get(msg.what).getName();
            try {
                // The thumbnail is optional; the share still goes out without it when no bitmap
                // was loaded or conversion throws.
                if (shareBmp != null) {
                    msgs.thumbData = MyTools.bmpToByteArray(shareBmp, true);
                }
            } catch (Exception e) {
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msgs;
            // WXSceneTimeline posts to the WeChat timeline rather than to a single chat; after
            // sending, changeShare reports the share to the server.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
            changeShare(msg.what);
        }
    };

    private String buildTransaction(final String type) {
        // The transaction tag is the type name followed by the current time in milliseconds, or
        // just the milliseconds when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void changeShare(final int position) {
        // Reports the share of this item with TYPE=1; on code 0 the item is marked with
        // setIsXs(1).
        String url = "http://news.example/XmyGg/Share?miD=" + MyApplication.getMyUserInfo().getId()
                + "&N_id=" + list.get(position).getId() + "&TYPE=" + 1;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    list.get(position).setIsXs(1);
                }
            }
        });
    }

    /**
     * Bottom-anchored price dialog for position; confirming compares the funds figure from the
     * last page load with the item's price.
     */
    private void showPayDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.video_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        TextView amount = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
        TextView tv_category = (TextView) window.findViewById(R.id.tv_dialog_category);
        tv_category.setText("查看新闻");
        // The price is shown as a whole number with half-up rounding: 2.5 shows as 3, and 2.4 as
        // 2.
        amount.setText(new BigDecimal(list.get(position).getPrice()).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
        Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Only a strictly lower balance goes to the charge prompt; an equal one is enough,
                // so a balance of 8 and a price of 8 proceeds to the password dialog.
                if (totalPrice < list.get(position).getPrice()) {
                    showChargeDialog();
                } else {
                    payDialog(position);
                }
            }
        });
    }

    /**
     * Pay password captured when PayPwdEditText reports it is complete; as a field it outlives the
     * dialog and is reset only after the server accepts it.
     */
    String psd = "";

    private void payDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.show();
        // Not cancelable, so it closes only through the close icon or after a successful password
        // check.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final PayPwdEditText payEdit = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payEdit.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        payEdit.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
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
                // Until the box reports completion, psd stays empty and only a toast appears;
                // otherwise the password is checked by the server before any payment request.
                if (psd.equals("")) {
                    MyTools.showToast(ClassChildActivity.this, "请输入支付密码");
                } else {
                    String url = "https://news.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            try {
                                // Code 0 clears psd, closes the dialog and starts pay; any other
                                // code keeps the dialog open with a wrong-password toast, and
                                // network errors do nothing.
                                if (response.getCode() == 0) {
                                    psd = "";
                                    dialog.dismiss();
                                    pay(position);
                                } else {
                                    MyTools.showToast(ClassChildActivity.this, "支付密码不正确");
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }

            }
        });
    }

    private void pay(final int position) {
        // The price is sent as the double's string form, so 8.0 becomes "8.0"; Type=2 is fixed for
        // every reward request made here.
        final String price = list.get(position).getPrice() + "";
        String url = "http://news.example/XmyGg/Reward?" + "Mid=" + MyApplication.getMyUserInfo().getId()
                + "&Tid=" + list.get(position).getId() + "&Type=2" + "&Price=" + price;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(ClassChildActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(RootBean response) {
                // On success the detail screen opens with the same extras as a direct tap, so the
                // bought item is shown right away.
                if (response.getCode() == 0) {
                    MyTools.showToast(ClassChildActivity.this, response.getMessage());
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent(ClassChildActivity.this, ShowWebActivity.class);
                    intent.putExtra("title", getIntent().getStringExtra("title") + "详情");
                    intent.putExtra("newsId", list.get(position).getId());
                    intent.putExtra("IsFf", list.get(position).getIsFf());
                    intent.putExtra("Total", list.get(position).getPrice());
                    if (list.get(position).getIsfx() == 2) {
                        intent.putExtra("isFX", true);
                    }
                    startActivity(intent);
                } else {
                    MyTools.showToast(ClassChildActivity.this, response.getMessage());
                }
            }
        });
    }


    /**
     * Framework AlertDialog, cancelable, telling the user the balance is too low; OK opens
     * AccountChargeActivity, and cancel just closes it.
     */
    private void showChargeDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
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
                Intent intent = new Intent(ClassChildActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Search button handler, bound by the generated injector: hides the keyboard and reloads page
     * 1 in replace mode with the typed text as the filter.
     */
    @OnClick(R.id.news_tv_search)
    public void onClick() {

        hideKeyboard();
        getDataType = 0;
        indexPage = 1;
        where = etAskSearch.getText().toString();
        try {
            getData(where);
        } catch (Exception e) {
            MyTools.showToast(ClassChildActivity.this, "数据走丢了...");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled. With search text present it
        // clears the text and reloads the unfiltered page 1 instead of leaving; with none it
        // finishes. Repeats of a held key fall through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (!etAskSearch.getText().toString().equals("")) {
                etAskSearch.setText("");
                getDataType = 0;
                indexPage = 1;
                where = "";
                getData(where);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike showPayDialog, confirming here first fetches the member's current balance and
     * pay-password state from the server before deciding.
     */
    public void showBuyDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.video_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        TextView amount = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
        TextView tv_category = (TextView) window.findViewById(R.id.tv_dialog_category);
        tv_category.setText("查看帖子");
        amount.setText(list.get(position).getPrice() + "");
        Button ok = (Button) window.findViewById(R.id.videoDialog_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                String url = "http://news.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            dialog.cancel();
                            // This local shadows the totalPrice field, so the fresh balance is
                            // used only for this decision and the field keeps the page-load value.
                            double totalPrice = response.getData().getList().get(0).getPrice();
                            // A pay-password value of "0" sends the user to SetPsdActivity with
                            // isFirst. Otherwise a balance below the price leads to the charge
                            // prompt, and any other balance leads to showPayDialog, which compares
                            // again against the field value.
                            if ("0".equals(response.getData().getList().get(0).getPayPsd())) {
                                Intent intent = new Intent(ClassChildActivity.this, SetPsdActivity.class);
                                intent.putExtra("isFirst", true);
                                startActivity(intent);
                            } else {
                                if (totalPrice < list.get(position).getPrice()) {
                                    showChargeDialog();
                                } else {
                                    showPayDialog(position);
                                }
                            }
                        }
                    }
                });
            }
        });

    }
}
