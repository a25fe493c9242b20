/*
 * Describes one method callable from H5: its parameter types, a reflective invoke on a target, and
 * the target to pass.
 */
package com.talnodor.jsbridge.factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

/**
 * 一个可被 H5 调用的方法
 */
public interface Invoker {

    Type[] getParameterTypes();

    Object invoke(Object target, Object... args) throws InvocationTargetException, IllegalAccessException;

    /** 调用目标 */
    Object object();
}
