/*
 * Collects group-chat helpers for chat screens: create-group gating, invite routing,
 * kick-and-rejoin prompts, link opening, sender-id resolution, and several warning and loading
 * dialogs. Group creation runs as a chain. handleCreateGroupChatWork calls groupMessageOnClose,
 * which checks the user's limits over the network and caches them. Only when the result is not
 * friendly but passes the check does it call getGroupConfigLimit. That returns the cached or
 * fetched GroupConfigLimitModel to jumpToSelectType, which checks the created-group count before
 * routing. The object shares the GroupConfigLimitModel held in GroupChatGlobalDriver, the per-user
 * limit values in key-value storage, and one loadingDialog slot that showLoadingDialog fills and
 * releaseLoadingDialog clears.
 */
package cn.syvefen.android.component.group.helper

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.JoinGroupV2Bean
import cn.syvefen.android.chatroom.bean.UserKickOffRejoinParentInfo
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserService
import cn.syvefen.android.component.chat.bean.ExternalLinkOpenModel
import cn.syvefen.android.component.chat.event.RefreshConversationListEvent
import cn.syvefen.android.component.chat.fragment.MsgFragment
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.bean.CloseGroupModel
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.bean.UnFriendlyTabConfig
import cn.syvefen.android.component.group.bean.UnFriendlyTabParentConfig
import cn.syvefen.android.component.group.callback.ICommonBtnDialogCallBack
import cn.syvefen.android.component.group.callback.ICreateGroupCallBack
import cn.syvefen.android.component.tracks.ChatEventUtilsV2
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import kotlin.math.ceil

@Deprecated(message = "职责不清晰，废弃", replaceWith = ReplaceWith("", "GroupBizUtil"))
object GroupUtil {
    /**
     * Config key sent to unFriendlyTabConfig by handleAddUserPre; the response field read back is
     * groupInviteJoin.
     */
    private const val UNFRIENDLY_TAB_CONFIG = "groupInviteJoin"
    /**
     * Sender id for which the resolvers below read the real user id from
     * groupMsg.userInfoMap["userId"] instead of the message's own sender field.
     */
    const val ROBORT_USERID = "1"

    /**
     * Single slot for the current loading dialog; showLoadingDialog overwrites it without
     * dismissing an earlier one, and releaseLoadingDialog dismisses and clears it.
     */
    var loadingDialog: CommonGuideDialog? = null

    var classifyType = 0

    var selectMemberTotal = 0

    /**
     * 判断当前已创建群聊数目是否达到上限(5个)
     */
    private fun checkCreateGroupLimit(groupConfigLimit: GroupConfigLimitModel): Boolean {
        // Only currSize is compared, against the fixed 5; limitSize is not read. Example: currSize
        // 5 shows the toast with 5 filled into the string and returns false, while currSize 4
        // returns true.
        if (groupConfigLimit.currSize >= 5) {
            ToastUtils.showCenter(
                String.format(
                    CornerStone.getContext().resources.getString(R.string.c_ct_group_max_over2),
                    5
                )
            )
            return false
        }
        return true
    }

    /**
     * 踢出群聊 点击对应按钮的事件
     */
    internal fun clickKickBtnWork(manager: FragmentManager, info: UserKickOffRejoinParentInfo) {
        // A null data or buttonType matches no branch, so the click does nothing.
        val buttonType = info.data?.buttonType
        if (buttonType == 10001 || buttonType == 10002) {
            // 重新入群
            GroupChatEventUtils.trackClickChatGroup_RejoinPopUp_Rejoin_CLK()
            info.chatRoomModel?.let {
                // Rejoin runs the shared join check with SYSTEM_KICK as the apply source; only a
                // direct join success gives feedback, the server's desc when it is non-empty,
                // while applySuccess is left empty.
                JoinGroupChecker.joinCheck(
                    manager,
                    JoinGroupChecker.convertCheckModel(
                        it,
                        ApplySource.SYSTEM_KICK
                    ), object : SimpleJoinGroupCallback() {
                        override fun joinSuccess(o: Any?) {
                            super.joinSuccess(o)
                            if (o is JoinGroupV2Bean) {
                                if (o.desc.isNotEmpty()) {
                                    ToastUtils.show(o.desc)
                                }
                            }
                        }

                        override fun applySuccess() {

                        }
                    })
            }
        } else if (buttonType == 20001) {
            // 发现更多
            GroupChatEventUtils.trackClickChatGroup_FindmorePopUp_Findmore_CLK()
            // Button 20001 opens the group square instead of rejoining.
            RingRouter.instance().route("/im/GroupSquareActivity").navigate()
        }
    }

