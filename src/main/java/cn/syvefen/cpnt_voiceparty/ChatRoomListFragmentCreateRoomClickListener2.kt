/*
 * Debounces create-room clicks by the time stamp saved on singleClickView: only a click arriving
 * more than time ms after the last accepted one runs the create-room check and resets the
 * fragment's mCurrentTopicId to 0.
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
class ChatRoomListFragmentCreateRoomClickListener2(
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

            CreateChatRoomRouter().doCheckWork("", "")
            fragment.mCurrentTopicId = 0
        }
    }
}
