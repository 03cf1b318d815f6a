/*
 * Hosts a two-tab question screen: a ViewPager holding commonFragment as page 0 and
 * daShangFragment as page 1, plus a search box and header buttons. onCreateView binds the views
 * and then builds the pages and listeners. The index field records the current tab and decides
 * which page the ask, toggle, refresh-to-previous and scroll-to-top actions reach. Tab state
 * changes through changeColor, called both from the first title's click and from the pager's
 * onPageSelected callback. Search text goes to the common page when it is submitted from the
 * keyboard or the search button, and again whenever the box becomes empty.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.QueActivity;
import com.example.administrator.xmy3.adapter.FragmentAdapter;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.ArrayList;
import java.util.List;

public class AskFragment extends Fragment implements ViewPager.OnPageChangeListener, TextWatcher {


    /**
     * Title texts and their underline views are paired by tab position; changeColor walks both
     * arrays with the same index, so they must keep the same length and order.
     */
    private TextView[] textViews;
    private TextView[] textViews_line;

    @InjectView(R.id.tv_changgui)
    TextView tvChanggui;
    @InjectView(R.id.ll_ask_title_changgui)
    LinearLayout llAskTitleChanggui;
    @InjectView(R.id.tv_dashang)
    TextView tvDashang;
    @InjectView(R.id.ll_ask_title_dashang)
    LinearLayout llAskTitleDashang;
    /**
     * Set by the first title's click and by onPageSelected. A value of 0 routes actions to
     * commonFragment and any other value to daShangFragment; refreshToPreviousData checks for 1
     * explicitly.
     */
    private int index = 0; // 当前第几个tab
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragmentList;
    private AskCommonFragment commonFragment;
    private AskDaShangFragment daShangFragment;

    @InjectView(R.id.tv_changgui_line)
    TextView tvChangguiLine;
    @InjectView(R.id.tv_dashang_line)
    TextView tvDashangLine;
    @InjectView(R.id.iv_ask_msg)
    ImageView ivAskMsg;
    @InjectView(R.id.et_ask_search)
    EditText etAskSearch;
    @InjectView(R.id.vp_ask_bar)
    ViewPager vpAskBar;
    @InjectView(R.id.iv_ask)
    ImageView ivAsk;
    @InjectView(R.id.iv_ask_location)
    TextView ivAskLocation;
    @InjectView(R.id.iv_no_shang)
    ImageView ivNoShang;
    /**
     * Assigned at the end of onCreateView's try block, and hideKeyboard depends on it, so it stays
     * null if an earlier step in that block threw.
     */
    protected InputMethodManager inputManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ask, container, false);
        // 绑定控件
        ButterKnife.inject(this, view);

        // Any exception in the setup below is caught with nothing done, and the view is still
        // returned, so the steps after the failing one are skipped.
        try {
            // 给标题文字和下边的线赋值
            textViews = new TextView[]{tvChanggui, tvDashang};
            textViews_line = new TextView[]{tvChangguiLine, tvDashangLine};

            commonFragment = new AskCommonFragment();
            daShangFragment = new AskDaShangFragment();

            // Insertion order fixes the page positions: commonFragment is page 0 and
            // daShangFragment is page 1, matching index and the textViews arrays.
            fragmentList = new ArrayList<Fragment>();
            fragmentList.add(commonFragment);
            fragmentList.add(daShangFragment);

            // The adapter takes this fragment's child manager, so the two pages are nested under
            // this fragment.
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
            vpAskBar.setAdapter(fragmentAdapter);
            // Registering this fragment lets onPageSelected keep index and the title colours in
            // step with the page shown.
            vpAskBar.setOnPageChangeListener(this);

            // Every edit calls onTextChanged, which reloads the common page once the box is
            // emptied.
            etAskSearch.addTextChangedListener(this);

            setWeather();

            // Consuming every touch stops swipe paging, so the tab only changes through
            // setCurrentItem in changeColor.
            vpAskBar.setOnTouchListener(new View.OnTouchListener() { // 禁止滑动切换页面
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            etAskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    boolean isSearch = false;
                    // Reacts to the keyboard's send action or to an Enter key event. Returning
                    // true consumes the event; any other action returns false and is left to the
                    // editor.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        hideKeyboard();
                        // The search always goes to commonFragment, whatever tab index holds.
                        commonFragment.onRefresh(etAskSearch.getText().toString());
                        isSearch = true;
                    }
                    return isSearch;
                }
            });

            // INPUT_METHOD_SERVICE is the static Context constant, read here through the activity
            // instance.
            inputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        } catch (Exception e) {

        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注销控件
        ButterKnife.reset(this);
    }

    @OnClick({R.id.iv_ask, R.id.iv_ask_location, R.id.ask_tv_search, R.id.iv_ask_msg, R.id.iv_no_shang,
            R.id.ll_ask_title_dashang, R.id.ll_ask_title_changgui})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ask_msg:
                // Logged-in users go to MeActivity, everyone else to LoginActivity.
                if (MyApplication.getLoginState()) {
                    MyTools.goToActivity(getActivity(), MeActivity.class);
                } else {
                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.iv_no_shang:
                // Toggles the list on the current page: commonFragment for index 0,
                // daShangFragment otherwise.
                if(index == 0) {
                    commonFragment.toggleListView();
                } else {
                    daShangFragment.toggleListView();
                }
                break;
            case R.id.iv_ask: // 我来提问
                if (!MyApplication.getLoginState()) {
                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), QueActivity.class);

                    // The send flag is set on the page matching the current tab. typeList tells
                    // QueActivity which type to use: 0 for index 0 and 1 for any other index.
                    if (index == 0) { // 常规提问
                        commonFragment.send = true;
                        intent.putExtra("typeList", 0);
                    } else { // 打赏提问
                        daShangFragment.send = true;
                        intent.putExtra("typeList", 1);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.iv_ask_location:
                MyTools.goToActivity(getActivity(), NearByMapActivity.class);
                break;
            case R.id.ll_ask_title_changgui: // 常规提问
                // Passing isClick=true makes changeColor also move the pager, because swipes are
                // blocked.
                index = 0;
                changeColor(index, true);
                break;
            case R.id.ll_ask_title_dashang: // 打赏列表
                // The second title only shows a toast and leaves index and the pager unchanged.
                MyTools.showToast(getActivity(), "敬请期待...");
                break;
            case R.id.ask_tv_search:
                hideKeyboard();
                commonFragment.onRefresh(etAskSearch.getText().toString());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar whenever the fragment resumes so it follows the current login state;
        // when logged out, the existing image is left as is.
        setImage();
    }

    public void setWeather() {
        ivAskLocation.setText(MyApplication.getWeather());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This also fires after changeColor calls setCurrentItem; isClick=false here keeps it from
        // calling setCurrentItem again.
        this.index = position;
        changeColor(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * @param index   当前的fragment
     * @param isClick 是否点击跳转到当前界面
     */
    private void changeColor(int index, boolean isClick) {
        // Example with index 1: j=0 gets color_333 and a hidden underline, while j=1 gets
        // color_blue and a visible one. INVISIBLE keeps the underline's space, so the title row
        // does not shift, and setCurrentItem runs only for the selected j when isClick is true.
        for (int j = 0; j < textViews.length; j++) {
            if (index == j) {
                textViews[j].setTextColor(getResources().getColor(R.color.color_blue));
                textViews_line[j].setVisibility(View.VISIBLE);
                if (isClick) {
                    vpAskBar.setCurrentItem(index);
                }
            } else {
                textViews[j].setTextColor(getResources().getColor(R.color.color_333));
                textViews_line[j].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setImage() {
        if (MyApplication.getLoginState()) {
            // Glide loads the user's image into the message icon, bound to this fragment's
            // lifecycle.
            Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(ivAskMsg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the EditText rather than charSequence; once the box is empty, the common page is
        // refreshed with an empty string.
        if (TextUtils.isEmpty(etAskSearch.getText().toString())) {
            commonFragment.onRefresh(etAskSearch.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /*
     * 寻找相应的页面，如果有搜索的内容，则清空并返回false，否则返回true让activity再处理
     */
    public boolean refreshToPreviousData() {
        // Returns false when it cleared a search on the current page and true when there was
        // nothing to clear. For example, index 0 with search content "abc" sets the content to "",
        // refreshes with "" and returns false. Any exception also yields true.
        boolean flag;
        try {
            if (index == 0) {
                if (!TextUtils.isEmpty(commonFragment.getSearchContent())) {
                    commonFragment.setSearchContent("");
                    commonFragment.onRefresh("");
                    flag = false;
                } else {
                    flag = true;
                }
            } else if (index == 1) {
                if (!TextUtils.isEmpty(daShangFragment.getSearchContent())) {
                    daShangFragment.setSearchContent("");
                    daShangFragment.onRefresh("");
                    flag = false;
                } else {
                    flag = true;
                }
            } else {
                flag = true;
            }

        } catch (Exception e) {
            flag = true;
        }
        return flag;
    }

    /*
    * 滚动到顶部
    */
    public void toTop() {
        // Scrolls the page for the current tab; any exception is caught with nothing done.
        try {
            if (index == 0) {
                commonFragment.goToTop();
            } else {
                daShangFragment.goToTop();
            }
        } catch (Exception e) {

        }
    }

    protected void hideKeyboard() {
        // Skips hiding when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. It also
        // needs a focused view, because the window token is taken from it.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
