/*
 * Runs callbacks on RxJava schedulers: the IO scheduler, one shared single-thread executor, or the
 * main thread. Each helper emits a single value to a consumer wrapped in SimpleConsumer. Work sent
 * through runSingleThread runs one item at a time in submission order, because the same executor
 * backs both subscription and delivery. async chains the two kinds: background work first, then a
 * follow-up on the main thread.
 */
package cn.syvefen.android.mediaedit.utils;

import android.os.Handler;
import android.os.Looper;

import app.rx.MainThreadScheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import cn.syvefen.android.net.utils.rxjava.SimpleConsumer;
import app.schedulers.RxSchedulers2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class RxUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by both runSingleThread overloads; its one thread runs their consumers in order.
     */
    private static Executor singleThread = Executors.newSingleThreadExecutor();

    /**
     * threadRun runs on the IO scheduler, and the value is emitted only after it returns, so
     * mainRun runs after it, on the main thread. If threadRun throws, nothing is emitted and
     * mainRun is skipped.
     */
    public static void async(Runnable threadRun, Runnable mainRun) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                if (threadRun != null) {
                    threadRun.run();
                }
                emitter.onNext(true);
            }
        })
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<>(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (mainRun != null) {
                            mainRun.run();
                        }
                    }
                }));
    }

    /**
     * Emits once per interval, the first time one interval after subscribing, and delivers on
     * the main thread; dispose the result to stop it.
     */
    public static Disposable intervalUINoDelay(Consumer<Long> consumer, int interval, TimeUnit unit) {
        // onBackpressureDrop discards ticks that arrive while the main thread has not yet taken
        // the previous one.
        return Flowable.interval(interval, unit).onBackpressureDrop().subscribeOn(RxSchedulers2.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(consumer);
    }


    /**
     * Subscribes on IO and delivers on the main thread, so the consumer runs later even when this
     * is called from the main thread.
     */
    public static void runOnUiThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<>(consumer));
    }

    public static void runSingleThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.fromExecutor(singleThread))
                .observeOn(RxSchedulers2.fromExecutor(singleThread))
                .subscribe(new SimpleConsumer<>(consumer));
    }

    /**
     * Both the emission and the consumer run on the IO scheduler.
     */
    public static void runThread(Consumer<Boolean> consumer) {
        Observable.just(true)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(RxSchedulers2.io())
                .subscribe(new SimpleConsumer<>(consumer));
    }

    /**
     * Posts directly to the main looper without RxJava; the runnable runs after the messages
     * already queued.
     */
    public static void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * Passes t to the consumer on the shared single thread, queued behind earlier single-thread
     * work.
     */
    public static <T> void runSingleThread(T t, Consumer<T> consumer) {
        Observable.just(t)
                .subscribeOn(RxSchedulers2.fromExecutor(singleThread))
                .observeOn(RxSchedulers2.fromExecutor(singleThread))
                .subscribe(new SimpleConsumer<>(consumer));
    }

    public static <T> void runThread(T t, Consumer<T> consumer) {
        Observable.just(t)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(RxSchedulers2.io())
                .subscribe(new SimpleConsumer<>(consumer));
    }

    /**
     * Passes t to the consumer on the main thread; the IO hop before it makes delivery
     * asynchronous.
     */
    public static <T> void runOnUiThread(T t, Consumer<T> consumer) {
        Observable.just(t)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(new SimpleConsumer<>(consumer));
    }
}
