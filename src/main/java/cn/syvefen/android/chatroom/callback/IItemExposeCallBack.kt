/*
 * Listener for group list items; each event (exposure, click, application success, join success)
 * passes the item and its position.
 */
package cn.syvefen.android.chatroom.callback

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean

interface IItemExposeCallBack {
    fun itemExpose(info: GroupClassifyDetailBean, pos: Int)
    fun itemClick(info: GroupClassifyDetailBean, pos: Int)
    fun applySuccessClick(info: GroupClassifyDetailBean, pos: Int)
    fun joinSuccessClick(info: GroupClassifyDetailBean, pos: Int)
}
