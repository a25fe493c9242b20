/*
 * Shows the live chat list of a voice-party room and the banner that announces users entering it.
 * New messages build up in MessagePool and entrance events in EnterMessageManager's pool;
 * onReceiveMessage only queues a handler tick, and handleMessage then adds messages in batches
 * every 500 ms and shows one entrance per second. The autoScroll, newMsgCount and isIdle fields
 * link the scroll listener, the consume loop and the "new messages" tip, so the list follows the
 * bottom until the user scrolls away. Taps on rows become API requests, IM sends or block
 * messages, and most rows record their new state in the message's extMap before calling
 * notifyItemChanged. The shown list is saved as room history on destroy, and on pause in one case,
 * and initView restores it when the room id matches.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.popup.PopupMenu
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.bean.JoinGroupCheckModel
import cn.syvefen.android.chatroom.utils.JoinGroupChecker
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.Vp2RecycleView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.api.CommercialApi
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.ZoomOutManager
import cn.syvefen.cpnt_voiceparty.ringhouse.canSendMsg
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUsers
import cn.syvefen.cpnt_voiceparty.ringhouse.isMe
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ChatRoomInputDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SpeedMatchUserApplyDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.EnterMessageManager
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgAdapter
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity
import cn.syvefen.cpnt_voiceparty.ringhouse.left.listener.EnterMsgGlobalLayoutListener
import cn.syvefen.cpnt_voiceparty.ringhouse.state.PageLifeState
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.ui.chatroom.InsertMsg
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomHistoryMsg
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.IMUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.syvefen.live.message.LivePushMessage
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.vanniktech.emoji.EmojiTextView
import com.talnodor.rxretrofit.HttpSubscriber
import com.syvefen.live.message.ChatMessage2
import cn.syvefen.cpnt_voiceparty.ringhouse.getContext

/**
 * Implements Handler.Callback so that msgConsumeHandler, which is built with this block as its
 * callback, delivers MSG_CONSUME and MSG_ENTER to handleMessage on the main looper.
 */
class MsgListBlock(blockContainer: Container) : RingHouseBlock(blockContainer), Handler.Callback {

    /**
     * The constructor parameter is kept as a property and assigned in init, because the adapter,
     * data-bus lookups, API calls and dialogs all read the container after construction.
     */
    internal val blockContainer: Container
    /**
     * Built lazily on first access with the container's data bus. initView attaches it to
     * rvMessage, and every list change in this block goes through it.
     */
    internal val msgAdapter by lazy {
        RoomMsgAdapter(blockContainer.dataBus)
    }

    /**
     * The JvmName on the setter is needed because the generated setter would otherwise share the
     * JVM signature setAutoScroll(Boolean) with the internal function below. Plain assignments,
     * such as the one in clearBottomTip, skip the tip logic that setAutoScroll adds.
     */
    @Volatile
    @set:JvmName("assignAutoScroll")
    internal var autoScroll = true
    /**
     * Counts consume ticks that added messages while autoScroll was false, not single messages. It
     * is shown in tvNewMsgTip and reset to 0 only by clearBottomTip.
     */
    internal var newMsgCount = 0
    internal var atMePosition = 0
    /**
     * Holds the last layout listener attached to tvEnterContent so that removeEnterListener can
     * detach it. Each new level-styled entrance overwrites this reference.
     */
    private var enterContentLayoutListener: EnterMsgGlobalLayoutListener? = null
    /**
     * Same as above for tvEnterNoLevelContent. It is set only when a no-level entrance carries a
     * source suffix.
     */
    private var enterNoLevelContentLayoutListener: EnterMsgGlobalLayoutListener? = null
    /**
     * Kept so that updateInputStatus can refresh the send state of the open dialog. A new instance
     * replaces it on each tvChat tap, and onDestroy nulls it.
     */
    internal var chatRoomInputDialog: ChatRoomInputDialog? = null
    /**
     * Written only by scrollListener: true when rvMessage is idle, false while it is dragged or
     * settling. startHandleEnterMessage reads it so that showing the banner does not jump the list
     * during a user scroll.
     */
    private var isIdle = true
    /**
     * Bound to the main looper, so every queued tick touches views on the UI thread.
     * onReceiveMessage checks hasMessages before sending, which keeps at most one tick of each
     * kind pending.
     */
    private val msgConsumeHandler = Handler(Looper.getMainLooper(), this)

    /**
     * Only logs life-state changes. The same instance has to be passed to observeImmediateExecute
     * in initView and to unObserve in onDestroy for the unregistering to match.
     */
    private val pageLifeStateListener = object : DataBus.IChanged<PageLifeState> {
        override fun onChanged(oldValue: PageLifeState?, newValue: PageLifeState?, isImmediateExecute: Boolean) {
            SLogApi.i(
                "MsgListBlock",
                "pageLifeStateChanged ${this@MsgListBlock} newValue=$newValue, oldValue=$oldValue, isImmediateExecute=$isImmediateExecute"
            )
        }

    }

    init {
        this.blockContainer = blockContainer
    }

    /**
     * Both message kinds form self-rescheduling loops: each tick posts the next one only while its
     * pool still has work.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_CONSUME -> {
                // One tick drains the whole pool in a single addData. For example, 30 messages
                // that arrive within the 500 ms gap are added together on the next tick. When the
                // pool is empty, nothing is re-posted and the loop idles until the next
                // MSG_ROOM_MSG_CONSUME.
                if (!MessagePool.isEmpty()) {
                    msgAdapter.addData(MessagePool.getAllMessage())
                    // Cleared right after copying so the same messages are not added again on the
                    // next tick.
                    MessagePool.clear()
                    handleMsgList()
                    // Re-posted only after a tick that added messages, which limits list updates
                    // to about two per second under steady traffic.
                    msgConsumeHandler.sendEmptyMessageDelayed(
                        MSG_CONSUME,
                        500L
                    )
                    // Checked after each batch: with no entrances left to show, the banner is
                    // removed from layout and its text listeners are detached.
                    if (EnterMessageManager.getPool().isEmpty()) {
                        rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.letGone()
                        removeEnterListener()
                    }
                }
            }

            MSG_ENTER -> {
                // Shows one pooled entrance. startHandleEnterMessage schedules the following one
                // itself, one second later.
                startHandleEnterMessage()
            }
        }
        // Returning true marks every message as handled here, so the Handler does not pass it on
        // to its own handleMessage.
        return true
    }

    private fun handleMsgList() {
        // While following the bottom, the list jumps to the new last index. Otherwise the tip
        // count grows by one per batch: three ticks while scrolled up give newMsgCount 3, however
        // many messages they held.
        if (autoScroll) {
            scroll2Position(listBottomIndex)
        } else {
            newMsgCount++
            setNewMsgTip()
        }
        // Trims the list once it passes 400 items. Each removeAt shifts later items down, so
        // removing at index 0 for i = 0..200 takes the oldest 201 items from the front.
        if (msgAdapter.data.size > 400) {
            for (i in 0..200) {
                msgAdapter.removeAt(0)
            }
        }
    }

    /**
     * True when the last fully visible row is at most one row above the last index. For example,
     * with 20 items (bottom index 19), a last visible row of 18 gives true and 17 gives false. If
     * the RecyclerView or its LinearLayoutManager is missing, the index falls back to 0, so the
     * result is true only when the list has at most two items.
     */
    private fun needAdjustBottom(): Boolean {
        val linearLayoutManager =
            rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.layoutManager
                    as? LinearLayoutManager
        val index = linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
        return listBottomIndex - index <= 1
    }

