/*
 * Gives a field, method or parameter an optional name and description, both empty by default.
 * CLASS retention hides it from runtime reflection.
 */
package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数描述注解，用以标识参数的描述信息。
 */
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
public @interface DocParameter {
    // 参数描述
    String desc() default "";
    // 参数名称
    String name() default "";
}
