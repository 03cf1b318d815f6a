package com.example.administrator.xmy3.ask;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.AppTest;
import com.example.administrator.xmy3.MainActivity;
import com.example.administrator.xmy3.R;
import com.example.administrator.xmy3.activity.AskAnsDetailsActivity;
import com.example.administrator.xmy3.activity.DetailsCommentActivity;
import com.example.administrator.xmy3.activity.MeActivity;
import com.example.administrator.xmy3.activity.MyQuestionActivity;
import com.example.administrator.xmy3.activity.MyQusDetailsActivity;
import com.example.administrator.xmy3.activity.PublishCommentActivity;
import com.example.administrator.xmy3.activity.QueActivity;
import com.example.administrator.xmy3.fragment.AskCommonFragment;
import com.example.administrator.xmy3.fragment.AskDaShangFragment;
import com.example.administrator.xmy3.utils.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import cn.finalteam.galleryfinal.GalleryFinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A tab: question lists, asking, answering, my questions, accepting an answer. */
@RunWith(RobolectricTestRunner.class)
public class AskTest extends AppTest {

    @Test
    public void listsRefreshMoreSearchBackAndTop() throws Exception {
        MainActivity main = askTab();
        PullToRefreshListView list = fragment(main, AskCommonFragment.class).getView().findViewById(R.id.plv_ask);
        ListView rows = list.getRefreshableView();
        ListView bounty = ((PullToRefreshListView) fragment(main, AskDaShangFragment.class).getView()
                .findViewById(R.id.plv_ask)).getRefreshableView();
        waitFor(() -> count(bounty) > 0 && count(rows) > 0);
        assertTrue(texts(bounty, R.id.tv_ask_content).contains("新手怎么开始记账"));
        // more than a page of questions: pull down shows the newest page, pull up appends the next
        click(main, R.id.iv_ask_msg);
        login(main, "o_ask_lists", "翻页人");
        for (int i = 1; i <= 16; i++) {
            get("MobilePostBar/SendProblem?type=0&classId=1&mId=" + MyApplication.getMyUserInfo().getId()
                    + "&title=" + URLEncoder.encode("翻页问题" + i, "UTF-8") + "&Content=x");
        }
        pull(list, false);
        waitFor(() -> count(rows) == 15 && texts(rows, R.id.tv_ask_content).get(0).equals("翻页问题16"));
        pull(list, true);
        waitFor(() -> count(rows) > 15);
        // tapping the Q&A tab again brings the first question back to the top
        assertTrue(rows.getFirstVisiblePosition() > 1);
        click(main, R.id.main_tab_ask);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, rows.getFirstVisiblePosition());
        // search; the back key first clears it, then leaves
        View common = fragment(main, AskCommonFragment.class).getView();
        ((EditText) common.findViewById(R.id.et_ask_common_search)).setText("开机");
        click(common, R.id.tv_ask_common_search);
        waitFor(() -> count(rows) == 1);
        assertEquals("电脑开机很慢怎么办", texts(rows, R.id.tv_ask_content).get(0));
        main.onBackPressed();
        assertEquals("", text(main, R.id.et_ask_common_search));
        waitFor(() -> count(rows) == 15);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    /** MainActivity on the Q&A tab. */
    private static MainActivity askTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_ask);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(f);
                }
            }
            return !found.isEmpty();
        });
        return (T) found.get(0);
    }

    private static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The number of data rows of a list (without the pull-to-refresh rows). */
    private static int count(ListView list) {
        return adapter(list) == null ? 0 : adapter(list).getCount();
    }

    /** A data row of a list, as the list shows it. */
    private static View row(ListView list, int position) {
        return adapter(list).getView(position, null, list);
    }

    /** The text of one view in each data row of a list. */
    private static List<String> texts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** A finger drag down at the top (or, scrolled to the end, up at the bottom) of a pull-to-refresh list. */
    private static void pull(PullToRefreshListView view, boolean up) {
        ListView list = view.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; up && i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight());
        }
        list.scrollListBy(up ? list.getHeight() : 0);
        float y = view.getHeight() / 2f;
        float dy = (up ? -1 : 1) * 200 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 2, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the pay password into the pay dialog's entry. */
    private static void typePassword(Dialog dialog, String password) {
        ViewGroup entry = dialog.findViewById(R.id.pay_edit);
        ((EditText) entry.getChildAt(1)).setText(password);
    }

    /** A request straight to the server, as another client would send it. */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL("http://server.example/" + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** A small PNG file for the picture picker. */
    private static String picture() throws Exception {
        File file = File.createTempFile("ask", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }
}
