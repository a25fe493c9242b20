/*
 * Runtime annotation for types that carries a base URL or a domain key, both empty by default.
 */
package cn.syvefen.android.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Host {
    String url() default "";

    String domainKey() default "";
}
