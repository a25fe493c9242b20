/*
 * Shows profile cards for users in a voice room and carries out the room actions chosen on them. A
 * card is requested in two ways: a block message (a RoomUser, or a user id that is looked up in
 * the room driver) or an OpenUserCardEvent from EventBus. openUserInfoCardByRoomUser then opens
 * either the current user's own card or the card for another user. Each card callback does one of
 * three things: sends a request through RingHouseApi or ChatRoomApi and registers the disposable
 * with the block, posts a BlockMessage for another block, or opens a route or H5 page. The only
 * mutable state is the single own-card dialog reference, and EventBus registration is paired
 * across initView and onDestroy.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.SetManagerModel
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.MyInfoDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.UserInfoDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.pvp.PvpTrack
import cn.syvefen.cpnt_voiceparty.ringhouse.roomId
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.utils.ext.cast2Int
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2
import com.sinping.iosdialog.dialog.widget.ActionSheetDialog
import org.greenrobot.eventbus.Subscribe
import event.OpenUserCardEvent

/**
 * Receives its room id, data bus and shared provider values through the container given to the
 * base block.
 */
class UserInfoBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Holds the own-user card while it is open. MyInfoDialog's onDismiss callback clears it, and
     * onDestroy clears it too, so a non-null value means the card is showing and must not be
     * created twice.
     */
    private var myInfoDialog: MyInfoDialog? = null

    /**
     * Asks the server to take the given user off the mic. Nothing happens on success. When the
     * result is null or not successful, its failedMsg is shown, or a single space if failedMsg is
     * null.
     */
    private fun closeMicro(user: RoomUser?) {
        val disposable = RingHouseApi.userCloseMicro(
            getRoomId(blockContainer),
            DataCenter.genUserIdEcpt(user?.userId)
        )
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(requestRustResult: RequestResult<Any?>?) {
                    if (requestRustResult == null || !requestRustResult.result) {
                        val failedMsg = requestRustResult?.failedMsg ?: " "
                        toast(failedMsg)
                    }
                }
            }))
        // Registering ties the request to the block so it can be disposed with it.
        register(disposable)
    }

    /**
     * isFollow is the current follow state, so true sends an unfollow request and false sends a
     * follow request. On success it records a tracking event, shows a toast and flips the card's
     * follow colour to the new state. For the room owner it also publishes the new
     * OwnerFollowStatus, which is the opposite of isFollow. The dialog is then dismissed.
     */
    fun followUser(isFollow: Boolean, roomUser: RoomUser, dialog: UserInfoDialog) {
        // The returned proxy is never null, so subscribe always runs. Errors are shown as a toast
        // with the error message.
        getFollowRequest(isFollow, roomUser, dialog)?.subscribe({
            // The room intent data may be absent, and then recExt is passed as null.
            val roomIntentData: RoomIntentData? = getX(ProviderKey.KEY_ROOM_INTENT_DATA)
            RoomChatEventUtilsV2.trackInfoCardFollow(
                roomUser.userId,
                select(isFollow, "0", "1"),
                roomIntentData?.recExt
            )
            toast(select(isFollow, "取消关注成功", "关注成功"))
            // Only the owner's follow state is shared through the provider, so following anyone
            // else leaves KEY_OWNER_FOLLOW_STATUS unchanged.
            if (roomUser.isOwner) {
                updateX(
                    ProviderKey.KEY_OWNER_FOLLOW_STATUS, select(
                        isFollow, OwnerFollowStatus(false), OwnerFollowStatus(
                            true
                        )
                    )
                )
            }
            dialog.updateFollowViewColor(!isFollow)
            dialog.dismiss()
        }, { toast(it.message ?: "") })
    }

    /**
     * Builds the follow or unfollow request and binds it to the card dialog's lifecycle through
     * AutoDispose, so the subscription is dropped when the dialog's lifecycle ends. Only the
     * unfollow branch sets the io and main-thread schedulers explicitly.
     */
    private fun getFollowRequest(
        isFollow: Boolean,
        roomUser: RoomUser,
        dialog: UserInfoDialog
    ): ObservableSubscribeProxy<HttpResult<Any>>? {
        return if (isFollow) {
            ChatRoomApi.unFollowUser(DataCenter.genUserIdEcpt(roomUser.userId))
                .subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)))
        } else {
            ChatRoomApi.followUser(DataCenter.genUserIdEcpt(roomUser.userId))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog)))
        }
    }

    /**
     * Sends a manager invitation for the user. When the response arrives, the invite dialog is
     * closed if dialogs can still be shown. The toast shows a fixed success text when
     * model.success is true and the server's content text otherwise.
     */
    fun inviteBeManager(user: RoomUser?, dialog: Dialog?) {
        val disposable = RingHouseApi.inviteBeManager(
            getRoomId(blockContainer),
            DataCenter.genUserIdEcpt(user?.userId)
        )
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetManagerModel>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                }

                override fun onNext(model: SetManagerModel?) {
                    // Guards against dismissing a dialog after the host screen can no longer show
                    // dialogs.
                    if (canShowDialog()) {
                        dialog?.dismiss()
                    }
                    if (model != null && model.success) {
                        toast("邀请发送成功")
                    } else {
                        toast(model?.content.toString())
                    }
                }
            }))
        register(disposable)
    }

    /**
     * The tracking call runs before the request, so a click is recorded even when the kick fails.
     * Failure handling matches closeMicro.
     */
    fun kickOutUser(user: RoomUser) {
        RoomChatEventUtilsV2.trackGroupChatDetail_InfoCardKickOutRoom(user.userId)
        val disposable = RingHouseApi.kickOutUser(
            getRoomId(blockContainer),
            DataCenter.genUserIdEcpt(user.userId)
        )
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>>() {
                override fun onNext(requestRustResult: RequestResult<Any?>?) {
                    if (requestRustResult == null || !requestRustResult.result) {
                        val failedMsg = requestRustResult?.failedMsg ?: " "
                        toast(failedMsg)
                    }
                }
            }))
        register(disposable)
    }

    /**
     * Asks for confirmation before leaving the mic. Only the confirm button calls closeMicro.
     * Tapping outside does not close the dialog, and both buttons dismiss it.
     */
    fun openCloseMicroDialog(user: RoomUser?) {
        val attributeConfig = RingThemeDialog.AttributeConfig()
        attributeConfig.title = "确认下麦吗？"
        attributeConfig.content = "再次上麦需要向群主发出申请"
        attributeConfig.cancelOnTouchOutside = false
        attributeConfig.confirmListener = { closeMicro(user) }
        attributeConfig.cancelText = "我再想想"
        attributeConfig.confirmText = "我要下麦"
        attributeConfig.dismissWhenConfirm = true
        attributeConfig.dismissWhenCancel = true
        val ringDialog = RingThemeDialog.build(attributeConfig)
        ringDialog.showDialog(getFragmentManager(this))
    }

    /**
     * Opens the current user's own card, or refreshes its gift wall if it is already open. The
     * check runs inside the UI-thread block, so two close calls cannot both see a null field and
     * create two dialogs. Every callback captures the user passed here, including the null default
     * used by onResume.
     */
    private fun openMyInfoCard(user: RoomUser? = null) {
        runOnUIThread {
            if (myInfoDialog == null) {
                myInfoDialog = MyInfoDialog.newInstance(blockContainer.dataBus).apply {
                    setData(user)
                    actionCallback = object : MyInfoDialog.ActionCallback {
                        // Builds the gift wall H5 URL. The origin is "master" when the card's user
                        // is the signed-in user and "visitor" otherwise. A null user sends empty
                        // avatar fields.
                        override fun goToGiftWall() {
                            // 礼物墙
                            val paramsMap = HashMap<String, String>()
                            paramsMap["origin"] =
                                if (user?.userId == DataCenter.getUserId()) "master" else "visitor"
                            paramsMap["targetUserIdEcpt"] =
                                DataCenter.genUserIdEcpt(user?.userId)
                            paramsMap["avatarName"] = user?.avatarName ?: ""
                            paramsMap["avatarColor"] = user?.avatarColor ?: ""
                            val url = H5Helper.buildUrl(Const.H5URL.NEW_GIFT_WALL, paramsMap)
                            ChatRoomRouter.openH5(url)
                        }

                        // Each gift-related callback dismisses the card first and then posts a
                        // message, so the gift or erase dialog opened by the other block is not
                        // shown on top of this card.
                        override fun eraseGiftRankDialog(user: RoomUser?) {
                            myInfoDialog?.dismiss()
                            sendMessage(BlockMessage.MSG_OPEN_ERASE_GIFT_DIALOG, user)
                        }

                        // isMySeat is not used, and the message carries the user captured when the
                        // card was created.
                        override fun sendFourLeaf(isMySeat: Boolean) {
                            myInfoDialog?.dismiss()
                            sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, user)
                        }

                        override fun openGiftDialog(user: RoomUser?) {
                            myInfoDialog?.dismiss()
                            sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, user)
                        }

                        // Clearing the reference here lets the next openMyInfoCard call build a
                        // fresh dialog instead of only refreshing a dismissed one.
                        override fun onDismiss() {
                            myInfoDialog = null
                        }

                        // Dismisses the card, records the off-mic click with the room id, and then
                        // shows the confirmation dialog. The request itself is sent only if the
                        // user confirms.
                        override fun closeMicro(user: RoomUser?) {
                            myInfoDialog?.dismiss()
                            ChatRoomEventUtil.trackClickGroupChatDetailAskForOffMic(
                                user?.userId, getRoomId(
                                    blockContainer
                                )
                            )
                            openCloseMicroDialog(user)
                        }
                    }
                    // Shown from inside apply so the callback is attached before the dialog can
                    // call it.
                    this.show(getFragmentManager(this@UserInfoBlock))
                }
            } else {
                // This branch runs when the card is already open, for example when onResume calls
                // this method or a second open request arrives.
                myInfoDialog?.updateGiftWall()
            }
        }
    }

    /**
     * Opens another user's card. A new dialog is built each time and no reference is kept, so
     * every action below acts on the user passed here and closes the dialog through dismiss on
     * this instance.
     */
    private fun openUserInfoCard(user: RoomUser, isPvpPk: Boolean) {
        runOnUIThread {
            UserInfoDialog.newInstance(blockContainer.dataBus, isPvpPk).apply {
                setData(user)
                actionCallback = object : UserInfoDialog.ActionCallback {
                    override fun followListener(isFollow: Boolean) {
                        // A user without an id cannot be followed, so the tap is ignored and the
                        // card stays open.
                        if (TextUtils.isEmpty(user.userId)) {
                            return
                        }
                        followUser(isFollow, user, this@apply)
                    }

                    // Closes the online-users list if it is open so that the chat input is
                    // visible, closes this card, and then posts MSG_AT_USER for the chat block.
                    // The lookup goes by the "OnlineUsersDialog" tag and also checks the type, so
                    // a different fragment with that tag is left alone.
                    override fun atListener(user: RoomUser?) {
                        val onlineUsersDialog =
                            ((blockContainer.context as? FragmentActivity)?.supportFragmentManager)?.findFragmentByTag(
                                "OnlineUsersDialog"
                            )
                        if (onlineUsersDialog != null && onlineUsersDialog is OnlineUsersDialog) {
                            onlineUsersDialog.dismissAllowingStateLoss()
                        }
                        dismiss()
                        RoomChatEventUtilsV2.trackInfoCardCueTA()
                        sendMessage(BlockMessage.MSG_AT_USER, user)
                    }

                    override fun goChatListener() {
                        dismiss()
                        RoomChatEventUtilsV2.trackInfoCardChat()
                        // The match mode is stored for this user's encrypted id before the
                        // conversation screen opens.
                        MatchModeUtils.putMatchMode(
                            DataCenter.genUserIdEcpt(user.userId),
                            "3"
                        )
                        RingRouter.instance().build("/im/conversationActivity")
                            .withInt("chatType", 1)
                            .withString(
                                "userIdEcpt", DataCenter.genUserIdEcpt(user.userId)
                            )
                            .withString("source", "chatroom")
                            .navigate()
                    }

                    //用户点击头像
                    override fun headListener() {
                        dismiss()
                        RingRouter.instance().build("/user/userHomeActivity")
                            .withString("KEY_USER_ID_ECPT", DataCenter.genUserIdEcpt(user.userId))
                            .withString("KEY_SOURCE", "chatroom")
                            .withString("KEY_MATCH_FROM", "3").navigate()
                    }

                    //用户点击上麦按钮
                    override fun inviteListener() {
                        // A microState of "0" means the user is off the mic, so the card sends an
                        // invite to a seat. Any other value, including null, sends the leave-seat
                        // message instead.
                        dismiss()
                        sendMessage(
                            if (user.microState == "0") BlockMessage.MSG_INVITE_UP_SEAT else BlockMessage.MSG_LEAVE_SEAT,
                            user
                        )
                    }

                    // fireManager chooses between the confirmation for removing a manager and the
                    // invitation dialog. Both are shown after this card closes.
                    override fun managerInvite(roomUserCardModel: RoomUser?, fireManager: Boolean) {
                        dismiss()
                        if (fireManager) {
                            showFireManagerDialog(roomUserCardModel)
                        } else {
                            showInviteManagerDialog(roomUserCardModel)
                        }
                    }

                    // The card model is read into a local before dismiss, so the sheet and its
                    // click handler keep the state that was shown when the menu opened.
                    override fun moreListener() {
                        val roomerCardModel = roomerCardModel
                        dismiss()
                        // Row 0 is the mute toggle and row 1 kicks the user out. Its label reads
                        // "禁止发言" only when the card model exists with silentState 1, and "取消禁言" in
                        // every other case, including a null model.
                        val array = arrayOf(
                            if (roomerCardModel == null || roomerCardModel.silentState != 1) "取消禁言" else "禁止发言",
                            "踢出派对"
                        )
                        val sheetDialog =
                            ActionSheetDialog(this@UserInfoBlock.context, listOf(*array), null)
                        sheetDialog.setTitle("ringer用户：" + user.nickName)
                        // The title and listeners are set around show(). The item listener is set
                        // after show but before any tap can arrive.
                        sheetDialog.setOnDismissListener(null)
                        sheetDialog.show()
                        sheetDialog.setOnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                            sheetDialog.dismiss()
                            when (position) {
                                // The flag matches the row label: it is true only when the card
                                // model is present with silentState 1, where the row reads "禁止发言".
                                0 -> silentByMaster(user, roomerCardModel != null && roomerCardModel.silentState == 1)
                                1 -> kickOutUser(user)
                                else -> {}
                            }
                        }
                    }

                    //开小铃铛
                    override fun operateRoomTip(toggleOn: Boolean) {
                        // A missing user id ends the action without closing the card.
                        if (TextUtils.isEmpty(user.userId)) {
                            return
                        }
                        dismiss()
                        toggleRoomRemind(toggleOn, user)
                        RoomChatEventUtilsV2.trackClickGroupChatDetail_OpenRemind()
                    }

                    @SuppressLint("CheckResult")
                    override fun pvpSeatDown(roomUser: RoomUser?) {
                        // If the PVP slice or its pvpInfo is missing, the method returns before
                        // dismissing, so the card stays open and no request is sent.
                        val pvpInfo =
                            getRingHouseDriver(blockContainer.dataBus)?.getSlice(SliceManager.PVP_SLICE)?.pvpInfo
                                ?: return
                        this@apply.dismiss()
                        // The result is not disposed or registered with the block, which is why
                        // CheckResult is suppressed. The error message or the server's resMsg is
                        // shown as a toast, and an empty text is used when either is null.
                        RingHouseApi.pvpSeatDown(
                            1,
                            DataCenter.genUserIdEcpt(roomUser?.userId),
                            getRingHouseDriver(blockContainer.dataBus)?.roomId,
                            pvpInfo.pkRoundInfo?.roundId
                        ).subscribeWith(object : HttpSubscriber<RequestResult<Any?>>() {
                            override fun error(code: Int, msg: String?) {
                                toast(msg ?: "")
                            }

                            override fun success(requestRustResult: RequestResult<Any?>?) {
                                toast(requestRustResult?.resMsg ?: "")
                            }
                        })
                        // The click is tracked as soon as the request is sent, whatever the
                        // request's result.
                        PvpTrack.trackClickPvp(blockContainer.dataBus, "gerenkapian_baoxiabisai")
                    }

                    override fun report() {
                        dismiss()
                        // The report page gets the room id, the target's encrypted id, a fixed
                        // source value and empty content.
                        val params = mapOf(
                            Pair("roomId", getRoomId(blockContainer)),
                            Pair("targetUserIdEcpt", DataCenter.genUserIdEcpt(user.userId)),
                            Pair("source", "601"),
                            Pair("content", "")
                        )
                        val url = H5Helper.buildUrl(Const.H5URL.REPORT_H5, params)
                        ChatRoomRouter.openH5(url)
                    }

                    override fun sendGift(isMySeat: Boolean) {
                        dismiss()
                        RoomChatEventUtilsV2.trackGroupChatDetail_InfoCardSendGift(user.userId)
                        sendMessage(BlockMessage.MSG_OPEN_GIFT_DIALOG, user)
                    }

                    // 麦控功能
                    override fun toggleUserMic(userId: String, isOpen: Boolean) {

                    }
                }
                this.show(getFragmentManager(this@UserInfoBlock))
            }
        }
    }

    /**
     * Routes a card request. A null or invalid user gets the "user already left" toast. A user
     * whose id equals the signed-in id gets the own card, and every other user gets the other-user
     * card. isPvpPk only reaches the other-user card.
     */
    private fun openUserInfoCardByRoomUser(model: RoomUser?, isPvpPk: Boolean = false) {
        if (model != null) {
            if (model.isValidUser) {
                if (TextUtils.equals(model.userId, DataCenter.getUserId())) {
                    openMyInfoCard(model)
                } else {
                    openUserInfoCard(
                        model,
                        isPvpPk
                    )
                }
            } else {
                toast(context.getString(R.string.c_vp_room_user_already_exit))
            }
        } else {
            toast(context.getString(R.string.c_vp_room_user_already_exit))
        }
    }

    /**
     * Turns the room reminder on or off. On success it publishes the new RoomRemindStatus for
     * other blocks and shows the server's content text. Errors show the message from the failed
     * request.
     */
    private fun setRemind(userId: String, openRemind: Boolean) {
        val disposable = RingHouseApi.toggleReminder(
            getRoomId(blockContainer),
            userId,
            select(openRemind, "0", "-1")
        )
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<SetRemindResult?>() {
                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    toast(msg ?: "")
                }

                override fun onNext(t: SetRemindResult?) {
                    // The provider value is written only after the server accepts the change, so a
                    // failed request leaves the published status as it was.
                    provideX(ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(openRemind))
                    toast(t?.content ?: "")
                }
            }))
        register(disposable)
    }

    /**
     * Asks for confirmation before removing a manager. It returns without doing anything when
     * dialogs cannot be shown. Confirming posts MSG_FIRE_MANAGER with the user, so a block that
     * handles that message makes the request.
     */
    fun showFireManagerDialog(roomerCardModel: RoomUser?) {
        if (cannotShowDialog()) {
            return
        }
        RoomChatEventUtilsV2.trackClickGroupChatDetail_AdminInvite("1")
        val attributeConfig = RingDialog.AttributeConfig()
        attributeConfig.dialogType = RingDialogType.P35
        attributeConfig.title = context.getString(R.string.c_vp_fire_manager_title)
        attributeConfig.cancelText = context.getString(R.string.c_vp_not_fire)
        attributeConfig.confirmText = context.getString(R.string.c_vp_confirm_fire)
        attributeConfig.confirmListener = {
            sendMessage(
                BlockMessage.MSG_FIRE_MANAGER,
                roomerCardModel
            )
        }
        val ringDialog = RingDialog.build(attributeConfig)
        ringDialog.showDialog(getFragmentManager(this))
    }

    /**
     * Shows the manager invitation dialog with a custom layout. The body text depends on the
     * room's playType: 4 and 5 each have their own host-mode text, and every other value,
     * including no room model, gets the general text.
     */
    fun showInviteManagerDialog(roomerCardModel: RoomUser?) {
        if (cannotShowDialog()) {
            return
        }
        RoomChatEventUtilsV2.trackClickGroupChatDetail_AdminInvite("0")
        val contentDialog =
            CommonGuideDialog(context, R.layout.c_vp_dialog_manager_invite)
        contentDialog.setBgTransparent()
        contentDialog.setConfig({ dialog: Dialog ->
            val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
            val model = getChatRoomModel(blockContainer)
            val playType = model?.playType
            if (playType != null && playType == cast2Int("4")) {
                tvContent.text = "你邀请对方成为主持，心动\n模式的主持是房间管理员哦"
            } else if (playType != null && playType == cast2Int("5")) {
                tvContent.text = "你邀请对方成为主持，速配\n模式的主持是房间管理员哦"
            } else {
                tvContent.text = "Ta同意后，您仍需对群成员\n涉黄涉政的行为负责哟！"
            }
            val tvWhy = dialog.findViewById<TextView>(R.id.tv_why_content)
            // Lets the explanation text scroll inside its fixed area.
            tvWhy.movementMethod = ScrollingMovementMethod.getInstance()
            dialog.findViewById<View>(R.id.tv_not_invite)
                .setOnClickListener { view: View? -> dialog.dismiss() }
            val btInvite = dialog.findViewById<View>(R.id.tv_confirm_invite)
            // Taps less than 500 ms after the last one are ignored. The last-click time is written
            // on every tap, ignored ones included. For example, taps at 1000 and 1300 ms leave the
            // second ignored, and a third tap at 1700 ms is also ignored because it is only 400 ms
            // after 1300.
            btInvite.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val now = System.currentTimeMillis()
                    if (now - v.getLastClickTime() >= 500) {
                        val data: HeartBeatModel? =
                            blockContainer.getX(ProviderKey.HEART_BEAT_MODE_BEAN)
                        // A user who is on the host seat cannot send the invite. The dialog closes
                        // with a toast asking them to leave that seat, and no request is sent.
                        if (data != null && data.isOnHostSeat()) {
                            if (canShowDialog()) {
                                dialog.dismiss()
                            }
                            toast("你需要离开主持位")
                        } else {
                            // The dialog is passed along so inviteBeManager can close it when the
                            // response arrives.
                            inviteBeManager(roomerCardModel, dialog)
                        }
                    }
                    v.setLastClickTime(now)
                }
            })
            // Toggles the explanation. Showing it sets the arrow rotation to 0 and hiding it sets
            // the rotation to 180.
            dialog.findViewById<View>(R.id.tv_why).setOnClickListener { view: View? ->
                if (tvWhy.visibility == View.GONE) {
                    dialog.findViewById<View>(R.id.iv_arrow).rotation = 0f
                    tvWhy.visibility = View.VISIBLE
                } else {
                    dialog.findViewById<View>(R.id.iv_arrow).rotation = 180f
                    tvWhy.visibility = View.GONE
                }
            }
        }, false)
        contentDialog.show()
        // The exposure is tracked after show() returns.
        RoomChatEventUtilsV2.trackExpoGroupChatDetail_AdminInvitePopup()
    }

    /**
     * Sends the mute or unmute request. isMute is used both for the request value and for the
     * success toast, and a failure shows the server's failedMsg or an empty text. A null user
     * sends the encrypted form of an empty id.
     */
    fun silentByMaster(user: RoomUser?, isMute: Boolean) {
        val disposable =
            RingHouseApi.silentByMaster(
                getRoomId(blockContainer),
                DataCenter.genUserIdEcpt(user?.userId.orEmpty()),
                select(isMute, "0", "1")
            )
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any>>() {
                    override fun onNext(result: RequestResult<Any>?) {
                        when {
                            result == null || !result.result -> {
                                toast(result?.failedMsg.orEmpty())
                            }
                            else -> {
                                toast(if (isMute) "禁言成功" else "取消禁言成功")
                            }
                        }
                    }
                }))
        register(disposable)
    }


    /**
     * toggleOn true means the reminder is on and the user is turning it off. That path only shows
     * a confirmation, and only its cancel action sends setRemind(false), so the confirm button
     * leaves the reminder on. toggleOn false turns the reminder on directly, with no dialog.
     */
    fun toggleRoomRemind(toggleOn: Boolean, user: RoomUser) {
        if (toggleOn) {
            // Without an activity, or when dialogs cannot be shown, the off request is dropped
            // rather than sent without confirmation.
            if (activity == null) {
                return
            }
            if (cannotShowDialog()) {
                return
            }
            val attributeConfig = RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P12
                title = context.getString(R.string.create_room_tip3)
                content = context.getString(R.string.c_vp_close_party_remind_content)
                cancelText = context.getString(R.string.sure_close)
                confirmText = context.getString(R.string.keep_open)
                cancelListener = {
                    setRemind(DataCenter.genUserIdEcpt(user.userId), false)
                }
            }
            val ringDialog = RingDialog.build(attributeConfig)
            ringDialog.showDialog(getFragmentManager(this))
        } else {
            setRemind(DataCenter.genUserIdEcpt(user.userId), true)
        }
    }

    /**
     * Only these three message types reach onReceiveMessage, so any other case there is not
     * reached through this filter.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_SHOW_USER_CARD || msgType == BlockMessage.MSG_SHOW_USER_CARD_PVP_PK || msgType == BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG
    }

    /**
     * Receives events posted on EventBus. It only receives them between registration in initView
     * and unregistration in onDestroy. An empty user id is ignored, and an id the room driver does
     * not know reaches the router as null and gets the "already left" toast.
     */
    @Subscribe
    fun handleOpenUserCardEvent(event: OpenUserCardEvent) {
        if (TextUtils.isEmpty(event.userId)) {
            return
        }
        openUserInfoCardByRoomUser(getRingHouseDriver(blockContainer.dataBus)?.getRoomUserById(event.userId))
    }

    override fun initView(rootView: ViewGroup) {
        super.initView(rootView)
        // Registration is needed before the handleOpenUserCardEvent subscriber can receive events.
        registerEventBus(this)
    }

    override fun onDestroy() {
        // Unregisters first so that no event can open a card while the block is being torn down.
        // The own card is then dismissed and the reference dropped.
        unRegisterEventBus(this)
        super.onDestroy()
        myInfoDialog?.dismiss()
        myInfoDialog = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_USER_CARD -> {
                // A non-RoomUser payload becomes null through the safe cast and is reported as a
                // user who already left.
                openUserInfoCardByRoomUser(data as? RoomUser)
            }
            BlockMessage.MSG_SHOW_USER_CARD_PVP_PK -> {
                // The PVP card message carries a user id instead of a user. It is looked up in the
                // room driver and opened with the PVP flag set.
                openUserInfoCardByRoomUser(getRingHouseDriver(blockContainer.dataBus)?.getRoomUserById(data as String?), true)
            }
            BlockMessage.MSG_UPDATE_USER_DIALOG_TOP_BG -> {
                // The top background only applies to the own card, and nothing happens when that
                // card is not open.
                runOnUIThread {
                    myInfoDialog?.loadUserTopFrame(data as String?)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        // Runs only while the own card is open, and then refreshes its gift wall, for example
        // after returning from the gift wall H5 page.
        myInfoDialog?.run { openMyInfoCard() }
    }
}
