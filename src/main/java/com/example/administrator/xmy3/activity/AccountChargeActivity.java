package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.InfossBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.wxapi.WXPay;
import com.squareup.okhttp.Request;

public class AccountChargeActivity extends Activity {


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
    @InjectView(R.id.et_charge_money)
    EditText etChargeMoney;
    @InjectView(R.id.tv_charge)
    TextView tvCharge;
    private WXPay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_charge);
        ButterKnife.inject(this);
        tvTitleName.setText("账户充值");

        pay = new WXPay(this);

        Lib_StaticClass.activities.add(this);
    }


    @OnClick({R.id.tv_charge, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_charge:
                String charge_money =etChargeMoney.getText().toString().toString();
                // Only a plain decimal amount such as "1", "1.5" or ".5" is parsed; empty or
                // other text (a lone ".") gets the toast below instead.
                if (charge_money.matches("\\d+\\.?\\d*|\\.\\d+")&&!(Double.parseDouble(charge_money)<0.01)){
                    try {

                    // The amount is sent exactly as typed, so "1.50" and "1.5" reach the server as
                    // different strings.
                    String url = "https://pay-server.example/XmyGg/" +
                            "WeiXin_APPPay?mId=" + MyApplication.getMyUserInfo().getId()+"&total_fee="+charge_money;
                    // Callbacks run after onClick returns, so exceptions inside them are not
                    // caught by this try block.
                    OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            MyTools.showToast(AccountChargeActivity.this,e.getMessage());
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            // A code of 0 means success; any other code shows the server message
                            // instead.
                            if (response.getCode()==0){
                                InfossBean infossBean=response.getData().getInfoss();
                                // Payment starts only when all six fields are non-empty; if any is
                                // missing, nothing is shown and the screen stays open.
                                if (!TextUtils.isEmpty(infossBean.getAppid())&&
                                        !TextUtils.isEmpty(infossBean.getPartnerid())&&
                                        !TextUtils.isEmpty(infossBean.getPrepayid())&&
                                        !TextUtils.isEmpty(infossBean.getNoncestr())&&
                                        !TextUtils.isEmpty(infossBean.getTimestamp())&&
                                        !TextUtils.isEmpty(infossBean.getSign())){
                                    pay.pay(infossBean.getAppid(),
                                            infossBean.getPartnerid(),
                                            infossBean.getPrepayid(),
                                            infossBean.getNoncestr(),
                                            infossBean.getTimestamp(),
                                            infossBean.getSign());
                                    // The screen closes right after handing off to WXPay, so the
                                    // result cannot be delivered back to this activity.
                                    finish();

                                }
                            }else MyTools.showToast(AccountChargeActivity.this, response.getMessage());
                        }
                    });
                } catch (Exception e) {
                    // Only failures thrown while building the URL or queueing the request reach
                    // this toast.
                    MyTools.showToast(this,"充值失败");
                }
                }else Toast.makeText(this, "充值金额至少0.01元", Toast.LENGTH_SHORT).show();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();


    }

}
