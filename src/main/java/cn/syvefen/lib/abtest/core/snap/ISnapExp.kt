/*
 * Declares a snapshot store where put saves a value by key, isSnap tests whether a key is present,
 * and get reads the value back.
 */
package cn.syvefen.lib.abtest.core.snap

interface ISnapExp {

    /**
     * 获取快照实验
     */
    fun get(key: String): Any?

    /**
     * 是否是快照实验
     */
    fun isSnap(key: String): Boolean

    /**
     * 设置快照
     */
    fun put(key: String, v: Any)
}
