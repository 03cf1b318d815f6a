/*
 * Shows the questions of the user from MyApplication.getMyUserInfo() in a list with a keyword
 * search, and each row opens AskAnsDetailsActivity. listAskALL is the one list shared by the
 * adapter and the item-click handler, and initData refills it in place from the server, filtered
 * by the current where text. A load happens on every resume, on a search tap with non-empty text,
 * and whenever the search box is edited down to empty.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.MyQuestionAdapter;
import com.example.administrator.xmy3.bean.AskBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends Activity implements TextWatcher {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.tv_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.et_my_question_search)
    EditText etMyQuestionSearch;
    @InjectView(R.id.my_question_tv_search)
    TextView myQuestionTvSearch;
    @InjectView(R.id.lv_my_question)
    ListView lvMyQuestion;

    private MyQuestionAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and addAll
     * rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private List<AskBean> listAskALL=new ArrayList<>();
    /**
     * Search text sent as the where parameter; it starts empty and is reread from the edit box on
     * each search tap or edit.
     */
    private String where="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_question);
        // Views must be injected before the try block uses tvTitleName, lvMyQuestion and
        // etMyQuestionSearch.
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("我的提问");

            adapter = new MyQuestionAdapter(this, listAskALL);
            lvMyQuestion.setAdapter(adapter);
            // The activity is its own TextWatcher; of the three callbacks only onTextChanged does
            // any work.
            etMyQuestionSearch.addTextChangedListener(this);

            lvMyQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyQuestionActivity.this, AskAnsDetailsActivity.class);
                    // position indexes listAskALL directly, which matches the rows because the
                    // adapter is built on that same list; the row's id goes to the detail screen
                    // as the "id" extra.
                    intent.putExtra("id",listAskALL.get(position).getId());
                    startActivity(intent);
                }
            });
            // Adds this screen to the static activities collection in Lib_StaticClass.
            Lib_StaticClass.activities.add(this);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Loading in onResume rather than onCreate refreshes the list each time the screen
            // comes back, for example after a detail screen closes.
            initData();
        } catch (Exception e) {
        }
    }

    private void initData() {
        // mId and myId both carry the current user's id, and page=1 with rows=10000 asks for the
        // results in one page. Uri.encode percent-escapes the search text, so a space becomes %20.
        String url = "http://qa-backend.example/MobileAccount/GetTaSpace?mId=" + MyApplication.getMyUserInfo().getId() + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=1&rows=10000&where="+Uri.encode(where);
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // A non-zero code, like a network error, leaves the list as it was.
                if (response.getCode() == 0) {
                    // Clearing first makes each load replace rather than append; a null problem
                    // list leaves the list empty.
                    listAskALL.clear();
                    List<AskBean> askBeen = response.getData().getProblemList();
                    if (askBeen != null) {
                        listAskALL.addAll(askBeen);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_back,  R.id.my_question_tv_search})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                // Empty or whitespace-only text shows a toast and skips the load, though where is
                // still set to the empty string.
                case R.id.my_question_tv_search:
                    where=etMyQuestionSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(where)){
                        MyTools.showToast(this,"搜索内容不能为空");
                    }else {
                        initData();
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, but loads only when the trimmed text is empty. Typing otherwise
        // just updates where, which the search tap then uses.
        try {
            where=etMyQuestionSearch.getText().toString().trim();
            // Reload the full list once the search box is cleared
            if(TextUtils.isEmpty(where)){
                initData();
            }
        }catch (Exception e){

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
