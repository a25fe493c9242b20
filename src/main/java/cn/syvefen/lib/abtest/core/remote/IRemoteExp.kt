/*
 * Defines remote experiment values read by key, either as raw strings or converted to a type,
 * together with server sync and loading from local storage.
 */
package cn.syvefen.lib.abtest.core.remote

import androidx.annotation.VisibleForTesting
import cn.syvefen.lib.abtest.entities.ExpElement
import com.uber.autodispose.ObservableSubscribeProxy
import kotlin.reflect.KClass

interface IRemoteExp {

    /**
     * 是否远端
     */
    fun isRemote(key: String): Boolean

    /**
     * 获取值
     *
     * @param key 实验名称
     * @return 实验值
     */
    operator fun get(key: String): String?

    fun <T : Any> value(key: String, clazz: KClass<T>): T?

    fun all(): Map<String, ExpElement>

    /**
     * 同步数据
     */
    fun sync(): ObservableSubscribeProxy<ExpElement>

    /**
     * 初始化读取缓存文件
     *
     */
    fun readSp()

    /**
     * This test hook replaces all stored and cached values with the given map through the same
     * update path that sync uses.
     */
    @VisibleForTesting
    fun syncTest(hashMap: HashMap<String, String>): ObservableSubscribeProxy<ExpElement>
}
