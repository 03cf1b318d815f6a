package com.example.administrator.xmy3.wxapi;

import android.content.Context;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.MyTools;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Hands an order the server prepared (WeiXin_APPPay) to WeChat. The answer arrives in
 * WXPayEntryActivity.
 */
public class WXPay {

    private final Context context;

    public WXPay(Context context) {
        this.context = context;
    }

    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // The app id is registered with WeChat before the request is sent.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // This is a fixed package value for WeChat app payment, not one of the order's fields.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        // A false result means the request was not handed to WeChat, so no answer will reach
        // WXPayEntryActivity for this order.
        if (!api.sendReq(req)) {
            MyTools.showToast(context, context.getString(R.string.pay_fail));
        }
    }
}
