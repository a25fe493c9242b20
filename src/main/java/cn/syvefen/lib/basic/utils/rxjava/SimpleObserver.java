package cn.syvefen.lib.basic.utils.rxjava;

import io.reactivex.observers.DisposableObserver;

/** An observer whose callbacks do nothing until overridden. */
public class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
