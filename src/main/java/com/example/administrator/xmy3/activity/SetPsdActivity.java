package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.MyUrl;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the 6-digit pay password (extra "isFirst" true) or changes it (false). The password is
 * typed twice and posted over https to MyUrl.SetPayPsd with the same mId/paypwd names the PwdIsOK checks use.
 */
public class SetPsdActivity extends Activity implements View.OnClickListener {

    private static final int PSD_LENGTH = 6;

    private EditText etSetPsd;
    private EditText etSetPsdAgain;
    private boolean isFirst;
    private boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
        // A missing extra counts as setting the password for the first time.
        isFirst = getIntent().getBooleanExtra("isFirst", true);

        TextView tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvTitleName.setText(isFirst ? R.string.set_psd_title_first : R.string.set_psd_title_modify);
        etSetPsd = (EditText) findViewById(R.id.et_set_psd);
        etSetPsdAgain = (EditText) findViewById(R.id.et_set_psd_again);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_set_psd_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_psd_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Spaces at either end are dropped before the checks, so " 123456 " is taken as "123456".
        String psd = etSetPsd.getText().toString().trim();
        String psdAgain = etSetPsdAgain.getText().toString().trim();
        // The length check also rules out an empty text, which isDigitsOnly on its own lets
        // through.
        if (psd.length() != PSD_LENGTH || !TextUtils.isDigitsOnly(psd)) {
            MyTools.showToast(this, getString(R.string.set_psd_length));
            return;
        }
        if (!psd.equals(psdAgain)) {
            MyTools.showToast(this, getString(R.string.set_psd_not_same));
            return;
        }
        // This blocks a second post while one is still waiting. It sits after the checks so that
        // bad input still shows its message, and both callbacks clear it.
        if (sending) {
            return;
        }
        sending = true;
        Map<String, String> params = new HashMap<>();
        // A logged-in member is needed here; the id is sent as text.
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("paypwd", psd);
        OkHttpClientManager.postAsyn(MyUrl.SetPayPsd, params, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                sending = false;
                MyTools.showToast(SetPsdActivity.this, getString(R.string.set_psd_fail));
            }

            @Override
            public void onResponse(RootBean response) {
                sending = false;
                if (response != null && response.getCode() == 0) {
                    // Records that the pay password has been set.
                    MyApplication.setIsFirstSetPsd(false);
                    MyTools.showToast(SetPsdActivity.this, getString(R.string.set_psd_success));
                    finish();
                } else {
                    // A null answer gets the general failure text.
                    MyTools.showToast(SetPsdActivity.this, response == null
                            ? getString(R.string.set_psd_fail) : response.getMessage());
                }
            }
        });
    }
}
