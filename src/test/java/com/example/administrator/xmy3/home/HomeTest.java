package com.example.administrator.xmy3.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AccountChargeActivity;
import com.example.administrator.xmy3.activity.ClassChildActivity;
import com.example.administrator.xmy3.activity.ClassDetailActivity;
import com.example.administrator.xmy3.activity.ClassifyDetailWebActivity;
import com.example.administrator.xmy3.activity.FavoriteArticleActivity;
import com.example.administrator.xmy3.activity.HomeClassifyDetailActivity;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.NewsSearchActivity;
import com.example.administrator.xmy3.activity.SetPsdActivity;
import com.example.administrator.xmy3.activity.ShowWebActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.wxapi.WXEntryActivity;
import com.example.administrator.xmy3.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.sdk.modelpay.PayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the news: categories, class lists, reading, paying, tipping, sharing, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root (itself included) that matches, or null. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first and parent before children, so the first match is the topmost, leftmost one
        // in layout order.
        if (match.test(root)) {
            return root;
        }
        // A plain View has no children, so the search stops at it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static EditText field(View root) {
        return (EditText) find(root, v -> v instanceof EditText);
    }

    private static ListView rows(ClassChildActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.classChild_lv)).getRefreshableView();
    }

    /** The news list of the home tab's first class, once its one news row shows. */
    private static ClassChildActivity firstClass(MainActivity main) throws Exception {
        tap(((RecyclerView) main.findViewById(R.id.homeClassifyFgtRv)).getChildAt(0));
        ClassChildActivity list = next(main, ClassChildActivity.class);
        waitForRows(rows(list), 1);
        return list;
    }

    /** Waits until the list holds n news rows, besides the refresh header and footer. */
    private static void waitForRows(ListView list, int n) throws Exception {
        // The adapter stays null until the list is first filled, so check it before counting.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == n);
    }


    /** The home tab of a freshly started app, once its lists have come from the server. */
    private static MainActivity home(ActivityController<MainActivity> controller) throws Exception {
        // setup() runs create, start, resume and visible; the lists below fill only later, when
        // the server's answers arrive.
        MainActivity main = controller.setup().get();
        RecyclerView recommend = (RecyclerView) main.findViewById(R.id.homeRecommendRv);
        RecyclerView classes = (RecyclerView) main.findViewById(R.id.homeClassify2Rv);
        ViewPager pages = (ViewPager) main.findViewById(R.id.homeClassifyPager);
        // These counts are what the test server returns: two recommended articles, two categories
        // and one page of classes.
        waitFor(() -> recommend.getChildCount() == 2 && classes.getChildCount() == 2 && pages.getChildCount() == 1);
        return main;
    }

    private static MainActivity home() throws Exception {
        return home(Robolectric.buildActivity(MainActivity.class));
    }

    /** Logs a new user in through the home tab's avatar; with pay password 123456 and a charged wallet when yuan > 0. */
    private static int newUser(MainActivity main, String openid, int yuan) throws Exception {
        click(main, R.id.classRoom_iv_right);
        login(main, openid, openid);
        int id = MyApplication.getMyUserInfo().getId();
        // With yuan 0 the user has neither a pay password nor a balance, which some tests rely on.
        if (yuan > 0) {
            backend().setPayPassword(id, "123456");
            main.startActivity(new Intent(main, AccountChargeActivity.class));
            AccountChargeActivity charge = next(main, AccountChargeActivity.class);
            type(charge, R.id.et_charge_money, String.valueOf(yuan));
            PayStandIn.setPaid(true);
            try {
                // Reset in finally so a later WeChat payment is cancelled even when the charge
                // times out.
                click(charge, R.id.tv_charge);
                // Waits for the server's balance rather than the screen, since the charge is
                // confirmed asynchronously.
                waitFor(() -> backend().balance(id) == yuan);
            } finally {
                PayStandIn.setPaid(false);
            }
        }
        return id;
    }

    /** Taps the paid article of the home tab and picks one choice of the popup that offers it. */
    private static void choose(MainActivity main, String choice) {
        tap(((RecyclerView) main.findViewById(R.id.homeRecommendRv)).getChildAt(0));
        // The choices appear in a popup window, not a dialog, so they are looked up through the
        // application's latest popup.
        tap(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), choice));
    }

    /** Buys the paid article of the home tab up to the pay-password dialog, which it returns (or the dialog shown instead). */
    private static Dialog buy(MainActivity main) throws Exception {
        choose(main, "购买本文");
        Dialog offer = ShadowDialog.getLatestDialog();
        // The paid article costs 5 yuan. Tests that charge 20 therefore expect 15 left after
        // buying it.
        assertEquals("5.0", text(offer.getWindow().getDecorView(), R.id.videoDialog_tv_amount));
        click(offer.getWindow().getDecorView(), R.id.videoDialog_btn);
        // The next dialog depends on a server check of the pay password and the balance, so give
        // that answer time to arrive.
        idle(500);
        // This is the pay-password dialog, or the charge prompt when the balance is short. With no
        // pay password, a set-password screen starts instead.
        return ShadowDialog.getLatestDialog();
    }

    /** Types the password into a pay-password dialog and confirms it. */
    private static void pay(Dialog dialog, String password) throws Exception {
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pay_edit)).getChildAt(1)).setText(password);
        click(dialog.getWindow().getDecorView(), R.id.tv_pay_withdraw);
        // The payment is settled by the server, so let its answer and toast arrive before
        // asserting.
        idle(500);
    }

    /** Drags the list down at its top (or up at its bottom) to refresh it; returns the indicator it shows meanwhile. */
    private static View pull(PullToRefreshListView pull, boolean down) throws Exception {
        ListView list = pull.getRefreshableView();
        // A pull only starts at the list's edge: the top for a pull down, the bottom for a pull
        // up.
        scrollToEnd(list, !down);
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        float from = pull.getHeight() / 2f;
        // 300 pixels is enough to pass the refresh threshold in either direction.
        float to = from + (down ? 300 : -300);
        // All three events share the down time t. The moves 10 and 20 ms later form one short
        // drag.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, to, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, to, 0));
        // The indicator is the first child of the header row (pull down) or the footer row (pull
        // up).
        View progress = ((ViewGroup) list.getChildAt(down ? 0 : list.getChildCount() - 1)).getChildAt(0);
        // It must show right after the release, before the reload finishes and hides it again.
        assertEquals(View.VISIBLE, progress.getVisibility());
        return progress;
    }

    @Test
    public void homeTabShowsTheServersContentAndItsHeaderOpensScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = home(controller);
        RecyclerView recommend = (RecyclerView) main.findViewById(R.id.homeRecommendRv);
        assertEquals("付费解读：季度市场观察", text(recommend.getChildAt(0), R.id.item_home_recommend_tv));
        assertEquals("企业宣传", text(((RecyclerView) main.findViewById(R.id.homeClassify2Rv)).getChildAt(0), R.id.item_home_classify_tv));
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.homeClassifyFgtRv);
        assertEquals(4, grid.getChildCount());
        assertEquals("时政", text(grid.getChildAt(0), R.id.item_home_classify2_tv));
        // A non-empty weather keeps the next equality from passing on two empty texts.
        assertFalse(MyApplication.getWeather().isEmpty());
        assertEquals(MyApplication.getWeather(), text(main, R.id.classRoom_iv_left));

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        tap(banner.getChildAt(0));
        assertEquals("城市公交新线路今日开通", next(main, ShowWebActivity.class).getIntent().getStringExtra("title"));

        click(main, R.id.classRoom_iv_left);
        next(main, NearByMapActivity.class);
        ImageView avatar = (ImageView) main.findViewById(R.id.classRoom_iv_right);
        // Compared by identity, so any newly loaded avatar counts as a change.
        Object before = avatar.getDrawable();
        click(main, R.id.classRoom_iv_right);
        assertEquals("请登录", toast());
        login(main, "o_home_header", "首页用户");
        // The header reloads the user's avatar only when the screen resumes.
        controller.pause().resume();
        waitFor(() -> avatar.getDrawable() != before);
    }

    @Test
    public void leavingBeforeTheBannerAnswers() throws Exception {
        // the server holds its answers until the app is closed; the late banner finds no view
        synchronized (backend()) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Lets the held answers arrive after the screen is destroyed. The test passes when they do
        // not throw.
        idle(1000);
    }

    @Test
    public void aCategoryOpensItsSecondLevelWhoseItemsOpenAPageOrADetail() throws Exception {
        MainActivity main = home();
        tap(((RecyclerView) main.findViewById(R.id.homeClassify2Rv)).getChildAt(0));
        HomeClassifyDetailActivity detail = next(main, HomeClassifyDetailActivity.class);
        RecyclerView items = (RecyclerView) detail.findViewById(R.id.homeClassify2DetailRv);
        waitFor(() -> items.getChildCount() == 2);
        assertEquals("公司介绍", text(items.getChildAt(0), R.id.item_classify_detail_tv));

        tap(items.getChildAt(0));
        ClassifyDetailWebActivity page = next(detail, ClassifyDetailWebActivity.class);
        WebView web = (WebView) page.findViewById(R.id.classifyDetailWeb);
        assertEquals("http://server.example/Web/GywmIndex", shadowOf(web).getLastLoadedUrl());

        tap(items.getChildAt(1));
        ClassDetailActivity classDetail = next(detail, ClassDetailActivity.class);
        WebView html = (WebView) classDetail.findViewById(R.id.homeClassDetailWeb);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("与本地商户的合作"));
    }

    @Test
    public void aClassListsItsNewsPagesByPullAndOpensAnArticleThatCountsTheVisit() throws Exception {
        MainActivity main = home();
        newUser(main, "o_home_reader", 0);
        tap(((RecyclerView) main.findViewById(R.id.homeClassifyFgtRv)).getChildAt(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the started intent, rather than taken through next(), so the test keeps the
        // controller it needs to pause and resume the list.
        ActivityController<ClassChildActivity> controller = Robolectric.buildActivity(ClassChildActivity.class, intent).setup();
        ClassChildActivity list = controller.get();
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.classChild_lv);
        ListView rows = pull.getRefreshableView();
        waitForRows(rows, 1);
        assertEquals("城市公交新线路今日开通", text(row(rows, 1), R.id.tv_classchild_item_title));
        // Keeps only the digits of the visit label, e.g. "浏览7次" gives 7.
        int seen = Integer.parseInt(text(row(rows, 1), R.id.tv_news_browse_num).replaceAll("\\D", ""));

        tapRow(rows, 1);
        ShowWebActivity article = next(list, ShowWebActivity.class);
        assertEquals("时政详情", article.getIntent().getStringExtra("title"));
        assertEquals("http://app.example/Web/NewsXQIndex?NewsId=1", shadowOf((WebView) article.findViewById(R.id.showWeb_wv)).getLastLoadedUrl());
        idle(500);
        // Resuming reloads the list, which shows the visit just counted.
        controller.pause().resume();
        waitFor(() -> text(row(rows, 1), R.id.tv_news_browse_num).equals("浏览" + (seen + 1) + "次"));

        View more = pull(pull, false);
        waitFor(() -> more.getVisibility() == View.GONE);
        // 3 is header, one news row and footer, so the pull-up added no rows.
        assertEquals(3, rows.getAdapter().getCount());
        // back from an article after a pull-up for more, the list shows its first page again, with the new visit
        tapRow(rows, 1);
        next(list, ShowWebActivity.class);
        idle(500);
        controller.pause().resume();
        waitFor(() -> text(row(rows, 1), R.id.tv_news_browse_num).equals("浏览" + (seen + 2) + "次"));
        // The reload after resume gives the first page again, still one row.
        assertEquals(3, rows.getAdapter().getCount());
    }

    @Test
    public void aClassListShowsTheServersRefusal() throws Exception {
        MainActivity main = home();
        newUser(main, "o_home_refused", 0);
        backend().failNext("XmyGg/GetNews", "栏目暂停更新");
        tap(((RecyclerView) main.findViewById(R.id.homeClassifyFgtRv)).getChildAt(0));
        next(main, ClassChildActivity.class);
        waitFor(() -> "栏目暂停更新".equals(toast()));
    }

    @Test
    public void aNonMemberBuysAPaidArticleWithThePayPasswordAndReadsIt() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_buyer", 20);
        pay(buy(main), "123456");
        // 20 charged minus the 5-yuan article leaves 15.
        assertEquals("付费成功", toast());
        assertEquals(2, next(main, ShowWebActivity.class).getIntent().getIntExtra("newsId", 0));
        assertEquals(15, backend().balance(id), 0.001);
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_wrong_psd", 20);
        pay(buy(main), "654321");
        assertEquals("支付密码不正确", toast());
        // The refused payment leaves the 20 charged untouched.
        assertEquals(20, backend().balance(id), 0.001);
    }

    @Test
    public void withoutPayPasswordOrBalanceTheBuyerIsSentToSetItAndToCharge() throws Exception {
        MainActivity main = home();
        newUser(main, "o_home_poor", 0);
        // The first attempt finds no pay password, so it opens the set-password screen.
        buy(main);
        SetPsdActivity set = next(main, SetPsdActivity.class);
        ((EditText) set.findViewById(R.id.et_set_psd)).setText("112233");
        ((EditText) set.findViewById(R.id.et_set_psd_again)).setText("112233");
        click(set, R.id.tv_set_psd_commit);
        waitFor(set::isFinishing);
        // The second attempt has a password but a zero balance, so it gets the charge prompt
        // instead.
        Dialog charge = buy(main);
        assertEquals("余额不足，请先充值", text(charge.getWindow().getDecorView(), R.id.tv_dialog_title));
        click(charge.getWindow().getDecorView(), R.id.tv_complain_ok);
        next(main, AccountChargeActivity.class);
    }

    @Test
    public void aNonMemberIsOfferedTheAgencyWhoseWeChatPaymentIsNotMade() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_agency", 0);
        choose(main, "输入推荐码成为代理，免费阅读");
        View codeDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Confirming with an empty code is refused on the spot, before any server call.
        tap(withText(codeDialog, "确定"));
        assertEquals("请填写上级推荐码", toast());
        field(codeDialog).setText("NOPE");
        tap(withText(codeDialog, "确定"));
        waitFor(() -> "推荐码不存在".equals(toast()));
        field(codeDialog).setText("A00001");
        tap(withText(codeDialog, "确定"));
        idle(1000);
        next(main, WXPayEntryActivity.class);
        assertEquals("取消支付", toast());
        // Because the payment was cancelled, the server must still list the user as a non-member.
        assertTrue(serverGet("MobileAccount/GetIsMember?mId=" + id).contains("\"IsMember\":0"));
    }

    @Test
    public void aReaderTipsAnArticleWithThePayPassword() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_tipper", 20);
        View row = ((RecyclerView) main.findViewById(R.id.homeRecommendRv)).getChildAt(1);
        String before = text(row, R.id.item_home_recommend_money_tv);
        click(row, R.id.item_home_recommend_money_tv);
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) tip.findViewById(R.id.post_dialog_money)).setText("3");
        click(tip, R.id.post_dialog_btn);
        idle(500);
        pay(ShadowDialog.getLatestDialog(), "123456");
        assertEquals("打赏成功", toast());
        // 20 charged minus the 3-yuan tip leaves 17.
        assertEquals(17, backend().balance(id), 0.001);
        // Read the row again because the list may rebind or replace the row view after the tip.
        View shown = ((RecyclerView) main.findViewById(R.id.homeRecommendRv)).getChildAt(1);
        assertEquals(String.valueOf(Integer.parseInt(before) + 3), text(shown, R.id.item_home_recommend_money_tv));
    }

    @Test
    public void aNewsRowAndItsPageAreTippedWithThePayPassword() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_news_tipper", 20);
        ClassChildActivity list = firstClass(main);
        ListView rows = rows(list);
        click(row(rows, 1), R.id.ll_class_child_item_praise);
        // 20 charged minus 2 leaves 18. The page tip of 3 below then leaves 15.
        tip(ShadowDialog.getLatestDialog(), "2");
        assertEquals("打赏成功", toast());
        assertEquals(18, backend().balance(id), 0.001);

        tapRow(rows, 1);
        ShowWebActivity article = next(list, ShowWebActivity.class);
        click(article, R.id.tv_news_details_praise);
        tip(ShadowDialog.getLatestDialog(), "3");
        assertEquals("打赏成功", toast());
        assertEquals(15, backend().balance(id), 0.001);
    }

    /** Types the amount into a tip dialog, confirms it and pays it with the password 123456. */
    private static void tip(Dialog dialog, String amount) throws Exception {
        ((EditText) dialog.findViewById(R.id.post_dialog_money)).setText(amount);
        click(dialog.getWindow().getDecorView(), R.id.post_dialog_btn);
        // The pay-password dialog opens after the server accepts the amount, so wait for it.
        idle(500);
        pay(ShadowDialog.getLatestDialog(), "123456");
    }

    @Test
    public void aPaidArticleFoundByTheNewsSearchIsBoughtWithThePayPassword() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_search_buyer", 20);
        click(main, R.id.iv_news_search);
        ClassChildActivity search = next(main, ClassChildActivity.class);
        ListView rows = rows(search);
        waitForRows(rows, 3);
        int paid = 1;
        // The search's row order is not fixed, so look for the paid article by its title.
        while (!text(row(rows, paid), R.id.tv_classchild_item_title).equals("付费解读：季度市场观察")) {
            paid++;
        }
        tapRow(rows, paid);
        tap(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "购买本文"));
        // Unlike buy(), there is no wait here. The pay-password dialog is expected to be the
        // latest one at once.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.videoDialog_btn);
        pay(ShadowDialog.getLatestDialog(), "123456");
        assertEquals(15, backend().balance(id), 0.001);
        assertEquals(2, next(search, ShowWebActivity.class).getIntent().getIntExtra("newsId", 0));
    }

    @Test
    public void anArticleIsSharedToWeChat() throws Exception {
        MainActivity main = home();
        int id = newUser(main, "o_home_sharer", 0);
        ClassChildActivity list = firstClass(main);
        ListView rows = rows(list);
        click(row(rows, 1), R.id.tv_classchild_item_share);
        // The share opens WeChat only after an asynchronous step, so wait until an activity has
        // been started.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        next(list, WXEntryActivity.class);
        waitFor(() -> {
            try {
                // The lambda cannot throw checked exceptions, so a failed request is rethrown
                // unchecked and ends the wait with an error.
                return serverGet("XmyGg/GetNews?mid=" + id + "&type=1").contains("\"IsXs\":1");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void newsSearchOfTheHomeTabFindsByTextAndShowsAllForAnEmptyText() throws Exception {
        MainActivity main = home();
        newUser(main, "o_home_searcher", 0);
        click(main, R.id.iv_news_search);
        ClassChildActivity search = next(main, ClassChildActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search).getVisibility());
        PullToRefreshListView pull = (PullToRefreshListView) search.findViewById(R.id.classChild_lv);
        ListView rows = pull.getRefreshableView();
        waitForRows(rows, 3);
        // after a pull-up for more, a new search starts again at its first page
        View more = pull(pull, false);
        waitFor(() -> more.getVisibility() == View.GONE);
        ((EditText) search.findViewById(R.id.et_ask_search)).setText("手机");
        click(search, R.id.news_tv_search);
        waitForRows(rows, 1);
        assertEquals("新款手机发布会回顾", text(row(rows, 1), R.id.tv_classchild_item_title));
        ((EditText) search.findViewById(R.id.et_ask_search)).setText("");
        // Clearing the text reloads the full list without pressing search.
        waitForRows(rows, 3);
    }

    @Test
    public void newsSearchScreenAsksForATextThenFinds() throws Exception {
        MainActivity main = home();
        newUser(main, "o_home_search_screen", 0);
        main.startActivity(new Intent(main, NewsSearchActivity.class));
        NewsSearchActivity search = next(main, NewsSearchActivity.class);
        click(search, R.id.news_tv_search);
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.et_ask_search)).setText("公交");
        click(search, R.id.news_tv_search);
        ListView rows = (ListView) search.findViewById(R.id.lv_news_search);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("城市公交新线路今日开通", text(rows.getChildAt(0), R.id.tv_classchild_item_title));
    }

    @Test
    public void favouriteArticlesOpenAndRefresh() throws Exception {
        MainActivity main = home();
        main.startActivity(new Intent(main, FavoriteArticleActivity.class));
        FavoriteArticleActivity favourites = next(main, FavoriteArticleActivity.class);
        assertEquals("喜欢的文章", text(favourites, R.id.tv_title_name));
        PullToRefreshListView list = (PullToRefreshListView) favourites.findViewById(R.id.plv_favorite_article);
        View progress = pull(list, true);
        // Runs the main looper for a second so the refresh can finish and hide its indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, progress.getVisibility());
    }
}
