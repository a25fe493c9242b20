/*
 * Shows a voice room's buff state and runs its countdowns. getBuffState fetches a BuffStateModel,
 * stores it under KEY_BUFF_STATE_MODEL so the buff dialog can read it, and passes it to
 * updateBuffState, which sets the personal double-buff countdown, the room buff countdown and one
 * of three view states through updateBuffStateView. Block messages can refetch that state, start a
 * room buff, start an advance-tip timer or open the dialog. Three Rx interval timers each keep
 * their own Disposable, which is disposed before a restart and again in onDestroy; roomBuffTime is
 * also read by the double-buff code before it hides the tip label they share.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.common

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.chatroom.bean.ChatRoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.BuffStateModel
import cn.syvefen.cpnt_voiceparty.fragment.RoomGiftTipPopupWindow
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import com.google.android.material.imageview.ShapeableImageView
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.rx.MainThreadScheduler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.schedulers.RxSchedulers2

/**
 * Each instance owns its timers and cached anchor view, so the state below belongs to one room
 * screen and is torn down in onDestroy.
 */
class BuffBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    /**
     * Seconds left on the room-wide buff, counted down by the room buff timer and zeroed when it
     * stops; updateDoubleBuffState reads it so it won't hide tvDoubleBuffTip while a room buff is
     * still running.
     */
    private var roomBuffTime = 0L
    /**
     * Seconds left on the user's own double buff, taken from individualSurplusTime and decremented
     * once per second.
     */
    private var myDoubleBuffTime = 0L
    /**
     * Counts up from 0, unlike the other two times, and stops the advance-tip timer once it passes
     * the limit it was given.
     */
    private var roomBuffAdvanceTipTime = 0L
    /**
     * One Disposable per timer; every start path disposes the previous one first, so two ticks of
     * the same countdown never run at once.
     */
    private var doubleBuffDisposable: Disposable? = null
    private var roomBuffDisposable: Disposable? = null
    private var roomBuffAdvanceTipDisposable: Disposable? = null
    /**
     * Anchor for the double-buff expiry popup; it is nulled in onDestroy, which makes
     * showDoubleBuffDismissTip return early afterwards.
     */
    private var ivGift: ShapeableImageView? = null

    override fun initView(root: ViewGroup) {
        super.initView(root)
        // If the layout has no ivGift, initView returns here: no click listeners are set, no buff
        // state is fetched and no margin is applied.
        ivGift = rootView.findViewById(R.id.ivGift) ?: return
        setOwnerBoardVisibility(true)
        getBuffState()
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps are debounced by a per-view last-click time; the time is saved on every tap,
            // even an ignored one, so taps at 0, 300 and 600 ms act only on the first, because 600
            // - 300 = 300 is under 500.
            if (currentTimeMillis - rootView.findViewById<RelativeLayout>(R.id.rlBuff).getLastClickTime() >= 500) {
                val str: String = context.getString(R.string.c_vp_buff_tip)
                str.toast()
            }
            rootView.findViewById<RelativeLayout>(R.id.rlBuff).setLastClickTime(currentTimeMillis)
        }
        // Tapping the buff rectangle shows the tip toast and then the buff dialog, with the same
        // 500 ms debounce.
        rootView.findViewById<ImageView>(R.id.ivBuffRect)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rootView.findViewById<ImageView>(R.id.ivBuffRect).getLastClickTime() >= 500) {
                val str: String = context.getString(R.string.c_vp_buff_tip)
                str.toast()
                showRoomBuffDialog()
            }
            rootView.findViewById<ImageView>(R.id.ivBuffRect).setLastClickTime(currentTimeMillis)
        }
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - rootView.findViewById<RelativeLayout>(R.id.rlBuff).getLastClickTime() >= 500) {
                showRoomBuffDialog()
            }
            rootView.findViewById<RelativeLayout>(R.id.rlBuff).setLastClickTime(currentTimeMillis)
        }
        initUserListViewBottomMargin()
    }

    /**
     * 获取buff状态
     */
    private fun getBuffState() {
        // The result is provided under KEY_BUFF_STATE_MODEL before the view is updated, even when
        // it is null, so showRoomBuffDialog reads whatever was fetched last.
        register(ChatRoomApi.getBuffState(blockContainer.getRoomId())
            .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<BuffStateModel?>() {
                override fun onNext(model: BuffStateModel?) {
                    provideX(ProviderKey.KEY_BUFF_STATE_MODEL, model)
                    updateBuffState(model)
                }
            })))
    }

    /**
     * Sets endContainer's bottom margin from flDoubleBuff's visibility: 16 dp while the
     * double-buff panel shows, 32 dp otherwise.
     */
    private fun initUserListViewBottomMargin() {
        val params =
            rootView.findViewById<FrameLayout>(R.id.endContainer)?.layoutParams as? ViewGroup.MarginLayoutParams
                ?: return
        if (rootView.findViewById<FrameLayout>(R.id.flDoubleBuff).visibility == View.VISIBLE) {
            params.bottomMargin = Dp2pxUtils.dip2px(16f)
        } else {
            params.bottomMargin = Dp2pxUtils.dip2px(32f)
        }
        rootView.findViewById<FrameLayout>(R.id.endContainer)?.layoutParams = params
    }

    private fun isMelancholyRoom(): Boolean {
        val chatRoomModel: ChatRoomModel? = blockContainer.dataBus.getRingHouseDriver()?.getChatRoomModel()
        val createFrom = chatRoomModel?.createFrom ?: 0
        return createFrom == 4
    }

    /**
     * Only the five types accepted by canReceiveMessage reach here; the else branch ignores
     * anything else.
     */
    override fun onReceiveMessage(msgType: BlockMessage, o: Any?) {
        when (msgType) {
            BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE -> runOnUIThread { updateOwnerRankTitle(o as String? ?: "") }
            // The advance-tip timer is started and the buff entry is hidden through view state 0;
            // the payload is a seconds limit, and null becomes 0, which stops the timer at once.
            BlockMessage.MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER -> {
                startRoomBuffAdvanceTipTimer(o as Long? ?: 0L)
                runOnUIThread { updateBuffStateView(0) }
            }

            // Refetches the server state and reruns the whole update path, timers included.
            BlockMessage.MSG_SYNC_SERVER_BUFF_STATE -> getBuffState()
            // Restores the owner board, shows the buff icon (view state 1) and opens the dialog so
            // the owner can turn the buff on.
            BlockMessage.MSG_SHOW_OWNER_TASK_DONE -> runOnUIThread {
                resetOwnerBoardState()
                updateBuffStateView(1)
                showRoomBuffDialog()
            }

            BlockMessage.MSG_ROOM_BUFF_START -> runOnUIThread {
                resetOwnerBoardState()
                // The payload is the remaining seconds as a string; a null payload starts a
                // 300-second countdown.
                var surplusTime = o as String? ?: "300"
                updateBuffStateView(2)
                startRoomBuffTimer(surplusTime.toLong())
            }

            else -> {}
        }
    }

    /**
     * 房主打开房间BUFF。
     */
    private fun ownerOpenRoomBuff() {
        // Sends the open request with no result handler, so this block's view changes only when a
        // later message or refetch arrives.
        register(ChatRoomApi.openBuff(blockContainer.getRoomId()).subscribe())
    }

    /**
     * Only a non-empty title acts; an empty or null title leaves the board as it is.
     */
    private fun updateOwnerRankTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            setOwnerBoardVisibility(true)
        }
    }

    /**
     * 展示buff描述，内容为空时恢复房主面板
     */
    private fun updateOwnerRankView(content: String?) {
        // A non-empty description hides the owner board and shows it in tvBuffDes, which is set
        // selected; an empty or null one restores the board and hides tvBuffDes.
        if (!TextUtils.isEmpty(content)) {
            setOwnerBoardVisibility(false)
            rootView.findViewById<TextView>(R.id.tvBuffDes)?.visibleOrGone(true)
            rootView.findViewById<TextView>(R.id.tvBuffDes)?.text = content
            rootView.findViewById<TextView>(R.id.tvBuffDes)?.isSelected = true
        } else {
            resetOwnerBoardState()
        }
    }

    private fun resetOwnerBoardState() {
        setOwnerBoardVisibility(true)
        rootView.findViewById<TextView>(R.id.tvBuffDes)?.visibleOrGone(false)
    }

    /**
     * 更新buff状态
     */
    private fun updateBuffState(model: BuffStateModel?) {
        // A null model, or currentState -1, returns before any timer or view is touched, so the
        // current countdowns keep running.
        model ?: return
        if (model.currentState == -1) return
        //判断我自己的双倍剩余时间
        myDoubleBuffTime = model.individualSurplusTime
        updateDoubleBuffState()
        // The room countdown is restarted for every accepted state before the branch below; a
        // surplusTime of 0 or less stops it and requests view state 0.
        startRoomBuffTimer(model.surplusTime.toLong())
        when (model.currentState) {
            // State 1 acts only for the owner, when a tip text is present and time remains: the
            // tip goes on the board and the buff entry is hidden (view 0).
            1 -> if (blockContainer.getMyInfoInRoom().isOwner && !model.buffTipInfo.isNullOrEmpty() && model.surplusTime > 0) {
                updateOwnerRankView(model.buffTipInfo)
                updateBuffStateView(0)
            }

            // State 2 acts only for the owner: the board is restored and the buff icon is shown
            // (view 1).
            2 -> if (blockContainer.getMyInfoInRoom().isOwner) {
                updateOwnerRankView("")
                updateBuffStateView(1)
            }

            // State 3 applies to every user: the board is restored and the countdown text is shown
            // (view 2).
            3 -> {
                updateOwnerRankView("")
                updateBuffStateView(2)
            }

            else -> {

            }
        }
    }

    /**
     * 更新buff状态的ui
     */
    private fun updateBuffStateView(position: Int) {
        // Views 0 and 1 hide tvDoubleBuffTip only when no personal double buff is left, since that
        // label also belongs to the double-buff countdown; view 2 always shows it.
        when (position) {
            0 -> {
                rootView.findViewById<ImageView>(R.id.ivBuffRect)?.letGone()
                rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.letGone()
                if (myDoubleBuffTime <= 0) rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)
                    ?.visibleOrGone(false)
            }

            // Views 1 and 2 differ in which of ivBuff (icon) and tvBuff (countdown text) is
            // visible.
            1 -> {
                rootView.findViewById<ImageView>(R.id.ivBuff)?.visibleOrGone(true)
                rootView.findViewById<TextView>(R.id.tvBuff)?.visibleOrGone(false)
                rootView.findViewById<ImageView>(R.id.ivBuffRect)?.visibleOrGone(true)
                rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.visibleOrGone(true)
                if (myDoubleBuffTime <= 0) rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)
                    ?.visibleOrGone(false)
            }

            2 -> {
                rootView.findViewById<TextView>(R.id.tvBuff)?.visibleOrGone(true)
                rootView.findViewById<ImageView>(R.id.ivBuff)?.visibleOrGone(false)
                rootView.findViewById<ImageView>(R.id.ivBuffRect)?.visibleOrGone(true)
                rootView.findViewById<RelativeLayout?>(R.id.rlBuff)?.visibleOrGone(true)
                rootView.findViewById<TextView?>(R.id.tvDoubleBuffTip)?.visibleOrGone(true)
            }
        }
    }

    /**
     * 更新自己的双倍buff
     */
    private fun updateDoubleBuffState() {
        // The running countdown is disposed first, so a refetch restarts it from the new server
        // value instead of adding a second one.
        doubleBuffDisposable?.dispose()
        if (myDoubleBuffTime <= 0) {
            rootView.findViewById<FrameLayout>(R.id.flDoubleBuff)?.visibleOrGone(false)
            // The shared tip label stays visible while the room buff still has time left.
            if (roomBuffTime <= 0) {
                rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)
                    ?.visibleOrGone(false)
            }
        } else {
            rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)?.visibleOrGone(true)
            rootView.findViewById<FrameLayout>(R.id.flDoubleBuff)?.visibleOrGone(true)
            initUserListViewBottomMargin()
            // The expiry popup appears when exactly 60 seconds remain, either at start or when the
            // countdown reaches that value.
            if (myDoubleBuffTime == 60L) showDoubleBuffDismissTip()
            rootView.findViewById<TextView>(R.id.tvDoubleBuffTime)?.text =
                DateUtil.getTime(myDoubleBuffTime * 1000)
            // interval emits its first tick after one second, so the value shown above stays up
            // for a full second before the first decrement.
            doubleBuffDisposable = Flowable.interval(1L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe {
                    myDoubleBuffTime--
                    if (myDoubleBuffTime == 60L) showDoubleBuffDismissTip()
                    // When the count reaches 0 the user gets a toast, both double-buff views are
                    // hidden and the timer disposes itself.
                    if (myDoubleBuffTime <= 0) {
                        "双倍星石已失效".toast()
                        rootView.findViewById<TextView>(R.id.tvDoubleBuffTip)?.visibleOrGone(false)
                        rootView.findViewById<FrameLayout>(R.id.flDoubleBuff)?.visibleOrGone(false)
                        doubleBuffDisposable?.dispose()
                        doubleBuffDisposable = null
                    } else {
                        rootView.findViewById<TextView>(R.id.tvDoubleBuffTime)?.text =
                            DateUtil.getTime(myDoubleBuffTime * 1000)
                    }
                }
        }
    }

    private fun startRoomBuffTimer(surplusTime: Long) {
        roomBuffDisposable?.dispose()
        // A non-positive time goes straight to the stop path, which zeroes roomBuffTime and
        // requests view state 0.
        if (surplusTime <= 0) {
            stopRoomBuffTimer()
            return
        }
        roomBuffTime = surplusTime
        // While the countdown runs, the text replaces the icon; the value is shown with an S
        // suffix, for example 120S.
        rootView.findViewById<TextView>(R.id.tvBuff)?.visibleOrGone(true)
        rootView.findViewById<ImageView>(R.id.ivBuff)?.visibleOrGone(false)
        rootView.findViewById<TextView>(R.id.tvBuff)?.text = "${roomBuffTime}S"
        // The timer ticks off the main thread and is moved back for the view update; with
        // surplusTime 3 the text reads 3S, 2S, 1S, 0S one second apart, and stop runs on the 0S
        // tick.
        roomBuffDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers2.io())
            .observeOn(MainThreadScheduler.mainThread())  //主线程
            .subscribe {
                roomBuffTime--
                rootView.findViewById<TextView>(R.id.tvBuff)?.text = "${roomBuffTime}S"
                if (roomBuffTime <= 0) {
                    stopRoomBuffTimer()
                }
            }
    }

    private fun stopRoomBuffTimer() {
        // View state 0 is requested through runOnUIThread because this path is also reached from
        // startRoomBuffTimer, not only from a tick.
        runOnUIThread { updateBuffStateView(0) }
        roomBuffTime = 0
        roomBuffDisposable?.dispose()
    }

    private fun startRoomBuffAdvanceTipTimer(surplusTime: Long) {
        roomBuffAdvanceTipDisposable?.dispose()
        // The counter is cleared before any early return, so a message carrying 0 still leaves it
        // at 0.
        roomBuffAdvanceTipTime = 0
        if (surplusTime <= 0) {
            stopRoomBuffAdvanceTipTipTimer()
            return
        }
        roomBuffAdvanceTipDisposable = Flowable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe {
                roomBuffAdvanceTipTime++
                if (roomBuffAdvanceTipTime > surplusTime) {
                    stopRoomBuffAdvanceTipTipTimer()
                }
            }
    }

    private fun stopRoomBuffAdvanceTipTipTimer() {
        runOnUIThread {
            // Stopping restores the owner board and hides the buff description that state 1 or a
            // tip may have put there.
            setOwnerBoardVisibility(true)
            rootView.findViewById<TextView>(R.id.tvBuffDes)?.visibleOrGone(false)
        }
        // The counter is reset here so the next advance-tip timer starts from 0.
        // startRoomBuffAdvanceTipTimer also resets it before it subscribes again.
        roomBuffAdvanceTipTime = 0
        roomBuffAdvanceTipDisposable?.dispose()
    }

    private fun showDoubleBuffDismissTip() {
        // Does nothing when cannotShowDialog is true or when the anchor was cleared in onDestroy;
        // tapping the popup dismisses it.
        if (cannotShowDialog()) return
        val anchor = ivGift ?: return
        val windowRoomGift = RoomGiftTipPopupWindow(activity)
        windowRoomGift.setTvBg(R.drawable.c_vp_icon_double_buff_dismiss_remind)
        windowRoomGift.setOnClickListener {
            windowRoomGift.dismiss()
        }
        windowRoomGift.show(anchor)
    }

    /**
     * Internal so other code in this module can open the dialog; it returns without showing
     * anything until a BuffStateModel has been provided.
     */
    internal fun showRoomBuffDialog() {
        if (cannotShowDialog()) return
        val model = getX(ProviderKey.KEY_BUFF_STATE_MODEL) ?: return
        val dialog = CommonGuideDialog(context, R.layout.c_vp_dialog_hour_band)
        dialog.setBgTransparent()
        dialog.setConfig({ dialog ->
            dialog.findViewById<TextView>(R.id.tv_title).text = model.title
            dialog.findViewById<TextView>(R.id.tv_content).text = model.content
            dialog.findViewById<View>(R.id.tv_retract).setOnClickListener {
                RoomChatEventUtilsV2.trackClickGroupChatDetail_PutAwayNow()
                dialog.dismiss()
            }
            // Open now sends the open request, tracks the tap and closes the dialog; the retract
            // button above only tracks the tap and closes it.
            dialog.findViewById<View>(R.id.tv_open_now).setOnClickListener {
                RoomChatEventUtilsV2.trackClickGroupChatDetail_OpenRightNow()
                ownerOpenRoomBuff()
                dialog.dismiss()
            }
        }, false)
        dialog.show()
    }


    /**
     * Acts as the filter for onReceiveMessage; a type added there must be added here too or it is
     * never delivered.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_UPDATE_OWNER_RANK_TITLE
                || msgType == BlockMessage.MSG_UPDATE_ROOM_BUFF_ADVANCE_TIP_TIMER
                || msgType == BlockMessage.MSG_SYNC_SERVER_BUFF_STATE
                || msgType == BlockMessage.MSG_SHOW_OWNER_TASK_DONE
                || msgType == BlockMessage.MSG_ROOM_BUFF_START
    }

    private fun setOwnerBoardVisibility(show: Boolean) {
    }

    override fun onDestroy() {
        // Click listeners are cleared and all three timers are disposed and nulled, so no tick
        // runs against this block's views after destroy.
        super.onDestroy()
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener(null)
        rootView.findViewById<ImageView>(R.id.ivBuffRect)?.setOnClickListener(null)
        rootView.findViewById<RelativeLayout>(R.id.rlBuff)?.setOnClickListener(null)
        doubleBuffDisposable?.dispose()
        doubleBuffDisposable = null
        roomBuffAdvanceTipDisposable?.dispose()
        roomBuffAdvanceTipDisposable = null
        roomBuffDisposable?.dispose()
        roomBuffDisposable = null
        // Clearing ivGift also makes a later showDoubleBuffDismissTip call return early.
        ivGift?.background = null
        ivGift = null
    }
}
