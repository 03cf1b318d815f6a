/*
 * Handles WeChat's callback after a login request. onCreate hands the launching intent to the SDK
 * only when the shared Lib_StaticClass.islogin flag is set; otherwise the activity closes at once.
 * A successful auth response's code is exchanged for an access token and openid, and these are
 * used to fetch the user profile. The two HTTP calls are chained, so the second starts only in the
 * first's success callback. The profile is then stored, sent in a local "LoginAction" broadcast
 * under key "wxUser", and the activity finishes.
 */
package com.example.administrator.xmy3.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.example.administrator.xmy3.bean.WXBean;
import com.example.administrator.xmy3.bean.WXUserInfo;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信的id
    private static final String AppSecret = "YOUR_WECHAT_APP_SECRET";//App秘钥

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The flag is cleared before handling, so a later launch with no new login request just
        // finishes.
        if (Lib_StaticClass.islogin){
            Lib_StaticClass.islogin = false;
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            api.registerApp(APP_ID);
            // handleIntent parses the intent and calls back onReq or onResp on this activity.
            api.handleIntent(getIntent(), this);
        }else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of type 5 do nothing here; every other type is treated as a login result
        // below.
        if (baseResp.getType() == 5){
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    break;
            }
        }else {
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    // The cast relies on this branch holding only SendAuth responses; its code is
                    // what the token request consumes.
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    getAccessToken(authResp.code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    MyTools.showToast(this,"您取消了微信授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    MyTools.showToast(this,"您拒绝了微信授权");
                    break;
            }
        }

    }

    /*第一次网络访问*/
    private void getAccessToken(String code) {
        // The auth code is sent with the app id and secret; the JSON reply is parsed into WXBean.
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + APP_ID +
                "&secret=" + AppSecret +
                "&code=" + code +
                "&grant_type=authorization_code";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<WXBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(WXEntryActivity.this,"登录失败，请重试");
            }

            @Override
            public void onResponse(WXBean response) {
                // The openid from the same reply tells the profile request which user to load.
                getUserInfo(response.getAccess_token(),response.getOpenid());
            }
        });
    }

    /*请求第二次网络,获取用户基本信息*/
    private void getUserInfo(String accessToken, String openId) {
        String url = "https://api.weixin.qq.com/sns/userinfo?"+
                "access_token="+accessToken+"&openid="+openId;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<WXUserInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(WXEntryActivity.this,"登录失败，请重试");
            }

            @Override
            public void onResponse(WXUserInfo response) {
                // The profile is saved before broadcasting, so receivers can also read it from
                // MyApplication.
                MyApplication.saveUserInfo(response);
                Intent it = new Intent("LoginAction");
                it.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("wxUser",response);
                it.putExtras(bundle);
                LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(it);
                // Finishing comes last, after the broadcast has been sent.
                finish();
            }
        });
    }
}
