package cn.syvefen.lib.sensetime.ui.avatar

import android.app.Activity
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.MateToast

/**
 * The AI picture entries of the avatar page (take a picture / download one, for the meta human
 * muid). The AI picture page is not in the app: like the page's other closed entries it answers
 * with the busy tip.
 */
object AiPicManager {
    fun showAiPic(activity: Activity?, isTake: Boolean, muid: String) {
        activity ?: return
        MateToast.showToast(activity.getString(R.string.sensetime_busy_tip))
    }
}
