/*
 * Shows the publish page's photo-to-video entry: a select icon, a next button and an optional tip.
 * Clicks are only forwarded to the listener, and the host pushes state back through the two flags
 * and the setters, so the view never changes its own selection.
 */
package cn.syvefen.android.lib.photopicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.photopicker.R
import cn.syvefen.android.lib.photopicker.databinding.CPbLayoutPhoto2VideoEnterViewBinding
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

/**
 * description：发布页，图转视频入口view
 */
class PublishPhoto2VideoEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs){

    /**
     * Inflating with this view as parent adds the layout as its children; the init block touches
     * the binding, so this happens during construction.
     */
    private val binding: CPbLayoutPhoto2VideoEnterViewBinding by lazy {
        CPbLayoutPhoto2VideoEnterViewBinding.bind(View.inflate(context, R.layout.c_pb_layout_photo_2_video_enter_view, this))
    }

    var mOnPhoto2VideoEnterListener : OnPhoto2VideoEnterListener? = null

    interface OnPhoto2VideoEnterListener {
        fun onPhoto2VideoStateChanged()
        fun onPhoto2VideoNextClick()
    }

    var isPhoto2VideoSelected = false
        set(value) {
            // The icon is set before the field, so the image follows every assignment, even one
            // repeating the current value.
            binding.ivSelectState.setImageResource(select(value,R.drawable.c_pb_icon_enter_selected, R.drawable.c_pb_icon_enter_unselect))
            field = value
        }

    var isPhoto2VideoSelectEnabled = true
        set(value) {
            // Disabled is shown only by dimming to 60% and swapping the text color; the flag
            // itself does not stop icon clicks from reaching the listener.
            binding.ivSelectState.alpha = select(value, 1F, 0.6F)
            binding.tvMakeVideo.alpha = select(value, 1F, 0.6F)
            binding.tvMakeVideo.setTextColor(select(value, ContextCompat.getColor(context, R.color.color_s_02),ContextCompat.getColor(context, R.color.color_s_19)))
            field = value
        }


    init {
        binding.tvMakeVideoNext.paint?.isFakeBoldText = true
        binding.ivSelectState.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks 500 ms or less after the last accepted one on the same button are ignored,
            // e.g. a second tap 300 ms later never reaches the listener.
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                mOnPhoto2VideoEnterListener?.onPhoto2VideoStateChanged()
            }
        }
        binding.tvMakeVideoNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                mOnPhoto2VideoEnterListener?.onPhoto2VideoNextClick()
            }
        }
    }

    fun setPhoto2VideoNextEnabled(enabled: Boolean) {
        binding.tvMakeVideoNext.isEnabled = enabled
    }

    fun setNextText(text: String) {
        binding.tvMakeVideoNext.text = text
    }

    fun setPhoto2VideoTip(text: String?) {
        // Non-empty text shows the tip frame with it; otherwise the frame is hidden and its old
        // text is left in place.
        if (text.isNotEmpty()) {
            binding.flPhoto2VideoTip.letVisible()
            binding.tvPhoto2VideoTip.text = text
        } else {
            binding.flPhoto2VideoTip.letGone()
        }
    }


}
