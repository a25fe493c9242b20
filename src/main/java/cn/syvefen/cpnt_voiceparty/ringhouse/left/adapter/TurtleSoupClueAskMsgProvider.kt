/*
 * Renders one clue question row of the turtle soup game. convert must call the base binding before
 * it reads `message`. The text comes from the message text, or from extMap "content" when that is
 * empty. A "[问] " prefix is added and @-mentions are coloured from the "userIdList" JSON. The
 * bubble background comes from the message's own bizExtField or from the sender's level model. The
 * answer buttons follow extMap "clue_status" and the viewer's owner role.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BizExtFieldModel
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.core.select
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView

class TurtleSoupClueAskMsgProvider(
    private val dataBus: DataBus,
) : MsgProvider(dataBus) {

    /**
     * Colour for the @-mention spans built by CommonUtil.getAtSpannableForRoom.
     */
    private val AT_COLOR = "#25d4d0"

    private var textWatcher: EmojiTextWatcher? = null

    override val itemViewType: Int get() = 25

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_turtle_soup_clue_ask

    override fun convert(
        helper: BaseViewHolder,
        item: RoomMsgEntity
    ) {
        // Called before anything reads `message`, because every step below depends on it.
        super.convert(helper, item)
        val extMap = message?.extMap
        if (extMap == null) {
            return
        }
        // Uses extMap "content" when the message text is null or empty; for example, text "" with
        // content "Is he alive?" gives "Is he alive?".
        val txt = select(message?.text.isNullOrEmpty(), extMap["content"], message?.text)
        // With no text from either source, the row stays as the base binding left it, and the
        // background and buttons are not touched.
        if (txt.isNullOrEmpty()) {
            return
        }
        val bean = getRichRoomTextBean(extMap["userIdList"])
        val content = getMsgContent(txt, bean)
        bindMsgContent(helper, bean.userIdList, content)
        bindNinepatchBackground(helper, extMap)
        bindClueStatus(helper, extMap)
    }

    /**
     * A null or empty JSON string yields a default bean. Otherwise Gson parses it, and Gson throws
     * on malformed JSON. An empty mention list is replaced with a new list, so bindMsgContent gets
     * a list to work with.
     */
    private fun getRichRoomTextBean(jsonContent: String?): RichRoomTextBean {
        val richRoomTextBean = if (jsonContent.isNullOrEmpty()) {
            RichRoomTextBean()
        } else {
            Gson().fromJson(jsonContent, RichRoomTextBean::class.java)
        }
        if (ListUtils.isEmpty(richRoomTextBean.userIdList)) {
            richRoomTextBean.userIdList = arrayListOf()
        }
        return richRoomTextBean
    }

    /**
     * The bean's own content wins over the passed text. The bean is changed in place, and the
     * result always starts with "[问] ". For example, empty content and text "Is it night?" give
     * "[问] Is it night?".
     */
    private fun getMsgContent(text: String?, richRoomTextBean: RichRoomTextBean): String {
        if (richRoomTextBean.content.isNullOrEmpty()) {
            richRoomTextBean.content = "[问] $text"
        } else {
            richRoomTextBean.content = "[问] ${richRoomTextBean.content}"
        }
        return richRoomTextBean.content
    }

    private fun bindMsgContent(helper: BaseViewHolder, userIdList: List<String>?, content: String) {
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        // Each TextView gets its own watcher, kept in a view tag and added only once, so a
        // recycled view never collects it again.
        var watcher = tvContent.getTag(R.id.tvContent) as? EmojiTextWatcher
        if (watcher == null) {
            watcher = EmojiTextWatcher(tvContent, ScreenUtils.dpToPx(1f).toInt(), 255)
            tvContent.setTag(R.id.tvContent, watcher)
            tvContent.addTextChangedListener(watcher)
        }
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Builds the spannable from the full prefixed content, so mention ranges are found in the
        // text as displayed.
        val spanUserList = CommonUtil.getAtSpannableForRoom(
            userIdList,
            content,
            AT_COLOR,
        )
        // Colours just the first three characters orange. This relies on getMsgContent having put
        // "[问]" at the very start, and it must run after the mention spannable is built.
        spanUserList.setSpan(ForegroundColorSpan(Color.parseColor("#FF9A22")), 0, "[问]".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = spanUserList
    }


    /**
     * All three buttons are hidden first, so a recycled row never keeps the state of an earlier
     * message. Status "0" shows all three as enabled, but only to the room owner. Status "1", "2"
     * or "3" shows just the chosen answer, disabled, to everyone. A missing or unknown status
     * leaves all three hidden.
     */
    private fun bindClueStatus(helper: BaseViewHolder, extMap: Map<String, String>?) {
        val clueStatus = extMap?.get("clue_status")
        val myRole = dataBus.getRingHouseDriver()?.getMyInfoInRoom()
        // With no driver or no info about me, the viewer is treated as not the owner.
        val isHouseOwner = myRole?.isOwner==true
        val tvConfirm = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
        val tvNot = helper.itemView.findViewById<TextView>(R.id.tvNot)
        val tvNotImportant = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
        tvConfirm?.letGone()
        tvNot?.letGone()
        tvNotImportant?.letGone()
        when (clueStatus) {
            //初始状态，仅房主可见
            "0" -> {
                tvConfirm?.visibleOrGone(isHouseOwner)
                tvConfirm?.isEnabled = true
                tvNot?.visibleOrGone(isHouseOwner)
                tvNot?.isEnabled = true
                tvNotImportant?.visibleOrGone(isHouseOwner)
                tvNotImportant?.isEnabled = true
            }
            //确定，之后所有人都不可点击
            "1" -> {
                tvConfirm?.letVisible()
                tvConfirm?.isEnabled = false
            }

            //否
            "2" -> {
                tvNot?.letVisible()
                tvNot?.isEnabled = false
            }

            //不重要
            "3" -> {
                tvNotImportant?.letVisible()
                tvNotImportant?.isEnabled = false
            }
        }

    }



    /**
     * The bubble image URL is taken from the message's bizExtField chatBubble pngUrl when it is
     * set. Otherwise it comes from the level model's roomChatBubbleMap entry, keyed by extMap
     * "chatroom_chat_bubble", at its "bubble_png_url" key. The default shape drawable goes to
     * NinePatchUtil alongside whichever URL results, including null.
     */
    private fun bindNinepatchBackground(helper: BaseViewHolder, extMap: Map<String, String>?) {
        val item = helper.getView<RelativeLayout>(R.id.rlContainer)
        val consumeLevel = DataConvertUtil.stringToInt(extMap?.get("consumeLevel"))
        val levelRealModel = dataBus.getRingHouseDriver()?.getLevelRealModel(consumeLevel)
        val consume = extMap?.get("chatroom_chat_bubble") ?: ""
        // A missing level model, or no entry for the key, leaves the map null, and bubblePngUrl
        // can then only come from bizExtField.
        var hashMap = levelRealModel?.roomChatBubbleMap?.get(consume) as HashMap<String, Any>?
        var bubblePngUrl: String? = null
        val bizExtFieldString = message?.extMap?.get("bizExtField")
        val bizExtField = if (bizExtFieldString.isNullOrEmpty()) {
            null
        } else {
            GsonUtils.jsonToEntity(bizExtFieldString, BizExtFieldModel::class.java)
        }
        if (bizExtField?.chatBubble?.pngUrl.isNullOrEmpty()) {
            bubblePngUrl = hashMap?.get("bubble_png_url") as? String
        } else {
            bubblePngUrl = bizExtField?.chatBubble?.pngUrl
        }
        NinePatchUtil.setNinepatchBackground(
            item,
            bubblePngUrl,
            R.drawable.c_vp_shape_bg_msg_gift_default
        )
    }


}
