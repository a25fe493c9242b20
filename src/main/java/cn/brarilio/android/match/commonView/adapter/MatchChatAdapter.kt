/*
 * Chooses a row binder for each message in the match chat list. The item type is the message's
 * msgType, and onCreateAdapterBinder maps that type to either the gift binder or the text binder.
 * Type 35 is split further by the JSON payload's messageType. Every unmatched type falls back to
 * the text binder.
 */
package cn.brarilio.android.match.commonView.adapter

import androidx.fragment.app.Fragment

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg

import com.zego.ve.Log

class MatchChatAdapter(val fragment: Fragment) : BaseTypeAdapter<ImMessage>(fragment.activity) {
    @Override
    override fun getItemType(position: Int): Int {
        Log.d("MatchChatAdapter", "getItemType: ${dataList[position].chatMessage.msgType}")
        return dataList[position].chatMessage.msgType
    }

    override fun onCreateAdapterBinder(data: ImMessage?, type: Int): AdapterBinder<ImMessage, out EasyViewHolder> {
        return when (type) {
            // text message
            1 -> {
                MatchTextAdapter()
            }

            // JSON message
            35 -> {
                // If data or its content is null, the safe-call chain yields null and the inner
                // when takes its else branch. Only "gift_notify" reaches the gift row.
                when ((data?.chatMessage?.getMsgContent<JsonMsg>())?.messageType) {
                    "gift_notify" -> {
                        MatchGiftAdapter()
                    }

                    else -> {
                        MatchTextAdapter()
                    }
                }
            }

            else -> {
                MatchTextAdapter()
            }
        }
    }
}
