/*
 * Debounced click handler for the interest-group tag: a click more than time ms after the last one
 * stamped on singleClickView sets the show_interest_group_tag preference to false and opens the
 * fragment's tag dialog.
 */
package cn.syvefen.cpnt_voiceparty

import android.view.View
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * 打开兴趣群标签弹窗的点击监听（防重复点击）
 *
 * @param singleClickView 单击的view
 * @param time            防抖时间间隔
 */
class ChatRoomListFragmentInterestTagClickListener(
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
            // The preference is written before the dialog opens, so openGroupInterestTagDialog
            // already sees it set to false.
            SPUtils.put("show_interest_group_tag", false)
            fragment.openGroupInterestTagDialog()
        }
    }
}
