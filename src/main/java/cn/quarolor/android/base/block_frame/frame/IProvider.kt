/*
 * Defines a value store with two parallel APIs. The deprecated members are keyed by Class and the
 * X members by PvdKey. Each side offers get, provide, remove, clear and observe.
 */
package cn.quarolor.android.base.block_frame.frame

import cn.quarolor.android.base.block_frame.block.PvdKey

interface IProvider {

    @Deprecated(message = "已废弃，请使用clearX")
    fun clear()
    fun clearX()

    @Deprecated(message = "已废弃，请使用getX")
    fun <T> get(clz: Class<T>?): T?
    fun <T> getX(key: PvdKey<T>?): T?

    @Deprecated(message = "已废弃，请使用observeX")
    fun <T> observe(clz: Class<T>): Observable<T>?
    fun <T> observeX(key: PvdKey<T>): Observable<T>?

    @Deprecated(message = "已废弃，请使用provideX")
    fun provide(value: Any?)
    fun <T> provideX(key: PvdKey<T>?,value: T?)

    @Deprecated(message = "已废弃，请使用removeX")
    fun<T> remove(clz: Class<T>?)
    fun<T> removeX(key: PvdKey<T>?)
}
