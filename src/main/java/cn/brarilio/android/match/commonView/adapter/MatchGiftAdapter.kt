/*
 * Binds a gift-notification chat row. The message's JSON content is parsed into a GiftInfo, and
 * its picture is loaded with Glide into the row image. The caption wording depends on whether the
 * current user sent the message, and tapping the row opens a GiftShowingDialog for that message.
 * The view binding is rebuilt from the row view on every bind rather than stored in the holder.
 */
package cn.brarilio.android.match.commonView.adapter

import android.view.View

import cn.daldedex.android.utils.MateActivityUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.utils.GsonUtils
import cn.brarilio.android.business.R
import cn.brarilio.android.business.databinding.CWnMatchGiftAdapterBinding
import cn.brarilio.android.view.GiftShowingDialog

import com.bumptech.glide.Glide
import com.syvefen.ringgift.bean.GiftInfo
import com.zego.ve.Log

class MatchGiftAdapter : BaseTypeAdapter.AdapterBinder<ImMessage, EasyViewHolder>() {
    override fun getItemLayout(): Int {
        return R.layout.c_wn_match_gift_adapter
    }

    override fun onCreateViewHolder(itemView: View): EasyViewHolder {
        return EasyViewHolder(itemView);
    }

    override fun bindView(viewHolder: EasyViewHolder, data: ImMessage, i: Int, payloads: MutableList<Any>) {
        Log.d("MatchGiftAdapter", "bindView: ${(data.chatMessage.getMsgContent<JsonMsg>()).content}")
        val binding = CWnMatchGiftAdapterBinding.bind(viewHolder.itemView);
        Log.d("MatchGiftAdapter", "bindView: ${(data.chatMessage.getMsgContent<JsonMsg>()).content}")
        convertPlus(binding, data, i)
    }

    private fun convertPlus(binding: CWnMatchGiftAdapterBinding, message: ImMessage, i: Int) {
        // commodityName and commodityUrl below both come from this parsed gift JSON carried in the
        // message content.
        val giftInfo = GsonUtils.jsonToEntity((message.chatMessage.getMsgContent<JsonMsg>()).content, GiftInfo::class.java)
        val commodityName = giftInfo.commodityName;
        val commodityPicUrl = giftInfo.commodityUrl;
        // Skips the image load when the host activity is finished, since Glide rejects loads tied
        // to a destroyed activity. The load is also skipped when the gift has no picture URL.
        if (!MateActivityUtil.isActivityFinished(context) && commodityPicUrl.isNotEmpty()) {
            Glide.with(context).load(commodityPicUrl).into(binding.image3Match)
        }
        // Own messages get the "sent to Ta" wording and messages from the other side get the "sent
        // to you" wording, each followed by the gift name.
        if (message.from == DataCenter.getUserId()) {
            binding.tvText.text = "送Ta一个$commodityName"
        } else {
            binding.tvText.text = "送你一个$commodityName"
        }
        // The listener is set again on every bind, so a recycled row always opens the dialog for
        // the message it currently shows.
        binding.csContainer.setOnClickListener {
            GiftShowingDialog.newInstance(message).show()
        }
    }
}