    // 开始处理当前的入场动画
    private fun startHandleEnterMessage() {
        // poll removes the head of the pool. Because run is inline, the return inside the lambda
        // leaves startHandleEnterMessage itself, so an empty pool hides the banner (invisible,
        // keeping its space), detaches the listeners and ends the MSG_ENTER loop without
        // scheduling another tick.
        EnterMessageManager.getPool().poll().run {
            val any = this
            if (any == null) {
                rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.letInvisible()
                removeEnterListener()
                vpLogI("EnterMerge", "队列里没有消息")
                return
            }

            // Runs only when the banner goes from hidden to shown. If the list is idle and at or
            // next to the bottom, it is pinned to the last row again after the banner appears.
            if (rootView.findViewById<View?>(R.id.clEnterMessage)?.isVisible != true) {
                rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.letVisible()
                if (isIdle && needAdjustBottom()) {
                    scroll2Position(listBottomIndex)
                }
            }
            val commonMessage = any.data as? CommonMessage
            val ext = commonMessage?.extMap
            // A consumeLevel above 0 selects the rich layout (avatar, medals, level group). Zero
            // or a value that does not parse to a positive number selects the single text line.
            val consumeLevel = DataConvertUtil.stringToInt(ext?.get("consumeLevel"))

            val nickName = ext?.get("nickName") ?: ""
            val sourceId = ext?.get("sourceId") ?: "0"
            // A missing sourceId becomes "0". The int form goes to the layout listeners and
            // decides, together with getSourceContent, whether the no-level text needs a listener.
            val sourceIdInt = sourceId.cast2Int()
            if (consumeLevel > 0) {
                //当前用户开启消费等级
                rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.letGone()
                rootView.findViewById<Group?>(R.id.groupEnterLevel)?.letVisible()

                val avatar = ext?.get("avatar") ?: ""
                val bgColor = ext?.get("bgColor") ?: ""
                // The UserBean JSON is read here only for enterMountInfo, whose name and mountUrl
                // decide the mount icon and the fallback text.
                val userBean = JsonUtils.fromJson(commonMessage?.extMap?.get("UserBean"), RoomUser::class.java)
                val entryMsg = ext?.get("entryMsg") ?: ""
                val config = JsonUtils.fromJson(entryMsg, RoomEnterConfigInfo::class.java)

                //设置勋章
                val medalListText = ext?.get("medalInfo")
                // medalInfo holds a JSON array of Int and customMedal a JSON array of CustomMedal.
                // Missing or empty text gives null for that list, MedalHelper merges the two
                // lists, and an empty merge hides the container.
                val medalModels = if (medalListText.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtils.jsonToArrayEntity(medalListText, Int::class.java)
                }
                val customMedalText = ext?.get("customMedal")
                val customModels = if (customMedalText.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtils.jsonToArrayEntity(customMedalText, CustomMedal::class.java)
                }
                rootView.findViewById<MedalContainerView>(R.id.enterMedalContainer)?.let {
                    val medalList = MedalHelper.getMedalModelsForImX(medalModels, customModels)
                    if (medalList.isEmpty()) {
                        it.letGone()
                    } else {
                        it.letVisible()
                        it.setMedalList(blockContainer.dataBus, medalList)
                    }
                    // The medal container gets a user id only when ext holds a non-empty one.
                    // Otherwise it keeps whatever id it was given for an earlier entrance.
                    ext?.get("userId")?.takeIf { userId -> userId.isNotEmpty() }?.let { userId ->
                        it.setUserId(userId)
                    }
                }

                //头像
                rootView.findViewById<RingAvatarView>(R.id.ivEnterAvatar)?.let {
                    HeadHelper.setNewAvatar(it, avatar, bgColor)
                }
                // The config colour is used twice: for the banner stroke when consumeLevel is
                // above 3, and as the colour handed to the content layout listener.
                val color = CommonUtil.parseColor(config?.color)
                (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable)?.cornerRadius = dp(33).toFloat()
                // For example, consumeLevel 5 gets a 1 px stroke in the config colour, while
                // levels 1 to 3 get the fixed translucent stroke.
                if (consumeLevel > 3) {
                    (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable)?.setStroke(1, color)
                } else {
                    (rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable)?.setStroke(1, CommonUtil.parseColor("#40000000"))
                }
                //是否要显示座驾 UserBean
                val mountName = userBean?.enterMountInfo?.name
                val withMount = !TextUtils.isEmpty(mountName)

                // Sets the default text width and end padding first. They are replaced by the 148
                // dp / 8 dp pair only when the mount icon is actually loaded, so a missing URL or
                // a finishing activity keeps the wider text.
                bindEnterLayoutParams(dp(160), dp(12))

                if (withMount) {
                    rootView.findViewById<ImageView>(R.id.ivEnterMountIcon)?.let {
                        val mountUrl = userBean?.enterMountInfo?.mountUrl
                        // Glide is skipped when the activity is already finishing, and the icon is
                        // hidden instead.
                        if (TextUtils.isEmpty(mountUrl) || GlideUtils.isActivityFinished(activity)) {
                            it.visibleOrGone(false)
                        } else {
                            it.visibleOrGone(true)
                            Glide.with(it.context)
                                .load(mountUrl)
                                .into(it)
                            bindEnterLayoutParams(dp(148), dp(8))
                        }
                    }
                } else {
                    rootView.findViewById<ImageView>(R.id.ivEnterMountIcon)?.letGone()
                }

                // The text is chosen in order: the config content, then a sentence built from the
                // mount name, then the default greeting. The source suffix from getSourceContent
                // is appended in every case.
                val content = if (!TextUtils.isEmpty(config?.content)) {
                    config?.content + getSourceContent(ext)
                } else {
                    if (!TextUtils.isEmpty(userBean?.enterMountInfo?.name)) {
                        "我坐着${userBean?.enterMountInfo?.name}来啦" + getSourceContent(ext)
                    } else {
                        "我进来陪你聊天啦" + getSourceContent(ext)
                    }
                }

                // The text is not set here. The listener receives the view, text, colour and
                // sourceId and applies them during a global layout pass. Only the newest listener
                // is kept in the field for removal.
                val layoutListener = EnterMsgGlobalLayoutListener(
                    rootView.findViewById(R.id.tvEnterContent),
                    content,
                    color,
                    sourceId = sourceIdInt
                )
                enterContentLayoutListener = layoutListener
                rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.viewTreeObserver
                    ?.addOnGlobalLayoutListener(layoutListener)
            } else {
                //当前用户未开启消费等级
                rootView.findViewById<Group?>(R.id.groupEnterLevel)?.letGone()
                rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.letVisible()
                val drawable = rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.background as? GradientDrawable
                // The plain line is written directly when sourceId is 0 or the suffix is empty,
                // that is, when the viewer is not the owner or the entrant is the owner. Only the
                // suffixed case goes through a layout listener with the fixed colour.
                if (sourceIdInt == 0 || getSourceContent(ext).isEmpty()) {
                    //普通进房
                    rootView.findViewById<TextView>(R.id.tvEnterNoLevelContent)?.let {
                        it.setText("$nickName 进来陪你聊天")
                    }
                } else {
                    //快速进房
                    val layoutListener = EnterMsgGlobalLayoutListener(
                        rootView.findViewById(R.id.tvEnterNoLevelContent),
                        "$nickName 进来陪你聊天${getSourceContent(ext)}",
                        Color.parseColor("#25D4D0"),
                        sourceId = sourceIdInt
                    )
                    enterNoLevelContentLayoutListener = layoutListener
                    rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.viewTreeObserver
                        ?.addOnGlobalLayoutListener(layoutListener)
                }

                // The no-level branch always gets the fixed stroke colour and a 16 dp radius,
                // whichever text path ran. The level branch uses 33 dp.
                drawable?.setStroke(1, CommonUtil.parseColor("#25D4D0"))
                drawable?.cornerRadius = dp(16).toFloat()
            }

            // Schedules the next entrance one second later. With five queued entrances, the banner
            // changes every second for five seconds, and the sixth tick finds the pool empty and
            // stops.
            msgConsumeHandler.sendEmptyMessageDelayed(MSG_ENTER, 1000)
        }
    }

