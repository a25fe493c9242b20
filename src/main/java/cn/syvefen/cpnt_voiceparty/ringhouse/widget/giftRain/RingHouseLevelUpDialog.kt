/*
 * Shows a level-up popup for the ring house, driven by a string map passed in the fragment
 * arguments. newInstance puts the LevelUpMessage into the arguments bundle and sets the DataBus on
 * the instance. initViews then reads the map, plays a Lottie animation from its levelUpLottie URL
 * and shows its content text. The dialog closes when the animation ends or the card is tapped. It
 * also writes the new level and icon into the shared JoinRoomBean reached through the DataBus
 * driver, then messages the container so other blocks redraw.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpGiftRainLevelUpBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.lastClickTime
import java.io.Serializable

class RingHouseLevelUpDialog : BaseDialogFragment() {
    /**
     * Set only by newInstance and not stored in the arguments; getRingHouseDriver uses it to reach
     * the room bean and container.
     */
    private var dataBus: DataBus? = null
    private var binding: CVpGiftRainLevelUpBinding? = null

    companion object {

        private const val DATA = "DATA"

        fun newInstance(dataBus: DataBus?, levelUpMessage: LevelUpMessage): RingHouseLevelUpDialog {
            val mLevelUpDialog = RingHouseLevelUpDialog()
            val args = Bundle()
            args.putSerializable(DATA, levelUpMessage)
            mLevelUpDialog.arguments = args
            mLevelUpDialog.dataBus = dataBus
            return mLevelUpDialog
        }
    }


    /**
     * Level-up payload; the keys read are levelUpLottie, content, level and levelIcon, and a
     * missing key yields null.
     */
    class LevelUpMessage : Serializable {
        var map: Map<String, String> = mapOf()
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_gift_rain_level_up
    }

    override fun initViews(view: View?) {
        if (view == null) return
        binding = CVpGiftRainLevelUpBinding.bind(view)
        // If there is no LevelUpMessage argument, the click listener, the animation and the level
        // updates below are never set up.
        val levelUpMessage: LevelUpMessage? = arguments?.get(DATA) as? LevelUpMessage
        levelUpMessage?.let {
            val map = it.map
            dialog?.setCanceledOnTouchOutside(true)
            binding?.itemView?.setOnClickListener { view ->
                val currentTimeMillis: Long = System.currentTimeMillis()
                // Debounce: a tap at 1000 ms followed by one at 1300 ms gives 300, which is not
                // over 500, so only the first tap dismisses.
                if (currentTimeMillis - view.lastClickTime > 500L) {
                    view.lastClickTime = currentTimeMillis
                    view as ConstraintLayout
                    dismiss()
                }
            }
            val url = map["levelUpLottie"]
            val content = map["content"]
            binding?.lottieLevelUp?.apply {
                setAnimationFromUrl(url)
                playAnimation()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        this@RingHouseLevelUpDialog.dismiss()
                        // Removes the listener after its single use so that a later end event does
                        // not call dismiss again.
                        removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            binding?.levelUpText?.text = content
            // Updates the shared bean first, so blocks handling the messages below read the new
            // level and icon.
            getRingHouseDriver(dataBus)?.getX<JoinRoomBean>(ProviderKey.KEY_JOIN_ROOM_BEAN)?.apply {
                partyLevelModel?.level = map["level"].cast2Int()
                partyLevelModel?.icon = map["levelIcon"]
            }
            getRingHouseDriver(dataBus)?.container?.apply {
                sendMessage(BlockMessage.UPDATE_RING_HOUSE_LEVEL_ICON)
                sendMessage(BlockMessage.UPDATE_NOTIFY_OR_ASSISTANT)
            }


        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
