package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftPicBean
import kotlin.random.Random

/**
 * 礼物风暴：gift boxes fall over the room, and each one the user taps bursts (click animation) and
 * counts in [mClickCount]. [generateGiftView] lays the boxes out above the top edge, spread over
 * the width and staggered in height so they arrive one after another; [startGiftRain] lets them
 * fall; [stopGiftStorm] ends the storm and clears the boxes.
 */
class GiftStormLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Boxes the user tapped in the current storm. */
    var mClickCount: Int = 0
        private set

    private val packets = mutableListOf<GiftPacketView>()

    /** Creates [count] boxes for a new storm (the previous ones are removed). */
    fun generateGiftView(count: Int) {
        stopGiftStorm()
        val density = resources.displayMetrics.density
        val boxSize = (BOX_SIZE_DP * density).toInt()
        val areaWidth = (if (width > 0) width else resources.displayMetrics.widthPixels) - boxSize
        for (i in 0 until count) {
            val bean = GiftPicBean(
                Random.nextInt(areaWidth.coerceAtLeast(1)).toFloat(),
                -(boxSize + i * boxSize * ROW_GAP).toFloat()
            )
            val packet = GiftPacketView(context)
            addView(packet, LayoutParams(boxSize, boxSize))
            packet.setOnClickListener {
                mClickCount++
                packet.isClickable = false
                packet.startClickAnimation()
            }
            packet.setOnTranslationListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    packet.visibility = GONE
                }
            })
            packets.add(packet)
            packet.tag = bean
        }
    }

    /** Starts the fall; the boxes show the icon of the storm's grade. */
    fun startGiftRain(dataBus: DataBus?) {
        mClickCount = 0
        val grade = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_GIFT_STORM_BEAN)?.grade ?: 0
        val icon = when (grade) {
            1 -> R.drawable.c_vp_gift_storm_custom_icon1
            2 -> R.drawable.c_vp_gift_storm_custom_icon2
            3 -> R.drawable.c_vp_gift_storm_custom_icon3
            4 -> R.drawable.c_vp_gift_storm_custom_icon4
            5 -> R.drawable.c_vp_gift_storm_custom_icon5
            else -> R.drawable.c_vp_gift_storm_custom_icon
        }
        packets.forEach { packet ->
            val bean = packet.tag as? GiftPicBean ?: return@forEach
            bean.imageRes = icon
            packet.setGiftBean(bean)
            packet.startAnimation()
        }
    }

    fun stopGiftStorm() {
        packets.forEach {
            it.setOnClickListener(null)
            it.animate().cancel()
            it.clearAnimation()
        }
        packets.clear()
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        stopGiftStorm()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val BOX_SIZE_DP = 64
        /** Vertical spacing between boxes, in box heights. */
        const val ROW_GAP = 0.6f
    }
}
