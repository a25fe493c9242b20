/*
 * Drives the title bar of a voice-party room. It shows the room name, room code, a quality badge
 * and a follow-owner button, and opens the room detail screen when tapped. Follow state is shared
 * through the KEY_OWNER_FOLLOW_STATUS provider key: the status query, a successful follow and
 * MSG_FOLLOW_OWNER_NOTIFY each publish an OwnerFollowStatus, and the observer added in initView
 * hides the button and recomputes the padding. Other blocks reach this block through four block
 * messages. A topic-reset push rewrites the stored room name and then sends the title message back
 * so the title view refreshes. onDestroy removes the observer and the listeners that initView set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.top

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.chatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.joinRoomBean
import cn.syvefen.cpnt_voiceparty.ringhouse.myInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.ringHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.roomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OwnerFollowStatus
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.RoomDialogUtil
import cn.syvefen.cpnt_voiceparty.util.TalkBackUtil
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ClipboardUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.syvefen.live.message.LivePushMessage
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Room data (join bean, owner, my info, data bus) is read from the container. Every view lookup
 * goes through rootView with ?., so a view missing from the layout is skipped rather than failing.
 */
class RoomTitleBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Reacts to any status published under the follow-status key. A null value or followed ==
     * false makes the button visible and sets the end padding to 6dp. Only followed == true hides
     * the button and sets the end padding to 12dp.
     */
    private val ownerFollowStatusObserver = object : IObserver<OwnerFollowStatus> {
        override fun onChanged(value: OwnerFollowStatus?) {
            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.apply {
                visibleOrGone(value?.followed != true)
            }
            setTitleContainerPadding(value?.followed == true)
        }
    }

    /**
     * When the current user owns the room, no request is made, and the button is left as it is
     * until some status is published.
     */
    private fun checkFollowStatus() {
        if (blockContainer.myInfoInRoom.isOwner) return
        ChatRoomApi.followStatus(blockContainer.roomOwner.owner.userId)
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Boolean>() {
                    // On failure the button is hidden and an unfollowed status is still published,
                    // so observers of the key receive a value instead of nothing.
                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        runOnUIThread {
                            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.apply {
                                visibleOrGone(false)
                            }
                        }
                        provideX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, OwnerFollowStatus(false))
                    }

                    // Only an explicit false shows the button in this step. The status published
                    // next also reaches the observer, which reacts as described at the observer's
                    // declaration.
                    override fun onNext(isFollowed: Boolean?) {
                        runOnUIThread {
                            rootView.findViewById<TextView>(R.id.tvFollowOwner)?.apply {
                                visibleOrGone(isFollowed == false)
                            }
                        }
                        provideX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, OwnerFollowStatus(isFollowed))
                        setTitleContainerPadding(isFollowed == true)
                    }
                })).also { register(it) }
    }

    /**
     * The owner is read from the provider key, not from the container, and nothing happens if none
     * has been published. The user id is passed through DataCenter.genUserIdEcpt before the
     * request. On success the follow is tracked, a toast is shown, the button is hidden and
     * followed == true is published, which moves the end padding to 12dp.
     */
    fun followOwner() {
        val o = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)
        val owner = o?.owner ?: return
        ChatRoomApi.followUser(DataCenter.genUserIdEcpt(owner.userId))
                .subscribeWith(HttpSubscriber.create(object : RingNetCallback<Any>() {
                    override fun onNext(data: Any?) {
                        RoomChatEventUtilsV2.trackInfoCardFollow(owner.userId, "1",
                                getX<RoomIntentData>(ProviderKey.KEY_ROOM_INTENT_DATA)?.recExt
                        )
                        toast("关注成功")
                        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.apply {
                            visibleOrGone(false)
                        }
                        provideX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, OwnerFollowStatus(true))
                        setTitleContainerPadding(true)
                    }
                })).also { register(it) }
    }

    /**
     * 是否是忧郁房
     */
    private fun isMelancholyRoom() =
            (blockContainer.dataBus.ringHouseDriver?.chatRoomModel?.createFrom ?: 0) == 4

    /**
     * Uses the same route and extras as showHouseDetailDialog but adds showEditDialog = true.
     * Unlike that method, it has no cannotShowDialog or activity check and passes chatRoomModel
     * even when it is null. It is called from the topic-reset warning dialog.
     */
    fun openEditDialog() {
        RingRouter.instance().build("/chat/houseDetail")
                .withSerializable("chat_room_model", blockContainer.joinRoomBean.chatRoomModel)
                .withSerializable("my_info_in_room", blockContainer.myInfoInRoom)
                .withSerializable("room_owner_user", blockContainer.roomOwner.owner)
                .withInt("room_join_type", blockContainer.dataBus.ringHouseDriver?.joinType ?: 0)
                .withBoolean("showEditDialog", true).navigate()
    }

    /**
     * Start padding depends on whether the level icon is visible; end padding depends on the
     * follow state. For example, icon visible and followed gives 6dp start and 12dp end, while
     * icon hidden and not followed gives 12dp start and 6dp end. Top and bottom are always 0.
     */
    fun setTitleContainerPadding(isFollowed: Boolean) {
        val isShowIcon = rootView.findViewById<ImageView?>(R.id.ivRoomLevel)?.visibility == View.VISIBLE
        val paddingStart = if (isShowIcon) 6f else 12f
        val paddingEnd = if (isFollowed) 12f else 6f
        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.apply {
            setPadding(Dp2pxUtils.dip2px(paddingStart),
                    Dp2pxUtils.dip2px(0f),
                    Dp2pxUtils.dip2px(paddingEnd),
                    Dp2pxUtils.dip2px(0f))
        }
    }

    /**
     * Does nothing when cannotShowDialog() is true, when there is no activity, or when the join
     * bean has no room model. The join type falls back to 0 when no driver is present.
     */
    fun showHouseDetailDialog() {
        if (cannotShowDialog()) return
        activity ?: return
        blockContainer.joinRoomBean.chatRoomModel?.let {
            RingRouter.instance().build("/chat/houseDetail")
                    .withSerializable("chat_room_model", it)
                    .withSerializable("my_info_in_room", blockContainer.myInfoInRoom)
                    .withSerializable("room_owner_user", blockContainer.roomOwner.owner)
                    .withInt("room_join_type", blockContainer.dataBus.ringHouseDriver?.joinType ?: 0)
                    .navigate()
        }
    }

    /**
     * Only these four messages are delivered to onReceiveMessage.
     */
    override fun canReceiveMessage(msg: BlockMessage): Boolean {
        return msg == (BlockMessage.MSG_UPDATE_ROOM_TITLE) ||
                msg == BlockMessage.MSG_FOLLOW_OWNER_NOTIFY ||
                msg == BlockMessage.UPDATE_RING_HOUSE_LEVEL_ICON ||
                msg == BlockMessage.SHOW_RESET_ROOM_TOPIC_WARN_DIALOG
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        if (CommonUtil.superDebug()) {
            rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.apply {
                setTextColor(Color.RED)
            }
        }
        // The observer is added before checkFollowStatus runs, so the status published from the
        // response already reaches it.
        addObserverX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, ownerFollowStatusObserver)
        checkFollowStatus()
        val joinRoomBean = blockContainer.joinRoomBean
        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.apply {
            isSelected = true
        }
        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.apply {
            text = joinRoomBean.chatRoomModel?.roomName ?: ""
        }
        rootView.findViewById<TextView>(R.id.tvChatRoomTitle)?.apply {
            contentDescription = "房间名称：" + (joinRoomBean.chatRoomModel?.roomName ?: "")
        }
        // After 2000 ms the title's content description is read out through TalkBackUtil. The safe
        // cast passes null if the description is not a String.
        runOnUIThread({
            TalkBackUtil.talk(
                    rootView.findViewById<TextView>(
                            R.id.tvChatRoomTitle
                    )?.contentDescription as? String?
            )
        }, 2000L)
        // In super-debug mode the room id shows the room code and the room id together in red.
        // Otherwise it shows only the room code.
        if (CommonUtil.superDebug()) {
            SpanUtils.with(rootView.findViewById(R.id.tvRoomId))
                    .append("${joinRoomBean.chatRoomModel?.roomUCode} | ").append(joinRoomBean.roomId ?: "")
                    .setForegroundColor(Color.RED).create()
        } else {
            rootView.findViewById<TextView>(R.id.tvRoomId)
                    ?.apply {
                        text = "${joinRoomBean.chatRoomModel?.roomUCode}"
                    }
        }
        rootView.findViewById<TextView>(R.id.tvHighQuality)?.apply {
            visibleOrGone(joinRoomBean.chatRoomModel?.highQuality == true)
        }
        updateRingHouseLevel(joinRoomBean)
        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.singleClick {
            showHouseDetailDialog()
        }
        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.singleClick {
            followOwner()
        }
        // A long press copies whatever the room id view currently displays. Returning false
        // reports the long click as not consumed.
        rootView.findViewById<TextView>(R.id.tvRoomId)?.setOnLongClickListener {
            ClipboardUtil.copyToClipboard(context, rootView.findViewById<TextView>(R.id.tvRoomId).text.toString())
            toast("派对号已复制")
            return@setOnLongClickListener false
        }
    }


    /**
     * Detaches the follow-status observer and the listeners set in initView, so no callbacks reach
     * this block after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeObserverX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, ownerFollowStatusObserver)
        rootView.findViewById<ConstraintLayout>(R.id.titleContainer)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvFollowOwner)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvRoomId)?.setOnLongClickListener(null)
    }

    /**
     * Each branch posts its work with runOnUIThread before touching views.
     */
    override fun onReceiveMessage(msg: BlockMessage, param: Any?) {
        when (msg) {
            BlockMessage.MSG_UPDATE_ROOM_TITLE -> {
                runOnUIThread {
                    rootView.findViewById<TextView?>(R.id.tvChatRoomTitle)?.apply {
                        text = blockContainer.chatRoomModel?.roomName ?: ""
                    }
                }
            }
            // Handles a follow made elsewhere: same effect as a successful followOwner, plus a
            // tracking event instead of a toast.
            BlockMessage.MSG_FOLLOW_OWNER_NOTIFY -> {
                runOnUIThread {
                    rootView.findViewById<TextView>(R.id.tvFollowOwner)?.apply {
                        visibleOrGone(false)
                    }
                    provideX(ProviderKey.KEY_OWNER_FOLLOW_STATUS, OwnerFollowStatus(true))
                    RoomChatEventUtilsV2.trackClickGroupChatDetail_InfoCardFollow(blockContainer.roomOwner.owner.userId, "1", "1")
                    setTitleContainerPadding(true)
                }
            }
            BlockMessage.UPDATE_RING_HOUSE_LEVEL_ICON -> {
                runOnUIThread {
                    updateRingHouseLevel(blockContainer.joinRoomBean)
                }
            }
            BlockMessage.SHOW_RESET_ROOM_TOPIC_WARN_DIALOG -> {
                runOnUIThread {
                    // A missing message or extras, or an empty room name or content, drops the
                    // push with no change.
                    val message = param as? LivePushMessage ?: return@runOnUIThread
                    val extras = message.extras ?: return@runOnUIThread
                    val roomName = extras["ChatRoomName"] ?: ""
                    val title = extras["title"] ?: ""
                    val shouldAlert = extras["shouldAlert"] ?: ""
                    val content = extras["content"] ?: ""
                    // The default "0" matches neither alert branch, so such a push only renames
                    // the room.
                    val type = extras["type"] ?: "0"
                    val isOwner = blockContainer.myInfoInRoom.isOwner
                    if (TextUtils.isEmpty(roomName) || TextUtils.isEmpty(content)) return@runOnUIThread
                    (blockContainer.getX<JoinRoomBean>(ProviderKey.KEY_JOIN_ROOM_BEAN)?.apply {
                        chatRoomModel!!.roomName = roomName
                    })
                    sendMessage(BlockMessage.MSG_UPDATE_ROOM_TITLE)
                    // Only the owner, and only when shouldAlert is non-empty, is alerted. Type "1"
                    // appends the content as a local IM message; type "2" shows a warning dialog
                    // whose action opens the edit screen.
                    if (!isOwner || TextUtils.isEmpty(shouldAlert)) return@runOnUIThread
                    if (type == "1") {
                        IMUtil.appendLocalMsg(blockContainer.dataBus.ringHouseDriver, 310, content)
                    } else if (type == "2") {
                        RoomDialogUtil.showResetRoomTopicWarnDialog(title, content) {
                            openEditDialog()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns early once the activity is finished. Otherwise it only recomputes the padding from
     * the current follow status, which also reads the level icon's visibility.
     */
    private fun updateRingHouseLevel(joinRoomBean: JoinRoomBean) {
        if (GlideUtils.isActivityFinished(blockContainer.context)) return
        setTitleContainerPadding(getX<OwnerFollowStatus>(ProviderKey.KEY_OWNER_FOLLOW_STATUS)?.followed == true)
    }
}
