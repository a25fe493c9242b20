/*
 * An RxJava observer that runs its IExec block once for each item it receives, and disposes itself
 * when the stream completes or errors.
 */
package cn.syvefen.android.audiolib.nls;

import io.reactivex.observers.DisposableObserver;

/**
 * 超简单Consumer
 */
class Exec<T> extends DisposableObserver<T> {

    public IExec execBlock;

    public Exec(IExec execBlock) {
        this.execBlock = execBlock;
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
    public void onNext(T object) {
        if (execBlock != null) {
            try {
                execBlock.exec();
            } catch (Exception e) {
                onError(e);
            }
        }
    }
}
