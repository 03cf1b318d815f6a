/* Stand-in for the EaseMob IM SDK, which no registry serves: result callback of a call such as login. */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
