/*
 * Kept at runtime so bridge methods can be found on classes by reflection.
 */
package com.talnodor.jsbridge.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记桥方法。alias 为 "_" 时用方法名；sync 为 true 时走同步调用。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {

    String alias() default "_";

    boolean sync() default false;
}
