/*
 * Lists the signed-in user's posts, fetched through GetTaSpace with a search term held in where,
 * and opens a tapped post in DetailsActivity. The list reloads on every onResume, when the search
 * button is pressed with a non-empty term, and when the search box is emptied. Each successful
 * reply refills the shared postListAll that backs the adapter. where starts empty, so the first
 * load sends an empty filter, and the text watcher resets it to empty whenever the box is cleared.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.MyPostAdapter;
import com.example.administrator.xmy3.bean.PostBarList;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.MyTools;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyPostActivity extends Activity implements TextWatcher{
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
    @InjectView(R.id.et_my_post_bar_search)
    EditText etMyPostBarSearch;
    @InjectView(R.id.my_post_bar_tv_search)
    TextView myPostBarTvSearch;
    @InjectView(R.id.ll_my_post)
    ListView llMyPost;
    /**
     * Search term sent as the where parameter. It is kept between calls, so onResume repeats the
     * last search.
     */
    private String where="";



    private MyPostAdapter adapter;
    /**
     * The same list object is given to the adapter in onCreate and is refilled in place, never
     * reassigned.
     */
    private List<PostBarList> postListAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_post);
        ButterKnife.inject(this);
        // Any exception while building the screen is swallowed, so a failure partway through
        // leaves the rest of the setup undone.
        try {
            tvTitleName.setText("我的发帖");
            adapter = new MyPostAdapter(this, postListAll);
            llMyPost.setAdapter(adapter);
            etMyPostBarSearch.addTextChangedListener(this);

            llMyPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes straight into postListAll, which matches the adapter's
                    // rows as long as both use the same list.
                    int postId = postListAll.get(position).getId();
                    Intent intent = new Intent(MyPostActivity.this, DetailsActivity.class);
                    intent.putExtra("id",postId);
                    // Type 3 is passed along with the post id for DetailsActivity to read.
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            });

            Lib_StaticClass.activities.add(this);

        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from DetailsActivity reloads the
        // list with the current where.
        try {
            initData();
        } catch (Exception e) {
        }
    }

    private void initData() {
        //获取我的帖子数据
        // Uses the user's id for both mId and myId, asks for page 1 with 10000 rows, and
        // URI-encodes the search term.
        String requestUrl = "http://backend.example/MobileAccount/GetTaSpace?mId=" + MyApplication.getMyUserInfo().getId() + "&myId=" + MyApplication.getMyUserInfo().getId() + "&page=1&rows=10000&where="+Uri.encode(where);
        OkHttpClientManager.getAsyn(requestUrl, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                // A non-zero code or a null list keeps the current rows. Otherwise the old rows
                // are cleared and the new ones added before the adapter is told to redraw.
                if (response.getCode() == 0) {
                    List<PostBarList> postList = response.getData().getPostBarList();
                    Log.e("afasasfadas", "onResponse: " + postList);
                    if (postList != null) {
                        postListAll.clear();
                        postListAll.addAll(postList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @OnClick({R.id.iv_back,R.id.my_post_bar_tv_search})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.my_post_bar_tv_search:
                    //拿到要搜索的内容
                    where = etMyPostBarSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(where)){
                        MyTools.showToast(MyPostActivity.this,"请输入要搜索的内容");
                    }else{
                        //关闭软件盘
                        InputMethodManager inputMethodManager = (InputMethodManager) MyPostActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        // getCurrentFocus supplies the window token. Any exception from this block
                        // is caught below, and the search is then skipped.
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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

        where = etMyPostBarSearch.getText().toString().trim();
        // Only an empty trimmed term triggers a reload. Typing never queries, but clearing the
        // box, or leaving only spaces, fetches the unfiltered list: deleting "abc" down to ""
        // reloads, while typing "a" only updates where.
        if(TextUtils.isEmpty(where)){
            initData();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
