/*
 * Declares the local experiment store, where each key gets a value picked once from weighted
 * buckets by device and key, then kept in memory and shared preferences so it can be read,
 * changed, deleted or cleared.
 */
package cn.syvefen.lib.abtest.core.local

import androidx.annotation.UiThread

import cn.syvefen.lib.abtest.entities.Bucket
import cn.syvefen.lib.abtest.utils.ExpUtils

import kotlin.reflect.KClass

/**
 * 本地实验
 */
internal interface ILocalExp {

    /**
     * Buckets divide a hash range of 1 to total, and default is used when no bucket covers the
     * hashed point.
     */
    @UiThread
    fun <T : Any> setValue(
        key: String,
        bucket: List<Bucket<T>>,
        total: Int = 1000,
        deviceId: String,
        clazz: KClass<T>,
        default: T = ExpUtils.default(clazz)
    ): Boolean

    /**
     * 获取locakExp内存中所有的key
     */
    fun all(): Map<String, String>

    /**
     * 查询key是否是本地实验
     */
    fun isLocal(key: String): Boolean

    /**
     * 从sp中读取本地实验的key
     */
    fun readSp()

    /**
     * 修改 localKey 的值
     */
    fun modify(key: String, value: String)

    /**
     * 获取 lockKey 所对应的值
     */
    fun <T : Any> value(key: String, clazz: KClass<T>): T?

    /**
     * 清除当前实验的所有值
     */
    fun clear()

    /**
     * 删除 lockKey
     */
    fun delete(key: String)
}
