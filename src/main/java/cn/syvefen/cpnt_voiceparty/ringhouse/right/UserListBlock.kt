/*
 * Shows a voice room's people: the owner, owner-CP, host and seeker headers at the top, and a
 * scrolling seat list below. The block also writes the current user's seat, mic, manager and
 * on-seat state back into the shared block store. The list is held by one of two adapters,
 * usersAdapter (vertical) or usersAdapterH (horizontal), and isVLayout decides which is active by
 * checking whether the top header layout is visible. Fresh online-user models arrive through
 * onlineUserObserver and flow through updateUsers. That step records mic history, updates my own
 * state, marks managers and KTV roles, labels each seat, optionally sorts, and then hands the list
 * to the active adapter and to OnSeatUsers. Bus messages are filtered by canReceiveMessage, and
 * most are forwarded on the UI thread to the string-event onReceiveMessage, which redraws headers,
 * sound waves and dialogs. Medal loads are skipped through cacheLevelMap, and the owner-CP grade
 * animation is timed by the single disposable field.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.block.PvdKey
import androidx.lifecycle.Observer
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.AssistantManager
import cn.syvefen.cpnt_voiceparty.ringhouse.assistant.SeatAssistant
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.view.Vp2RecycleView2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUserSeatStyle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.OnlineUserModel
import cn.syvefen.cpnt_voiceparty.callback.RoomHeadClickListener
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyMicState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.showOrGone
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.extension.GlideRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.daldedex.android.utils.MateActivityUtil
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.chatroom.bean.ReceiveMedalUserBean
import cn.syvefen.android.chatroom.bean.SharePartyRecord
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.square.share.ShareTrackUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.ChatRoomModule
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.bean.MyKtvSongInfo
import cn.syvefen.cpnt_voiceparty.bean.RoomModeInfo
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchModel
import cn.syvefen.cpnt_voiceparty.fragment.LevelSubCardFragment
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SendLoveMedalDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SendMedalDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.SpeedMatchUsersDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getFragmentManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomUserById
import cn.syvefen.cpnt_voiceparty.ringhouse.match.PushGuestSeatDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.sortRoomUserList
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.RingHouseShareDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers
import cn.syvefen.cpnt_voiceparty.ui.chatroom.UserVolumeMap
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.util.SwitchUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 说明：房间用户列表
 *
 * Updates the room owner, owner CP, seeker and speed-match views of the user list.
 *
 * Renders the room's user list and the owner/host header, and pushes the current user's seat, mic
 * and role state into shared block state.
 *
 * Ring house block that shows the room's user list, seats, owner and medal state.
 */
