/*
 * Shows a gift-storm countdown row made of an icon chosen by the storm's grade and the text
 * "礼物风暴倒计时" followed by the remaining time. The layout is inflated into this ConstraintLayout and
 * bound once, in init. startCountDown draws only a single snapshot of the time and has no timer of
 * its own, so callers must call it again to update the display.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpGiftRainCountDownViewBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBean

import java.util.TimeZone

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.time.FastDateFormat

class GiftStormCountDownView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  private var binding : CVpGiftRainCountDownViewBinding?

  init {
    View.inflate(context, R.layout.c_vp_gift_rain_count_down_view, this)
    binding = CVpGiftRainCountDownViewBinding.bind(this)
  }

  /**
   * UTC keeps the local zone offset out of the minutes. 125000 ms formats as "02:05", and
   * durations of one hour or more wrap because the pattern has no hours field.
   */
  private val dateInstance = FastDateFormat.getInstance("mm:ss", TimeZone.getTimeZone("UTC"))


  /**
   * Grades 1 to 5 each have their own icon. Any other value, including the 0 used for a null bean,
   * gets the default icon.
   */
  private fun getImageRes(grade :Int) : Int{
    return when(grade){
      1 -> R.drawable.c_vp_gift_storm_custom_icon1
      2 -> R.drawable.c_vp_gift_storm_custom_icon2
      3 -> R.drawable.c_vp_gift_storm_custom_icon3
      4 -> R.drawable.c_vp_gift_storm_custom_icon4
      5 -> R.drawable.c_vp_gift_storm_custom_icon5
      else -> R.drawable.c_vp_gift_storm_custom_icon
    }
  }

  fun startCountDown(bean : GiftStormBean?,millis : Long){
    // When no time remains, the method returns early and the previously shown icon and text stay
    // as they were.
    if(millis<=0L) return
    binding?.giftIcon?.setImageResource(getImageRes(bean?.grade ?: 0))
    // Only the formatted time is drawn in orange. The label and the two spaces stay white.
    SpanUtils.with(binding?.countDownTextView)
      .append("礼物风暴倒计时").setForegroundColor(Color.WHITE)
      .append("  ").append(dateInstance.format(millis)).setForegroundColor(Color.parseColor("#FF9A22"))
      .create()
  }

}
