/*
 * Inflates the hot banner card layout straight into this FrameLayout at construction, so the
 * card's views are children of this view from the start.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import cn.syvefen.cpnt_voiceparty.R

import kotlin.jvm.JvmOverloads

class ChatRoomHotBannerView @JvmOverloads constructor(
    context: Context, attributesSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributesSet, defStyleAttr) {

    init {
        View.inflate(context, R.layout.c_vp_hot_banner_card, this)
    }

    fun setData() {

    }
}
