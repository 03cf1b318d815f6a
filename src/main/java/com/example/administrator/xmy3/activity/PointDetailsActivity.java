/*
 * Lists the current user's points records. onCreate binds the views, sets the title and attaches a
 * PointDetailsAdapter to the list view over an empty list, then starts the download in initData.
 * initData asks the server for the user's records in one page of up to 10000 rows. On a successful
 * reply it appends them to the same list object the adapter holds and notifies the adapter, so the
 * adapter must exist before the data arrives.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.PointDetailsAdapter;
import com.example.administrator.xmy3.bean.Recoredlist;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PointDetailsActivity extends Activity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;


    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_msg)
    ImageView ivMsg;

    @InjectView(R.id.iv_more)
    ImageView ivMore;

    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;

    @InjectView(R.id.lv_points_details)
    ListView lvPointsDetails;

   /**
    * This list is shared with the adapter by reference. It is only appended to in onResponse and
    * never replaced.
    */
   private List<Recoredlist> list=new ArrayList<>();
    private PointDetailsAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.points_details);
        try {

            ButterKnife.inject(this);
            tvTitleName.setText("积分详情");
            adapter = new PointDetailsAdapter(this,list);
            lvPointsDetails.setAdapter(adapter);
            initData();
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    private void initData(){
        // rows=10000 with page=1 fetches all records in a single request instead of paging through
        // them.
        String url = "http://api.example/XmyGg/GetMyRecored?mid="+ MyApplication.getMyUserInfo().getId()+"&rows=10000&page=1";

        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {

                // A code of 0 counts as success. Any other code, a null record list or an error
                // leaves the list empty, and no message is shown.
                if(response.getCode()==0&&response.getData().getRecoredlist()!=null){
                    list.addAll(response.getData().getRecoredlist());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        PointDetailsActivity.this.finish();
    }
}
