/* Stand-in for the EaseMob IM SDK, which no registry serves: callback of a call that yields a value. */
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int code, String error);
}
