/*
 * Debounced click handler that asks the fragment to hide its message alert, acting only when more
 * than time ms have passed since the click time last stored on singleClickView.
 */
package cn.syvefen.cpnt_voiceparty

import android.view.View
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 隐藏消息提醒的点击监听（防重复点击）
 *
 * @param singleClickView 单击的view
 * @param time            防抖时间间隔
 */
class ChatRoomListFragmentHideAlertClickListener(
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
            fragment.hideMsgAlert();
        }
    }
}
