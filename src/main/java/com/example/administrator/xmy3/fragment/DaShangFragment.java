/*
 * Shows two pull-to-refresh lists of posts, each fetched page by page from the same list endpoint;
 * the second request adds orderId=1. A logged-in user can open a post directly or pay its look
 * price first. Both lists share the search text held in where. onRefresh, the search button, the
 * keyboard send action and clearing the field all reset both page counters and reload both lists.
 * isShang chooses which list is visible and which backing list the dialogs and payment read by
 * index. Paying runs showBuyDialog, then showPayDialog, then affirmPay, and the send flag makes
 * onResume reload after returning from the details screen.
 */
package com.example.administrator.xmy3.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.adapter.PostBarAdapter;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.easeui.controller.EaseUI;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is also the TextWatcher of its own search field; only afterTextChanged acts.
 */
public class DaShangFragment extends Fragment implements TextWatcher {


    /**
     * Second list, backed by listSearch through postSearchAdapter and filled by getSearchData; it
     * starts invisible.
     */
    @InjectView(R.id.plv_buy_shang)
    PullToRefreshListView plvCommonShang;
    /**
     * Main list, backed by postBarBeen through adapter and filled by getData.
     */
    @InjectView(R.id.plv_buy)
    PullToRefreshListView plvCommon;
    private PostBarAdapter adapter;
    private List<PostBarBean> postBarBeen;
    private List<PostBarBean> listSearch;
    private PostBarAdapter postSearchAdapter;
    private int type=1;
    private EaseUI easeUI;

