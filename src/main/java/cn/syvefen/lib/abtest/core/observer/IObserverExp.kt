/*
 * Defines how code watches an experiment key as an Observable and how a new value, given as a
 * string for a key name, is pushed to those watchers.
 */
package cn.syvefen.lib.abtest.core.observer

import cn.syvefen.lib.abtest.entities.ExpKey
import io.reactivex.Observable

interface IObserverExp {

    fun isWatch(expKey: ExpKey<Any>): Boolean
    /**
     * 发送实验通知
     * 会将 [postCreate] 创建的响应关联起来。
     */
    fun notifyItem(key: String, valueInvoke: () -> String)

    fun notifyItem(key: String, value: String)

    /**
     * 创建实验观察
     */
    fun <T : Any> postCreate(expKey: ExpKey<T>, valueInvoke: () -> T): Observable<T>
}
