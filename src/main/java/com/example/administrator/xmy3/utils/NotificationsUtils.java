package com.example.administrator.xmy3.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification settings of the app.
 */
public class NotificationsUtils {

    private NotificationsUtils() {
    }

    /** Whether the user lets the app show notifications. */
    public static boolean isNotificationEnabled(Context context) {
        // This reads the app-wide switch only. A single channel turned off on its own does not
        // show here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
