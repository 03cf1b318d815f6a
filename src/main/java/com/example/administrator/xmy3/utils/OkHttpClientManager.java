package com.example.administrator.xmy3.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * One shared OkHttpClient for the app's requests. Answers are parsed with Gson into the type
 * argument of the caller's ResultCallback (String is handed over as is) and delivered on the main
 * thread; a network error, a failed HTTP status or an unparsable answer goes to onError.
 */
public class OkHttpClientManager {

    /**
     * Created lazily under the class lock in getInstance and never reset, so every caller shares
     * one client.
     */
    private static OkHttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;
    private final Gson mGson;

    private OkHttpClientManager() {
        // The client keeps its default proxy selection, so the JVM/system proxy settings apply.
        mOkHttpClient = new OkHttpClient();
        // Callbacks are posted to the main looper so that onResponse and onError can touch views
        // directly.
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * This is synchronized so that two threads racing on first use cannot create two clients.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /** Trusts the certificates behind this factory for https requests. */
    public void setCertificates(SSLSocketFactory sslSocketFactory) {
        // This applies to every later request through the shared client, from any caller.
        mOkHttpClient.setSslSocketFactory(sslSocketFactory);
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        Request request;
        try {
            // The builder throws on a null or malformed url. That exception is reported through
            // onError rather than thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            getInstance().sendFailed(null, e, callback);
            return;
        }
        getInstance().deliver(request, callback);
    }

    /** Posts the map as a url-encoded form. */
    public static void postAsyn(String url, Map<String, String> params, ResultCallback<?> callback) {
        Request request;
        try {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // A null value is sent as an empty field.
                    builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            request = new Request.Builder().url(url).post(builder.build()).build();
        } catch (RuntimeException e) {
            getInstance().sendFailed(null, e, callback);
            return;
        }
        getInstance().deliver(request, callback);
    }

    /** Uploads one file as the multipart part named fileKey. */
    public static void postAsyn(String url, ResultCallback<?> callback, File file, String fileKey)
            throws IOException {
        // Unlike the form post, an unreadable file throws FileNotFoundException to the caller
        // instead of reaching onError.
        postAsyn(url, callback, new File[]{file}, new String[]{fileKey});
    }

    /** Uploads the files, each as the multipart part of the same index in fileKeys, with the params. */
    public static void postAsyn(String url, ResultCallback<?> callback, File[] files, String[] fileKeys,
                                Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Param param : params) {
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                        RequestBody.create(null, param.value == null ? "" : param.value));
            }
        }
        // fileKeys must be at least as long as files. A shorter array throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // This is checked up front, so a missing file fails on the caller's thread before any
            // request is sent.
            if (file == null || !file.isFile() || !file.canRead()) {
                throw new FileNotFoundException("Cannot read " + file);
            }
            String fileName = file.getName();
            RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""), body);
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(builder.build()).build();
        } catch (RuntimeException e) {
            getInstance().sendFailed(null, e, callback);
            return;
        }
        getInstance().deliver(request, callback);
    }

    private static String guessMimeType(String fileName) {
        // The type is guessed from the suffix, e.g. "photo.jpg" gives "image/jpeg". An unknown
        // suffix falls back to octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return type == null ? "application/octet-stream" : type;
    }

    private void deliver(final Request request, final ResultCallback<?> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendFailed(failed, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The body is read before the status check, so it is consumed and closed on
                    // both paths.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // This is an identity check. Callbacks typed String, and those whose type
                    // argument could not be read, get the raw body.
                    if (callback.mType == String.class) {
                        sendSuccess(body, callback);
                    } else {
                        // Gson gives null for an empty body, and that is treated as a failure
                        // below.
                        Object result = mGson.fromJson(body, callback.mType);
                        if (result == null) {
                            throw new IOException("Empty answer");
                        }
                        sendSuccess(result, callback);
                    }
                } catch (Exception e) {
                    // Parse errors and HTTP failures both end here, passing the request that
                    // produced this answer.
                    sendFailed(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Always posted to the main thread. With a null callback the failure is dropped.
     */
    private void sendFailed(final Request request, final Exception e, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    private void sendSuccess(final Object result, final ResultCallback<?> callback) {
        mDelivery.post(new Runnable() {
            // The cast holds because the result was parsed into callback.mType, or is the raw
            // String body.
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback != null) {
                    ((ResultCallback<Object>) callback).onResponse(result);
                }
            }
        });
    }

    /** One form field of a multipart upload. */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Receives the answer; its type argument decides how the answer body is parsed. */
    public static abstract class ResultCallback<T> {
        /**
         * This is read once at construction and decides parsing for every answer.
         */
        final Type mType;

        public ResultCallback() {
            // T is read from the direct superclass, e.g. new ResultCallback<List<Item>>(){} gives
            // List<Item>.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } else {
                // A raw subclass has no type argument, so the body is delivered as a String.
                mType = String.class;
            }
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
