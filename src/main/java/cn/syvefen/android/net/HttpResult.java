/*
 * Carries a server response as a numeric status code, a message and a typed data payload, exposed
 * through IHttpResult and kept Serializable. The setters let code build a result by hand, such as
 * wrapping a payload read from disk cache and setting the cache flag so callers can tell it from a
 * fresh response.
 */
package cn.syvefen.android.net;

import com.google.gson.annotations.Expose;
import com.talnodor.rxretrofit.interfaces.IHttpResult;

import java.io.Serializable;

public class HttpResult<T> implements IHttpResult<T>, Serializable {
    @Expose
    private int code;

    @Expose
    private String message;

    @Expose
    private T data;

    /**
     * 是否从缓存中返回
     */
    @Expose
    @Deprecated
    private boolean isCache;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    @Deprecated
    @Override
    public boolean success() {
        // Only the codes 10001 and 30001 count as success, so any other code, including the
        // default 0 of a result built without setCode, reports failure.
        return code == 10001 || code == 30001;
    }

    /**
     * 是否是缓存的数据
     * @return true 缓存数据
     */
    @Deprecated
    public boolean isCache() {
        return isCache;
    }

    @Deprecated
    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // The cache flag is left out of this text.
        return "IHttpResult {" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
