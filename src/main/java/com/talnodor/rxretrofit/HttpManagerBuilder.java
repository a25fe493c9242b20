/*
 * Collects the base url, an optional client and optional params, then builds a Retrofit wrapped in
 * an HttpManager. Responses pass through an RxJava2 call adapter. A converter factory from params
 * replaces Gson rather than being added next to it.
 */
package com.talnodor.rxretrofit;

import com.talnodor.rxretrofit.bean.RetrofitParams;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HttpManager 构建器；未给转换器时用 Gson，调用适配 RxJava2
 */
public class HttpManagerBuilder {

    private String baseUrl;
    private RetrofitParams params;
    private OkHttpClient okHttpClient;

    public static HttpManagerBuilder create() {
        return new HttpManagerBuilder();
    }

    public HttpManagerBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpManagerBuilder setParams(RetrofitParams params) {
        this.params = params;
        return this;
    }

    public HttpManagerBuilder setOkhttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public HttpManager build() {
        // baseUrl must be set before build, because Retrofit rejects a null base url.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient != null ? okHttpClient : new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // A params object with no converter factory behaves the same as no params and falls back
        // to Gson.
        if (params != null && params.getConverterFactory() != null) {
            builder.addConverterFactory(params.getConverterFactory());
        } else {
            builder.addConverterFactory(GsonConverterFactory.create());
        }
        return new HttpManager(builder.build());
    }
}
