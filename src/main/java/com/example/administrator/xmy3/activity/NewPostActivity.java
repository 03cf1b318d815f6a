/*
 * Screen for composing a post: a title, a preset category, a label picked from a server list, an
 * optional price, body text and up to MAXPIC photos. Labels load asynchronously in onCreate.
 * Publishing validates the fields, shows a modal progress dialog, then either uploads the photos
 * first (UpFiles stores the returned URL string in imgs and chains into submitData) or goes
 * straight to submitData, which sends everything as query parameters of a GET request. urlList is
 * shared by the photo grid, the picker callbacks, the delete dialog and the upload; its last entry
 * is always a placeholder for the upload tile, with photo paths before it.
 */
package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.NewPostPicAdapter;
import com.example.administrator.xmy3.bean.ClassListBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewPostActivity extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.et_new_tipic_title)
    EditText etNewTipicTitle;
    @InjectView(R.id.tv_category)
    TextView tvCategory;
    @InjectView(R.id.iv_category_next)
    ImageView ivCategoryNext;
    @InjectView(R.id.tv_category_content)
    TextView tvCategoryContent;
    @InjectView(R.id.rl_new_tipic_category)
    RelativeLayout rlNewTipicCategory;
    @InjectView(R.id.tv_label)
    TextView tvLabel;
    @InjectView(R.id.iv_tv_label_next)
    ImageView ivTvLabelNext;
    @InjectView(R.id.tv_tv_label_content)
    TextView tvTvLabelContent;
    @InjectView(R.id.rl_new_topic_label)
    RelativeLayout rlNewTopicLabel;
    @InjectView(R.id.iv_to_top)
    ImageView ivToTop;
    @InjectView(R.id.et_new_post_money)
    EditText etNewPostMoney;
    @InjectView(R.id.et_new_post_content)
    EditText etNewPostContent;
    @InjectView(R.id.mgv_new_post)
    MyGridView mgvNewPost;
    @InjectView(R.id.tv_new_topic_publish)
    TextView tvNewTopicPublish;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.newPost_rl)
    RelativeLayout newPostRl;


    /**
     * Only read in submit, where it is mapped to topType.
     */
    private boolean isTop = false;
    /**
     * Sent unchanged as the type query parameter.
     */
    private int type = 1;
    /**
     * Filled by the label request; labels holds the names at the same indexes, so an index picked
     * in the label dialog selects the matching entry here.
     */
    private List<ClassListBean> labelList = new ArrayList<>();
    /**
     * Null until the label request succeeds; onClick treats null the same as an empty array.
     */
    private String[] labels;
    /**
     * Id of the chosen label, sent as classId.
     */
    private int labelId;
    private int topType = 0;//0/1  //普通/置顶
    private NewPostPicAdapter adapter;
    /**
     * Photo paths followed by one placeholder string built from the upload icon's resource id; the
     * photo count is size() - 1.
     */
    private List<String> urlList;
    /**
     * Set once from the intent; it decides the money row's visibility, whether submit requires a
     * price and which request URL submitData builds.
     */
    private boolean showMoney = false;
    /**
     * Null whenever no progress dialog is up, as disProgressDialog resets it.
     */
    ProgressDialog progressDialog;
    @InjectView(R.id.ll_buy_money)
    LinearLayout llBuyMoney;
    /**
     * Empty until an upload succeeds; it then holds the URL string the server returned and is
     * appended as-is to the post request.
     */
    private String imgs = "";
    /**
     * Upper bound on photos, used to compute the free slots before opening the camera or gallery.
     */
    public static final int MAXPIC = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_post);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.inject(this);


            try {
                // Defaults to false, so callers that do not pass the extra get the form without a
                // price.
                showMoney = getIntent().getBooleanExtra("showMoney", false);
            if(showMoney){
                llBuyMoney.setVisibility(View.VISIBLE);
            }else{
                llBuyMoney.setVisibility(View.GONE);
            }
            tvTitleName.setText("发帖");
            // Preset here, so the category check in submit finds text without user input.
            tvCategoryContent.setText("求赏贴");
            urlList = new ArrayList<>();
            // Start state: only the placeholder, size 1, which means zero photos.
            urlList.add(R.mipmap.upload+"");
            adapter = new NewPostPicAdapter(this, urlList);
            mgvNewPost.setAdapter(adapter);
            mgvNewPost.setOnItemClickListener(this);
            mgvNewPost.setOnItemLongClickListener(this);
            // The request finishes later; until then the label dialog finds no labels.
            getLabels();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_back, R.id.rl_new_tipic_category, R.id.rl_new_topic_label, R.id.newPost_rl,
            R.id.tv_new_topic_publish, R.id.iv_to_top})
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.iv_back:
                    outDialog();
                    break;
                case R.id.rl_new_topic_label://标签
                    // Null covers a tap before the label response arrives or after it failed.
                    if (labels != null && labels.length != 0) {
                        new AlertDialog.Builder(this)
                                .setItems(labels, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which indexes labels, built from labelList in the same
                                        // order, so the shown name and the stored id come from the
                                        // same entry.
                                        tvTvLabelContent.setText(labelList.get(which).getName());
                                        labelId = labelList.get(which).getId();
                                    }
                                }).show();
                    } else {
                        MyTools.showToast(this, "没有标签");
                    }
                    break;
                case R.id.newPost_rl:
                    // This row only shows a toast; nothing is changed.
                    MyTools.showToast(this, "亲，你的等级不够...");
                    break;
                case R.id.tv_new_topic_publish://发布
                    submit();
                    break;

            }
        } catch (Exception e) {

        }
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast. The price is only
     * required when the money row is shown, and here it is only tested for emptiness; submitData
     * parses it.
     */
    private void submit() {
        String title = etNewTipicTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String category = tvCategoryContent.getText().toString().trim();
        if (TextUtils.isEmpty(category)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }
        String label = tvTvLabelContent.getText().toString().trim();
        if (TextUtils.isEmpty(label)) {
            Toast.makeText(this, "请选择标签", Toast.LENGTH_SHORT).show();
            return;
        }
        if(showMoney) {
            String money = etNewPostMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                Toast.makeText(this, "请填写金额", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String content = etNewPostContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写帖子内容", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (isTop) {
                topType = 1;
            } else {
                topType = 0;
            }
            showProgressDialog();
            // More than one entry means at least one real photo, e.g. 2 photos give size 3 and go
            // through UpFiles, whose success handler calls submitData. With only the placeholder
            // the post is sent with imgs still empty.
            if (urlList.size() > 1) {
                UpFiles();
            }else{
                submitData();
            }

        } catch (Exception e) {
            MyTools.showToast(this, "提交出错，请重试");
        }
        // Runs on every call that passes validation, whatever the outcome of the request.
        Lib_StaticClass.activities.add(this);//将此Activity加到集合里

    }

    //本地图片上传
    private void showPicDialog() {

        final String[] picSources = new String[]{"拍照", "相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(picSources, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {

                            if (ContextCompat.checkSelfPermission(NewPostActivity.this, Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Request code 1 is matched in onRequestPermissionsResult, which
                                // opens the camera once the permission is granted; this dialog
                                // path ends here.
                                ActivityCompat.requestPermissions(NewPostActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                            } else {
                                // Free slots are MAXPIC minus the photos, e.g. 3 photos make size
                                // 4 and leave 5 - 3 = 2.
                                int leftNum = MAXPIC - (urlList.size()-1);
                                if(leftNum>0){
                                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                        @Override
                                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                            // The placeholder is taken off, the new paths are
                                            // appended and the placeholder is put back, so it
                                            // stays the last entry.
                                            urlList.remove(urlList.size() - 1);
                                            for (int i = 0; i < resultList.size(); i++) {
                                                urlList.add(resultList.get(i).getPhotoPath());
                                            }
                                            urlList.add(R.mipmap.upload + "");
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onHanlderFailure(int requestCode, String errorMsg) {

                                        }
                                    });
                                }else{
                                    Toast.makeText(NewPostActivity.this,"最多上传"+MAXPIC+"张图片",Toast.LENGTH_SHORT).show();
                                }


                            }

                        } else if (which == 1) {
                            int leftNum = MAXPIC - (urlList.size()-1);
                            if(leftNum>0){
                                // The free-slot count is passed as the selection limit, so picking
                                // cannot take the list past MAXPIC photos.
                                GalleryFinal.openGalleryMuti(1, leftNum, new GalleryFinal.OnHanlderResultCallback() {
                                    @Override
                                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                        urlList.remove(urlList.size() - 1);
                                        for (int i = 0; i < resultList.size(); i++) {
                                            urlList.add(resultList.get(i).getPhotoPath());
                                        }
                                        urlList.add(R.mipmap.upload + "");
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onHanlderFailure(int requestCode, String errorMsg) {

                                    }
                                });
                            }else{
                                Toast.makeText(NewPostActivity.this,"最多上传"+MAXPIC+"张图片",Toast.LENGTH_SHORT).show();
                            }


                        }
                        // Closes the chooser after either choice, including when only the
                        // permission request or the limit toast happened.
                        dialog.dismiss();

                    }

                });
        builder.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The last position is the placeholder tile; taps on photos do nothing.
        if (position == urlList.size() - 1) {
            showPicDialog();
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The placeholder cannot be deleted. Returning false leaves the long press unconsumed.
        if (position != urlList.size() - 1) {
            deleteDialog(position);
        }
        return false;
    }

    private void deleteDialog(final int position) {
        // The dialog is shown before its window gets the custom layout, so the buttons looked up
        // below exist in that window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window win = dialog.getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setContentView(R.layout.pic_delete_dialog);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置高度和宽度

        win.findViewById(R.id.tv_pic_delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        win.findViewById(R.id.tv_pic_delete_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Grid positions match urlList indexes, and only positions before the placeholder
                // reach here, so it stays last after the removal.
                urlList.remove(position);
                adapter.notifyDataSetChanged();

            }
        });

    }

    //获取标签
    private void getLabels() {
        String url = "http://api.postbar.example/MobilePostBar/GetPostBarLabel";
        // Runs asynchronously; both callbacks come back through OkHttpClientManager.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(NewPostActivity.this, "获取标签失败，请重试");

            }

            @Override
            public void onResponse(RootBean response) {
                // Code 0 is the success case; any other code shows the server's message.
                if (response.getCode() == 0) {
                    List<ClassListBean> l = new ArrayList<>();
                    l.addAll(response.getData().getClassList());
                    for (int i = 0; i < l.size(); i++) {
                        // Entries are appended to labelList, and labels below is rebuilt from the
                        // whole list.
                        labelList.add(l.get(i));
                    }

                    labels = new String[labelList.size()];
                    for (int i = 0; i < labelList.size(); i++) {
                        labels[i] = labelList.get(i).getName();
                    }
                } else {
                    MyTools.showToast(NewPostActivity.this, response.getMessage());
                }
            }
        });
    }

    //提交数据
    private void submitData() {

        try {
            String url = "";
            if(showMoney) {
                // typeList is always 1 in this branch.
                int rewardRank = 1;
                int typeList = rewardRank ;
                // Integer.parseInt throws NumberFormatException for text such as 12.5 or a value
                // beyond int range; the catch below then closes the dialog and asks for a valid
                // amount.
                int lookPrice = Integer.parseInt(etNewPostMoney.getText().toString().trim());//价格
                // Title and content are URL-encoded as UTF-8; the ids, flags and imgs are appended
                // without encoding.
                url = "http://api.postbar.example/MobilePostBar/AddPostBar?mId=" + MyApplication.getMyUserInfo().getId() + "&title=" + URLEncoder.encode(etNewTipicTitle.getText().toString().trim(), "UTF-8") +
                        "&classId=" + labelId + "&type=" + type + "&isTop=" + topType + "&content=" + URLEncoder.encode(etNewPostContent.getText().toString(), "UTF-8") + "&imgs=" +imgs+
                        "&typeList=" + typeList + "&lookPrice=" + lookPrice;
            }else{
                url = "http://api.postbar.example/MobilePostBar/AddPostBar?mId="+MyApplication.getMyUserInfo().getId()+"&title="+ URLEncoder.encode(etNewTipicTitle.getText().toString().trim(),"UTF-8") +
                        "&classId="+labelId+"&type="+type+"&isTop="+topType+"&content="+URLEncoder.encode(etNewPostContent.getText().toString(),"UTF-8")+"&imgs="+imgs;
            }
            OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    disProgressDialog();
                    MyTools.showToast(NewPostActivity.this, "服务器连接失败，请重试");
                }

                @Override
                public void onResponse(RootBean response) {
                    // The progress dialog is closed before the toast, whatever code came back.
                    disProgressDialog();
                    MyTools.showToast(NewPostActivity.this, response.getMessage());

                    if (response.getCode() == 0) {
                        // The screen only closes on code 0 together with this exact message; any
                        // other response leaves the form open for another try.
                        if (response.getMessage().equals("发帖成功")) {
                            finish();
                        }
                    }
                }
            });
        } catch (NumberFormatException e1) {
            disProgressDialog();
            MyTools.showToast(NewPostActivity.this, "请填写正确的金额");
        } catch (Exception e1) {
            disProgressDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the camera request from showPicDialog.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Same free-slot check as the dialog path; when no slot is left nothing
                    // happens.
                    int leftNum = MAXPIC - (urlList.size()-1);
                    if(leftNum>0){
                        GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                urlList.remove(urlList.size() - 1);
                                for (int i = 0; i < resultList.size(); i++) {
                                    urlList.add(resultList.get(i).getPhotoPath());
                                }
                                urlList.add(R.mipmap.upload + "");
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                    }

                }
            }
        }

    }


    //发帖关于图片的上传
    private void UpFiles() {
        // Both arrays are sized to the photo count, skipping the trailing placeholder, and paired
        // by index, e.g. 2 photos become files[0..1] named pic0 and pic1.
        File files[] = new File[urlList.size() - 1];
        String picName[] = new String[urlList.size() - 1];
        for (int i = 0; i < urlList.size() - 1; i++) {
            files[i] = new File(urlList.get(i));
            picName[i] = "pic" + i;
        }
        try {
            OkHttpClientManager.postAsyn("http://api.postbar.example/Sites/uploadImages",
                    new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            disProgressDialog();
                        }

                        @Override
                        public void onResponse(RootBean response) {

                            if (response.getCode() == 0) {
                                // The returned URL string is stored before submitData runs, since
                                // submitData reads imgs when it builds the request.
                                imgs = response.getData().getUrl();

                                submitData();
                            } else {
                                disProgressDialog();
                                MyTools.showToast(NewPostActivity.this, response.getMessage());
                            }
                        }
                    }, files, picName, new OkHttpClientManager.Param("", ""));
        } catch (IOException e) {
            // An IOException raised while starting the upload means no callback will run, so the
            // progress dialog is closed here.
            e.printStackTrace();
            disProgressDialog();
        }
    }

    //提醒是否退出的dialog
    private void outDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        // Content is set after show() because the builder's dialog installs its own layout when
        // first shown, which would replace a view set before.
        dialog.setContentView(R.layout.sure_out_dialog);
        Window win = dialog.getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setGravity(Gravity.CENTER);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置高度和宽度

        win.findViewById(R.id.tv_pic_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        win.findViewById(R.id.tv_pic_out_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the confirm button closes the screen; cancel and a tap outside just dismiss
                // the dialog.
                finish();

            }
        });


    }

    //实体按键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key, so the activity is only finished through
        // the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            outDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //等待对话框
    private void showProgressDialog() {
        // A new dialog is created on every call and stored in progressDialog. It cannot be
        // cancelled by back or an outside tap, so only disProgressDialog closes it; alpha 0.6
        // makes its window partly transparent.
        progressDialog = new ProgressDialog(NewPostActivity.this);
        progressDialog.show();
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = (float) 0.6;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void disProgressDialog() {
        // The null check and reset make repeat calls do nothing once the dialog is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
