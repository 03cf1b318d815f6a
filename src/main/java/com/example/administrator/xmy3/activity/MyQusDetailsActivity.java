/*
 * Shows one of the user's questions with its answers, loaded by the id passed in the "pid" extra,
 * and lets the user delete it. onCreate reads pid, starts the load and schedules a scroll to the
 * top. initData's response fills the header views, the rating stars and the answer count, then
 * builds the adapter over list together with the loaded problemXQ. Taps on back finish the screen
 * and taps on the portrait start MeActivity. Taps on delete open a confirmation dialog whose
 * delete button sends the removal request and closes the screen on success.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.MyQueDetailsAdapter;
import com.example.administrator.xmy3.bean.ListBean;
import com.example.administrator.xmy3.bean.ProblemXQ;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.example.administrator.xmy3.view.MyListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyQusDetailsActivity extends Activity {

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
    @InjectView(R.id.iv_my_que_details_portrait)
    ImageView ivMyQueDetailsPortrait;
    @InjectView(R.id.tv_my_que_details_name)
    TextView tvMyQueDetailsName;
    @InjectView(R.id.ll_my_que_details_star)
    LinearLayout llMyQueDetailsStar;
    @InjectView(R.id.ll_my_que_details)
    LinearLayout llMyQueDetails;
    @InjectView(R.id.tv_my_que_details_time)
    TextView tvMyQueDetailsTime;
    @InjectView(R.id.rl_ask)
    RelativeLayout rlAsk;
    @InjectView(R.id.tv_my_que_details_que)
    TextView tvMyQueDetailsQue;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.rl_my_que_details)
    RelativeLayout rlMyQueDetails;
    @InjectView(R.id.tv_my_que_details_number)
    TextView tvMyQueDetailsNumber;
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;
    @InjectView(R.id.ll_ask_ans_details_comment_num)
    LinearLayout llAskAnsDetailsCommentNum;
    @InjectView(R.id.lv_my_que_details)
    MyListView lvMyQueDetails;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.tv_my_que_details_delete)
    TextView tvMyQueDetailsDelete;

    /**
     * Question id from the "pid" extra; it is 0 when the extra is missing, and is then sent as
     * pid=0 for loading and id=0 for deleting.
     */
    private int pid = 0;
    /**
     * Answers shown by the list view; the adapter is created over this same instance.
     */
    private List<ListBean> list = new ArrayList<>();
    private MyQueDetailsAdapter adapter;
    /**
     * The loaded question, also handed to the adapter; it is null until the first successful
     * response.
     */
    ProblemXQ problemXQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_question_details);
        ButterKnife.inject(this);

        try {
            tvTitleName.setText("我的提问");
            pid = getIntent().getIntExtra("pid", 0);
            initData();
            // Posted to run on the UI thread 100 ms later, after onCreate has returned, resetting
            // the scroll position to the top left.
            sv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sv.scrollTo(0, 0);
                }
            }, 100);

            // Adds this screen to the static activities collection in Lib_StaticClass.
            Lib_StaticClass.activities.add(this);

        } catch (Exception e) {

        }
    }

    private void initData() {
        String url = "http://qa-backend.example/MobilePostBar/GetProblemXQ?pid=" + pid;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // A non-zero code, like a network error, leaves the views as laid out.
                if (response.getCode() == 0) {
                    // The star row is emptied before the new star view is added, so the row holds
                    // exactly one child.
                    llMyQueDetailsStar.removeAllViews();
                    // Only the first entry of the returned problem list is used.
                    problemXQ = response.getData().getProblemXQ().get(0);
                    // Appending "" turns each value into a string, so a null value would show as
                    // the text null.
                    tvMyQueDetailsName.setText(problemXQ.getMname() + "");
                    tvMyQueDetailsTime.setText(problemXQ.getTime() + "");

                    MyTools.loadAvatarImg(MyQusDetailsActivity.this, problemXQ.getMimg(), ivMyQueDetailsPortrait);
                    // MyTools.getStart builds the star view from the grade.
                    llMyQueDetailsStar.addView(MyTools.getStart(problemXQ.getMgrade(), MyQusDetailsActivity.this));

                    tvMyQueDetailsQue.setText(problemXQ.getName() + "");

                    int num = response.getData().getCommentList().getNum();
                    // The count comes from the server's num field, not from the size of the answer
                    // list; for example, num 3 shows 共3条回答.
                    tvMyQueDetailsNumber.setText("共" + num + "条回答");

                    List<ListBean> answers = response.getData().getCommentList().getList();
                    // The adapter is built only when answers exist, and only after problemXQ is
                    // set, since it receives both; with a null answer list the list view gets no
                    // adapter.
                    if (answers != null) {
                        list.addAll(answers);
                        adapter = new MyQueDetailsAdapter(MyQusDetailsActivity.this, list, problemXQ);
                        lvMyQueDetails.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void showDeleteDialog() {
        // show() runs before the window is customised, so the window exists and its content can be
        // replaced by the custom layout.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // A transparent background means only the custom layout's own drawing shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Replace the dialog content with the custom delete confirmation layout
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.delete_dialog);
        // The dialog spans the full width, fits its height to the layout and sits centred on the
        // screen.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Both buttons are looked up in the dialog's window, that is in the custom layout, not in
        // the activity.
        View cancel = window
                .findViewById(R.id.tv_my_que_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        View delete = window
                .findViewById(R.id.tv_my_que_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes at once; the request runs asynchronously, and its outcome is
                // shown by closing the screen or by a toast.
                dialog.dismiss();
                // The delete call uses the same pid that loaded the question, sent as the id
                // parameter.
                String url = "http://qa-backend.example/XmyGg/delwd?id=" + pid;
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(RootBean response) {
                        if (response.getCode() == 0) {
                            dialog.dismiss();
                            finish();
                        } else {
                            // On failure the server's message is shown and the screen stays open.
                            MyTools.showToast(MyQusDetailsActivity.this, response.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * One handler serves three views and tells them apart by view id; any exception is caught and
     * ignored, so a failing tap does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_my_que_details_portrait, R.id.tv_my_que_details_delete})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_my_que_details_portrait:
                    // Starts MeActivity without extras.
                    Intent intent = new Intent(this, MeActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_my_que_details_delete:
                    showDeleteDialog();
                    break;
            }
        } catch (Exception e) {

        }
    }
}
