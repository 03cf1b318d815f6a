/*
 * Shows the signed-in member's payment code image and lets them replace it. onCreate asks the
 * server for the member and, if a code exists, loads it into ivMycodeCode and records that in
 * hasSet. Tapping the row asks for the pay password first when a code is set. The password is
 * checked by checkPayPassword, and only then does the photo picker open. A picked or captured
 * photo is shown at once and passed to submitCode, which uploads it, links it to the member, and
 * saves the path on the cached member. mDialogWidget is shared between the keypad callbacks and
 * the password check.
 */
package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.DialogWidget;
import com.example.administrator.xmy3.view.KeyboardView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class MyCodeActivity extends Activity {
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
    @InjectView(R.id.iv_my_code_next)
    ImageView ivMyCodeNext;
    @InjectView(R.id.iv_mycode_code)
    ImageView ivMycodeCode;
    @InjectView(R.id.rl_my_code)
    RelativeLayout rlMyCode;
    /**
     * Starts true, so a tap before getMeInfo answers still asks for the password. It then follows
     * whether the server returned a non-empty code.
     */
    private boolean hasSet = true;
    /**
     * Non-null only while the password keypad is open; it is nulled on cancel or on a correct
     * password, and checkPayPassword's response relies on that.
     */
    private DialogWidget mDialogWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_code);
        // Binding looks views up in the layout, so it must follow setContentView.
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("我的收款码");
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
        // Runs outside the try and needs a saved member from MyApplication, which LoginActivity
        // stores after its chat login.
        getMeInfo();

    }

    private void getMeInfo() {
        String url = "http://api.service.example/MobileAccount/GetMemberMsg?mIds="
                + MyApplication.getMyUserInfo().getId();
        Log.e("MyCodeActivity", "getMeInfo: mIds= " + MyApplication.getMyUserInfo().getId());
        OkHttpClientManager.getAsyn(url,
                new OkHttpClientManager.ResultCallback<RootBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        MyTools.showToast(MyCodeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        try {
                            if (response.getCode() == 0) {
                                // Takes the first entry of the returned list. An empty list throws
                                // here and is caught below, leaving hasSet unchanged.
                                String code = response.getData().getList()
                                        .get(0).getCode();
                                if (!TextUtils.isEmpty(code)) {
                                    Glide.with(MyCodeActivity.this).load(code).into(ivMycodeCode);
                                }
                                // Both null and "" give false, so the next tap goes straight to
                                // the picker with no password step.
                                if (!TextUtils.isEmpty(code)) {
                                    hasSet = true;
                                } else {
                                    hasSet = false;
                                }

                            } else {
                                MyTools.showToast(MyCodeActivity.this,
                                        response.getMessage());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.rl_my_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_my_code:
                try {
                    if (hasSet) {
                        // Wraps the keypad view from getDecorViewDialog in a dialog; the field
                        // keeps it so the cancel and check callbacks can close it.
                        mDialogWidget = new DialogWidget(MyCodeActivity.this, getDecorViewDialog());
                        mDialogWidget.show();
                    } else {
                        showPicDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void showPicDialog() {
        try {
            // Index 0 is the camera and index 1 the album. Item 0 is preselected, and tapping any
            // item acts at once and then closes the list.
            String[] picSources = new String[]{"拍照", "相册"};
            AlertDialog.Builder builder = new AlertDialog.Builder(MyCodeActivity.this);
            builder.setSingleChoiceItems(picSources, 0,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 拍照
                            if (which == 0) {
                                // Without camera permission, the request goes out with code 1 and
                                // the camera is not opened here. onRequestPermissionsResult opens
                                // it under that same code once permission is granted.
                                if (ContextCompat.checkSelfPermission(MyCodeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MyCodeActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                } else {
                                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                            // The photo is shown before the upload finishes, so
                                            // the image changes even if submitCode later fails.
                                            Glide.with(MyCodeActivity.this).load(resultList.get(0).getPhotoPath()).into(ivMycodeCode);
                                            submitCode(resultList.get(0).getPhotoPath());

                                        }

                                        @Override
                                        public void onHanlderFailure(int requestCode, String errorMsg) {

                                        }
                                    });

                                }

                            }
                            // 相册
                            else if (which == 1) {
                                GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                                    @Override
                                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                        Glide.with(MyCodeActivity.this).load(resultList.get(0).getPhotoPath()).into(ivMycodeCode);
                                        submitCode(resultList.get(0).getPhotoPath());
                                    }

                                    @Override
                                    public void onHanlderFailure(int requestCode, String errorMsg) {

                                    }
                                });

                            }

                            // Runs for both choices, including while a permission request is still
                            // pending.
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Takes a local file path. It first posts the file as multipart field "pic", which returns a
     * server URL. Then it calls UpCode with that URL and the member id as both mid and Tid. Only
     * when both calls return code 0 does it update the cached member.
     */
    private void submitCode(final String code) {
        try {
            File file = new File(code);
            OkHttpClientManager.postAsyn("http://api.service.example/Sites/uploadImages",
                    new OkHttpClientManager.ResultCallback<RootBean>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            MyTools.showToast(MyCodeActivity.this, e.getMessage());
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            // A nonzero upload code stops the flow with the server's message, and
                            // UpCode is never called.
                            if (response.getCode() == 0) {
                                String url = "http://api.service.example/XmyGg/UpCode?mid="
                                        + MyApplication.getMyUserInfo().getId()
                                        + "&Tid="
                                        + MyApplication.getMyUserInfo().getId()
                                        + "&code=" + response.getData().getUrl();
                                OkHttpClientManager.getAsyn(url,
                                        new OkHttpClientManager.ResultCallback<RootBean>() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                                MyTools.showToast(MyCodeActivity.this, "网络异常");
                                            }

                                            @Override
                                            public void onResponse(RootBean response) {
                                                if (response.getCode() == 0) {
                                                    MyTools.showToast(MyCodeActivity.this, "修改成功");
                                                    MemberBean userInfo = MyApplication.getMyUserInfo();
                                                    // Saves the local path passed to submitCode, not the
                                                    // uploaded URL, on the cached member, then persists
                                                    // it.
                                                    userInfo.setCode(code);
                                                    MyApplication.saveMyUserInfo(userInfo);
                                                } else {
                                                    MyTools.showToast(MyCodeActivity.this, response.getMessage());
                                                }
                                            }
                                        });
                            } else {
                                MyTools.showToast(MyCodeActivity.this, response.getMessage());
                            }
                        }
                    }, file, "pic");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Matches the request code used for the camera permission in showPicDialog.
            case 1:
                try {
                    // An empty result array, as when the request is interrupted, is treated as not
                    // granted, and nothing opens.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                Glide.with(MyCodeActivity.this).load(resultList.get(0).getPhotoPath()).into(ivMycodeCode);
                                submitCode(resultList.get(0).getPhotoPath());
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });


                    }

                } catch (Exception e) {

                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取支付对话框
     */
    private View getDecorViewDialog() {
        // The keypad view reports confirm and cancel through OnPayListener; getView supplies the
        // view DialogWidget shows.
        return KeyboardView.getInstance(MyCodeActivity.this,
                new KeyboardView.OnPayListener() {

                    @Override
                    public void onSurePay(String password) {
                        // An empty entry only shows a toast and leaves the keypad open; anything
                        // else goes to the server.
                        if (password.equals("")) {
                            MyTools.showToast(MyCodeActivity.this, "请输入支付密码");
                        } else {
                            // 验证密码
                            checkPayPassword(password);
                        }
                    }

                    @Override
                    public void onCancelPay() {
                        // Nulling the field makes a check response that arrives later return at
                        // its guard.
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                }).getView();

    }

    /**
     * 验证支付密码
     */
    private void checkPayPassword(String password) {
        // The check is a POST with the member id as mId and the entered password as paypwd.
        String url = "https://api.service.example/MobileAccount/PwdIsOK";
        Map<String, String> params = new HashMap<>();
        params.put("mId", MyApplication.getMyUserInfo().getId() + "");
        params.put("paypwd", password);
        OkHttpClientManager.postAsyn(url, params,
                new OkHttpClientManager.ResultCallback<RootBean>() {

                    // Network failures are ignored, so the keypad stays open with no message.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        // The keypad was closed (or already passed) meanwhile.
                        if (mDialogWidget == null || !mDialogWidget.isShowing()) return;
                        // Code 0 closes the keypad and nulls the field before opening the picker,
                        // so a duplicate response returns early at the guard.
                        if (response.getCode() == 0) {
                            mDialogWidget.dismiss();
                            mDialogWidget = null;
                            showPicDialog();
                        } else {
                            // A wrong password keeps the keypad open for another try.
                            MyTools.showToast(MyCodeActivity.this, "支付密码不正确");
                        }
                    }
                });
    }


}
