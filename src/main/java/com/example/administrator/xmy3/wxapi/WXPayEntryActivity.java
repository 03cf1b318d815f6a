package com.example.administrator.xmy3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to a payment. On success it tells the screen that started the payment:
 * PublicStaticDataUtil.FROM_BECOMEAGENCY is 1 for buying the agency, 2 for the partial agency
 * (JoinAgencyActivity), and 0 for a wallet charge (AccountChargeActivity).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * This must be the same app id that WXPay registers for the payment.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信的id

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // The activity only serves WeChat's answers. An intent the API cannot handle leaves
        // nothing to do, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is kept so that getIntent returns the latest answer when this instance is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case Lib_StaticClass.ERR_OK:
                    MyTools.showToast(this, getString(R.string.pay_success));
                    sendPaySuccess();
                    break;
                case Lib_StaticClass.ERR_USER_CANCEL:
                    MyTools.showToast(this, getString(R.string.pay_cancel));
                    break;
                default:
                    MyTools.showToast(this, getString(R.string.pay_fail));
                    break;
            }
            // The flag is reset after every pay answer, whatever its result, and only after
            // sendPaySuccess has read it. This way a later wallet charge is not reported as an
            // agency purchase.
            PublicStaticDataUtil.FROM_BECOMEAGENCY = 0;
        }
        // The activity finishes for every answer, payment or not.
        finish();
    }

    private void sendPaySuccess() {
        String action;
        if (PublicStaticDataUtil.FROM_BECOMEAGENCY == 1) {
            action = "com.buy.agency.success";
        } else if (PublicStaticDataUtil.FROM_BECOMEAGENCY == 2) {
            action = "com.join.agency.success";
        } else {
            action = "com.refresh.mywallet";
        }
        Intent intent = new Intent(action);
        // setPackage limits the broadcast to this app's own receivers.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
