/*
 * Hosts the Flutter page routed at /flutter/relieve with the status bar hidden. When it is created
 * it turns off swipe-back and closes the global RelieveGlobalLevitate floating window.
 */
package cn.syvefen.android.component.chat.flutter

import android.os.Bundle
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.component.chat.dialog.RelieveGlobalLevitate
import cn.syvefen.lib.basic.annotation.StatusBar

/**
 * desc : 解忧 Activity
 */
@Router(path = "/flutter/relieve")
@StatusBar(show = false)
class RelieveFlutterActivity : RingFlutterActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置flutterActivity不能滑动关闭
        setSwipeBackEnable(false)
        // This runs on every onCreate, including when the activity is rebuilt from saved state, so
        // the global window is cleared each time.
        LevitateWindow.instance().dismiss(RelieveGlobalLevitate::class.java)
    }
}
