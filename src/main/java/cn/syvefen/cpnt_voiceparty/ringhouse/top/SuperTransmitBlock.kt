/*
 * Keeps a SuperTransmitView in step with the super-transfer slice from the ring house driver, and
 * plays a two-stage Lottie sequence on request. initView and SUPER_TRANSMIT_REFRESH_UI both rebind
 * the view through refreshUI, while SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT only pushes the slice's
 * count. A refresh can carry RefreshUIMsgParams with canPlayAnimator set. If it does and the view
 * reports its red packet as visible, the bottom Lottie plays, hides itself, and then hands off to
 * the view's top Lottie. Views are looked up by id in rootView on each use.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.top

import android.animation.Animator
import android.os.Parcelable
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.SliceManager
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.SuperTransmitView
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.LottieAnimationView

import kotlinx.android.parcel.Parcelize

class SuperTransmitBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {

    companion object {
        const val TAG = "SuperTransmitBlock"
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
        vpLogI(this, TAG, "initView")
        refreshUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view's own onDestroy runs after the base teardown. The ?. call skips it when
        // findViewById returns null.
        rootView.findViewById<SuperTransmitView>(R.id.superTransmitView)?.onDestroy()
        vpLogI(this, TAG, "onDestroy")
    }

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.SUPER_TRANSMIT_REFRESH_UI ||
                msgType == BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT
    }

    /**
     * Optional payload for SUPER_TRANSMIT_REFRESH_UI. canPlayAnimator defaults to false, so a
     * default instance only triggers the refresh.
     */
    @Parcelize
    data class RefreshUIMsgParams(val canPlayAnimator: Boolean = false): Parcelable

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.SUPER_TRANSMIT_REFRESH_UI -> {
                runOnUIThread {
                    vpLogI(this, TAG, "SUPER_TRANSMIT_REFRESH_UI")
                    refreshUI()
                    (obj as? RefreshUIMsgParams)?.apply {
                        if (canPlayAnimator) {
                            rootView.findViewById<SuperTransmitView>(R.id.superTransmitView)?.let {
                                if (it.isRedPacketVisible()) {
                                    playBottomLottie()
                                }
                            }
                        }
                    }
                }
            }
            BlockMessage.SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT -> {
                runOnUIThread {
                    vpLogI(this, TAG, "SUPER_TRANSMIT_UPDATE_TRANSMIT_COUNT")
                    val slice = getRingHouseDriver(blockContainer.dataBus)?.sliceManager
                        ?.getSlice(SliceManager.SUPER_TRANSFER_SLICE)
                    // Without a slice the count update is skipped and the view keeps whatever
                    // count it already shows.
                    if (slice != null) {
                        rootView.findViewById<SuperTransmitView>(R.id.superTransmitView)?.setSuperTransCount(slice)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Unlike the count update, setData is called even when the driver or slice lookup yields null,
     * and that null is passed through.
     */
    private fun refreshUI() {
        val slice = getRingHouseDriver(blockContainer.dataBus)?.sliceManager
            ?.getSlice(SliceManager.SUPER_TRANSFER_SLICE)
        rootView.findViewById<SuperTransmitView>(R.id.superTransmitView)
            ?.setData(blockContainer.dataBus, slice)
    }

    private fun playBottomLottie() {
        vpLogI(this, TAG, "playBottomLottie")
        rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.apply {
            // On a normal end the bottom animation is hidden and the view's top Lottie starts,
            // which chains the two stages. On cancel it is only hidden, so the top stage does not
            // play.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    vpLogI(this, TAG, "playBottomLottie onAnimationStart")
                }

                override fun onAnimationEnd(animation: Animator) {
                    vpLogI(this, TAG, "playBottomLottie onAnimationEnd")
                    rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.letGone()
                    rootView.findViewById<SuperTransmitView>(R.id.superTransmitView)?.playTopLottie()
                }

                override fun onAnimationCancel(animation: Animator) {
                    vpLogI(this, TAG, "playBottomLottie onAnimationCancel")
                    rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.letGone()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // The view is made visible before playAnimation because the listener hides it again when
        // each run ends or is cancelled.
        rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.letVisible()
        rootView.findViewById<LottieAnimationView>(R.id.superTransBottomLottie)?.playAnimation()
    }
}
