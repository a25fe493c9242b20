package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.block.Container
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

class UserListBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    private var animationCount: Int = 0
    private var onlineUserView: OnlineUserView? = null
    private var onlineUserViewH: OnlineUserView? = null
    private var disposable: Disposable? = null
    private var lastRoomOwnerInfo: RoomUser? = null
    private var isHLayout : Boolean? = null // 当前是否是横屏布局
    private var stopShareAnimation: Boolean = false

    /** 麦上用户列表长度变化*/
    private var lastUserCount: Int = 0

    /** 横屏布局下主持人view*/
    private var ownerRootHView: RoomUserHeadViewH? = null

    private val usersAdapter: UsersAdapter by lazy {
        // block 适配器
        val usersAdapter = UsersAdapter(blockContainer.dataBus, context)
        usersAdapter.setRoomHeadClickListener(headClickListener)
        usersAdapter
    }

    private val usersAdapterH: UsersAdapterH by lazy {
        val  usersAdapter = UsersAdapterH(context)
        usersAdapter.setRoomHeadClickListener(headClickListener)
        usersAdapter
    }

    /**
     * Insertion-ordered maps keyed by user id string.
     */
    private val cacheLevelMap: MutableMap<String, Int> = LinkedHashMap()

    private val lastMicStateMap: MutableMap<String, String> = LinkedHashMap()

    /** block消息监听 */
    private val onlineUserObserver = object : IObserver<OnlineUserModel> {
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


    private val ownerObserver = object : IObserver<RoomOwner> {
        override fun onChanged(t: RoomOwner?) {
            if (t == null) {
                return
            }
            // The owner is routed by which layout is currently visible, not by isHLayout, so it
            // follows whatever changeLayout last showed.
            if (isVLayout()) {
                setRoomOwnerData(t.owner)
            } else {
                ownerRootHView?.loadUserInfo(blockContainer.dataBus, t.owner)
            }
        }

    }

    private val headClickListener = object : RoomHeadClickListener {
        override fun onRoomHeadClick(user: RoomUser?) {
            // Invalid users are ignored; the keyboard is closed first so the card is not covered
            // by it.
            if (user == null) return
            if(user.isValidUser()){
                // 关闭键盘
                KeyboardUtil.hideKeyboard(context)
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        ownerRootHView = getRootView().findViewById(R.id.ownerRootH)
        onlineUserView = getRootView().findViewById(R.id.onlineUserLayout)
        onlineUserViewH = getRootView().findViewById(R.id.onlineUserLayout2)
        bindListener()

        initAdapter()
        initData()
        // 监听获取坐席列表数据
        registerObserver(ProviderKey.KEY_ROOM_USER_LIST, onlineUserObserver)
        registerObserver(ProviderKey.KEY_ROOM_OWNER, ownerObserver)
        registerObserver(
            ProviderKey.KEY_ROOM_ENTER_CHECK_PWD,
            Boolean::class.java,
            Observer { checkPwd -> // 等待校验结果完成
                if (!checkPwd) {
                    // 校验失败
                    hideSpeedMatchUserList()
                }
            })
        registerObserver(ProviderKey.KEY_MIC_STATE, String::class.java, Observer { micState ->
            checkMyMicState(micState)
        })

        registerObserver(ProviderKey.KEY_MY_ROOM_USER, RoomUser::class.java, Observer {
            myRoomUser = it
        })
    }

    private fun initData() {
        val roomUsers = getRoomUsers(blockContainer)
        // An empty or missing user list is skipped here, leaving the adapter untouched until the
        // observer delivers data.
        roomUsers.users?.takeIf{it.isNotEmpty()}?.let {
            updateUsers(it.toList())
        }
    }

    private fun initAdapter() {
        getRootView().findViewById<Vp2RecycleView2>(R.id.rvUser)?.setHasFixedSize(true)
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        usersAdapter.setHasStableIds(true)
        getRootView().findViewById<Vp2RecycleView2>(R.id.rvUser)?.adapter = usersAdapter
        getRootView().findViewById<RecyclerView>(R.id.rvUserH)?.adapter = usersAdapterH
    }

    private fun bindListener() {
        //两个发起连麦头像点击处理
        onlineUserView?.singleClick { sendMessage(ChatRoomConstants.MSG_ROOMHOUSE_SHOW_LINKMIC_LIST) }
        onlineUserViewH?.singleClick { sendMessage(ChatRoomConstants.MSG_ROOMHOUSE_SHOW_LINKMIC_LIST) }
        // 房主头像
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerRootView?.findViewById<RingAvatarView>(R.id.ivOwnerAvatar)?.singleClick{
            val user = ProviderOwner(blockContainer).owner ?: return@singleClick
            // An open mic or manager status puts the user straight onto seat 1; anyone else only
            // gets their user card.
            if (needUpSeat(user)) {
                // 点击房主用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val ownerId = user.idStr ?: return@singleClick
                // 获取麦位置，从1开始
                turnMicro(1, ownerId)
            }else{
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
        }
        //热力值
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerCpView?.findViewById<RingAvatarView>(R.id.me_avatar)?.singleClick{
           sendMessage(BlockMessage.MSG_SHOW_HEAD_GAME)
        }
        // 主持人上麦
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.hostView?.findViewById<RingAvatarView>(R.id.ivHostAvatar)?.singleClick{
            // The host is taken as the owner's first paired user and goes to seat 2 under the same
            // rule.
            val hostRoomUser = ProviderOwner(blockContainer).owner?.cpUsers?.get(0) ?: return@singleClick
            if (needUpSeat(hostRoomUser)) {
                // 点击cp用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val userId = hostRoomUser.idStr
                // 获取麦位置，从1开始
                turnMicro(2, userId)
            }else{
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, hostRoomUser)
            }
        }
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.seekerView?.findViewById<ImageView>(R.id.ivPusherBg)?.singleClick{
            // Only acts while the seat is held muted by the room; otherwise tapping the background
            // does nothing.
            if (getMyMicState(blockContainer).remoteMute) {
                // 抱麦状态时，立即触发说话
                checkTurnOnSpeaker(true)
                // 先取消静音，然后根据麦的状态值来决定当前我的静音状态告诉后端
                ProviderMyMicState(blockContainer).let {
                    it.localMute = false
                    it.remoteMute = false
                }
                setMyMicState(blockContainer, "0")
                // Seat ids 1 to 8 count as being on a mic; any other id reports the update as
                // off-seat.
                updateMicState(myMicPosId in 1..8, isMicOpen(), isMicRemoteMute())
            }
        }
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.seekerView?.findViewById<RingAvatarView>(R.id.ivPusherAvatar)?.singleClick{
            val wrapAudienceModel = ProviderUser(blockContainer).userWrapAudience ?: return@singleClick
            // A seeker sees the owner's card instead; otherwise the current user's own state
            // decides between taking seat 3 for the pusher and showing the match guide.
            if(wrapAudienceModel.isSeeker){
                val roomUser = ProviderOwner(blockContainer).owner ?: return@singleClick
                sendMessage(BlockMessage.MSG_SHOW_USER_CARD, roomUser)
                return@singleClick
            }
            val userInfo: RoomUser = ProviderUser(blockContainer).user
            if(needUpSeat(userInfo)){
                // 点击cp用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val userId = wrapAudienceModel.pusher.idStr
                // 获取麦位置，从1开始
                turnMicro(3, userId)
            }else{
                sendMessage(BlockMessage.MSG_MATCH_GUIDE)
            }
        }
        // 横屏房主头像
        ownerRootHView?.singleClick {
            val user = ProviderOwner(blockContainer).owner ?: return@singleClick
            if (needUpSeat(user)) {
                // 点击房主用户上麦，这里去掉挤掉麦上用户的逻辑，保证严谨
                val ownerId = user.idStr
                // 获取麦位置，从1开始
                turnMicro(1, ownerId)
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


    private fun addManagerList(needAdd: RoomUser) {
        val managerList = getRoomManager(blockContainer).managers
        // When the user is not yet listed, any existing managers are replaced by this single user
        // rather than appended to.
        if (!managerList.contains(needAdd)) {
            val managers = getX<RoomManagers>(ProviderKey.KEY_ROOM_MANAGERS)
            if (managers == null) {
                provideX(ProviderKey.KEY_ROOM_MANAGERS, RoomManagers(mutableListOf(needAdd)))
            } else {
                managers.managers.clear()
                managers.managers.add(needAdd)
            }
        }
    }

    /**
     * 界面根据横竖屏更改变化
     * */
    private fun changeLayout(hLayout: Boolean, showUserHead: Boolean = true) {
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.showOrGone(!hLayout)
        getRootView().findViewById<RoomUserHeadViewH>(R.id.ownerRootH)?.showOrGone(hLayout && showUserHead)
        getRootView().findViewById<RecyclerView>(R.id.rvUserH)?.showOrGone(showUserHead)
        // The visibility lines above run on every call so a change in showUserHead alone still
        // applies; this early return only skips moving the seat data when the orientation is
        // unchanged, and isHLayout starts null so the first call always moves it.
        if(isHLayout == hLayout) return
        if (hLayout) {
            // 横屏时
            ownerRootHView?.loadUserInfo(blockContainer.dataBus, getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.owner)
            // 将列表的数据也发过去
            val list = usersAdapter.lists
            // The paired user is put first, and only if it is not already in the list, so repeated
            // switches do not stack duplicates at the top.
            getX<RoomUser>(ProviderKey.KEY_OWNER_CP)?.let {// 获取配对用户
                if (!list.contains(it)) list.add(0, it)
            }
            usersAdapterH.setLists(blockContainer.dataBus, list)
            usersAdapterH.notifyDataSetChanged()
            usersAdapter.setLists(arrayListOf ())
            usersAdapter.notifyDataSetChanged()
        } else {
            getX<RoomOwner>(ProviderKey.KEY_ROOM_OWNER)?.let {
                setRoomOwnerData(it.owner)
            }
            usersAdapter.setLists(usersAdapterH.lists)
            usersAdapter.notifyDataSetChanged()
            usersAdapterH.setLists(blockContainer.dataBus, arrayListOf())
            usersAdapterH.notifyDataSetChanged()
        }
        // A zero or unknown count is shown as 1, matching the default used when the online model
        // carries no total.
        setUserCount(if(lastUserCount > 0) lastUserCount else 1)
        // Stored last so that a switch that returned early never marks the new orientation as
        // applied.
        isHLayout = hLayout
    }

    /**
     * 根据麦状态同步我的静音状态
     */
    private fun checkMyMicState(micState: String) {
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
        val imageGrade = getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
            ?.ownerCpView?.findViewById<ImageView>(R.id.imgGrade) ?: return
        // interval emits 0 after the first second, so the value 3 arrives about four seconds after
        // subscribing; the subscription then disposes itself and clears the field.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it >= 3L) {
                    disposable?.dispose()
                    imageGrade.visibility = View.INVISIBLE
                    imageGrade.setImageDrawable(null)
                    disposable = null
                }
            }
    }

    /**
     * Drops the image, animation, pendant, background and click listener so a reused avatar keeps
     * nothing from its previous user.
     */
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
        // Glide cannot start a request from a finished activity, so clearing is skipped in that
        // case.
        if (view != null && !GlideUtils.isActivityFinished(view.context)) {
            Glide.with(view.context).clear(view)
        }
    }

    /**
     * 隐藏等级动画
     */
    private fun hiddenGrade(view: View?) {
        val imageGrade = view?.findViewById<ImageView>(R.id.imgGrade) ?: return
        // The timer is cancelled before hiding so a pending tick cannot touch the grade image
        // after it has been reset here.
        removeAnimDisposable()
        if (imageGrade.visibility == View.VISIBLE) {
            imageGrade.visibility = View.INVISIBLE
            imageGrade.setImageDrawable(null)
        }
        disposable = null
    }

    private fun hideSpeedMatchUserList() {
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hostView?.letGone()
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.seekerView?.letGone()
        getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)?.hideAdvanceView()
        sendMessage(BlockMessage.MSG_UPDATE_USER_LIST_ONLY)
    }

    /**
     * 加载麦位底部动图
     */
    private fun loadTenGrade(view: View?, user: RoomUser) {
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
        if (view == null) return
        // Unlike the bottom icon, this lookup is not null-checked, so the view must contain
        // imgGrade.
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
     * True only when the vertical top layout exists and is visible; a missing layout counts as
     * horizontal.
     */
    private fun isVLayout(): Boolean = getRootView().findViewById<RoomUserListAvatarTopLayout>(R.id.userListTopLayout)
        .let { it != null && it.visibility == View.VISIBLE }


}
