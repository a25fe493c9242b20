/*
 * On a debounced tap, calls the dialog's own remoteManageMic instead of the action callback, so
 * the call is made whether or not an action callback is set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

/**
 * @description：远程管麦点击监听
 */
class RemoteManageMicClickListener(
    private val clickedView: View,
    private val delayTime: Long,
    private val dialog: UserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.remoteManageMic()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }

}
