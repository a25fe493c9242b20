/*
 * Meant for a map step before subscribing. It passes successful results on unchanged and turns
 * null or failed results into ServerResultException, so they reach onError rather than onNext.
 * HttpSubscriber then reports the carried code, which is -1 for a null result.
 */
package com.talnodor.rxretrofit.obserable;

import com.talnodor.rxretrofit.exception.ServerResultException;
import com.talnodor.rxretrofit.interfaces.IHttpResult;

import io.reactivex.functions.Function;

/**
 * 检查接口结果：空结果或失败状态码转成 ServerResultException，成功的原样往下传
 */
public class DataCheckFunction<T> implements Function<IHttpResult<T>, IHttpResult<T>> {

    /** 空结果的状态码 */
    public static final int CODE_EMPTY = -1;

    @Override
    public IHttpResult<T> apply(IHttpResult<T> result) {
        if (result == null) {
            throw new ServerResultException(CODE_EMPTY, "result is null");
        }
        // A failed result keeps its own code and message inside the exception, for example a code
        // of 401 with the server's text.
        if (!result.success()) {
            throw new ServerResultException(result.getCode(), result.getMsg());
        }
        return result;
    }
}
