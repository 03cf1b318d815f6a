package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.MyUrl;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;

/**
 * 设置: the new-message notice switch, links to the personal info, download code and about pages,
 * the version check and logout.
 */
public class SetActivity extends Activity implements View.OnClickListener {

    private CheckBox cbSetNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        cbSetNotice = (CheckBox) findViewById(R.id.cb_set_notice);
        // The state is set before the listener is attached, so loading the saved state does not
        // save it again.
        cbSetNotice.setChecked(MyApplication.getNoticeState());
        cbSetNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is saved at once, so leaving the screen needs no save step.
                MyApplication.saveNoticeState(isChecked);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_set_person_info).setOnClickListener(this);
        findViewById(R.id.tv_set_code_down).setOnClickListener(this);
        findViewById(R.id.tv_set_about_us).setOnClickListener(this);
        findViewById(R.id.tv_set_check_version).setOnClickListener(this);
        findViewById(R.id.tv_set_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set_person_info:
                startActivity(new Intent(this, PersonInfoActivity.class));
                break;
            case R.id.tv_set_code_down:
                startActivity(new Intent(this, CodeDownActivity.class));
                break;
            case R.id.tv_set_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_set_check_version:
                checkVersion();
                break;
            case R.id.tv_set_logout:
                logout();
                break;
        }
    }

    /**
     * Sends the installed version name; a code of 0 means this is the newest one, any other answer
     * shows the server's message.
     */
    private void checkVersion() {
        // The version name is appended as is, e.g. "version=1.2.0". An unknown name sends an empty
        // value.
        String url = MyUrl.checkVersion + "version=" + getVersionName();
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(SetActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(RootBean response) {
                // An empty message also counts as up to date, so the toast is never blank.
                if (response.getCode() == 0 || TextUtils.isEmpty(response.getMessage())) {
                    MyTools.showToast(SetActivity.this, getString(R.string.set_latest_version));
                } else {
                    MyTools.showToast(SetActivity.this, response.getMessage());
                }
            }
        });
    }

    private String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // versionName can be null; an empty string is sent in that case.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Clears the saved member (saveMyUserInfo marks the state as logged in, so the login state is
     * cleared after it), leaves the chat server and closes the screen.
     */
    private void logout() {
        MyApplication.saveMyUserInfo(null);
        MyApplication.saveLoginState(false);
        EMClient.getInstance().logout(true);
        MyTools.showToast(this, getString(R.string.set_logout_done));
        // finish returns to the screen below; this screen opens no login page itself.
        finish();
    }
}
