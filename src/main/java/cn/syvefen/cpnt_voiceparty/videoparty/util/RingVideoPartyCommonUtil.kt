/*
 * Holds stateless helpers for the video party screen. One pads a gift-user list to three slots,
 * one tints a Lottie speaking animation by consume level, and one reads from the current room
 * model whether a party game is running. getGiftData changes and returns the list it is given, so
 * callers see the filler entries in their own list. setSpeakingColor takes its tint from the
 * private level-to-color mapping at the bottom.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.graphics.Color
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGiftUserBean
import cn.syvefen.cpnt_voiceparty.videoparty.getVideoRoomModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import java.util.ArrayList

object RingVideoPartyCommonUtil {

    /**
     * 空白位用假数据填充
     * @param showGiftWallEnter Boolean 是否显示礼物墙入口
     */
    fun getGiftData(
        gifts: ArrayList<RingVideoPartyGiftUserBean>, showGiftWallEnter: Boolean? = false
    ): ArrayList<RingVideoPartyGiftUserBean> {
        if (gifts.isEmpty()) {
            repeat(3) {
                gifts.add(RingVideoPartyGiftUserBean())
            }
        } else if (gifts.size < 3) {
            // Example: two real gifts give fakeSize 1, so the list ends with three entries.
            val fakeSize = 3 - gifts.size
            repeat(fakeSize) { gifts.add(RingVideoPartyGiftUserBean()) }
        } else {
            // 加一位用于礼物墙入口 只有满三人才会尝试添加礼物墙入口
            if (showGiftWallEnter == true) {
                gifts.add(RingVideoPartyGiftUserBean().apply {
                    sendUserId = "giftWallEnter"
                })
            }
        }
        return gifts
    }

    fun setSpeakingColor(lottieView: LottieAnimationView?, consumeLevel: Int? = 0) {
        val color = getConsumeLevelColor(consumeLevel)
        val filter = SimpleColorFilter(color)
        // KeyPath("**") matches every layer, so the whole animation is recolored; a null view
        // makes the call a no-op.
        lottieView?.addValueCallback(
            KeyPath("**"), LottieProperty.COLOR_FILTER,
            LottieValueCallback(filter)
        )

    }

    /**
     * 获取派对游戏开启状态
     */
    fun isGameOpen(): Boolean {
        val videoRoomModel = RingVideoPartyDriver.instance?.container?.getVideoRoomModel()
        // A game counts as open only when the game id is positive (null is treated as 0) and the
        // current mode is open. A missing driver or container gives false.
        return if (videoRoomModel != null) {
            (videoRoomModel.curGameId ?: 0) > 0 && videoRoomModel.curModeOpen
        } else {
            false
        }
    }

    /**
     * Levels 1, 2 and 3 get their own colors; null, 0 and any other value fall through to the
     * default.
     */
    private fun getConsumeLevelColor(consumeLevel: Int? = 0): Int =
        Color.parseColor(
            when (consumeLevel) {
                1 -> {
                    "#FF9A22"
                }

                2 -> {
                    "#64B3FD"
                }

                3 -> {
                    "#B579FF"
                }

                else -> {
                    "#25D4D0"
                }
            }
        )
}
