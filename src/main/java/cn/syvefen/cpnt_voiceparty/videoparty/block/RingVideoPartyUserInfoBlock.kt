/*
 * Shows a profile card for a video party room user and carries out the actions chosen on it. A
 * card opens either from an MSG_SHOW_USER_INFO_CARD block message or from an OpenUserCardEvent on
 * EventBus, which is resolved to a room user through RingVideoPartyDriver. Both paths pass through
 * the same null and validity check before the dialog is built on the UI thread. Card callbacks
 * forward block messages, open routes or H5 pages, or call RingVideoPartyApi to change follow
 * state or remove a user. The EventBus registration made in initView is released in onDestroy.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyApi
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUpdateOnlineUserModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomId
import cn.syvefen.cpnt_voiceparty.videoparty.getRoomUserById
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.ui.RingVideoPartyUserInfoDialog
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyEventUtils

import com.talnodor.rxretrofit.HttpSubscriber

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import event.OpenUserCardEvent

/**
 * Receives only MSG_SHOW_USER_INFO_CARD and keeps a reference to the card it last opened.
 */
class RingVideoPartyUserInfoBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {

    /**
     * Replaced each time a card opens. Follow responses and dismiss calls act on whichever card is
     * stored here when they run.
     */
    private var ringVideoPartyUserInfoDialog: RingVideoPartyUserInfoDialog? = null

    /**
     * Asks for confirmation before unfollowing. Returns silently if the activity is gone or
     * cannotShowDialog() is true.
     */
    private fun cancelFollowUser(userId: String?) {
        val activity = activity ?: return
        if (!cannotShowDialog()) {
            val attributeConfig = RingThemeDialog.AttributeConfig()
            attributeConfig.title = "确定不再关注TA了吗？"
            attributeConfig.onlyShowTitle = true
            attributeConfig.cancelText = "取消"
            attributeConfig.confirmText = "确定"
            attributeConfig.dismissWhenCancel = true
            attributeConfig.dismissWhenConfirm = true
            // Cancelling re-enables the follow control on the card, so it can be tapped again.
            attributeConfig.cancelListener = {
                ringVideoPartyUserInfoDialog?.setFollowEnabled(true)
            }
            // Only confirming sends the unfollow request, through updateFollowState with follow
            // set to false.
            attributeConfig.confirmListener = {
                updateFollowState(userId, false)
            }
            val ringThemeDialog = RingThemeDialog.build(attributeConfig)
            ringThemeDialog.showDialog(activity.supportFragmentManager)
        }
    }

