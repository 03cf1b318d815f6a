package com.example.administrator.xmy3;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.xmy3.activity.LoginActivity;
import com.example.administrator.xmy3.utils.MyApplication;
import com.example.administrator.xmy3.wxapi.WXEntryActivity;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.ConnectionPool;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import xmy3.standin.Backend;
import xmy3.standin.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in backend runs in-process and the JVM proxy settings point every
 * host at it; helpers drive the app as a user would. Text is measured with real fonts (native
 * graphics), so views have the sizes a phone gives them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static Server server;

    @Before
    public void startServer() throws Exception {
        // Each test starts a fresh server and points the proxy settings at it.
        server = Server.startAsProxy();
        backend().signInAsDefault();
        // The IM client's state is reset so a login from an earlier test does not carry over.
        EMClient.resetForTest();
        // in-app broadcasts start with no receivers, as in a new process (the library keeps them in a static)
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Clearing the static makes the next getInstance build a new manager with no receivers.
        broadcasts.set(null, null);
    }

    protected static Backend backend() {
        return server.backend();
    }

    /** Runs the main looper, letting background calls answer, for the given time. */
    protected static void idle(long millis) throws InterruptedException {
        // The loop runs by wall-clock time, sleeping 20 ms between passes so background threads
        // can post their answers to the main looper.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The wait fails after ten seconds instead of spinning forever when the condition
            // never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The activity that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started screen's class is checked before it is built, so a wrong screen fails here
        // rather than later with a cast or lookup error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity with the intent it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void click(View root, int id) {
        tap(root.findViewById(id));
    }

    /** Taps the view as a user does: it must be shown, with a size, once its window is laid out. */
    protected static void tap(View view) {
        shown(view);
        view.performClick();
    }

    /** Taps the row at the position of a list or grid, as the list shows it. */
    protected static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** The row that the list or grid shows for the position (scrolled into view), shown with a size. */
    protected static View row(AdapterView<?> list, int position) {
        shown(list);
        // The list is scrolled only when the row is off screen. It is then laid out again before
        // the child lookup.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shown(list);
        }
        // Child indices count from the first visible row. For example, with first visible 4,
        // position 6 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        return shown(row);
    }

    /** Scrolls the list as far as it goes towards its last row (or its first), as a finger's drags do. */
    protected static void scrollToEnd(ListView list, boolean last) {
        int step = last ? list.getHeight() : -list.getHeight();
        // The loop is capped at 100 steps, so a list that never reaches its end cannot loop
        // forever. Each step moves one list height.
        for (int i = 0; i < 100 && (last ? list.getLastVisiblePosition() < list.getCount() - 1 : list.getFirstVisiblePosition() > 0); i++) {
            list.scrollListBy(step);
        }
        // One more step after the end row appears brings that row fully into view.
        list.scrollListBy(step);
    }

    /** Fails unless the view is shown, with a size, once the main looper has laid out its window. */
    private static View shown(View view) {
        // The looper is run first, so pending layout is done before the size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into a field that has the focus, as a user's typing gives it. */
    protected static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        // The shadow's current focus is set too, so code that asks the activity for its focused
        // view finds this field.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** A request straight to the server, as another client would send it. */
    protected static String serverGet(String pathAndQuery) throws Exception {
        // The proxy settings route this host name to the test server.
        try (InputStream in = new URL("http://server.example/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A finger drag down at the top (or up at the bottom) of a pull-to-refresh list. */
    protected static void pull(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        // d is ±300 px. The move at a quarter of it (75 px) starts the drag before the finger
        // lifts at the full distance.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, d = down ? 300 : -300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + d / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y + d, 0));
    }

    /** Steps of a test, which may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while the server can't be reached: the proxy points at a closed port and no kept connection is left. */
    protected static void offline(Steps steps) throws Exception {
        offline(() -> {
            steps.run();
            return null;
        });
    }

    /** As offline(Steps), giving back what the steps return. */
    protected static <T> T offline(Callable<T> steps) throws Exception {
        // Nothing listens on port 1, so every request fails to connect.
        Server.useAsProxy(1);
        // Pooled connections are dropped too, since a kept one would still reach the server.
        ConnectionPool.getDefault().evictAll();
        try {
            return steps.call();
        } finally {
            // The proxy is restored even when the steps fail, so the rest of the test reaches the
            // server again.
            Server.useAsProxy(server.port());
        }
    }

    /** Opens the tab and closes the app while the server holds its answers, so the late answers find no views. */
    protected static void leaveBeforeTheServerAnswers(int tabId) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        // While this lock is held, the server's answers wait. The tab is opened and the activity
        // destroyed before any answer can arrive.
        synchronized (backend()) {
            click(controller.get(), tabId);
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // After the lock is released, the looper runs so the late answers are delivered to the
        // destroyed screens.
        idle(1000);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in on the login screen that the given activity opened: WeChat sign-in through the
     * stand-in (as the given WeChat account), the server's UserLogins, then IM.
     */
    protected static LoginActivity login(Activity from, String openid, String nickname) throws Exception {
        backend().signInAs(openid, nickname);
        LoginActivity login = next(from, LoginActivity.class);
        click(login, R.id.login_btn);
        next(login, WXEntryActivity.class);
        // The login screen finishes only once sign-in, UserLogins and IM login have all completed.
        waitFor(() -> login.isFinishing());
        assertTrue(MyApplication.getLoginState());
        return login;
    }

    /** Logs in as a given WeChat account straight from a fresh login screen. */
    protected static void login(String openid, String nickname) throws Exception {
        // A plain host activity gives next() something to read the started LoginActivity from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login(host, openid, nickname);
    }
}
