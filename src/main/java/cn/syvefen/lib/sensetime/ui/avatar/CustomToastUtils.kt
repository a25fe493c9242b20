package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.lib.widget.toast.MateToast

/** Toasts of the avatar pages. */
object CustomToastUtils {
    fun showAvatarToast(msg: String) {
        MateToast.showToast(msg)
    }
}
