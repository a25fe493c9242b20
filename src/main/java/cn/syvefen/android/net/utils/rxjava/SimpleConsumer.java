/*
 * Adapts an Rx Consumer to a DisposableObserver. Each item goes to the consumer, an exception from
 * the consumer is logged through onError, and either an error or completion disposes the observer.
 * A null consumer, as left by the no-argument constructor, makes onNext ignore items.
 */
package cn.syvefen.android.net.utils.rxjava;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class SimpleConsumer<T> extends DisposableObserver<T> {
    private Consumer<T> consumer;

    public SimpleConsumer() {
        super();
    }

    public SimpleConsumer(Consumer<T> consumer) {
        this.consumer = consumer;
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

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleConsumer", "consumer failed", e);
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
        }
    }
}
