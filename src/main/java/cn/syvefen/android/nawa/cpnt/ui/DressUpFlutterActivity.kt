/*
 * Routed Flutter activity at /meta/dressUp with the status bar hidden; all its behavior comes from
 * RingFlutterActivity.
 */
package cn.syvefen.android.nawa.cpnt.ui

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar

@Router(path = "/meta/dressUp")
@StatusBar(show = false)
class DressUpFlutterActivity : RingFlutterActivity()
