/*
 * Resolves a key's effective value with priority mock, then dev, then remote; local values are
 * never consulted. get falls back to an empty string, while getOrNull returns null.
 */
package cn.syvefen.lib.abtest.core

import cn.syvefen.lib.abtest.core.dev.DevExpImpl
import cn.syvefen.lib.abtest.core.mock.MockExpImpl
import cn.syvefen.lib.abtest.core.remote.RemoteExpImpl

internal object ExpInternal {

    /**
     * 获取AB测试有效值
     */
    @JvmStatic
    fun get(key: String): String {
        return MockExpImpl.get(key) ?: DevExpImpl.get(key) ?: RemoteExpImpl[key] ?: ""
    }

    /**
     * 获取AB测试有效值
     */
    @JvmStatic
    fun getOrNull(key: String): String? {
        return MockExpImpl.get(key) ?: DevExpImpl.get(key) ?: RemoteExpImpl[key]
    }
}
