/*
 * Shows a member's comments and questions in two lists on one screen, switched by two tab headers.
 * onCreate binds the views, picks the member id and attaches adapters backed by the activity's own
 * lists. It then starts one asynchronous request, whose response appends the comment and question
 * entries and tells each adapter to redraw. Clicking a tab shows one list, hides the other and
 * swaps the highlight colour and underline. Tapping a question opens its detail screen.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.HisCommentAdapter;
import com.example.administrator.xmy3.adapter.MyCommentAskAdapter;
import com.example.administrator.xmy3.bean.ComList;
import com.example.administrator.xmy3.bean.ProListBean;
import com.example.administrator.xmy3.bean.RootBean;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends Activity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_changgui)
    TextView tvChanggui;
    @InjectView(R.id.ll_post_bar_title_changgui)
    LinearLayout llPostBarTitleChanggui;
    @InjectView(R.id.tv_changgui_line)
    TextView tvChangguiLine;
    @InjectView(R.id.tv_dashang)
    TextView tvDashang;
    @InjectView(R.id.ll_post_bar_title_dashang)
    LinearLayout llPostBarTitleDashang;
    @InjectView(R.id.tv_dashang_line)
    TextView tvDashangLine;
    @InjectView(R.id.lv_my_comment)
    ListView lvMyComment;
    @InjectView(R.id.lv_my_question)
    ListView lvMyQuestion;
    private HisCommentAdapter adapter;
    /**
     * Backing list of the comment adapter. getData only appends to it and never clears it.
     */
    private List<ComList> list = new ArrayList<>();
    /**
     * Backing list of the question adapter. The item click indexes into it by position, so it must
     * stay in the order the adapter shows.
     */
    private List<ProListBean> listBeen = new ArrayList<>();
    /**
     * The member whose comments are shown; the signed-in user when the intent carries no "mId".
     */
    private int mId = 0;
    private MyCommentAskAdapter myCommentAskAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment);
        // The layout must be set before inject, because the injector looks each view up in it.
        ButterKnife.inject(this);
        try {
            // The default applies only when the intent has no "mId" extra. For example, an intent
            // carrying mId 42 shows member 42, and one without it shows the signed-in user's id.
            // Any exception in this block skips the rest of the setup, including the registration
            // below.
            mId = getIntent().getIntExtra("mId", MyApplication.getMyUserInfo().getId());
            adapter = new HisCommentAdapter(this, list);
            lvMyComment.setAdapter(adapter);
            myCommentAskAdapter = new MyCommentAskAdapter(this, listBeen);
            lvMyQuestion.setAdapter(myCommentAskAdapter);
            // The adapters are attached before the request starts, so the callback's
            // notifyDataSetChanged calls find them in place.
            getData();
            lvMyQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first entry of the question's problem list is used. Its id is sent
                    // as "id", with type 4 passed alongside to the detail screen.
                    int problemId = listBeen.get(position).getProblem().get(0).getId();
                    Intent intent = new Intent(MyCommentActivity.this, AskAnsDetailsActivity.class);
                    intent.putExtra("id", problemId);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            });
            // Added to the shared static activity list only after the rest of setup has run
            // without throwing.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {

        }
    }

    /**
     * Bound to the back image; closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    private void getData() {
        // Page 1 with rows=10000 asks for everything in one page, so there is no paging. The
        // member id is the field chosen in onCreate.
        String url = "http://api.example/MobileAccount/GetTaComList?mId=" + mId + "&page=1&rows=10000";
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<RootBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RootBean response) {
                List<ComList> comList = response.getData().getComList();
                List<ProListBean> proList = response.getData().getProList();
                // Each part is null-checked on its own, so a response with comments but no
                // questions still fills the comment list.
                if (comList != null) {
                    list.addAll(comList);
                    adapter.notifyDataSetChanged();
                }
                if (proList != null) {
                    listBeen.addAll(proList);
                    myCommentAskAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Both tab headers share this handler and the view id picks the branch. Each branch sets all
     * six views, so the result never depends on which tab was shown before.
     */
    @OnClick({R.id.ll_post_bar_title_changgui, R.id.ll_post_bar_title_dashang})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_post_bar_title_changgui:
                    lvMyComment.setVisibility(View.VISIBLE);
                    lvMyQuestion.setVisibility(View.GONE);
                    // The active tab gets blue text and a visible underline, and the other gets
                    // color_333. The other underline is made INVISIBLE rather than GONE, so it
                    // keeps its space and the header does not shift. The lists use GONE and drop
                    // out of the layout.
                    tvChanggui.setTextColor(getResources().getColor(R.color.color_blue));
                    tvChangguiLine.setVisibility(View.VISIBLE);
                    tvDashang.setTextColor(getResources().getColor(R.color.color_333));
                    tvDashangLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.ll_post_bar_title_dashang:
                    lvMyComment.setVisibility(View.GONE);
                    lvMyQuestion.setVisibility(View.VISIBLE);
                    tvChanggui.setTextColor(getResources().getColor(R.color.color_333));
                    tvChangguiLine.setVisibility(View.INVISIBLE);
                    tvDashang.setTextColor(getResources().getColor(R.color.color_blue));
                    tvDashangLine.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {

        }
    }
}
