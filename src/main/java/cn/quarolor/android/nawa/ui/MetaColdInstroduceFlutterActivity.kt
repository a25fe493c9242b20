package cn.quarolor.android.nawa.ui

import cn.quarolor.android.component.annotation.Router
import cn.quarolor.sa.common.kit.subkit.flutter.RingFlutterActivity
import cn.syvefen.lib.basic.annotation.StatusBar

/**
 * Route target for the meta cold-start introduction page; all behaviour comes from
 * RingFlutterActivity.
 */
@Router(path = "/meta/instroduce")
@StatusBar(show = false)
class MetaColdInstroduceFlutterActivity : RingFlutterActivity()
