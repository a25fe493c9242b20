/*
 * Adapts the message list of a floating one-to-one conversation, turning each message into a view
 * type and building its row through RowChatItemFactory. A message starts with its raw msgType.
 * itemTypeHook then shifts that value into a separate numeric band by content and status, so rows
 * that look different never share a binder. JSON and call messages get a type number on demand,
 * built from a running per-key index added to the band's offset.
 */
package cn.syvefen.android.component.chat.floatconversation

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.widget.RowChatItemFactory
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.CallMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.msgContent
import java.util.HashMap

class SingleChatAdapter(
    val fragment: FloatConversationFragment,
) :
    BaseTypeAdapter<ImMessage?>(fragment.activity) {
    var toUser: ImUserBean? = null
    private val ADDITIONAL_MESSAGE_TYPE = 100000000
    private val ADDITIONAL_JSON_TYPE = 200000000
    private val ADDITIONAL_MEDIA_CALL_TYPE = 250000000
    private val ADDITIONAL_GAME_TYPE = 300000000
    private val ADDITIONAL_WARING_TYPE = 350000000
    /**
     * Starts at -1 so that the first key registered gets index 0.
     */
    private var index = -1
    /**
     * Keeps an index for each distinct key, so a key that repeats always maps to the same type.
     * JSON keys and call keys share one counter, so their indices interleave in the order the keys
     * are first seen.
     */
    private val jsonTypeIndexMap: HashMap<String, Int> = HashMap()

    /**
     * For example, if the first key seen is "50" with base 200000000, it gets index 0 and type
     * 200000000. A later, different key gets index 1, and so on.
     */
    private fun getTypeAdditionalInteger(jsonType: String, addition: Int): Int {
        var integer = jsonTypeIndexMap[jsonType]
        if (integer == null) {
            jsonTypeIndexMap[jsonType] = ++index
            integer = index
        }
        return integer + addition
    }

    override fun getItemType(position: Int): Int {
        // Every entry that is bound must be non-null, because !! throws here otherwise.
        val message = dataList[position]!!
        return message.chatMessage.msgType
    }

    override fun itemTypeHook(position: Int, originType: Int): Int {
        val message = dataList[position]!!
        return when {
            message.chatMessage.msgType == 35 -> {
                val jsonMsg: JsonMsg = message.chatMessage.msgContent as JsonMsg
                // The key is the JSON messageType followed by "1" when msgStatus is 2 and "0"
                // otherwise. This splits each JSON kind into two view types.
                getTypeAdditionalInteger(
                    jsonMsg.messageType.toString() + if (message.msgStatus == 2) "1" else "0",
                    ADDITIONAL_JSON_TYPE
                )
            }

            message.chatMessage.msgType == 39 -> {
                val callMsg: CallMsg? = message.chatMessage.msgContent as CallMsg?
                if (callMsg == null) 1 else getTypeAdditionalInteger(
                    "callMsg:" + callMsg.type + callMsg.callType + if (message.msgStatus == 2) "1" else "0",
                    ADDITIONAL_MEDIA_CALL_TYPE
                )
            }

            // For example, a text message with status 2 and TextMsg type 1 has originType 1, which
            // gives 1 + 350000000 + 1 = 350000002.
            message.msgStatus == 2 && message.chatMessage.msgType == 1 && (message.chatMessage.msgContent as TextMsg?)?.type == 1 ->
                originType + ADDITIONAL_WARING_TYPE + (message.chatMessage.msgContent as TextMsg).type

            // Any other message with status 2 is moved up by 100000000 from its raw type.
            message.msgStatus == 2 -> originType + ADDITIONAL_MESSAGE_TYPE
            else -> originType
        }
    }

    override fun onCreateAdapterBinder(message: ImMessage?, type: Int): AdapterBinder<ImMessage?, out EasyViewHolder?> {
        // The computed type goes straight to the factory, which picks the row layout for it.
        return RowChatItemFactory.produce(
            message, fragment.activity, fragment, toUser,
            null, null,
            null, type, fragment
        )
    }
}
