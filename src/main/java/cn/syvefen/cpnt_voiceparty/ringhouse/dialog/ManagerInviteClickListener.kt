/*
 * Passes a debounced tap to the action callback's managerInvite with the room user and a flag
 * telling whether that user's role equals RoomUser.ROLE_MANAGER.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class ManagerInviteClickListener(private val clickedView: View,
                                 private val delayTime: Long,
                                 private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            // With a null roomUser, the user argument is null and the role being compared is null
            // as well.
            dialog.actionCallback?.managerInvite(dialog.roomUser,
                dialog.roomUser?.role == RoomUser.ROLE_MANAGER)
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }

}
