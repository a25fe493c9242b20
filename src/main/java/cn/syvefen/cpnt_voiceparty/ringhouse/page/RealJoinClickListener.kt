/*
 * Debounced click handler that joins whatever room the mask view holds in mRoomInfo at click time,
 * unlike JoinButtonClickListener, which keeps the room it was built with.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class RealJoinClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val owner: RingHouseJoinMaskView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Checkable views pass no matter how much time has elapsed.
        if (currentTime - singleClickView.getLastClickTime() > time || singleClickView is Checkable) {
            singleClickView.setLastClickTime(currentTime)
            vpLogI(owner, "ringHouse", "点击真进房按钮 roomId = ${owner.mRoomInfo?.roomId}")
            owner.callback?.joinRoom(owner.mRoomInfo?.roomId)
        }
    }
}
