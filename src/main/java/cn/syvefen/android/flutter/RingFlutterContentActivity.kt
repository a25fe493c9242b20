/*
 * Hosts the Flutter container route behind MetaBubbleInterceptor. Message handling re-runs
 * onResume unless the fragment state is saved. When a page_user_homepage page is destroyed, it
 * reads userIdEcpt from the flutterJsonParams extra and sends a free video call invite with it.
 */
package cn.syvefen.android.flutter

import android.os.Message
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.android.utils.FreeVideoCallInvite
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.lib.basic.annotation.StatusBar
import org.json.JSONObject

@Router(path = "/flutter/container", interceptors = [MetaBubbleInterceptor::class])
@StatusBar(show = false)
class RingFlutterContentActivity : RingFlutterActivity() {
    override fun handleMessage(msg: Message): Boolean {
        if (!supportFragmentManager.isStateSaved) {
            onResume()
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        if("page_user_homepage" == flutterPageId) {
            var flutterParams = this.intent.getStringExtra("flutterJsonParams") ?: ""
            var param : JSONObject? = null
            kotlin.runCatching {
                param = JSONObject(flutterParams)
            }
            // optString gives an empty string for a missing key, so userIdEcpt is null only when
            // param is null, and the let block runs in every other case.
            val userIdEcpt = param?.optString("userIdEcpt")
            LogWithLine.e("RingFlutterContentActivity", "userIdEcpt=${userIdEcpt}" )
            userIdEcpt?.let {
                FreeVideoCallInvite.sendFreeVideoCallInvite(2,it)
            }
        }
    }
}
