/*
 * Lets the user write a reply to a comment and post it. onCreate shows the cancel and send title
 * texts in place of the back icon and reads type, rId, bMid and replyName from the intent. The
 * send text rejects empty input, hides the keyboard and sends a GET request with the URL-encoded
 * text. It closes the screen on code 0 and otherwise toasts the server's message. Both the cancel
 * text and the hardware back key open outDialog, so leaving without posting goes through that
 * confirmation.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;

/*
回复评论
 */
public class DetailsCommentActivity extends Activity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.et_details_comment)
    EditText etDetailsComment;

    /**
     * These ids for the reply request come from intent extras, and each defaults to 0 when its
     * extra is absent.
     */
    private int rId, bMid, type;
    protected InputMethodManager inputManager;
    private String replyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_comment);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("评论");
            // The back icon is swapped for cancel and send texts because leaving must go through
            // the confirmation dialog.
            ivBack.setVisibility(View.GONE);
            tvTitleCancel.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            type=getIntent().getIntExtra("type",0);
            rId = getIntent().getIntExtra("rId", 0);
            bMid = getIntent().getIntExtra("bMid", 0);
            replyName = getIntent().getStringExtra("replyName");
            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            Lib_StaticClass.activities.add(DetailsCommentActivity.this);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                try {
                outDialog();
            } catch (Exception e) {
            }
                break;
            case R.id.tv_title_right:
                try {
                String comment = etDetailsComment.getText().toString();
                // A blank reply stops here with a prompt, and no request is sent.
                if (TextUtils.isEmpty(comment)) {
                    MyTools.showToast(DetailsCommentActivity.this, "请填写回复内容");
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of the focused view before the request
                // goes out.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The comment is URL-encoded as UTF-8 so that spaces and non-ASCII text survive in
                // the query. For example, "a b" is sent as a+b.
                String url = "http://service.example/MobilePostBar/AddRComment?type="+type+"&rId=" + rId + "&mId=" + MyApplication.getMyUserInfo().getId() + "&bMid=" + bMid + "&content=" + URLEncoder.encode(comment, "UTF-8");
                OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure shows the exception message as a toast and keeps the
                        // typed text.
                        MyTools.showToast(DetailsCommentActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(RootBean response) {
                        // Code 0 means success, which shows a toast and closes the screen. Any
                        // other code shows the server's message and leaves the text in place for
                        // another try.
                        if (response.getCode() == 0) {
                            MyTools.showToast(DetailsCommentActivity.this, "回复成功");
                            finish();
                        } else {
                            MyTools.showToast(DetailsCommentActivity.this, response.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
            }
                break;
        }
    }

    /*
弹窗
 */
    private void outDialog() {
        // show() runs before setContentView because AlertDialog installs its own content when it
        // is first shown. Calling setContentView afterwards replaces that content with
        // sure_out_dialog.
        final AlertDialog dialog = new AlertDialog.Builder(DetailsCommentActivity.this).create();
        dialog.show();
        // Because the dialog is not cancelable, back presses and outside taps cannot close it, so
        // the user must press one of its two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.sure_out_dialog);
        Window window = dialog.getWindow();
        // The transparent background lets the custom layout draw its own shape. The window is full
        // width and only as tall as its content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.findViewById(R.id.tv_pic_out_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming closes both the dialog and the activity, and the unsent text is discarded.
        window.findViewById(R.id.tv_pic_out_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /*
    返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed on key down and opens the confirmation instead of closing the
        // screen. All other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            outDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {

        // The keyboard is not hidden when the window's soft input mode equals
        // SOFT_INPUT_STATE_HIDDEN. Hiding also needs a focused view to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (getCurrentFocus() != null)

                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }


    }
}
