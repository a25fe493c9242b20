/*
 * Converter factory that wraps the next body converter in line and turns a zero-length body into
 * null instead of passing it on.
 */
package cn.syvefen.android.lib.common.api.other;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) body -> {
            // An unknown length is reported as -1, so such bodies still reach the delegate.
            if (body.contentLength() == 0) return null;
            return delegate.convert(body);
        };
    }
}
