/*
 * Shows a pull-to-refresh list of liked articles with a back button. The adapter is built from the
 * context alone, and the activity makes no request and passes no data to it. The refresh gestures
 * only run the indicator and then close it.
 */
package com.example.administrator.xmy3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.adapter.FavoriteArticleAdapter;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 喜欢的文章列表
 */
public class FavoriteArticleActivity extends Activity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_msg)
    ImageView ivMsg;
    @InjectView(R.id.iv_more)
    ImageView ivMore;
    @InjectView(R.id.plv_favorite_article)
    PullToRefreshListView plvFavoriteArticle;
    private FavoriteArticleAdapter articleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_article);
        ButterKnife.inject(this);
        try {
            tvTitleName.setText("喜欢的文章");
            articleAdapter = new FavoriteArticleAdapter(this);
            plvFavoriteArticle.setAdapter(articleAdapter);
            // Mode BOTH allows pulling down at the top and up at the bottom. Both handlers below
            // must call onRefreshComplete, or the indicator stays on screen.
            plvFavoriteArticle.setMode(PullToRefreshBase.Mode.BOTH);
            plvFavoriteArticle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // No data is loaded. The refresh indicator is closed after 1000 ms, posted
                    // through the list's own queue so it runs on the UI thread.
                    plvFavoriteArticle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            plvFavoriteArticle.onRefreshComplete();
                        }
                    }, 1000);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-up works the same as pull-down. It closes the indicator after one
                    // second and leaves the list unchanged.
                    plvFavoriteArticle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            plvFavoriteArticle.onRefreshComplete();
                        }
                    }, 1000);
                }
            });
            // Adds this screen to the shared static activities collection in Lib_StaticClass.
            Lib_StaticClass.activities.add(this);
        } catch (Exception e) {
        }
    }

    /**
     * Bound by the injector to the back button only; it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
