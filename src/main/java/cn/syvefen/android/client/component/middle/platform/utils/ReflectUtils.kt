/*
 * Finds the class given as a type argument to a superclass, walking up the class hierarchy until
 * some level yields a match. For each level, only the generic superclass is inspected; interfaces
 * are not.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.jvm.JvmStatic

object ReflectUtils {

    private fun getInstancedGenericKClass(myselfClass: Class<*>, className: Class<*>): Class<*>? {
        val type: Type? = myselfClass.genericSuperclass
        if (type is ParameterizedType) {
            for (temp in type.actualTypeArguments) {
                // Arguments are checked in declaration order, and the first one assignable to
                // className wins.
                if (temp is Class<*> && className.isAssignableFrom(temp)) {
                    return temp
                } else if (temp is ParameterizedType) {
                    val raw: Type = temp.rawType
                    if (raw is Class<*> && className.isAssignableFrom(raw)) {
                        return raw
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getTypeClass(myselfClass: Class<*>?, targetClass: Class<*>): Class<*>? {
        var c: Class<*>? = null
        var myCa = myselfClass
        // The walk stops at the first match or once superclass returns null, so a null myselfClass
        // returns null.
        while (c == null && myCa != null) { //这个while 循环是为了支持多重泛型的情况。
            c = getInstancedGenericKClass(myCa, targetClass)
            myCa = myCa.superclass
        }
        return c
    }
}
