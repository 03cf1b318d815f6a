/* Stand-in for EaseUI, the EaseMob SDK's UI kit, which no registry serves: starts the IM client once per process. */
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private boolean inited;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the IM client with the options; later calls change nothing. */
    public synchronized void init(Context context, EMOptions options) {
        if (inited) {
            return;
        }
        EMClient.getInstance().init(context.getApplicationContext(), options);
        inited = true;
    }
}
