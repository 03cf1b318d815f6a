/*
 * Shows a list of images full screen in a swipeable pager, starting at a chosen image. onCreate
 * reads two extras from the launching intent: the start index under "order" and the image list
 * under "list". It hands the list to a PicEnlargeAdapter and moves the pager to the start index.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.PicEnlargeAdapter;
import com.example.administrator.xmy3.bean.ImageBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.view.PhotoViewPager;

import java.util.List;

public class PhotoEnlargeActivity extends Activity {


    @InjectView(R.id.vp)
    PhotoViewPager vp;
    private List<ImageBean> list;
    private PicEnlargeAdapter adapter;
    private int order;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_big);
        try {

            ButterKnife.inject(this);
            // When the caller sends no index, this defaults to 0, the first image.
            order = getIntent().getIntExtra("order", 0);

            list = (List<ImageBean>) getIntent().getSerializableExtra("list");
            adapter = new PicEnlargeAdapter(list, this);
            vp.setAdapter(adapter);
            vp.setCurrentItem(order);
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }
}