    @JvmStatic
    fun getGroupConfigLimit(iCreateGroupCallBack: ICreateGroupCallBack?) {
        // The limit model is cached process-wide in GroupChatGlobalDriver, so the network is hit
        // only while that cache holds nothing.
        val groupConfigLimit =
            GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
        if (groupConfigLimit == null) {
            GroupChatApiService.getGroupConfigLimit(object :
                SimpleHttpCallback<GroupConfigLimitModel>() {
                override fun onError(code: Int, message: String) {
                    SLogApi.dOnlyPrint(
                        "getGroupConfigLimit",
                        "code-->" + code + "  message--> " + message
                    )
                    // On failure a fallback of limitSize 14 and currSize 0 is handed to the caller
                    // and cached, so later calls reuse it rather than retrying.
                    val groupConfigLimitModel = GroupConfigLimitModel()
                    groupConfigLimitModel.limitSize = 14
                    groupConfigLimitModel.currSize = 0
                    iCreateGroupCallBack?.getGroupConfigLimitEnd(groupConfigLimitModel)
                    GroupChatGlobalDriver.getInstance()?.provide(groupConfigLimitModel)
                }

                override fun onNext(groupConfigLimitModel: GroupConfigLimitModel?) {
                    // Caches first, then asks the conversation list to refresh, then notifies; the
                    // model passed on may be null.
                    GroupChatGlobalDriver.getInstance()?.provide(groupConfigLimitModel)
                    MartianEvent.post(RefreshConversationListEvent())
                    iCreateGroupCallBack?.getGroupConfigLimitEnd(groupConfigLimitModel)
                }
            })
        } else {
            // On the cached path the callback runs directly, before this call returns.
            iCreateGroupCallBack?.getGroupConfigLimitEnd(groupConfigLimit)
        }
    }

    /**
     * 距离注册满day天的剩余天数
     */
    private fun getLeftDayUntilDay(day: Int): Int {
        // Elapsed milliseconds are divided as Long by a day's length before ceil, so partial days
        // drop out. Example: registered 3.5 days ago gives 3, and getLeftDayUntilDay(7) returns 4.
        // With no user the full day count comes back, and the result goes negative once more than
        // day days have passed.
        return if (DataCenter.getUser() == null) day else day - ceil(
            ((System.currentTimeMillis() - DataCenter.getUser().registerTime) / (1000 * 60 * 60 * 24)).toDouble()
        ).toInt()
    }

    /**
     * Wraps one ImUserBean as a single-element UserBean list for the create-group screen;
     * commodityUrl is carried over as defendUrl, and other UserBean fields keep their defaults.
     */
    private fun getUserBeanFormImUserBean(bean: ImUserBean): ArrayList<UserBean> {
        val list = ArrayList<UserBean>()
        val model = UserBean()
        model.userIdEcpt = bean.userIdEcpt
        model.alias = bean.alias
        model.avatarColor = bean.avatarColor
        model.avatarName = bean.avatarName
        model.signature = bean.signature
        model.defendUrl = bean.commodityUrl
        list.add(model)
        return list
    }

    @JvmStatic
    fun handleCreateGroupChatWork(type: Int? = 1) {
        // Passing true makes refusals and errors show toasts; initGroupData is ignored here, and
        // only a non-null limit model leads on to the create screen.
        GroupUtil.groupMessageOnClose(true, object : ICreateGroupCallBack {
            override fun getGroupConfigLimitEnd(groupConfigLimitModel: GroupConfigLimitModel?) {
                groupConfigLimitModel?.let {
                    jumpToSelectType(it, type)
                }
            }

            override fun initGroupData(model: CloseGroupModel?) {

            }
        })
    }

