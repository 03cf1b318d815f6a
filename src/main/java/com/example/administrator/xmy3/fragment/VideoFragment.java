/*
 * Shows the classroom screen: a category grid and an image banner filled by two server calls, plus
 * header buttons for a nearby map, the user's profile and a search. onCreateView binds the views
 * and wires the grid. onResume refreshes the avatar, starts banner rotation and calls onRefresh,
 * which fetches categories and banner data only while either cached list is empty. Results arrive
 * in async callbacks that refill labelList, list and list_bmp and update the adapter or banner;
 * onPause stops rotation and onDestroyView clears the view fields. Most navigation checks the
 * login state first and sends logged-out users to the login screen.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.ClassChildActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.ShowWebActivity;
import com.example.administrator.xmy3.activity.VideoActivity;
import com.example.administrator.xmy3.activity.VideoDetailsActivity;
import com.example.administrator.xmy3.adapter.ClassRoomAdapter;
import com.example.administrator.xmy3.adapter.NetworkImageHolderView;
import com.example.administrator.xmy3.bean.ClassListBean;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂
 */
public class VideoFragment extends Fragment {

    @InjectView(R.id.classRoom_gv)
    MyGridView classRoomGv;
    @InjectView(R.id.classRoom_iv_left)
    TextView classRoomIvLeft;
    @InjectView(R.id.classRoom_iv_right)
    ImageView classRoomIvRight;
    /**
     * Set just before each ClassChildActivity launch, false from the grid and true from search,
     * and only ever passed along as an extra.
     */
    private boolean isFromSearch = false;
    @InjectView(R.id.iv_news_search)
    ImageView ivNewsSearch;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private ClassRoomAdapter adapter;
    /**
     * Banner items kept parallel to list_bmp: image i of the banner is list.get(i), so a banner
     * click position indexes this list directly. It is created in onCreateView, which must run
     * before initBanner's callback fills it.
     */
    private List<MemberBean> list;
    /**
     * The same list object is handed to the adapter and is only refilled in place, never
     * reassigned, so notifyDataSetChanged shows the new data.
     */
    private List<ClassListBean> labelList = new ArrayList<>();
    private List<String> list_bmp = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classroom, container, false);
        ButterKnife.inject(this, view);
        // Any failure after binding is swallowed, so the view is still returned but later steps
        // may be left unset.
        try {
            list = new ArrayList<MemberBean>();
            convenientBanner.setFocusable(true);
            convenientBanner.setFocusableInTouchMode(true);
            convenientBanner.requestFocus();
            adapter = new ClassRoomAdapter(getActivity(), labelList);
            classRoomGv.setAdapter(adapter);
            classRoomGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A logged-out tap goes to login whatever item was chosen.
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(getActivity(), LoginActivity.class);
                    } else {
                        // Type 1 opens the category's sub-list with its name and id; any other
                        // type opens VideoActivity without passing the category.
                        if (labelList.get(position).getType() == 1) {
                            Intent intent = new Intent(getActivity(), ClassChildActivity.class);
                            intent.putExtra("title", labelList.get(position).getName());
                            intent.putExtra("id", labelList.get(position).getId());
                            isFromSearch = false;
                            intent.putExtra("isFromSearch", isFromSearch);
                            startActivity(intent);
                        } else {
                            MyTools.goToActivity(getActivity(), VideoActivity.class);
                        }
                    }
                }
            });
            //轮播图适配手机
            LinearLayout.LayoutParams convenientBannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Lib_StaticClass.screenHeight / 3);
            // The banner height is a third of the screen height with integer division, e.g. 1920
            // gives 640 and 1000 gives 333.
            convenientBanner.setLayoutParams(convenientBannerParams);
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * 轮播图数据加载
     */
    private void initBanner() {
        try {
            // Any exception while building this URL or issuing the request is swallowed below,
            // which leaves list_bmp empty so the next onRefresh tries again.
            String url = "http://app.example/MobilePostBar/GetKTImgs?mId=" + MyApplication.getMyUserInfo().getId();
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(getActivity(), "获取轮播图数据失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // The response can arrive after onDestroyView has nulled the bound fields;
                    // returning here keeps it from touching a destroyed view.
                    if (convenientBanner == null) return;
                    // Code 0 means success; otherwise the server's message is shown.
                    if (response.getCode() == 0) {
                        // Both lists are rebuilt from the same response list in the same order,
                        // which keeps their indexes aligned for the click handler.
                        list.clear();
                        list.addAll(response.getData().getList());
                        list_bmp.clear();
                        for (MemberBean memberBean : response.getData().getList()) {
                            list_bmp.add(memberBean.getImgs());
                        }
                        // Each page gets a new NetworkImageHolderView, fed from the list_bmp URLs.
                        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, list_bmp);

                        convenientBanner.setManualPageable(true); //允许手动翻页

                        // The listener is set again on every successful load, always reading the
                        // current contents of list.
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    int id = list.get(position).getId();
                                    int type = list.get(position).getType();
                                    list.get(position).getImgs();
                                    // Type 1 opens a web page, passing type 2 with the item id as
                                    // newsId; any other type opens the video details screen.
                                    if (type == 1) {
                                        //网页
                                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                                        intent.putExtra("type", 2);
                                        intent.putExtra("newsId", id);
                                        intent.putExtra("title", list.get(position).getName());
                                        startActivity(intent);
                                    } else {
                                        //视频
                                        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("path", list.get(position).getPath());
                                        intent.putExtra("IsSf", 0);
                                        intent.putExtra("title", list.get(position).getName());
                                        intent.putExtra("praise", list.get(position).getIsZan());
                                        intent.putExtra("date", list.get(position).getTime());
                                        intent.putExtra("isFromBanner", true);

                                        // The bundle takes Total and then a copy of all extras set
                                        // so far, and is attached as "bundle", so the video screen
                                        // gets the values both as flat extras and inside the
                                        // bundle.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("Total", list.get(position).getTotal());
                                        bundle.putAll(intent.getExtras());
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
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, so a login or profile change made elsewhere
        // shows up on return.
        setImage();
        //开始自动翻页
        convenientBanner.startTurning(5000);
        // Runs on each resume, but only fetches while data is missing.
        onRefresh();
    }

    // 刷新数据
    public void onRefresh() {
        try {
            /** 判断是否需要刷新数据功能 */
            if (labelList == null || labelList.size() == 0 || list_bmp == null || list_bmp.size() == 0) {
                setImage();
                getLabels();
                initBanner();
            }
        } catch (Exception e) {
            
        }
    }

    @Override
    public void onPause() {
        // Rotation stops whenever the fragment is not in front and restarts from onResume.
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no destroyed views. Async callbacks
        // arriving later find them null and return.
        ButterKnife.reset(this);
    }

    /**
     * 获取分类信息
     */
    private void getLabels() {
        try {
            String url = "http://app.example/MobilePostBar/GetNClassList";
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    MyTools.showToast(getActivity(), "获取数据失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // Unlike the banner callback, this touches no bound view field, only labelList
                    // and adapter, which outlive the view.
                    if (response.getCode() == 0) {
                        // Clearing and refilling in place keeps the list shared with the adapter.
                        labelList.clear();
                        labelList.addAll(response.getData().getClassList());
                        adapter.notifyDataSetChanged();
                    } else {
                        MyTools.showToast(getActivity(), response.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @OnClick({R.id.classRoom_iv_left, R.id.classRoom_iv_right, R.id.iv_news_search})
    public void onClick(View view) {
        try {
            // The ids match the three views wired to onClick.
            switch (view.getId()) {
                case R.id.classRoom_iv_left:
                    Intent nearbyIntent = new Intent(getActivity(), NearByMapActivity.class);
                    startActivity(nearbyIntent);
                    break;
                case R.id.classRoom_iv_right:
                    // A logged-in user opens MeActivity for a result with request code 1; a
                    // logged-out user sees a prompt and is sent to login.
                    if (MyApplication.getLoginState()) {
                        MyTools.goToActivityForResult(getActivity(), MeActivity.class, 1);
                    } else {
                        Toast.makeText(getActivity(), "请登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.iv_news_search:
                    if (!MyApplication.getLoginState()) {
                        MyTools.goToActivity(getActivity(), LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), ClassChildActivity.class);
                        intent.putExtra("title", "搜索新闻");
                        // An id of -1 with isFromSearch true marks a search launch, as opposed to
                        // the category launches from the grid.
                        intent.putExtra("id", -1);
                        isFromSearch = true;
                        intent.putExtra("isFromSearch", isFromSearch);
                        startActivity(intent);
                    }
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Works only while the view is bound, between onCreateView and onDestroyView, because
     * classRoomIvLeft is null outside that span.
     */
    public void setWeather() {
        classRoomIvLeft.setText(MyApplication.getWeather());
    }

    /**
     * The avatar URL is loaded with Glide only when logged in; when logged out the image is left
     * unchanged, and any exception is swallowed.
     */
    public void setImage() {
        try {
            if (MyApplication.getLoginState()) {
                Glide.with(this).load(MyApplication.getMyUserInfo().getImg()).into(classRoomIvRight);
            }
        } catch (Exception e) {
        }
    }
}
