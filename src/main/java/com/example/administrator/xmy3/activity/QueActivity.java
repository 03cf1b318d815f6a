/*
 * Screen for writing and publishing a question. It collects a title, a body, a label picked from a
 * server-fetched list, a category (ordinary or reward), reward inputs and up to MAXPIC pictures.
 * Publishing runs as a chain: onClick validates the inputs; a reward question then re-checks
 * balance and pay-password state, opens showPayDialog, and has the password verified by the
 * server. Next, UpFiles uploads the pictures, and on success publish sends the question with the
 * returned image reference. The fields type, classId, title, imgs, psd and urlList carry state
 * between these asynchronous steps, and totalPrice caches the balance, which is refreshed on every
 * resume.
 */
package com.example.administrator.xmy3.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.example.administrator.xmy3.bean.MemberBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyGridView;
import com.example.administrator.xmy3.view.PayPwdEditText;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

/**
 * 帖吧问答
 */

@SuppressWarnings("ALL")
public class QueActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Cap on real pictures. The free slots are computed as MAXPIC - (urlList.size() - 1) because
     * urlList also holds the placeholder. Example: three pictures give size 4 and 5 - 3 = 2 free
     * slots.
     */
    public static final int MAXPIC = 5;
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
    @InjectView(R.id.et_que)
    EditText etQue;
    @InjectView(R.id.tv_que_category)
    TextView tvQueCategory;
    @InjectView(R.id.iv_que_next)
    ImageView ivQueNext;
    @InjectView(R.id.tv_que_category_name)
    TextView tvQueCategoryName;
    @InjectView(R.id.rl_que_category)
    RelativeLayout rlQueCategory;
    @InjectView(R.id.et_que_money)
    EditText etQueMoney;
    @InjectView(R.id.et_que_num)
    EditText etQueNum;
    @InjectView(R.id.ll_que_money)
    LinearLayout llQueMoney;
    @InjectView(R.id.tv_question_total_money)
    TextView tvQuestionTotalMoney;
    @InjectView(R.id.tv_que_publish)
    TextView tvQuePublish;
    @InjectView(R.id.ll_dashang)
    LinearLayout llDashang;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.mgv_que_pic)
    MyGridView mgvQuePic;
    @InjectView(R.id.et_question_title)
    EditText etQuestionTitle;
    @InjectView(R.id.tv_label)
    TextView tvLabel;
    @InjectView(R.id.iv_tv_label_next)
    ImageView ivTvLabelNext;
    @InjectView(R.id.tv_question_label_content)
    TextView tvQuestionLabelContent;
    @InjectView(R.id.rl_question_label)
    RelativeLayout rlQuestionLabel;

    /**
     * Renders urlList in the picture grid and must be notified after every change to that list.
     */
    private NewPostPicAdapter adapter;
    /**
     * Picture paths followed by one final entry, the string form of the R.mipmap.upload resource
     * id. Every add path removes that entry, appends the new paths and re-adds it, and deletion is
     * refused for the last position, so the placeholder always stays last.
     */
    private List<String> urlList;
    /**
     * 0 for ordinary, 1 for reward; it is set from the index picked in showSingleChoiceDialog and
     * sent as the type parameter.
     */
    private int type=0;
    /**
     * Image reference returned by the upload. It is appended as-is to the publish URL, so UpFiles
     * must succeed before publish runs.
     */
    private String imgs = "";
    ProgressDialog progressDialog;
    /**
     * Balance from the latest getBalance response, or 0 before one arrives or if requests fail. It
     * is compared with the total reward before payment is started.
     */
    private  double  totalPrice=0;
    /**
     * Label names at the same indexes as labelList. This stays null until getLabels gets a code 0
     * response.
     */
    private String[]  labels;
    private List<ClassListBean> labelList=new ArrayList<>();
    /**
     * Id of the chosen label. It stays 0 until a label is picked, and that 0 is what publish would
     * send.
     */
    private int classId=0;
    private String  title="";
    @InjectView(R.id.iv_question_to_top)
    ImageView ivQuestionToTop;
    private String labelName="";
    /**
     * Taken from the launching intent's extra, defaulting to 0. A nonzero value adds a typeList
     * parameter to the publish URL.
     */
    private int typeList=0;

    /**
     * All setup after injection sits in one try with an empty catch, so a failure leaves the
     * screen partly initialised without any message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        // Must follow setContentView, since injection looks views up in the inflated layout.
        ButterKnife.inject(this);
        try {
            /**
             * 初始化数据
             */
            tvTitleName.setText("问答");
            typeList=getIntent().getIntExtra("typeList",0);

            urlList = new ArrayList<>();
            // Seeds the list with only the placeholder, so the grid first shows a single upload
            // tile.
            urlList.add(String.valueOf(R.mipmap.upload));
            adapter = new NewPostPicAdapter(QueActivity.this, urlList);
            mgvQuePic.setAdapter(adapter);
            // Both reward inputs share this activity's onTextChanged, so the total is recomputed
            // whichever input changes.
            etQueMoney.addTextChangedListener(this);
            etQueNum.addTextChangedListener(this);

            mgvQuePic.setOnItemClickListener(this);
            mgvQuePic.setOnItemLongClickListener(this);
            // Asynchronous. Until it answers, labels is null and tapping the label row only shows
            // a no-label toast.
            getLabels();

            //保存页面
            Lib_StaticClass.activities.add(QueActivity.this);
        } catch (Exception e) {

        }
    }


    /**
     * Runs on every return to the screen, so a recharge made in the screen opened from the charge
     * dialog is reflected in totalPrice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            getBalance();
        }catch (Exception e){

        }
    }

    /**
     * 获取标签
     */
    private void getLabels() {
        // Code 0 means success. Names are appended to labelList, and labels is rebuilt from the
        // whole list. A null class list yields an empty array, which the label picker treats like
        // no labels. This is called only from onCreate, so the list is filled once.
        final String url = "http://server.example/MobilePostBar/GetPostBarLabel";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                MyTools.showToast(QueActivity.this, "获取标签失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0) {
                    List<ClassListBean> l = new ArrayList<ClassListBean>();
                    if (response.getData().getClassList() != null) {
                        l.addAll(response.getData().getClassList());
                    }
                    for (int i = 0; i < l.size(); i++) {
                        labelList.add(l.get(i));
                    }
                    labels=new String[labelList.size()];
                    for(int a=0;a<labelList.size();a++){
                        labels[a]=labelList.get(a).getName();
                    }
                } else {
                    MyTools.showToast(QueActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * 获取余额
     */
    private void getBalance(){
        //更新余额
        String  url="http://server.example/MobileAccount/GetMemberMsg"+ "?mIds="+ MyApplication.getMyUserInfo().getId();
        // Takes the price of the first member entry as the balance. Errors and nonzero codes are
        // ignored, so totalPrice keeps its previous value.
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                if (response.getCode() == 0){
                    totalPrice=response.getData().getList().get(0).getPrice();
                }
            }
        });
    }
    @OnClick({R.id.iv_back, R.id.tv_que_publish,R.id.rl_que_category,R.id.question_rl,R.id.rl_question_label})
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                //返回
                case R.id.iv_back:
                    outDialog();
                    break;
                case R.id.rl_question_label:
                    //选择标签
                    if (labels==null||labels.length==0){
                        MyTools.showToast(this,"没有标签");
                    }else {
                        // The tapped index indexes labelList directly, which works because labels
                        // was filled from labelList in the same order.
                        new AlertDialog.Builder(this).setItems(labels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                tvQuestionLabelContent.setText(labelList.get(i).getName());
                                classId=labelList.get(i).getId();
                            }
                        }).show();
                    }
                    break;
                case R.id.question_rl:
                    MyTools.showToast(this,"亲，你的等级不够...");
                    break;
                //问题类型
                case R.id.rl_que_category:
                    showSingleChoiceDialog();
                    break;
                //发表
                case R.id.tv_que_publish:

                    // Checks run in the order title, label, body, category. The first empty one
                    // shows its toast and stops the publish.
                    title = etQuestionTitle.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        MyTools.showToast(this, "请填写标题");
                        return;
                    }
                    labelName=tvQuestionLabelContent.getText().toString();
                    if (TextUtils.isEmpty(labelName)){
                        MyTools.showToast(this,"请选择标签");
                        return;
                    }

                    String money="",num="",totalMoney="";
                    String que = etQue.getText().toString();
                    if (TextUtils.isEmpty(que)) {
                        MyTools.showToast(this, "请填写问题");
                        return;
                    }
                    // The category text is empty until a choice is made in the dialog, so a choice
                    // is required even though type starts at 0.
                    String  stringType=tvQueCategoryName.getText().toString();
                    if (TextUtils.isEmpty(stringType)){
                        MyTools.showToast(this, "请选择类型");
                        return;
                    }
                    // Reward path. Both amount and count must be filled, and the total shown was
                    // computed in onTextChanged.
                    if(type==1)
                    {
                        money = etQueMoney.getText().toString().trim();
                        num = etQueNum.getText().toString().trim();
                        if (TextUtils.isEmpty(money)) {
                            MyTools.showToast(this, "请输入打赏元宝");
                            return;
                        }
                        if (TextUtils.isEmpty(num)) {
                            MyTools.showToast(this, "请输入打赏人数");
                            return;
                        }
                        totalMoney = tvQuestionTotalMoney.getText().toString();
                        if (totalMoney.contains(".") && totalMoney.substring(0,totalMoney.indexOf(".")).equals("0")){
                            MyTools.showToast(this, "打赏元宝至少是1元");
                            return;
                        }
                        // Uses the cached balance. Example: balance 5 and total 6 open the charge
                        // dialog instead of continuing.
                        if (totalPrice<Double.parseDouble(totalMoney)){
                            showChargeDialog();
                            return;
                        }
                    }else if (type==0){
                        money="0";
                        num="0";
                        totalMoney="0";
                    }

                    // For a reward, member data is fetched again. A fresh balance below the
                    // per-person amount opens the charge dialog; a pay password of "0" sends the
                    // user to SetPsdActivity to set one first. Otherwise the pay dialog opens with
                    // the current inputs.
                    if (type==1){
                        //如果悬赏 就验证支付密码
                        String  url="http://server.example/MobileAccount/GetMemberMsg"+ "?mIds="+ MyApplication.getMyUserInfo().getId();
                        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(RootBean response) {
                                if (response.getCode() == 0){
                                    double  totalPrice=response.getData().getList().get(0).getPrice();
                                    if (totalPrice<Double.parseDouble(etQueMoney.getText().toString().trim())){
                                        showChargeDialog();
                                        return;
                                    }if ("0".equals(response.getData().getList().get(0).getPayPsd())){
                                        Intent  intent=new Intent(QueActivity.this,SetPsdActivity.class);
                                        intent.putExtra("isFirst",true);
                                        startActivity(intent);
                                        return;
                                    }
                                    showPayDialog(etQueMoney.getText().toString().trim(),etQueNum.getText().toString().trim(),tvQuestionTotalMoney.getText().toString(),etQue.getText().toString());
                                    return;
                                }
                            }
                        });
                    }else {
                        // An ordinary question goes straight to the picture upload, which then
                        // triggers publish.
                        UpFiles(money,num,totalMoney,que);
                    }
                    break;
            }
        }catch (Exception e){

        }
    }

    /**
     * 发表问答
     */
    private void publish(String money,String num,String totalMoney,String que) {
        // Only title and body are URL-encoded as UTF-8; the remaining values are appended to the
        // query as they are. Code 0 closes the screen, and code 2 also offers recharging. The
        // progress dialog started in UpFiles is dismissed on every outcome here.
        String  url="";
        try {
            if (typeList==0){
                String  s= URLEncoder.encode(title,"UTF-8");
                String  s1=URLEncoder.encode(que,"UTF-8");
                url= "http://server.example/MobilePostBar/SendProblem"+"?title="+s+"&Content="+s1+"&mId="+MyApplication.getInstance().getMyUserInfo().getId()+"&type="+type+"&price="+money+"&dsrs="+num+"&total="+totalMoney+"&imgs="+imgs+"&classId="+classId;
            }else {
                String  s= URLEncoder.encode(title,"UTF-8");
                String  s1=URLEncoder.encode(que,"UTF-8");
                url= "http://server.example/MobilePostBar/SendProblem"+"?title="+s+"&Content="+s1+"&mId="+MyApplication.getInstance().getMyUserInfo().getId()+"&type="+type+"&price="+money+"&dsrs="+num+"&total="+totalMoney+"&imgs="+imgs+"&classId="+classId+"&typeList="+typeList;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {
                disProgressDialog();
                MyTools.showToast(QueActivity.this, "服务器连接失败，请重试");
            }

            @Override
            public void onResponse(RootBean response) {
                disProgressDialog();
                if (response.getCode() == 0) {
                    MyTools.showToast(QueActivity.this, "发表成功");
                    finish();
                } else {
                    MyTools.showToast(QueActivity.this, response.getMessage());
                    if (response.getCode() == 2){
                        showChargeDialog();
                    }
                }

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*打赏金额输入监听*/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Total is amount times count, rounded half-up to a whole number. Examples: 2.5 × 3 = 7.5
        // gives "8", and 1.2 × 2 = 2.4 gives "2". Either input empty shows "0". Input that
        // BigDecimal cannot parse throws, is caught, and leaves the previous total.
        try{
            String money = etQueMoney.getText().toString().trim();
            String num = etQueNum.getText().toString().trim();
            if (TextUtils.isEmpty(money)||TextUtils.isEmpty(num)){
                tvQuestionTotalMoney.setText("0");
            }else {
                tvQuestionTotalMoney.setText(new BigDecimal(money).multiply(new BigDecimal(num)).setScale(0,BigDecimal.ROUND_HALF_UP)+"");
            }
        }catch (Exception e){

        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 单选框
     */
    private void showSingleChoiceDialog() {
        // The picked index becomes type, and index 1 shows the llDashang reward inputs. Switching
        // back hides them but keeps their text, which the ordinary path ignores.
        final String[] single_list = {"普通", "悬赏"};
        AlertDialog.Builder builder = new AlertDialog.Builder(QueActivity.this);
        builder.setSingleChoiceItems(single_list, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        type = which;
                        tvQueCategoryName.setText(single_list[which]);
                        if (which == 1) {
                            llDashang.setVisibility(View.VISIBLE);
                        } else {
                            llDashang.setVisibility(View.GONE);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Only the last cell, the placeholder, opens the picture source choice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == (urlList.size() - 1)) {
            showPicDialog();
        }

    }

    /**
     * Long press on a real picture offers deletion; the placeholder cannot be deleted.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != (urlList.size() - 1)) {
            deleteDialog(position);
        }
        return false;
    }

    /**
     * The position is captured at long-press time, and removing it shifts later pictures down by
     * one. The custom layout is set on the window after show(), once the dialog has installed its
     * own content.
     */
    private void deleteDialog(final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(QueActivity.this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.pic_delete_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.findViewById(R.id.tv_pic_delete_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        window.findViewById(R.id.tv_pic_delete_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                urlList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Camera (0) requests the CAMERA permission with request code 1 if it is missing;
     * onRequestPermissionsResult resumes from there. Otherwise both sources first check for a free
     * slot.
     */
    private void showPicDialog() {
        final String[] picSources = new String[]{"拍照", "相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(picSources, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    //拍照
                    if (ContextCompat.checkSelfPermission(QueActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(QueActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        int leftNum = MAXPIC - (urlList.size() - 1);
                        if (leftNum > 0) {
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    // Swaps the placeholder out, appends the new paths and puts it
                                    // back so it stays last.
                                    urlList.remove(urlList.size() - 1);
                                    for (int i = 0; i < resultList.size(); i++) {
                                        urlList.add(resultList.get(i).getPhotoPath());
                                    }
                                    urlList.add(String.valueOf(R.mipmap.upload));
                                    adapter.notifyDataSetChanged();

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {

                                }
                            });
                        } else {
                            Toast.makeText(QueActivity.this, "最多上传" + MAXPIC + "张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (which == 1) {
                    //相册
                    int leftNum = MAXPIC - (urlList.size() - 1);
                    if (leftNum > 0) {
                        // Multi-select is capped at the free slot count, so the total cannot pass
                        // MAXPIC.
                        GalleryFinal.openGalleryMuti(1, leftNum, new GalleryFinal.OnHanlderResultCallback() {
                            @Override
                            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                urlList.remove(urlList.size() - 1);
                                for (int i = 0; i < resultList.size(); i++) {
                                    urlList.add(resultList.get(i).getPhotoPath());
                                }
                                urlList.add(String.valueOf(R.mipmap.upload));
                                adapter.notifyDataSetChanged();

                            }

                            @Override
                            public void onHanlderFailure(int requestCode, String errorMsg) {

                            }
                        });
                    } else {
                        Toast.makeText(QueActivity.this, "最多上传" + MAXPIC + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
                // Dismissed whichever source was chosen, including when the permission request or
                // the limit toast took over.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /*充值*/
    private void showChargeDialog() {
        // Confirming opens AccountChargeActivity; the balance is refreshed by onResume on return.
        final AlertDialog dialog = new AlertDialog.Builder(QueActivity.this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(R.layout.complain_dialog);
        TextView textView = (TextView) window.findViewById(R.id.tv_dialog_title);
        textView.setText("余额不足，请先充值");
        window.findViewById(R.id.tv_complain_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_complain_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(QueActivity.this, AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 支付密码对话框
     */
    String  psd="";
    /**
     * Not cancelable, so only the close icon or a successful check dismisses it. psd receives the
     * entry when the PayPwdEditText reports it finished, and stays "" if the user confirms before
     * that.
     */
    private void showPayDialog(final String money, final String num, final String totalMoney, final String que) {
        final Dialog dialog = new Dialog(QueActivity.this);
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.pay_psd_dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        PayPwdEditText payPwdEditText = (PayPwdEditText) window.findViewById(R.id.pay_edit);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                psd=str;
            }
        });
        final PayPwdEditText finalPayPwdEditText = payPwdEditText;
        ImageView iv_close = (ImageView) window.findViewById(R.id.iv_pay_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_pay_withdraw);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Posts the member id and psd for verification. On success psd is cleared and
                    // the upload starts with the values captured when the dialog opened. On
                    // failure the entry and psd are cleared and the dialog stays open for another
                    // try.
                    final  String  url="https://server.example/MobileAccount/PwdIsOK";
                    Map<String, String> params = new HashMap<>();
                    params.put("mId", MyApplication.getMyUserInfo().getId() + "");
                    params.put("paypwd", psd);
                    OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<RootBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            hintSoftWindow();
                        }

                        @Override
                        public void onResponse(RootBean response) {
                            hintSoftWindow();
                            if (response.getCode()==0){
                                psd="";
                                dialog.dismiss();
                                UpFiles(money,num,totalMoney,que);
                            }else{
                                MyTools.showToast(QueActivity.this,"支付密码不正确");
                                finalPayPwdEditText.clearText();
                                psd="";
                            }
                        }
                    });
                }catch (Exception e){
                    MyTools.showToast(QueActivity.this,"发送失败，请重试");
                }

            }
        });
    }

    /**
     * Request code 1 matches the camera request in showPicDialog. When it is granted, the camera
     * flow runs directly so the user does not pick the source again. Denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        int leftNum = MAXPIC - (urlList.size() - 1);
                        if (leftNum > 0) {
                            GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                                @Override
                                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                                    urlList.remove(urlList.size() - 1);
                                    for (int i = 0; i < resultList.size(); i++) {
                                        urlList.add(resultList.get(i).getPhotoPath());
                                    }
                                    urlList.add(String.valueOf(R.mipmap.upload));
                                    adapter.notifyDataSetChanged();

                                }

                                @Override
                                public void onHanlderFailure(int requestCode, String errorMsg) {

                                }
                            });
                        } else {
                            Toast.makeText(this, "最多上传" + MAXPIC + "张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void UpFiles(final String money,final String num,final String totalMoney,final String que) {
        // Every urlList entry except the final placeholder becomes a file named pic0, pic1 and so
        // on. Example: two pictures give files[0..1] with names pic0 and pic1, and no pictures
        // give empty arrays. On code 0 the returned url is stored in imgs before publish runs. The
        // progress dialog stays up on success, for publish to dismiss.
        showProgressDialog();
        File[] files = new File[urlList.size() - 1];
        String[] picName = new String[urlList.size() - 1];
        for (int i = 0; i < urlList.size() - 1; i++) {
            files[i] = new File(urlList.get(i));
            picName[i] = "pic" + i;
        }
        String url =  "http://server.example/Sites/uploadImages";
        try {
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    disProgressDialog();
                    MyTools.showToast(QueActivity.this, "图片上传失败");
                }

                @Override
                public void onResponse(RootBean response) {
                    if (response.getCode() == 0) {
                        imgs = response.getData().getUrl();
                        publish(money,num,totalMoney,que);
                    } else {
                        disProgressDialog();
                        MyTools.showToast(QueActivity.this, response.getMessage());
                    }
                }
            }, files, picName, new OkHttpClientManager.Param("", ""));
        } catch (IOException e) {
            e.printStackTrace();
            disProgressDialog();

            MyTools.showToast(QueActivity.this, "图片上传失败");
        }
    }

    /**
     * 退出确认对话框
     */
    private void outDialog() {

        // Reached from the back icon and the back key. Only the confirm button finishes the
        // activity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sure_out_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.findViewById(R.id.tv_pic_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        window.findViewById(R.id.tv_pic_out_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                QueActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key press so the screen never closes without the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //退出确认对话框
            outDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏键盘
     */
    private void hintSoftWindow() {
        // Hides the keyboard using the window token of the currently focused view. It runs after
        // either verification outcome in the pay dialog.
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().
                getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*充值*/
    private void toChargeDialog() {
        // Same recharge prompt as showChargeDialog, but built on the exit-dialog layout and not
        // cancelable.
        final AlertDialog dialog = new AlertDialog.Builder(QueActivity.this).create();
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.sure_out_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView=(TextView) window.findViewById(R.id.tv_out_dialog_title);
        textView.setText("余额不足，请先充值");
        window.findViewById(R.id.tv_pic_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_pic_out_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent=new Intent(QueActivity.this,AccountChargeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示编辑的进度条
     */
    private void showProgressDialog() {
        // Creates a new dialog on each call and stores it in progressDialog for disProgressDialog.
        // It is not cancelable by back or outside touch, and its window is drawn at 60% alpha.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("请稍后...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = progressDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.60f;

        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 取消进度条
     */
    private void disProgressDialog() {
        // The null check and reset mean a second call does nothing until showProgressDialog runs
        // again.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
