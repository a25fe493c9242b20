package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注射注解，用以标识成员属性和方法是否被框架注射。
 */
@Retention(RetentionPolicy.CLASS)
@Target({
        // CLASS retention: injection has to be wired at build time, since reflection cannot find
        // this annotation at runtime.
        ElementType.FIELD,
        ElementType.METHOD,
        ElementType.PARAMETER
})
public @interface Inject {
    /**
     * the injected field or method name of the object(such as [a-zA-Z0-9_]+). <br>
     * 被注入对象的字段名或方法名。
     */
    String name() default "";

    /**
     * set to true, the injected field's value must not be null. <br>
     * 被注入的字段注值时是否要求不能为空。
     */
    boolean require() default false;

    /**
     * the description of the injected field or method. <br>
     * 被注入字段或方法的描述。
     */
    String desc() default "";
}