class UserListBlock(internal val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Counts finished runs of startThreeAnimation; below 3 the pulse repeats, and at 3 or more the
     * shrink in startFourAnimation follows. It is only ever incremented in this class, so once it
     * reaches 3, every later pulse run goes straight to the shrink.
     */
    private var animationCount: Int = 0
    private var updatePeopleJob: Job? = null
    /**
     * Online-user entry for the vertical layout; setUserCount writes to it only while isVLayout is
     * true, and its click opens the online users dialog.
     */
    private var onlineUserView: OnlineUserView? = null
    /**
     * Horizontal counterpart of onlineUserView; it receives the count and avatars whenever the top
     * header layout is hidden.
     */
    private var onlineUserViewH: OnlineUserView? = null
    /**
     * The one-second interval from addAnimDisposable that later hides the owner-CP grade image.
     * Null or disposed means no countdown is running, and refreshRoomOwnerCpSoundWave only starts
     * a new grade animation in that state.
     */
    private var disposable: Disposable? = null
    /**
     * Owner most recently drawn by setRoomOwnerData. updateOwnerAvatar and updateOwnerCrown
     * compare the incoming owner with it and skip reloading when nothing relevant changed.
     */
    private var lastRoomOwnerInfo: RoomUser? = null
    /**
     * Stays null until the first changeLayout call, so the first call always moves the adapter
     * data; after that the data only moves when the requested mode differs from this value.
     */
    private var isHLayout : Boolean? = null // 当前是否是横屏布局
    /**
     * Read by the end listeners of the share-icon animations; while true, no next step is started.
     * SHOW_SHAKE_SHARE_ICON sets it back to false.
     */
    var stopShareAnimation: Boolean = false

    /** 麦上用户列表长度变化*/
    private var lastUserCount: Int = 0

    private var myRoomUser: RoomUser? = null

    /** 横屏布局下主持人view*/
    private var ownerRootHView: RoomUserHeadViewH? = null

    /**
     * Lazy, so the lambda runs on first use in initAdapter; by then headClickListener, which is
     * declared further down, is already initialized and can be attached.
     */
    private val usersAdapter: UsersAdapter by lazy {
        // block 适配器
        val usersAdapter = UsersAdapter(blockContainer.dataBus, context)
        usersAdapter.setRoomHeadClickListener(headClickListener)
        usersAdapter
    }

    /**
     * Built without the data bus; the horizontal adapter gets the bus later, with each list,
     * through setLists.
     */
    private val usersAdapterH: UsersAdapterH by lazy {
        val  usersAdapter = UsersAdapterH(context)
        usersAdapter.setRoomHeadClickListener(headClickListener)
        usersAdapter
    }

    /**
     * Maps a userId to the consumeLevel whose medal was last loaded. It is shared by the owner,
     * owner-CP and host medal methods, which reload only when the level differs. It is keyed by
     * user alone, so one user shown in two header slots at the same level gets the medal loaded
     * into the first slot only. It is cleared in onDestroy.
     */
    private val cacheLevelMap: MutableMap<String, Int> = LinkedHashMap()

    /**
     * Holds the ids that were on mic (value "1") before the latest updateUsers run. The same map
     * object is handed to usersAdapter, and setOwnerCpMicEffect uses it to choose between the
     * start effect and the loop effect.
     */
    private val lastMicStateMap: MutableMap<String, String> = LinkedHashMap()

    /** block消息监听 */
    private val onlineUserObserver = object : IObserver<OnlineUserModel> {
        // A null model becomes an empty list, and a null totalNum becomes 1. For example, t ==
        // null gives updateUsers(empty) and setUserCount(1, null), so the entry never shows zero
        // for a missing model.
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged(t: OnlineUserModel?) {
            // 更新mic上用户列表
            val list = t?.roomerModelList ?: arrayListOf()
            updateUsers(list)
            // 刷新用户数量及轮播
            val total = if (t?.totalNum == null) 1 else t.totalNum
            setUserCount(total, t?.carousel)
        }
    }


    /**
     * Skips null owners. In the vertical layout the whole owner header is redrawn through
     * setRoomOwnerData; in the horizontal layout only the compact owner view reloads its info, so
     * lastRoomOwnerInfo is not updated there.
     */
    private val ownerObserver = object : IObserver<RoomOwner> {
        override fun onChanged(t: RoomOwner?) {
            if (t == null) {
                return
            }
            if (isVLayout()) {
                setRoomOwnerData(t.owner)
            } else {
                ownerRootHView?.loadUserInfo(blockContainer.dataBus, t.owner)
            }
        }

    }

    /**
     * Shared by both adapters. Clicks on null or invalid users are ignored; valid ones close the
     * keyboard first, so the user card does not open behind the soft keyboard.
     */
    private val headClickListener = object : RoomHeadClickListener {
        override fun onRoomHeadClick(user: RoomUser?) {
            if (user == null) return
            if(user.isValidUser()){
                // 关闭键盘
                KeyboardUtil.hideKeyboard(context)
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        }
    }

    private fun onViewCreated() {
        ownerRootHView = rootView.findViewById(R.id.ownerRootH)
        onlineUserView = rootView.findViewById(R.id.onlineUserLayout)
        onlineUserViewH = rootView.findViewById(R.id.onlineUserLayout2)
        bindListener()

        initAdapter()
        initData()
        // 监听获取坐席列表数据
        addObserverX(ProviderKey.KEY_ONLINE_USER_MODEL, onlineUserObserver)
        addObserverX(ProviderKey.KEY_ROOM_OWNER, ownerObserver)
        registerObserver(
            ProviderKey.KEY_ROOM_ENTER_CHECK_PWD,
            Boolean::class.java,
            Observer { checkPwd -> // 等待校验结果完成
                if (!checkPwd) {
                    // 校验失败
                    hideSpeedMatchUserList()
                }
            })
        registerObserver(ProviderKey.KEY_MIC_STATE, MicState::class.java, Observer { micState ->
            checkMyMicState(if (micState.remoteMute) "2" else if (micState.localMute) "0" else "1")
        })

        registerObserver(ProviderKey.KEY_MY_INFO_IN_ROOM, MyInfoInRoom::class.java, Observer {
            myRoomUser = it.me
        })
    }

    /**
     * The Observer form of addObserverX; clz names what the key carries. A null value is not passed
     * on.
     */
    private fun <T : Any> registerObserver(key: PvdKey<T>, clz: Class<T>, observer: Observer<T>) {
        addObserverX(key, object : IObserver<T> {
            override fun onChanged(value: T?) {
                if (value != null) observer.onChanged(value)
            }
        })
    }

    /** getX for a key whose value must be there. */
    private fun <T> getXNN(key: PvdKey<T>): T = getX(key)!!

    /**
     * Seeds the adapters from the stored room users, so the list is filled before the first
     * online-user model arrives. A null or empty list leaves the adapters untouched rather than
     * clearing them.
     */
    private fun initData() {
        val roomUsers = getRoomUsers(blockContainer)
        roomUsers.users?.takeIf{it.isNotEmpty()}?.let {
            updateUsers(it.toMutableList())
        }
    }

    /**
     * setHasStableIds must be called before the adapter is attached, because RecyclerView.Adapter
     * rejects the change once it has observers. The horizontal list is attached too, even while it
     * is hidden.
     */
    private fun initAdapter() {
        rootView.findViewById<Vp2RecycleView2>(R.id.rvUser)?.setHasFixedSize(true)
        usersAdapter.setHasStableIds(true)
        rootView.findViewById<Vp2RecycleView2>(R.id.rvUser)?.adapter = usersAdapter
        rootView.findViewById<RecyclerView>(R.id.rvUserH)?.adapter = usersAdapterH
    }

    /**
     * Each header avatar either asks the server to seat that user, when needUpSeat is true, or
     * opens their user card. The seeker slot has two click targets with different rules.
     */
    private fun bindListener() {
        //两个发起连麦头像点击处理
        onlineUserView?.singleClick { showOnlineUserDialog() }
        onlineUserViewH?.singleClick { showOnlineUserDialog() }
        // 房主头像
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerRootView?.findViewById<RingAvatarView>(R.id.ivOwnerAvatar)?.singleClick{
            // Reads the owner from the store at click time rather than at bind time, so it always
            // uses the latest owner; with no owner the click does nothing.
            val user = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner ?: return@singleClick
            if (needUpSeat(user)) {
                // 点击房主用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val ownerId = user.userId ?: return@singleClick
                // 获取麦位置，从1开始
                sendMessage(BlockMessage.MSG_UP_SEAT_BY_SERVER, ownerId)
            }else{
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        }
        //热力值
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerCpView?.findViewById<RingAvatarView>(R.id.me_avatar)?.singleClick{
           // The owner-CP avatar only opens the CP user's card; with no CP stored the click does
           // nothing.
           getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)?.let { sendMessage(BlockMessage.MSG_SHOW_USER_CARD, it) }
        }
        // 主持人上麦
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.hostView?.findViewById<RingAvatarView>(R.id.ivHostAvatar)?.singleClick{
            // The host comes from the speed-match model at click time; with no model or no host
            // the click is ignored.
            val hostRoomUser = getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getHostModel() ?: return@singleClick
            if (needUpSeat(hostRoomUser)) {
                // 点击cp用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val userId = hostRoomUser.userId
                // 获取麦位置，从1开始
                sendMessage(BlockMessage.MSG_UP_SEAT_BY_SERVER, userId)
            }else{
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, hostRoomUser)
            }
        }
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)?.singleClick{
            if (getMyMicState(blockContainer).remoteMute) {
                // 抱麦状态时，立即触发说话
                RoomChatEngineManager.getInstance().enableSpeaker(true)
                // 先取消静音，然后根据麦的状态值来决定当前我的静音状态告诉后端
                getMyMicState(blockContainer).let {
                    it.localMute = false
                    it.remoteMute = false
                }
                AssistantManager.get(SeatAssistant::class.java)?.toggleMic(getRingHouseDriver(blockContainer.dataBus), "0")
                updateMicState(getMySeatState(blockContainer) == 1, !getMyMicState(blockContainer).localMute, getMyMicState(blockContainer).remoteMute)
            }
        }
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.seekerView?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.singleClick{
            val wrapAudienceModel = getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN) ?: return@singleClick
            if(wrapAudienceModel.getSeekerModel()?.userId == DataCenter.getUserId()){
                val roomUser = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner ?: return@singleClick
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                return@singleClick
            }
            val userInfo: RoomUser = getMyInfoInRoom(blockContainer).me ?: return@singleClick
            if(needUpSeat(userInfo)){
                // 点击cp用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val userId = wrapAudienceModel.getSeekerModel()?.userId
                // 获取麦位置，从1开始
                sendMessage(BlockMessage.MSG_UP_SEAT_BY_SERVER, userId)
            }else{
                pusherClick()
            }
        }
        // 横屏房主头像
        ownerRootHView?.singleClick {
            // Horizontal owner view; it mirrors the vertical owner avatar click, either seating
            // the owner or opening their card.
            val user = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner ?: return@singleClick
            if (needUpSeat(user)) {
                // 点击房主用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val ownerId = user.userId
                // 获取麦位置，从1开始
                sendMessage(BlockMessage.MSG_UP_SEAT_BY_SERVER, ownerId)
            }else{
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        }
    }


    /**
     * 是否需要立即上麦
     */
    private fun needUpSeat(target: RoomUser): Boolean {
        // 用户处于打开麦克风或者即将成为嘉宾的人
        return target.microState == "1" || target.isManager
    }


    /**
     * Compares with contains against the list from getRoomManager, so it relies on RoomUser
     * equality. A new manager is appended to the stored RoomManagers, or, when none is stored, a
     * fresh one holding just this user is provided.
     */
    private fun addManagerList(needAdd: RoomUser) {
        val managerList = getRoomManager(blockContainer).managers
        // When the user is not yet listed, it is appended to the existing managers.
        if (!managerList.contains(needAdd)) {
            val managers = getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)
            if (managers == null) {
                provideX(ProviderKey.KEY_ROOM_MANAGERS, RoomManagers(mutableListOf(needAdd)))
            } else {
                managers.managers.add(needAdd)
            }
        }
    }

    /**
     * 界面根据横竖屏更改变化
     * */
    private fun changeLayout(hLayout: Boolean, showUserHead: Boolean = true) {
        // These visibility toggles run on every call, even when the mode does not change.
        // isVLayout reads the first of them, so after this point it already reports the new mode.
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.showOrGone(!hLayout)
        rootView.findViewById<RoomUserHeadViewH>(R.id.ownerRootH)?.showOrGone(hLayout && showUserHead)
        rootView.findViewById<RecyclerView>(R.id.rvUserH)?.showOrGone(showUserHead)
        // Data is only moved when the mode actually changes, so repeated layout-mode events do not
        // reset the lists.
        if(isHLayout == hLayout) return
        if (hLayout) {
            // 横屏时
            ownerRootHView?.loadUserInfo(blockContainer.dataBus, getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner)
            // 将列表的数据也发过去
            val list = usersAdapter.lists
            // The horizontal layout hides the top header that holds the CP slot, so the owner CP
            // is put at the front of the list instead. This mutates the vertical adapter's list
            // object in place before it is handed over.
            getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)?.let {// 获取配对用户
                if (!list.contains(it)) list.add(0, it)
            }
            usersAdapterH.setLists(blockContainer.dataBus, list)
            usersAdapterH.notifyDataSetChanged()
            // The vertical adapter is emptied so that only the active adapter holds rows.
            usersAdapter.lists = arrayListOf ()
            usersAdapter.notifyDataSetChanged()
        } else {
            getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.let {
                setRoomOwnerData(it.owner)
            }
            // Going back to vertical, the owner header is redrawn and the horizontal adapter's
            // list object moves across unchanged.
            usersAdapter.lists = usersAdapterH.lists
            usersAdapter.notifyDataSetChanged()
            usersAdapterH.setLists(blockContainer.dataBus, arrayListOf())
            usersAdapterH.notifyDataSetChanged()
        }
        // Re-applies the count so the newly visible entry view shows it; a stored 0 becomes 1.
        setUserCount(if(lastUserCount > 0) lastUserCount else 1)
        isHLayout = hLayout
    }

    /**
     * 根据麦状态同步我的静音状态
     */
    private fun checkMyMicState(micState: String) {
        // The code maps "0" to locally muted, "1" to open and "2" to remote-muted, and updates
        // only when the stored flag disagrees. For example, "0" while localMute is false sends
        // updateMicState(true), and "2" while remoteMute is false sends updateMicState(false,
        // true, true). Any other value is ignored.
        when (micState) {
            "0" -> if (!getMyMicState(blockContainer).localMute) {
                updateMicState(true)
            }
            "1" -> if (getMyMicState(blockContainer).localMute) {
                updateMicState()
            }
            "2" -> if (!getMyMicState(blockContainer).remoteMute) {
                updateMicState(false, true, true)
            }
        }
    }

    /**
     * 每秒计数一次，3秒后隐藏配对用户的等级动画
     */
    private fun addAnimDisposable() {
        // Without a grade image view no timer is started. Observable.interval delivers 0 after 1
        // s, then 1, 2, 3, so the it >= 3 branch first runs about 4 s after subscribing.
        val imageGrade = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerCpView?.findViewById<ImageView>(R.id.imgGrade) ?: return
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it >= 3L) {
                    // The subscription disposes itself from inside its own callback and then nulls
                    // the field, which lets refreshRoomOwnerCpSoundWave start a new grade
                    // animation.
                    disposable?.dispose()
                    imageGrade.visibility = View.INVISIBLE
                    imageGrade.setImageDrawable(null)
                    disposable = null
                }
            }
    }

    private fun clearAvatarMemory(view: RingAvatarView?) {
        if (view != null) {
            clearImageMemory(view)
            view.clearAnimation()
            view.clearState()
            view.setImageDrawable(null)
            view.setGuardianPendant(null)
            view.background = null
            view.setOnClickListener(null)
        }
    }

    private fun clearImageMemory(view: ImageView?) {
        if (view != null && !GlideUtils.isActivityFinished(view.context)) {
            Glide.with(view.context).clear(view)
        }
    }

    /**
     * 隐藏等级动画
     */
    private fun hiddenGrade(view: View?) {
        // Stops any running countdown, hides the grade image only if it is visible, and nulls the
        // field so the next speaking state can start a fresh animation.
        val imageGrade = view?.findViewById<ImageView>(R.id.imgGrade) ?: return
        removeAnimDisposable()
        if (imageGrade.visibility == View.VISIBLE) {
            imageGrade.visibility = View.INVISIBLE
            imageGrade.setImageDrawable(null)
        }
        disposable = null
    }

    /**
     * Hides the host and seeker slots and the advance view, then asks other blocks to refresh only
     * the user list.
     */
    private fun hideSpeedMatchUserList() {
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letGone()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.letGone()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hideAdvanceView()
        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST_ONLY)
    }

    /**
     * 加载麦位底部动图
     */
    private fun loadTenGrade(view: View?, user: RoomUser) {
        // Shows the seat-style bottom decoration for the prime style. The grade image is hidden
        // first so only the bottom layer shows. The image is loaded as a GIF and started if it is
        // Animatable; onLoadCleared does nothing, so the last frame stays set.
        if (view == null) return
        view.findViewById<ImageView>(R.id.imgGrade)?.visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.iconBottom)?.visibility = View.VISIBLE
        val request: GlideRequest<Drawable> = GlideApp.with(view.findViewById<ImageView>(R.id.iconBottom)).asGif2()
        val seatStyle: RoomUserSeatStyle? = user.seatStyle
        request.load(seatStyle?.microBottomUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.findViewById<ImageView>(R.id.iconBottom)?.setImageDrawable(resource)
                    (resource as? Animatable)?.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 加载麦位说话动图
     */
    private fun loadTenGradeMicAnim(view: View?, user: RoomUser) {
        // Loads the speaking GIF from seatStyle.microSpeakUrl into the grade image and starts it;
        // addAnimDisposable later hides it again.
        if (view == null) return
        view.findViewById<ImageView>(R.id.imgGrade).visibility = View.VISIBLE
        val request: GlideRequest<Drawable> = GlideApp.with(view.findViewById<ImageView>(R.id.imgGrade)).asGif2()
        val seatStyle: RoomUserSeatStyle? = user.seatStyle
        request.load(seatStyle?.microSpeakUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.findViewById<ImageView>(R.id.imgGrade)?.setImageDrawable(resource)
                    (resource as? Animatable)?.start()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }


    /**
     * The single test used everywhere for the layout mode: true only when the top header layout
     * exists and is VISIBLE.
     */
    private fun isVLayout(): Boolean = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
        .let { it != null && it.visibility == View.VISIBLE }



    /**
     * The internal event dispatcher; most BlockMessage cases are forwarded here on the UI thread.
     * getXNN throws when a required store value is absent, so callers rely on my info and room
     * users already being provided.
     */
    private fun onReceiveMessage(event: String, data: Any?) {
        when(event) {
            OnEvent.EVENT_SHOW_ROOM_USER_LIST -> {
                // Both adapters get the same data so either layout can show it right away.
                usersAdapter.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_USERS).users)
                usersAdapterH.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_USERS).users)
            }
            // Only the active adapter is refreshed; the hidden one keeps its older data until
            // changeLayout moves the list over.
            OnEvent.EVENT_REFRESH_ROOM_USER_LIST -> {
                if (isVLayout()) {
                    usersAdapter.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_USERS).users)
                }else {
                    usersAdapterH.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), getXNN(ProviderKey.KEY_ROOM_USERS).users)
                }
            }
            OnEvent.EVENT_ROOM_LAYOUT_MODE -> {
                // Always switches to the horizontal layout. The info only decides whether the user
                // heads and list are shown, and a null info counts as shown.
                val info: RoomModeInfo? = data as? RoomModeInfo?
                runOnUIThread {
                    val showHorizontalUserList: Boolean = info?.showHorizontalUserList() ?: true
                    changeLayout(true, showHorizontalUserList)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_BEGIN -> {
                runOnUIThread {
                    setSpeedMatchUserList()
                }
            }
            OnEvent.EVENT_SPEED_MATCH_HOST_JOIN_ROOM -> {
                // A hard cast, so data must be a RoomUser; the BlockMessage path forwards only
                // non-null users.
                val hostUser: RoomUser = data as RoomUser
                runOnUIThread {
                    //显示速配模式对话列表
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    userListTopLayout?.hostView?.letVisible()
                    setRoomHostData(hostUser)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_SEEKER_JOIN_ROOM -> {
                val seekerUser: RoomUser = data as RoomUser
                runOnUIThread {
                    //显示速配模式对话列表
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    userListTopLayout?.seekerView?.letVisible()
                    setRoomSeekerData(seekerUser)
                }
            }
            OnEvent.EVENT_SPEED_MATCH_STOP -> {
                runOnUIThread {
                    hideSpeedMatchUserList()
                }
            }
            OnEvent.EVENT_SPEED_MATCH_HOST_LEAVE -> {
                runOnUIThread {
                    changeLayout(false)
                }
            }
            OnEvent.EVENT_CP_OPEN_CP_ROOM -> {
                // A null user does nothing. A CP with a mic effect model gets its slot shown and
                // filled. Without one, both CP effect animations are cancelled before their
                // container and the slot are hidden, so no effect keeps running in a gone view.
                val roomUser: RoomUser? = data as RoomUser?
                runOnUIThread {
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    val ownerCpView: View? = userListTopLayout?.ownerCpView
                    roomUser?.let {
                        if (it.cpMicEffectModel != null) {
                            ownerCpView.letVisible()
                            setRoomOwnerCpData(it, ownerCpView)
                        }else {
                            val lottieCpStart = ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)
                            if (lottieCpStart != null && lottieCpStart.isAnimating) {
                                lottieCpStart.cancelAnimation()
                            }
                            val lottieCpConnect = ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
                            if (lottieCpConnect != null && lottieCpConnect.isAnimating) {
                                lottieCpConnect.cancelAnimation()
                            }
                            ownerCpView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
                            ownerCpView.letGone()
                        }
                    }
                }
            }
            // Same teardown as the no-effect case above, but without needing a user: running CP
            // animations are cancelled first, then the container and slot are hidden.
            OnEvent.EVENT_CP_CLOSE_CP_ROOM -> {
                runOnUIThread {
                    //清除CP数据信息
                    val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    val view: View? = userListTopLayout?.ownerCpView
                    val lottieCpStart = view?.findViewById<LottieAnimationView>(R.id.lottieCpStart)
                    if (lottieCpStart != null && lottieCpStart.isAnimating) {
                        lottieCpStart.cancelAnimation()
                    }
                    val lottieCpConnect = view?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)
                    if (lottieCpConnect != null && lottieCpConnect.isAnimating) {
                        lottieCpConnect.cancelAnimation()
                    }
                    view?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
                    view.letGone()
                }
            }

            // The room users are copied into a new ArrayList, so the adapter holds its own list
            // instance rather than the stored one.
            OnEvent.EVENT_SWITCH_SPEAKER_ENABLED -> {
               if (isVLayout()) {
                   usersAdapter.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), ArrayList(getXNN(ProviderKey.KEY_ROOM_USERS).users))
               }else {
                   usersAdapterH.setData(getXNN(ProviderKey.KEY_MY_INFO_IN_ROOM), ArrayList(getXNN(ProviderKey.KEY_ROOM_USERS).users))
               }
            }

            // Expects playingUserId and readyUserId as String values; the KTV song info is read on
            // the UI thread when the refresh runs.
            OnEvent.EVENT_KTV_SING_NEXT -> if (data is Map<*, *>) {
                val map = data as Map<String, Any?>
                runOnUIThread {
                    val song: MyKtvSongInfo? = getX(ProviderKey.KEY_MY_KTV_SONG_INFO)
                    usersAdapterH.refreshKtvState(map["playingUserId"] as String?, map["readyUserId"] as String?, song)
                }
            }

            // "0" or "2" means the mic is off, so the user's volume entry is removed and their
            // wave stops. The user is then matched in a fixed order: owner, owner CP, host,
            // seeker, me, and finally anyone else. Only the first match is updated.
            OnEvent.EVENT_CP_MICRO_STATE_CHANGED -> if (data is RoomUser) {
                val roomUser = data
                runOnUIThread {
                    if (TextUtils.equals(roomUser.microSwitchState, "0") || TextUtils.equals(roomUser.microSwitchState, "2")) {
                        val userVolumeMap: UserVolumeMap? = getX(ProviderKey.KEY_USER_VOLUME_MAP)
                        userVolumeMap?.map?.remove(roomUser.userId)
                    }
                    val hostModel: RoomUser? = getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getHostModel()
                    val seekerModel: RoomUser? = getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getSeekerModel()
                    val ownerCpUser: RoomUser? = getX(ProviderKey.KEY_OWNER_CP)
                    if (roomUser.userId == getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner?.userId) {
                        //房主
                        getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner?.microSwitchState = roomUser.microSwitchState
                        refreshRoomOwnerSoundWave()
                    } else if (roomUser.userId == ownerCpUser?.userId) {
                        //房主CP
                        getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)?.let {

                            val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                            val ownerCpView: View? = userListTopLayout?.ownerCpView

                            // The CP copy is only updated while its slot is visible; otherwise
                            // this event changes nothing for the CP.
                            if (ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                                it.microSwitchState = roomUser.microSwitchState
                                ownerCpView.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = it.userIsOnSeat() && TextUtils.equals(it.microSwitchState, "1")
                                updateOwnerCpLabel(it, TextUtils.equals(it.microSwitchState, "2"), ownerCpView)
                                refreshRoomOwnerCpSoundWave()
                            }
                        }

                    } else if (roomUser.userId == hostModel?.userId) {
                        //上热房主
                        getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getHostModel()?.microSwitchState = roomUser.microSwitchState
                        refreshRoomHostSoundWave()
                    } else if (roomUser.userId == seekerModel?.userId) {
                        //上热房客
                        getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)?.getSeekerModel()?.microSwitchState = roomUser.microSwitchState
                        refreshRoomSeekerSoundWave()
                    } else if (roomUser.userId == getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.me?.userId) {
                        //自己状态改变了，同步下信息
                        getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.me?.microState = roomUser.microState
                        // Besides the list row, my stored microState is synced so later seat
                        // checks read the new value.
                        if (isVLayout()) usersAdapter.refreshMicState(roomUser) else usersAdapterH.refreshMicState(roomUser)
                    } else {
                        //刷新其他人的状态
                        if (isVLayout()) usersAdapter.refreshMicState(roomUser) else usersAdapterH.refreshMicState(roomUser)
                    }
                }
            }

            // In the vertical layout the CP slot label follows the role change too, when the CP is
            // this user and the slot is visible. Sorting is optional, and a full notify follows
            // because rows may have moved.
            OnEvent.EVENT_ROOM_MEMBER_ROLE_CHANGED -> if (data is RoomUser) {
                runOnUIThread {
                    if (isVLayout()) {
                        val ownerCpUser = getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)
                        val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                        val ownerCpView: View? = userListTopLayout?.ownerCpView
                        if (ownerCpUser != null && ownerCpUser.userId == data.userId && ownerCpView != null && ownerCpView.visibility == View.VISIBLE) {
                            ownerCpUser.role = data.role
                            updateOwnerCpLabel(ownerCpUser, TextUtils.equals(ownerCpUser.microSwitchState, "2"), ownerCpView)
                        }
                        usersAdapter.refreshUserRole(data)
                        if (SwitchUtil.openRoomUserListLocalSort()) {
                            sortRoomUserList(blockContainer.dataBus, usersAdapter.lists)
                        }
                        usersAdapter.notifyDataSetChanged()
                    } else {
                        usersAdapterH.refreshUserRole(data)
                        if (SwitchUtil.openRoomUserListLocalSort()) {
                            sortRoomUserList(blockContainer.dataBus, usersAdapterH.lists)
                        }
                        usersAdapterH.notifyDataSetChanged()
                    }
                }
            }

            // The map's useUserInfo entry is turned into a string and parsed with Gson into
            // SimpleUserInfo; remindText is passed as a string to the level card.
            OnEvent.EVENT_ROOM_USER_UPDATE_SHOW_LEVEL_CARD_POP_V1 -> {
                runOnUIThread {
                    val list: HashMap<String?, Any?>? = data as? HashMap<String?, Any?>
                    if (list != null) {
                        val simpleUserInfo = Gson().fromJson(list["useUserInfo"].toString(), SimpleUserInfo::class.java)
                        LevelSubCardFragment.newInstance(simpleUserInfo, list["remindText"].toString())
                            .show(this.getFragmentManager(), "LevelSubCardFragment")
                    }
                }
            }

            OnEvent.EVENT_OPEN_SEND_MEDAL_DIALOG -> {
                openSendMedalDialog()
            }

            OnEvent.EVENT_OPEN_SEND_LOVE_MEDAL_DIALOG -> {
                openSendPetMedalDialog()
            }
        }
    }

    /**
     * Skipped while the activity is finishing, so the dialog is not shown on a finishing activity.
     */
    private fun openSendMedalDialog() {
        runOnUIThread {
            if (!MateActivityUtil.isActivityFinished(activity)) {
                SendMedalDialog.createFragment(blockContainer.getRoomId())
                    .show(getFragmentManager(), "SendMedalDialog.createFragment")
            }
        }
    }

    /**
     * Fetches the received-medal list before the dialog opens. register binds the request to this
     * block. A null bean shows nothing, and an error shows the server message, or an empty string
     * when it is null.
     */
    private fun openSendPetMedalDialog() {
        register(
            RingHouseApi.getMedalReceivedList()
                .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<ReceiveMedalUserBean>() {
                    override fun onNext(bean: ReceiveMedalUserBean?) {
                        bean?.let { petMedalUserIdBean ->
                            runOnUIThread {
                                SendLoveMedalDialog.newInstance(blockContainer.getRoomId(), petMedalUserIdBean)
                                    .show(getFragmentManager())
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        toast(message ?: "")
                    }
                }))
        )
    }

    /**
     * Vertical only. It returns while the wave is already animating, so voiceStreamCount is
     * incremented once per start rather than on every volume tick. The label is hidden while the
     * wave plays.
     */
    private fun playHostSoundWave(ownerConsumeLevel: Int? = 0) {
        if (isVLayout()) {
            val userListTopLayout = rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            val hostView: View? = userListTopLayout?.hostView
            val hostSoundWave = hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)
            if(hostSoundWave?.isAnimating == true){
                return
            }
            hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(false)
            hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(true)
            CommonUtil.setSpeakingColor(hostSoundWave, ownerConsumeLevel)
            hostSoundWave?.playAnimation()
            getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount ?: 0) + 1
        }
    }

    /**
     * 播放房主声音波
     */
    private fun playOwnerSoundWave(ownerConsumeLevel: Int? = 0) {
        // In the vertical layout the same already-animating guard applies. The horizontal branch
        // delegates to the compact owner view and has no such check here, so each call there
        // increments voiceStreamCount.
        if (isVLayout()) {
            val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
            if (userListTopLayout?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.isAnimating == true) {
                return
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                it.ownerRootView?.let { ownerRoomUserItemView ->
                    ownerRoomUserItemView.findViewById<ConstraintLayout>(R.id.labelContainer)?.let { labelContainer -> 
                        labelContainer.visibleOrInvisible(false)
                    }
                }
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
                userListTopLayout.ownerRootView?.let { ownerRoomUserItemView ->
                    ownerRoomUserItemView.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.let { ownerSoundWave -> 
                        ownerSoundWave.visibleOrInvisible(true)
                    }
                }
            }
            CommonUtil.setSpeakingColor(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById(
                    R.id.ownerSoundWave
                ), ownerConsumeLevel
            )
            //开启动画
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.run {
                ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.playAnimation()
            }
        } else {
            ownerRootHView?.let {
                it.playSoundWave()
            }
        }
        //开始说话
        getRingHouseDriver(blockContainer.dataBus)?.run {
            voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount
                ?: 0) + 1
        }
    }
    /**
     * 播放seeker位声音波
     */
    private fun playSeekerSoundWave(ownerConsumeLevel: Int? = 0) {
        // Vertical only, with the same guard as the host wave: it returns while already animating.
        // Then it swaps label for wave, applies the level colour, plays, and increments
        // voiceStreamCount.
        if (isVLayout()) {
                val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
                if (userListTopLayout?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.isAnimating == true) {
                    return
                }
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                    it.seekerView?.let { ownerRoomUserItemView ->
                        ownerRoomUserItemView.findViewById<ConstraintLayout>(R.id.labelPusherContainer)?.let { labelContainer -> 
                            labelContainer.visibleOrInvisible(false)
                        }
                    }
                }
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
                    userListTopLayout.seekerView?.let { hostView ->
                        hostView.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.let { pusherSoundWave -> 
                            pusherSoundWave.visibleOrInvisible(true)
                        }
                    }
                }
                CommonUtil.setSpeakingColor(
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById(
                        R.id.pusherSoundWave
                    ), ownerConsumeLevel
                )
                //开启动画
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.run {
                    seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.playAnimation()
                }
                //开始说话
                getRingHouseDriver(blockContainer.dataBus)?.run {
                    voiceStreamCount = (getRingHouseDriver(blockContainer.dataBus)?.voiceStreamCount
                        ?: 0) + 1
                }
            }
    }
    /**
     * 推流位点击
     */
    fun pusherClick() {
        // When a seeker is already seated, this shows their card. Otherwise my seat type decides.
        // 3 opens the guest seat dialog with page type 51, and 4, 7 or 8 open it with page type 7.
        // 6 applies for a seat of type 4. Any other type lets plain users who are off seat apply,
        // while owners and managers get the speed-match users dialog. A null mySeat or a null
        // model does nothing.
        KeyboardUtil.hideKeyboard(context)
        val speedMatchModel = blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
        if (speedMatchModel != null) {
            if (speedMatchModel.getSeekerModel() != null) {
                sendMessage( BlockMessage.MSG_SHOW_USER_CARD, speedMatchModel.getSeekerModel() as? RoomUser?)
                return
            }
            val mode = speedMatchModel.dataDTO?.mySeat
            mode?.let{
                when (it.seatType) {
                    3 -> {
                        PushGuestSeatDialog.newInstance(blockContainer.dataBus, pageType = 51).show(getFragmentManager(this), "PushGuestSeatDialog")
                    }
                    4, 7, 8 -> {
                        PushGuestSeatDialog.newInstance(blockContainer.dataBus, pageType = 7).show(getFragmentManager(this), "PushGuestSeatDialog")
                    }
                    6 -> {
                        val applyMics = linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                        sendMessage(
                            BlockMessage.SPEED_MATCH_APPLY_MIC, applyMics
                        )
                    }
                    else -> {
                        if (getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.isOwner != true &&
                                getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.isManager != true) {
                            // 普通用户不在麦上时申请上麦
                            if (getRingHouseDriver(blockContainer.dataBus)?.getMyInfoInRoom()?.me?.userIsOnSeat() != true) {
                                val applyMic = linkedMapOf<String, Any?>("seatType" to 4, "seatTag" to IfYouSeatTagEnum.NONE.type)
                                sendMessage(
                                    BlockMessage.SPEED_MATCH_APPLY_MIC, applyMic
                                )
                            }
                        } else {
                            SpeedMatchUsersDialog.newInstance(blockContainer.dataBus, 4).show(getFragmentManager(this), "SpeedMatchUsersDialog")
                        }
                    }
                }
            }
        }
    }
    private fun refreshRoomHostSoundWave() {
        val userListTopLayout: RoomUserListAvatarTopLayout? = rootView.findViewById(R.id.userListTopLayout)
        val hostView = userListTopLayout?.hostView
        if (hostView != null && hostView.visibility != View.VISIBLE) {
            return
        }
        blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN)
            ?.apply {
                val host = getHostModel()
                //更新主持人麦克风显示
                if (isVLayout()) {
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let {
                        it.hostView?.let { hostView -> 
                            hostView.findViewById<ImageView>(R.id.ivHostMic)?.let { ivHostMic -> 
                                ivHostMic.isSelected = host != null && host.userIsOnSeat() && host.microSwitchState == "1"
                            }
                        }
                    }
                }
                if (host?.userId == DataCenter.getUserId()) {
                    //主持人是自己
                    if (getMyMicState(blockContainer).localMute || getMyMicState(blockContainer).remoteMute) {
                        //自己的麦克风静音了
                        stopHostSoundWave()
                        return
                    }
                    val userMap =
                        blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                    val isVoice = host?.userId?.let { userMap?.get(it) } == true
                    if (isVoice) {
                        playHostSoundWave(host?.consumeLevel)
                    } else {
                        stopHostSoundWave()
                    }
                } else {
                    //主持人是别人
                    val userVolumeMap =
                        blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)
                    if (userVolumeMap != null) {
                        if (host != null && host.userIsOnSeat() && host.microSwitchState == "1" && userVolumeMap.map[host.userId]
                            == true
                        ) {
                            playHostSoundWave(host.consumeLevel)
                        } else {
                            stopHostSoundWave()
                        }
                    }
                }
            }
    }
    /**
     * 刷新声浪 房主cp
     */
    private fun refreshRoomOwnerCpSoundWave() {
        // Recomputes isShowSoundWave on each call, for example seated, switch "1" and volume true
        // gives true. Prime users get the ten-grade GIF and countdown only when no countdown is
        // running. Other users use the Lottie wave, which is left alone while it is animating.
        val ownerCp = getX<RoomUser?>(ProviderKey.KEY_OWNER_CP)?: return
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.let { userListTopLayout ->
            userListTopLayout.ownerCpView?.let { ownerCpView ->
                if (ownerCpView.visibility != View.VISIBLE) {
                    return
                }
                val userMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                val ownerCpVoice = ownerCp.userId?.let { userMap?.get(it) } ?: false
                // The flag follows the current seat, mic and volume state on every refresh.
                ownerCp.isShowSoundWave = ownerCp.userIsOnSeat() && ownerCp.microSwitchState == "1" && ownerCpVoice
                if (ownerCp.isCanShowPrime()) {
                    // cp显示十档麦动画
                    if (disposable == null || disposable?.isDisposed == true) {
                        if (ownerCp.isShowSoundWave()) {
                            loadTenGradeMicAnim(ownerCpView, ownerCp)
                            addAnimDisposable()
                        } else {
                            hiddenGrade(ownerCpView)
                        }
                    }
                } else {
                    if (!ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).isAnimating){
                        if (ownerCp.isShowSoundWave()){
                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.INVISIBLE
                            // Off seat or with the mic closed, the wave is cancelled and the label
                            // restored here.
                            if (!(ownerCp.userIsOnSeat() && ownerCp.microSwitchState == "1")) {
                                //未在麦上或已闭麦
                                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                    lottieSoundWave.visibility = View.INVISIBLE
                                    lottieSoundWave.pauseAnimation()
                                    lottieSoundWave.cancelAnimation()
                                }
                                ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                            } else {
                                //说话中
                                ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                    lottieSoundWave.visibility  = View.VISIBLE
                                    // The wave colour follows the CP's consume level before
                                    // playback starts.
                                    CommonUtil.setSpeakingColor(lottieSoundWave, ownerCp.consumeLevel)
                                    lottieSoundWave.playAnimation()
                                    // Earlier listeners are removed before one is added; it hides
                                    // the wave and shows the label again when the animation ends.
                                    lottieSoundWave.removeAllAnimatorListeners()
                                    lottieSoundWave.addAnimatorListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // 动画结束后恢复标签显示
                                            ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).visibility = View.INVISIBLE
                                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                                        }
                                    })
                                }
    
                            }
                        } else {
                            // Not speaking: the wave is hidden and stopped, and the label comes
                            // back.
                            ownerCpView.findViewById<LottieAnimationView>(R.id.lottieSoundWave).let { lottieSoundWave -> 
                                lottieSoundWave.visibility = View.INVISIBLE
                                lottieSoundWave.pauseAnimation()
                                lottieSoundWave.cancelAnimation()
                            }
                            ownerCpView.findViewById<ConstraintLayout>(R.id.label).visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }

    /**
     * Updates the owner's mic indicator for the current layout, then decides the wave. For me as
     * owner, local or remote mute stops it; otherwise my volume entry decides. For another owner,
     * being seated with microSwitchState "1" and a true volume entry plays it; a missing entry
     * counts as false. A null map leaves it unchanged.
     */
    private fun refreshRoomOwnerSoundWave() {
        val ownerModel = getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner ?: return
        if (isVLayout()){
            //显示房主端麦效果
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ImageView>(R.id.ivOwnerMic)?.apply {
                isSelected = ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1"
            }
        }else{
            // 横向布局下更新房主麦位状态
            ownerRootHView?.updateMicState(ownerModel, ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1")
            //房主标签处理
            ownerRootHView?.setLabelText(ownerModel)
        }
        val volumeMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
        if (ownerModel.userId == DataCenter.getUserId()) {
            val localMute = getMyMicState(blockContainer).localMute
            val remoteMute = getMyMicState(blockContainer).remoteMute
            if (localMute || remoteMute) {
                //静音时停止声波
                stopOwnerSoundWave()
                return
            }
            // 是自已
            if (volumeMap?.get(ownerModel.userId) == true) {
                playOwnerSoundWave(ownerModel.consumeLevel)
            } else {
                stopOwnerSoundWave()
            }
        } else if (volumeMap != null) {
            // 非自己，需在麦上、麦未关闭且有音量
            val volumeOpen = volumeMap[ownerModel.userId] ?: false
            if (ownerModel.userIsOnSeat() && ownerModel.microSwitchState == "1" && volumeOpen) {
                playOwnerSoundWave(ownerModel.consumeLevel)
            } else {
                stopOwnerSoundWave()
            }
        }
    }

    /**
     * isVisible == false only returns when the seeker view exists and is hidden. With no
     * speed-match model nothing is drawn; otherwise the play or stop rules are the same as for the
     * owner wave.
     */
    private fun refreshRoomSeekerSoundWave() {
        if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.isVisible == false) {
            return
        }

        val speedMatchModel = blockContainer.getX<SpeedMatchModel>(ProviderKey.SPEED_MATCH_MODE_BEAN) ?: return
        val seekerModel = speedMatchModel.getSeekerModel()
        if (isVLayout()){
            //显示匹配对象麦克风状态
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMic)?.apply {
                isSelected = (seekerModel?.userIsOnSeat() == true) && seekerModel.microSwitchState == "1"
            }
        }
        val volumeMap = blockContainer.getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
        if (seekerModel?.userId == DataCenter.getUserId()) {
            val localMute = getMyMicState(blockContainer).localMute
            val remoteMute = getMyMicState(blockContainer).remoteMute
            if (localMute || remoteMute) {
                //静音时停止声波
                stopSeekerSoundWave()
                return
            }
            // 是自已
            if (volumeMap?.get(seekerModel?.userId) == true) {
                playSeekerSoundWave(seekerModel?.consumeLevel)
            } else {
                stopSeekerSoundWave()
            }
        } else if (volumeMap != null) {
            // 非自己，需在麦上、麦未关闭且有音量
            val volumeOpen = volumeMap[seekerModel?.userId] ?: false
            if (seekerModel?.userIsOnSeat() == true && seekerModel.microSwitchState == "1" && volumeOpen) {
                playSeekerSoundWave(seekerModel.consumeLevel)
            } else {
                stopSeekerSoundWave()
            }
        }
    }

    /**
     * Disposes only a live subscription; the field itself is left for the caller to null.
     */
    private fun removeAnimDisposable() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Rotates the mic history: the adapter's current set becomes lastMicStateMap, then the current
     * set is rebuilt from the incoming list. For example, if a and b were on mic before and the
     * new list has b and c on mic, last becomes {a, b} and current becomes {b, c}. Clearing at the
     * start also clears the adapter's copy, because it is the same map object.
     */
    private fun saveLastAndCurrentMicState(list: List<RoomUser>) {
        //保留上一次麦位状态
        lastMicStateMap.clear()
        usersAdapter.currentMicStateSet.forEach {
            if (!it.isNullOrEmpty()) lastMicStateMap[it] = "1"
        }
        usersAdapter.lastMicStateMap = lastMicStateMap
        //记录当前麦位状态
        usersAdapter.currentMicStateSet.clear()
        list.filter { it.microState == "1" }.forEachIndexed { _, roomUser ->
            usersAdapter.currentMicStateSet.add(roomUser.userId)
        }

    }

    /**
     * With a CP effect model, a user who was not on mic last time but is now gets the start effect
     * and then the loop. Everyone else goes straight to the loop. Neither effect restarts while it
     * is already playing. Without a model, both animations are cancelled before the container is
     * hidden.
     */
    private fun setOwnerCpMicEffect(ownerModel:RoomUser,headView:View?){
        vpLogI(this,"ringHouse","setOwnerCpMicEffect ,cpMicEffectModel = ${ownerModel.cpMicEffectModel} ")
        if (ownerModel.cpMicEffectModel != null){
            headView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letVisible()
            // Example: lastMicStateMap lacks the CP id and microState is "1", so this is a fresh
            // seating and the start effect plays.
            if (lastMicStateMap[ownerModel.userId] != "1" && ownerModel.microState == "1"){
                //新增 或 上麦
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating ==true ){
                    vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主特效正在展示，无需重复执行 ")
                    return
                }
                //播放开始特效
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.isAnimating == true){
                    vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主特效正在展示，无需重复执行 ")
                    return
                }
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letGone()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letVisible()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic_start.zip")
                // When the start effect ends, it is hidden and the connect loop is loaded and
                // played in its place.
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        //开始特效结束后切换为循环特效
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letGone()
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letVisible()
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                        headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.playAnimation()
                    }
                })
                vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主 播放连麦特效 ")
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.playAnimation()

            }else{
                //之前在麦上直接播放循环特效
                vpLogI(this,"ringHouse","setOwnerCpMicEffect 房主 只播放循环特效 ")
                // Already on mic: the start effect is hidden and only the connect loop plays.
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart).letGone()
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect).letVisible()
                if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating == true){
                    return
                }
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.setAnimationFromUrl("https://static.example/app-source-prod/app-1/19/chatroom_cp_mic.zip")
                headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.playAnimation()
            }
        }else{
            //需要在移除连麦特效前关闭开启动画
            if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.isAnimating == true){
                headView.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.cancelAnimation()
            }
            if (headView?.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.isAnimating == true){
                headView.findViewById<LottieAnimationView>(R.id.lottieCpConnect)?.cancelAnimation()
            }
            headView?.findViewById<FrameLayout>(R.id.flCpMicLottieContainer).letGone()
        }
    }

    /**
     * Fills the host slot, then shows the wave when the host is seated with microSwitchState "1".
     * Otherwise it cancels any running wave and shows the label again.
     */
    private fun setRoomHostData(roomUser: RoomUser) {
        updateHostAvatar(roomUser)

        updateHostMedal(roomUser)

        updateHostLabel(roomUser)

        // The level colour is applied before playAnimation so the first frames already use it.
        if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1") {
            CommonUtil.setSpeakingColor(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave),
                roomUser.consumeLevel
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(
                false
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(
                true
            )
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.isAnimating == true) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(
                true
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(
                false
            )
        }
    }

    /**
     * The mic effect is set first, then avatar, crown and medal. Role 3 gets the manager
     * backgrounds. The status icon shows only when microState is "1", and it is selected when the
     * switch is "1". The label always starts visible with the wave hidden, and the sound-wave
     * refresh takes over later.
     */
    private fun setRoomOwnerCpData(roomCpOwnerInfo: RoomUser, ownerCpRootView: View?) {
        setOwnerCpMicEffect(roomCpOwnerInfo, ownerCpRootView)
        updateOwnerCpAvatar(roomCpOwnerInfo, ownerCpRootView)
        updateOwnerCpCrown(roomCpOwnerInfo, ownerCpRootView)
        updateOwnerCpMedal(roomCpOwnerInfo, ownerCpRootView)
        ownerCpRootView?.findViewById<ImageView>(R.id.ivFlagPrority).letGone()

        if (roomCpOwnerInfo.role == 3) {
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)
                    ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)
                    ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
        }
        ownerCpRootView?.findViewById<ConstraintLayout>(R.id.label)?.visibility = View.VISIBLE
        ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility = View.INVISIBLE
        // Off mic, the status icon is hidden and deselected, and any wave is paused and cancelled.
        if ("1" == roomCpOwnerInfo.getMicroState()) {
            CommonUtil.setSpeakingColor(
                    ownerCpRootView?.findViewById(R.id.lottieSoundWave),
                    roomCpOwnerInfo.consumeLevel
            )
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.VISIBLE
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected =
                    "1" == roomCpOwnerInfo.getMicroSwitchState()
        } else {
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.visibility = View.GONE
            ownerCpRootView?.findViewById<ImageView>(R.id.ivChatStatus)?.isSelected = false
            ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
            ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()
        }

        updateOwnerCpLabel(
                roomCpOwnerInfo,
                TextUtils.equals(roomCpOwnerInfo.getMicroSwitchState(), "2"),
                ownerCpRootView
        )
        val layoutParams = ownerCpRootView?.layoutParams

        // 转化为 MarginLayoutParams 对象
        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Only MarginLayoutParams can carry the top margin; any other type leaves params null
            // and the size untouched.
            layoutParams
        } else {
            null
        }
        // 判断用户是否显示某种状态
        if (roomCpOwnerInfo.isCanShowPrime) {
            // The prime style needs a taller slot, 108dp with a -18dp top margin, to fit the grade
            // decoration; the normal style uses 70dp and -9dp with the grade images gone.
            params?.height = MateScreenUtil.dp2px(108F)
            params?.topMargin = MateScreenUtil.dp2px(-18F)

            ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.visibility =
                View.INVISIBLE

            ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.pauseAnimation()
            ownerCpRootView?.findViewById<LottieAnimationView>(R.id.lottieSoundWave)?.cancelAnimation()

            // 处理 imgGrade
            loadTenGrade(ownerCpRootView, roomCpOwnerInfo)
        } else {
            params?.topMargin = MateScreenUtil.dp2px(-9F)
            params?.height = MateScreenUtil.dp2px(70F)
            ownerCpRootView?.findViewById<ImageView>(R.id.imgGrade)?.visibility = View.GONE
            ownerCpRootView?.findViewById<ImageView>(R.id.iconBottom)?.visibility = View.GONE
        }

        // Assigning layoutParams back triggers a new layout, so the changed height and margin take
        // effect.
        if (params != null) {
            ownerCpRootView?.layoutParams = params
        }

    }

    /**
     * Avatar and crown are drawn first because they compare against lastRoomOwnerInfo; it is only
     * replaced at the end. The wave shows when the owner is seated with switch "1"; otherwise any
     * running wave is cancelled and the label returns.
     */
    private fun setRoomOwnerData(roomOwnerInfo: RoomUser) {
        updateOwnerAvatar(roomOwnerInfo)
        updateOwnerCrown(roomOwnerInfo)
        updateOwnerMedal(roomOwnerInfo)
        if (roomOwnerInfo.userIsOnSeat() && roomOwnerInfo.getMicroSwitchState() == "1") {
            CommonUtil.setSpeakingColor(
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                            R.id.ownerSoundWave
                    ), roomOwnerInfo.consumeLevel
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                    R.id.ownerSoundWave
            )?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(
                    R.id.labelContainer
            )?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                    R.id.ownerSoundWave
            )?.visibleOrInvisible(true)
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                            R.id.ownerSoundWave
                    )
                    ?.isAnimating == true
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                        R.id.ownerSoundWave
                )?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(
                    R.id.labelContainer
            )?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(
                    R.id.ownerSoundWave
            )?.visibleOrInvisible(false)
        }
        // Must stay last: moving it earlier would make the avatar and crown checks compare the
        // owner with itself and skip every update.
        this.lastRoomOwnerInfo = roomOwnerInfo
    }

    /**
     * Shows the seeker avatar and mic icon, then the wave or label by seat and switch state, the
     * same way as the host and owner slots.
     */
    private fun setRoomSeekerData(roomUser: RoomUser) {
        updateSeekerAvatar(roomUser)
        updateSeekerMedal(roomUser)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                R.id.ivPusherAvatar
        )
                ?.let {
                    it.letVisible()
                }
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
                R.id.ivPusherMic
        )
                ?.let {
                    it.letVisible()
                }
        if (roomUser.userIsOnSeat() && roomUser.getMicroSwitchState() == "1") {
            CommonUtil.setSpeakingColor(
                    rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById(
                            R.id.pusherSoundWave
                    ), roomUser.consumeLevel
            )
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
                    R.id.pusherSoundWave
            )?.playAnimation()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(
                    R.id.labelPusherContainer
            )?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
                    R.id.pusherSoundWave
            )?.visibleOrInvisible(true)
        } else {
            if (rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
                            R.id.pusherSoundWave
                    )
                    ?.isAnimating == true
            ) {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
                        R.id.pusherSoundWave
                )?.cancelAnimation()
            }
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(
                    R.id.labelPusherContainer
            )?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(
                    R.id.pusherSoundWave
            )?.visibleOrInvisible(false)
        }
    }

    /**
     * Reads the speed-match model from the ring-house driver. With a model, the vertical entry
     * count shows its totalNum, defaulting to 0. Without one, both the host and seeker slots are
     * hidden.
     */
    private fun setSpeedMatchUserList() {
        getRingHouseDriver(blockContainer.dataBus)?.getX(ProviderKey.SPEED_MATCH_MODE_BEAN)
            ?.let { speedMatchModel ->
                onlineUserView?.setUserCount(speedMatchModel.dataDTO?.totalNum ?: 0)
                setSpeedMatchView(speedMatchModel)
            }
            ?: run {
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.let {
                    it.letGone()
                }

                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.let {
                    it.letGone()
                }
            }

    }

    /**
     * A host fills and shows its slot; no host hides it. The seeker slot is always shown: with no
     * seeker it shows the placeholder background and hides the avatar, mic and medal. When
     * rightUserList is present, advance users go to the top layout and guests and normal users
     * replace the vertical adapter's list.
     */
    private fun setSpeedMatchView(model: SpeedMatchModel) {
        model.getHostModel()?.let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letVisible()
            setRoomHostData(it)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = ScreenUtils.dpToPx(0f).toFloat()
        } ?: let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letGone()
        }

        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.letVisible()
        model.getSeekerModel()?.let {
            setRoomSeekerData(it)
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.translationY = ScreenUtils.dpToPx(0f).toFloat()
        } ?: let {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMic)?.letGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg).letVisible()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.letGone()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherMedal)?.visibleOrInvisible(false)
        }
        if (model.dataDTO?.rightUserList != null) {
            val advanceUserList = model.getAdvanceUserList()
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.dealAdvancePosition(blockContainer.dataBus, advanceUserList)
            val guestAndNormal = model.getGuestAndNormal()
            usersAdapter.lists = guestAndNormal
            usersAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stores the count for changeLayout, then writes count and avatars to whichever entry view is
     * active; a null userInfo is passed through as null.
     */
    private fun setUserCount(userCount: Int, userInfo: List<RoomUser>? = null) {
        lastUserCount = userCount
        if (isVLayout()) {
            onlineUserView?.setUserCount(userCount)
            onlineUserView?.updateUserAvatar(userInfo)
        } else {
            // 设置在线人数
            onlineUserViewH?.setUserCount(userCount)
            onlineUserViewH?.updateUserAvatar(userInfo)
        }
    }

    private fun showInviteUserDialog() {
        RoomChatEventUtilsV2.trackPlusInviteUser()
        KeyboardUtil.hideKeyboard(context)
        val roomShareDialog = RingHouseShareDialog.newInstance(blockContainer.dataBus)
        activity?.supportFragmentManager?.let {
            roomShareDialog.show(it, RingHouseShareDialog::class.java.simpleName)
            ShareTrackUtils.trackExpoShareItemExp(
                "2",
                blockContainer.getRoomId(),
                "18"
            )
        }
    }

    /**
     * The dialog gets a callback object holding both the dialog and this block before it is shown.
     */
    internal fun showOnlineUserDialog() {
        val onlineUsersDialog = OnlineUsersDialog.newInstance(blockContainer.dataBus)
        onlineUsersDialog.callback = ShowOnlineUserDialogFunction(onlineUsersDialog, this)
        onlineUsersDialog.show(getFragmentManager(this), "OnlineUsersDialog")
    }

    /**
     * Grows the image from zero to full size on both axes together over 300 ms.
     */
    internal fun startFiveAnimation(imageView: ImageView) {
        val scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f)
        val scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(FiveAnimationListener())
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }


    /**
     * Shrinks the image from full size to zero on both axes over 300 ms.
     */
    private fun startFourAnimation(imageView: ImageView) {
        val scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(FourAnimationListener(imageView, this))
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun startOneAnimation(img: ImageView, voiceRoomVoiceRecord: SharePartyRecord) {
        val scaleX1 = ObjectAnimator.ofFloat(img, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(img, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(OneAnimationListener(img, voiceRoomVoiceRecord, this))
        animatorSet.playTogether(scaleX1, scaleY1)
        animatorSet.duration = 300
        animatorSet.start()
    }

    /**
     * One run pulses to 1.1 and back twice over 600 ms, then plays a 1500 ms animator that holds
     * scaleX at 1, which works as a pause, for 2100 ms in all. With animationCount at 0, three
     * runs play before the shrink, unless stopShareAnimation is set between runs.
     */
    private fun startThreeAnimation(imageView: ImageView) {
        val scaleXReverse2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.1f, 1f, 1f, 1.1f, 1f)
        val scaleYReverse2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.1f, 1f, 1f, 1.1f, 1f)
        val scaleXReverse3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1f)
        scaleXReverse3.duration = 1500
        scaleXReverse2.duration = 600
        scaleYReverse2.duration = 600
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXReverse2).with(scaleYReverse2).before(scaleXReverse3)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                animationCount++
                if (animationCount < 3) {
                    if (!stopShareAnimation) {
                        startThreeAnimation(imageView)
                    }
                } else {
                    if (!stopShareAnimation) {
                        startFourAnimation(imageView)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Grows the image from 0 to 1 over 300 ms, then starts the pulse loop unless
     * stopShareAnimation is set.
     */
    internal fun startTwoAnimation(imageView: ImageView) {
        val x1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f)
        val y1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f)
        val animatorSet1 = AnimatorSet()
        animatorSet1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (!stopShareAnimation) {
                    startThreeAnimation(imageView)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet1.playTogether(x1, y1)
        animatorSet1.duration = 300
        animatorSet1.start()
    }


    /**
     * Vertical only: the label comes back, and the wave is hidden and cancelled.
     */
    private fun stopHostSoundWave() {
        if (isVLayout()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<ConstraintLayout>(R.id.labelHostContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<LottieAnimationView>(R.id.hostSoundWave)?.cancelAnimation()
        }
    }

    /**
     * The vertical layout restores the label and cancels the wave; the horizontal layout delegates
     * to the compact owner view.
     */
    private fun stopOwnerSoundWave() {
        if (isVLayout()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<ConstraintLayout>(R.id.labelContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerRootView?.findViewById<LottieAnimationView>(R.id.ownerSoundWave)?.cancelAnimation()
        } else {
            ownerRootHView?.stopSoundWave()
        }
    }

    /**
     * Vertical only; it restores the seeker label and cancels its wave.
     */
    private fun stopSeekerSoundWave() {
        if (isVLayout()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ConstraintLayout>(R.id.labelPusherContainer)?.visibleOrInvisible(true)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.visibleOrInvisible(false)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<LottieAnimationView>(R.id.pusherSoundWave)?.cancelAnimation()
        }
    }


    /**
     * Vertical only. The avatar is drawn from name and colour, and the pendant is loaded through
     * the cache as a square of AVATAR_FRAME_SIZE and set when the callback delivers it.
     */
    private fun updateHostAvatar(user: RoomUser) {
        if (isVLayout()) {
            HeadHelper.setNewAvatar(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<RingAvatarView>(R.id.ivHostAvatar),
                user.avatarName,
                user.avatarColor
            )
            val imageUrl = user.commodityUrl
            HeadHelper.loadAvatarPendantByMMCache(
                imageUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById(
                    R.id.ivHostAvatar
                ),
                Size(
                    ChatRoomConstant.AVATAR_FRAME_SIZE,
                    ChatRoomConstant.AVATAR_FRAME_SIZE
                )
            ) { drawable ->
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.findViewById<RingAvatarView>(
                    R.id.ivHostAvatar
                )
                    ?.setGuardianPendant(drawable)
            }
        }
    }

    /**
     * Chooses the tvPusherName text: the closed-mic text when microSwitchState is "2" and the user
     * is on mic ("1"), and the default text otherwise.
     */
    private fun updateHostLabel(me: RoomUser) {
        if (TextUtils.equals(me.microSwitchState, "2") && me.microState == "1") {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.seekerView
                ?.findViewById<TextView>(R.id.tvPusherName)
                ?.text = "封\n麦"
        } else {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.seekerView
                ?.findViewById<TextView>(R.id.tvPusherName)
                ?.text = "冲\n人"
        }
    }

    /**
     * The medal is only reloaded when the cached level differs. For example, cache 5 and level 5
     * skips; level 6 loads and stores 6. An empty medal URL hides the view but still updates the
     * cache, and a finishing activity skips the load.
     */
    private fun updateHostMedal(me: RoomUser) {
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.hostView
                ?.findViewById<ImageView>(R.id.ivHostMedal)
                ?.apply {
                    visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                    if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                    if (GlideUtils.isActivityFinished(activity)) return@apply
                    Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
                }
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    /**
     * Pushes a MicStateUpdater built from the three flags into the mic state observable; each flag
     * defaults to false.
     */
    private fun updateMicState(
        isSoundHasOpened: Boolean = false,
        isMicOn: Boolean = false,
        isMute: Boolean = false
    ) {
        observeX(ProviderKey.KEY_MIC_STATE)
            ?.update(MicStateUpdater(isSoundHasOpened, isMicOn, isMute))
    }

    /**
     * Stores my room user and their consumeLevel on the shared MyInfoInRoom instance in place.
     */
    private fun updateMyInfoInRoom(me: RoomUser) {
        getMyInfoInRoom(blockContainer).apply {
            consumeLevel = me.consumeLevel
            this.me = me
        }
    }

    /**
     * Only sets isManager to true, and only for the current user; nothing here sets it back to
     * false.
     */
    private fun updateMyManagerInfo(me: RoomUser) {
        if (DataCenter.getUserId() == me.userId) {
            blockContainer.getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)?.isManager = true
        }
    }

    /**
     * Compares the stored seat number as a string with microState, and seat state 2 is never
     * overwritten here. For example, stored 0 with microState "1" updates; stored 2 does not.
     */
    private fun updateMySeatState(me: RoomUser) {
        if (getMySeatState(blockContainer).toString() != me.microState && getMySeatState(blockContainer) != 2) {
            observeX(ProviderKey.KEY_SEAT_STATE)?.update(MySeatStateUpdater(me))
        }
    }

    /**
     * Skips when name, colour and pendant URL all match the last owner. On the first call the last
     * owner is null, so it loads unless all three fields are null. Drawing happens only in the
     * vertical layout.
     */
    private fun updateOwnerAvatar(me: RoomUser) {
        if (me.avatarName == lastRoomOwnerInfo?.avatarName
            && me.avatarColor == lastRoomOwnerInfo?.avatarColor
            && me.commodityUrl == lastRoomOwnerInfo?.commodityUrl
        ) {
            return
        }
        if (isVLayout()) {
            HeadHelper.setNewAvatar(rootView
                ?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById(R.id.ivOwnerAvatar), me.avatarName, me.avatarColor)
            HeadHelper.loadAvatarPendantByMMCache(me.commodityUrl,
                rootView
                    ?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById(R.id.ivOwnerAvatar),
                Size(
                    ChatRoomConstant.AVATAR_FRAME_SIZE,
                    ChatRoomConstant.AVATAR_FRAME_SIZE
                )
            ) { drawable: Drawable? ->
                rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById<RingAvatarView>(R
                        .id.ivOwnerAvatar)
                    ?.setGuardianPendant(drawable)
            }
        }
    }

    /**
     * Vertical only; it draws the CP avatar and sets the cached pendant when it arrives.
     */
    private fun updateOwnerCpAvatar(me: RoomUser, item: View?) {
        if (isVLayout()) {
            HeadHelper.setNewAvatar(item?.findViewById(R.id.me_avatar), me.avatarName, me.avatarColor)
            HeadHelper.loadAvatarPendantByMMCache(me.commodityUrl, item?.findViewById(R.id.me_avatar), Size(
                ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE
            )) {
                item?.findViewById<RingAvatarView>(R.id.me_avatar)?.setGuardianPendant(it)
            }
        }
    }

    /**
     * Any non-zero giftRank shows the rank icon. The top margin is 3dp when a pendant URL exists
     * and 5dp otherwise, so the crown sits differently with and without a frame. Rank 0 hides it.
     */
    private fun updateOwnerCpCrown(me: RoomUser, item: View?) {
        val ivCrown = item?.findViewById<ImageView>(R.id.iv_crown)
        if (me.giftRank != 0) {
            ivCrown.letVisible()
            ivCrown?.setImageResource(CommonUtil.getGiftRankIcon(me.giftRank))
            val params = ivCrown?.layoutParams
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                if (!TextUtils.isEmpty(me.commodityUrl)) {
                    topMargin = ScreenUtils.dpToPx(3f).toInt()
                } else {
                    topMargin = ScreenUtils.dpToPx(5f).toInt()
                }
            }
            return
        }
        ivCrown.letGone()
    }

    /**
     * The label is picked by priority: the closed-mic text when on mic, then the prime style,
     * whose background loads asynchronously from microVerticalIcon, then role 3 for managers, then
     * the default. The first three use 10dp text and the default uses 12dp.
     */
    private fun updateOwnerCpLabel(me: RoomUser, isMicOn: Boolean, item: View?) {
        if (isMicOn && me.microState == "1") {
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "封\n麦"
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else if (me.isCanShowPrime) {
            val chatVoiceStatus = item?.findViewById<ImageView>(R.id.ivChatStatus)
            chatVoiceStatus?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
            val label = item?.findViewById<ConstraintLayout>(R.id.label)
            label?.context?.apply {
                if (MateActivityUtil.isActivityFinished(this)) return@apply
                Glide.with(this)
                    .asDrawable()
                    .load(me.seatStyle?.microVerticalIcon)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            item?.findViewById<ConstraintLayout>(R.id.label)?.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "尊\n享"
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        } else if (3 == me.role) {
            item?.findViewById<TextView>(R.id.tv_manager_label)?.text = ChatRoomModule.context.resources.getString(R.string.c_vp_manage)
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            val chatVoiceStatus = item?.findViewById<ImageView>(R.id.ivChatStatus)
            chatVoiceStatus?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_admin_bg)
            item?.findViewById<ConstraintLayout>(R.id.label)?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
        } else {
            if (usersAdapter.speedMatchType) {
                item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            } else {
                item?.findViewById<ImageView>(R.id.ivChatStatus)
                    ?.setBackgroundResource(R.drawable.c_vp_selector_head_chat_voice_bg)
                item?.findViewById<ConstraintLayout>(R.id.label)
                    ?.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_dark)
                item?.findViewById<TextView>(R.id.tv_manager_label)?.text = "2"
            }
            item?.findViewById<TextView>(R.id.tv_manager_label)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    /**
     * Same cached-level rule as updateHostMedal, applied to the CP slot's medal view.
     */
    private fun updateOwnerCpMedal(me: RoomUser, item: View?) {
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            item?.findViewById<ImageView>(R.id.ivMedal)?.apply {
                visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                if (GlideUtils.isActivityFinished(activity)) return@apply
                Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
            }
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    /**
     * Returns early only when a previous owner exists with the same giftRank. A positive rank
     * draws the crown in the vertical layout only; zero or less hides it whatever the layout.
     */
    private fun updateOwnerCrown(me: RoomUser) {
        if (lastRoomOwnerInfo != null && (me.giftRank == lastRoomOwnerInfo?.giftRank)) return
        if (me.giftRank > 0) {
            if (isVLayout()) {
                rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                    ?.ownerRootView
                    ?.findViewById<ImageView>(R.id.ivOwnerCrown)
                    ?.apply {
                        if (visibility != View.VISIBLE) {
                            visibleOrInvisible(true)
                        }
                        setImageResource(CommonUtil.getGiftRankIcon(me.giftRank))
                    }
            }
        } else {
            rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById<ImageView>(R.id.ivOwnerCrown)
                ?.visibleOrInvisible(false)
        }
    }

    /**
     * Same cached-level rule for the owner medal; because the cache is shared, the owner and the
     * CP use one entry per user id.
     */
    private fun updateOwnerMedal(me: RoomUser) {
        if (cacheLevelMap[me.userId] == null || cacheLevelMap[me.userId] != me.consumeLevel) {
            val levelRealModel = getLevelRealModel(blockContainer, me.consumeLevel)
            rootView?.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
                ?.ownerRootView
                ?.findViewById<ImageView>(R.id.ivOwnerMedal)
                ?.apply {
                    visibleOrGone(!TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl))
                    if (TextUtils.isEmpty(levelRealModel.roomUserListMedalUrl)) return@apply
                    if (GlideUtils.isActivityFinished(activity)) return@apply
                    Glide.with(this).load(levelRealModel.roomUserListMedalUrl).into(this)
                }
            cacheLevelMap[me.userId] = me.consumeLevel
        }
    }

    /**
     * The caller passes iterator.nextIndex(), which is the position plus 1, so an on-mic user gets
     * the number userCount + 2. For example, the first user (nextIndex 1) gets 3. Off-mic users
     * get the not-seated string.
     */
    private fun updateRoomStatus(userCount: Int, userList: RoomUser) {
        if (userList.microState == "1") {
            userList.micSort = (userCount + 2).toString() + "麦"
        } else {
            userList.micSort = context.getString(R.string.c_vp_not_seat_mic)
        }
    }

    /**
     * A whitelist: any BlockMessage not listed here never reaches onReceiveMessage for this block.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_SOUND_LEVEL_CHANGE,//音量变化
            BlockMessage.MSG_UPDATE_REWARD_RANK_LIST,//贡献榜变化
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE,//座位状态变化
            BlockMessage.MSG_UPDATE_USER_ROLE,//房间角色变化
            BlockMessage.MSG_UPDATE_USER_MIC_STATE,//麦位状态变化
            BlockMessage.MSG_SEND_PET_MEDAL,//宠物勋章发放
            BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL,//房间等级勋章发放
            BlockMessage.MSG_ORIENTATION_CHANGE,// 大小房切换
            BlockMessage.MSG_ORIENTATION_RECOVER, // 大小房切换
            BlockMessage.MSG_UPDATE_USER_KTV_STATE, // 更新用户在 KTV 的状态
            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST,
            BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST,
            BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER,
            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST,
            BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL, //收到守护阶梯变化
            BlockMessage.OWNER_CP_MIC_EFFECT, //开启上麦CP动画
            BlockMessage.REMOVE_OWNER_CP,
            BlockMessage.SHOW_SHAKE_SHARE_ICON,


            -> true
            else -> false
        }
    }

    /**
     * Views are looked up before bindListener uses them, and observers are added before the owner
     * header and count are drawn. initData then seeds the list, and setSpeedMatchUserList shows or
     * hides the speed-match slots.
     */
    override fun initView(root: ViewGroup) {
        super.initView(root)
        ownerRootHView = rootView.findViewById(R.id.ownerRootH)
        onlineUserView = rootView.findViewById(R.id.onlineUserView)
        onlineUserViewH = rootView.findViewById(R.id.onlineUserViewH)
        addObserverX(ProviderKey.KEY_ONLINE_USER_MODEL, onlineUserObserver)
        addObserverX(ProviderKey.KEY_ROOM_OWNER, ownerObserver)

        initAdapter()
        getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.apply {
            setRoomOwnerData(owner)
        }
        setUserCount(1)
        initData()
        bindListener()
        setSpeedMatchUserList()
    }

    override fun onCreate() {
        super.onCreate()
    }


    /**
     * Stops the CP start effect, drops click listeners, unregisters both observers added in
     * initView, and clears the medal cache.
     */
    override fun onDestroy() {
        super.onDestroy()
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.ownerCpView?.findViewById<LottieAnimationView>(R.id.lottieCpStart)?.cancelAnimation()
        onlineUserView?.setOnClickListener(null)
        onlineUserViewH?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)
            ?.setOnClickListener(null)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)
            ?.background = null
        ownerRootHView?.setOnClickListener(null)
        removeObserverX(ProviderKey.KEY_ONLINE_USER_MODEL, onlineUserObserver)
        removeObserverX(ProviderKey.KEY_ROOM_OWNER, ownerObserver)
        cacheLevelMap.clear()
    }

    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            //音量变化
            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                // The volume map is read on the UI thread at refresh time and handed to the active
                // adapter only.
                runOnUIThread {
                    if (isVLayout()) {
                        usersAdapter.refreshMicWaveState(
                            getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        )
                    } else {
                        usersAdapterH.refreshMicWaveState(
                            getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        )
                    }
                }
            }

            //座位状态变化
            BlockMessage.MSG_UPDATE_USER_SEAT_STATE -> {
                // Leaving the seat removes the volume entry right away so no wave stays on. The
                // row refresh runs on the UI thread, but OnSeatUsers is edited directly on the
                // calling thread.
                val roomUser = o as RoomUser? ?: return
                if (!roomUser.userIsOnSeat()) {
                    getX<UserVolumeMap>(ProviderKey.KEY_USER_VOLUME_MAP)?.map
                        ?.remove(roomUser.userId)
                }
                runOnUIThread {
                    if (isVLayout()) {
                        usersAdapter.refreshSeatState(roomUser)
                    } else {
                        usersAdapterH.refreshSeatState(roomUser)
                    }
                }
                val onSeatUsers = getX<OnSeatUsers>(ProviderKey.KEY_ON_SEAT_USERS)
                onSeatUsers?.apply {
                    // An on-mic user is added using the stored room user found by id, and only if
                    // not already present; off mic, the user is removed using RoomUser equality.
                    if (roomUser.microState == "1") {
                        if (!users.contains(roomUser)) {
                            getRoomUserById(blockContainer, roomUser.userId)?.let {
                                users.add(it)
                            }
                        }
                    } else {
                        users.remove(roomUser)
                    }
                }
            }
            BlockMessage.MSG_UPDATE_USER_KTV_STATE -> {
                // KTV state only matters in the horizontal list, so the vertical layout ignores
                // it.
                if (isVLayout()) return
                if (o is Map<*, *>) {
                    runOnUIThread {
                        onReceiveMessage(OnEvent.EVENT_KTV_SING_NEXT, o)
                    }
                }
            }
            //麦位状态变化
            BlockMessage.MSG_UPDATE_USER_MIC_STATE -> {
                // Forwards to the mic-state event, then notifies the horizontal adapter in full as
                // well.
                val user = o as RoomUser? ?: return
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_CP_MICRO_STATE_CHANGED, user)
                    usersAdapterH?.notifyDataSetChanged()

                }
            }
            //房间角色变化
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                // Medal data is requested again before the role change is applied to the list.
                val roomUser = o as RoomUser? ?: return
                MedalHelper.requestMedalData(
                    getRingHouseDriver(blockContainer.dataBus),
                    getRoomId(blockContainer)
                )
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_ROOM_MEMBER_ROLE_CHANGED, roomUser)
                    with(usersAdapterH) {
                        notifyDataSetChanged()
                    }
                }
            }
            //宠物勋章发放
            BlockMessage.MSG_SEND_PET_MEDAL -> {
                openSendPetMedalDialog()
            }
            //房间等级勋章发放
            BlockMessage.MSG_SEND_LEVEL_SUB_MEDAL -> {
                openSendMedalDialog()
            }
            //收到守护阶梯变化
            BlockMessage.RECEIVE_LEVEL_LADDER_MEDAL -> {
                // The given user's medal is drawn into the seeker slot; in the horizontal layout
                // the list is also notified.
                runOnUIThread {
                    val user = o as? RoomUser
                    if (user != null) {
                        updateSeekerMedal(user)
                        if (isVLayout().not()) {
                            usersAdapterH.notifyDataSetChanged()
                        }
                    }
                }
            }

            // A null model does nothing. isVerticalMode true shows the vertical recycler and hides
            // the horizontal one, false does the reverse, and any other value changes nothing.
            BlockMessage.MSG_ORIENTATION_CHANGE -> {
                val model = o as RoomModeInfo?
                runOnUIThread {
                    if (model == null) {
                        return@runOnUIThread
                    }

                    when (model.isVerticalMode) {
                        true -> {
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerView).isVisible =
                                true
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                                false
                        }

                        false -> {
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerView).isVisible =
                                false
                            rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                                true
                        }

                        else -> {}
                    }
                }
            }

            // Only shows the horizontal recycler again; the vertical one keeps its current
            // visibility.
            BlockMessage.MSG_ORIENTATION_RECOVER -> {
                runOnUIThread {
                    rootView.findViewById<RecyclerView>(R.id.userListRecyclerViewH).isVisible =
                        true
                }
            }

            BlockMessage.MSG_UPDATE_SPEED_MATCH_USER_LIST -> {
                runOnUIThread {
                    setSpeedMatchUserList()
                }
            }
            BlockMessage.MSG_UPDATE_SPEED_MATCH_HOST -> {
                val roomUser = o as RoomUser? ?: return
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_SPEED_MATCH_HOST_JOIN_ROOM, roomUser)
                }
            }
            BlockMessage.MSG_UPDATE_SPEED_MATCH_SEEKER -> {
                val roomUser = o as RoomUser? ?: return
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_SPEED_MATCH_SEEKER_JOIN_ROOM, roomUser)
                }
            }

            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST -> {
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_SPEED_MATCH_STOP, null)
                }
            }


            // Only RoomUser payloads are forwarded; anything else is dropped.
            BlockMessage.OWNER_CP_MIC_EFFECT -> {
                val roomUser = if (o is RoomUser) o else null
                roomUser?.let { user ->
                    runOnUIThread {
                        onReceiveMessage(OnEvent.EVENT_CP_OPEN_CP_ROOM, user)
                        if (isVLayout().not()) {
                            usersAdapterH.notifyDataSetChanged()
                        }
                    }
                }
            }

            BlockMessage.REMOVE_OWNER_CP -> {
                runOnUIThread {
                    onReceiveMessage(OnEvent.EVENT_CP_CLOSE_CP_ROOM, null)
                }
            }

            // Only clears the stop flag; the animation chain itself is started elsewhere.
            BlockMessage.SHOW_SHAKE_SHARE_ICON -> {
                stopShareAnimation = false
            }

            else -> {
            }
        }
    }

    /**
     * Vertical only: the placeholder background is hidden once a real seeker avatar is drawn.
     */
    private fun updateSeekerAvatar(user: RoomUser) {
        if (isVLayout()) {
            rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
                R.id.ivPusherBg
            ).letGone()
            HeadHelper.setNewAvatar(
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                ),
                user.avatarName,
                user.avatarColor
            )
            HeadHelper.loadAvatarPendantByMMCache(
                user.commodityUrl,
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                )?.findViewById<RingAvatarView>(R.id.ivPusherAvatar),
                Size(ChatRoomConstant.AVATAR_FRAME_SIZE, ChatRoomConstant.AVATAR_FRAME_SIZE)
            ) { drawable ->
                rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<RingAvatarView>(
                    R.id.ivPusherAvatar
                )?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.setGuardianPendant(drawable)
            }
        }
    }

    /**
     * Unlike the other medal methods, this one has no cache check, so the medal reloads on every
     * call.
     */
    private fun updateSeekerMedal(seekerUser: RoomUser) {
        val model = blockContainer.getLevelRealModel(seekerUser.consumeLevel)
        rootView.findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.findViewById<ImageView>(
            R.id.ivPusherMedal
        )
            ?.apply {
                visibleOrGone(!TextUtils.isEmpty(model.roomUserListMedalUrl))
                if (!TextUtils.isEmpty(model.roomUserListMedalUrl) && !GlideUtils.isActivityFinished(
                        activity
                    )
                ) {
                    val medalUrl = model.roomUserListMedalUrl
                    Glide.with(this).load(medalUrl).into(this)
                }
            }
    }

    /**
     * When playType is 5 the adapters are left untouched, but OnSeatUsers is still rebuilt from
     * the list.
     */
    private fun updateRoomUserList(list: MutableList<RoomUser>) {
        runOnUIThread {
            if (blockContainer.getChatRoomModel()?.playType != 5) {
                if (isVLayout()) {
                    usersAdapter.lists = list
                    usersAdapter.notifyDataSetChanged()
                } else {
                    usersAdapterH.setLists(blockContainer.dataBus, list)
                    usersAdapterH.notifyDataSetChanged()
                }
            }
            updateSeatUsers(list)
        }
    }

    /**
     * Replaces OnSeatUsers with a fresh list of the users whose microState is "1", rather than
     * editing the old one.
     */
    private fun updateSeatUsers(list: List<RoomUser>) {
        val seatUsers = mutableListOf<RoomUser>()
        list.forEach { user ->
            if (user.microState == "1") {
                seatUsers.add(user)
            }
        }
        observeX<OnSeatUsers>(ProviderKey.KEY_ON_SEAT_USERS)
            ?.update { OnSeatUsers(seatUsers) }
    }

    /**
     * The incoming list is mutated in place: KTV game state and micSort labels are written onto
     * each RoomUser before the list is sorted and handed to the adapter.
     */
    private fun updateUsers(list: MutableList<RoomUser>) {
        val iterator = list.listIterator()
        val myKtvSongInfo = getX<MyKtvSongInfo>(ProviderKey.KEY_MY_KTV_SONG_INFO)
        val isKtvOpened = CommonUtil.isKtvOpened(getRingHouseDriver(blockContainer.dataBus))

        // Must run before the list reaches the adapter, so the adapter and setOwnerCpMicEffect see
        // the old set of on-mic ids alongside the new one.
        saveLastAndCurrentMicState(list)
        while (iterator.hasNext()) {
            val roomUser = iterator.next()
            // For my own entry, my info, seat state and mic flags are synced from the server's
            // view of me.
            if (roomUser.userId == DataCenter.getUserId()) {
                updateMyInfoInRoom(roomUser)
                updateMySeatState(roomUser)
                checkMyMicState(roomUser.microSwitchState)
            }
            // Each manager entry is added to the stored managers, and my own isManager flag is set
            // when the manager is me.
            if (roomUser.role == RoomUser.ROLE_MANAGER) {
                updateMyManagerInfo(roomUser)
                addManagerList(roomUser)
            }
            // Game state is only assigned in the horizontal layout while KTV is open; otherwise
            // each user keeps whatever game state they already had.
            if (!isVLayout()) {//横版
                if (isKtvOpened) {//KTV
                    // Checked in order: current singer, then chorus member, then next singer, then
                    // default. A user who is both singer and chorus member is marked as singing.
                    if (myKtvSongInfo?.curSingerUid == roomUser.userId) {//正在唱歌
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_GAMING
                    } else if (myKtvSongInfo?.inChorusUserList(roomUser) == true) {//在演唱者名单内
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_CHORUS
                    } else if (myKtvSongInfo?.nextSingerUid == roomUser.userId) {//正在准备
                        roomUser.setGameType(1)
                        roomUser.gameState = RoomUser.GAME_STATE_PREPARE
                    } else {
                        roomUser.setGameType(0)
                        roomUser.gameState = RoomUser.GAME_STATE_DEFAULT
                    }
                }

            }
            // nextIndex after next() equals the current position plus 1, which updateRoomStatus
            // uses for the seat number.
            updateRoomStatus(iterator.nextIndex(), roomUser)
        }
        // Sorting runs after micSort labels are set, so the labels follow the order the server
        // sent, not the sorted order.
        if (SwitchUtil.openRoomUserListLocalSort()) {
            sortRoomUserList(blockContainer.dataBus, list)
        }
        updateRoomUserList(list)
    }
}
