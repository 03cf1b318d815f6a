package com.example.administrator.xmy3.video;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.NearByMapActivity;
import com.example.administrator.xmy3.activity.NearbyShopActivity;
import com.example.administrator.xmy3.activity.VideoActivity;
import com.example.administrator.xmy3.activity.VideoDetailsActivity;
import com.example.administrator.xmy3.activity.VideoWebActivity;
import com.example.administrator.xmy3.bean.ShopListBean;
import com.example.administrator.xmy3.bean.Videolist;
import com.example.administrator.xmy3.utils.Lib_StaticClass;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class room tab, video list, video details and page; location header, nearby map and shops. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {
    // rows of the video list, newest first: the paid video 2, video 1, the web video 3
    private static final int PAID = 0, FREE = 1, WEB = 2;

    /**
     * System properties outlive the test, so any location or error set here would reach later
     * tests in the same JVM; clearing all three after every test leaves them unset.
     */
    @After
    public void clearLocation() {
        System.clearProperty(AMapLocationClient.PROP_LATITUDE);
        System.clearProperty(AMapLocationClient.PROP_LONGITUDE);
        System.clearProperty(AMapLocationClient.PROP_ERROR);
    }

    @Test
    public void classRoomTabShowsBannerAndClassesAndAClassOpensItsVideos() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_video);
        ViewPager banner = find(main.getCurrentFragment().getView().findViewById(R.id.convenientBanner), ViewPager.class);
        // Waits for the adapter and both banner pages before tapping, since child 1 does not exist
        // until then.
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() == 2);
        tap(banner.getChildAt(1)); // the video after the news banner
        assertEquals("2024-04-20 10:00", text(next(main, VideoDetailsActivity.class), R.id.videoDetails_tv_date));
        VideoActivity videos = openVideos(main, "o_video_class", "课堂");
        assertEquals("十分钟学会手机摄影", video(videos, FREE).getName());
    }

    @Test
    public void leavingTheClassRoomBeforeItsBannerAnswers() throws Exception {
        // the late banner finds no view
        leaveBeforeTheServerAnswers(R.id.main_tab_video);
    }

    @Test
    public void videoListLikesSharesAndTips() throws Exception {
        VideoActivity videos = openVideos(main(), "o_standin_1", "阿明");
        double balance = backend().balance(1);
        int likes = video(videos, FREE).getZCount();
        // The same control toggles: the first tap likes and raises the count by one, the second
        // takes the like back.
        click(row(videos, FREE), R.id.video_item_tv_count);
        waitFor(() -> "已点赞".equals(toast()));
        assertEquals(likes + 1, video(videos, FREE).getZCount());
        click(row(videos, FREE), R.id.video_item_tv_count);
        waitFor(() -> "已取消点赞".equals(toast()));

        click(row(videos, FREE), R.id.iv_video_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shareDialog_tv_ok));
        waitFor(() -> video(videos, FREE).getIsXs() == 1);

        click(row(videos, FREE), R.id.ll_video_not_praise);
        tip("2", "123456");
        waitFor(() -> "打赏成功".equals(toast()));
        // The tip of 2 comes off user 1's balance; the delta absorbs double rounding.
        assertEquals(balance - 2, backend().balance(1), 0.001);
    }

    @Test
    public void paidVideoTakesThePayPasswordAndAWebVideoShowsItsPage() throws Exception {
        VideoActivity videos = openVideos(main(), "o_standin_1", "阿明");
        double balance = backend().balance(1);
        VideoDetailsActivity details = openPaid(videos);
        assertEquals("3", text(details, R.id.tv_video_details_pay));
        click(details, R.id.ll_video_details_not_praise);
        tip("3", "123456");
        waitFor(() -> "打赏成功".equals(toast()));
        assertEquals(balance - 3, backend().balance(1), 0.001);

        // WEB + 1 is adapter position 3, because position 0 is the refresh header.
        tapRow(list(videos), WEB + 1);
        VideoWebActivity web = next(videos, VideoWebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.web);
        assertEquals("http://server.example/Web/VideoXQIndex?VideoId=3", shadowOf(page).getLastLoadedUrl());
        click(web, R.id.ll_video_details_not_praise);
        tip("2", "123456");
        // Both tips come off the one balance read at the start: 3 on the paid video, then 2 here,
        // so 5 in all.
        waitFor(() -> backend().balance(1) == balance - 5);
    }

    @Test
    public void paidVideoRefusesAWrongPayPassword() throws Exception {
        double balance = backend().balance(2);
        click(openPaid(openVideos(main(), "o_standin_2", "小红")), R.id.ll_video_details_not_praise);
        tip("3", "111111");
        waitFor(() -> "支付密码不正确".equals(toast()));
        // A refused password leaves user 2's balance exactly as it was.
        assertEquals(balance, backend().balance(2), 0.001);
    }

    @Test
    public void paidVideoRefusesTooSmallABalance() throws Exception {
        click(openPaid(openVideos(main(), "o_video_poor", "没钱")), R.id.ll_video_details_not_praise);
        // With too small a balance the dialog after the amount is not the password dialog; its
        // title carries the refusal.
        assertEquals("余额不足，请先充值", ((TextView) amount("3").findViewById(R.id.tv_dialog_title)).getText());
    }

    @Test
    public void locationShowsInTheTabHeadersAndOpensTheMap() throws Exception {
        System.setProperty(AMapLocationClient.PROP_LATITUDE, "39.91");
        System.setProperty(AMapLocationClient.PROP_LONGITUDE, "116.4");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header shows longitude before latitude, so properties 39.91 and 116.4 read
        // "116.4,39.91".
        waitFor(() -> "116.4,39.91".equals(text(main, R.id.classRoom_iv_left)));
        NearByMapActivity map = openMap(main);
        assertEquals("116.4,39.91", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.classRoom_iv_left)).getText());
        waitFor(() -> "经度：116.4\n纬度：39.91".equals(text(map, R.id.tv_nearby_map_coordinate)));
    }

    @Test
    public void nearbyShopsComeNearestFirst() throws Exception {
        System.setProperty(AMapLocationClient.PROP_LATITUDE, "39.93");
        System.setProperty(AMapLocationClient.PROP_LONGITUDE, "116.42");
        NearbyShopActivity shops = openShops();
        AdapterView<?> list = ((PullToRefreshListView) shops.findViewById(R.id.plv_nearby_shop)).getRefreshableView();
        // Three shops plus the header and footer rows; position 1 is the first shop, the nearest
        // to 39.93, 116.42.
        waitFor(() -> list.getCount() == 3 + 2);
        assertEquals("书香书店", ((ShopListBean) list.getItemAtPosition(1)).getName());
    }

    @Test
    public void nearbyShopsLoadOnceLocationIsAllowedThenPageAndRefreshAfterAFailure() throws Exception {
        // A page size of 1 lets three pull-ups be told apart by the row count.
        Lib_StaticClass.pageSize = 1;
        NearbyShopActivity shops;
        try {
            // The permission is not granted, so the shops screen asks for it itself.
            NearByMapActivity map = openMap(Robolectric.buildActivity(MainActivity.class).setup().get(), false);
            click(map, R.id.tv_nearby_map_shop);
            shops = next(map, NearbyShopActivity.class);
        } finally {
            // Restored in finally so a failed open cannot leave 1 for later tests; the counts
            // below still expect one shop per page.
            Lib_StaticClass.pageSize = 15;
        }
        // the shops screen asks for the location and the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting the permission does not call the activity back, so its answer is delivered here
        // with the request code the screen used.
        shops.onRequestPermissionsResult(shadowOf(shops).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        PullToRefreshListView plv = (PullToRefreshListView) shops.findViewById(R.id.plv_nearby_shop);
        AdapterView<?> list = plv.getRefreshableView();
        waitFor(() -> list.getCount() == 1 + 2);
        pull(plv, false);
        waitFor(() -> list.getCount() == 2 + 2);
        // Kept so the page reloaded after a failed pull-up can be checked against the second page.
        String second = ((TextView) row(list, 2).findViewById(R.id.tv_nearby_shop_item_name)).getText().toString();
        pull(plv, false);
        waitFor(() -> list.getCount() == 3 + 2);
        // a refresh that fails ends, so the next pull reloads the first page
        offline(() -> {
            pull(plv, true);
            waitFor(() -> "服务器连接失败，请重试".equals(toast()));
        });
        pull(plv, true);
        waitFor(() -> list.getCount() == 1 + 2);
        // a pull-up that fails gives its page back, so the next one brings the second page
        ShadowToast.reset();
        offline(() -> {
            pull(plv, false);
            waitFor(() -> "服务器连接失败，请重试".equals(toast()));
        });
        pull(plv, false);
        waitFor(() -> list.getCount() == 2 + 2);
        assertEquals(second, ((TextView) row(list, 2).findViewById(R.id.tv_nearby_shop_item_name)).getText().toString());
    }

    @Test
    public void locationErrorShowsItsMessageOnTheShops() throws Exception {
        // The error code is set in place of coordinates, so locating fails with code 12.
        System.setProperty(AMapLocationClient.PROP_ERROR, "12");
        openShops();
        waitFor(() -> "location failed, error code 12".equals(toast()));
    }

    // ---- helpers ----

    private static MainActivity main() {
        // Opens the class room tab, where the banner, the class grid and the location header live.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_video);
        return main;
    }

    /** Taps the class room header's location (the user allows locating) and opens the map. */
    private static NearByMapActivity openMap(MainActivity main) {
        return openMap(main, true);
    }

    private static NearByMapActivity openMap(MainActivity main, boolean allowed) {
        // Without the grant the header tap still opens the map, but location must be allowed later
        // by the caller.
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        click(main, R.id.main_tab_video);
        // The location icon sits in the current fragment's view, not in the activity's own layout.
        click(main.getCurrentFragment().getView(), R.id.classRoom_iv_left);
        return next(main, NearByMapActivity.class);
    }

    private static NearbyShopActivity openShops() {
        NearByMapActivity map = openMap(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(map, R.id.tv_nearby_map_shop);
        return next(map, NearbyShopActivity.class);
    }

    private static VideoDetailsActivity openPaid(VideoActivity videos) {
        // PAID + 1 is position 1, past the refresh header.
        tapRow(list(videos), PAID + 1);
        return next(videos, VideoDetailsActivity.class);
    }

    /** Enters the tip amount and waits for the dialog that follows. */
    private static Dialog amount(String amount) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.findViewById(R.id.post_dialog_money), EditText.class).setText(amount);
        tap(dialog.findViewById(R.id.post_dialog_btn));
        // The amount dialog is replaced by the next one: the pay-password dialog, or the
        // low-balance notice.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void tip(String amount, String password) throws Exception {
        Dialog dialog = amount(amount);
        find(dialog.findViewById(R.id.pay_edit), EditText.class).setText(password);
        tap(dialog.findViewById(R.id.tv_pay_withdraw));
    }

    /** Opens the class room's video class, logging in on the way, and waits for the videos. */
    private static VideoActivity openVideos(MainActivity main, String openid, String nickname) throws Exception {
        AdapterView<?> classes = (AdapterView<?>) main.getCurrentFragment().getView().findViewById(R.id.classRoom_gv);
        // The grid holds four classes; row 3 is the video class.
        waitFor(() -> classes.getCount() == 4);
        // Tapped before and after login: the first tap, while logged out, leads to the login, the
        // second opens the videos.
        tapRow(classes, 3);
        login(main, openid, nickname);
        tapRow(classes, 3);
        VideoActivity videos = next(main, VideoActivity.class);
        waitFor(() -> list(videos).getAdapter().getCount() == 3 + 2); // with the refresh header and footer rows
        return videos;
    }

    private static AdapterView<?> list(VideoActivity videos) {
        return ((PullToRefreshListView) videos.findViewById(R.id.plv_video)).getRefreshableView();
    }

    private static Videolist video(VideoActivity videos, int index) {
        // Adapter positions are one past the video index because of the refresh header row.
        return (Videolist) list(videos).getAdapter().getItem(index + 1);
    }

    private static View row(VideoActivity videos, int index) {
        return row(list(videos), index + 1);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
