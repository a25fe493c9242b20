/*
 * Marks a field, method or parameter with a required version and an optional name and description.
 * CLASS retention keeps it in class files but hides it from runtime reflection.
 */
package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法描述注解，用以标识方法的描述。
 */
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
public @interface DocMethod {
    /**
     * [a-ZA-z0-9]+
     */
    String name() default "";

    /**
     * [a-ZA-z0-9]+\.[0-9]+\.[0-9]+(\.[0-9]+)
     */
    String version();

    /**
     * the methods description.
     */
    String desc() default "";
}