    /**
     * Caps the width of tvEnterContent and sets only the end padding of the banner container. The
     * level branch calls it twice when a mount icon loads, and the second call wins.
     */
    private fun bindEnterLayoutParams(maxWidth: Int, paddingEnd: Int) {
        rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.let {
            (it as? EmojiTextView)?.maxWidth = maxWidth
        }
        rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.let {
            it.setPadding(0, 0, paddingEnd, 0)
        }
    }

    /**
     * Jumps without animation through the LinearLayoutManager. Nothing happens if rvMessage is
     * missing or uses another layout manager.
     */
    internal fun scroll2Position(position: Int) {
        (rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)
            ?.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * For example, passing false with newMsgCount 2 shows the tip with 2, and passing false with 0
     * changes only the flag. Passing true goes through clearBottomTip, which also zeroes the
     * count.
     */
    internal fun setAutoScroll(autoScroll: Boolean) {
        if (autoScroll) {
            clearBottomTip()
        } else {
            if (newMsgCount > 0) {
                setNewMsgTip()
            }
        }
        this.autoScroll = autoScroll
    }

    /**
     * The count fills the format string c_vp_msg_new_tip. A count of 0 hides the tip instead and
     * turns following back on.
     */
    private fun setNewMsgTip() {
        if (newMsgCount > 0) {
            rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.let {
                it.text =
                    String.format(context.getString(R.string.c_vp_msg_new_tip), newMsgCount)

            }

            rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.visibleOrGone(true)
        } else {
            clearBottomTip()
        }
    }

    /**
     * Resets both pieces of tip state together, so the list follows new messages again as soon as
     * the tip is hidden.
     */
    private fun clearBottomTip() {
        newMsgCount = 0
        autoScroll = true
        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.visibleOrGone(false)
    }

    /**
     * Called once from initView after the adapter is attached. onDestroy undoes each registration
     * made here.
     */
    private fun initListener() {
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.shouldInterceptor(true)
        rootView.findViewById<Vp2RecycleView?>(R.id.rvMessage)?.addOnScrollListener(scrollListener)
        // The adapter only reports child clicks for the ids registered here. A new row button
        // needs an id in this list and a branch in the when below.
        msgAdapter.addChildClickViewIds(
            R.id.ivAvatar,
            R.id.tvFollow,
            R.id.mBtnWelcome,
            R.id.mNewBtnWelcome,
            R.id.imgWelcomeAdd,
            R.id.tvUpdate,
            R.id.ivMedal,
            R.id.tvRemind,
            R.id.tvCreatePartyGroup,
            R.id.tvRemindCreatePartyGroup,
            R.id.tvJoinPartyGroup,
            R.id.tvAgreeMicro,
            R.id.tvConfirm,
            R.id.tvNot,
            R.id.tvNotImportant,
            R.id.tvApply,
            R.id.tvCheckReward
        )
        msgAdapter.setOnItemChildClickListener { adapter, view, position ->
            val roomMsgEntity = adapter.data[position] as? RoomMsgEntity
            val commonMessage: CommonMessage? = roomMsgEntity?.data as? CommonMessage
            when (view.id) {
                R.id.ivAvatar -> {
                    // Rows sent by "admin" open nothing. A fromId of "0" or null takes the user id
                    // from extMap, and avatar, colour and name each prefer the first extMap key
                    // and fall back to the second.
                    if ("admin" != commonMessage?.fromId) {
                        var userId =
                            if ("0" == commonMessage?.fromId || commonMessage?.fromId == null) (commonMessage?.extMap?.get("userId"))
                            else (commonMessage.fromId)
                        sendMessage(BlockMessage.MSG_SHOW_USER_CARD,
                            RoomUser().also { user ->
                                user.userId = userId
                                user.avatarName = commonMessage?.extMap?.get("avatar")
                                    ?: commonMessage?.extMap?.get("avatarName")
                                user.avatarColor = commonMessage?.extMap?.get("bgColor")
                                    ?: commonMessage?.extMap?.get("avatarColor")
                                user.signature = commonMessage?.extMap?.get("nickName")
                                    ?: commonMessage?.extMap?.get("signature")
                            }
                        )
                        RoomChatEventUtilsV2.trackGroupChatDetailAvatar()
                    }
                }
                R.id.tvFollow -> {
                    val textView = view as TextView
                    // A button whose text already equals has_noticed counts as followed and only
                    // shows a toast. The follow request goes out only when extMap holds a user id.
                    if (textView.text.toString() != context.getString(R.string.has_noticed)) {
                        val userId = commonMessage?.extMap?.get("userId")

                        if (TextUtils.isEmpty(userId)) return@setOnItemChildClickListener

                        // The first-follow flag is stored before the request, whatever its
                        // outcome.
                        SPUtils.put(R.string.sp_first_follow, true)
                        // The id is encrypted before sending. FollowCallback receives the message,
                        // adapter and position so it can update that row, and register ties the
                        // subscription to this block.
                        val api = ChatRoomApi.followUser(DataCenter.genUserIdEcpt(userId))
                            .subscribeWith(
                                HttpSubscriber.create(
                                    FollowCallback(
                                        this@MsgListBlock,
                                        commonMessage,
                                        adapter,
                                        position
                                    )
                                )
                            )
                        (this@MsgListBlock as RingHouseBlock).register(api)
                    } else {
                        toast(context.getString(R.string.has_noticed))
                    }
                }
                R.id.mBtnWelcome -> {
                    // isSelected guards against a second send: the first tap selects the button
                    // and changes its text, and later taps fall through. isSend in extMap keeps
                    // the sent state when the row is bound again.
                    if (!view.isSelected) {
                        view.isSelected = true
                        (view as TextView).text = "已发送"
                        commonMessage?.extMap?.let {
                            it["isSend"] = "true"
                            val newUserId = it["newUserId"]
                            //打点
                            activity?.apply {
                                RoomChatEventUtilsV2.trackClickGroupChatDetail_Welcome(
                                    newUserId
                                )
                            }
                            //发送欢迎
                            if (!TextUtils.isEmpty(newUserId)) {
                                // A SwitchUtil flag chooses between sending through
                                // IMUtil.sendRoomIM with the encrypted id and
                                // IMUtil.sendMsgToFirstGroupMember with the stored content. Both
                                // paths need a non-empty newUserId.
                                if (SwitchUtil.isIMOptimize(83)) {
                                    IMUtil.sendRoomIM(
                                        blockContainer.dataBus,
                                        83, listOf(DataCenter.genUserIdEcpt(newUserId))
                                    )
                                } else {
                                    IMUtil.sendMsgToFirstGroupMember(
                                        blockContainer.dataBus,
                                        newUserId,
                                        it["newUserContent"]
                                    )
                                }
                            }
                        }
                    }
                }
                R.id.mNewBtnWelcome -> {
                    // The button is made unclickable rather than selected. isSend is set and the
                    // row redrawn before the request, and welcomeNewUser is called with isEntryMsg
                    // true, which logs welcome_type "button".
                    if (!view.isSelected) {
                        view.isClickable = false
                        commonMessage?.extMap?.let {
                            it["isSend"] = "true"
                            adapter.notifyItemChanged(position)
                            val userId = it["userId"]
                            if (!TextUtils.isEmpty(userId)) {
                                welcomeNewUser(userId, it["nickName"] ?: "", adapter, position, commonMessage, view, true)
                            }
                        }
                    }
                }
                R.id.imgWelcomeAdd -> {
                    // Clears lastShowWelcomeUserAddMsgId on the driver before sending. Passing
                    // isEntryMsg false makes the analytics welcome_type "andone".
                    var roomDriver = blockContainer.dataBus.getRingHouseDriver()
                    roomDriver?.lastShowWelcomeUserAddMsgId = null
                    commonMessage?.extMap?.let {
                        adapter.notifyItemChanged(position)
                        val targetUserId = it["targetUserId"]
                        if (!TextUtils.isEmpty(targetUserId)) {
                            welcomeNewUser(targetUserId, it["signature"] ?: "", adapter, position, commonMessage, view, false)
                        }
                    }
                }
                R.id.tvUpdate -> {
                    // The topic request fires only while is_follow is empty.
                    // updateRandomTopicTipStatus sets it to "true" for the matching msgId, after
                    // which taps do nothing.
                    if (commonMessage?.extMap?.get("is_follow").isNullOrEmpty()) {
                        sendMessage(BlockMessage.MSG_CREATE_RANDOM_TOPIC)
                    }
                }

                R.id.ivMedal -> {
                    ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.ROOM_LEVEL, null))
                }

                R.id.tvCreatePartyGroup -> {
                    createPartyGroup(commonMessage, adapter, position)
                    val partyGroupCnt = commonMessage?.extMap?.get("partyGroupCnt")
                    val groupCnt = DataConvertUtil.stringToInt(partyGroupCnt)
                    // InfoType comes from the message: chatPushMsgType 153 gives "5", otherwise
                    // partyGroupCnt decides. For example, "2" in partyGroupCnt gives "2", while a
                    // missing or "0" count gives "1". The create request is sent before tracking
                    // in every case.
                    if (commonMessage?.chatPushMsgType == 153) {
                        trackClickPartyGroupMsg("5")
                    } else {
                        trackClickPartyGroupMsg(select(groupCnt > 0, "2", "1"))
                    }
                }

                R.id.tvRemindCreatePartyGroup -> {
                    trackClickPartyGroupMsg("3")
                    createPartyGroup(commonMessage, adapter, position)
                }

                R.id.tvJoinPartyGroup -> {
                    trackClickPartyGroupMsg("4")
                    joinPartyGroup(commonMessage, adapter, position)
                }

                R.id.tvAgreeMicro -> {
                    // chatPushMsgType 441 goes to pvpSeatUpRespond and returns early, 5 goes to
                    // agreeMicApply, and any other type ignores the tap.
                    if (commonMessage?.chatPushMsgType == 441) {
                        pvpSeatUpRespond(commonMessage, adapter, position)
                        return@setOnItemChildClickListener
                    }

                    if (commonMessage?.chatPushMsgType == 5) {
                        agreeMicApply(commonMessage, adapter, position)
                    }
                }

                R.id.tvRemind -> {
                    // A row already marked room_remind "true" sends nothing. Otherwise the
                    // reminder is toggled for the encrypted room owner id, and RoomRemindCallback
                    // updates the row.
                    if (commonMessage?.extMap?.get("room_remind") == "true") {
                        return@setOnItemChildClickListener
                    }
                    val api = RingHouseApi.toggleReminder(
                        getRoomId(blockContainer),
                        DataCenter.genUserIdEcpt(getX(ProviderKey.KEY_ROOM_OWNER)?.owner?.userId), "0"
                    ).subscribeWith(HttpSubscriber.create(RoomRemindCallback(commonMessage, adapter, position, this)))
                    this.register(api)
                }

                R.id.tvConfirm -> {
                    // The status is written and the row redrawn before sendClueMessage, so the row
                    // changes even when sendClueMessage returns early.
                    commonMessage?.extMap?.put("clue_status", "1")
                    adapter.notifyItemChanged(position)
                    sendClueMessage(commonMessage, "1")
                }

                R.id.tvNot -> {
                    commonMessage?.extMap?.put("clue_status", "2")
                    adapter.notifyItemChanged(position)
                    sendClueMessage(commonMessage, "2")
                }

                R.id.tvNotImportant -> {
                    commonMessage?.extMap?.put("clue_status", "3")
                    adapter.notifyItemChanged(position)
                    sendClueMessage(commonMessage, "3")
                }

                R.id.tvApply -> {
                    // The button text selects the branch. Viewing applications is allowed for the
                    // room owner or the speed-match host and shows a toast for anyone else. Any
                    // other text goes to openRequestSeatDialog.
                    if (view is TextView && view.text == "查看申请") {
                        val roomDriver = blockContainer.dataBus.getRingHouseDriver()
                        val isOwner = roomDriver?.getMyInfoInRoom()?.isOwner == true
                        if (!isOwner && !isMe(getX(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getHostModel())) {
                            MateToast.showToast("消息已过期")
                            return@setOnItemChildClickListener
                        }
                        showSeatApplyDialog(commonMessage)
                    } else {
                        openRequestSeatDialog(commonMessage, position)
                    }
                }

                R.id.tvCheckReward -> {
                    // The clicked flag is stored before the block message, and the packedId value
                    // from extMap is forwarded as its data.
                    commonMessage?.extMap?.put("clicked", "true")
                    adapter.notifyItemChanged(position)
                    sendMessage(
                        BlockMessage.CLICK_REWARD_CREATE_ROOM_GIFT,
                        commonMessage?.extMap?.get("packedId")
                    )
                }
            }
        }

        msgAdapter.addChildLongClickViewIds(R.id.tvContent)
        // Only tvContent on rows that RoomMsgEntity.canLongClick accepts consumes the long press
        // by returning true. Every other case returns false.
        msgAdapter.setOnItemChildLongClickListener { adapter, view, position ->

            val messageEntity = adapter.data[position] as RoomMsgEntity?
            if (RoomMsgEntity.canLongClick(messageEntity)) {
                if (view.id == R.id.tvContent) {
                    showLongClickMenu(view, messageEntity?.data as CommonMessage?)
                    return@setOnItemChildLongClickListener true
                }
            }
            false
        }

        // bottom
        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.setOnClickListener(
            ScrollToBottomClickListener(rootView.findViewById(R.id.tvNewMsgTip), 800, this@MsgListBlock)
        )

        rootView.findViewById<TextView>(R.id.tvAtMeTip)?.setOnClickListener(
            AtMeClickListener(rootView.findViewById(R.id.tvAtMeTip), 800, this@MsgListBlock)
        )

        // Friendly status blocks the input with a toast. Otherwise each tap builds a new dialog,
        // gives it a callback bound to this block, and stores it for updateInputStatus.
        rootView.findViewById<TextView>(R.id.tvChat)?.setOnClickListener {
            if (isFriendlyStatus()) {
                MateToast.showToast(blockContainer.getContext().getString(R.string.c_vp_friendly_prompt))
                return@setOnClickListener
            }
            chatRoomInputDialog = ChatRoomInputDialog.newInstance(blockContainer.dataBus)
                ?.apply {
                    setInputActionCallback(ChatRoomInputActionCallback(this@MsgListBlock))
                    show(this@MsgListBlock.getFragmentManager())
                }
        }

    }

