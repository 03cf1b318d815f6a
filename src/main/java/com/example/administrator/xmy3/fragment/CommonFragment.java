/*
 * Shows post bar entries in two stacked pull-to-refresh lists: a default list and a search result
 * list, with only one visible at a time. Each list keeps its own page index and load mode (0
 * replaces the list, 1 appends to it), read by getData or getSearchData. Those methods send a GET
 * request with the user id, the URL-encoded where text and the page, then fill the backing lists
 * in asynchronous callbacks. onRefresh stores new where text and reloads both lists from page 1.
 * The search button, the keyboard send or Enter key, clearing the box and returning from the
 * details screen all call it.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.DetailsActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.adapter.PostBarAdapter;
import com.example.administrator.xmy3.bean.PostBarBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.easeui.controller.EaseUI;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * TextWatcher is implemented only so that afterTextChanged can reload both lists when the search
 * box is emptied.
 */
public class CommonFragment extends Fragment implements TextWatcher {

    /**
     * The same list instance is handed to the adapter, so clear or addAll followed by
     * notifyDataSetChanged updates the display.
     */
    private List<PostBarBean> postBarBeen;
    private PostBarAdapter adapter;
    /**
     * Stays 0 here and is passed to both adapters.
     */
    private int type = 0;
    /**
     * Page number sent as the page parameter, starting at 1.
     */
    private int indexPage = 1;
    private int pageSize = Lib_StaticClass.pageSize;
    /**
     * Search text last given to onRefresh; it starts empty, so the first loads send an empty where
     * value.
     */
    private String where = "";
    /**
     * 0 makes the response replace postBarBeen; 1 makes it append and lets onError step indexPage
     * back.
     */
    private int getDataType = 0;
    private EaseUI easeUI;
    //默认显示的帖子列表
    @InjectView(R.id.plv_common)
    PullToRefreshListView plvCommon;

