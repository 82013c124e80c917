/* Plain stand-in for the Easemob chat SDK (an outside chat service, not rebuilt here): only the members this app calls. */
package com.hyphenate;

/** Result of an asynchronous call such as EMClient.login. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
