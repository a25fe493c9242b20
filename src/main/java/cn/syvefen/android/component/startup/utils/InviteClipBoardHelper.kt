/*
 * Checks the clipboard for a shared invite code and, if it finds one, clears the clipboard and
 * sends the code to the invite API. Only logged-in users are checked. A 200 ms delay and a post on
 * the top activity's decor view put the check after that view's pending work. The clipboard scan
 * and the network call run on the IO dispatcher.
 */
package cn.syvefen.android.component.startup.utils

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.startup.api.BrarilioApiService
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ClipboardUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InviteClipBoardHelper {
    companion object {
        fun newInstance() = InviteClipBoardHelper()
    }

    fun checkPaste() {
        if (!DataCenter.isLogin()) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)
            val activity = AppListenerHelper.getTopActivity()
            // If there is no top activity or window, nothing is posted and the check is skipped.
            activity?.window?.decorView?.post {
                GlobalScope.launch(Dispatchers.IO) {
                    val shareInviteCode = getShareInviteCodeOrNull()
                    if (shareInviteCode.isNotEmpty()) {
                        shareInviteCode?.let {
                            BrarilioApiService.inviteClipBoard(it)
                        }
                    }
                }
            }
        }
    }

    private fun getShareInviteCodeOrNull(): String? {
        var count = ClipboardUtil.getItemCount(CornerStone.getContext())
        // For example, 15 items gives a count of 10, so items 0 to 9 are scanned in order.
        if (count > 10) {// 只检测前10条
            count = 10
        }
        for (i in 0 until count) {
            val clipText = ClipboardUtil.getText(MartianApp.getInstance(), i)
            if (TextUtils.isEmpty(clipText)) continue
            // The first non-empty item that begins with "youban" is taken, and the primary clip is
            // cleared before it is returned.
            val endsWithJava = clipText.startsWith("youban")
            if (endsWithJava) {
                ClipboardUtil.clearPrimaryClip(MartianApp.getInstance())
                return clipText
            }
        }
        return null
    }
}
