/*
 * Shows a personal profile screen with an avatar, a name, a sex and a date, and lets the user
 * change them. onCreate loads the layout, binds the views, sets the title bar text and adds the
 * activity to the shared Lib_StaticClass.activities list. Clicks on back, the avatar, the sex row
 * and the age row all arrive at onClick, which dispatches on the view id. Back closes the screen.
 * The avatar offers camera or album through GalleryFinal and loads the chosen photo into the
 * avatar as a circle with Glide. The sex row offers two options, and the age row picks a date
 * through Dialog_TimePick and shows it as yyyy-MM-dd. The choices are held only in the views.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.example.administrator.xmy3.utils.Dialog_TimePick;
import com.example.administrator.xmy3.utils.GlideCircleTransform;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.Library_T;

import java.util.List;

public class PersonInfoActivity extends Activity {


    /**
     * Each annotated field is filled by ButterKnife.inject in onCreate from the view with the
     * matching id, and is null until then.
     */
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

    @InjectView(R.id.iv_next)
    ImageView ivNext;

    @InjectView(R.id.iv_person_info_pic)
    ImageView ivPersonInfoPic;

    @InjectView(R.id.et_person_info_name)
    EditText etPersonInfoName;

    @InjectView(R.id.tv_person_info_sex)
    TextView tvPersonInfoSex;

    @InjectView(R.id.rl_person_info_sex)
    RelativeLayout rlPersonInfoSex;

    @InjectView(R.id.tv_person_info_age)
    TextView tvPersonInfoAge;

    @InjectView(R.id.rl_person_info_age)
    RelativeLayout rlPersonInfoAge;

    /**
     * setContentView must run before ButterKnife.inject, because the views are looked up in the
     * content that layout supplies. Any exception inside the try is caught and dropped, so the
     * screen stays open with whatever was set before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info);
        try {


            ButterKnife.inject(this);
            // Of the shared title bar views, only the right-hand text is made visible and
            // relabelled here; ivMsg, ivMore and ivNext keep their layout state.
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("保存");
            tvTitleName.setText("个人信息");

            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    /**
     * Handles the four ids listed in the annotation; the binder forwards each click here with the
     * clicked view. Any exception raised while handling a click is caught and ignored.
     */
    @OnClick({R.id.iv_back, R.id.iv_person_info_pic, R.id.rl_person_info_sex, R.id.rl_person_info_age})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    PersonInfoActivity.this.finish();
                    break;
                case R.id.iv_person_info_pic:
                    showPicDialog();
                    break;
                case R.id.rl_person_info_sex:
                    showSexDialog();
                    break;
                case R.id.rl_person_info_age:
                    // A new picker is created on each tap, and the callback is attached after
                    // show(). The chosen time arrives later as a long in setTime and is formatted
                    // with the pattern yyyy-MM-dd into the age text.
                    Dialog_TimePick picker=new Dialog_TimePick(this);
                    picker.show();
                    picker.setTimePickCallBack(new Dialog_TimePick.TimePickCallBack() {
                        @Override
                        public void setTime(long time) {
                            tvPersonInfoAge.setText(Library_T.getDateStr(time,"yyyy-MM-dd"));
                        }
                    });
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the two sources in a single-choice list with the first one preselected. Tapping an
     * entry acts at once and dismisses the dialog, so there is no confirm button. Index 0 opens
     * the camera with request code 0; index 1 opens the album with request code 1 and a limit of
     * one photo.
     */
    private void showPicDialog() {
        // 拍照或相册
        final String[] picSources = new String[]{"拍照", "相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoActivity.this);
        builder.setSingleChoiceItems(picSources, 0, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                if (which == 0) {
                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first photo of the result is used. An empty result list
                            // would make get(0) throw. The path is loaded by Glide, cropped to a
                            // circle by GlideCircleTransform and placed in the avatar view.
                            String path = resultList.get(0).getPhotoPath();
                            Glide.with(PersonInfoActivity.this).load(path).transform(new GlideCircleTransform(PersonInfoActivity.this)).
                                    into(ivPersonInfoPic);

                        }
                        // A failure leaves the avatar as it was.
                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                } else if (which == 1) {

                    GalleryFinal.openGalleryMuti(1,1,new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

                            String path = resultList.get(0).getPhotoPath();
                            Glide.with(PersonInfoActivity.this).load(path).transform(new GlideCircleTransform(PersonInfoActivity.this)).
                                    into(ivPersonInfoPic);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }
                // The dialog is dismissed as soon as the picker call returns, not when the photo
                // arrives, because the result comes back later through the callback.
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * which is the index of the tapped item, 0 or 1, and selects the label directly from sexArry.
     * The list always opens with the first entry checked, not the value currently shown in
     * tvPersonInfoSex.
     */
    private void showSexDialog(){
        final String[] sexArry = new String[]{"男", "女"};// 性别选择
        AlertDialog.Builder builder = new AlertDialog.Builder(PersonInfoActivity.this);
        builder.setSingleChoiceItems(sexArry, 0, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
               tvPersonInfoSex.setText(sexArry[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
