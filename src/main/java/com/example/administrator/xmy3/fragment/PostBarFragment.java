/*
 * Hosts a two-tab post board: a ViewPager shows a CommonFragment page and a DaShangFragment page,
 * and a header of two labels with underlines marks the active one. A search box and the post,
 * message, map and list-toggle buttons act on whichever page is showing. The field index holds
 * that page (0 or 1); tab clicks and onPageSelected both set it, and every search, post, toggle,
 * clear and scroll-to-top action picks the child fragment by it. Searches reach the child through
 * onRefresh, started by the keyboard send or enter action, the search button, or the box becoming
 * blank.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.NewPostActivity;
import com.example.administrator.xmy3.adapter.FragmentAdapter;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;

import java.util.ArrayList;
import java.util.List;

public class PostBarFragment extends Fragment implements TextWatcher, ViewPager.OnPageChangeListener {
    @InjectView(R.id.tv_changgui)
    TextView tvChanggui;
    @InjectView(R.id.ll_post_bar_title_changgui)
    LinearLayout llPostBarTitleChanggui;
    @InjectView(R.id.tv_changgui_line)
    TextView tvChangguiLine;
    @InjectView(R.id.tv_dashang)
    TextView tvDashang;
    @InjectView(R.id.ll_post_bar_title_dashang)
    LinearLayout llPostBarTitleDashang;
    @InjectView(R.id.tv_dashang_line)
    TextView tvDashangLine;
    @InjectView(R.id.iv_post_bar_msg)
    ImageView ivPostBarMsg;
    @InjectView(R.id.et_post_bar_search)
    EditText etPostBarSearch;
    @InjectView(R.id.vp_post_bar)
    ViewPager vpPostBar;
    @InjectView(R.id.iv_post)
    ImageView ivPost;
    @InjectView(R.id.iv_main_location)
    TextView ivMainLocation;
    @InjectView(R.id.post_bar_tv_search)
    TextView postBarTvSearch;
    @InjectView(R.id.iv_post_bar_shang)
    ImageView ivPostBarShang;
    private FragmentAdapter fragmentAdapter;

    private TextView[] textViews;
    /**
     * Underlines shown only under the active label; INVISIBLE rather than GONE keeps their space,
     * so the header does not shift when tabs change.
     */
    private TextView[] textViews_line;
    /**
     * The child pages are kept as fields so actions can call them directly instead of going
     * through the adapter.
     */
    private CommonFragment commonFragment;
    private DaShangFragment daShangFragment;
    private List<Fragment> fragmentList;
    /**
     * Set at the end of onCreateView; hideKeyboard uses it, so it needs that setup to have run
     * through.
     */
    protected InputMethodManager inputManager;

    /**
     * Active page, 0 for the common page and 1 for the dashang page; it starts at 0 to match the
     * pager's first page.
     */
    private int index =0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.post_bar, container, false);
        // Fills the @InjectView fields and click listeners; every step below reads those fields,
        // so this must come first.
        ButterKnife.inject(this,view);

        try {

            // The order of these two arrays must match fragmentList, because changeColor uses the
            // page position as an index into all three.
            textViews = new TextView[]{tvChanggui, tvDashang};
            textViews_line = new TextView[]{tvChangguiLine, tvDashangLine};
            commonFragment = new CommonFragment();
            daShangFragment = new DaShangFragment();
            fragmentList = new ArrayList<>();
            fragmentList.add(commonFragment);
            fragmentList.add(daShangFragment);

            // The adapter takes this fragment's child manager, so the two children are nested
            // under this fragment.
            fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
            vpPostBar.setAdapter(fragmentAdapter);
            etPostBarSearch.addTextChangedListener(this);
            // With this fragment as page listener, a swipe also updates index and the header
            // through onPageSelected.
            vpPostBar.setOnPageChangeListener(this);

            etPostBarSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // the send action or the enter key starts a search
                    if (actionId == EditorInfo.IME_ACTION_SEND ||

                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                        // Sends the raw, untrimmed text to the page that is showing; any index
                        // other than 0 goes to the dashang page.
                        if(index==0){
                            commonFragment.onRefresh(etPostBarSearch.getText().toString());
                        }else{
                            daShangFragment.onRefresh(etPostBarSearch.getText().toString());
                        }
                        hideKeyboard();
                        handled = true;

                    }
                    // True tells the editor the action was consumed; other actions and keys get
                    // false and keep their default handling.
                    return handled;
                }
            });
            // Shows the weather once at creation; onResume calls it again so a value that changed
            // while another screen was on top is picked up.
            setWeather();
            inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }catch (Exception e){

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the avatar each time the fragment comes back, so after returning from the login
        // screen a now logged-in user sees their image.
        setImage();
        setWeather();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views with the layout; index and the child fragment fields are not
        // touched and stay as they were.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_changgui, R.id.tv_dashang, R.id.iv_main_location, R.id.iv_post_bar_msg, R.id.post_bar_tv_search, R.id.iv_post, R.id.iv_post_bar_shang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_changgui:
                // Passing true also moves the pager; its onPageSelected callback then runs
                // changeColor again with false.
                index = 0;
                changeColor(index, true);
                break;
            case R.id.tv_dashang:
                index = 1;
                changeColor(index, true);
                break;
            case R.id.iv_main_location: //地图
                Intent intent = new Intent(getActivity(), NearByMapActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_post_bar_msg://我的
                // Logged-in users open MeActivity for a result with request code 1; others see a
                // toast and are sent to the login screen.
                if (MyApplication.getLoginState()) {

                    MyTools.goToActivityForResult(getActivity(), MeActivity.class, 1);

                } else {

                    Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));


                }

                break;
            case R.id.post_bar_tv_search://搜索

                // Hides the keyboard before searching with whatever the box holds, even an empty
                // string.
                hideKeyboard();
                if(index==0){
                    commonFragment.onRefresh(etPostBarSearch.getText().toString());

                }else{
                    daShangFragment.onRefresh(etPostBarSearch.getText().toString());

                }



                break;
            case R.id.iv_post://发帖
                if (MyApplication.getLoginState()) {
                    Intent i = new Intent(getActivity(), NewPostActivity.class);
                    // Sets send on the active child and tells NewPostActivity through showMoney
                    // which tab started the post: false from the common tab, true from the dashang
                    // tab.
                    if(index==0){
                        commonFragment.send=true;
                        i.putExtra("showMoney",false);

                    }else if(index==1){
                        daShangFragment.send=true;
                        i.putExtra("showMoney",true);

                    }

                    startActivity(i);
                } else {

                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                }

                break;

            case R.id.iv_post_bar_shang:

                // Toggles the list view of the active page only; the other page keeps its state.
                if(index==0){
                    commonFragment.toggleListView();
                }else{
                    daShangFragment.toggleListView();

                }
                break;
        }
    }

    /**
     * 色改变（文字颜色，切换页）
     *
     * @param index
     */
    private void changeColor(int index, boolean change) {

        // Example: index 1 with change true turns label 0 to color_333 with its line INVISIBLE,
        // then label 1 to color_blue with its line VISIBLE, and moves the pager to item 1. The
        // loop runs over textViews.length, so textViews_line must be at least as long.
        for (int i = 0; i < textViews.length; i++) {
            if (index == i) {
                textViews[i].setTextColor(getResources().getColor(R.color.color_blue));
                textViews_line[i].setVisibility(View.VISIBLE);
                if (change) {
                    vpPostBar.setCurrentItem(index);
                }
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.color_333));
                textViews_line[i].setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 获取天气
     */
    public void setWeather() {

        // Copies the weather string from MyApplication into the location label.
        ivMainLocation.setText(MyApplication.getWeather());


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only a blank box starts a refresh, so typing does not search on each key while clearing
        // the box reloads the page; for example, "  " trims to empty, and onRefresh then gets "  "
        // untrimmed.
        if (TextUtils.isEmpty(etPostBarSearch.getText().toString().trim())) {

            if(index==0){
                commonFragment.onRefresh(etPostBarSearch.getText().toString());

            }else{
                daShangFragment.onRefresh(etPostBarSearch.getText().toString());

            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Runs both for swipes and for setCurrentItem in changeColor; passing false keeps this
        // call from moving the pager again.
        index = position;
        changeColor(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setImage() {

        // Loads the logged-in user's image into the message icon; when logged out the icon is left
        // as it is, and an exception from the user info or Glide is caught here.
        try {
            if (MyApplication.getLoginState()) {

                Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(ivPostBarMsg);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 刷新 回到上一个数据。
     */
    public boolean refreshToPreviousData(){

        // Returns true when there is nothing to undo: the active page's search content is empty,
        // index is neither 0 nor 1, or an exception is thrown. Otherwise it clears that page's
        // search content, reloads it with "" and returns false.
        try{


            if(index==0){
                if(TextUtils.isEmpty(commonFragment.getSearchContent())){

                    return true;
                }else{
                    commonFragment.setSearchContent("");
                    commonFragment.onRefresh("");

                    return false;
                }
            }else if(index==1){

                if(TextUtils.isEmpty(daShangFragment.getSearchContent())){

                    return true;
                }else{
                    daShangFragment.setSearchContent("");
                    daShangFragment.onRefresh("");
                    return false;
                }

            }
        }catch (Exception e){

        }

        return true;
    }

    /**
     * trans to the top
     */

    public void toTop(){

        // Scrolls the active page to its top through goToTop; as in the other actions, any index
        // but 0 picks the dashang page.
        try {
            if(index==0){
                commonFragment.goToTop();
            }else{
                daShangFragment.goToTop();
            }
        }catch (Exception e){

        }
    }
    protected void hideKeyboard() {
        // Does nothing when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus, since the window token comes from the focused view; HIDE_NOT_ALWAYS
        // leaves a keyboard the user forced open.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
