/*
 * Adapts a plain RxJava Consumer to the observer form that subscribe takes, so callers supply only
 * the per-item callback. Both completion and error end in dispose, guarded by isDisposed so that
 * it runs once. The no-argument constructor leaves consumer null, which makes onNext a no-op.
 */
package cn.syvefen.android.lib.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * Runs the consumer on each item; any exception it throws is logged and disposes the observer.
 */
class SimpleConsumer<T> extends DisposableObserver<T> {

    private Consumer<T> consumer;

    public SimpleConsumer() {
    }

    public SimpleConsumer(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleConsumer", "consumer failed", e);
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (consumer != null) {
            try {
                consumer.accept(t);
            } catch (Exception e) {
                onError(e);
            }
        }
    }
}
