/*
 * Holds shared chat room values: a cached server switch for pushing slide rooms to global, lazily
 * computed card sizes, and reusable Glide corner transforms and a rounded gradient background.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.quarolor.ringglide.transform.GlideRoundTransform

object ChatRoomHelper {

    /**
     * Null until openSlideRoomPushToGlobal first reads the config, then reused for the rest of the
     * process.
     */
    private var slideRoomPushToGlobal: Boolean? = null
    var lastTime: Long = 0L

    @JvmStatic
    fun openSlideRoomPushToGlobal(): Boolean {
        // The config key is a close switch, so true returns false and an absent key returns true;
        // once cached, later config changes are not seen.
        if (slideRoomPushToGlobal == null) {
            // 服务端开关（默认false）
            slideRoomPushToGlobal = SConfiger.getBoolean("close_slide_room_push_to_global", false)
        }
        // 配置项为关闭开关，取反得到是否开启
        return !(slideRoomPushToGlobal ?: false)
    }

    /**
     * Two columns share the screen width minus dp(44); if that margin is 132 pixels on a
     * 1080-pixel screen, each item is 474 pixels wide.
     */
    val itemWidth: Int by lazy {
        (ScreenUtils.getScreenWidth() - dp(44)) / 2
    }

    val itemHeight: Int by lazy { dp(140) }

    val glideRoundTransform by lazy { GlideRoundTransform(16) }
    val glideRoundTransform_6 by lazy { GlideRoundTransform(6) }
    val gradientDrawable by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.TR_BL,
            intArrayOf(Color.parseColor("#212529"), Color.parseColor("#222F48"))
        ).also {
            it.cornerRadius = dp(14).toFloat()
        }
    }

}
