/*
 * Marks a type with a name and a priority, kept at runtime so reflection can read them.
 */
package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Interceptor {

    /**
     * An unset name becomes "Default".
     */
    String name() default "Default";

    /**
     * 值越大， 优先级越高，目前没有在使用
     */
    @Deprecated
    int priority();
}
