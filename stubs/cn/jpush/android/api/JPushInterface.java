/* Stand-in for the JPush push SDK, which no registry serves: no push service here; it only records what it is given. */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static volatile Context context;
    private static volatile boolean debugMode;

    private JPushInterface() {
    }

    public static void init(Context context) {
        JPushInterface.context = context;
    }

    public static void setDebugMode(boolean debugMode) {
        JPushInterface.debugMode = debugMode;
    }

    /** True once init was called with a context. */
    public static boolean isInited() {
        return context != null;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
