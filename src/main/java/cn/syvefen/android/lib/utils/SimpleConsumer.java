package cn.syvefen.android.lib.utils;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * Runs the consumer on each item; any exception it throws only disposes the observer and is
 * otherwise dropped.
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
