/*
 * Debounced click handler for random party matching: a click more than time ms after the last one
 * stamped on singleClickView is recorded as a random-match click event and then starts the
 * fragment's random match.
 */
package cn.syvefen.cpnt_voiceparty

import android.view.View
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 随机匹配派对的点击监听（防重复点击）
 *
 * @param singleClickView 单击的view
 * @param time            防抖时间间隔
 */
class ChatRoomListFragmentRandomMatchClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val fragment: ChatRoomListFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        //防止重复点击
        if (nowTime - singleClickView.getLastClickTime() > time) {
            //设置点击间隔
            singleClickView.setLastClickTime(nowTime)
            // Tracking comes first, so each accepted click is logged before matching begins.
            RoomChatEventUtilsV2.trackClickGroupChatDetail_Click_Random()
            fragment.doRandomMatchParty()
        }
    }
}
