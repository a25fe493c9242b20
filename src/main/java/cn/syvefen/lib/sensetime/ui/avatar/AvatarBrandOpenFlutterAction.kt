/*
 * When invoked, opens the Flutter page for the activity's shardUrl through AvatarDressUpHelper.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper

internal class AvatarBrandOpenFlutterAction(private val activity: AvatarBrandActivity) :
    Function0<Unit> {
    override fun invoke() {
        AvatarDressUpHelper.openFlutterPage(activity.shardUrl, activity)
    }
}
