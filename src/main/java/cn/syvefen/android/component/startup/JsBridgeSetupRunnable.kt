/*
 * Runnable that prepares the JavaScript bridge. It installs a listener that logs every bridge call
 * and dispatch. It gives BridgeRegistry a set of two allowed names. Finally it asks
 * WebViewCrashFix to clean the WebView cache if an update is detected.
 */
package cn.syvefen.android.component.startup

import app.jsbridge.BridgeRegistry
import cn.syvefen.android.client.component.middle.platform.utils.WebViewCrashFix
import cn.quarolor.insight.log.core.SLogApi
import com.talnodor.jsbridge.interfaces.IBridgeFunctionListener

object JsBridgeSetupRunnable : () -> Unit {
    override fun invoke() {
        // Both callbacks log at error level through SLogApi, with handler name and params shown as
        // they arrive, null included.
        BridgeRegistry.setListener(object: IBridgeFunctionListener {
            override fun onCall(handlerName: String?, params: String?) {
                SLogApi.e("jsbridge", "onCall: handlerName:$handlerName ; params$params")
            }

            override fun onDispatch(handlerName: String?, params: String?) {
                SLogApi.e("jsbridge", "onDispatch: handlerName:$handlerName ; params$params")
            }
        })
        // Only these two handler names are given to the registry's allowed set.
        BridgeRegistry.setAllowedNames(
            hashSetOf(
                "action_event_getAdTrace",
                "action_app_config"
            )
        )
        WebViewCrashFix.cleanWebViewCacheIfUpdate()
    }
}
