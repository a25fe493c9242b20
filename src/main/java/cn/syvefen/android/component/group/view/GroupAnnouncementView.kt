/*
 * Callbacks that a group announcement screen implements so its presenter can report the results of
 * setting the notice and updating its read state, keyboard show and hide with its height, and page
 * state changes.
 */
package cn.syvefen.android.component.group.view

import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.lib.basic.mvp.IView

interface GroupAnnouncementView : IView{

    /**
     * 设置公告失败
     */
    fun setNoticeFailed()

    /**
     * 设置公告成功
     */
    fun setNoticeSuccess(groupId :Int, notice : String?, bean: ModifyGroupInfoBean)

    /**
     * 监听键盘的隐藏与展示
     */
    fun keyboardChange(isShow : Boolean, keyboardHeight: Int)

    /**
     * 页面状态发生改变
     */
    fun onViewChanged()

    /**
     * 更新公告状态失败
     */
    fun setNoticeReadStateFailed()

    /**
     * 更新公告状态成功
     */
    fun setNoticeReadStateSuccess()
}
