/*
 * Every member is a no-op. init and the callback-taking functions have empty bodies and never call
 * their callbacks, while partyImListener and apiLogInterceptor always return null, so callers get
 * no debug behaviour.
 */
package cn.syvefen.android.debugkit

import android.app.Application
import android.content.Context
import okhttp3.Interceptor

/** cn.syvefen.android.debugkit.DebugKit， 供外部函数使用的占位类 **/
object DebugKit {

    @JvmStatic
    fun init(app: Application, isProduct: Boolean) {
    }

    val partyImListener: Any? = null
    fun account(callback: () -> Unit) {}
    fun logout(callback: () -> Unit) {}
    fun analysis(callback: () -> Triple<Long, String, String>) {}
    fun env(callback: () -> Unit) {}
    fun pathParse(callback: (String) -> Unit) {}
    fun scan(callback: (Context) -> Unit) {}
    fun apiLogInterceptor(): Interceptor? = null
}
