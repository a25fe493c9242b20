/*
 * Debounced click handler that asks the full-screen block to give the create-room gift identified
 * by the info's packageId.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import com.syvefen.ringgift.bean.NewFoolishGiftInfo

/**
 * 领取创建房间礼物点击事件
 */
class CreateRoomGiftInfoClickListener(
    private val targetView: View,
    private val time: Long,
    private val block: FullScreenAnimBlock,
    private val info: NewFoolishGiftInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val nowTime = System.currentTimeMillis()
        // The click goes through only when more than time ms have passed since the last recorded
        // click, or always for a Checkable view.
        if (nowTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = nowTime
            targetView as ImageView
            block.giveCreateGift(info.packageId)
        }
    }
}
