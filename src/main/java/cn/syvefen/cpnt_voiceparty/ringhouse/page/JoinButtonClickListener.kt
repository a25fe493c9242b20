/*
 * Debounced click handler that asks the mask view's callback to join the room captured at
 * construction, so it keeps that room even if the mask's mRoomInfo later changes.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_voiceparty.bean.ClassifySlideVoList
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class JoinButtonClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val owner: RingHouseJoinMaskView,
    private val roomInfo: ClassifySlideVoList,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With time 2000, a tap 1500 ms after the last accepted one is ignored, while one at 2100
        // ms goes through; Checkable views always pass.
        if (currentTime - singleClickView.getLastClickTime() > time || singleClickView is Checkable) {
            singleClickView.setLastClickTime(currentTime)
            vpLogI(owner,"ringHouse","点击按钮真进房")
            owner.callback?.joinRoom(roomInfo.roomId)
        }
    }
}
