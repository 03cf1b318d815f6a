/*
 * Shows one ten-item page of a category list in a five-column grid. onCreateView reads the page
 * number ("Tag") and the full list ("Data") from the arguments, copies that page's slice into list
 * and hands list to HomeClassifyAdapter. The click listener indexes the same list, so adapter
 * positions map straight to slice entries. A tap first checks login; logged-in taps on type 1
 * items open ClassChildActivity with the item's name and id, and any other type opens
 * VideoActivity.
 */
package com.example.administrator.xmy3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.ClassChildActivity;
import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.activity.VideoActivity;
import com.example.administrator.xmy3.adapter.home.HomeClassifyAdapter;
import com.example.administrator.xmy3.bean.home.HomeLableBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.NoAlphaItemAnimator;
import com.example.administrator.xmy3.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyFragment extends Fragment {

    /**
     * Set by HomeClassifyFragment$$ViewInjector.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so it is only valid while the view exists.
     */
    @InjectView(R.id.homeClassifyFgtRv)
    RecyclerView mHomeClassifyFgtRv;
    /**
     * Full list taken from the "Data" argument; only the current page of it is shown.
     */
    private List<HomeLableBean.DataBean.ClassListBean> allList;
    private HomeClassifyAdapter mHomeClassifyAdapter;
    private Context mContext;
    private int pageIndex;
    /**
     * startIndex is the first copied index and listCount the exclusive end before it is clipped to
     * allList's size.
     */
    private int startIndex;
    private int listCount;
    private boolean isFromSearch = false;
    /**
     * Backing list shared by the adapter and the click listener; it outlives the view, hence the
     * clear before each fill.
     */
    private List<HomeLableBean.DataBean.ClassListBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_classify, container, false);
        ButterKnife.inject(this, view);

        Bundle bundle = getArguments();
        // Bundle.getInt gives 0 when "Tag" is absent, so a missing tag shows the first page.
        pageIndex = bundle.getInt("Tag");
        allList = (List<HomeLableBean.DataBean.ClassListBean>) bundle.getSerializable("Data");

        list.clear();
        // Page pageIndex covers indices pageIndex*10 up to, but not including, pageIndex*10+10.
        // Page 0 gives the same 0..10 range as the formula.
        if (pageIndex == 0) {
            listCount = 10;
            startIndex = 0;
        } else {
            listCount = pageIndex * 10 + 10;
            startIndex = pageIndex * 10;
        }

        // The end index is clipped to the list size. With 25 items, page 2 takes items 20..24, and
        // page 3 takes none.
        for (int i = startIndex; i < (listCount > allList.size() ? allList.size() : listCount); i++) {
            list.add(allList.get(i));
        }

        mHomeClassifyFgtRv.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mHomeClassifyFgtRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mHomeClassifyFgtRv.getItemAnimator().setChangeDuration(0);
        mHomeClassifyFgtRv.setItemAnimator(new NoAlphaItemAnimator());

        mHomeClassifyAdapter = new HomeClassifyAdapter(mContext, list);
        // Five columns, so a full page of ten items fills two rows.
        mHomeClassifyFgtRv.setLayoutManager(new GridLayoutManager(mContext, 5));
        mHomeClassifyFgtRv.setAdapter(mHomeClassifyAdapter);
        mHomeClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Login is checked before the item type, so a logged-out user goes to
                // LoginActivity whatever was tapped.
                if (!MyApplication.getLoginState()) {
                    MyTools.goToActivity(getActivity(), LoginActivity.class);
                } else {
                    // position indexes the page slice, not allList: on page 2, position 0 is
                    // allList item 20.
                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(getActivity(), ClassChildActivity.class);
                        intent.putExtra("title", list.get(position).getName());
                        intent.putExtra("id", list.get(position).getId());
                        isFromSearch = false;
                        // The flag is always false here, so ClassChildActivity is told the visit
                        // did not come from search.
                        intent.putExtra("isFromSearch", isFromSearch);
                        startActivity(intent);
                    } else {
                        MyTools.goToActivity(getActivity(), VideoActivity.class);
                    }
                }

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
