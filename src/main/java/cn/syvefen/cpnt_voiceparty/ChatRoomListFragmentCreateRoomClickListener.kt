/*
 * Debounces clicks on the create-room button: a click counts only when more than time ms have
 * passed since the last accepted click stored on singleClickView, then starts the create-room
 * check and sets the fragment's topic id to 0.
 */
package cn.syvefen.cpnt_voiceparty

import android.view.View
import cn.syvefen.cpnt_voiceparty.ui.CreateChatRoomRouter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 创建聊天室的点击监听（防重复点击）
 *
 * @param singleClickView 单击的view
 * @param time            防抖时间间隔
 */
class ChatRoomListFragmentCreateRoomClickListener(
    private val singleClickView: View,
    time: Long,
    private val fragment: ChatRoomListFragment
) : View.OnClickListener {
    private val time: Long

    init {
        this.time = time
    }

    override fun onClick(v: View) {
        // With time 500 and a stored 1000, a click at 1500 is dropped because the gap must be
        // strictly greater than time; 1501 passes.
        val nowTime = System.currentTimeMillis()
        //防止重复点击
        if (nowTime - singleClickView.getLastClickTime() > time) {
            //设置点击间隔
            singleClickView.setLastClickTime(nowTime)
            CreateChatRoomRouter().doCheckWork("", "")
            fragment.mCurrentTopicId = 0
        }
    }
}
