/*
 * Wraps RxJava and RxBinding streams into one-call helpers: throttled click, long-click and touch
 * listeners, a double-click detector, periodic timers, and one-shot jobs that run a callback on a
 * chosen scheduler. Most helpers pass a single Boolean.TRUE or a view event to a SimpleConsumer,
 * so a throwing callback is logged rather than rethrown. Two lazily created single-thread
 * executors back the notice and record getters, and runNoticeThread uses the notice one.
 */
package cn.syvefen.lib.basic.utils.rxjava;

import android.view.View;

import app.rx.MainThreadScheduler;
import com.jakewharton.rxbinding2.view.RxView;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@Deprecated
public class RxUtils {
    /**
     * Built on first use by the getters; volatile so the double-checked lock publishes a fully
     * built executor to other threads.
     */
    private static volatile Executor recordExecutor;
    private static volatile Executor noticeExecutor;

    /**
     * Null views are skipped. Each stream keeps the first click in a 1000 ms window, so taps at 0
     * ms and 600 ms fire once.
     */
    public static void clicks(Consumer<Object> consumer, View... viewArr) {
        for (View view : viewArr) {
            if (view != null) {
                RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SimpleConsumer(consumer));
            }
        }
    }

    public static void doubleClick(long timeout, Consumer<Object> consumer, View... viewArr) {
        for (View view : viewArr) {
            // share() lets the buffer and its debounce boundary use one click subscription instead
            // of two. With timeout 300, clicks at 0 and 200 ms close a buffer of two at 500 ms,
            // which passes the filter.
            Observable share = RxView.clicks(view).share();
            // clicks that arrive within the debounce window are grouped; two or more count as a double click
            share.buffer(share.debounce(timeout, TimeUnit.MILLISECONDS))
                    .filter(list -> hasAtLeastTwoClicks((List) list))
                    .map(list -> toClickEvent((List) list))
                    .observeOn(MainThreadScheduler.mainThread()).subscribe(new SimpleConsumer(consumer));
        }
    }

    /**
     * The unlocked read skips the lock once the executor exists; the second check inside the lock
     * stops two racing threads from each creating one.
     */
    public static Executor getNoticeExecutor() {
        if (noticeExecutor == null) {
            synchronized (RxUtils.class) {
                if (noticeExecutor == null) {
                    noticeExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return noticeExecutor;
    }

    /**
     * Same lazy pattern with its own executor, so record work and notice work run on separate
     * threads.
     */
    public static Executor getRecordExecutor() {
        if (recordExecutor == null) {
            synchronized (RxUtils.class) {
                if (recordExecutor == null) {
                    recordExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return recordExecutor;
    }

    /**
     * Emits 0, 1, 2, … each period, the first after one period; onBackpressureDrop discards ticks
     * while the consumer is still busy. The returned Disposable is the way to stop it.
     */
    public static Disposable intervalNoDelay(Consumer<Object> consumer, int period, TimeUnit timeUnit) {
        return Flowable.interval(period, timeUnit).onBackpressureDrop().subscribeOn(RxSchedulers2.background()).observeOn(RxSchedulers2.background()).subscribe(consumer);
    }

    /**
     * Same timer, but the Long tick values are delivered on MainThreadScheduler.mainThread().
     */
    public static Disposable intervalUINoDelay(Consumer<Long> consumer, int period, TimeUnit timeUnit) {
        return Flowable.interval(period, timeUnit).onBackpressureDrop().subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(consumer);
    }

    private static boolean hasAtLeastTwoClicks(List list) throws Exception {
        return list.size() >= 2;
    }

    /**
     * Each double click becomes a fresh Object; the buffered click list is discarded.
     */
    private static Object toClickEvent(List list) throws Exception {
        return new Object();
    }

    public static void longClicks(Consumer<Object> consumer, View... viewArr) {
        for (View view : viewArr) {
            RxView.longClicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new SimpleConsumer(consumer));
        }
    }

    /**
     * Subscribing and observing on the notice executor runs consecutive calls in submission order
     * on one thread.
     */
    public static void runNoticeThread(Consumer<Boolean> consumer) {
        Observable.just(Boolean.TRUE).subscribeOn(RxSchedulers2.from(getNoticeExecutor())).observeOn(RxSchedulers2.from(getNoticeExecutor())).subscribe(new SimpleConsumer(consumer));
    }

    /**
     * Without subscribeOn the value is produced on the calling thread; only the callback hops to
     * the main-thread scheduler.
     */
    public static void runOnUiThread(Consumer<Boolean> consumer) {
        Observable.just(Boolean.TRUE).observeOn(MainThreadScheduler.mainThread()).subscribe(new SimpleConsumer(consumer));
    }

    public static void runOnUiThreadDelay(Consumer<Boolean> consumer, int delay, TimeUnit timeUnit) {
        Observable.just(Boolean.TRUE).delay(delay, timeUnit).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(new SimpleConsumer(consumer));
    }

    /**
     * Returns the observer so the caller can dispose it before the delay ends and cancel the
     * callback.
     */
    public static SimpleConsumer<Boolean> runOnUiThreadDelayV2(Consumer<Boolean> consumer, int delay, TimeUnit timeUnit) {
        SimpleConsumer<Boolean> simpleConsumer = new SimpleConsumer<>(consumer);
        Observable.just(Boolean.TRUE).delay(delay, timeUnit).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(simpleConsumer);
        return simpleConsumer;
    }

    public static void runSingleThread(Consumer<Boolean> consumer) {
        Observable.just(Boolean.TRUE).subscribeOn(RxSchedulers2.single()).observeOn(RxSchedulers2.single()).subscribe(new SimpleConsumer(consumer));
    }

    public static void runThread(Consumer<Boolean> consumer) {
        Observable.just(Boolean.TRUE).observeOn(RxSchedulers2.background()).subscribe(new SimpleConsumer(consumer));
    }

    public static void runThreadDelay(Consumer<Boolean> consumer, int delay, TimeUnit timeUnit) {
        Observable.just(Boolean.TRUE).delay(delay, timeUnit).subscribeOn(RxSchedulers2.background()).observeOn(RxSchedulers2.background()).subscribe(new SimpleConsumer(consumer));
    }

    /**
     * The throttle window is caller-supplied; 500 keeps one touch event per 500 ms.
     */
    public static void touches(Consumer<Object> consumer, long throttleMillis, View... viewArr) {
        for (View view : viewArr) {
            RxView.touches(view).throttleFirst(throttleMillis, TimeUnit.MILLISECONDS).subscribe(new SimpleConsumer(consumer));
        }
    }

    /**
     * Overload with a caller-chosen throttle window instead of the fixed 1000 ms.
     */
    public static void clicks(Consumer<Object> consumer, long throttleMillis, View... viewArr) {
        for (View view : viewArr) {
            RxView.clicks(view).throttleFirst(throttleMillis, TimeUnit.MILLISECONDS).subscribe(new SimpleConsumer(consumer));
        }
    }
}
