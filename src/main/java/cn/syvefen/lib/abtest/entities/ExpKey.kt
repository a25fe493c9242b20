/*
 * Pairs an experiment key with the Kotlin class of its value type.
 */
package cn.syvefen.lib.abtest.entities

import kotlin.reflect.KClass

data class ExpKey<T : Any>(
    val key: String,
    val clazz: KClass<T>
)
