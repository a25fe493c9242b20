/*
 * Adapts a plain Consumer into a DisposableObserver: values go to the wrapped consumer, failures
 * are logged, and both terminal events dispose the observer. The no-arg constructor ignores
 * values.
 */
package cn.syvefen.lib.basic.utils.rxjava;

import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class SimpleConsumer<T> extends DisposableObserver<T> {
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
    public void onError(Throwable throwable) {
        // Errors are logged here, not rethrown.
        Log.e("SimpleConsumer", "consumer failed", throwable);
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T value) {
        Consumer<T> consumer = this.consumer;
        if (consumer != null) {
            try {
                consumer.accept(value);
            } catch (Exception e) {
                // A throwing callback ends this observer through onError, which disposes it and
                // its upstream subscription.
                onError(e);
            }
        }
    }
}
