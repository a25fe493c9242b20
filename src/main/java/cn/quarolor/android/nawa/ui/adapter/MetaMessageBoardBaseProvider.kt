/*
 * Shared binding for message board rows. It sets the sender avatar, registers it for child clicks,
 * and renders the content, turning bracketed tokens into emoji. It shows the owner tag when the
 * sender matches userIdEcpt and plays a one-time highlight fade. Subclasses call convert first and
 * then bind their own views. A HIGH_LIGHT payload repeats only the highlight step.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class MetaMessageBoardBaseProvider : BaseItemProvider<MetaMessageBoardItemMo>() {

    /**
     * Subclasses must call this so the avatar, content, tag and highlight are bound before their
     * own views.
     */
    @CallSuper
    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        HeadHelper.setNewAvatar(
            helper.getView<RingAvatarView>(R.id.savAvatar),
            item.fromAvatarName,
            item.fromAvatarColor
        )
        // Child clicks on savAvatar reach the adapter's child click listener. The id is registered
        // again on every bind.
        addChildClickViewIds(R.id.savAvatar)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // Emoji parsing runs only when the content holds both "[" and "]", e.g. "hi [smile]", with
        // the emoji sized to the text. Plain text is set as is.
        tvContent.setText(
            if (item.content.contains("[") && item.content.contains("]")) {
                ReflectEmojiManager.mInstance.getEmojiText(
                    item.content,
                    tvContent.textSize.toInt(),
                    false
                )
            } else {
                item.content
            }
        )
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        if (item.fromUserIdEcpt == item.userIdEcpt) {
            tvTag.letVisible()
        } else {
            // Invisible rather than gone, so the tag keeps its space and the row layout does not
            // shift.
            tvTag.letInvisible()
        }
        val highlight = helper.getView<ImageView>(R.id.ivHighlight)
        // The highlight starts fully opaque, then fades to 0 over 3 s after a 3 s delay; any
        // earlier fade is cancelled first. Clearing the flag makes it play once per item.
        if (item.highlight) {
            highlight.letVisible()
            highlight.alpha = 1f
            highlight.animate().cancel()
            highlight.animate().alpha(0f).setDuration(3_000L).setStartDelay(3_000L).start()
            item.highlight = false
        } else {
            highlight.letGone()
        }
    }

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        if (payloads.contains(HIGH_LIGHT)) {
            val highlight = helper.getView<ImageView>(R.id.ivHighlight)
            if (item.highlight) {
                highlight.letVisible()
                highlight.alpha = 1f
                highlight.animate().cancel()
                highlight.animate().alpha(0f).setDuration(3_000L).setStartDelay(3_000L).start()
                item.highlight = false
            } else {
                highlight.letGone()
            }
        }
    }

    companion object {
        const val HIGH_LIGHT = "high_light"
    }
}
