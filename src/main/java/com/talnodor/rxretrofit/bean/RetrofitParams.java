/*
 * Optional settings for HttpManagerBuilder; for now only the converter factory.
 */
package com.talnodor.rxretrofit.bean;

import retrofit2.Converter;

/**
 * 构建 Retrofit 的可选参数
 */
public class RetrofitParams {

    /**
     * Null means the builder uses Gson.
     */
    private Converter.Factory converterFactory;

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public void setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
    }
}
