/*
 * Shows the user's own invite code and the code above it, fetched once in onCreate from the
 * GetIsMember endpoint, and lets the user copy either one to the clipboard. The two text views are
 * the only state: the fetch writes them on a code-0 reply and the copy buttons read them back. The
 * activity also adds itself to Lib_StaticClass.activities while being created.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MyInfoIsMemberBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.utils.PublicStaticDataUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyInvitedCodeActivity extends Activity {
    private static final String TAG = "MyInvitedCodeActivity";
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.tv_my_code)
    TextView tv_my_code;
    @InjectView(R.id.tv_my_leader_code)
    TextView tv_my_leader_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invited_code);
        ButterKnife.inject(this);
        // Setting the title and registering the activity share one try, so an exception in setText
        // would skip the registration; either way the fetch still runs.
        try {
            tvTitleName.setText("邀请码");

            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
        getMyInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_copy_my_code, R.id.tv_copy_leader_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_my_code:
                // Copying reads the text the view currently shows. Until a reply fills it, or if
                // the server sent an empty code, the tap does nothing. Whitespace counts as text
                // here because nothing is trimmed.
                if (!TextUtils.isEmpty(tv_my_code.getText().toString())) {
                    PublicStaticDataUtil.copy(tv_my_code.getText().toString(), getApplicationContext());
                    MyTools.showToast(getApplicationContext(), "已复制到剪切板");
                }
                break;
            case R.id.tv_copy_leader_code:
                if (!TextUtils.isEmpty(tv_my_leader_code.getText().toString())) {
                    PublicStaticDataUtil.copy(tv_my_leader_code.getText().toString(), getApplicationContext());
                    MyTools.showToast(getApplicationContext(), "已复制到剪切板");
                }
                break;
        }
    }

    /**
     * Posts mId, the user's id as a string. Errors are ignored, so a failed call leaves both code
     * views unchanged.
     */
    private void getMyInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");

        OkHttpClientManager.postAsyn("http://backend.example/MobileAccount/GetIsMember", params, new OkHttpClientManager.ResultCallback<MyInfoIsMemberBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyInfoIsMemberBean response) {
                // Only a reply with code 0 carries data; any other leaves both fields as they are.
                Log.d(TAG, "onResponse: " + response.getCode());
                if (response.getCode() == 0) {
                    // isMember is only logged; the screen shows just the two codes.
                    Log.d(TAG, "isMember: " + response.getData().getIsMember());

                    tv_my_code.setText(response.getData().getInviteCode());
                    tv_my_leader_code.setText(response.getData().getUpInviteCode());
                }
            }
        });
    }

}