    /**
     * Builds a fresh dialog for every call and wires its action callbacks to this block's
     * messages, routes and API calls.
     */
    @SuppressLint("CheckResult")
    private fun openUserInfoCard(userInfoModel: RingVideoPartyUserInfoModel) {


        activity?.let {

            // Creating the dialog and attaching the callbacks happen before show, in one UI-thread
            // task.
            runOnUIThread {
                ringVideoPartyUserInfoDialog = RingVideoPartyUserInfoDialog.newInstance(
                    userInfoModel
                )

                ringVideoPartyUserInfoDialog?.setActionCallBack(
                    object : RingVideoPartyUserInfoDialog.IRingVideoPartyActionCallback {

                        // Blank ids are ignored. Otherwise the id is converted with genUserIdEcpt
                        // before the report page is opened.
                        override fun report(userId: String?) {
                            if (!userId.isNullOrBlank()) {
                                roomUserReport(DataCenter.genUserIdEcpt(userId))
                            }
                        }

                        // select picks one of the two lambdas by follow, and the trailing call
                        // runs it. True follows at once, false goes through the confirmation
                        // dialog. The click is tracked in both cases.
                        override fun follow(follow: Boolean) {
                            follow.select({
                                updateFollowState(userInfoModel.userId, true)
                            }, {
                                cancelFollowUser(userInfoModel.userId)
                            })()
                            RingVideoPartyEventUtils.trackProfileFollowClickClick()
                        }

                        // The card is dismissed before either connection message is sent with the
                        // user's id.
                        override fun toggleConnection(connect: Boolean) {
                            ringVideoPartyUserInfoDialog?.dismiss()
                            if (connect) {
                                sendMessage(
                                    RingVideoPartyBlockMessage.MSG_INVITE_USER_CONNECTION,
                                    userInfoModel.userId
                                )
                            } else {
                                sendMessage(
                                    RingVideoPartyBlockMessage.MSG_HOLD_DOWN_CONNECTION,
                                    userInfoModel.userId
                                )
                            }
                        }

                        // The card closes first. removeUser then drops blank ids before any
                        // request is made.
                        override fun removeRoomUser(userId: String?) {
                            ringVideoPartyUserInfoDialog?.dismiss()
                            removeUser(userId)
                        }

                        override fun atListener(roomUser: RoomUser?) {//回调at用户
                            ringVideoPartyUserInfoDialog?.dismiss()
                            sendMessage(RingVideoPartyBlockMessage.MSG_AT_USER, roomUser)
                        }

                        override fun headListener(userId: String?) {//打开别人的主页
                            // Tapping your own avatar does nothing and the card stays open.
                            if (userId == DataCenter.getUserId()) {
                                return
                            }
                            if (!userId.isNullOrBlank()) {
                                RingRouter.instance().build("/user/userHomeActivity")
                                    .withString(
                                        "KEY_USER_ID_ECPT",
                                        DataCenter.genUserIdEcpt(userId)
                                    )
                                    .withString(
                                        "KEY_SOURCE",
                                        "chatroom"
                                    )
                                    .withString("KEY_MATCH_FROM", "3")
                                    .navigate()
                            }
                        }

                        // The user list is closed before the gift dialog opens with this card's
                        // model as the target.
                        override fun sendGift(send: Boolean) {//送礼物
                            sendMessage(RingVideoPartyBlockMessage.MSG_CLOSE_USER_LIST)
                            sendMessage(RingVideoPartyBlockMessage.MSG_OPEN_GIFT_DIALOG, userInfoModel)
                        }

                        override fun onDismiss() {

                        }

                        // Opens a conversation with chatType 1 for the card's user. The id goes
                        // through genUserIdEcpt, as on the other routes.
                        override fun goChat() {
                            RingRouter.instance().build("/im/conversationActivity")
                                .withInt("chatType", 1)
                                .withString(
                                    "userIdEcpt",
                                    DataCenter.genUserIdEcpt(userInfoModel.userId)
                                )
                                .withString(
                                    "source", "chatroom"
                                ).navigate()
                            RingVideoPartyEventUtils.trackProfileChatClickClick()
                        }
                    })
                ringVideoPartyUserInfoDialog?.show(it.supportFragmentManager)
            }

        }
    }

    /**
     * A null model, or one failing isValidUser, shows the c_vp_room_user_already_exit string as a
     * toast instead of a card. Example: an event for a user the driver cannot find ends here.
     */
    private fun openUserInfoCardByRoomUser(userInfoModel: RingVideoPartyUserInfoModel?) {
        if (userInfoModel == null || !userInfoModel.isValidUser()) {
            val message = context.getString(R.string.c_vp_room_user_already_exit)
            toast(message)
            return
        }

        openUserInfoCard(userInfoModel)
    }

