/*
 * Shows shops near the device in a pull-to-refresh list. One high-accuracy AMap fix supplies the
 * coordinates. These are sent with a page number to the nearby-shops endpoint, and the returned
 * shops fill the list. The first fix and both pull gestures all go through getData, which reads
 * the shared indexPage and pageSize to build the URL. getDataType tells the response handler
 * whether to replace the rows or append to them. The list is the instance the adapter holds, so it
 * is changed in place and the adapter is then notified.
 */
package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.NearbyShopAdapter;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.bean.ShopListBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的店铺
 */

public class NearbyShopActivity extends Activity implements AMapLocationListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.plv_nearby_shop)
    PullToRefreshListView plvNearbyShop;
    /**
     * This is the instance passed to the adapter in onCreate; the code only clears it or adds to
     * it, and never replaces it.
     */
    private List<ShopListBean> list = new ArrayList<>();
    private NearbyShopAdapter adapter;
    /**
     * The page count starts at 1. A pull-up increments it before sending the request, and onError
     * undoes that increment if the request fails.
     */
    private int indexPage = 1;//第指页
    private int pageSize = Lib_StaticClass.pageSize;//每页的条数
    /**
     * This is set by whichever pull gesture ran last. The first load from onLocationChanged leaves
     * it at 0, so that load replaces the list.
     */
    private int getDataType = 0;//服务器返回值类型   1是加载更多，0是下拉刷新
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both coordinates stay 0.0 until onLocationChanged records a successful fix, and the pull
     * gestures send whatever values are held here.
     */
    private double longitude;//经度
    private double latitude;//纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_shop);
        // The views must be injected before plvNearbyShop and tvTitleName are used below.
        ButterKnife.inject(this);
        // Location starts here only if coarse location is already granted; when the permission is
        // requested instead, onRequestPermissionsResult starts it once it is granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    0);

        } else {
            initLocation();
        }
        // BOTH enables pull-down and pull-up; pull-down reloads page 1 and pull-up appends the next
        // page, both with the last known coordinates.
        plvNearbyShop.setMode(PullToRefreshBase.Mode.BOTH);
        plvNearbyShop.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataType = 0;
                indexPage = 1;
                getData(latitude, longitude);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataType = 1;
                // Example: after the first load indexPage is 1, so a pull-up makes it 2 and
                // requests page 2. If that request fails, onError sets it back to 1.
                indexPage++;
                getData(latitude, longitude);
            }
        });
        tvTitleName.setText("附近的店铺");
        adapter = new NearbyShopAdapter(this, list);
        plvNearbyShop.setAdapter(adapter);
        Lib_StaticClass.activities.add(this);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Configures a single, high-accuracy locate and starts it. Because this activity is registered
     * as the listener, the result arrives in onLocationChanged.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Error code 0 means success. In that case the coordinates are kept for later pulls and the
     * first page is loaded. Any other code shows the client's error text, and a null location is
     * ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                getData(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                MyTools.showToast(NearbyShopActivity.this, aMapLocation.getErrorInfo());
            }
        }
    }

    private void getData(double lat, double lon) {
        // Example: lat 30.5, lon 114.3, page 2 and rows 10 give
        // ...GetNearShops?lng=114.3&lat=30.5&page=2&rows=10. Note that lng comes first and is
        // filled from lon.
        String url = "http://server.example/MobileShops/GetNearShops?lng=" + lon + "&lat=" + lat + "&page=" + indexPage + "&rows=" + pageSize;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // Only a load-more advanced the page, so only that case is rolled back; the next
                // pull-up then asks for the same page again.
                if (getDataType == 1) indexPage--;
                // The spinner is ended on every outcome, so the list does not stay stuck in its
                // refreshing state.
                plvNearbyShop.onRefreshComplete();
                MyTools.showToast(NearbyShopActivity.this, "服务器连接失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {
                // Code 0 means success. Any other code shows the server's message and leaves the
                // current rows as they were.
                if (response.getCode() == 0) {
                    if (getDataType == 0) {
                        // A refresh (type 0) replaces the rows, while a load-more (type 1) appends
                        // the new page after the existing ones.
                        list.clear();
                    }
                    list.addAll(response.getData().getShopList());
                    plvNearbyShop.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    plvNearbyShop.onRefreshComplete();
                    MyTools.showToast(NearbyShopActivity.this, response.getMessage());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since only one permission is asked for.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the client only exists when location permission was already granted
        if (mlocationClient != null) {
            // Stops the locate before the activity goes away.
            mlocationClient.stopLocation();
        }
    }
}
