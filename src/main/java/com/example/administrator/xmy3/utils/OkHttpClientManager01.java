package com.example.administrator.xmy3.utils;

/**
 * Requests for the WeChat sign-in calls. They run on the client of OkHttpClientManager, so the
 * https certificate set by MyApplication.initSSL applies to them as well.
 */
public class OkHttpClientManager01 {

    private OkHttpClientManager01() {
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        OkHttpClientManager.getAsyn(url, callback);
    }

    /** Receives the answer, parsed with Gson into the type argument. */
    public static abstract class ResultCallback<T> extends OkHttpClientManager.ResultCallback<T> {
    }
}
