/*
 * Presenter for editing a group announcement and its must-read flag through
 * GroupChatApiService.setGroupConfig, sending type 7 for a notice change and type 8 for a
 * read-state-only change. Every method encodes the boolean flag inverted: true becomes 0 and false
 * becomes 1, and haveChanged compares with the same encoding. After a successful server call, the
 * in-memory group info held by GroupChatDriver and the chat database are updated on the IO thread,
 * and the view is then told the outcome. listenKeyBoard forwards soft keyboard changes to the
 * view, which must itself be an Activity.
 */
package cn.syvefen.android.component.group.presenter

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.AnnouncementInfo
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.view.GroupAnnouncementView
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.utils.ext.cast2Long

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupAnnouncementPresenter(groupAnnouncementView: GroupAnnouncementView?) :
    MartianPresenter<GroupAnnouncementView, IModel?>(groupAnnouncementView) {

    //公告是否发生改变
    fun haveChanged(content: String?, isSelected: Boolean, announcementInfo: AnnouncementInfo) =
        (announcementInfo.content != content || announcementInfo.mustRead != if (!isSelected) 1 else 0)


    //创建键盘监听
    fun listenKeyBoard() {
        val keyboardUtil = KeyboardUtil()
        // The cast requires the view passed to the constructor to be an Activity; any other view
        // type throws ClassCastException here.
        keyboardUtil.setListener1(iView as Activity, object : OnSoftKeyBoardChangeListener {
            override fun onViewChanged() {
                (iView as GroupAnnouncementView).onViewChanged()
            }

            override fun keyBoardShow(height: Int) {
                (iView as GroupAnnouncementView).keyboardChange(true, height)
            }

            override fun keyBoardHide(height: Int) {
                (iView as GroupAnnouncementView).keyboardChange(false, height)
            }
        })
    }


    /**
     * 设置群公告
     */
    fun setGroupAnnouncement(
        groupId: String,
        type: Int,
        notice: String,
        groupNoticeRead: Boolean
    ) {
        val paramReq = GroupConfigParamReq()
            .apply {
                this.groupId = groupId.cast2Long()
                this.groupNotice = notice
                this.groupNoticeRead = if (!groupNoticeRead) 1 else 0
                // The request always uses type 7 whatever type the caller passes; the caller's
                // type is only handed back to setNoticeSuccess.
                this.type = 7
            }

        GroupChatApiService.setGroupConfig(paramReq, object : SimpleHttpCallback<ModifyGroupInfoBean>() {
            override fun onError(p0: Int, p1: String?) {
                iView?.apply {
                    setNoticeFailed()
                }
                p1?.let { ToastUtils.show(it) }
            }

            override fun onNext(t: ModifyGroupInfoBean) {
                if (t.success) {
                    //更新本地群通知和读状态
                    ChatDataDbManager.getInstance().chatDataBase.chatImGroupDao().apply {
                        AsyncHelper.runOnIOThread {
                            // The in-memory group info is written before the database so the
                            // following reads of groupNotice and groupNoticeRead pick up the new
                            // values.
                            GroupChatDriver.getInstance()?.getGroupInfo()?.groupNotice = notice
                            GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead =
                                if (!groupNoticeRead) 1 else 0
                            // If the driver has no group info loaded, the stored flag falls back
                            // to 1.
                            updateGroupNoticeReadFlag(
                                groupId.cast2Long(),
                                GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead ?: 1
                            )
                            GroupChatDbManager.saveGroupNoticeLocal(
                                groupId,
                                DataCenter.getUserId(),
                                GroupChatDriver.getInstance()?.getGroupInfo()?.groupNotice
                            )
                            //发送更新群聊详情绘制的通知
                            GroupChatDriver.getInstance()?.apply {
                                // Type 19 on the posted UpdateGroupInfoEvent is what this
                                // presenter sends to have the group detail redrawn after a notice
                                // change.
                                val updateEvent = UpdateGroupInfoEvent()
                                updateEvent.type = 19
                                provide(updateEvent)
                            }
                        }
                    }
                }

                // This runs whether or not t.success is true, so setNoticeSuccess receives the raw
                // result and must check it; it is posted to the UI thread and can run before the
                // IO work above finishes.
                AsyncHelper.runOnUiThread {
                    iView?.setNoticeSuccess(type, notice, t)
                }
            }
        })
    }

    //更新群聊公告读状态
    fun updateNoticeReadState(groupId: Long, groupNoticeRead: Boolean) {
        val paramReq = GroupConfigParamReq()
            .apply {
                this.groupId = groupId
                this.groupNoticeRead = if (!groupNoticeRead) 1 else 0
                // Type 8 changes only the read flag, leaving the notice text out of the request.
                this.type = 8
            }

        GroupChatApiService.setGroupConfig(paramReq, object : SimpleHttpCallback<ModifyGroupInfoBean>() {
            override fun onError(p0: Int, p1: String?) {
                iView?.apply {
                    setNoticeReadStateFailed()
                }
                p1?.let { ToastUtils.show(it) }
            }

            override fun onNext(t: ModifyGroupInfoBean) {
                // A response that arrives but reports failure is treated like a network error,
                // apart from the toast.
                if (!t.success) {
                    iView?.setNoticeReadStateFailed()
                    return
                }
                //更新数据库
                ChatDataDbManager.getInstance().chatDataBase.chatImGroupDao().apply {
                    AsyncHelper.runOnIOThread {
                        GroupChatDriver.getInstance()?.getGroupInfo()?.groupNoticeRead =
                            if (!groupNoticeRead) 1 else 0
                        // The flag is written from the requested state, so the row is updated
                        // even when no group info is loaded.
                        updateGroupNoticeReadFlag(
                            groupId,
                            if (!groupNoticeRead) 1 else 0
                        )
                    }
                }
                // Called directly on the callback's thread right after the IO work is scheduled,
                // so the view may hear of success before the database write completes.
                iView?.setNoticeReadStateSuccess()
            }
        })
    }


    /**
     * No model layer is used; all data goes through the API service and database managers
     * directly.
     */
    override fun createModel(): IModel? {
        return null
    }
}
