/*
 * Deprecated runtime-retained class annotation, readable by reflection; isRegister defaults to
 * true when the annotation is present.
 */
package cn.syvefen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: <Register Event Bus><br>
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisterEventBus {
    boolean isRegister() default  true;
}
