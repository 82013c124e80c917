/*
 * Use with compose(RxSchedulers.io_main()). subscribeOn puts the request work on the IO pool, and
 * observeOn delivers results and errors on the main thread, where views may be touched. Each call
 * returns a new transformer typed to its stream.
 */
package com.dalnevo.peiren.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and their results arrive on the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
