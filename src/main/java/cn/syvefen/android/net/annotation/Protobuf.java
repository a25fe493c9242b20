/*
 * Runtime annotation for methods with two flags, both false by default, for converting the request
 * and the response separately.
 */
package cn.syvefen.android.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Protobuf {
    boolean requestConvert() default false;

    boolean responseConvert() default false;
}
