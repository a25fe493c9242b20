/*
 * Draws an integer as a row of digit images led by a plus-sign image. Each image is inserted at
 * the front of the row, so digits taken from the lowest up end in normal reading order.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import cn.syvefen.cpnt_voiceparty.R

/**
 * 分数Title，通过添加不同的图片生成
 */
class KtvScoreNumImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One params object is shared by every child: zero margins, centered vertically.
     */
    private val defaultLayoutParams: LayoutParams by lazy {
        LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    init {
        defaultLayoutParams.setMargins(0, 0, 0, 0)
        defaultLayoutParams.gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    fun setNumber(number: Int) {
        removeAllViews()

        // Takes the lowest digit first and inserts each higher digit before it. For 123 the order
        // of adds is 3, 2, 1, then the plus sign, giving [+,1,2,3]; for 0 it gives [+,0].
        var rest = number
        addImageView(rest % 10)

        while (true) {
            rest /= 10
            if (rest > 0) {
                addImageView(rest % 10)
            } else {
                break
            }

        }
        addImageView(-1)
    }

    private fun addImageView(number: Int) {
        val imgView = ImageView(context)
        // The value -1 selects the plus-sign image instead of a digit.
        if (number == -1) {
            imgView.setImageResource(R.drawable.c_vp_ktv_small_num_add)
        } else {
            imgView.setImageResource(getImageResourceByPosition(number))
        }
        imgView.setPadding(0, 0, 0, 0)
        addView(imgView, 0, defaultLayoutParams)
    }

    private fun getImageResourceByPosition(position: Int): Int {
        return when (position) {
            0 -> R.drawable.c_vp_ktv_small_num_zero
            1 -> R.drawable.c_vp_ktv_small_num_one
            2 -> R.drawable.c_vp_ktv_small_num_two
            3 -> R.drawable.c_vp_ktv_small_num_three
            4 -> R.drawable.c_vp_ktv_small_num_four
            5 -> R.drawable.c_vp_ktv_small_num_five
            6 -> R.drawable.c_vp_ktv_small_num_six
            7 -> R.drawable.c_vp_ktv_small_num_seven
            8 -> R.drawable.c_vp_ktv_small_num_eight
            9 -> R.drawable.c_vp_ktv_small_num_nine
            else -> R.drawable.c_vp_ktv_small_num_zero
        }
    }
}
