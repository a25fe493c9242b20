/*
 * Click handler that hides the create-room group in the full-screen block's root view, debounced
 * by the last click time stored on the target view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.utils.ext.letGone

/**
 * 创建房间礼物层点击事件
 */
class CreateRoomGiftClickListener(
    private val targetView: View,
    private val time: Long,
    private val block: FullScreenAnimBlock
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val nowTime = System.currentTimeMillis()
        // Passes only after more than time ms, e.g. time 500, last click 1000, now 1400 is
        // ignored; a Checkable view always passes.
        if (nowTime - targetView.lastClickTime > time || targetView is Checkable) {
            targetView.lastClickTime = nowTime
            targetView as ImageView
            block.rootView.findViewById<Group>(R.id.createRoomGroup).letGone()
        }
    }
}