    private fun openRequestSeatDialog(speedMatchMessage: CommonMessage?, position: Int) {
        // The message and its position are remembered so that a later SPEED_UPDATE_MSG can mark
        // this row with speedMatchApply "1". A missing seatTag falls back to
        // IfYouSeatTagEnum.NONE.
        val seatType = speedMatchMessage?.extMap?.get("seatType").cast2Int()
        val seatTag = speedMatchMessage?.extMap?.get("seatTag")
        this.speedMatchMessage = speedMatchMessage
        this.speedMatchPosition = position

        val map = mutableMapOf<String, Any?>()
        map["seatType"] = seatType
        map["seatTag"] = seatTag ?: IfYouSeatTagEnum.NONE.type
        sendMessage(BlockMessage.SPEED_MATCH_APPLY_MIC, map)
    }

    /**
     * Both are set only by openRequestSeatDialog and read by SPEED_UPDATE_MSG, which checks the
     * position against itemCount before using it.
     */
    private var speedMatchMessage: CommonMessage? = null
    private var speedMatchPosition: Int? = null

    private fun showSeatApplyDialog(commonMessage: CommonMessage?) {
        // A missing userId is passed on as an empty string. The seatType conversion is described
        // by the existing comment below.
        val seatType = commonMessage?.extMap?.get("seatType").cast2Int()
        val userId = commonMessage?.extMap?.get("userId") ?: ""
        // seatType 为 4 时传 1，否则传 0
        val type = if (seatType == 4) 1 else 0
        SpeedMatchUserApplyDialog.newInstance(blockContainer.dataBus, type, userId, true)
            .show(getFragmentManager(), "SpeedMatchUserApplyDialog")
    }

