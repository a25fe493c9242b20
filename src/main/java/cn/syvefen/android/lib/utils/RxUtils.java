/*
 * Runs a Consumer<Boolean> once with the value true, either delivered to the main thread after a
 * hop through a background executor or kept entirely on that executor. Both paths share one
 * single-thread executor, so queued work runs one item at a time in submission order.
 */
package cn.syvefen.android.lib.utils;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RxUtils {

    /**
     * This executor is shared by both methods and is never shut down.
     */
    private static Executor databaseExecutor = Executors.newSingleThreadExecutor();

    public static void runOnUiThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.from(databaseExecutor))
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<Boolean>(consumer));
    }

    public static void runThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.from(databaseExecutor))
                .observeOn(RxSchedulers2.from(databaseExecutor))
                .subscribe(new SimpleConsumer<Boolean>(consumer));
    }
}
