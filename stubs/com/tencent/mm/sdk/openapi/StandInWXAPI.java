/*
 * Stand-in for the WeChat open SDK, which no registry serves: plays the messenger on this device.
 * Sign-in is granted with a fresh code (unless SignInStandIn.setAnswer says otherwise) and a share
 * succeeds; both answers go to <package>.wxapi.WXEntryActivity. A payment is answered to
 * <package>.wxapi.WXPayEntryActivity, cancelled unless PayStandIn.setPaid(true) was called; a paid
 * answer first sends WeChat's pay notice for the prepay id to the merchant's server (NOTIFY_URL, through
 * the JVM's proxy settings like every other call). The answer travels in the intent's extras, and
 * handleIntent rebuilds it there.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SignInStandIn;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

class StandInWXAPI implements IWXAPI {
    private static final String KEY_TYPE = "wx.standin.type";
    private static final String KEY_ERR_CODE = "wx.standin.errCode";
    private static final String KEY_TRANSACTION = "wx.standin.transaction";
    private static final String KEY_CODE = "wx.standin.code";
    private static final String KEY_STATE = "wx.standin.state";
    private static final String KEY_PREPAY_ID = "wx.standin.prepayId";
    private static final String NOTIFY_URL = "http://pay-server.example/XmyGg/WeiXin_Notify";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || appId == null || appId.isEmpty()) {
            return false;
        }
        Intent answer = new Intent();
        answer.putExtra(KEY_TYPE, req.getType());
        answer.putExtra(KEY_TRANSACTION, req.transaction);
        String target;
        if (req instanceof SendAuth.Req) {
            answer.putExtra(KEY_ERR_CODE, SignInStandIn.answer());
            answer.putExtra(KEY_CODE, UUID.randomUUID().toString().replace("-", ""));
            answer.putExtra(KEY_STATE, ((SendAuth.Req) req).state);
            target = ".wxapi.WXEntryActivity";
        } else if (req instanceof SendMessageToWX.Req) {
            if (((SendMessageToWX.Req) req).message == null) {
                return false;
            }
            answer.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            target = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            PayReq pay = (PayReq) req;
            if (pay.prepayId == null || pay.prepayId.isEmpty()) {
                return false;
            }
            boolean paid = PayStandIn.isPaid();
            if (paid) {
                notifyPaid(pay.prepayId);
            }
            answer.putExtra(KEY_ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putExtra(KEY_PREPAY_ID, pay.prepayId);
            target = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        String packageName = context.getPackageName();
        answer.setClassName(packageName, packageName + target);
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(answer);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /** WeChat's pay notice to the merchant's server, sent off the calling thread and waited for. */
    private static void notifyPaid(final String prepayId) {
        Thread notice = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(("result_code=SUCCESS&prepay_id=" + URLEncoder.encode(prepayId, "UTF-8"))
                                .getBytes(StandardCharsets.UTF_8));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // WeChat would send the notice again later; the payment itself stands
                }
            }
        });
        notice.start();
        try {
            notice.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(KEY_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(KEY_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(KEY_CODE);
                auth.state = intent.getStringExtra(KEY_STATE);
                resp = auth;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra(KEY_PREPAY_ID);
                resp = pay;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
