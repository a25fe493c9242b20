package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Intent


/**
 * Confirm of AvatarBrandActivity's "enter the star-exploring task" dialog: opens the task page, as
 * AvatarBodyFragment's same dialog does.
 */
internal class StoneTaskConfirmListener(private val activity: AvatarBrandActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, StarSignActivity::class.java))
    }
}
