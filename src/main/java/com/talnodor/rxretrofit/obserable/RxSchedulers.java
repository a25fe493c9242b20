/*
 * Transformers that move subscription and disposal onto the io scheduler and delivery onto the
 * main thread, plus a factory for the result check.
 */
package com.talnodor.rxretrofit.obserable;

import com.talnodor.rxretrofit.interfaces.IHttpResult;

import app.rx.MainThreadScheduler;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程请求，在主线程接收
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> observableToMain() {
        // unsubscribeOn(io) means disposing from the main thread leaves the upstream teardown to
        // the io scheduler.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread());
    }

    /**
     * The same thread setup as observableToMain, for Flowable streams.
     */
    public static <T> FlowableTransformer<T, T> flowableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread());
    }

    /**
     * Returns a new DataCheckFunction on each call; it holds no state.
     */
    public static <T> Function<IHttpResult<T>, IHttpResult<T>> dataCheckFunction() {
        return new DataCheckFunction<>();
    }
}