    /**
     * 1-based page of plvCommon. Pull-up increments it and a failed pull-up request decrements it
     * again; indexSearchPage does the same for plvCommonShang.
     */
    private int indexPage = 1;
    private int pageSize = Lib_StaticClass.pageSize;
    /**
     * Search text sent URL-encoded as the where parameter of both list requests; only onRefresh
     * changes it.
     */
    private String where = "";
    /**
     * 0 means the next reply replaces postBarBeen, and 1 means it is appended as a further page;
     * getSearchType plays the same role for listSearch.
     */
    private int getDataType = 0;
    private int getSearchType = 0;
    private int indexSearchPage=1;
    @InjectView(R.id.et_post_bar_buy_search)
    EditText etPostBarBuySearch;
    @InjectView(R.id.post_bar_tv_buy_search)
    TextView postBarTvBuySearch;
    protected InputMethodManager inputManager;
    @InjectView(R.id.rl_buy_search)
    RelativeLayout rlBuySearch;
    /**
     * Pay password captured when the PayPwdEditText reports a finished entry; it is reset to empty
     * after each verification reply, so a retry needs a fresh entry.
     */
    private String psd="";
    /**
     * toggleListView flips this between 1 and 0. Item clicks, the dialogs and affirmPay use it to
     * pick postBarBeen (1) or listSearch (0) for a given index.
     */
    public int isShang=1;//0是搜索
    /**
     * Wires each list to its own adapter and refresh listener, then starts the first load of both.
     * Any exception during setup is swallowed, so the view is still returned even if wiring stops
     * partway.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashang, container, false);
        ButterKnife.inject(this, view);
        try {

            // The adapters wrap these exact list objects, so later code must mutate them in place
            // (clear, addAll) rather than assign new lists.
            postBarBeen = new ArrayList<>();
            listSearch=new ArrayList<PostBarBean>();
            adapter = new PostBarAdapter(getActivity(), type, postBarBeen,this);
            postSearchAdapter=new PostBarAdapter(getActivity(), type, listSearch,this);
            plvCommon.setAdapter(adapter);
            plvCommonShang.setAdapter(postSearchAdapter);
            // Hidden at start to match isShang's initial value of 1, which means plvCommon is the
            // shown list.
            plvCommonShang.setVisibility(View.INVISIBLE);
            plvCommon.setMode(PullToRefreshBase.Mode.BOTH);
            plvCommonShang.setMode(PullToRefreshBase.Mode.BOTH);
            etPostBarBuySearch.addTextChangedListener(this);

            etPostBarBuySearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Treats the IME send action or a hardware Enter key as a submit. It searches
                    // with the raw text, which is not trimmed as it is in onClick, and returns
                    // true to consume the event.
                    if (actionId == EditorInfo.IME_ACTION_SEND ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        onRefresh(etPostBarBuySearch.getText().toString());
                        hideKeyboard();
                        handled = true;
                    }
                    return handled;
                }
            });
            // Cached for hideKeyboard. It is assigned after the editor listener above is attached,
            // but that listener reads it only when it later fires.
            inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            plvCommon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down restarts at page 1 and replaces the list contents.
                    getDataType = 0;
                    indexPage = 1;

                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    getDataType = 1;
                    // Incremented before the request so the URL carries the new page, for example
                    // 1 to 2. If the request fails, onError brings it back to 1.
                    indexPage++;
                    getData();
                }
            });

            plvCommonShang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    getSearchType = 0;
                    indexSearchPage = 1;

                    getSearchData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    getSearchType = 1;
                    indexSearchPage++;
                    getSearchData();
                }
            });
            plvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The click position counts the list's header row, hence position - 1 into the
                    // backing list. An item whose isXs is 1 opens straight into DetailsActivity
                    // with type 3; any other value shows the buy dialog for that index.
                    if (MyApplication.getLoginState()) {
                        if(postBarBeen.get(position-1).getIsXs() == 1){
                            // Makes onResume reload both lists when the user returns from the
                            // details screen.
                            send=true;
                            Intent i = new Intent(getActivity(), DetailsActivity.class);
                            i.putExtra("id", isShang == 1 ? postBarBeen.get(position - 1).getId() : listSearch.get(position - 1).getId());
                            i.putExtra("type", 3);
                            startActivity(i);
                        }else {
                            showBuyDialog(position-1);
                        }
                    } else {
                        MyTools.showToast(getActivity(), "请先登录");
                        MyTools.goToActivity(getActivity(), LoginActivity.class);
                    }
                }
            });

            plvCommonShang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (MyApplication.getLoginState()) {
                        // Same flow as the main list, but the isXs check reads listSearch.
                        if(listSearch.get(position-1).getIsXs() == 1){
                            send=true;
                            Intent i = new Intent(getActivity(), DetailsActivity.class);
                            i.putExtra("id", isShang == 1 ? postBarBeen.get(position - 1).getId() : listSearch.get(position - 1).getId());
                            i.putExtra("type", 3);
                            startActivity(i);
                        }else {
                            showBuyDialog(position-1);
                        }
                    } else {
                        MyTools.showToast(getActivity(), "请先登录");
                        MyTools.goToActivity(getActivity(), LoginActivity.class);
                    }
                }
            });



            easeUI = EaseUI.getInstance();
            // Both lists load immediately with an empty where and page 1.
            getData();
            getSearchData();

        } catch (Exception ex) {

        }
        return view;
    }

    /**
     * 是否看贴子
     *
     *
     * @param position
     */
    public void showBuyDialog(final int position) {
        // show() runs before the window content is replaced, so AlertDialog has installed its own
        // content first and the custom layout, full width, bottom gravity and animation below
        // apply to the live window.
        AlertDialog a = new AlertDialog.Builder(getActivity()).create();
        a.show();
        a.setCancelable(true);
        Window window = a.getWindow();
        final AlertDialog dialog=a;
        window.setContentView(R.layout.video_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        final TextView tv_price = (TextView) window.findViewById(R.id.videoDialog_tv_amount);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_category);
        tv_title.setText("查看帖子");
        // The shown price comes from whichever backing list isShang selects, at the same index
        // later used for payment.
        tv_price.setText(isShang==1?""+postBarBeen.get(position).getLookPrice():""+listSearch.get(position).getLookPrice());
        Button videoDialog_btn = (Button) window.findViewById(R.id.videoDialog_btn);
        videoDialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the current member's record before paying; only a reply with code 0
                // leads anywhere further.
                dialog.cancel();
                String url = "http://api.postbar.example/MobileAccount/GetMemberMsg?mIds=" + MyApplication.getMyUserInfo().getId();
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            dialog.cancel();
                            // price is the account balance from the first member entry. A PayPsd
                            // of "0" sends the user to set a pay password first. Otherwise a
                            // balance below the look price opens the charge dialog and an equal or
                            // larger one opens the pay dialog: balance 2.0 against price 5
                            // charges, 5.0 against 5 pays.
                            double price = response.getData().getList().get(0).getPrice();
                            //设置支付密码
                            if ("0".equals(response.getData().getList().get(0).getPayPsd())) {
                                Intent intent = new Intent(getActivity(), SetPsdActivity.class);
                                intent.putExtra("isFirst", true);
                                startActivity(intent);
                            } else {
                                //余额不够
                                if (price < (isShang == 1 ? postBarBeen.get(position).getLookPrice() : listSearch.get(position).getLookPrice())) {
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

    /**
     * 余额不足，充值框
     */
    private void showChargeDialog() {
        // Reuses the complain_dialog layout with a new title. Cancel only dismisses; OK dismisses
        // and opens AccountChargeActivity.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.setCancelable(true);
        final Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置窗口背景透明
        window.setContentView(R.layout.complain_dialog);

        TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
        title.setText("余额不足，请先充值");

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
                //充值
                Intent intent = new Intent(getActivity(), AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }
    //支付框

    /**
     * 在dialog中输入支付密码支付
     *
     * @param position
     */

    private void showPayDialog(final int position) {
        // Not cancelable, so it closes only through the close icon or a verified password.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pay_psd_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置窗口背景透明
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        final PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        //设置样式，边框颜色，边框背后的背景颜色，背景圆角，输入后变成的文字与输入框颜色，输入框输入后的背景颜色，密码的大小
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);

        //弹出软件盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the password box with no flags.
        imm.showSoftInput(payPwdEditText, 0);

        //密码输入完成之后的监听，保存输入的密码
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {

                // Holds the completed entry until the confirm button sends it.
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
                // With no completed entry, the button only shows a toast. Otherwise the password
                // is posted with the member id. Code 0 clears psd, closes the dialog and charges
                // through affirmPay; any other code clears both the box and psd so the user can
                // type again.
                if (psd.equals("")) {
                    MyTools.showToast(getActivity(), "请输入支付密码");
                } else {
                    String url = "https://api.postbar.example/MobileAccount/PwdIsOK";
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
            }
        });
    }
    //确认付费

    /**
     * 付费
     *
     * @param position
     */
    private void affirmPay(final int position) {
        // Charges the post's look price with Type=10, using the member id and the post id and
        // price taken at position from the list isShang selects.
        String url = "http://api.postbar.example/XmyGg/Reward" +
                "?Mid=" + MyApplication.getMyUserInfo().getId() +
                "&Tid=" + (isShang == 1 ? "" + postBarBeen.get(position).getId() : "" + listSearch.get(position).getId()) +
                "&Type=10" + "&Price=" + (isShang == 1 ? "" + postBarBeen.get(position).getLookPrice() : "" + listSearch.get(position).getLookPrice());
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    MyTools.showToast(getActivity(), "付费成功");
                    (isShang == 1 ? postBarBeen : listSearch).get(position).setIsXs(1);
                    send = true;
                    Intent i = new Intent(getActivity(), DetailsActivity.class);
                    i.putExtra("id", isShang == 1 ? postBarBeen.get(position).getId() : listSearch.get(position).getId());
                    i.putExtra("type", 3);
                    startActivity(i);
                } else {
                    MyTools.showToast(getActivity(), response.getMessage());
                    // A failure reply's message is shown first; code 1 additionally opens
                    // AccountChargeActivity.
                    if(response.getCode()==1){
                        Intent i = new Intent(getActivity(), AccountChargeActivity.class);
                        startActivity(i);
                    }
                }
            }
        });
    }
    /**
     * Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN. It also does
     * nothing when no view has focus, because the focused view's window token is needed to hide
     * the keyboard.
     */
    protected void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Loads a page of the second list. A checked exception from URLEncoder.encode, or any other
     * failure while building the request, is caught and shown as a toast.
     */
    private void getSearchData() {

        try {
            int userId = 0;
            if (MyApplication.getLoginState()) {
                userId = MyApplication.getMyUserInfo().getId();
            }
            // Identical to the getData request except for the page counter and the extra
            // orderId=1.
            String url = "http://api.postbar.example/MobilePostBar/getPostBarList?type=1&mId=" + userId + "&where=" + URLEncoder.encode(where, "UTF-8") + "&page=" + indexSearchPage + "&rows=" + pageSize + "&orderId=1";
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The page rollback happens before the view check, so the counter stays
                    // consistent even when the view is already gone.
                    if (getSearchType == 1) indexSearchPage--;
                    // plvCommonShang is null after onDestroyView's reset, so replies arriving
                    // after the view is destroyed stop here.
                    if (plvCommonShang == null) return;
                    plvCommonShang.onRefreshComplete();
                    MyTools.showToast(getActivity(), "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    if (plvCommonShang == null) return;
                    plvCommonShang.onRefreshComplete();
                    // Page 1 replaces the contents; later pages are appended after the existing
                    // rows.
                    if (getSearchType == 0) {
                        listSearch.clear();
                    }
                    listSearch.addAll(response.getData().getPostBar());
                    postSearchAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            MyTools.showToast(getActivity(), "数据丢失了...");
        }
    }

    /**
     * Set before leaving for DetailsActivity; onResume consumes it once.
     */
    public boolean send;

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag before reloading, so only the first resume after navigation reloads both
        // lists with the current search text.
        if (send) {
            send = !send;
            onRefresh(where);
        }
    }
    /**
     * Loads a page of the main list using indexPage and the current where; the user id is 0 when
     * not logged in.
     */
    private void getData() {

        try {
            int userId = 0;
            if (MyApplication.getLoginState()) {
                userId = MyApplication.getMyUserInfo().getId();
            }
            String url = "http://api.postbar.example/MobilePostBar/getPostBarList?type=1&mId=" + userId + "&where=" + URLEncoder.encode(where, "UTF-8") + "&page=" + indexPage + "&rows=" + pageSize;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (getDataType == 1) indexPage--;
                    if (plvCommon == null) return;
                    plvCommon.onRefreshComplete();
                    MyTools.showToast(getActivity(), "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // Stops when the view was reset, so a late reply touches neither the list nor
                    // the adapter.
                    if (plvCommon == null) return;
                    if (getDataType == 0) {
                        postBarBeen.clear();
                    }
                    postBarBeen.addAll(response.getData().getPostBar());
                    plvCommon.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            MyTools.showToast(getActivity(), "数据丢失了...");
        }
    }

    /**
     * Stores the text as the new filter and reloads both lists from page 1, replacing their
     * contents. The search button, the keyboard action, clearing the field and onResume all call
     * it.
     */
    public void onRefresh(String where) {
        try {
            this.where = where;
            getDataType = 0;
            indexPage = 1;
            getData();
            getSearchType = 0;
            indexSearchPage = 1;
            getSearchData();
        } catch (Exception ex) {

        }
    }

    /**
     * Scrolls whichever list isShang marks as shown back to its first row.
     */
    public void goToTop() {
        if(isShang==1){
            plvCommon.getRefreshableView().setSelection(0);
        }else {
            plvCommonShang.getRefreshableView().setSelection(0);
        }
    }

    /**
     * 切换两个listview的显示
     */
    public void toggleListView() {
        // Swaps visibility and isShang together. INVISIBLE keeps the hidden list's layout space,
        // so both lists keep their positions.
        if (isShang == 0) {
            plvCommon.setVisibility(View.VISIBLE);
            plvCommonShang.setVisibility(View.INVISIBLE);
            isShang = 1;
        } else {
            plvCommon.setVisibility( View.INVISIBLE);
            plvCommonShang.setVisibility(View.VISIBLE);
            isShang = 0;
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected views are null, which the null checks in the request callbacks
        // rely on.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.post_bar_tv_buy_search)
    public void onClick() {
        // Searches with the trimmed text, unlike the keyboard action, which passes the text
        // untrimmed.
        onRefresh(etPostBarBuySearch.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reloads only when the trimmed text becomes empty, so clearing the field restores the
        // unfiltered lists while typing does not search. For example, text of "  " trims to empty
        // and triggers onRefresh with "".
        if (TextUtils.isEmpty(etPostBarBuySearch.getText().toString().trim())) {
            onRefresh(etPostBarBuySearch.getText().toString().trim());
        }
    }

    public String getSearchContent(){
        // Returns the trimmed text, the same form that onClick searches with.
        return etPostBarBuySearch.getText().toString().trim();
    }
    public void setSearchContent(String where){
        // Clears the field whatever where is given. The cleared text fires afterTextChanged, which
        // reloads both lists with an empty filter.
        etPostBarBuySearch.setText("");
    }
}
