/*
 * Thread-hopping helpers that run work on an IO scheduler, on one dedicated database thread, or on
 * the main thread. They pass either Boolean true or a caller-supplied value to a Consumer. Every
 * Rx subscription goes through SimpleConsumer, so an exception thrown by a consumer is logged
 * instead of propagating. The main-thread Handler and the single-thread executor are created once
 * in the static initializer and shared by all calls.
 */
package cn.syvefen.android.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Deprecated
public class RxUtils {
    private static Handler mHandler;
    private static Executor databaseExecutor;

    static {
        // Bound to the main looper, so posted runnables run on the UI thread whichever thread
        // posts them.
        mHandler = new Handler(Looper.getMainLooper());
        // One thread means database tasks run one at a time, in the order they were submitted.
        databaseExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * rb runs on the IO scheduler and, once it returns, endRb runs on the main thread; if rb
     * throws, the error goes to SimpleConsumer's onError and endRb is skipped.
     */
    public static void async(Runnable rb, Runnable endRb) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                if (rb != null) {
                    rb.run();
                }
                emitter.onNext(true);
            }
        })
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<Object>(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (endRb != null) {
                            endRb.run();
                        }
                    }
                }));
    }

    public static void runDatabaseThread(Consumer<Boolean> consumer) {
        // subscribeOn and observeOn both use the database executor, so the consumer always runs on
        // that single thread.
        Observable.just(true).subscribeOn(RxSchedulers2.fromExecutor(databaseExecutor))
                .observeOn(RxSchedulers2.fromExecutor(databaseExecutor))
                .subscribe(new SimpleConsumer<Boolean>(consumer));
    }

    public static void runOnUiThread(Consumer<Boolean> consumer) {
        Observable.just(true).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<Boolean>(consumer));
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delay) {
        // The delay is in milliseconds, and the runnable runs on the main thread.
        mHandler.postDelayed(runnable, delay);
    }

    public static void runThread(Consumer<Boolean> consumer) {
        // Without subscribeOn the value is emitted on the caller's thread; observeOn moves only
        // the consumer onto the IO scheduler.
        Observable.just(true).observeOn(RxSchedulers2.io()).subscribe(new SimpleConsumer<Boolean>(consumer));
    }

    public static void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    public static <T> void runThread(T data, Consumer<T> consumer) {
        Observable.just(data).observeOn(RxSchedulers2.io()).subscribe(new SimpleConsumer<T>(consumer));
    }

    public static <T> void runDatabaseThread(T data, Consumer<T> consumer) {
        Observable.just(data).subscribeOn(RxSchedulers2.fromExecutor(databaseExecutor))
                .observeOn(RxSchedulers2.fromExecutor(databaseExecutor))
                .subscribe(new SimpleConsumer<T>(consumer));
    }

    public static <T> void runOnUiThread(T data, Consumer<T> consumer) {
        Observable.just(data).observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<T>(consumer));
    }
}