    private fun showLongClickMenu(view: View, commonMessage: CommonMessage?) {
        // Menu ids are 0 for copy, 1 for report and 2 for @. For chatPushMsgType 9999, copy is
        // always offered and @ and report only for other senders' messages. For any other type,
        // only report is offered.
        commonMessage ?: return
        val itemList = arrayListOf<PopupMenu.MenuItem>()
        val itemCopy = PopupMenu.MenuItem(
            "  " + context.getString(R.string.copy_only) + "  ",
            0, 0
        )
        val itemReport = PopupMenu.MenuItem(
            "  " + context.getString(R.string.square_report) + "  ",
            0, 1
        )
        val itemAt = PopupMenu.MenuItem(
            "  " + context.getString(R.string.c_vp_at_only) + "  ",
            0, 2
        )

        if (commonMessage.chatPushMsgType == 9999) {
            itemList.add(itemCopy)
            if (commonMessage.fromId != DataCenter.getUserId()) {
                itemList.add(itemAt)
                itemList.add(itemReport)
            }
        } else {
            itemList.add(itemReport)
        }

        // LongClickMenuListener receives the message and this block, and the menu opens below the
        // pressed view with popupWindowTopAnim.
        val popUpMenu = PopupMenu(context, itemList, true, LongClickMenuListener(commonMessage, this))
        popUpMenu.animationStyle = R.style.popupWindowTopAnim
        popUpMenu.show(view, Gravity.BOTTOM, 0, 0, false, false)
    }

    //获取展示的消息来源拼接内容
    private fun getSourceContent(ext: MutableMap<String, String>?): String {
        // A suffix appears only when the current user is the owner named in ext and someone else
        // entered. For example, owner "A" viewing entrant "B" with sourceId 1 gets the first
        // suffix and with sourceId 2 the second, while "A" entering their own room gets "".
        val roomOwnerId = ext?.get("ownerId") ?: ""
        val enterId = ext?.get("userId") ?: ""
        var content = ""
        // 自己不提示快速进房
        if (DataCenter.getUserId() == roomOwnerId && roomOwnerId != enterId) {
            val sourceId = ext?.get("sourceId") ?: "0"
            val sourceIdInt = sourceId.cast2Int()
            content = when (sourceIdInt) {
                0 -> ""
                1 -> " 来自流量卡"
                else -> " 来自派对提醒"
            }
        }
        return content
    }

