/*
 * Prepares a group chat screen when it opens by chaining several requests and spreading their
 * results to other blocks. loadData starts a limit check whose callback fetches base group info;
 * the group-info observer validates the group's status, derives the user's role and, for a fresh
 * result, fetches the owner, manager and current-user models that decide membership. The results
 * are written into the block container and the GroupChatDriver singleton through provide and get,
 * stored through GroupChatDbManager, and announced with sendMessage and MartianEvent posts.
 * Alongside this, it syncs member nicknames page by page, syncs remark names, reports the entry
 * and reports a first entry once per group.
 */
package cn.syvefen.android.component.cg.groupChat.block

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.chatroom.bean.GMReportSceneEnum
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.chatroom.bean.GroupReportBatchRequest
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.GroupManagerInfos
import cn.syvefen.android.component.cg.bean.MyInfoInGroup
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.ext.managers
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.db.GroupChatDbManager
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.group.api.GroupChatApi
import cn.syvefen.android.component.group.bean.GmNoticeBoard
import cn.syvefen.android.component.group.bean.GroupRemarkList
import cn.syvefen.android.component.group.bean.GroupUserListModel
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.group.vm.GroupManagerViewModel
import cn.syvefen.android.component.group.vm.GroupSettingViewModel
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.component.utils.IMGroupProvider
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.singleClick
import cn.syvefen.lib.widget.toast.MateToast

import com.talnodor.rxretrofit.HttpSubscriber

import io.reactivex.disposables.Disposable

/**
 * Block with no view of its own: it fetches data and updates the shared driver state, the database
 * and views found in rootView, and listens only for the disband-dialog and reload messages.
 */
class GroupPreWorkBlock(private val blockContainer: Container) : ChatGroupBlock(blockContainer) {
    /**
     * Activity-scoped, so other components using the same activity share this view model instance;
     * baseActivity must be non-null on first access because of the !! operator.
     */
    private val mGroupSettingViewModel by lazy {
        ViewModelProvider(baseActivity!!).get(GroupSettingViewModel::class.java)
    }

