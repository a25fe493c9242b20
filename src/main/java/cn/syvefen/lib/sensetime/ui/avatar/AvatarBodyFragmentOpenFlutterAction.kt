/*
 * When invoked, opens the fragment's shardUrl as a Flutter page from the fragment's host activity.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper

class AvatarBodyFragmentOpenFlutterAction(private val fragment: AvatarBodyFragment) : () -> Unit {
    override fun invoke() {
        AvatarDressUpHelper.openFlutterPage(
            fragment.shardUrl,
            fragment.requireActivity()
        )
    }
}
