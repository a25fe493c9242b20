/*
 * Lets room owners and managers play short sound effects into the voice room, and shows a gift
 * sound button that plays a gift's sound while its icon spins. initView sets the first visibility
 * from the user's room info, prefetches the effect list and wires the effect button. Later,
 * seat-state changes and role or menu messages show or hide the controls. Tapping the effect
 * button opens a float window listing the effects, fetching the list first if none is loaded. Both
 * playback paths share mEffectStatus so only one effect plays at a time, and onDestroy detaches
 * listeners, observers, pending messages and the window.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.android.base.block_frame.frame.IObserver
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.adapter.SoundEffectAdapter
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.AudioEffectModel
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMySeatState
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.GiftSoundEffect
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.runInBg
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.floatlayer.viewer.BaseFullFollowFloatLayer
import cn.syvefen.lib.widget.floatlayer.viewer.TipFollowFloatWindow
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * A block in the room's block container; it reads shared room state through ProviderKey lookups
 * and reacts to block messages.
 */
class SoundEffectBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Created lazily so the same instance is added in initView and removed in onDestroy.
     */
    private val seatStateObserver: SeatStateObserver by lazy { SeatStateObserver() }

    /**
     * Clears an effect item's playing status after a timeout; each message's what value is the
     * item position.
     */
    private var mHandler: Handler? = null

    /**
     * Effects from the last server response; null until a response arrives, and cleared in
     * onDestroy.
     */
    private var mModelList: ArrayList<AudioEffectModel>? = null

    /**
     * Set when the user taps the effect button before the list is loaded, so the response opens
     * the window once.
     */
    private var mNeedToShow = false

    /**
     * 1 while an effect or gift sound is playing, 0 otherwise; while it is 1, new taps on either
     * control are ignored.
     */
    private var mEffectStatus = 0

    /**
     * Created on the first showTipView that has data, and afterwards only bound or unbound to
     * toggle it.
     */
    private var mTipPopupWindow: BaseFullFollowFloatLayer? = null

    private var mRvEffect: RecyclerView? = null

    /**
     * Position of the last effect item started; the end callback and the timeout use it to reset
     * that item.
     */
    private var currentPosition = 0

    /**
     * Spin animation of the gift sound icon, cancelled when the gift sound ends or fails and in
     * onDestroy.
     */
    var rotation: ObjectAnimator? = null

    /**
     * Requests the room's effect list; register ties the subscription to this block.
     */
    private fun fetchDataFromServer() {
        register(
            RingHouseApi
                .getAudioEffectInfo(blockContainer.getRoomId())
                .subscribeWith(
                    HttpSubscriber.create(object : RingNetCallback<List<AudioEffectModel>>() {

                        override fun onError(code: Int, message: String?) {
                            super.onError(code, message)
                        }

                        override fun onNext(data: List<AudioEffectModel>?) {
                            // The response is stored as-is; a null response leaves mModelList
                            // null, so the next tap fetches again.
                            mModelList = data as ArrayList<AudioEffectModel>?
                            if (mNeedToShow) {
                                if (mModelList.isNullOrEmpty()) {
                                    toast(blockContainer.context.getString(R.string.c_vp_sound_effect_failed_prompt))
                                } else {
                                    showTipView(rootView.findViewById(R.id.ivSoundEffect))
                                }
                                mNeedToShow = false
                            }
                        }
                    })
                )
        )
    }

    /**
     * Builds the effect list inside the window view; the adapter gets a copy of mModelList, so
     * later changes to mModelList do not reach it.
     */
    private fun initRecyclerView(row: View?) {
        if (row == null) return
        mRvEffect = row.findViewById(R.id.rvEffect)
        mRvEffect?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(row.context, RecyclerView.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)

            mModelList?.toMutableList()?.let { list ->
                val adapter = SoundEffectAdapter(list)
                adapter.addChildClickViewIds(R.id.itemEffectRoot)
                adapter.setOnItemChildClickListener { adapter, view, position ->
                    val model = adapter.getItem(position) as? AudioEffectModel
                    // Skips the tap while any effect or gift sound is playing.
                    if (null != model && mEffectStatus != 1) {
                        currentPosition = position
                        updateItemStatus(position, 1)

                        // Fallback reset: if no end callback arrives within 8 s (8000 ms), the
                        // handler marks the item idle again.
                        mHandler?.sendEmptyMessageDelayed(currentPosition, 8 * 1000)

                        // Playback starts off the UI thread; the id passed to the engine is the
                        // list position.
                        runInBg {
                            RoomChatEngineManager.getInstance()
                                .playEffect(model.mp3, position, 1, true, object : IEffectPlayCallBack() {
                                    override fun onPlayEffect(i: Int, i1: Int) {
                                        super.onPlayEffect(i, i1)
                                    }

                                    override fun onPlayEnd(i: Int) {
                                        super.onPlayEnd(i)

                                        // Cancels the 8 s fallback and resets the item on the UI
                                        // thread, since the callback may arrive on another thread.
                                        mHandler?.removeMessages(currentPosition)
                                        runOnUIThread {
                                            updateItemStatus(currentPosition, 0)
                                        }
                                    }

                                    override fun onPlayError() {
                                        super.onPlayError()
                                    }

                                    override fun onPreloadComplete(i: Int) {
                                        super.onPreloadComplete(i)
                                    }

                                    override fun onPreloadEffect(i: Int, i1: Int) {
                                        super.onPreloadEffect(i, i1)
                                    }
                                })
                        }
                    }
                }
                recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Plays the gift sound under engine id 0 and clears mEffectStatus when playback ends or fails,
     * stopping the spin.
     */
    private fun playGiftSoundEffect(soundUrl: String) {
        runInBg {
            mEffectStatus = 1
            RoomChatEngineManager.getInstance()
                .playEffect(soundUrl, 0, 1, true, object : IEffectPlayCallBack() {

                    override fun onPlayEnd(i: Int) {
                        super.onPlayEnd(i)
                        runOnUIThread {
                            rotation?.cancel()
                            mEffectStatus = 0
                        }
                    }

                    override fun onPlayError() {
                        super.onPlayError()
                        runOnUIThread {
                            rotation?.cancel()
                            mEffectStatus = 0
                        }
                    }
                })
        }
    }

    /**
     * Follows the shared seat state; only managers react, and they see the effect button only
     * while the state is 1. For example, state 2 or a null state (treated as 0) hides it.
     */
    private inner class SeatStateObserver : IObserver<SeatState> {
        override fun onChanged(st: SeatState?) {
            val state = st?.state ?: 0
            val myInfoInRoom = blockContainer.getMyInfoInRoom()
            if (myInfoInRoom.isManager) {
                safeUpdateEffectUI(state == 1)
            }
        }
    }

    /**
     * Posts to the UI thread because seat and role updates may come from other threads.
     */
    private fun safeUpdateEffectUI(isShow: Boolean) {
        runOnUIThread {
            updateSoundEffectVisibility(isShow)
        }
    }

    /**
     * Shows or hides the gift sound group and sets the gift icon's click listener again on every
     * call.
     */
    @SuppressLint("Recycle")
    private fun setSoundEffectViewState(isShow: Boolean) {
        val groupGiftSoundEffect = rootView.findViewById<Group>(R.id.groupGiftSoundEffect)
        groupGiftSoundEffect?.visibleOrGone(isShow)

        val ivGiftSoundEffect = rootView.findViewById<ImageView>(R.id.ivGiftSoundEffect)
        ivGiftSoundEffect?.setOnClickListener {
            // Taps within 800 ms of the previous one are ignored unless the view is Checkable; for
            // example, a tap 500 ms after the last does nothing.
            if (System.currentTimeMillis() - ivGiftSoundEffect.getLastClickTime() > 800 || it is Checkable) {
                ivGiftSoundEffect.setLastClickTime(System.currentTimeMillis())

                // Reads the current gift sound from the provider at tap time, so the latest gift
                // is the one played.
                val giftSoundEffect: GiftSoundEffect? = getX(ProviderKey.KEY_GIFT_SOUND_EFFECT)
                giftSoundEffect?.let { soundEffect ->
                    val soundUrl = soundEffect.soundUrl
                    // Needs a non-empty sound URL and no effect already playing; the gift id is
                    // used only for tracking.
                    if (!soundUrl.isNullOrEmpty() && mEffectStatus != 1) {
                        if (!soundEffect.giftId.isNullOrEmpty()) {
                            RoomChatEventUtilsV2.trackClickGroupRoom_presentMusic(blockContainer.getRoomId(), soundEffect.giftId)
                        }
                        //开始旋转
                        rotation = ObjectAnimator.ofFloat(ivGiftSoundEffect, "rotation", 0f, 360f).apply {
                            duration = 5000  //动画时间，5秒
                            repeatCount = -1  //重复次数，-1则是一直重复
                        }
                        rotation?.start()
                        // The non-null assertion holds because soundUrl was checked non-empty just
                        // above.
                        playGiftSoundEffect(soundEffect.soundUrl!!)
                    }
                }
            }
        }
    }

    /**
     * When showing, a manager who is not seated (seat state not 1) gets nothing; owners and seated
     * managers see the button. Hiding also closes an open effect window.
     */
    private fun updateSoundEffectVisibility(isShow: Boolean) {
        if (isShow) {
            val myInfoInRoom = blockContainer.getMyInfoInRoom()
            if (myInfoInRoom.isManager && blockContainer.getMySeatState() != 1) {
                return
            }
            val ivSoundEffect = rootView.findViewById<ImageView>(R.id.ivSoundEffect)
            ivSoundEffect?.letVisible()
        } else {
            val ivSoundEffect = rootView.findViewById<ImageView>(R.id.ivSoundEffect)
            ivSoundEffect?.letGone()

            if (mTipPopupWindow?.isBinding == true) {
                mTipPopupWindow?.unbind()
            }
        }
    }

    /**
     * Only these three messages are delivered to onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType === BlockMessage.MSG_UPDATE_USER_ROLE
                || msgType === BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU          //显示/隐藏音效面板
                || msgType === BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU
    }

    @SuppressLint("ResourceType")
    override fun initView(root: ViewGroup) {
        super.initView(root)
        // Handles the 8 s fallback: msg.what is the item position to reset; returning false also
        // lets the handler's own handleMessage run.
        mHandler = Handler {
            updateItemStatus(it.what, 0)
            return@Handler false
        }
        // Owners and managers get the button and a prefetch of the list; with no room info,
        // nothing is shown here.
        val myInfoInRoom = getX<MyInfoInRoom>(ProviderKey.KEY_MY_INFO_IN_ROOM)
        myInfoInRoom?.let {
            safeUpdateEffectUI(it.isManager || it.isOwner)
            if (it.isOwner || it.isManager) {
                fetchDataFromServer()
            }
        }

        rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.setOnClickListener {
            // 500 ms debounce, bypassed for Checkable views as with the gift icon.
            if (System.currentTimeMillis() - it.getLastClickTime() > 500 || it is Checkable) {
                it.setLastClickTime(System.currentTimeMillis())
                // Without data, fetch the list and let the response open the window; otherwise
                // toggle the window.
                if (mModelList.isNullOrEmpty()) {
                    mNeedToShow = true
                    fetchDataFromServer()
                } else {
                    showTipView(it)
                }
            }
        }

        // Seat changes arrive through seatStateObserver until onDestroy removes it.
        observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.addObserver(seatStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any Throwable from the engine is swallowed so the rest of the teardown still runs.
        try {
            RoomChatEngineManager.getInstance()?.playEffect("", 0, 1, true, null)
        } catch (e: Throwable) {
            // stopping the effect playback is best effort
        }
        rootView.findViewById<ImageView>(R.id.ivSoundEffect)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivGiftSoundEffect)?.setOnClickListener(null)
        (mRvEffect?.adapter as? SoundEffectAdapter)?.setOnItemChildClickListener(null)
        observeX<SeatState>(ProviderKey.KEY_SEAT_STATE)?.removeObserver(seatStateObserver)

        // Drops pending fallback resets so the handler does not touch the adapter after destroy.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null

        mModelList?.clear()
        mModelList = null

        mTipPopupWindow?.destroy()
        mTipPopupWindow = null

        mRvEffect = null
        rotation?.cancel()
        rotation = null
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_SHOW_SOUND_EFFECT_MENU -> {
                runOnUIThread {
                    val myInfoInRoom = blockContainer.getMyInfoInRoom()
                    val mySeatState = blockContainer.getMySeatState()
                    // Managers who are not seated get no gift sound menu; owners and everyone else
                    // do.
                    if (myInfoInRoom.isManager && mySeatState != 1) {
                    } else {
                        setSoundEffectViewState(true)
                    }
                }
            }
            BlockMessage.MSG_HIDE_SOUND_EFFECT_MENU -> {
                runOnUIThread {
                    setSoundEffectViewState(false)
                }
            }
            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                val roomUser = data as? RoomUser
                roomUser?.let {
                    // Role changes for other users are ignored; roles other than manager and guest
                    // leave the UI unchanged.
                    if (DataCenter.getUserId() == it.userId) {
                        when (it.role) {
                            RoomUser.ROLE_MANAGER -> {
                                safeUpdateEffectUI(true)
                            }
                            RoomUser.ROLE_GUEST -> {
                                safeUpdateEffectUI(false)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * state is the adapter position and st the new status (1 playing, 0 idle); mEffectStatus
     * changes only when the list adapter exists, and the position must lie within the adapter's
     * data.
     */
    private fun updateItemStatus(state: Int, st: Int) {
        val adapter = mRvEffect?.adapter as? SoundEffectAdapter
        if (null != adapter) {
            mEffectStatus = st
            val data = adapter.data[state]
            data.status = st
            adapter.setData(state, data)
        }
    }

    /**
     * Does nothing until mModelList is set; the first call builds and shows the window, and later
     * calls toggle it.
     */
    private fun showTipView(v: View?) {
        if (v == null) return
        if (mModelList != null) {
            // The window content and its list are built once, so the list shows the data available
            // at this first call.
            if (mTipPopupWindow == null) {
                val row = LayoutInflater.from(v.context).inflate(R.layout.c_vp_window_tip_sound_effect, rootView, false)
                initRecyclerView(row)
                mTipPopupWindow = TipFollowFloatWindow.Builder(v, "effect")
                    .dynamicTrack()
                    .content(row)
                    .anchor(8)
                    .infinite()
                    .color("#CC000000")
                    .radius(ScreenUtils.dpToPx(8f))
                    .debug(false)
                    .create().apply {
                        // Binding to rootView makes the new window visible right away.
                        bindAtGroup(rootView)
                    }
            } else {
                mTipPopupWindow?.apply {
                    // The click event is tracked only when the window opens, not when it closes.
                    if (isBinding) unbind() else {
                        ChatRoomEventUtil.trackClickVoiceClk()
                        bind()
                    }
                }
            }
        }
    }

}
