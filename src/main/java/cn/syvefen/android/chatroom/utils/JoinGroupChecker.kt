/*
 * Checks whether the user may join a group and then sends the join request, reporting the result
 * through JoinGroupCallback. joinCheck is the entry point: it stops early when the stored per-user
 * limit flag is set, and otherwise takes one of two paths. Groups that need review go through an
 * apply check and then the join dialog; other groups go straight to joinGroup. joinGroup picks the
 * party-group or the V2 join endpoint from the model's source. A response code of 122 on either
 * path opens the school-mate dialog instead of reporting success. The object keeps no state, so
 * every result arrives asynchronously through the network callbacks.
 */
package cn.syvefen.android.chatroom.utils

import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.api.GroupApi
import cn.syvefen.android.chatroom.api.LiveApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.bean.GroupOperationModel
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.android.chatroom.callback.JoinGroupCallback
import cn.syvefen.android.chatroom.dialog.JoinGroupChatDialog
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 加入群聊校验封装工具
 */
object JoinGroupChecker {

    /**
     *申请校验
     */
    private fun checkCanApply(manager: FragmentManager?, info: JoinGroupCheckModel, callback: JoinGroupCallback?) {
        // A null groupId is sent as "0".
        GroupApi.applyCheck(info.groupId ?: "0")
                .subscribe(HttpSubscriber.create(object : RingNetCallback<GroupOperationModel?>(true) {
                    // Errors toast the message and report joinFail to the callback.
                    override fun onError(code: Int, message: String?) {
                        if (message.isNotEmpty()) {
                            MateToast.showToast(message)
                        }
                        callback?.joinFail(code, message)
                    }

                    // When data is null nothing happens and the callback gets neither joinSuccess
                    // nor joinFail. Success opens the join dialog, which takes over the
                    // application; failure shows the school-mate dialog with the server's toast
                    // text.
                    override fun onNext(data: GroupOperationModel?) {
                        if (data != null) {
                            if (data.success) {
                                showJoinGroupChatDialog(manager, info, callback)
                            } else {
                                showSchoolMateGroupErrorMsg(manager, data.toast)
                            }
                        }
                    }
                }))
    }


    /**
     * With a null detailBean, the group fields keep the model's defaults, but source, roomId and
     * ownerId are still set. Example: passing ApplySource.CHAT_ROOM with room "r1" stores
     * CHAT_ROOM.code as the source, and joinGroup then routes that model to joinPartyGroup.
     */
    fun convertCheckModel(detailBean: GroupClassifyDetailBean?, source: ApplySource? = ApplySource.GROUP_SQUARE, roomId: String? = "", ownerId: String? = ""): JoinGroupCheckModel {
        val model = JoinGroupCheckModel()
        if (detailBean != null) {
            model.groupAvatarUrl = detailBean.avatarUrl
            model.groupName = detailBean.groupName
            model.groupId = detailBean.groupId.toString()
            model.messageType = detailBean.messageType
            model.needReview = detailBean.needReview
            model.joinStatus = detailBean.joinStatus
        }
        // A null source leaves model.source null, which joinGroup sends down the joinGroupV2
        // branch.
        model.source = source?.code
        model.roomId = roomId
        model.ownerId = ownerId
        return model
    }


    /**
     * 跳转到去校园列表
     */
    private fun goToSchoolList() {
        RingRouter.instance().build("/chat/mySchoolList").navigate()
    }

    /**
     * 点击加入按钮
     * @param inGroupInfo 是否是从群聊信息进来的
     */
    fun joinCheck(manager: FragmentManager?, info: JoinGroupCheckModel, callback: JoinGroupCallback? = null, inGroupInfo: Boolean? = false) {
        //新增限制功能
        val key = DataCenter.getUserIdEcpt() + "_user_limit_type"
        // The key is scoped to the current user. When nothing is stored, the default NORMAL
        // applies and the join goes ahead.
        val value = ChatMKVUtil.getInt(key, LimitCheckModel.NORMAL)
        if (value != LimitCheckModel.NORMAL) {
            MateToast.showToast("功能维护中")
            return
        }
        //校验加入状态
        if (info.needReview()) {
            checkCanApply(manager, info, callback)
        } else {
            joinGroup(info, callback, manager, inGroupInfo)
        }
    }

