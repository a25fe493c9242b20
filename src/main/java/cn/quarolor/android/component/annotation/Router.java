/*
 * Declares a route on a type: a required path plus optional aliases, flags and interceptor
 * classes, all kept at runtime for reflection.
 */
package cn.quarolor.android.component.annotation;

import cn.quarolor.android.component.facade.service.IInterceptor;
import cn.quarolor.android.component.facade.service.IInterceptorEmptyImpl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由类型
 * <p>
 * 作用于类、接口、枚举类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {

    String path();

    /**
     * The default holds one empty string, so an unset alias array has one element, not zero.
     */
    String[] alias() default {""}; //路由别名

    int flags() default -1;

    /**
     * 给这个路由在跳转之前指定拦截器
     */
    Class<? extends IInterceptor>[] interceptors() default {IInterceptorEmptyImpl.class};

}
