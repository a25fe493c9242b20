/*
 * Holds one built Retrofit and turns API interfaces into callable services.
 */
package com.talnodor.rxretrofit;

import retrofit2.Retrofit;

/**
 * 一个 baseUrl 对应的 Retrofit，按接口类创建服务
 */
public class HttpManager {

    /** 调试时打印请求异常 */
    public static boolean debug = false;

    private final Retrofit retrofit;

    /**
     * Package-private, so code outside this package gets an HttpManager only through
     * HttpManagerBuilder.
     */
    HttpManager(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Asks Retrofit to create a new service implementation on each call.
     */
    public <T> T service(Class<T> service) {
        return retrofit.create(service);
    }
}
