/*
 * Subclasses implement success to receive the body text. string() reads the whole body and can be
 * called only once, and an IOException from reading propagates out of accept.
 */
package com.dalnevo.peiren.http;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * Reads the response body as a string and hands it to success.
 */
public abstract class SuccessfulConsumer implements Consumer<ResponseBody> {

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
        success(responseBody.string());
    }

    public abstract void success(String s);
}
