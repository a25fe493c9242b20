/*
 * Runs a callback once with the value true, either on the main thread or on a background
 * scheduler. It does this by pushing a single-item Observable through RxSchedulers2 and
 * MainThreadScheduler. SimpleConsumer logs any exception the callback throws and disposes the
 * subscription.
 */
package cn.syvefen.android.net.utils.rxjava;

import app.rx.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import app.schedulers.RxSchedulers2;

public class RxUtils {

    public static void runOnUiThread(Consumer<Boolean> onNext) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<>(onNext));
    }

    public static void runThread(Consumer<Boolean> onNext) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(RxSchedulers2.background())
                .subscribe(new SimpleConsumer<>(onNext));
    }
}