    //搜索结果列表
    @InjectView(R.id.plv_common_shang)
    PullToRefreshListView plvCommonShang;
    /**
     * Set when an item opens DetailsActivity, so onResume can reload once on return.
     */
    public boolean send;
    @InjectView(R.id.et_post_bar_common_search)
    EditText etPostBarCommonSearch;
    @InjectView(R.id.post_bar_tv_common_search)
    TextView postBarTvCommonSearch;
    @InjectView(R.id.rl_common_search)
    RelativeLayout rlCommonSearch;
    /**
     * The search list mirrors the default list's state: its own backing list, adapter, load mode
     * and page index.
     */
    private List<PostBarBean> listSearch;
    private PostBarAdapter postSearchAdapter;
    private int getSearchType = 0;
    private int indexSearchPage = 1;
    //1 显示plvCommon
    //0 显示plvCommonShang
    public int isShang = 1;
    /**
     * Assigned in onCreateView and used by hideKeyboard.
     */
    protected InputMethodManager inputManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common, container, false);
        // Fills the @InjectView fields; everything below uses them, so this call must come first.
        ButterKnife.inject(this, view);
        try {
            postBarBeen = new ArrayList<PostBarBean>();
            //  搜索后的list数据
            listSearch = new ArrayList<PostBarBean>();

            adapter = new PostBarAdapter(getActivity(), type, postBarBeen, this);
            //   搜索后的适配器
            postSearchAdapter = new PostBarAdapter(getActivity(), type, listSearch, this);
            //   默认帖子列表
            plvCommon.setAdapter(adapter);
            //   这个是搜索后的界面
            plvCommonShang.setAdapter(postSearchAdapter);
            //   搜索结果列表默认隐藏
            plvCommonShang.setVisibility(View.INVISIBLE);
            // BOTH enables pull down and pull up, which drive the two callbacks of
            // OnRefreshListener2.
            plvCommon.setMode(PullToRefreshBase.Mode.BOTH);
            plvCommonShang.setMode(PullToRefreshBase.Mode.BOTH);
            etPostBarCommonSearch.addTextChangedListener(this);
            etPostBarCommonSearch
                    .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId,
                                                      KeyEvent event) {
                            // A hardware Enter key arrives with a KeyEvent, while an IME action
                            // may pass a null event, hence the null check; returning true consumes
                            // the action.
                            if (actionId == EditorInfo.IME_ACTION_SEND
                                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                                onRefresh(etPostBarCommonSearch.getText()
                                        .toString());
                                hideKeyboard();
                                return true;
                            }
                            return false;
                        }
                    });
            inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            plvCommon.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView>
                                                        refreshView) {
                    // Mode 0 with page 1 makes the response replace the whole list.
                    getDataType = 0;
                    indexPage = 1;
                    //下拉
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView>
                                                      refreshView) {
                    getDataType = 1;
                    // The page index goes up before the request; onError lowers it again if the
                    // request fails, so the next pull up asks for the same page.
                    indexPage++;
                    //上拉加载
                    getData();

                }
            });

            //     搜索结果列表的刷新
            plvCommonShang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView>
                                                        refreshView) {
                    getSearchType = 0;
                    indexSearchPage = 1;
                    //下拉
                    getSearchData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView>
                                                      refreshView) {
                    getSearchType = 1;
                    // If this request fails, onError decrements the index, keeping the next pull
                    // up on the same page.
                    indexSearchPage++;
                    //上拉加载
                    getSearchData();
                }
            });

            //    默认帖子列表的点击事件
            plvCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opening details requires a login; otherwise a toast is shown and
                    // LoginActivity is started.
                    if (MyApplication.getLoginState()) {
                        send = true;
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        // The position is shifted by one before indexing postBarBeen, so position
                        // 1 reads element 0.
                        intent.putExtra("id", postBarBeen.get(position - 1).getId());
                        intent.putExtra("type", 3);
                        startActivity(intent);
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
                        send = true;
                        Intent intent = new Intent(getActivity(), DetailsActivity.class);
                        intent.putExtra("id", listSearch.get(position - 1).getId());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    } else {
                        MyTools.showToast(getActivity(), "请先登录");
                        MyTools.goToActivity(getActivity(), LoginActivity.class);
                    }
                }
            });
            easeUI = EaseUI.getInstance();
            // Both lists are loaded at start-up even though the search list is hidden, so
            // switching with toggleListView shows data straight away.
            getData();
            getSearchData();
        } catch (Exception e) {
        }
        return view;
    }

    private void getSearchData() {
        try {
            // Stays 0 when the user is not logged in.
            int mId = 0;
            if (MyApplication.getLoginState()) {
                mId = MyApplication.getMyUserInfo().getId();
            }

            // Same parameters as getData but with its own page index, plus orderId=1.
            String url = "http://api.example/MobilePostBar/getPostBarList?mId=" +
                    mId + "&where=" + URLEncoder.encode(String.valueOf(where), "UTF-8") + "&page=" + indexSearchPage + "&rows=" + pageSize + "&orderId=1";
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The page index is restored before the null check, so it stays correct even
                    // after the view is gone.
                    if (getSearchType == 1) indexSearchPage--;
                    // Null once onDestroyView has run ButterKnife.reset while the request was
                    // still in flight.
                    if (plvCommonShang == null) return;
                    plvCommonShang.onRefreshComplete();
                    MyTools.showToast(getActivity(), "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    if (plvCommonShang == null) return;
                    plvCommonShang.onRefreshComplete();
                    //下拉
                    if (getSearchType == 0) {
                        listSearch.clear();
                    }
                    // 搜索结果数据
                    listSearch.addAll(response.getData().getPostBar());
                    postSearchAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Catches failures while building the URL and sending the request; failures inside the
            // callbacks happen later and are not caught here.
            MyTools.showToast(getActivity(), "数据丢失了...");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the reload happens once per return from details. Both lists
        // reload from page 1, replacing what they show.
        if (send) {
            // Always sets the flag to false here.
            send = !send;
            onRefresh(where);
        }
    }

    private void getData() {
        int mId = 0;
        try {
            if (MyApplication.getLoginState()) {
                mId = MyApplication.getMyUserInfo().getId();
            }
            // The default list request carries no orderId parameter.
            String url = "http://api.example/MobilePostBar/getPostBarList?mId=" +
                    mId + "&where=" + URLEncoder.encode(String.valueOf(where), "UTF-8") + "&page=" + indexPage + "&rows=" + pageSize;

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
                    if (plvCommon == null) return;
                    if (getDataType == 0) {
                        postBarBeen.clear();
                    }
                    postBarBeen.addAll(response.getData().getPostBar());
                    plvCommon.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            MyTools.showToast(getActivity(), "数据丢失了...");
        }
    }

    /**
     * For example, typing "abc" and pressing send sets where to "abc" and both page indices to 1;
     * each response then clears its list before adding the results.
     */
    public void onRefresh(String where) {
        //刷新数据
        try {
            this.where = where;
            //请求数据
            getDataType = 0;
            indexPage = 1;
            getData();
            //搜索
            getSearchType = 0;
            indexSearchPage = 1;
            getSearchData();
        } catch (Exception e) {

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void goToTop() {
        // Scrolls whichever list isShang marks as visible back to its first row.
        if (isShang == 1) {
            plvCommon.getRefreshableView().setSelection(0);
        } else {
            plvCommonShang.getRefreshableView().setSelection(0);
        }
    }

    public void toggleListView() {
        // INVISIBLE keeps both lists in the layout, so switching back keeps their loaded rows and
        // scroll state.
        if (isShang == 0) {
            plvCommon.setVisibility(View.VISIBLE);
            plvCommonShang.setVisibility(View.INVISIBLE);
            isShang = 1;
        } else {
            plvCommon.setVisibility(View.INVISIBLE);
            plvCommonShang.setVisibility(View.VISIBLE);
            isShang = 0;
        }
    }

    @OnClick(R.id.post_bar_tv_common_search)
    public void onClick() {
        // Sends the text untrimmed, unlike the trimmed check in afterTextChanged.
        onRefresh(etPostBarCommonSearch.getText().toString());
    }

    // ============================= 搜索框 =====================================
    protected void hideKeyboard() {
        // Hides the keyboard only when the window's soft input state is not already hidden and a
        // view has focus, because the window token comes from that focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An edit that leaves the box blank reloads both lists with the untrimmed text; for example "
     * " passes the trimmed empty check and is sent as "  ".
     */
    @Override
    public void afterTextChanged(Editable s) {
        //搜索框清空时刷新全部的
        if (TextUtils.isEmpty(etPostBarCommonSearch.getText().toString().trim())) {
            onRefresh(etPostBarCommonSearch.getText().toString());
        }
    }

    public String getSearchContent() {
        // Trimmed, so whitespace-only input reads as an empty string.
        return etPostBarCommonSearch.getText().toString().trim();
    }

    public void setSearchContent(String s) {
        // Setting the text fires afterTextChanged, which sees an empty box and calls onRefresh
        // with an empty string, reloading both lists.
        etPostBarCommonSearch.setText("");
    }
}
