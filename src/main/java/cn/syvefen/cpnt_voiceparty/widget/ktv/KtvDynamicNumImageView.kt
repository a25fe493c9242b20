package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_voiceparty.R

/**
 * KTV score drawn with digit images. [setBig] scales the digits up (true) or keeps them at their
 * own size (false, the default).
 */
class KtvDynamicNumImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var big = false
    private var number = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setBig(big: Boolean) {
        if (this.big == big) return
        this.big = big
        setNumber(number)
    }

    /** Shows [number] (negative numbers as 0), e.g. 305 as the images 3, 0, 5. */
    fun setNumber(number: Int) {
        this.number = number.coerceAtLeast(0)
        removeAllViews()
        this.number.toString().forEach { digit ->
            val imageView = ImageView(context)
            imageView.setImageResource(DIGITS[digit - '0'])
            imageView.scaleX = if (big) BIG_SCALE else 1f
            imageView.scaleY = if (big) BIG_SCALE else 1f
            addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private companion object {
        const val BIG_SCALE = 1.5f

        val DIGITS = intArrayOf(
            R.drawable.c_vp_ktv_small_num_zero,
            R.drawable.c_vp_ktv_small_num_one,
            R.drawable.c_vp_ktv_small_num_two,
            R.drawable.c_vp_ktv_small_num_three,
            R.drawable.c_vp_ktv_small_num_four,
            R.drawable.c_vp_ktv_small_num_five,
            R.drawable.c_vp_ktv_small_num_six,
            R.drawable.c_vp_ktv_small_num_seven,
            R.drawable.c_vp_ktv_small_num_eight,
            R.drawable.c_vp_ktv_small_num_nine
        )
    }
}
