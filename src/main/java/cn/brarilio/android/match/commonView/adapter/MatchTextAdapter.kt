/*
 * Binds a plain text chat row as a coloured speaker label followed by the message text. The text
 * comes from a TextMsg payload, or is empty for any other payload, such as JSON messages routed
 * here. Position 0 is treated as a notice row with its own label and colour, and may get
 * anti-fraud text from the message extras. Other rows are labelled as me, as the match target's
 * signature, or as the other side.
 */
package cn.brarilio.android.match.commonView.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean
import cn.syvefen.android.client.component.middle.platform.utils.perform.AntiFraudTextviewHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnMatchTextAdapterBinding
import cn.brarilio.android.match.VideoMatchEngine

class MatchTextAdapter() : BaseTypeAdapter.AdapterBinder<ImMessage, EasyViewHolder>() {
    override fun getItemLayout(): Int {
        return R.layout.c_wn_match_text_adapter
    }

    override fun onCreateViewHolder(itemView: View): EasyViewHolder {
        return EasyViewHolder(itemView);
    }

    override fun bindView(
        viewHolder: EasyViewHolder,
        data: ImMessage,
        i: Int,
        payloads: MutableList<Any>
    ) {
        val binding = CWnMatchTextAdapterBinding.bind(viewHolder.itemView);
        convertPlus(binding, data, i)
    }

    private fun convertPlus(binding: CWnMatchTextAdapterBinding, message: ImMessage, i: Int) {
        showText(
            i,
            message,
            (message.chatMessage.getMsgContent<java.io.Serializable>() as? TextMsg)?.text?:"",
            binding
        )
    }

    private fun showText(
        i: Int,
        message: ImMessage,
        s: String,
        binding: CWnMatchTextAdapterBinding
    ) {
        // Branch order matters: position 0 is checked before the sender, so even the user's own
        // first message gets the notice label.
        val msgName = when {
            i == 0 -> "温馨提示: "
            message.from == DataCenter.getUserId() -> "我: "
            // The target's signature is used only when the engine instance exists and the
            // signature is non-empty; otherwise the generic other-side label is used.
            VideoMatchEngine.instance != null && VideoMatchEngine.instance!!.targetSignature.isNotEmpty() -> {
                VideoMatchEngine.instance!!.targetSignature + ": "
            }

            else -> "对方: "
        }

        // Colour rules: #FFE59F for position 0. #B4B6FF when the current user is a man and sent
        // the message, or is not a man and did not send it. #FFC6E3 in every other case.
        var color = "#FFC6E3"
        when {
            i == 0 -> {
                color = "#FFE59F"
            }

            DataCenter.isMan() && message.from == DataCenter.getUserId()
                    || !DataCenter.isMan() && message.from != DataCenter.getUserId() -> {
                color = "#B4B6FF"
            }
        }
        val content = msgName + s
        val spannableString = SpannableString(content)
        // Only the label is coloured, since the span runs from 0 to msgName.length. For example,
        // "我: " covers indices 0 to 3, leaving the message text in the default colour.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            0,
            msgName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvText.setText(spannableString)
        // For the notice row, an AntiFraudBean stored in the extras under "AntiFraudBean" with
        // non-empty text is handed to AntiFraudTextviewHelper. This runs after setText, so
        // whatever the helper sets on tvText comes last.
        if (i == 0) {
            val bean = message.chatMessage.getExt<Any>("AntiFraudBean")
            if (bean is AntiFraudBean) {
                if (bean.text.isNotEmpty()) {
                    AntiFraudTextviewHelper.setAntiFraudText(binding.tvText, bean, true)
                }
            }
        }
    }
}
