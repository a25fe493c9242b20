/*
 * Marks a type as a service with an optional alias, empty by default, and keeps it in class files
 * only.
 */
package cn.quarolor.android.component.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务注解，标识的目标对象将被框架扫描并归入 Service 接口映射。
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceInject {
    String alias() default "";
}
