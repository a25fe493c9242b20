/*
 * Drives the group settings screen: leaving a group, choosing the exit confirmation title, and
 * switching the group's top flag and push flag. Each action calls GroupChatApiService with a
 * SimpleHttpCallback. Errors mostly surface as a toast of the server message, while success
 * updates local state. A successful exit clears the group's database rows and conversation, then
 * posts exit events before calling back. Flag changes write the cached group info held by
 * GroupChatDriver on an IO thread and persist the same value through the chat group DAO.
 */
package cn.syvefen.android.component.group.presenter

import cn.syvefen.android.chat.event.RemoveGroupEvent
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.event.msg.EventExitGroupChat
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.GroupConfigParamReq
import cn.syvefen.android.component.group.bean.GroupExitCodeBean
import cn.syvefen.android.component.group.bean.ModifyGroupInfoBean
import cn.syvefen.android.component.group.callback.IExitGroupMessageCallBack
import cn.syvefen.android.component.group.callback.IGroupExitTitleCallBack
import cn.syvefen.android.component.group.view.GroupSettingView
import cn.syvefen.imlib.ChatManager
import cn.syvefen.lib.basic.mvp.IModel
import cn.syvefen.lib.basic.mvp.MartianPresenter
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.utils.ext.cast2Long
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

class GroupSettingPresenter(view: GroupSettingView?) : MartianPresenter<GroupSettingView, IModel>(view) {

    /**
     * Asks the server to remove the user from the group. back hears only of success: on failure it
     * is never called, and a toast appears only when the server sends a message.
     */
    fun exitGroupMessage(groupId:String, back: IExitGroupMessageCallBack?){
        GroupChatApiService.exitGroupMessage(groupId, object : SimpleHttpCallback<Any>(){
            override fun onError(code: Int, message: String?) {
                message?.let {
                    ToastUtils.show(it)
                }
            }

            override fun onNext(t: Any?) {
                // Local cleanup runs only after the server accepts the exit. Group tables are
                // cleared first, then the conversation, so both are gone before the events below
                // are posted.
                GroupChatDbManager.deleteAllGroupDb(groupId)
                // 1: group conversation type
                ChatManager.getInstance().deleteConversationByTo(1, groupId)
                // Both events carry the group id converted to Long and are posted before back is
                // called, so the callback runs after the events are sent.
                val exitGroupChat = EventExitGroupChat()
                exitGroupChat.setGroupId(groupId.cast2Long())
                MartianEvent.post(exitGroupChat)
                MartianEvent.post(RemoveGroupEvent(groupId.cast2Long()))
                back?.exitGroupMessageSuccess()
            }
        })



    }

    /**
     * Fetches how leaving this group will be handled and passes stringList with a title to
     * showExitSureDialog. Any error falls back to the general exit tip. A null response body shows
     * no dialog at all.
     */
    fun getGroupExitTitle(groupId:String, stringList: ArrayList<String>,
                          back: IGroupExitTitleCallBack?
    ){
        GroupChatApiService.getGroupExitTitle(groupId.cast2Long(), object :
                SimpleHttpCallback<GroupExitCodeBean?>() {
            override fun onError(code: Int, message: String?) {
                super.onError(code, message)
                back?.let {
                    it.showExitSureDialog(stringList, CornerStone.getContext().resources.getString(
                        R.string.c_ct_group_exit_tip1))
                }
            }

            override fun onNext(t: GroupExitCodeBean?) {
                t?.let {
                    back?.let { callBack ->
                        // exit operation code 3: the group gets disbanded
                        callBack.showExitSureDialog(stringList,
                            if (t.exitOperationCode == 3)
                                CornerStone.getContext().resources.getString(R.string.c_ct_group_exit_disband_title) else
                                    CornerStone.getContext().resources.getString(
                                        R.string.c_ct_group_exit_tip1))
                    }

                }
            }

        })

    }

