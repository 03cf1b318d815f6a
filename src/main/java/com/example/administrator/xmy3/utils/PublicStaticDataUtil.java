package com.example.administrator.xmy3.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.DecimalFormat;

/**
 * Values shared between screens.
 */
public class PublicStaticDataUtil {

    /** Which agency offer a WeChat payment was started for: 1 or 2, 0 when none. */
    public static int FROM_BECOMEAGENCY = 0;

    /** Money with two decimals. */
    public static final DecimalFormat ddf = new DecimalFormat("0.00");

    private PublicStaticDataUtil() {
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is only a description; what pastes is the text. Each copy replaces what
        // the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
