/*
 * Kept at runtime and placed on types, so a module's name can be read by reflection.
 */
package com.talnodor.jsbridge.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记桥模块，name 为桥方法名 "action_{name}_{method}" 中的模块名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JSMoudle {

    String name();
}