    /**
     * Removes a user from the room while a loading animation is shown. Both success and error
     * dismiss that animation.
     */
    private fun removeUser(userId: String?) {
        if (userId.isNullOrBlank()) {
            return
        }
        val videoRoomId = blockContainer.getRoomId()
        // The loading dialog is posted to the UI thread, while the request starts at once on the
        // calling thread.
        runOnUIThread { LoadingDialog.getInstance()?.showLottie("enter_loading.zip") }
        RingVideoPartyApi.removeRoomUser(videoRoomId, DataCenter.genUserIdEcpt(userId))
            .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {
                override fun onNext(data: Any?) {
                    LoadingDialog.getInstance().dismiss()
                    // On success, the driver's RingVideoPartyUpdateOnlineUserModel observer is
                    // updated with this user's id and the value 3. The previous model passed to
                    // update is ignored.
                    RingVideoPartyDriver.getInstance()
                        ?.observe(RingVideoPartyUpdateOnlineUserModel::class.java)
                        ?.update(object : IUpdate<RingVideoPartyUpdateOnlineUserModel> {
                            override fun update(t: RingVideoPartyUpdateOnlineUserModel?): RingVideoPartyUpdateOnlineUserModel? =
                                RingVideoPartyUpdateOnlineUserModel(userId, 3)
                        })
                }

                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    LoadingDialog.getInstance().dismiss()
                    error?.let {
                        toast(it)
                    }
                }
            })).let {
                // The subscription is handed to register, the same as in updateFollowState.
                register(it)
            }
    }

    /**
     * 用户举报，跳转H5
     */
    private fun roomUserReport(targetUserIdEcpt: String) {
        // Opens the report page, passing the current room id, the converted target id, source
        // "901" and an empty content parameter.
        ChatRoomRouter.openH5(
            H5Helper.buildUrl(
                Const.H5URL.REPORT_H5,
                mapOf(
                    "roomId" to blockContainer.getRoomId(),
                    "targetUserIdEcpt" to targetUserIdEcpt,
                    "source" to "901",
                    "content" to ""
                )
            )
        )
    }

    /**
     * Sends the follow or unfollow request and then syncs the card with the result. On error the
     * card is set to the opposite of the requested state. Example: follow=true fails, so the card
     * shows not-followed and the server message is toasted.
     */
    private fun updateFollowState(userId: String?, follow: Boolean) {
        if (userId.isNullOrBlank()) {
            return
        }
        RingVideoPartyApi.updateFollowState(
            blockContainer.getRoomId(),
            DataCenter.genUserIdEcpt(userId),
            follow
        ).subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {

            override fun onError(code: Int, error: String?) {
                super.onError(code, error)
                ringVideoPartyUserInfoDialog?.updateFollowState(!follow)
                error?.let {
                    toast(it)
                }
            }

            override fun onNext(data: Any?) {
                // Only a successful follow shows a toast. A successful unfollow updates the card
                // silently.
                if (follow) {
                    toast("关注成功")
                }
                ringVideoPartyUserInfoDialog?.updateFollowState(follow)
                //关注状态修改
                if (userId == blockContainer.getVideoRoomModel()?.ownerId) {
                    follow.select(
                        OwnerFollowStatus(true),
                        OwnerFollowStatus(false)
                    ).let {
                        update(OwnerFollowStatus::class.java, it)
                    }
                }
            }
        })).let {
            register(it)
        }
    }

    /**
     * Only this message type reaches onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean =
        msgType == RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD

    /**
     * EventBus entry point for opening a card. An empty userId is ignored, and a user that is not
     * found gets the exit toast.
     */
    @Subscribe
    fun handleOpenUserCardEvent(openUserCardEvent: OpenUserCardEvent) {
        if (TextUtils.isEmpty(openUserCardEvent.userId)) {
            return
        }
        openUserInfoCardByRoomUser(RingVideoPartyDriver.getInstance()?.getRoomUserById(openUserCardEvent.userId))
    }

    override fun onResume() {

    }

    /**
     * Subscribes this block to EventBus after the base view setup, so handleOpenUserCardEvent can
     * receive events.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        registerEventBus(this)
    }

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            // data must be a RingVideoPartyUserInfoModel or null. Null leads to the exit toast
            // rather than a card.
            RingVideoPartyBlockMessage.MSG_SHOW_USER_INFO_CARD -> openUserInfoCardByRoomUser(data as RingVideoPartyUserInfoModel?)
            else -> {}
        }
    }

    /**
     * Unregisters from EventBus so the block is not called after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
    }
}
