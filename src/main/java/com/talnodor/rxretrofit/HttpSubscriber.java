/*
 * Turns each IHttpResult into exactly one success or error call. Failures reach error in three
 * shapes: a failed result passed to onNext, a ServerResultException (as thrown by
 * DataCheckFunction), or a transport error. create adapts an IHttpCallback, mapping success to
 * onNext and error to onError.
 */
package com.talnodor.rxretrofit;

import com.talnodor.rxretrofit.exception.ServerResultException;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.IHttpResult;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 接口结果的订阅者：成功状态码交给 success(data)，失败状态码和异常交给 error(code, message)
 */
public abstract class HttpSubscriber<T> extends DisposableObserver<IHttpResult<T>> {

    /** 网络等非业务异常的状态码 */
    public static final int CODE_NETWORK_ERROR = -100;

    /**
     * A null callback is accepted, and both outcomes are then dropped.
     */
    public static <T> HttpSubscriber<T> create(final IHttpCallback<T> callback) {
        return new HttpSubscriber<T>() {
            @Override
            public void success(T data) {
                if (callback != null) {
                    callback.onNext(data);
                }
            }

            @Override
            public void error(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        };
    }

    public abstract void success(T data);

    public abstract void error(int code, String message);

    @Override
    public void onNext(IHttpResult<T> result) {
        // A null result calls neither success nor error, so the caller hears nothing.
        if (result == null) {
            return;
        }
        // The result itself decides success. A result with success() false goes to error with its
        // own code and message.
        if (result.success()) {
            success(result.getData());
        } else {
            error(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (HttpManager.debug) {
            e.printStackTrace();
        }
        // Business failures keep the server's code. HTTP failures use the status code, for example
        // 404. Anything else, such as an I/O error, reports -100 with the exception's message.
        if (e instanceof ServerResultException) {
            error(((ServerResultException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            error(((HttpException) e).code(), ((HttpException) e).message());
        } else {
            error(CODE_NETWORK_ERROR, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
