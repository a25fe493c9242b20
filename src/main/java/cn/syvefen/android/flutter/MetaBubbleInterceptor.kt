/*
 * Router interceptor that looks for an afcp value, first in the route bundle and then in the
 * flutterJsonParams JSON, and resolves flutterPageId the same way. When afcp is found, it opens
 * the Flutter container link carrying both values and interrupts the original route. Otherwise the
 * route continues unchanged.
 */
package cn.syvefen.android.flutter

import cn.quarolor.android.component.exception.RouterException
import cn.quarolor.android.component.facade.callback.InterceptorCallback
import cn.quarolor.android.component.facade.service.IInterceptor
import cn.quarolor.android.component.node.RouterNode
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.utils.LogWithLine
import org.json.JSONObject

class MetaBubbleInterceptor : IInterceptor() {
    override fun process(node: RouterNode?, callback: InterceptorCallback?) {
        var afcp = node?.mBundle?.getString("afcp")
        var flutterPageId = node?.mBundle?.getString("flutterPageId")
        val flutterParams = node?.mBundle?.getString("flutterJsonParams") ?: ""
        var param : JSONObject? = null
        // A missing or malformed JSON string makes the constructor throw. runCatching swallows
        // that and leaves param null, so the fallbacks below yield null.
        kotlin.runCatching {
            param = JSONObject(flutterParams)
        }

        LogWithLine.e("MetaBubbleInterceptor", "afcp process flutterPageId=${flutterPageId}&afcp=${afcp} flutterParams=${param}")
        if (afcp.isNullOrEmpty()) {
            afcp = param?.optString("afcp")
        }
        if (flutterPageId.isNullOrEmpty()) {
            flutterPageId = param?.optString("flutterPageId")
        }


        // Exactly one of onInterrupt or onContinue is called. A null flutterPageId is interpolated
        // as the text null.
        if (!afcp.isNullOrEmpty()) {
            SAFlutterKit.jump2FlutterForLink("app://link.example/flutter/container?flutterPageId=${flutterPageId}&afcp=${afcp}")
            callback?.onInterrupt(RouterException("afcp interrupt"))
            LogWithLine.e("MetaBubbleInterceptor", "afcp interrupt flutterPageId=${flutterPageId}&afcp=${afcp}")

        }else{
            LogWithLine.e("MetaBubbleInterceptor", "afcp continue flutterPageId=${flutterPageId}&afcp=${afcp}")
            callback?.onContinue(node);
        }
    }
}
