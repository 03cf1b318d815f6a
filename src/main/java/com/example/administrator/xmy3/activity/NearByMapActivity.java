package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.Lib_StaticClass;

import java.util.List;
import java.util.Locale;

/**
 * 我的位置: locates the phone once, shows where it is (city, district and address, when the
 * platform can name the place) and its coordinates, and leads to the nearby shops. It shows no
 * map.
 */
public class NearByMapActivity extends Activity implements AMapLocationListener {

    private TextView tvNearbyMapPlace;
    private TextView tvNearbyMapCoordinate;
    private AMapLocationClient mlocationClient;
    /**
     * Set in onDestroy. The place look-up thread can finish after the screen closes, so it writes
     * to the view only while this is false.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_map);
        tvNearbyMapPlace = (TextView) findViewById(R.id.tv_nearby_map_place);
        tvNearbyMapCoordinate = (TextView) findViewById(R.id.tv_nearby_map_coordinate);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_nearby_map_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
        findViewById(R.id.tv_nearby_map_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NearByMapActivity.this, NearbyShopActivity.class));
            }
        });
        locate();
        Lib_StaticClass.activities.add(this);
    }

    /**
     * Starts one location fix, first asking for the location permission when it is not granted.
     */
    private void locate() {
        // Only coarse location is asked for. The request code 0 is not checked in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            // The fix starts from onRequestPermissionsResult once the user grants the permission.
            return;
        }
        tvNearbyMapPlace.setText(R.string.nearby_map_locating);
        // The client is built once and reused, so a relocate tap only starts it again.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Each startLocation gives one fix, which is why every relocate calls startLocation
            // again.
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(option);
        }
        mlocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cut off; that case counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            tvNearbyMapPlace.setText(R.string.nearby_map_no_permission);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix leaves the "locating" text in place.
        if (aMapLocation == null) {
            return;
        }
        // An error code of 0 means a good fix; otherwise the error text is shown instead.
        if (aMapLocation.getErrorCode() != 0) {
            tvNearbyMapPlace.setText(aMapLocation.getErrorInfo());
            tvNearbyMapCoordinate.setText("");
            return;
        }
        final double latitude = aMapLocation.getLatitude();
        final double longitude = aMapLocation.getLongitude();
        // These are kept in static fields, so the last good fix outlives this screen.
        Lib_StaticClass.latitude = latitude;
        Lib_StaticClass.longitude = longitude;
        // The string takes longitude first, then latitude.
        tvNearbyMapCoordinate.setText(getString(R.string.nearby_map_coordinate,
                String.valueOf(longitude), String.valueOf(latitude)));
        findPlace(latitude, longitude);
    }

    /**
     * Names the place at the coordinates off the main thread (the look-up may need the network)
     * and shows the name when it is back.
     */
    private void findPlace(final double latitude, final double longitude) {
        new Thread() {
            @Override
            public void run() {
                // The place stays empty when there is no geocoder, no address or an error. All
                // three cases show the unknown-place text.
                String place = "";
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> addresses = new Geocoder(NearByMapActivity.this, Locale.getDefault())
                                .getFromLocation(latitude, longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            place = placeText(addresses.get(0));
                        }
                    }
                } catch (Exception e) {
                }
                final String text = TextUtils.isEmpty(place) ? getString(R.string.nearby_map_place_unknown) : place;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            tvNearbyMapPlace.setText(text);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * City and district on the first line, the street address on the second, e.g. "杭州市 西湖区\n文三路 1 号".
     */
    private static String placeText(Address address) {
        StringBuilder text = new StringBuilder();
        // getLocality can be null; the admin area stands in for it then.
        String city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        if (!TextUtils.isEmpty(city)) {
            text.append(city);
        }
        if (!TextUtils.isEmpty(address.getSubLocality())) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(address.getSubLocality());
        }
        if (address.getMaxAddressLineIndex() >= 0 && !TextUtils.isEmpty(address.getAddressLine(0))) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(address.getAddressLine(0));
        }
        return text.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Stops a fix that is still running when the screen closes.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }
}
