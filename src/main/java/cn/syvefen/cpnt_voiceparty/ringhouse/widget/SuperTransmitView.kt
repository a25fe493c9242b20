/*
 * Shows a room widget for a transmit red packet feature, driven entirely by the SuperTransmitSlice
 * given to setData. setData stores the slice and DataBus and calls refresh, which cancels pending
 * delayed callbacks and then takes one of two paths. One path is the current room's packet: a
 * participant count plus a clickable packet icon that may open TransferRedPacketDialog
 * automatically. The other path, used when there is no current packet, is an icon for other rooms'
 * packets that loads a list when tapped. Each path posts a runnable on a main-thread Handler for
 * its expiry or countdown, and every runnable just calls refresh again, so the display is rebuilt
 * from the stored slice each time.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.GiftActivityApi
import cn.syvefen.cpnt_voiceparty.databinding.CVpSuperTransmitViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RedPacketModel
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SuperTransmitItemPacket
import cn.syvefen.cpnt_voiceparty.ringhouse.data.SuperTransmitPersonTimesModel
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.TransferRedPacketDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.TransferRedPacketListDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SuperTransmitSlice
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isVisiable
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

import com.talnodor.rxretrofit.HttpSubscriber

class SuperTransmitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) :
    ConstraintLayout(context, attrs) {

    /**
     * Passed into every dialog this view opens; it stays null until setData runs.
     */
    var dataBus: DataBus? = null
    /**
     * Single main-looper handler shared by the three delayed refresh runnables; created on first
     * use.
     */
    private val delayHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Blocks overlapping list requests in otherRedClick; cleared by either HTTP callback, by
     * onDestroy and on detach.
     */
    private var isLoadingList = false

    /**
     * Slice last given to setData; the delayed runnables read this field when they fire, not a
     * copy taken at posting time.
     */
    private var slice: SuperTransmitSlice? = null

    init {
        // Must run before binding is first used, because the lazy binding binds to the children
        // this inflate adds.
        inflate(context, R.layout.c_vp_super_transmit_view, this)
    }

    private val binding by lazy {
        CVpSuperTransmitViewBinding.bind(this)
    }

    //当前红包过期倒计时
    private val currentExpireRunnable: Runnable = Runnable {
        // Posted for currentExpireTime seconds; refresh then re-reads the slice, and a missing
        // current packet or non-positive expiry sends it to otherListHandle.
        vpLogI(TAG, "currentExpireRunnable")
        refresh(slice)
    }

    //自动打开弹框倒计时
    private val countDownTimeRunnable: Runnable = Runnable {
        // Posted while countDownTime is positive, so the refresh it triggers re-enters
        // currentRedPacketDialogShowHandle to try the auto-open again.
        vpLogI(TAG, "countDownTimeRunnable")
        refresh(slice)
    }

    //其他发送的红包列表过期时间
    private val packetListExpireRunnable: Runnable = Runnable {
        // Posted for packetListExpireTime seconds; a non-positive value on refresh hides the
        // other-rooms icon.
        vpLogI(TAG, "packetListExpireRunnable")
        refresh(slice)
    }

    /**
     * Picks the red dot flag matching the icon's mode: otherRedDotRemoved for the other-rooms
     * list, curRedDotRemoved for the current packet.
     */
    fun checkSuperTransRedDotVisible(slice: SuperTransmitSlice, isOtherList: Boolean = false) {
        vpLogI(
            TAG,
            "checkSuperTransRedDotVisible isOtherList=$isOtherList c=${slice.curRedDotRemoved} o=${slice.otherRedDotRemoved}"
        )
        if (isOtherList) {
            if (slice.otherRedDotRemoved) {
                binding?.superTransRedDot.letGone()
            } else {
                binding?.superTransRedDot.letVisible()
            }
        } else {
            if (slice.curRedDotRemoved) {
                binding?.superTransRedDot.letGone()
            } else {
                binding?.superTransRedDot.letVisible()
            }
        }
    }

    /**
     * The whole widget stays visible only while the count background or the packet icon is
     * visible, so each show/hide helper ends by calling this.
     */
    private fun checkVisible() {
        val isShowI = binding?.superTransCountBg?.isVisiable() == true
                || binding?.superTransRedPacket?.isVisiable() == true
        if (isShowI) {
            letVisible()
            vpLogI(
                TAG,
                "checkVisible show superTransCountBg=${binding?.superTransCountBg?.isVisiable()}" +
                        "superTransRedPacket=${binding?.superTransRedPacket?.isVisiable()}"
            )
        } else {
            letGone()
            vpLogI(TAG, "checkVisible gone")
        }
    }

    /**
     * 当前房间红包拉起
     */
    private fun currentRedPacketDialogShowHandle(slice: SuperTransmitSlice) {
        // Auto-open happens at most once; the flag is set after showing, keyed by the packet's
        // redId.
        if (slice.redPacketDialogHasAutoShow) return
        // Defers instead of showing: countDownTime 3 posts the runnable for 3000 ms, after first
        // cancelling any pending one so only one is queued.
        if (slice.countDownTime > 0) {
            delayHandler.removeCallbacks(countDownTimeRunnable)
            delayHandler.postDelayed(
                countDownTimeRunnable, slice.countDownTime * 1000L
            )
            return
        }
        vpLogI(TAG, "currentRedPacketDialogShowHandle")
        val dialog =
            TransferRedPacketDialog.newInstance(dataBus, false, slice.currentRoomRedPacketModel)
        dialog.show(
            (context as FragmentActivity).supportFragmentManager,
            "TransferRedPacketDialog"
        )
        // Records the auto-show so later refreshes skip straight out at the first check.
        slice.setRedPacketDialogHasAutoShow(slice.currentRoomRedPacketModel?.redId)
    }

    /**
     * 当前房间红包状态
     */
    private fun currentRedPacketHandle(slice: SuperTransmitSlice) {
        vpLogI(TAG, "currentRedPacketHandle")
        // No current room packet, so the other rooms' list decides what is shown.
        if (slice.currentRoomRedPacketModel == null) {
            otherListHandle(slice)
            return
        }
        if (slice.currentExpireTime <= 0) {
            otherListHandle(slice)
            return
        }
        // Replaces any earlier expiry callback so only the latest expiry time is pending.
        delayHandler.removeCallbacks(currentExpireRunnable)
        delayHandler.postDelayed(
            currentExpireRunnable, slice.currentExpireTime * 1000L
        )
        setTransmitCountVisible(true, slice)
        // The packet icon shows only while currentTransmitEndTime is positive and the packet has
        // not been opened; the count stays visible either way.
        if (slice.currentTransmitEndTime > 0) {
            if (slice.redPacketHasOpen) {
                setRedPacketVisible(false, slice)
            } else {
                setRedPacketVisible(true, slice)
                currentRedPacketDialogShowHandle(slice)
            }
        } else {
            setRedPacketVisible(false, slice)
        }
    }

    /**
     * 其他房间的红包列表状态
     */
    private fun otherListHandle(slice: SuperTransmitSlice) {
        vpLogI(TAG, "otherListHandle")
        setTransmitCountVisible(false, slice)
        // A null list counts as size 0 and hides the icon.
        if (slice.otherRoomRedCountDownList?.size ?: 0 > 0) {
            // List present but already expired: hide the icon without scheduling anything.
            if (slice.packetListExpireTime <= 0) {
                setRedPacketVisible(false, slice)
                return
            }
            delayHandler.removeCallbacks(packetListExpireRunnable)
            delayHandler.postDelayed(
                packetListExpireRunnable, slice.packetListExpireTime * 1000L
            )
            // isOtherList true makes a tap load the list through otherRedClick instead of opening
            // the current packet.
            setRedPacketVisible(true, slice, true)
        } else {
            setRedPacketVisible(false, slice)
        }
    }

    fun otherRedClick() {
        vpLogI(TAG, "otherRedClick isLoadingList=$isLoadingList")
        // Dialogs need a FragmentActivity, and the lifecycle binding below casts context to
        // LifecycleOwner.
        if (context !is FragmentActivity) return
        if (isLoadingList) return
        isLoadingList = true
        // The request is tied to the activity's lifecycle through autoBindLifecycle.
        GiftActivityApi.getTransmitRedList()
            .autoBindLifecycle(context as LifecycleOwner).subscribeWith(
                object : HttpSubscriber<List<SuperTransmitItemPacket>?>() {

                    override fun error(code: Int, message: String?) {
                        isLoadingList = false
                        vpLogE(TAG, "otherRedClick error code=$code message=$message")
                    }

                    override fun success(t: List<SuperTransmitItemPacket>?) {
                        isLoadingList = false
                        // An empty or null result only logs; isLoadingList is already cleared
                        // above.
                        if (t.isNullOrEmpty()) {
                            vpLogE(TAG, "otherRedClick t==null||t.isEmpty")
                            return
                        }
                        vpLogI(TAG, "otherRedClick size=${t.size}")
                        // One item opens the single-packet dialog in other-room mode with a
                        // RedPacketModel built from its giver fields; two or more open the list
                        // dialog.
                        if (t.size == 1) {
                            val item = t[0]
                            val packet = RedPacketModel()
                            packet.roomId = item.roomId
                            packet.giveUserId = item.userId
                            packet.giveUserSignature = item.giveUserSignature
                            packet.giveUserAvatarName = item.giveUserAvatarName
                            packet.giveUserAvatarColor = item.giveUserAvatarColor
                            val dialog =
                                TransferRedPacketDialog.newInstance(dataBus, true, packet)
                            dialog.show(
                                (context as FragmentActivity).supportFragmentManager,
                                "TransferRedPacketDialog"
                            )
                        } else {
                            val dialog =
                                TransferRedPacketListDialog.newInstance(
                                    dataBus,
                                    t
                                )
                            dialog.show((context as FragmentActivity).supportFragmentManager)
                        }
                    }

                })
    }

    private fun refresh(slice: SuperTransmitSlice?) {
        // Drops pending messages whose what is 0, which includes runnables posted with
        // postDelayed, so no stale timer fires after the state is rebuilt.
        delayHandler.removeMessages(0)
        if (slice == null) {
            letGone()
            return
        }
        // Shown first; the helpers' checkVisible calls hide it again if neither the count nor the
        // icon ends up visible.
        letVisible()
        currentRedPacketHandle(slice)
    }

    private fun setRedPacketVisible(
        isShow: Boolean, slice: SuperTransmitSlice, isOtherList: Boolean = false
    ) {
        if (isShow) {
            binding?.superTransRedPacket?.letVisible()
            checkSuperTransRedDotVisible(slice, isOtherList)
            binding?.superTransRedPacket?.let {
                // The listener is replaced on every show, so it captures the current slice and
                // mode.
                it.setOnClickListener { v ->
                    val nowTime = System.currentTimeMillis()
                    // 500 ms debounce: with a last click at 1000, a tap at 1400 is ignored and one
                    // at 1600 is handled.
                    if (nowTime - v.getLastClickTime() > 500) {
                        v.setLastClickTime(nowTime)
                        if (isOtherList) {
                            // Marks the dot removed before loading, so the re-check below hides it
                            // right away.
                            slice.otherRedDotRemoved = true
                            otherRedClick()
                        } else {
                            slice.curRedDotRemoved = true
                            val dialog = TransferRedPacketDialog.newInstance(
                                dataBus, false,
                                slice.currentRoomRedPacketModel
                            )
                            dialog.show(
                                (context as FragmentActivity).supportFragmentManager,
                                "TransferRedPacketDialog"
                            )
                        }
                        // Re-evaluates the dot with the flag just set, which hides it.
                        checkSuperTransRedDotVisible(slice, isOtherList)
                    }
                }
            }
        } else {
            // Hiding the icon also hides its red dot and the top animation.
            binding?.superTransRedPacket?.letGone()
            binding?.superTransRedDot?.letGone()
            binding?.superTransTopLottie?.letGone()
        }
        checkVisible()
    }

    private fun setTransmitCountVisible(isShow: Boolean, slice: SuperTransmitSlice) {
        vpLogI(TAG, "setTransmitCountVisible show=$isShow")
        if (isShow) {
            binding?.superTransCountBg.letVisible()
            binding?.superTransCount.letVisible()
            // The text is refreshed each time the count is shown, so it follows the latest
            // personTimesModel.
            setSuperTransCount(slice)
        } else {
            binding?.superTransCountBg.letGone()
            binding?.superTransCount.letGone()
        }
        checkVisible()
    }

    /**
     * Reports the icon's current visibility, which refresh and the click paths change.
     */
    fun isRedPacketVisible(): Boolean {
        return binding?.superTransRedPacket?.isVisiable() == true
    }

    /**
     * Cancels pending refresh callbacks and resets the loading guard; a response still in flight
     * clears the guard again when it arrives.
     */
    fun onDestroy() {
        delayHandler.removeMessages(0)
        isLoadingList = false
    }

    /**
     * Same cleanup as onDestroy, so detaching without onDestroy also stops the timers.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delayHandler.removeMessages(0)
        isLoadingList = false
    }

    fun playTopLottie() {
        vpLogI(TAG, "playTopLottie")
        // Clears earlier listeners so repeated calls do not stack hide callbacks.
        binding?.superTransTopLottie?.removeAllAnimatorListeners()
        binding?.superTransTopLottie?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                binding?.superTransTopLottie?.letGone()
                vpLogI(TAG, "playTopLottie onAnimationCancel")
            }

            // The animation view is hidden when the animation ends or is cancelled, leaving it
            // visible only while playing.
            override fun onAnimationEnd(animation: Animator) {
                binding?.superTransTopLottie?.letGone()
                vpLogI(TAG, "playTopLottie onAnimationEnd")
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                vpLogI(TAG, "playTopLottie onAnimationStart")
            }

        })
        // Made visible before playing, since the listener above hides it afterwards.
        binding?.superTransTopLottie?.letVisible()
        binding?.superTransTopLottie?.playAnimation()
    }

    /**
     * Passing a null slice hides the whole widget through refresh.
     */
    fun setData(dataBus: DataBus, slice: SuperTransmitSlice?) {
        this.dataBus = dataBus
        this.slice = slice
        refresh(slice)
    }

    fun setSuperTransCount(slice: SuperTransmitSlice) {
        val model: SuperTransmitPersonTimesModel? = slice.personTimesModel
        // A missing model counts as zero people.
        val times = model?.transmitPersonTime ?: 0
        vpLogI(TAG, "setSuperTransCount times=$times")
        // Example: 3 shows "3人"; 0 or a missing model shows the placeholder label.
        binding?.superTransCount?.text = if (times > 0) "${times}人" else "召集中"
    }

    companion object {
        const val TAG = "SuperTransmitView"
    }
}