    private fun joinGroup(info: JoinGroupCheckModel, callback: JoinGroupCallback?, manager: FragmentManager?, inGroupInfo: Boolean? = false) {
        // "0" and an empty applyId both mean there is no application, and both are sent as null.
        // For example, "0" becomes null and "42" is sent unchanged.
        val applyId: String? = if (info.applyId == "0" || TextUtils.isEmpty(info.applyId)) null else info.applyId
        // Only a chat-room source uses the party-group endpoint, which needs roomId and ownerId.
        // Because the check is != true, an inGroupInfo of null counts the same as false.
        if (info.source != null && info.source == ApplySource.CHAT_ROOM.code && inGroupInfo != true) {
            LiveApi.joinPartyGroup(info.roomId, info.groupId, info.ownerId)
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<PartyGroupOperateModel?>() {
                        override fun onError(code: Int, message: String?) {
                            // The base error handling runs first; then the raw message is toasted
                            // and passed to joinFail.
                            super.onError(code, message)
                            ToastUtils.show(message)
                            callback?.joinFail(code, message)
                        }

                        override fun onNext(data: PartyGroupOperateModel?) {
                            // On code 122 the callback is not notified at all. A null data still
                            // reaches joinSuccess(null).
                            if (data != null && data.code == 122) {
                                showSchoolMateGroupErrorMsg(manager, data.toast)
                            } else {
                                callback?.joinSuccess(data)
                            }
                        }
                    }))
        } else {
            GroupApi.joinGroupV2(info.groupId, info.source, applyId)
                    .subscribe(HttpSubscriber.create(object : RingNetCallback<JoinGroupV2Bean?>() {
                        override fun onNext(data: JoinGroupV2Bean?) {
                            // This mirrors the party branch, but the dialog text comes from desc
                            // instead of toast.
                            if (data != null && data.code == 122) {
                                showSchoolMateGroupErrorMsg(manager, data.desc)
                            } else {
                                callback?.joinSuccess(data)
                            }
                        }

                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                            ToastUtils.show(message)
                            callback?.joinFail(code, message)
                        }
                    }))
        }
    }

    /**
     * 显示校友群错误信息dialog
     * @param manager
     */
    fun showSchoolMateGroupErrorMsg(manager: FragmentManager?, msg: String? = "") {
        // Without a FragmentManager no dialog is shown. The fallback title applies only when msg
        // is null; the default "" is used as is.
        manager?.let {
            val attr = RingDialog.AttributeConfig()
            attr.dialogType = RingDialogType.P35
            attr.title = msg ?: "此群为校友群，仅限该学校的Ringer加入"
            attr.confirmText = "编辑我的学校"
            attr.cancelText = "取消"
            // Confirming sends the user to the school list so they can edit their school.
            attr.confirmListener = { goToSchoolList() }
            RingDialog.build(attr).showDialog(manager)
        }
    }

    /**
     * 群聊信息弹窗
     */
    fun showJoinGroupChatDialog(manager: FragmentManager?, model: JoinGroupCheckModel, callback: JoinGroupCallback?) {
        // The dialog is always created and given the model, but it is shown only when a manager is
        // present.
        val joinGroupChatDialog = JoinGroupChatDialog.newInstance()
        joinGroupChatDialog.setData(model)
        if (callback != null) {
            // The dialog uses this callback to report the outcome of the application.
            joinGroupChatDialog.setApplyJoinGroupCallBack(callback)
        }

        manager?.let { joinGroupChatDialog.show(it, "JoinGroupChatDialog") }
        // The dismiss listener is registered only when a callback exists, and it forwards
        // onDialogDismiss to that callback.
        callback?.let { joinGroupChatDialog.setOnDismissListener { callback.onDialogDismiss() } }
    }

    /**
     * 校验群的状态
     */
    fun checkGroupStatus(groupId: String, groupAndUserStatus: (groupStatus: Int?, userJoinStatus: Int?) -> Unit) {
        // The lambda runs only when the returned groupStatus equals 3. Any other status, or
        // missing data, toasts groupStatusDesc instead. Errors only toast and never invoke the
        // lambda.
        GroupApi.checkGroupStatus2(groupId)
            .subscribe(HttpSubscriber.create(object : RingNetCallback<CheckGroupStatusBean?>(true) {
                override fun onError(code: Int, message: String?) {
                    if (message.isNotEmpty()) {
                        MateToast.showToast(message)
                    }
                }

                override fun onNext(data: CheckGroupStatusBean?) {
                    val m = data?.data
                    if (m == null || m.groupStatus != 3) {
                        MateToast.showToast(data?.data?.groupStatusDesc)
                    } else {
                        groupAndUserStatus.invoke(m.groupStatus, m.userJoinStatus)
                    }
                }
            }))
    }


    /**
     * 群修改校验
     */
    fun groupModifyCheck(groupId: String?, callback: CheckModifyCallback?) {
        // A null groupId is sent as "0". On error, getErrorStatus is called before the toast.
        GroupApi.groupModifyCheck(groupId ?: "0")
                .subscribe(HttpSubscriber.create(object : RingNetCallback<GroupModifyCheckParentModel?>(true) {
                            override fun onError(code: Int, message: String?) {
                                callback?.getErrorStatus()
                                if (message.isNotEmpty()) {
                                    MateToast.showToast(message)
                                }
                            }

                            override fun onNext(data: GroupModifyCheckParentModel?) {
                                // A null response is treated as an error, so the callback always
                                // gets exactly one of getModifyStatus or getErrorStatus.
                                if (data != null && callback != null) {
                                    callback.getModifyStatus(data)
                                } else {
                                    callback?.getErrorStatus()
                                }
                            }
                        }))
    }
}