    /**
     * 移除入场监听
     */
    private fun removeEnterListener() {
        // Detaches only the listeners currently referenced. The fields are not nulled, so calling
        // this again just repeats a removal.
        enterContentLayoutListener?.let {
            rootView.findViewById<EmojiTextView>(R.id.tvEnterContent)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        enterNoLevelContentLayoutListener?.let {
            rootView.findViewById<EmojiTextView>(R.id.tvEnterNoLevelContent)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    /**
     * room用户举报
     * 跳转举报内嵌页
     */
    internal fun roomUserReport(targetUserIdEcpt: String?, content: String?) {
        // Builds the report page URL from the room id, the encrypted target id, the content and a
        // fixed source value of "601", then opens it.
        val params = HashMap<String, String?>()
        params["roomId"] = getRoomId(blockContainer)
        params["targetUserIdEcpt"] = targetUserIdEcpt
        params["source"] = "601"
        params["content"] = content
        ChatRoomRouter.openH5(H5Helper.buildUrl(Const.H5URL.REPORT_H5, params))
    }

    private fun saveHistoryMsg() {
        vpLogI("ringHouse", "saveHistoryMsg  保存历史消息,roomId = ${blockContainer.dataBus.getRingHouseDriver()?.getRoomId()},showLevitate = ${ZoomOutManager.showLevitate},size = ${msgAdapter.data.size}")
        // History is stored only while ZoomOutManager.showLevitate is true. It is keyed by the
        // room id, and initView restores it only when that id matches the current room.
        if (ZoomOutManager.showLevitate) {
            provideX(
                ProviderKey.KEY_ROOM_HISTORY_MSG,
                RoomHistoryMsg(
                    blockContainer.dataBus.getRingHouseDriver()?.getRoomId(),
                    msgAdapter.data
                )
            )
        }
    }

    private fun trackClickPartyGroupMsg(infoType: String?) {
        val map = hashMapOf<String, Any?>()
        // InfoType carries the caller's code, for example "4" for joining and "3" for the
        // remind-create button.
        map["InfoType"] = infoType
        RingAnalyticsV2.getInstance().onEvent("clk", "GroupChatDetail_GroupInfoClk", map)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, following resumes only if the last fully visible row is at or
            // past the last index. Otherwise autoScroll turns false and the tip shows any pending
            // count.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isIdle = true
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val index = (recyclerView.layoutManager as LinearLayoutManager?)!!
                        .findLastCompletelyVisibleItemPosition()
                    setAutoScroll(index >= listBottomIndex)
                }
            } else {
                isIdle = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reaching the end of the content clears the tip at once, without waiting for the idle
            // state.
            if (!recyclerView.canScrollVertically(1)) {
                clearBottomTip()
            }
        }
    }

    private fun updateInputStatus(isCurModeStart: Boolean) {
        // Writes curModeStart into the room info first, then asks the stored dialog, if any, to
        // refresh its send button on the UI thread.
        getX(ProviderKey.KEY_ROOM_INFO)?.curModeStart = isCurModeStart

        runOnUIThread {
            chatRoomInputDialog?.changeSendStatus()
        }
    }

    /**
     * 同意上麦申请
     */
    private fun agreeMicApply(message: CommonMessage?, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // For system messages (fromId "0"), the applicant id comes from extMap. It is encrypted
        // and also used to look up the applicant's stream id.
        val isSystem = message?.fromId == "0"
        val userId = select(isSystem, message?.extMap?.get("userId"), message?.fromId)
        //userId 需要加密
        val userIdEcpt = DataCenter.genUserIdEcpt(userId)
        val roomDriver = blockContainer.dataBus.getRingHouseDriver()
        RingHouseApi.approvalUpSeatApply(
            roomDriver?.getRoomId(),
            userIdEcpt,
            RoomChatEngineManager.getInstance().getStreamIDForUser(userIdEcpt)
        ).`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(HttpSubscriber.create(object : RingNetCallback<RequestResult<Any?>?>() {

                override fun onError(code: Int, msg: String?) {
                    toast(msg ?: "")
                }

                override fun onNext(result: RequestResult<Any?>?) {
                    // On success, the applicant is looked up in the cached room users, the red-dot
                    // and on-seat caches are updated, and the row is marked clicked and redrawn. A
                    // false result shows failedMsg.
                    result?.also { res ->
                        if (res.result) {
                            val roomUser =
                                blockContainer.dataBus.getRingHouseDriver()?.getRoomUsers()?.users?.find { it.userId == userId }
                            updateCacheSeatApplyState()
                            updateCacheSeatUsers(roomUser)
                            message?.extMap?.put("clicked", "true")
                            adapter.notifyItemChanged(position)
                        } else {
                            toast(res.failedMsg)
                        }
                    }

                }
            }))
    }

    private fun applyToSeat(commonMessage: CommonMessage?, adapter: RoomMsgAdapter, position: Int, seatType: Int) {
        // Builds a seat application for this chat room with the given seatType and no seat tag.
        // ApplyToSeatCallback updates the row, and register ties the request to the block.
        val map = mutableMapOf<String, Any?>()
        map["outerRoomType"] = "chat_live"
        map["outerRoomId"] = blockContainer.dataBus.getRingHouseDriver()?.getRoomId()
        map["seatType"] = seatType
        map["seatTag"] = IfYouSeatTagEnum.NONE.type
        RingHouseApi.applyToSeat(map)
            .subscribeWith(HttpSubscriber.create(ApplyToSeatCallback(commonMessage, adapter, position)))
            .also { register(it) }
    }

    // 缓存清除
    private fun updateCacheSeatApplyState() {
        var roomDriver = blockContainer.dataBus.getRingHouseDriver()
        // Runs CacheSeatApplyStateUpdater against the room's red-dot data, if the driver exists.
        roomDriver?.observeX(ProviderKey.KEY_ROOM_RED_DOT_INFO)?.update(CacheSeatApplyStateUpdater())
    }

    private fun updateCacheSeatUsers(roomUser: RoomUser?) {
        // Does nothing for a null user. Otherwise it adds the user to the cached seat list with
        // microState "1" unless the same userId is already there. The list is changed in place and
        // the same instance returned, so a null cache stays null.
        roomUser ?: return
        blockContainer.dataBus.getRingHouseDriver()?.container
            ?.observeX(ProviderKey.KEY_ON_SEAT_USERS)?.update(object : IUpdate<OnSeatUsers> {
                override fun update(old: OnSeatUsers?): OnSeatUsers? {
                    if (!containSeatUser(old, roomUser)) {
                        roomUser.microState = "1"
                        old?.users?.add(roomUser)
                    }
                    return old
                }
            })
    }

    private fun containSeatUser(old: OnSeatUsers?, userBean: RoomUser?): Boolean {
        // A null or empty list gives false. Otherwise the result is true when any cached user has
        // the same userId.
        if (old?.users.isNullOrEmpty()) return false
        return userBean != null && old?.users?.any { it.userId == userBean.userId } == true
    }

    /**
     * pvp 同意麦上
     */
    @SuppressLint("CheckResult")
    private fun pvpSeatUpRespond(commonMessage: CommonMessage?, adapter: BaseQuickAdapter<*, *>, position: Int) {
        val seatType = 2
        val agree = 1
        // seatType and agree are fixed values here. A message without a roundId sends nothing, and
        // after that check commonMessage is non-null, so extMap is read without a safe call.
        val roundId = commonMessage?.extMap?.get("roundId") ?: return
        val userId = commonMessage.extMap?.get("userIdEcpt")
        // The result is not registered, which is why the CheckResult lint is suppressed.
        RingHouseApi.pvpSeatUpRespond(seatType, agree, userId, getRoomId(blockContainer), roundId)
            .subscribeWith(PvpSeatUpRespondCallback(commonMessage, adapter, position))
    }

    private fun createPartyGroup(commonMessage: CommonMessage?, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // PartyGroupCallback updates the row, and register ties the request to this block.
        RingHouseApi.createPartyGroup(getRoomId(blockContainer))
            .subscribeWith(HttpSubscriber.create(CreatePartyGroupCallback(commonMessage, adapter, position)))
            .also { register(it) }
    }

    private fun joinPartyGroup(commonMessage: CommonMessage?, adapter: BaseQuickAdapter<*, *>, position: Int) {
        // JoinGroupChecker receives the group data from extMap, the encrypted owner id and the
        // room id. iPageParams is filled only when the activity is a RingHouseActivity.
        JoinGroupChecker.joinCheck(
            getFragmentManager(),
            JoinGroupCheckModel().apply {
                groupAvatarUrl = commonMessage?.extMap?.get("groupAvatarUrl")
                groupName = commonMessage?.extMap?.get("groupName")
                groupId = commonMessage?.extMap?.get("groupId")
                source = ApplySource.CHAT_ROOM.code
                needReview = commonMessage?.extMap?.get("needReview").cast2Int()
                messageType = 1
                ownerId = DataCenter.genUserIdEcpt(getX(ProviderKey.KEY_ROOM_OWNER)?.owner?.userId)
                roomId = getRoomId(blockContainer)
                if (activity is RingHouseActivity) {
                    iPageParams = activity as RingHouseActivity?
                }
            },
            JoinPartyGroupCallback(commonMessage, adapter, position)
        )
    }

    private fun onConfirmValidClue(clueText: String) {
        // Reports a confirmed clue text for this room. The callback gets no row data.
        RingHouseApi.confirmValidClue(getRoomId(blockContainer), clueText).subscribeWith(HttpSubscriber.create(ConfirmValidClueCallback()))
            .also { register(it) }
    }

    private fun sendClueMessage(commonMessage: CommonMessage?, status: String) {
        // Nothing is sent when the container does not allow sending messages.
        if (blockContainer.canSendMsg()) {
            val gameId = commonMessage?.extMap?.get("gameId") ?: ""
            // A clue from a game other than the one recorded in curGameStartId is dropped, and
            // only its local clue_status change remains.
            if (gameId != blockContainer.dataBus.getRingHouseDriver()?.getX(ProviderKey.KEY_ROOM_INFO)?.curGameStartId) {
                return
            }

            val myConsumeLevel = getMyInfoInRoom(blockContainer).consumeLevel
            val roomBubbleKey = blockContainer.dataBus.getRingHouseDriver()?.getLevelRealModel(myConsumeLevel)?.roomBubbleKey ?: ""
            val userIdList = commonMessage?.extMap?.get("userIdList")
            // userIdList is read as a RichRoomTextBean. Invalid JSON is caught, and a missing
            // value makes Gson return null.
            var bean = try {
                Gson().fromJson(userIdList, RichRoomTextBean::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            // Without a parsed bean, a new one is built with an empty user list and the message
            // text as content.
            if (bean == null) {
                bean = RichRoomTextBean()
                bean.userIdList = ArrayList()
                bean.content = commonMessage?.text ?: ""
            }

            val textMessage: ChatMessage2 = IMUtil.createTextMessage(
                blockContainer.dataBus.getRingHouseDriver(),
                bean,
                myConsumeLevel.toString(),
                roomBubbleKey
            )
            // The outgoing text is marked with chatType 185 and carries the chosen clue_status,
            // built with the sender's level and bubble key.
            textMessage.chatType = 185
            textMessage.extMap?.put("clue_status", status)
            IMUtil.sendTextMessage(textMessage)

            // Only status "1" also confirms the clue with the server, using the bean content.
            if (status == "1") {
                onConfirmValidClue(bean.content)
            }
        }
    }

    private fun updateRandomTopicTipStatus(topicId: String) {
        // Every row whose msgId matches is updated, not just the first one. A non-CommonMessage
        // entry would fail the cast.
        if (topicId.isNotEmpty() && msgAdapter.data.isNotEmpty()) {
            for (i in 0 until msgAdapter.data.size) {
                val roomMsgEntity = msgAdapter.data[i]
                val message = roomMsgEntity.data as CommonMessage
                if (message.msgId == topicId) {
                    message.extMap?.put("is_follow", "true")
                    msgAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The last index, or 0 for an empty list. Both an empty list and a one-item list give 0.
     */
    internal val listBottomIndex: Int
        get() {
            var listBottomIndex = 0
            if (msgAdapter.data.size > 0) {
                listBottomIndex = msgAdapter.data.size - 1
            }
            return listBottomIndex
        }

    /**
     * Only these message types reach onReceiveMessage. A new branch there also needs its type
     * added here.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        if (msgType == BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS
            || msgType == BlockMessage.MSG_ROOM_MSG_INSERT
            || msgType == BlockMessage.MSG_KEYBOARD_HIDE
            || msgType == BlockMessage.MSG_KEYBOARD_SHOW
            || msgType == BlockMessage.MSG_WITHDRAW_MESSAGE
            || msgType == BlockMessage.MSG_ORIENTATION_CHANGE
            || msgType == BlockMessage.MSG_ROOM_MSG_CONSUME
            || msgType == BlockMessage.START_TURTLE_SOUP_GAME
            || msgType == BlockMessage.END_TURTLE_SOUP_GAME
            || msgType == BlockMessage.CLOSE_TURTLE_SOUP
            || msgType == BlockMessage.MEDAL_ITEM_CLICK
            || msgType == BlockMessage.MSG_ENTER_MERGE
            || msgType == BlockMessage.MSG_CLOSE_ENTER_MERGE
            || msgType == BlockMessage.SPEED_UPDATE_MSG
            || msgType == BlockMessage.MUSIC_MARKET_MSG_TURN_SING_SONG
            || msgType == BlockMessage.MUSIC_MARKET_MSG_SONG_LIST
            || msgType == BlockMessage.MUSIC_MARKET_MSG_MUSIC_MARKET_READY_NEXT_SONG
            || msgType == BlockMessage.WELCOME_TEXT_MSG_REFRESH
        ) {
            return true
        }
        return false
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.isNestedScrollingEnabled = true
        // The adapter is attached before history is added, so restored rows appear at once.
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.adapter = msgAdapter

        val historyMsg = getX(ProviderKey.KEY_ROOM_HISTORY_MSG)
        vpLogI("ringHouse", "恢复公屏历史消息 roomId = ${historyMsg?.roomId},size = ${historyMsg?.msgs?.size}")
        // History from another room is ignored. A missing history has a null roomId, which matches
        // only if the driver's room id is null as well.
        if (historyMsg?.roomId == blockContainer.dataBus.getRingHouseDriver()?.getRoomId()) {
            historyMsg?.msgs?.let {
                msgAdapter.addData(it)
            }
        }

        // Removing the item animator turns off change and move animations for the frequent batched
        // adds, trims and notifyItemChanged calls.
        rootView.findViewById<Vp2RecycleView?>(R.id.rvMessage)?.itemAnimator = null
        scroll2Position(listBottomIndex)
        initListener()
        // Registered last, with immediate execution, so the listener runs once at once with the
        // current state.
        blockContainer.dataBus
            .observeImmediateExecute(DataBusKey.KEY_PAGE_LIFE_STATE, pageLifeStateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // History is saved before the pools are cleared and the adapter detached, while the list
        // still holds its rows.
        saveHistoryMsg()
        MessagePool.clear()
        EnterMessageManager.clear()
        blockContainer.dataBus.unObserve(DataBusKey.KEY_PAGE_LIFE_STATE, pageLifeStateListener)
        // Cancels any pending MSG_CONSUME or MSG_ENTER so no tick touches views after destroy.
        msgConsumeHandler.removeCallbacksAndMessages(null)
        chatRoomInputDialog = null
        rootView.findViewById<Vp2RecycleView>(R.id.rvMessage)?.adapter = null
        rootView.findViewById<Vp2RecycleView?>(R.id.rvMessage)?.removeOnScrollListener(scrollListener)
        msgAdapter.setOnItemChildClickListener(null)
        msgAdapter.setOnItemChildLongClickListener(null)
        rootView.findViewById<TextView>(R.id.tvNewMsgTip)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvAtMeTip)?.setOnClickListener(null)
        rootView.findViewById<TextView>(R.id.tvChat)?.setOnClickListener(null)
    }

    override fun onPause() {
        super.onPause()
        // When the activity is finishing and the room model's createFrom is 4, history is saved
        // here already. onDestroy saves it again.
        if (activity?.isFinishing() == true) {
            var chatRoomModel = blockContainer.dataBus.getRingHouseDriver()?.getChatRoomModel()
            val createFrom = chatRoomModel?.createFrom ?: 0
            if (createFrom == 4) {
                vpLogI("ringHouse", "MsgLisBlock onPause,call saveHistoryMsg")
                saveHistoryMsg()
            }
        }

    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_ROOM_MSG_CONSUME -> {
                // Starts the consume loop only if no tick is pending. Repeated signals within one
                // 500 ms gap collapse into one batch.
                if (!msgConsumeHandler.hasMessages(MSG_CONSUME)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_CONSUME)
                }
            }

            BlockMessage.MSG_ENTER_MERGE -> {
                // Same dedupe for the entrance loop, so the one-second spacing between entrances
                // holds.
                if (!msgConsumeHandler.hasMessages(MSG_ENTER)) {
                    msgConsumeHandler.sendEmptyMessage(MSG_ENTER)
                }
            }

            BlockMessage.MSG_ROOM_MSG_INSERT -> {
                // Inserts at the position the sender gives, wrapped by MessagePool.packMsgEntity.
                // A null payload or message adds nothing.
                val insertMsg = data as InsertMsg? ?: return
                runOnUIThread {
                    insertMsg.msg?.let {
                        msgAdapter.addData(
                            insertMsg.position, MessagePool.packMsgEntity(
                                blockContainer.dataBus.getRingHouseDriver(), it
                            )
                        )
                    }
                }
            }

            BlockMessage.MSG_UPDATE_TOPIC_TIP_STATUS -> {
                runOnUIThread {
                    updateRandomTopicTipStatus(data as String)
                }
            }

            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                runOnUIThread {
                    scroll2Position(listBottomIndex)
                }
            }

            BlockMessage.MSG_KEYBOARD_SHOW -> {
                runOnUIThread {

                    rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)?.let {
                        (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = data as? Int ?: Dp2pxUtils.dip2px(410f)
                    }
                    scroll2Position(listBottomIndex)
                }
            }

            BlockMessage.MSG_KEYBOARD_HIDE -> {
                runOnUIThread {
                    rootView.findViewById<View>(R.id.chatRoomMessageAreaBlock)?.let {
                        (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = MateScreenUtil.dp2px(24f)
                    }
                    scroll2Position(listBottomIndex)
                }
            }

            BlockMessage.MSG_WITHDRAW_MESSAGE -> {
                runOnUIThread {
                    val pushMessage = data as? LivePushMessage
                    val msgId = pushMessage?.extras?.get("msgId")
                    // Searches from the newest row down and removes only the first row whose msgId
                    // matches. The push message is then appended as a new row at the end, whether
                    // or not a row was removed.
                    for (index in msgAdapter.data.size - 1 downTo 0) {
                        val msg = msgAdapter.data[index].data as? CommonMessage
                        if (msg != null && msgId == msg.msgId) {
                            msgAdapter.removeAt(index)
                            break
                        }
                    }
                    msgAdapter.addData(
                        MessagePool.packMsgEntity(
                            blockContainer.dataBus.getRingHouseDriver(), pushMessage
                        )
                    )
                }
            }

            BlockMessage.CLOSE_TURTLE_SOUP, BlockMessage.END_TURTLE_SOUP_GAME -> {
                // The turtle-soup messages only toggle curModeStart and refresh the input dialog.
                updateInputStatus(false)
            }

            BlockMessage.START_TURTLE_SOUP_GAME -> {
                updateInputStatus(true)
            }

            BlockMessage.MEDAL_ITEM_CLICK -> {
                if (data is MedalModel) {
                    when (data.groupMedalType) {
                        // Only groupMedalType 59 or 58 with a clicked user opens the card. The
                        // user id is encrypted unless DataCenter reports it already is.
                        59, 58 -> {
                            data.clickUserId?.let {
                                val userIdEnc = if (DataCenter.isUserIdEncrypted(it)) {
                                    it
                                } else {
                                    DataCenter.genUserIdEcpt(it)
                                }
                                loadHallFameIdCardInfo(
                                    userIdEnc,
                                    data.medalType,
                                    data.periodId
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            BlockMessage.MSG_CLOSE_ENTER_MERGE -> {
                runOnUIThread {
                    // Hides the banner and detaches listeners but leaves any pending MSG_ENTER. If
                    // the pool still has entries, that tick shows the banner again.
                    rootView.findViewById<ConstraintLayout>(R.id.clEnterMessage)?.letGone()
                    removeEnterListener()
                }
            }

            BlockMessage.SPEED_UPDATE_MSG -> {
                runOnUIThread {
                    speedMatchPosition?.let {
                        // The stored position is used only while it is within the current item
                        // count. The remembered message gets speedMatchApply "1" before the row is
                        // redrawn.
                        if (it >= 0 && it < msgAdapter.itemCount) {
                            speedMatchMessage?.extMap?.put("speedMatchApply", "1")
                            msgAdapter.notifyItemChanged(it)
                        }
                    }
                }
            }

            BlockMessage.WELCOME_TEXT_MSG_REFRESH -> {
                runOnUIThread {
                    (data as? String)?.let {
                        refreshWelcomeTextMsg(it)
                    }
                }
            }

            else -> {

            }
        }
    }

    internal fun refreshWelcomeTextMsg(msgId: String?) {
        msgId ?: return
        // Searches from the newest row and redraws only the first match, returning at once. A null
        // id does nothing.
        for (index in msgAdapter.data.size - 1 downTo 0) {
            msgAdapter.data[index].run {
                val msg = (this.data as? CommonMessage)
                if (msg != null && msgId == msg.msgId) {
                    msgAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    private fun loadHallFameIdCardInfo(userId: String, type: String?, periodId: String? = null) {
        // HallFameIdCardInfoCallback receives the medal type and this block, and register ties the
        // request to it.
        CommercialApi.queryHallFameIdCardInfo(userId, type, periodId)
            .subscribeWith(HttpSubscriber.create(HallFameIdCardInfoCallback(type, this))).apply {
                register(this)
            }
    }

    private fun welcomeNewUser(targetUserId: String?, nikeName: String, adapter: BaseQuickAdapter<*, *>, position: Int
    , message: CommonMessage?, view: View, isEntryMsg: Boolean?) {
        // Sends the welcome with the encrypted target id. WelcomeNewUserCallback gets the row
        // data, the view and the name to finish the UI. The click event is logged right away, not
        // after a reply.
        RingHouseApi.welcomeNewUser(mapOf("targetUserIdEcpt" to DataCenter.genUserIdEcpt(targetUserId)))
            .subscribeWith(
                HttpSubscriber.create(
                    WelcomeNewUserCallback(
                        message,
                        isEntryMsg,
                        view,
                        adapter,
                        position,
                        this,
                        targetUserId,
                        nikeName
                    )
                )
            )
            .let { register(it) }
        RingAnalyticsV2.getInstance().onEvent(
            "clk", "GroupChat_WelcomFreshman_Clk", mapOf(
                "tuid" to targetUserId, "uid" to DataCenter.getUserId(), "room_id" to getRoomId(
                    blockContainer
                ), "welcome_type" to select(isEntryMsg == true, "button", "andone")
            )
        )
    }

    companion object {
        /**
         * What values for msgConsumeHandler: MSG_CONSUME drives the message batches and MSG_ENTER
         * drives the entrance banner.
         */
        const val MSG_CONSUME = 1
        const val MSG_ENTER = 2
    }
}
