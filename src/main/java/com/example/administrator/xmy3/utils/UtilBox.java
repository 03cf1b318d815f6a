package com.example.administrator.xmy3.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * A shared loading dialog, and HTML content shown in a WebView.
 */
public class UtilBox {

    /**
     * Only one dialog is tracked at a time, and it holds its activity's context until dismissed.
     */
    private static ProgressDialog progressDialog;

    private UtilBox() {
    }

    /** Shows a loading dialog with the message; an earlier one still showing is closed first. */
    public static void showDialog(Context context, String msg) {
        // The previous dialog is closed first so it cannot be left showing with no reference to
        // close it.
        dismissDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null) {
            // dismiss throws when the activity's window is already detached.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window of its activity is already gone.
            }
            // The field is cleared even when dismiss failed, so the next call starts fresh.
            progressDialog = null;
        }
    }

    /** Shows the HTML fragment in the WebView, with pictures fitted to the screen width. */
    public static void showInfo(WebView webView, String html) {
        String page = "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        // A null html gives an empty body. With a null base URL, relative links in the fragment do
        // not resolve.
        webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