    /**
     * Opens the phone-verification H5 page with source=7 in the query built by H5Helper, with
     * sharing turned off.
     */
    internal fun jumpToNameAuth() {
        val params: MutableMap<String, String> = HashMap()
        params["source"] = "7"
        RingRouter.instance().build("/H5/H5Activity")
            .withString("url", H5Helper.buildUrl(Const.H5URL.RP_VERIFY_PHONE_THREE_URL, params))
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * 旋转自己
     */
    private fun rotateSelf(view: View) {
        // One full turn about the view's center, 2 seconds per turn at constant speed, repeating
        // until clearAnimation; showLoadingDialog clears it on dismiss.
        val rotate =
            RotateAnimation(
                0f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
        val lirpInterpolator = LinearInterpolator()
        rotate.setInterpolator(lirpInterpolator)
        rotate.setDuration(2000)
        rotate.setRepeatCount(Animation.INFINITE)
        rotate.setFillAfter(true)
        view.startAnimation(rotate)
    }

    fun canShowDialog(activity: Activity?): Boolean {
        // True only for a live activity: not null, not finishing and not destroyed.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    fun checkWebLinkClick(link: String) {
        ChatUserService.checkClickLink(
            link,
            object : SimpleHttpCallback<ExternalLinkOpenModel>() {
                override fun onNext(linkModel: ExternalLinkOpenModel) {
                    // When the switch is off, nothing opens. Otherwise linkType is forwarded as
                    // WEB_STATE, except that type 0 with linkOpenType false is sent as 1, and the
                    // link is normalised by getSecureWebLink. Request errors are ignored.
                    if (linkModel.functionSwitch) {
                        var state = linkModel.linkType
                        if (state == 0 && !linkModel.linkOpenType) {
                            state = 1
                        }
                        RingRouter.instance().build("/chat/WebLinkMiddleActivity")
                            .withInt("WEB_STATE", state)
                            .withString("WEB_LINK", getSecureWebLink(link))
                            .navigate()
                    }
                }

                override fun onError(code: Int, msg: String) {}
            })
    }

    fun getAnchorMessage(dataList: List<ImMessage>): ImMessage {

        //第一条消息类型为2021时，锚点取消息列表中第二条消息
        val msg = dataList[0]
        return if (msg.groupMsg.type == 2021 && dataList.size > 1) {
            dataList[1]
        } else {
            msg
        }
    }

    fun getAtListFromMap(map: Map<String, ImGroupUserRelationBean?>?): ArrayList<ImGroupUserRelationBean> {
        val atList = ArrayList<ImGroupUserRelationBean>()
        if (map == null) {
            return atList
        }
        // Null values are dropped, and order follows the map's key iteration.
        for (key in map.keys) {
            val bean = map[key]
            if (bean != null) {
                atList.add(bean)
            }
        }
        return atList
    }

    fun getDefaultUnfriendlyConfig(): UnFriendlyTabConfig {
        // Fallback used when the tab config request fails or lacks groupInviteJoin: the
        // interactive tab is hidden and tab 0 is selected.
        return UnFriendlyTabConfig().apply {
            showInteractiveTab = false
            defaultTab = 0
        }
    }
    //获取除创建者外的群成员列表
    fun getInvitedUserList(
        creatorId: String, groupMemberSimpleList: List<GroupMemberSimpleInfo>
    ): List<GroupMemberSimpleInfo>? {
        // Members with a null userId are dropped along with the creator; the list returned is
        // never null despite the nullable return type.
        val selectedUserList = ArrayList<GroupMemberSimpleInfo>()
        groupMemberSimpleList.forEach { user ->
            //去掉创建者
            if (user.userId != null && user.userId != creatorId) {
                selectedUserList.add(user)
            }
        }
        return selectedUserList
    }

    /**
     * Returns the map's keys as a new list, empty for a null map; values are not read.
     */
    fun getListKeyFromMap(map: Map<String, GroupUserModel>?): ArrayList<String> {
        val idList = ArrayList<String>()
        if (map == null) {
            return idList
        }
        for (key in map.keys) {
            idList.add(key)
        }
        return idList
    }

    fun getRequestUserIds(
        mMessage: ImMessage?, groupMemberSimpleList: List<GroupMemberSimpleInfo>
    ): List<String> {
        val selectedUserList = ArrayList<String>()

        groupMemberSimpleList.forEach { user ->
            if (mMessage != null) {
                // The sender id is recomputed for each member. When the sender is ROBORT_USERID,
                // the real id comes from userInfoMap, or an empty string that matches no member.
                // Example: from "1" with userInfoMap userId "u9" skips member u9 and converts the
                // rest with genUserIdEcpt.
                val userId =
                    if (GroupUtil.ROBORT_USERID == mMessage.from) mMessage.groupMsg.userInfoMap["userId"]
                        ?: "" else mMessage.from
                if (userId != user.userId) {
                    selectedUserList.add(DataCenter.genUserIdEcpt(user.userId))
                }
            } else {
                // With no message, every member's id is converted and kept.
                selectedUserList.add(DataCenter.genUserIdEcpt(user.userId))
            }
        }
        return selectedUserList
    }

    fun getSecureWebLink(link: String): String {
        return if ((link.startsWith("http") || link.startsWith("https"))) {
            link
        } else {
            "https://$link"
        }
    }

    fun getSelectModeUserList(
        firstUser: List<UserBean>?, selectUsers: List<UserBean>?
    ): ArrayList<UserBean> {
        val selectModeUserList = ArrayList<UserBean>()
        // firstUser entries come first, then selectUsers; null lists add nothing, and duplicates
        // are kept.
        firstUser?.let { selectModeUserList.addAll(it) }
        selectUsers?.let { selectModeUserList.addAll(it) }
        return selectModeUserList
    }

    fun getSendUserList(): List<String> {
        val sendUserList: MutableList<String> = ArrayList()
        // Holds only the current user's id as returned by DataCenter.getUserIdEcpt.
        sendUserList.add(DataCenter.getUserIdEcpt())
        return sendUserList
    }

    fun getSenderUserId(message: ImMessage): String? {
        // Same resolution as getRequestUserIds but read from groupMsg.userId; a null id or a
        // missing map entry yields an empty string.
        val userPin =
            if (GroupUtil.ROBORT_USERID == message.groupMsg.userId) message.groupMsg.userInfoMap["userId"]
                ?: "" else message.groupMsg.userId
        return userPin ?: ""
    }

    fun groupMessageOnClose(isClick: Boolean, iCreateGroupCallBack: ICreateGroupCallBack?) {
        // Errors show a toast only for user clicks, and every error is logged with client error
        // code 100801004.
        GroupChatApiService.userLimitCheck(object : SimpleHttpCallback<LimitCheckModel?>() {
            override fun onError(code: Int, msg: String?) {
                if (isClick) ToastUtils.show(msg)
                SLogApi.writeClientError(100801004, msg ?: "groupMessageOnClose onError")
            }

            override fun onNext(limitModel: LimitCheckModel?) {
                limitModel?.let { limitModel ->
                    //缓存用户限制类型和是否友好
                    ChatMKVUtil.putInt(
                        DataCenter.getUserIdEcpt() + "_user_limit_type",
                        limitModel.userLimitType
                    )
                    SKV.single()
                        .putBoolean(
                            DataCenter.getUserIdEcpt() + "is_friendly",
                            limitModel.friendly
                        )
                    // initGroupData fires for every non-null result, before the limit fetch and
                    // whatever the check outcome.
                    iCreateGroupCallBack?.initGroupData(
                        CloseGroupModel().apply {
                            friendly = limitModel.friendly
                            userLimitType = limitModel.userLimitType
                        }
                    )
                    // Only a non-friendly result that passes the check continues to
                    // getGroupConfigLimit; otherwise a click shows the server's content as a toast
                    // and the chain stops.
                    if (!limitModel.friendly && limitModel.checkPass) {
                        getGroupConfigLimit(iCreateGroupCallBack)
                    } else if (isClick) {
                        ToastUtils.show(limitModel.content)
                    }
                }
            }
        })
    }

    fun handleAddUser(
        groupId: String?,
        currentUserSize: Int?,
        unFriendlyTabConfig: UnFriendlyTabConfig?
    ) {
        // The limit model comes from the GroupChatGlobalDriver cache and is null if
        // getGroupConfigLimit has not yet filled it; a null member count is sent as 0.
        RingRouter.instance()
            .build("/chat/GroupAddUser")
            .withSerializable("UNFRIENDLY_TAB_CONFIG", unFriendlyTabConfig)
            .withString("groupId", groupId)
            .withSerializable(
                "GroupConfigLimitModel",
                GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)
            )
            .withInt("GROUP_MEMBER_SIZE", currentUserSize ?: 0)
            .navigate()
    }

    fun handleAddUserPre(groupId: String?, currentUserSize: Int?) {

        // A failed request and a response without groupInviteJoin both fall back to
        // getDefaultUnfriendlyConfig, so the add-user screen opens in every outcome.
        GroupChatApiService.unFriendlyTabConfig(
            UNFRIENDLY_TAB_CONFIG,
            object : SimpleHttpCallback<UnFriendlyTabParentConfig?>() {
                override fun onError(code: Int, msg: String?) {
                    val unFriendlyTabConfig = getDefaultUnfriendlyConfig()
                    handleAddUser(
                        groupId,
                        currentUserSize,
                        unFriendlyTabConfig
                    )
                }

                override fun onNext(unFriendlyTabParentConfig: UnFriendlyTabParentConfig?) {
                    val groupInviteJoin = unFriendlyTabParentConfig?.groupInviteJoin
                    if (groupInviteJoin == null) {
                        val unFriendlyTabConfig = getDefaultUnfriendlyConfig()
                        handleAddUser(
                            groupId,
                            currentUserSize,
                            unFriendlyTabConfig
                        )
                    } else {
                        handleAddUser(
                            groupId,
                            currentUserSize,
                            groupInviteJoin
                        )
                    }
                }
            })
    }

    fun jumpToSelectType(
        groupConfigLimit: GroupConfigLimitModel,
        type: Int? = 1,
        source: Int? = 0
    ) {
        // Stops with a toast when five or more groups already exist.
        if (!checkCreateGroupLimit(groupConfigLimit)) {
            return
        }

        // type and source go through toString, so a null is sent as the string "null".
        RingRouter.instance()
            .route("/im/GroupCreateActivity")
            .withSerializable("GroupConfigLimitModel", groupConfigLimit)
            .withString("tabIndex", type.toString())
            .withString("source", source.toString())
            .navigate()
    }

    fun jumpToSelectUser(
        groupConfigLimit: GroupConfigLimitModel,
        bean: ImUserBean?
    ) {
        if (!checkCreateGroupLimit(groupConfigLimit)) {
            return
        }

        // The builder calls sit inside apply so that the user-list extra is added only when bean
        // is non-null.
        RingRouter
            .instance()
            .route("/im/GroupCreateActivity").apply {
                withSerializable("GroupConfigLimitModel", groupConfigLimit)
                bean?.run {
                    withSerializable("current_group_user_list", getUserBeanFormImUserBean(this))
                }
            }.navigate()
    }

    /**
     * 获取消息发送者的userId，取不到时返回ROBORT_USERID
     */
    fun mustCanGetUserId(message: ImMessage): String {
        // Falls back to ROBORT_USERID when the user id or the userInfoMap entry is missing, so the
        // result is never null.
        val userPin = message.groupMsg.userId.run {
            if (ROBORT_USERID == this) {
                message.groupMsg.userInfoMap["userId"] ?: ROBORT_USERID
            } else {
                message.groupMsg.userId ?: ROBORT_USERID
            }
        }
        return userPin
    }

    /**
     * 跳转实名认证
     */
    fun nameAuth() {
        jumpToNameAuth()
    }

    /**
     * 是否满足注册时间
     */

    fun registerOverSomeDay(day: Int): Boolean {
        // Compares elapsed milliseconds with day whole days computed in Int; for example, day 7
        // needs 604800000 ms. No logged-in user gives false.
        return if (DataCenter.getUser() == null) false else System.currentTimeMillis() - DataCenter.getUser()
            .registerTime >= day * (24 * 3600 * 1000)
    }

    fun releaseLoadingDialog() {
        // Dismisses, then clears the field, so a second release does nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun showAbandonMasterDialog(activity: Activity, selectName: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        var titleName = selectName
        // Names over 8 characters keep the first 7 plus "...", so a 10-character name shows 7
        // characters and the ellipsis.
        if (selectName.length > 8) {
            titleName = selectName.substring(0, 7) + "..."
        }
        val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_abandon_warn)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog ->
            val tvTitle = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_title)
            val tvCancel = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_cancel)
            val tvConfirm = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_confirm)
            tvTitle.text = String.format(
                CornerStone.getContext().resources
                    .getString(R.string.c_ct_abandon_master_title),
                titleName
            )
            tvCancel.setOnClickListener { dialog.dismiss() }
            // Confirm replaces this dialog with a cancellable loading dialog, held in
            // loadingDialog and cleared through releaseLoadingDialog.
            tvConfirm.setOnClickListener {
                showLoadingDialog(
                    activity,
                    CornerStone.getContext().resources
                        .getString(R.string.c_ct_transfing_master), true
                )
                dialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    fun showCommonWarnDialog(
        activity: Activity,
        selectName: String,
        limitSize: Int,
        btnContent: String?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        var titleName = selectName
        // Names longer than limitSize keep limitSize-1 characters plus "...", so the shown text is
        // limitSize+2 long; limitSize must be at least 1 whenever truncation applies.
        if (selectName.length > limitSize) {
            titleName = selectName.substring(0, limitSize - 1) + "..."
        }

        val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_common_warn)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog ->
            val tvTitle = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_title)
            val tvConfirm = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_confirm)
            tvTitle.text = titleName
            // An empty or null btnContent keeps the layout's default button text.
            if (!TextUtils.isEmpty(btnContent)) {
                tvConfirm.text = btnContent
            }
            tvConfirm.setOnClickListener {
                dialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    fun showCommonWarnDialogWithCallBack(
        activity: Activity,
        selectName: String,
        limitSize: Int,
        btnContent: String?,
        back: ICommonBtnDialogCallBack?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        var titleName = selectName
        if (selectName.length > limitSize) {
            titleName = selectName.substring(0, limitSize - 1) + "..."
        }

        val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_common_warn)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog ->
            val tvTitle = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_title)
            val tvConfirm = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_confirm)
            tvTitle.text = titleName
            if (!TextUtils.isEmpty(btnContent)) {
                tvConfirm.text = btnContent
            }
            // sureClick runs before the dismiss, and back may be null.
            tvConfirm.setOnClickListener {
                if (back != null) {
                    back.sureClick()
                }
                dialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    /**
     * Two-button variant of the warning dialog: each button calls its own callback and then
     * dismisses, and empty texts keep the layout's defaults.
     */
    fun showCommonWarnWithBtnTextDialog(
        activity: Activity,
        selectName: String,
        limitSize: Int,
        cancelContent: String?,
        sureContent: String?,
        back: ICommonBtnDialogCallBack?
    ) {
        if (activity.isFinishing || activity.isDestroyed) return

        var titleName = selectName
        if (selectName.length > limitSize) {
            titleName = selectName.substring(0, limitSize - 1) + "..."
        }

        val dialog = CommonGuideDialog(activity, R.layout.c_ct_dialog_group_common_warn_with_btn)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog ->
            val tvTitle = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_title)
            val tvConfirm = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_confirm)
            val tvCancel = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.tv_cancel)
            tvTitle.text = titleName
            if (!TextUtils.isEmpty(sureContent)) tvConfirm.text = sureContent
            if (!TextUtils.isEmpty(cancelContent)) tvCancel.text = cancelContent
            tvConfirm.setOnClickListener {
                if (back != null) {
                    back.sureClick()
                }
                dialog.dismiss()
            }
            tvCancel.setOnClickListener {
                if (back != null) {
                    back.cancelClick()
                }
                dialog.dismiss()
            }
        }, false)
        dialog.show()
    }

    fun showLoadingDialog(
        activity: Activity, loadingMsg: String, isCancelAble: Boolean
    ) {
        // Does nothing for a dead activity, leaving loadingDialog as it was.
        if (activity.isFinishing || activity.isDestroyed) return

        loadingDialog = CommonGuideDialog(
            activity,
            R.layout.c_ct_dialog_transfing_master, isCancelAble, false
        )
        var lottieView: View? = null
        loadingDialog?.setBgTransparent()
        // The config block records the spinner view so the dismiss listener can stop its rotation;
        // the layout must contain lotLoading or the !! throws.
        loadingDialog?.setConfig(
            { dialog ->
                lottieView = dialog.findViewById(cn.syvefen.android.chat.R.id.lotLoading)
                val tvConfirm = dialog.findViewById<TextView>(cn.syvefen.android.chat.R.id.loading_msg)
                tvConfirm.text = loadingMsg
                rotateSelf(lottieView!!)
            },
            isCancelAble
        )
        loadingDialog?.show()
        // The listener is set after show; on dismiss it clears the rotation started by rotateSelf.
        loadingDialog?.setOnDismissListener {
            val iv = lottieView as ImageView?
            iv?.clearAnimation()
        }
    }

    fun showRegTimeLessWarnDialog(activity: Activity, msgFragment: MsgFragment) {
        // The body shows the days left until seven days after registration, as computed by
        // getLeftDayUntilDay, and is shown with limitSize 50.
        val content =
            String.format(
                CornerStone.getContext().resources
                    .getString(R.string.c_ct_reg_time_less_warn_content),
                getLeftDayUntilDay(7)
            )

        GroupUtil.showCommonWarnDialogWithCallBack(activity, content, 50,
            CornerStone.getContext().resources.getString(R.string.c_ct_ok_wait_again),
            object : ICommonBtnDialogCallBack {
                override fun sureClick() {
                    // Only the confirm button is tracked; showCommonWarnDialogWithCallBack never
                    // calls cancelClick.
                    ChatEventUtilsV2.trackClickChatList_CreateGroupPop(msgFragment)
                }

                override fun cancelClick() {}
            })
    }

    fun syncGroupUserCount(groupId: String?, userIdList: List<String>) {
        // Delegates entirely to GroupBizUtil.sendReduceSizeEventMsg with the same arguments.
        GroupBizUtil.sendReduceSizeEventMsg(groupId, userIdList)
    }

    fun systemKickDialog(manager: FragmentManager?, userKickOffRejoinParentInfo: UserKickOffRejoinParentInfo) {
        // A null manager skips the dialog; any exception while building or showing it is
        // swallowed, which also skips the exposure tracking.
        manager?.let { fm ->
            try {
                val conf = RingDialog.AttributeConfig()
                conf.dialogType = RingDialogType.P35
                conf.cancelOnTouchOutside = false
                conf.isContentLeft = false
                conf.title = userKickOffRejoinParentInfo.data?.message ?: ""
                conf.showCloseIcon = false
                // Confirm runs the same button-type dispatch as clickKickBtnWork, while cancel
                // only tracks, by the same button types.
                conf.confirmListener = {
                    clickKickBtnWork(fm, userKickOffRejoinParentInfo)
                }
                conf.cancelListener = {
                    val buttonType = userKickOffRejoinParentInfo.data?.buttonType
                    if (buttonType == 10001 || buttonType == 10002) {
                        // 取消
                        GroupChatEventUtils.trackClickChatGroup_RejoinPopUp_Cancel_CLK()
                    } else if (buttonType == 20001) {
                        GroupChatEventUtils.trackClickChatGroup__FindmorePopUp_Cancel_CLK()
                    }
                }
                conf.cancelText = "取消"
                conf.confirmText = userKickOffRejoinParentInfo.data?.buttonDesc ?: ""
                val confirmDialog = RingDialog.build(conf)
                confirmDialog.showDialog(fm)
                // Exposure is tracked after showDialog returns, per button type; other types track
                // nothing.
                val buttonType = userKickOffRejoinParentInfo.data?.buttonType
                if (buttonType == 10001 || buttonType == 10002) {
                    GroupChatEventUtils.trackExpoChatGroup_RejoinPopUp_Exp()
                } else if (buttonType == 20001) {
                    GroupChatEventUtils.trackExpoChatGroup__FindmorePopUp_Exp()
                }
            } catch (e: Exception) {
                // 忽略弹窗异常
            }
        }
    }

    fun nameAuth(manager: FragmentManager?, title: String?, content: String?) {
        // Closable P9 dialog whose confirm opens the same verification page as jumpToNameAuth; a
        // null title or content shows as empty text.
        manager?.let { fm ->
            try {
                val nameAuthDialog = RingDialog.AttributeConfig()
                nameAuthDialog.dialogType = RingDialogType.P9
                nameAuthDialog.title = title ?: ""
                nameAuthDialog.cancelOnTouchOutside = false
                nameAuthDialog.isContentLeft = false
                nameAuthDialog.content = content ?: ""
                nameAuthDialog.showCloseIcon = true
                nameAuthDialog.confirmListener = {
                    jumpToNameAuth()
                }
                nameAuthDialog.confirmText = "去认证"
                val confirmDialog = RingDialog.build(nameAuthDialog)
                confirmDialog.showDialog(fm)
            } catch (e: Exception) {
                // 忽略弹窗异常
            }
        }
    }

    /**
     * True for role 1 or 2, or whenever managerInvite is 0; for example, role 3 with managerInvite
     * 1 gives false.
     */
    fun canShowAddBtn(role: Int, managerInvite: Int) =
        role == 1 || role == 2 || managerInvite == 0
}
