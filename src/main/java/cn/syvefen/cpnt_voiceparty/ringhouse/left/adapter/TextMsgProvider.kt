/*
 * Renders a room chat text with @-mention spans, an emoji text watcher and a bubble background.
 * The text comes from message.text, or from the ext map's content when that is empty. A
 * RichRoomTextBean parsed from the userIdList JSON can supply both the mention ids and the text to
 * show. The bubble image comes from bizExtField's chat bubble first, and otherwise from the level
 * model's bubble map, keyed by consumeLevel and chatroom_chat_bubble.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BizExtFieldModel
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView

class TextMsgProvider(private val dataBus: DataBus) :
    MsgProvider(dataBus) {
    private var textWatcher: EmojiTextWatcher? = null

    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_text
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val empty = TextUtils.isEmpty(message?.text)
        // Example: an empty text with ext content "hi" gives "hi"; a non-empty text is used as is
        // and the ext content is ignored.
        val content = if (empty) message?.extMap?.get("content") else message?.text

        if (!TextUtils.isEmpty(content)) {
            var richTextModel: RichRoomTextBean? = null
            // A missing userIdList becomes the string "null", which Gson parses to a null model,
            // so the else branch builds the model from content.
            val jsonStr = message?.extMap?.get("userIdList").toString()
            if (!TextUtils.isEmpty(jsonStr)) {
                richTextModel = Gson().fromJson(
                    jsonStr,
                    RichRoomTextBean::class.java
                )
            }
            // A parsed model's own content replaces the message text. Its mention list is set to
            // an empty list when it has none.
            val chatText: String = if (richTextModel != null) {
                if (ListUtils.isEmpty(richTextModel.userIdList)) {
                    richTextModel.userIdList = ArrayList()
                }
                richTextModel.content
            } else {
                richTextModel = RichRoomTextBean()
                richTextModel.userIdList = ArrayList()
                richTextModel.content = content
                // content is non-empty here because of the isEmpty check above.
                content!!
            }
            // 设置聊天框
            val content = helper.getView<EmojiTextView>(R.id.tvContent)
            if (textWatcher == null) {
                textWatcher = EmojiTextWatcher(content, ScreenUtils.dpToPx(1f).toInt(), 255)
            }
            //聊天气泡
            val consumeLevel = message?.extMap?.get("consumeLevel")
            val realConsumeLevelType = DataConvertUtil.stringToInt(consumeLevel)
            // The consume level string is converted to an int to fetch that level's model. Its
            // roomChatBubbleMap is then looked up by bubble type, using an empty key when
            // chatroom_chat_bubble is absent.
            val roomMap = dataBus.getRingHouseDriver()?.getLevelRealModel(realConsumeLevelType)?.roomChatBubbleMap
            val bubbleType = message?.extMap?.get("chatroom_chat_bubble") ?: ""
            val bubbleMap = roomMap?.get(bubbleType) as HashMap<String, Any?>?

            //聊天气泡背景
            val bizExtField = message?.extMap?.get("bizExtField")
            var bizExtFieldModel: BizExtFieldModel? = null
            if(!bizExtField.isNullOrEmpty()) {
                bizExtFieldModel = GsonUtils.jsonToEntity(bizExtField, BizExtFieldModel::class.java)
            }
            // A bubble png from bizExtField takes priority over the level bubble; both calls pass
            // the default gift shape drawable.
            if(!bizExtFieldModel?.chatBubble?.pngUrl.isNullOrEmpty()) {
                val bubbleUrl = bizExtFieldModel?.chatBubble?.pngUrl
                NinePatchUtil.setNinepatchBackground(content, bubbleUrl, R.drawable.c_vp_shape_bg_msg_gift_default)
            } else {
                val levelChatBubbleUrl = bubbleMap?.get("bubble_png_url")
                NinePatchUtil.setNinepatchBackground(content, levelChatBubbleUrl as? String, R.drawable.c_vp_shape_bg_msg_gift_default)
            }

            content.removeTextChangedListener(textWatcher)
            content.addTextChangedListener(textWatcher)
            // LinkMovementMethod lets the click spans built by getAtSpannableForRoom receive taps.
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = CommonUtil.getAtSpannableForRoom(
                richTextModel.userIdList,
                chatText,
                AT_COLOR
            )
            val contentDescription = content.text.toString()
            // The accessibility description puts the nickname shown in tvNickname in front of the
            // rendered text.
            content.contentDescription = ("ringer[" + tvNickname?.text + "]说：" + contentDescription)
        } else {
            // Clearing the text here keeps a reused view from showing the previous message's text.
            helper.setText(R.id.tvContent, "")
        }
    }

    private val AT_COLOR = "#25d4d0"
}
