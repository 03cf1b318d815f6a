/* Stand-in for the okhttp-utils library, which no registry serves: receives, on the main thread,
   the body of a request as text, or the failure. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {

    /** The request failed: no answer, an HTTP error status, or a body that could not be read. */
    public abstract void onError(Request request, Exception e);

    /** The request succeeded; response is its body. */
    public abstract void onResponse(String response);
}