    /**
     * Sends a config request with topFlag 1 when isOpen is true and 0 otherwise. Request type is 1
     * here and 2 in setOffline.
     */
    fun setGroupTop(groupId:String, isOpen: Boolean){
        GroupChatApiService.setGroupConfig(
            GroupConfigParamReq().apply {
                this.groupId = groupId.cast2Long()
                topFlag = if (isOpen) 1 else 0
                type = 1
            },
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                override fun onError(code: Int, message: String?) {
                    message?.let {
                        ToastUtils.show(it)
                    }
                }

                override fun onNext(t: ModifyGroupInfoBean) {
                    // The DAO is looked up on the thread that runs onNext, while the cache write
                    // and the database update both run on the IO thread.
                    val chatImGroupDao =
                        ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao()
                    AsyncHelper.runOnIOThread {
                        // The in-memory group info is updated first. The DAO then receives the
                        // value read back from it, so cache and database are written from the same
                        // source.
                        GroupChatDriver.getInstance()?.groupInfo?.topFlag = if (isOpen) 1 else 0
                        // The top flag is written through updateGroupTopFlag.
                        chatImGroupDao.updateGroupTopFlag(
                            groupId.cast2Long(),
                            GroupChatDriver.getInstance()?.groupInfo?.topFlag?:0)
                    }
                }
            }
        )

        // The stored topped-conversation ids change in the same call, right after the request is
        // sent: isOpen adds this id and false removes it.
        if (isOpen) {
            SPFUtil.putToppedConversationIds(
                listOf(groupId))
        } else {
            SPFUtil.removeToppedConversations(
                listOf(groupId))
        }
    }

    /**
     * Toggles the group's push flag. For example, isOpen true sends pushFlag -1, stores -1 in the
     * cached info and the database, adds groupId to MsgFragHelper's push-flag id set, and posts an
     * event with open true. isOpen false does the same with 0, removing the id from the set.
     */
    fun setOffline(groupId:String, isOpen: Boolean){
        GroupChatApiService.setGroupConfig(
            GroupConfigParamReq().apply {
                this.groupId = groupId.cast2Long()
                pushFlag = if (isOpen) -1 else 0
                type = 2
            },
            object : SimpleHttpCallback<ModifyGroupInfoBean>() {
                override fun onError(code: Int, message: String?) {
                    message?.let {
                        ToastUtils.show(it)
                    }
                }

                override fun onNext(t: ModifyGroupInfoBean) {
                    val chatImGroupDao =
                        ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao()
                    AsyncHelper.runOnIOThread {
                        // The cached flag and MsgFragHelper's id set are changed together so that
                        // both follow isOpen.
                        if (isOpen) {
                            GroupChatDriver.getInstance()?.groupInfo?.pushFlag = -1
                            MsgFragHelper.getInstance().getPushFlagGroupIds().add(groupId)
                        } else {
                            GroupChatDriver.getInstance()?.groupInfo?.pushFlag = 0
                            MsgFragHelper.getInstance().getPushFlagGroupIds().remove(groupId)
                        }
                        chatImGroupDao.updateGroupPushFlag(
                            groupId.cast2Long(),
                            GroupChatDriver.getInstance()?.groupInfo?.pushFlag ?: 0
                        )
                        // One UpdateGroupInfoEvent, with type 3, is both posted on the event bus
                        // and sent to GroupChatDriver as UPDATE_GROUP_DISTURB_TYPE. Both happen on
                        // the IO thread after the database write.
                        val event = UpdateGroupInfoEvent()
                        event.type = 3
                        event.open = isOpen
                        event.groupId = groupId
                        MartianEvent.post(event)
                        GroupChatDriver.getInstance()?.sendMessage(
                            BizMessage.UPDATE_GROUP_DISTURB_TYPE, event)
                    }

                }

            }
        )

    }

    /**
     * There is no model, so every request goes straight through GroupChatApiService.
     */
    override fun createModel(): IModel? = null
}
