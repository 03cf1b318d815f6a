/*
 * Opens NewFriendsActivity whenever the broadcast arrives, whatever the intent carries.
 * FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity.
 */
package com.example.administrator.xmy3.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.xmy3.activity.NewFriendsActivity;

/**
 * 通知点击事件接收器
 */

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String TYPE="type";
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, NewFriendsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
