/*
 * Chooses, for each Retrofit method, between a Protobuf converter and a Gson JSON converter, both
 * built once in the constructor. A Protobuf annotation on the method switches request and response
 * conversion separately, and without the annotation, or with the matching flag off, JSON is used.
 */
package cn.syvefen.android.net;

import cn.syvefen.android.net.annotation.Protobuf;

import com.google.gson.GsonBuilder;
import com.google.protobuf.ExtensionRegistryLite;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

public class RingConverter extends Converter.Factory {

    private final Converter.Factory protobuf;
    private final Converter.Factory json;

    public RingConverter() {
        // An empty extension registry means Protobuf messages are parsed without any registered
        // extensions.
        protobuf = ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.getEmptyRegistry());
        // Gson writes and parses Date fields with this one fixed pattern.
        json = GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create());
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        for (Annotation methodAnnotation : methodAnnotations) {
            // The method's annotations decide the request body format, so a Protobuf annotation on
            // the interface method is enough to switch it.
            if (methodAnnotation.annotationType() == Protobuf.class) {
                if (((Protobuf) methodAnnotation).requestConvert()) {
                    return protobuf.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                }
                // Only the first Protobuf annotation is checked, so when its request flag is false
                // the loop stops and JSON is used.
                break;
            }
        }
        return json.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == Protobuf.class) {
                if (((Protobuf) annotation).responseConvert()) {
                    return protobuf.responseBodyConverter(type, annotations, retrofit);
                }
                break;
            }
        }
        return json.responseBodyConverter(type, annotations, retrofit);
    }
}
