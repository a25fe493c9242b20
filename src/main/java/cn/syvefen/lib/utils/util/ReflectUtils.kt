/*
 * Finds, by reflection, the generic type argument of a class's superclass chain that is assignable
 * to a target class.
 */
package cn.syvefen.lib.utils.util

import java.lang.reflect.ParameterizedType

/**
 * 反射工具类
 */
object ReflectUtils {

    /**
     * 从泛型中提取目标类型
     */
    private fun getInstancedGenericKClass(z: Class<*>, targetClass: Class<*>): Class<*>? {
        // Only the direct superclass's type arguments are examined. They are checked in order and
        // the first match wins. A parameterized argument such as List<String> matches by its raw
        // type, and type variables are skipped.
        val type = z.genericSuperclass
        if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            for (temp in types) {
                if (temp is Class<*>) {
                    if (targetClass.isAssignableFrom(temp)) {
                        return temp
                    }
                } else if (temp is ParameterizedType) {
                    val rawType = temp.rawType
                    if (rawType is Class<*>) {
                        if (targetClass.isAssignableFrom(rawType)) {
                            return rawType
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 沿父类链获取泛型参数中目标类型的Class对象
     */
    @JvmStatic
    fun getTypeClass(myselfClass: Class<*>?, targetClass: Class<*>): Class<*>? {
        var clz: Class<*>? = null
        var bindingViewModel = myselfClass
        // For class A : Base<FooBinding, FooVM>, a target FooVM's supertype is found on the first
        // step. The walk ends at Object, whose superclass is null, and gives null if nothing
        // matches.
        while (clz == null && bindingViewModel != null) {
            clz = getInstancedGenericKClass(bindingViewModel, targetClass)
            bindingViewModel = bindingViewModel.superclass
        }
        return clz
    }

}
