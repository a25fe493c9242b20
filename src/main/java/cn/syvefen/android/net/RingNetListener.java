/*
 * Request event listener: only onNext must be overridden, and the other callbacks do nothing by
 * default.
 */
package cn.syvefen.android.net;

/**
 * 网络请求回调
 *
 * @param <T> 数据类型
 */
public abstract class RingNetListener<T> {

    public void onStart() {

    }

    public abstract void onNext(T data);

    public void onComplete() {

    }

    public void onError(int code, String msg, Throwable e) {

    }

}
