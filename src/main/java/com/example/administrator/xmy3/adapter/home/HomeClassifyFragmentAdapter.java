/*
 * Pages a list of fragments, each set up by addTab with a Bundle holding the class list under
 * "Data" and an int under "Tag". getItem and getCount read that list in the order the tabs were
 * added, so tab positions follow the order of the addTab calls.
 */
package com.example.administrator.xmy3.adapter.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.administrator.xmy3.bean.home.HomeLableBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeClassifyFragmentAdapter extends FragmentPagerAdapter{
    public HomeClassifyFragmentAdapter(FragmentManager fm) {
        super(fm);

    }
    private List<Fragment> mList = new ArrayList<>();
    /**
     * The list is cast to Serializable, so passing a List type that does not implement
     * Serializable makes this call throw ClassCastException.
     */
    public void addTab(Fragment fragment, List<HomeLableBean.DataBean.ClassListBean> data,int tag){
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data", (Serializable) data);
        bundle.putInt("Tag",tag);
        fragment.setArguments(bundle);
        mList.add(fragment);
    }
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
