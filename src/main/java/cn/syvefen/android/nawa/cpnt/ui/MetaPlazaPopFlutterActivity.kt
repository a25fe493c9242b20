/*
 * Routed Flutter activity with the status bar hidden that slides in from the bottom when opened
 * and out to the bottom when closed.
 */
package cn.syvefen.android.nawa.cpnt.ui

import android.os.Bundle
import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R

@Router(path = "/meta/pop")
@StatusBar(show = false)
class MetaPlazaPopFlutterActivity : RingFlutterActivity() {
    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation applies to the closing transition.
        overridePendingTransition(0, R.anim.anim_translate_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_translate_from_bottom, 0)
        super.onCreate(savedInstanceState)
    }
}
