/*
 * Renders recommended cards on a circle's detail page. Each card is styled by cardType as a voice
 * party (0) or a text group (1), and any other type hides the cell. The emoji watcher is attached
 * once per created holder, while convert restyles the reused cell on every bind. Accent colours
 * are picked on first use from the night-mode setting and then kept for the adapter's lifetime.
 */
package cn.syvefen.android.square.circle

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.api.tag.bean.RecCard
import cn.syvefen.android.square.databinding.CircleDetailRecCardBinding
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CircleDetailRecCardAdapter: BaseQuickAdapter<RecCard, BaseViewHolder>(R.layout.circle_detail_rec_card)  {

    lateinit var binding: CircleDetailRecCardBinding
    var circleId: Long? = -1L

    private val wordColor: Int by lazy {
        if (RingSettings.isNightMode()) {
            Color.parseColor("#5CA4E8")
        } else {
            Color.parseColor("#63B3FD")
        }
    }

    private val voiceColor: Int by lazy {
        if (RingSettings.isNightMode()) {
            Color.parseColor("#743BBF")
        } else {
            Color.parseColor("#9847FF")
        }

    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        val groupName = CircleDetailRecCardBinding.bind(viewHolder.itemView).groupName
        groupName.addTextChangedListener(EmojiTextWatcher(groupName))
    }

    override fun convert(holder: BaseViewHolder, recCard: RecCard) {
        binding = CircleDetailRecCardBinding.bind(holder.itemView)
        // The card is stored on the root view under key_item_post, so code holding the view can
        // read it back.
        binding.root.setTag(R.id.key_item_post, recCard)
        binding.groupName.text = recCard.title
        // mutate gives this badge its own drawable state, so tinting it does not recolour other
        // views sharing that background.
        val greenDraw: GradientDrawable = binding.groupType.background.mutate() as GradientDrawable
        binding.groupStatus.text = "正在活跃"
        // Visibility is reset first because a recycled cell may have been hidden earlier by an
        // unknown cardType.
        binding.root.visibility = View.VISIBLE
        // 0: 语音派对, 1: 文字群组
        when (recCard.cardType) {
            0 -> {
                // Alpha 25 of 255, about 10% opacity, gives a faint fill behind badge text drawn
                // in the full accent colour.
                greenDraw.setColor(ColorUtils.setAlphaComponent(voiceColor, 25))
                binding.groupType.text = "派对"
                binding.groupStatus.text = "正在活跃"
                binding.groupType.setTextColor(voiceColor)
                binding.groupOnLineNum.text = recCard.memberNum.toString()
                binding.root.background = context.getDrawable(R.drawable.circle_bg_voice_party)

            }
            1 -> {
                greenDraw.setColor(ColorUtils.setAlphaComponent(wordColor, 25))
                binding.groupType.text = "群组"
                binding.groupType.setTextColor(wordColor)
                // Text groups clear the status preset above, which would otherwise read 正在活跃.
                binding.groupStatus.text = ""
                binding.groupOnLineNum.text = recCard.memberNum.toString()
                binding.root.background = context.getDrawable(R.drawable.circle_bg_word_group)
            }
            else -> {
                binding.root.visibility = View.GONE
            }
        }
    }
}
