/*
 * Runs assorted room-level features for a voice party room block. initView decides once between a
 * return-to-last-room banner and a more-parties banner that leads back to the party hall, then
 * slides the chosen banner with translationX animators kept in animatorSet and animatorGone.
 * onReceiveMessage handles the message types listed in canReceiveMessage: warning dialogs, manager
 * invites and removal, hiding the banner, gift-wall and H5 pages, and the melancholy owner card.
 * The invite dialog and both animators live in fields so that later messages and onDestroy can
 * dismiss or cancel them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.android.component.RingRouter
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.SetManagerModel
import cn.syvefen.cpnt_voiceparty.mvvm.ChatRoomListViewModel
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.data.MelancholyMasterModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.UnlockGiftWallModel
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ReceiveManagerInviteDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.UnlockGiftBackgroundDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getSlice
import cn.syvefen.cpnt_voiceparty.ringhouse.page.RingHouseFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.MelancholySlice
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.MelancholyView
import cn.syvefen.cpnt_voiceparty.ui.ChatRoomListActivity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomAction
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.syvefen.live.message.LivePushMessage
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * 各种公共业务
 */
class CommonBusinessBlock(val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Holds the invite dialog after receiveBeManagerInvite shows it, so that
     * MSG_CLOSE_INVITED_MANAGER_DIALOG and onDestroy can dismiss it. Each new invite overwrites
     * the reference.
     */
    private var roleDialog: ReceiveManagerInviteDialog? = null
    /**
     * Tween that moves the banner from translationX equal to its own width back to 0. A banner
     * click or MSG_HIDE_RETURN_LAST_ROOM can start it early.
     */
    private var animatorGone: ObjectAnimator? = null
    /**
     * Set that plays the banner's slide and its timed return. Both banner methods assign this
     * field and animatorGone, so the two fields hold whichever banner initView picked.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Moves tvReturnLastRoom along X by its own width, then brings it back after 8 seconds.
     */
    private fun animIn() {
        kotlin.runCatching {
            // Posting defers the work until after layout, so the width can be measured. If the
            // view is gone, its width stays 0 and both tweens run from 0 to 0.
            rootView.findViewById<TextView>(R.id.tvReturnLastRoom)?.post {
                animatorSet = AnimatorSet()
                val current = (rootView.findViewById<View>(R.id.tvReturnLastRoom)?.width?.toFloat() ?: 0f)
                val animator1 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tvReturnLastRoom), "translationX", 0f, current).setDuration(300)

                animatorGone = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tvReturnLastRoom), "translationX", current, 0f).setDuration(300)
                // Timing as traced: animator1 and the 8000 ms delay both begin when the set
                // starts, and animatorGone waits for both. The slide therefore runs from 0 to 300
                // ms and the return from 8000 to 8300 ms.
                animatorSet?.play(animatorGone)?.after(8000)?.after(animator1)
                // An interpolator set on the AnimatorSet applies to every child animation, so both
                // tweens accelerate.
                animatorSet?.interpolator = AccelerateInterpolator()
                animatorSet?.start()
            }
        }
    }

    /**
     * Shows the more-parties banner at most once per user per day. It moves the banner like animIn
     * but returns it after 15 seconds, and it wires the banner's click to redirectToAllTab.
     */
    private fun back2PartyHallAnimIn() {
        val chatRoomModel = getRingHouseDriver(blockContainer.dataBus)?.let { getChatRoomModel(it) }

        /**
         * 个人房不展示
         */
        if (chatRoomModel?.createFrom == 4) {
            return
        }
        /***
         * 当天进入大厅今天不展示
         */
        if (DateUtil.isToday(SKVExt.getLongWithUser("back2PartyHallAnimIn", 0L)) || needBackPartyHallHide()) {
            // Skips when the per-user key holds a timestamp from today, or when
            // needBackPartyHallHide matches the join type. The default 0L never falls on today, so
            // a first visit passes this check.
            return
        }
        // The day is stamped before the view is touched. The banner therefore counts as shown for
        // today even if the lookups below find no view, and the exposure event is sent at the same
        // point.
        SKVExt.putLongWithUser("back2PartyHallAnimIn", System.currentTimeMillis())
        ChatRoomEventUtil.trackExpoGroupChatDetail_MainHall_Tem(DataCenter.getUserId().toString())


        runCatching {
            // The text is set and the view made visible before posting, so the width read inside
            // post reflects this text.
            rootView.findViewById<TextView>(R.id.tvBack2PartyHall)?.text = "更多派对"
            rootView.findViewById<TextView>(R.id.tvBack2PartyHall)?.letVisible()
            rootView.findViewById<TextView>(R.id.tvBack2PartyHall)?.post {
                animatorSet = AnimatorSet()
                val current = rootView.findViewById<View>(R.id.tvBack2PartyHall)?.width?.toFloat() ?: 0f
                val animator1 = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tvBack2PartyHall), "translationX", 0F, current).setDuration(300)
                animatorGone = ObjectAnimator.ofFloat(rootView.findViewById<TextView>(R.id.tvBack2PartyHall), "translationX", current, 0f).setDuration(300)
                // Same scheme as animIn, with a longer wait: the slide runs from 0 to 300 ms and
                // the return from 15000 to 15300 ms.
                animatorSet?.play(animatorGone)?.after(15000)?.after(animator1)
                animatorSet?.interpolator = AccelerateInterpolator()
                animatorSet?.start()
            }
            rootView.findViewById<TextView>(R.id.tvBack2PartyHall)?.run {
                setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val current = System.currentTimeMillis()
                            // Clicks within 500 ms of the previous click are ignored. The stored
                            // time updates on every click, so taps at 0, 400 and 800 ms fire only
                            // the first one, because each gap is 400 ms.
                            if (current - this@run.getLastClickTime() >= 500) {
                                redirectToAllTab()
                                ChatRoomEventUtil.trackClickGroupChatDetail_MainHall_Tem(DataCenter.getUserId().toString())
                            }
                            this@run.setLastClickTime(current)
                        }
                    }
                )
            }
        }
    }

    /***
     * 注意清除动画
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        // A null driver also makes this comparison false. A slide room or a missing driver
        // therefore goes to the else branch, which hides both banners.
        if (getRingHouseDriver(blockContainer.dataBus)?.isSlideRoom == false) {
            // The return banner is used only when a last room exists and this room was just
            // created and entered. Every other case records this room as the last room and tries
            // the party-hall banner.
            if (CommonUtil.hasLastRoom(getRingHouseDriver(blockContainer.dataBus))) {
                /**
                 * 如果是创建的房间
                 */
                if (getRingHouseDriver(blockContainer.dataBus)?.createFirstEnter == true) {
                    /**
                     *  回上一房
                     **/
                    animIn()
                    val view = rootView.findViewById<TextView>(R.id.tvReturnLastRoom)
                    view?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val current = System.currentTimeMillis()
                            // Same 500 ms debounce as the party-hall banner, and the time is
                            // stored even for ignored taps.
                            if (current - view.getLastClickTime() >= 500) {
                                // Slides the banner back at once and cancels the timed set.
                                animatorGone?.start()
                                animatorSet?.cancel()
                                /*
                                   进入上一个房间
                                  */
                                ChatRoomRouter.checkTargetRoomStatus(CommonUtil.getLastRoom()) {
                                    // Runs in the callback of checkTargetRoomStatus. The update
                                    // ignores the current RoomAction and publishes a new
                                    // return_last_room action, which carries
                                    // CommonUtil.getLastRoom() as read at that moment.
                                    observeX<RoomAction>(ProviderKey.KEY_ROOM_ACTION)?.update(object : IUpdate<RoomAction> {
                                        override fun update(data: RoomAction?): RoomAction? {
                                            return RoomAction("return_last_room", CommonUtil.getLastRoom())
                                        }
                                    })
                                }
                            }
                            view.setLastClickTime(current)
                        }
                    })
                } else {
                    /**
                     * 回到派对大厅
                     **/
                    CommonUtil.updateLastRoomInfo(getRoomId(blockContainer))
                    // Records this room through updateLastRoomInfo before the banner check. The
                    // recording happens even when back2PartyHallAnimIn returns early.
                    back2PartyHallAnimIn()
                }
            } else {
                // Same steps as the branch above, reached when no last room exists.
                CommonUtil.updateLastRoomInfo(getRoomId(blockContainer))
                back2PartyHallAnimIn()
            }
            // The expand callback is set only for createFrom 4, the same value that suppresses the
            // party-hall banner.
            if (getRingHouseDriver(blockContainer.dataBus)?.let { getChatRoomModel(it) }?.createFrom == 4) {
                rootView.findViewById<MelancholyView>(R.id.melancholyView)?.expandCallback = object : MelancholyView.ExpandCallback {
                    override fun onStateChange(isExpand: Boolean) {
                        // Stores the expand state in MelancholySlice, so SHOW_MELANCHOLY_USER_CARD
                        // can pass it back to show.
                        getSlice<MelancholySlice>(blockContainer, SliceManager.MELANCHOLY_SLICE)?.isExpand = isExpand
                    }
                }
            }
        } else {
            // Slide rooms and a missing driver get neither banner.
            rootView.findViewById<TextView>(R.id.tvReturnLastRoom)?.letGone()
            rootView.findViewById<TextView>(R.id.tvBack2PartyHall)?.letGone()
        }
    }

    /**
     * Returns true for join type 0 (also used when the driver is null), 5, 10, 12, 18 and 28
     * through 32. For example, 30 hides the banner and 7 does not.
     */
    private fun needBackPartyHallHide(): Boolean {
        when (getRingHouseDriver(blockContainer.dataBus)?.joinType ?: 0) {
            0, in 28..32, 18, 12, 5, 10 -> {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<TextView>(R.id.tvReturnLastRoom)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvReturnLastRoom)?.clearAnimation()
        roleDialog?.dismiss()
        roleDialog = null
        // The animators are cancelled and nulled, so a later MSG_HIDE_RETURN_LAST_ROOM finds null
        // fields and does nothing.
        animatorGone?.cancel()
        animatorGone = null
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.MSG_WARNING_DIALOG -> {
                // The as? cast passes null when the payload is another type. Nothing is shown when
                // CommonMessage.get returns null.
                val commonMessage = CommonMessage.get(o as? LivePushMessage)
                commonMessage?.let {
                    runOnUIThread {
                        val config = RingDialogConfig()
                        // The dialog is created before the config is filled, and the button
                        // callback below dismisses this same instance.
                        val dialog = RingDialogFragment.newInstance(config)
                        // A missing extMap or a missing title key gives an empty title.
                        val str = commonMessage.extMap?.get("title") ?: ""
                        config.title(str)
                        config.verticalMargin(24, 12)
                        // The body text comes from getMultiText: the content plus an optional
                        // clickable link.
                        config.multiText(getMultiText(commonMessage))
                        config.verticalMargin(0, 24)
                        config.button(true, "确定", R.style.Yes_Button_1) { dialog.dismiss() }
                        config.verticalMargin(0, 12)
                        config.close(ClosePos.BOTTOM)
                        /**
                         * 可以显示弹窗
                         */
                        if (canShowDialog()) {
                            // The dialog is built for every such message but shown only when
                            // canShowDialog allows it.
                            dialog.show(getFragmentManager(this),"dialog")
                        }
                    }
                }
            }
            BlockMessage.MSG_RECEIVE_MANAGER_INVITE -> {
                runOnUIThread {
                    receiveBeManagerInvite()
                }
            }
            BlockMessage.MSG_FIRE_MANAGER -> {
                // A null payload ends handling here.
                val userInfo: RoomUser = (o as RoomUser?) ?: return
                if (!TextUtils.isEmpty(userInfo.userId)) {
                    // Passing false sends type "0" and takes the clear-managers path in
                    // managerControl. An empty userId is skipped before any request is made.
                    managerControl(userInfo.userId, false, userInfo.nickName)
                }
            }
            BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG -> {
                runOnUIThread {
                    //如果弹窗已经显示，则关闭
                    if (roleDialog?.showsDialog == true) {
                        roleDialog?.dismiss()
                    }
                }
            }
            BlockMessage.MSG_HIDE_RETURN_LAST_ROOM -> {
                runOnUIThread {
                    // Same steps as the return banner click. If initView picked the party-hall
                    // banner, the fields hold its animators, so that banner is slid back instead.
                    animatorGone?.start()
                    animatorSet?.cancel()
                }
            }
            BlockMessage.UNLOCK_GIFT_WALL_BACKGROUND -> {
                (o as? UnlockGiftWallModel)?.let {
                    runOnUIThread {
                        // Only an UnlockGiftWallModel payload opens the dialog; other payloads are
                        // ignored.
                        UnlockGiftBackgroundDialog.newInstance(it).show(getFragmentManager(this))
                    }
                }
            }
            BlockMessage.MSG_OPEN_H5 -> {
                (o as? String)?.let {
                    // Opens the H5 route directly, without runOnUIThread, unlike the other UI
                    // cases.
                    ChatRoomRouter.openH5Router(it)
                }
            }
            BlockMessage.SHOW_MELANCHOLY_USER_CARD -> {
                runOnUIThread {
                    (o as? MelancholyMasterModel)?.let { model ->
                        rootView.findViewById<MelancholyView>(R.id.melancholyView)?.show(getSlice<MelancholySlice>(blockContainer, SliceManager.MELANCHOLY_SLICE)?.isExpand)

                        // The card is shown with the slice's stored expand state before its data
                        // is set. That state may be null if the expand callback has not fired.
                        rootView.findViewById<MelancholyView>(R.id.melancholyView)?.setData(model)
                        val map = mutableMapOf<String, Any?>()
                        // The exposure event records the card owner's userId as tuid. A payload
                        // that is not a MelancholyMasterModel falls to the elvis branch, which
                        // hides the view.
                        map["tuid"] = model.userId
                        /**
                         * 常驻露出
                         */
                        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChatDetail_OwnerBannerExp", map)
                    } ?: rootView.findViewById<MelancholyView>(R.id.melancholyView)?.letGone()
                }
            }
            else -> {
            }
        }
    }

    private fun receiveBeManagerInvite() {
        // The check runs before any dialog is created, so a blocked invite leaves roleDialog
        // unchanged.
        if (cannotShowDialog()) {
            return
        }
        val dataBus = blockContainer.dataBus
        // The play type comes from the chat room model and may be null.
        roleDialog = ReceiveManagerInviteDialog.newInstance(dataBus, getChatRoomModel(blockContainer)?.playType)
        roleDialog?.show(getFragmentManager(this))
    }

    private fun managerControl(userId: String, setManager: Boolean, nickName: String) {
        // The request carries roomId, the target id produced by genUserIdEcpt, and type "1" to set
        // or "0" to remove.
        val disposable = RingHouseApi.setManager(mapOf(
                "roomId" to getRoomId(blockContainer),
                "targetUserIdEcpt" to DataCenter.genUserIdEcpt(userId),
                "type" to setManager.select("1", "0"), )
        )
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<SetManagerModel?>() {
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(model: SetManagerModel?) {
                        // A reply that is not a success falls to the toast, which shows the
                        // reply's content.
                        if (model?.success == true) {
                            if (setManager) {
                                toast("您已成为派对管理员")
                                val myInfoInRoom = getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)
                                myInfoInRoom?.isManager = true
                                val roomManagers = getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)
                                // On set, the manager list is replaced by a single entry for the
                                // current user, built from the driver.
                                roomManagers?.managers?.clear()
                                roomManagers?.managers?.add(
                                    DataConvertUtil.createRoomUserForMe(getRingHouseDriver(blockContainer.dataBus))
                                )
                            } else {
                                val roomManagers = getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)
                                // On remove, the whole list is cleared, not only the target user.
                                roomManagers?.managers?.clear()
                            }
                        } else {
                            toast(model?.content.toString())
                        }
                    }
                }))
        register(disposable)
    }

    private fun getMultiText(commonMessage: CommonMessage?): SpannableStringBuilder {
        // A null message or a null extMap returns an empty builder.
        commonMessage?.extMap?.let { extMap ->
            val content = extMap.get("content") ?: ""
            var url = extMap.get("h5_url") ?: ""
            var h5_text = extMap.get("h5_text") ?: ""
            // A null content counts as empty text. For example, content "Read
            // " and h5_text "rules" give "Read rules".
            var text = content + h5_text
            // lastIndexOf finds the appended copy, so the span lands on it even if content
            // already contains h5_text. For the example above, index = 5 and index1 = 10.
            var index = text.lastIndexOf(h5_text)
            // With an empty h5_text, index is text.length and index1 equals it. The check below
            // then skips the span and the text stays plain.
            var index1 = index + h5_text.length
            val style = SpannableStringBuilder(text)
            // SPAN_INCLUSIVE_INCLUSIVE also extends the link to any text later inserted at either
            // end of the span.
            if (index < index1) {
                style.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // The url is captured when the text is built. A click opens the H5 page
                        // with H5Helper.buildUrl(url, null) and sharing turned off.
                        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(url, null)).withBoolean("isShare", false).navigate()
                    }
                }, index, index1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            return style
        }

        return SpannableStringBuilder()
    }

    /**
     * Accepts exactly the eight types that onReceiveMessage handles. Keep this list and those
     * cases in step when adding a message.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_WARNING_DIALOG || msgType == BlockMessage.MSG_RECEIVE_MANAGER_INVITE
                || msgType == BlockMessage.MSG_FIRE_MANAGER || msgType == BlockMessage.MSG_CLOSE_INVITED_MANAGER_DIALOG
                || msgType == BlockMessage.MSG_HIDE_RETURN_LAST_ROOM
                || msgType == BlockMessage.UNLOCK_GIFT_WALL_BACKGROUND || msgType == BlockMessage.MSG_OPEN_H5 || msgType == BlockMessage.SHOW_MELANCHOLY_USER_CARD
    }

    /***
     * 返回到派对大厅AllTab
     */
    fun redirectToAllTab() {
        val ringHouseFragment = blockContainer.dataBus.get<RingHouseFragment>(DataBusKey.KEY_RING_HOUSE_FRAGMENT_INSTANCE)
        // In RingHouseActivity, a back press leaves the room and the chat room list opens on the
        // tab named 全部. In ChatRoomListActivity, the activity-scoped view model's zoomOutListener
        // is set to true. Any other host does nothing.
        if (activity is RingHouseActivity) {
            activity?.onBackPressed()
            RingRouter.instance().build("/chat/chatRoomList").withString("firstTabName", "全部")
                    .navigate()
        } else if (activity is ChatRoomListActivity) {
            // The provider uses the activity as owner, so it returns the ChatRoomListViewModel
            // shared by everything else scoped to that activity.
            val chatRoomListViewModel = ViewModelProvider(
                    activity as ViewModelStoreOwner
            ).get(
                    ChatRoomListViewModel::class.java
            )
            chatRoomListViewModel.zoomOutListener.value = true
        }
    }
}
