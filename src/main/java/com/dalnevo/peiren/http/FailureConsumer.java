/*
 * Rx error handler that logs a failure together with the URL it was built with and handles the
 * error without rethrowing it. The static showMessage toasts a response's msg text.
 */
package com.dalnevo.peiren.http;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.utils.ToastUtil;

import io.reactivex.functions.Consumer;

public class FailureConsumer implements Consumer<Throwable> {
    private String url = "";

    public FailureConsumer() {

    }

    public FailureConsumer(String url) {
        this.url = url;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        LogUtils.e("获取网络数据失败:  "+url+"  " +throwable.toString());
    }

    /**
     * Expects jsonObject to have a msg member holding a string; an empty message shows no toast.
     */
    public static void showMessage(JsonObject jsonObject){
        String msg = jsonObject.get("msg").getAsString();
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.showShort(msg);
        }
    }
}
