/*
 * Lazily created popup that shows a guide bubble with a topic name. One view binding is inflated
 * on first access and then reused as the content view, as the target for the name text and as the
 * click target.
 */
package cn.syvefen.android.square.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import cn.syvefen.android.square.databinding.TopicSquarePopGuideBinding
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class TopicPopGuide(context: Context?) : BaseLazyPopupWindow(context) {
    private val binding: TopicSquarePopGuideBinding by lazy {
        TopicSquarePopGuideBinding.inflate(LayoutInflater.from(context), null, false)
    }

    var topicName: String? = null
        set(value) {
            field = value
            binding.popTopic.text = value
        }

    override fun onCreateContentView(): View = binding.root

    /**
     * Fades out over 300 ms when dismissed.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .toDismiss().apply {
                duration = 300
            }
    }

    /**
     * The listener goes on the background image, so only taps there reach the caller.
     */
    fun onPopClick(listener: View.OnClickListener) {
        binding.ivBackground.setOnClickListener(listener)
    }
}
