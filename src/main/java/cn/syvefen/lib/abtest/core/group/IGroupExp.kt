/*
 * Contract for registering key groups and reading grouped experiment values.
 */
package cn.syvefen.lib.abtest.core.group

import kotlin.reflect.KClass

interface IGroupExp {

    fun addLockKeys(ids: Array<String>): Boolean

    fun isGroup(key: String): Boolean

    fun <T : Any> value(key: String, clazz: KClass<T>): T?
}
