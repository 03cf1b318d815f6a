/*
 * Shows the signed-in user's income summary. On creation, and whenever a "com.refresh.money"
 * broadcast arrives, it posts the user id to the GetDownMember endpoint and, for a reply with code
 * 0, fills the injected text views through setData. The receiver is registered in onCreate and
 * unregistered in onDestroy, so broadcasts are handled only while the activity exists. The
 * withdraw button either opens the withdraw screen or shows a toast, depending on a flag held by
 * MyApplication.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MyIncomeBean2;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyIncomeActivity extends Activity {
    private static final String TAG = "MyIncomeActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_money)
    TextView tv_money;
    @InjectView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @InjectView(R.id.tv_is_member)
    TextView tv_is_member;
    @InjectView(R.id.oneNum)
    TextView mOneNum;
    @InjectView(R.id.onePrice)
    TextView mOnePrice;
    @InjectView(R.id.twoNum)
    TextView mTwoNum;
    @InjectView(R.id.twoPrice)
    TextView mTwoPrice;
    @InjectView(R.id.threeNum)
    TextView mThreeNum;
    @InjectView(R.id.threePrice)
    TextView mThreePrice;
    @InjectView(R.id.downTotal)
    TextView downTotal;
    @InjectView(R.id.teacherNum)
    TextView teacherNum;



    private Intent intent;
    /**
     * Only the registered action triggers a fresh fetch, which rewrites every field in setData;
     * any other action is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.refresh.money")) {
                getMyIncome();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        ButterKnife.inject(this);
        downTotal = (TextView) findViewById(R.id.downTotal);


        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.money");
        registerReceiver(mReceiver, filter);
        // Any exception while setting the title is swallowed, so onCreate still reaches the first
        // fetch.
        try {
            tvTitleName.setText("我的收益");
        } catch (Exception e) {
        }
        getMyIncome();
    }

    @OnClick({R.id.iv_back, R.id.tv_withdraw})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // The withdraw screen opens only when getIsFirstSetTixian returns false; when it
                // returns true, the user gets a toast and stays on this screen.
                if (!MyApplication.getIsFirstSetTixian()) {
                    intent = new Intent(MyApplication.context, WithdrawPriceActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请先设置提现账户", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends mId as the string form of the user's id. Failures are ignored and a non-zero code
     * skips setData, so the views keep whatever they showed before.
     */
    private void getMyIncome() {
        Map<String, String> map = new HashMap<>();
        map.put("mId", MyApplication.getMyUserInfo().getId() + "");

        OkHttpClientManager.postAsyn("http://backend.example/MobileAccount/GetDownMember", map, new OkHttpClientManager.ResultCallback<MyIncomeBean2>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyIncomeBean2 response) {
                Log.e("safasdaafds", "onResponse: 1" + response.getCode() + Thread.currentThread().getName());

                if (response.getCode() == 0) {
                    setData(response);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(mReceiver);
    }

    /**
     * Expects data and its One, Two and Three parts to be present. Money gets a ¥ prefix and is
     * formatted with PublicStaticDataUtil.ddf. An isMember of 2 picks the first label, and any
     * other value, such as 1 or 0, picks the second.
     */
    private void setData(MyIncomeBean2 response) {
        tv_money.setText("¥" + PublicStaticDataUtil.ddf.format(response.getData().getMoney()));
        tv_is_member.setText(response.getData().getIsMember()==2?"代理":"讲师");

        downTotal.setText("下线总计" + response.getData().getUpInviteCodeTotal() + "人");
        // Each tier shows a count and an earnings value; appending "" turns each value into text
        // before it goes to setText.
        mOneNum.setText(response.getData().getOne().getOnenum()+"");
        mOnePrice.setText(response.getData().getOne().getOneearningsPrice()+"");
        mTwoNum.setText(response.getData().getTwo().getTwonum()+"");
        mTwoPrice.setText(response.getData().getTwo().getTwoearningsPrice()+"");
        mThreeNum.setText(response.getData().getThree().getThreenum()+"");
        mThreePrice.setText(response.getData().getThree().getThreeearningsPrice()+"");

        teacherNum.setText(response.getData().getTeacherNum()+"");
    }
}
