/*
 * Loads question lists from the server into two pull-to-refresh lists that share one search
 * filter, the where field. getData fills plvAsk with isShang=1 in the query, and getSearchData
 * fills plvAskSelect with isShang=0. Each list keeps its own page counter and its own flag that
 * says whether a response replaces or extends its rows. The search button, the keyboard's send or
 * enter key, clearing the search box and a pending send flag on resume all reach onRefresh, which
 * puts both lists back to page 1 and fetches them again. toggleListView swaps which list is
 * visible, and goToTop scrolls that list to its start.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.AskAdapter;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AskCommonFragment extends Fragment implements TextWatcher {
    @InjectView(R.id.plv_ask)
    PullToRefreshListView plvAsk;
    @InjectView(R.id.plv_ask_select)
    PullToRefreshListView plvAskSelect;
    //搜索
    @InjectView(R.id.et_ask_common_search)
    EditText etAskCommonSearch;
    @InjectView(R.id.tv_ask_common_search)
    TextView tvAskCommonSearch;
    @InjectView(R.id.rl_ask_common_search)
    RelativeLayout rlAskCommonSearch;

    /**
     * askAdapter holds this list by reference. The callbacks clear and add to this same list and
     * then notify the adapter, so it must not be swapped for a new list.
     */
    private List<AskBean> askBeanList = new ArrayList<>();
    private AskAdapter askAdapter;
    private int indexPage = 1;
    private int pageSize = Lib_StaticClass.pageSize;
    private String where = "";
    /**
     * A value of 0 means the next plvAsk response replaces askBeanList, and 1 means the response
     * is appended. On failure, onError also uses 1 to undo the page step.
     */
    private int getDataType = 0;
    /**
     * 1 while plvAsk is showing, 0 while plvAskSelect is. Only toggleListView changes it, and goToTop
     * reads it.
     */
    public int isShang = 1;
    /**
     * Nothing in this class sets it to true. When it is true, the next onResume clears it and
     * reloads both lists with the current filter.
     */
    public boolean send;
    /**
     * askSearchList, askSearchAdapter, getSearchType and indexSearchPage do for plvAskSelect and
     * getSearchData what the four fields above do for plvAsk.
     */
    private List<AskBean> askSearchList = new ArrayList<>();
    private AskAdapter askSearchAdapter;
    private int getSearchType = 0;
    private int indexSearchPage = 1;
    protected InputMethodManager inputManager;
    /**
     * Passed to both adapters; AskDaShangFragment passes 1 here instead.
     */
    private int category = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ask_common, container, false);
        // Injection fills the view fields, so it must run before the try block touches any of
        // them.
        ButterKnife.inject(this, view);
        try {
            inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // BOTH turns on pull-down and pull-up, which arrive at onPullDownToRefresh and
            // onPullUpToRefresh in the listeners set below.
            plvAsk.setMode(PullToRefreshBase.Mode.BOTH);
            plvAskSelect.setMode(PullToRefreshBase.Mode.BOTH);
            askAdapter = new AskAdapter(getActivity(), askBeanList, this, category);
            askSearchAdapter = new AskAdapter(getActivity(), askSearchList, this, category);
            plvAsk.setAdapter(askAdapter);
            plvAskSelect.setAdapter(askSearchAdapter);

            // With this class as the text watcher, emptying the box fetches both lists again with
            // no filter (see afterTextChanged).
            etAskCommonSearch.addTextChangedListener(this);
            etAskCommonSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Matches the send action or an enter key event. keyEvent is null for plain
                    // editor actions, hence the check. Returning true marks the event as handled,
                    // and the untrimmed text becomes the filter.
                    if (i == EditorInfo.IME_ACTION_SEND
                            || (keyEvent != null && keyEvent.getKeyCode() ==
                            KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        onRefresh(etAskCommonSearch.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
            plvAsk.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // A pull-down starts over at page 1 in replace mode, so the response takes the
                    // place of the current rows.
                    getDataType = 0;
                    indexPage = 1;
                    getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    getDataType = 1;
                    // Page numbers start at 1. The next page is added to the existing list rather
                    // than replacing it, because getDataType is 1; onError steps back if it fails.
                    indexPage++;
                    getData();
                }
            });
            plvAskSelect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
            // First load of both lists with an empty filter at page 1. Any exception in this block
            // is swallowed, and the view is still returned.
            getSearchData();
            getData();
        } catch (Exception e) {

        }
        return view;
    }

    private void getSearchData() {
        try {
            // The filter is URL-encoded as UTF-8, and an empty filter gives an empty where
            // parameter. For example, when indexSearchPage is 2 and pageSize is 10, the query ends
            // in page=2&rows=10.
            String url = "http://api.example/MobilePostBar/GetProblemList" + "?where=" + URLEncoder.encode(String.valueOf(where), "UTF-8") + "&isShang=0&page=" + indexSearchPage + "&rows=" + pageSize;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The page step is undone before the view check, so the counter stays right
                    // even after the view is gone. A pull-up from page 3 asks for page 4; if that
                    // fails, the counter goes back to 3, and the next pull-up asks for 4 again.
                    if (getSearchType == 1) indexSearchPage--;
                    if (plvAskSelect == null) return;
                    plvAskSelect.onRefreshComplete();
                    MyTools.showToast(getActivity(), "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // The view is null after onDestroyView, and the response is then dropped.
                    if (plvAskSelect == null) return;
                    // Replace mode clears the list first. In append mode the new page goes after
                    // the rows already shown.
                    if (getSearchType == 0)
                        askSearchList.clear();
                    askSearchList.addAll(response.getData().getProblemList());
                    plvAskSelect.onRefreshComplete();
                    askSearchAdapter.notifyDataSetChanged();
                }

            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload happens once per send request, not on every resume, and starts both lists
        // again at page 1.
        if (send) {
            // send is true inside this branch, so this sets it to false before the reload.
            send = !send;
            onRefresh(where);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; async callbacks that arrive after this point find them null and
        // return.
        ButterKnife.reset(this);
    }

    //获取数据并且自动刷新
    private void getData() {
        try {
            // Same request as getSearchData, except that it sends isShang=1 and uses the page
            // counter of plvAsk.
            String url = "http://api.example/MobilePostBar/GetProblemList" + "?where=" + URLEncoder.encode(String.valueOf(where), "UTF-8") + "&isShang=1&page=" + indexPage + "&rows=" + pageSize;
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (getDataType == 1) indexPage--;
                    if (plvAsk == null) return;
                    plvAsk.onRefreshComplete();
                    MyTools.showToast(getActivity(), "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    if (plvAsk == null) return;
                    if (getDataType == 0)
                        askBeanList.clear();
                    askBeanList.addAll(response.getData().getProblemList());
                    plvAsk.onRefreshComplete();
                    askAdapter.notifyDataSetChanged();

                }

            });
        } catch (Exception e) {
            // Reached if building the URL or starting the request throws.
            MyTools.showToast(getActivity(), "数据丢失了...");
        }
    }

    /**
     * Both lists go back to page 1 in replace mode, and both requests start. The two requests are
     * asynchronous, so either one may finish first.
     */
    public void onRefresh(String s) {
        where = s;
        getSearchType = 0;
        indexSearchPage = 1;
        getSearchData();
        getDataType = 0;
        indexPage = 1;
        getData();
    }

    /**
     * 获取搜索内容
     */
    public String getSearchContent() {
        // Returns a trimmed copy of the box's text; the where filter is not changed by this.
        return etAskCommonSearch.getText().toString().trim();
    }

    /**
     * 清空搜索内容
     */
    public void setSearchContent(String title) {
        // Setting empty text fires afterTextChanged, which reloads both lists with an empty
        // filter.
        etAskCommonSearch.setText("");
    }

    /**
     * 切换listview
     */
    public void toggleListView() {
        // INVISIBLE, not GONE, keeps the hidden list in the layout. Its rows and page counter stay
        // as they are.
        if (isShang == 0) {
            plvAsk.setVisibility(View.VISIBLE);
            plvAskSelect.setVisibility(View.INVISIBLE);
            isShang = 1;
        } else {
            plvAsk.setVisibility(View.INVISIBLE);
            plvAskSelect.setVisibility(View.VISIBLE);
            isShang = 0;
        }
    }

    /**
     * Scrolls the list that isShang marks as visible to its first row; the other list keeps its
     * position.
     */
    public void goToTop() {
        if (isShang == 1) {
            plvAsk.getRefreshableView().setSelection(0);
        } else {
            plvAskSelect.getRefreshableView().setSelection(0);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus. Otherwise it hides the keyboard using the focused view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity()
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.tv_ask_common_search)
    public void onClick() {
        // Hides the keyboard first, then filters with the untrimmed text of the box.
        hideKeyboard();
        onRefresh(etAskCommonSearch.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an empty box triggers a reload. Typing "ab" does nothing until the search action,
        // while deleting back to "" calls onRefresh("").
        if (TextUtils.isEmpty(etAskCommonSearch.getText().toString())) {
            onRefresh(etAskCommonSearch.getText().toString());
        }
    }
}
