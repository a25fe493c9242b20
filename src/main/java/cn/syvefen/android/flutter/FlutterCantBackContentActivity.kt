package cn.syvefen.android.flutter

import android.os.Message
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar

@Router(path = "/flutter/containerCantBack", interceptors = [MetaBubbleInterceptor::class])
@StatusBar(show = false)
class FlutterCantBackContentActivity : RingFlutterActivity() {
    /**
     * Left empty so the back key never closes this container.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }

    /**
     * When the fragment manager's isStateSaved() check is false, onResume is re-run before the message is
     * passed on.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (!supportFragmentManager.isStateSaved) {
            onResume()
        }
        return super.handleMessage(msg)
    }
}
