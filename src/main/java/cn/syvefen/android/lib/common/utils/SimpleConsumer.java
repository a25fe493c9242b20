package cn.syvefen.android.lib.common.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * Observer that forwards each item to the wrapped consumer. Errors from the source or the consumer
 * are logged and dispose the subscription; they are not rethrown.
 */
class SimpleConsumer<T> extends DisposableObserver<T> {
    private Consumer<T> consumer;

    @Override
    public void onNext(T t) {
        // A null consumer makes every item a no-op.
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

    SimpleConsumer(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    SimpleConsumer() {
    }
}