    private val managerViewModel by lazy {
        ViewModelProvider(baseActivity!!).get(
            GroupManagerViewModel::class.java
        )
    }
    /**
     * One-based page number for syncGroupUserNickName, raised by one for each page that reports
     * hasNext.
     */
    private var mPageIndex = 1
    /**
     * Built on the first showDisbandDialog call and reused afterwards, so repeated disband
     * messages reconfigure one dialog instead of stacking new ones.
     */
    private var disbandDialog: CommonGuideDialog? = null
    /**
     * Cleared when the limit check fails; observeLiveData then skips getUserModel and marks the
     * user as not in the group.
     */
    private var mIsGroupValid = true
    /**
     * A 68dp top padding in pixels, using the system display metrics; at density 3.0 that is 204
     * px, and toInt drops any fraction.
     */
    private val PADDING_TOP =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, Resources.getSystem().displayMetrics)).toInt()
    /**
     * 初始化View
     */
    override fun initView(root: ViewGroup) {
        // The group-info observer is registered before loadData starts the requests, so the result
        // of the chain in checkUserLimit is handled by observeLiveData.
        super.initView(root)
        observeLiveData()
        loadData()
    }

    /**
     * 获取群信息
     */
    private fun getRemoteGroupInfo() {
        // Puts a fresh GroupManagerInfos into the driver before new group info is requested.
        GroupChatDriver.instance?.provide(GroupManagerInfos())
        // Returns without a request when the driver or groupId is null; the response arrives
        // through groupMessageModel in observeLiveData.
        mGroupSettingViewModel.getBaseGroupInfo(GroupChatDriver.instance?.groupId ?: return)
    }

    private fun handleGroupMemberInfo(bean:ImGroupUserRelationBean){

    }

    /**
     * 是否能接受该类型消息
     */
    override fun canReceiveMessage(msgType: BizMessage): Boolean {
        // Only these two types reach onReceiveMessage.
        return msgType == BizMessage.SHOW_GROUP_DISBAND_DIALOG || msgType == BizMessage.RELOAD_DATA
    }
    /**
     * 接受消息处理
     */
    override fun onReceiveMessage(msgType: BizMessage, o: Any?) {
        when (msgType) {
            BizMessage.SHOW_GROUP_DISBAND_DIALOG -> runOnUIThread {
                // The payload is cast to Int as the disband type, and a null payload falls back to
                // 1; the empty notice makes the dialog use its default title.
                showDisbandDialog("", (o ?: 1) as Int)
            }
            BizMessage.RELOAD_DATA -> {
                // Reruns every request in loadData; the observers registered in initView are not
                // added again.
                loadData()
            }
            else -> {
            }
        }
    }


    /**
     * Returns true when setup may continue, and a null group passes. The checks run in order:
     * status 1 with unban text, then any close text, both showing a toast and finishing; then
     * disbandType 1; then status 2. For example, status 2 with disbandType 3 and notice "N"
     * reaches the branch at 143 and shows the dialog titled "N".
     */
    private fun checkGroupStatus(groupInfo: ImGroupBean?): Boolean {
        groupInfo ?: return true
        if (groupInfo.groupStatus == 1 && !TextUtils.isEmpty(groupInfo.unbanContent)) {
            MateToast.showToast(groupInfo.unbanContent)
            finish()
            return false
        }
        if (!TextUtils.isEmpty(groupInfo.onCloseContent)) {
            MateToast.showToast(groupInfo.onCloseContent)
            finish()
            return false
        }
        if (groupInfo.disbandType == 1) {
            showDisbandDialog("", 1)
            return false
        }
        if (groupInfo.groupStatus == 2) {
            return if (groupInfo.disbandType == 1 || groupInfo.disbandType == 3) {
                showDisbandDialog(
                    groupInfo.disbandNotice,
                    groupInfo.disbandType
                )
                false
            } else {
                MateToast.showToast("因违反平台规范，本群已被解散")
                GroupBizUtil.exitGroupChat(groupInfo.groupId)
                false
            }
        }
        return true
    }

    /**
     * Does nothing when there is no groupId; otherwise the callback ends in getRemoteGroupInfo on
     * both the null and the non-null path, so the group-info fetch waits for this check.
     */
    private fun checkUserLimit(){
        GroupChatDriver.instance?.groupId?.let {
            IMGroupProvider.checkLimitGroup(it.toLong()) { model: LimitCheckModel?
                ->
                if (model != null) {
                    // Finishes the screen on close but still falls through to the remaining checks
                    // and the group-info fetch.
                    if (model.onClose) {
                        MateToast.showToast(model.onCloseContent)
                        finish()
                    }
                    // Either a friendly flag or a failed check marks the group invalid and sets
                    // inGroup false on the container's ImGroupBean.
                    if (model.friendly || !model.checkPass) {
                        MateToast.showToast(model.content)
                        mIsGroupValid = false
                        get(ImGroupBean::class.java)?.inGroup = false
                    }
                    getRemoteGroupInfo()
                } else {
                    getRemoteGroupInfo()
                }
            }
        }
    }

    /**
     * Called from getUserModel only when the user is in the group; it asks the server for the
     * group's notice board to decide whether a voice party banner applies.
     */
    private fun checkVoicePartyStatus(){
        register(GroupChatApi.enterGroup(GroupChatDriver.instance?.groupId)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GmNoticeBoard?>() {
                    public override fun onError(      // 失败或异常回调
                            code: Int,    // code错误码
                            error: String?) {
                        super.onError(code, error)
                    }

                    public override fun onNext(noticeBord: GmNoticeBoard?) {
                        // The banner branch needs a non-empty liveRoomId other than "-1" and a
                        // non-empty board text; any other response takes the else branch.
                        if (!TextUtils.isEmpty(noticeBord?.data?.gmNoticeBoardDTO?.liveRoomId)
                            && !TextUtils.isEmpty(noticeBord?.data?.gmNoticeBoardDTO?.groupNoticeBoard)
                            && noticeBord?.data?.gmNoticeBoardDTO?.liveRoomId != "-1"
                        ) { // 群语聊房的房间
                            rootView.findViewById<View>(R.id.groupOwnerLayout)?.letGone()

                            // Top padding is PADDING_TOP and bottom padding is 92dp in pixels, the
                            // same values used in the else branch and in getUserModel.
                            rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.setPadding(0, PADDING_TOP, 0,
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 92f, Resources.getSystem().displayMetrics
                                ).toInt()
                            )
                            // Asks the message list to scroll to its last item after the padding
                            // changes.
                            GroupChatDriver.instance?.sendMessage(BizMessage.SCROOL_TO_LAST)
                            if (baseActivity != null) {
                                // Leaving onNext here also skips setting inVoiceParty and posting
                                // the update event at the end.
                                if (baseActivity?.isFinishing == true || baseActivity?.isDestroyed == true) {
                                    return
                                }
                            }
                            val owner = GroupChatDriver.instance?.managers?.owner
                            HeadHelper.setNewAvatar(
                                rootView.findViewById<RingAvatarView>(R.id.group_owner_avatar),
                                owner?.avatarName,
                                owner?.avatarColor
                            )
                            rootView.findViewById<TextView>(R.id.title)?.text =
                                noticeBord?.data?.gmNoticeBoardDTO?.groupNoticeBoard
                            // The click handler reads a limit type stored under the encrypted user
                            // id plus a suffix; any value other than NORMAL shows a toast instead
                            // of opening the room.
                            rootView.findViewById<View>(R.id.groupOwnerLayout)?.singleClick(500) {
                                val mStrKey = DataCenter.getUserIdEcpt() + "_user_limit_type"
                                var mImUserLimitType =
                                    ChatMKVUtil.getInt(mStrKey, LimitCheckModel.NORMAL)
                                if (mImUserLimitType != LimitCheckModel.NORMAL) {
                                    MateToast.showToast("功能维护中")
                                } else {
                                    // Opens the chat room detail route with the live room id and
                                    // joinType 6, then records the click with the group and room
                                    // ids.
                                    RingRouter.instance().build("/chat/chatRoomDetail")
                                        .withString(
                                            "roomId",
                                            noticeBord?.data?.gmNoticeBoardDTO?.liveRoomId
                                        ).withInt("joinType", 6).navigate()
                                    GroupChatEventUtils.trackClickChatGroup_ChatRoomBanner_Clk(
                                        GroupChatDriver.instance?.groupId.toString(), noticeBord?.data?.gmNoticeBoardDTO?.liveRoomId
                                            ?: ""
                                    )
                                }
                            }
                            // Marks the group as in a voice party before recording the banner
                            // exposure.
                            GroupChatDriver.instance?.groupInfo?.inVoiceParty = true
                            GroupChatEventUtils.trackExpoChatGroup_ChatRoomBanner_Exp(
                                GroupChatDriver.instance?.groupId.toString(), noticeBord?.data?.gmNoticeBoardDTO?.liveRoomId
                                    ?: ""
                            )
                        } else { // 清除
                            rootView.findViewById<View>(R.id.groupOwnerLayout)?.letGone()

                            rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.setPadding(0, PADDING_TOP, 0,
                                    TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 92f, Resources.getSystem().displayMetrics
                                    ).toInt()
                            )
                            GroupChatDriver.instance?.groupInfo?.inVoiceParty = false
                        }
                        // Posted on both branches as type 16, carrying the current inVoiceParty
                        // flag, or false when the driver has no group info.
                        val event = UpdateGroupInfoEvent()
                        event.type = 16
                        event.groupId = GroupChatDriver.instance?.groupId
                        event.isInVoiceParty = GroupChatDriver.instance?.groupInfo?.inVoiceParty ?: false
                        MartianEvent.post(event)
                    }
                })) as Disposable)
    }

    /**
     * 获取用户信息
     */
    private fun getUserModel(bean:ImGroupBean?){
        val ownerId = bean?.ownerId.toString()
        val managerList = bean?.managerList ?: mutableListOf<String>()
        val builder = StringBuilder()
        builder.append(DataCenter.genUserIdEcpt(ownerId))
        for (s in managerList) {
            val encptStr = DataCenter.genUserIdEcpt(s)
            builder.append(",").append(encptStr)
        }
        builder.append(",").append(DataCenter.getUserIdEcpt())
        mGroupSettingViewModel.getUserModel(GroupChatDriver.instance?.groupId, builder.toString())
        mGroupSettingViewModel.groupManagersModel.observe(baseActivity!!) {
            // A null reply is taken to mean the user is not in the group.
            if (it == null) {
                GroupChatDriver.instance?.groupInfo?.inGroup = false
                return@observe
            } else {
                // The reply map is keyed by user id string; the owner is replaced only when the
                // owner's id is present.
                if (it[ownerId] != null) {
                    GroupChatDriver.instance?.managers?.owner = it[ownerId]
                }
                // managerMap is rebuilt from only those reply entries whose keys appear in the
                // group's managerList.
                var map = HashMap<String, GroupUserModel>()
                it.keys.forEach { k ->
                    if (managerList.contains(k)){
                        map[k] = it[k]!!
                    }
                }
                GroupChatDriver.instance?.managers?.managerMap = map
                // Membership is decided by whether the current user id is a key of the reply, and
                // is written to both the driver and the database.
                GroupChatDriver.instance?.groupInfo?.inGroup = it.keys.contains(DataCenter.getUserId())
                GroupChatDbManager.updateInGroup(GroupChatDriver.instance?.groupId, it.keys.contains(DataCenter.getUserId()))
                var u: GroupUserModel? = null
                // The current user's entry also refreshes the profile fields in DataCenter; every
                // returned user's avatar data is synced to the database with the current time.
                it.values.forEach { user ->
                    if (user.userId.toString() == DataCenter.getUserId()) {
                        u = user
                        DataCenter.getUser().commodityUrl = user.commodityUrl
                        DataCenter.getUser().avatarBgColor = user.avatarColor
                        DataCenter.getUser().avatarName = user.avatarName
                        DataCenter.getUser().signature = user.signature
                    }
                    val avatarBean = AvatarBean(
                        user.userId.toString(),
                        user.signature,
                        System.currentTimeMillis(),
                        user.avatarName,
                        user.avatarColor,
                        user.commodityUrl,
                        user.vipShow,
                        user.medalId
                    )
                    GroupChatDbManager.syncUserNewestHeadAvatar(avatarBean)
                }
                val oldBean = GroupChatDriver.instance?.get(ImGroupBean::class.java)
                // When the reply has no entry for the current user, role, pushFlag and topFlag
                // default to 0 and the remark fields stay null.
                val myGroup = MyGroupSettingModelList.MyGroupSettingDetail().apply {
                    role = u?.role ?: 0
                    pushFlag = u?.pushFlag ?: 0
                    topFlag = u?.topFlag ?: 0
                    nickNameFlag = 2
                    groupRemark = u?.groupRemark
                    preGroupName = u?.preGroupName
                }
                // The merged bean replaces the container's ImGroupBean before the name-update
                // message is sent.
                val newBean = GroupDataConvertUtils.mergeImGroupBean(oldBean, myGroup)
                provide(newBean)
                sendMessage(BizMessage.UPDATE_GROUP_NAME)
                if(myGroup.nickNameFlag == 0){
                    sendMessage(BizMessage.LIST_REFRESH)
                }

                // preGroupName is read from the database after the merge, so the stored name wins
                // over the server value before the bean is written back.
                newBean.preGroupName = GroupChatDbManager.getGroupPreName(newBean.groupId.toString(),DataCenter.getUserId())

                GroupChatDbManager.updateGroupInfoToDb(newBean)

                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH)
                // History loading is allowed only after membership has been settled here.
                GroupChatDriver.instance?.canTryToLoadHistory = true
                // Not a member: hides the more icon, resets the padding, posts a type 16 event
                // with isInVoiceParty false and asks for kick-off info, using "0" when there is no
                // groupId.
                if(GroupChatDriver.instance?.groupInfo?.inGroup == false){
                    sendMessage(BizMessage.HIDE_MORE_ICON)
                    rootView.findViewById<ConstraintLayout>(R.id.msgArea)?.setPadding(0, PADDING_TOP, 0,
                            TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 92f, Resources.getSystem().displayMetrics
                            ).toInt()
                    )

                    val event = UpdateGroupInfoEvent()
                    event.type = 16
                    event.groupId = GroupChatDriver.instance?.groupId
                    event.isInVoiceParty = false
                    MartianEvent.post(event)
                    managerViewModel.getUserKickOffRejoinInf(GroupChatDriver.instance?.groupId?:"0")
                }else{
                    SLogApi.dOnlyPrint("morgan110","我先收到接口响应，开始拉取历史消息")
                    // Members load history and then check the voice party status.
                    sendMessage(BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP)
                    checkVoicePartyStatus()
                }
            }
        }

        // Only kickOffType 0 shows the system-kick dialog, and only while the activity is not
        // finished; the whole response is passed to the dialog.
        managerViewModel.getUserKickOffRejoinInfoData.observe(baseActivity!!){
            it?.data?.let { info ->
                if(info.kickOffType == 0){
                   //系统移除，弹框提示
                    if(!GlideUtils.isActivityFinished(baseActivity)){
                        baseActivity?.let { mAct-> GroupUtil.systemKickDialog(mAct.supportFragmentManager,it) }
                    }
                }
            }
        }
    }

    /**
     * Ignores a null bean. Role 1 is set when the current user id equals ownerId and role 2 when
     * it is in managerList; otherwise the existing role is left unchanged.
     */
    private fun handleGroupInfo(bean: ImGroupBean?) {
        bean ?: return
        if (DataCenter.getUserId() == bean.ownerId.toString()) {
            get(MyInfoInGroup::class.java)?.apply {
                role = 1 //群主
                preGroupUserNickname = GroupChatDbManager.getPreGroupUserNickName(bean.groupId.toString())
            }
        } else if (bean.managerList?.contains(DataCenter.getUserId()) == true) {
            get(MyInfoInGroup::class.java)?.apply {
                role = 2 //管理员
            }
        }
        get(MyInfoInGroup::class.java)?.apply {
            // Both nicknames are reloaded from the database for every user, whatever their role.
            preGroupUserNickname = GroupChatDbManager.getPreGroupUserNickName(bean.groupId.toString())
            groupUserNickname = GroupChatDbManager.getGroupUserNickName(bean.groupId.toString(),DataCenter.getUserId())
        }

        //更新群昵称
        sendMessage(BizMessage.UPDATE_GROUP_NAME)
        //获取未审核成员数量
        sendMessage(BizMessage.GET_UN_REVIEW_COUNT)
        //发送群等级信息


        if (bean.gmLevel > 0) {
            // Groups with a level above 0 also get the link message and a type 15 event carrying
            // the level.
            sendMessage(BizMessage.SHOW_RINGMATES_URL)
            val event = UpdateGroupInfoEvent()
            event.type = 15
            event.gmLevelCode = bean.gmLevel
            event.groupId = bean.groupId.toString()
            MartianEvent.post(event)
        }
        // A type 0 event with the avatar URL is posted for every non-null group.
        val groupAvatarEvent = UpdateGroupInfoEvent()
        groupAvatarEvent.groupId = bean.groupId.toString()
        groupAvatarEvent.groupAvatarUrl = bean.groupAvatarUrl
        groupAvatarEvent.type = 0
        MartianEvent.post(groupAvatarEvent)

    }
    /**
     * 拉取数据
     */
    private fun loadData() {
        // Starts the limit check that leads to the group-info fetch; the nickname sync runs only
        // when the database allows a server load for this group, and the remark sync and both
        // reports run every time.
        checkUserLimit()
        if (GroupChatDbManager.canLoadGroupNickNameFromServer(GroupChatDriver.instance?.groupId)) {
            syncGroupUserNickName()
        }
        syncGroupRemarkName()
        reportUserEnter()
        reportBatch()
    }

    /**
     * 接收数据
     */
    private fun observeLiveData() {
        // Holds the latest group info received by this observer.
        var baseGroupInfo: ImGroupBean? = null
        mGroupSettingViewModel.groupMessageModel.observe(baseActivity!!) {
            // The observer requires a non-null value and sets nickNameFlag to 2 before the bean is
            // provided.
            it!!.nickNameFlag = 2
            baseGroupInfo = it
            // The stored preGroupName replaces the server value before the bean is shared.
            it.preGroupName = GroupChatDbManager.getGroupPreName(it.groupId.toString(),DataCenter.getUserId())
            provide(baseGroupInfo)
            // Cached results are shared but not written back to the database.
            if (!mGroupSettingViewModel.isGroupInfoCache) {
                GroupChatDbManager.updateGroupInfoToDb(baseGroupInfo)
            }

            // A failed status check stops here, before the role and user-model steps.
            if(!checkGroupStatus(it)){
                return@observe
            }

            handleGroupInfo(it)

            // Only a fresh, valid result goes on to getUserModel; an invalid group is marked not
            // joined, and a cached valid result stops after handleGroupInfo.
            if (!mGroupSettingViewModel.isGroupInfoCache && mIsGroupValid) {
                getUserModel(it)
            } else if (!mIsGroupValid) {
                GroupChatDriver.instance?.groupInfo?.inGroup = false
            }
        }
    }
    /**
     * 用户首次进入群聊时发送
     */
    private fun reportBatch() {
        // joinGroupMap lives on the global driver and is keyed by groupId, so each group is
        // reported at most once while its entry is kept.
        GroupChatDriver.instance?.groupId?.let {
            val isSend = GroupChatGlobalDriver.instance?.joinGroupMap?.get(it)
            if (isSend != true){
                // The entry is marked before the request is sent, so a later call does not report
                // again even if this report fails.
                GroupChatGlobalDriver.instance?.joinGroupMap?.put(it,true)
                // A single-item batch with the first-enter scene and an empty ext.
                GroupReportBatchRequest().apply {
                    groupId = it.cast2Long()
                    sceneId = GMReportSceneEnum.USER_FIRST_ENTER_GROUP.sceneId
                    ext = ""
                }.let {
                    val list = arrayListOf<GroupReportBatchRequest>()
                    list.add(it)
                    GroupBizUtil.reportBatch(list)
                }
            }
        }

    }
    /**
     * 进入群聊上报
     */
    private fun reportUserEnter() {
        // Reports the entry with the argument 2 and forwards the response, possibly null, as
        // SHOW_GROUP_UPDATE_DIALOG; the subscription is passed to register.
        register(GroupChatApi.reportUserEnterGroupChat(GroupChatDriver.instance?.groupId, 2)
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupChatEnterBean?>() {
                    public override fun onNext(bean: GroupChatEnterBean?) {
                        sendMessage(BizMessage.SHOW_GROUP_UPDATE_DIALOG, bean)
                    }
                })) as Disposable)
    }
    /**
     * 显示群解散dlg
     */
    private fun showDisbandDialog(disbandNotice: String, disbandType: Int) {
        // Nothing is shown while the activity is finishing or when the container says the user is
        // not in the group.
        if (isActivityFinish()) {
            return
        }
        if(!blockContainer.groupInfo.inGroup){
            return
        }
        // Dialog creation and configuration run on the UI thread because the message that triggers
        // them may arrive on another thread.
        runOnUIThread {
            if (disbandDialog == null) {
                disbandDialog = CommonGuideDialog(context, R.layout.c_ct_dialog_video_switch, false)
                disbandDialog?.setBgTransparent()
            }
            // The title and button are reconfigured on every call, so the last notice and type win
            // even when the dialog is reused.
            disbandDialog?.setConfig({ dialog ->
                // 设置群解散对话框
                val mTXTitleTv = dialog.findViewById<TextView>(R.id.tv_title)
                // An empty notice falls back to the default disband string; type 3 also changes
                // the confirm button's text.
                if (TextUtils.isEmpty(disbandNotice)) {
                    mTXTitleTv.setText(R.string.c_ct_group_disband_by_roomer)
                } else {
                    mTXTitleTv.text = disbandNotice
                }
                if (disbandType == 3) {
                    val mTxSubmitTv = dialog.findViewById<TextView>(R.id.fl_know)
                    mTxSubmitTv.setText(R.string.square_confirm1)
                }
                // Exits the group and dismisses the dialog; when the driver has no groupId the tap
                // does nothing and the dialog stays.
                dialog.findViewById<View>(R.id.fl_know).setOnClickListener {
                    GroupChatDriver.instance?.groupId?.let { groupId ->
                        GroupBizUtil.exitGroupChat(groupId.toLong())
                        dialog.dismiss()
                    }
                }
            }, false)
            // Shown only if not already visible, which avoids calling show twice on a repeated
            // message.
            if (disbandDialog != null && !disbandDialog!!.isShowing) {
                disbandDialog?.show()
            }
        }
    }
    /**
     * 获取备注名列表
     */
    private fun syncGroupRemarkName() {
        // Skips the request when there is no driver, or when groupId is empty or "-1".
        if (GroupChatDriver.instance == null) {
            return
        }

        var groupId = GroupChatDriver.instance?.groupId ?: ""
        if (groupId == "-1" || TextUtils.isEmpty(groupId)) {
            return
        }

        register(GroupChatApi.syncGroupRemarkName(groupId.toLong())
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<GroupRemarkList?>(){
                    public override fun onNext(list: GroupRemarkList?) {
                        // A non-empty remark list updates the chat user table on an IO thread
                        // while the per-group aliases are saved on the callback thread.
                        if (list != null && list.ringRemarkModelList != null && list.ringRemarkModelList.isNotEmpty()) {
                            LightExecutor.executeIO(object : MateRunnable("syncGroupRemarkName") {
                                public override fun execute() {
                                    ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao()
                                        .updateRemark(list.ringRemarkModelList)

                                }
                            })

                            for (groupRemarkBean in list.ringRemarkModelList) {
                                GroupChatDbManager.saveGroupUserAlias(groupId,groupRemarkBean.remarkUserId.toString(), groupRemarkBean.remarkUserName)
                            }

                            if (list.ringRemarkModelList != null && list.ringRemarkModelList.isNotEmpty()){ //有备注名
                                // Refreshes the message list so the new aliases are displayed.
                                GroupChatDriver.instance?.sendMessage(BizMessage.LIST_REFRESH)
                            }

                        } else {
                            //如果服务端没有返回备注名，需要清除备注名
                            GroupBizUtil.clearAliasMap(groupId)
                        }

                    }
                })) as Disposable)
    }
    /**
     * 同步群昵称
     */
    private fun syncGroupUserNickName() {
        // Same guard as syncGroupRemarkName: no driver, an empty groupId or "-1" skips the
        // request.
        if (GroupChatDriver.instance == null) {
            return
        }
        var groupId = GroupChatDriver.instance?.groupId ?: ""
        if (groupId == "-1" || TextUtils.isEmpty(groupId)) {
            return
        }
        // Requests one page of members with sortType 0 and reqType 2 at the current page index.
        var params = HashMap<String, Any>()
        params["groupId"] = groupId
        params["sortType"] = 0
        params["reqType"] = 2
        params["pageNum"] = this.mPageIndex
        GroupChatApi.getGroupUserList(params,
                object : RingNetCallback<GroupUserListModel>() {
                    override fun onNext(model: GroupUserListModel?) {
                        // The request time is saved before the empty check, so even an empty page
                        // counts as a completed server load.
                        GroupChatDbManager.saveServerRequestTimeStamp(GroupChatDriver.instance?.groupId)
                        if (model?.data?.gmUserModelList.isNullOrEmpty()){
                            return
                        }
                        model?.data?.gmUserModelList?.let { gmUserModelList ->
                            for (userModel in gmUserModelList) {
                                GroupChatDbManager.saveGroupUserNickName(model.data?.groupId, userModel.userId.toString(), userModel.groupNickName)


                                // Missing avatar fields become empty strings before the avatar
                                // data is synced with the current time.
                                var avatarName = userModel.avatarName ?: ""
                                var avatarColor = userModel.avatarColor ?: ""
                                var commodityUrl = userModel.commodityUrl ?: ""
                                var bean = AvatarBean(userModel.userId.toString(),
                                    userModel.signature.toString(),
                                    System.currentTimeMillis(),
                                    avatarName,
                                    avatarColor,
                                    commodityUrl,
                                    userModel.vipShow,
                                    userModel.medalId)

                                GroupChatDbManager.syncUserNewestHeadAvatar(bean)

                            }
                        }
                        // Pages are fetched one after another, each from the previous page's
                        // callback; for example, if page 3 reports no next page, the index stays
                        // at 3 and the sync stops.
                        if (model?.data?.hasNext == true) {
                            mPageIndex++
                            syncGroupUserNickName()
                        }
                    }
                })
    }
}
