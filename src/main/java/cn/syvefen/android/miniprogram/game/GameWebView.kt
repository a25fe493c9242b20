/*
 * Extends SWebViewX5 so that JavaScript bridge objects can only be added through addBridge.
 * addBridge registers the module and also lets the module call named page-side handlers and
 * receive their replies.
 */
package cn.syvefen.android.miniprogram.game

import android.content.Context
import android.util.AttributeSet

import cn.syvefen.android.miniprogram.core.bridge.SWebViewX5
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import cn.syvefen.android.miniprogram.utils.jsonObjByArray

import java.lang.ref.WeakReference

import kotlin.ReplaceWith

class GameWebView(context: Context?, attrs: AttributeSet?) : SWebViewX5(context, attrs) {

    fun addBridge(bridgeModule: AppletsBridgeModule, namespace: String) {
        super.addJavascriptObject(bridgeModule, namespace)
        // When the module invokes a function, its params go through jsonObjByArray, the named JS
        // handler is called, and the handler's data and responseId are passed to the module's
        // callback if one exists.
        bridgeModule.setOnFunctionInvokeCallBack { functionName, params, callback ->
            val thisRef = WeakReference(this)
            thisRef.get()?.callHandler<Any?>(functionName, jsonObjByArray(params)) { data, responseId ->
                callback?.invoke(data, responseId)
            }
        }
    }

    @Deprecated(
        message = "deprecated", replaceWith = ReplaceWith("addBridge()")
    )
    override fun addJavascriptObject(`object`: Any?, name: String?) {
        // The parent method is reached only through super in addBridge, so every bridge gets its
        // callback wiring.
        throw UnsupportedOperationException("deprecated use addBridge instead")
    }

    fun removeBridge(namespace: String) {
        super.removeJavascriptObject(namespace)
    }

}
