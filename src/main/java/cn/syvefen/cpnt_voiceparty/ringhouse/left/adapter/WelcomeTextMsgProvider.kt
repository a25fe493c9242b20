/*
 * Binds a welcome text row in the room message list. It picks the text, parses an optional mention
 * structure from the userIdList extra, chooses a bubble background, decides whether the
 * add-welcome icon shows, and then sets mention-highlighted text. Bubble data comes from the ring
 * house driver reached through the DataBus. An EmojiTextWatcher cached on each content view is
 * reattached on every bind, before the text is set.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BizExtFieldModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getLevelRealModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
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

/**
 *  欢迎文本msg item
 */
class WelcomeTextMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    /**
     * This holds the watcher of whichever row was bound last; it is reassigned from the view tag
     * on each convert, so it belongs to no single row.
     */
    private var textWatcher: EmojiTextWatcher? = null
    private val AT_COLOR = "#25d4d0"
    private val dataBus = dataBus
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_welcome_text
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val imgWelcomeAdd = helper.getView<ImageView>(R.id.imgWelcomeAdd)
        val isEmpty = TextUtils.isEmpty(message?.text)
        val mText = select(
            isEmpty,
            message?.extMap?.get("content"),
            message?.text
        )
        if (!TextUtils.isEmpty(mText)) {
            // A missing extra becomes the string "null", which Gson parses to a null bean, so the
            // old-structure branch is taken.
            val extMapJson = message?.extMap?.get("userIdList").toString()
            var richRoomTextBean: RichRoomTextBean? = null

            if (!TextUtils.isEmpty(extMapJson)) {
                richRoomTextBean =
                    Gson().fromJson(extMapJson, RichRoomTextBean::class.java)
            }

            val isRichRoomBean = richRoomTextBean != null
            //新结构
            var mBean: RichRoomTextBean
            var content = ""
            // In the new structure the bean's own content is shown instead of mText, and an empty
            // or absent mention list is replaced so the span builder always receives a list.
            if (isRichRoomBean) {
                mBean = richRoomTextBean!!
                content = mBean.content
                //兼容android旧结构消息出现userIdList为空的情况
                if (ListUtils.isEmpty(mBean.userIdList)) {
                    mBean.userIdList = ArrayList()
                }
            } else {
                //旧结构
                content = mText ?: ""
                // In the old structure, mText is wrapped in a fresh bean that has no mentions.
                mBean = RichRoomTextBean()
                //兼容android旧结构消息出现userIdList为空的情况
                mBean.userIdList = ArrayList()
                mBean.content = content
            }

            val mContentView = helper.getView<EmojiTextView>(R.id.tvContent)

            // One watcher is created per content view and reused when that row is rebound.
            textWatcher = mContentView.getTag(R.id.tvContent) as? EmojiTextWatcher
            if (null == textWatcher) {
                textWatcher = EmojiTextWatcher(
                    mContentView,
                    ScreenUtils.dpToPx(1f).toInt(), 255
                )
                mContentView.setTag(R.id.tvContent, textWatcher)
            }

            val consumeLevel =
                DataConvertUtil.stringToInt(message?.extMap?.get("consumeLevel"))
            val ringHouseDriver = dataBus.getRingHouseDriver()
            // Without a driver, the level model stays null, and so do the bubble map and its png
            // URL below.
            val levelRealModel = if (ringHouseDriver != null) {
                ringHouseDriver.getLevelRealModel(consumeLevel)
            } else null

            val bubbleShowStyleKey: String =
                message?.extMap?.get("chatroom_chat_bubble") ?: ""
            // The bubble style key from the extra selects one entry of the level's bubble map; an
            // unknown or empty key yields null.
            val levelRealBubbleMap: HashMap<String, Any>? =
                (levelRealModel?.roomChatBubbleMap)?.get(bubbleShowStyleKey) as HashMap<String, Any>?
            val bizExtField = message?.extMap?.get("bizExtField")
            val bizModel =
                if (bizExtField.isNullOrEmpty()) null else GsonUtils.jsonToEntity(bizExtField, BizExtFieldModel::class.java)
            val pngUrl = bizModel?.chatBubble?.pngUrl
            // A chat bubble png from bizExtField wins over the level bubble. Otherwise the level
            // map's bubble_png_url is used, and both calls pass the same default gift shape.
            if (!pngUrl.isNullOrEmpty()) { // 表情气泡框
                NinePatchUtil.setNinepatchBackground(
                    mContentView,
                    pngUrl,
                    R.drawable.c_vp_shape_bg_msg_gift_default
                )
            } else {
                NinePatchUtil.setNinepatchBackground(
                    mContentView,
                    (levelRealBubbleMap?.get("bubble_png_url") as? String),
                    R.drawable.c_vp_shape_bg_msg_gift_default
                )
            }

            //只有是最新的添加欢迎语消息id才显示添加按钮
            val lastShowWelcomeUserAddMsgId = dataBus.getRingHouseDriver()?.lastShowWelcomeUserAddMsgId
            // The add icon shows only when this message is the driver's latest add-welcome
            // message, its target is not the current user, and isSend is not "true". Every other
            // case hides it, which also resets recycled rows.
            if (lastShowWelcomeUserAddMsgId == (message?.msgId)) {
                val targetUserId = message?.extMap?.get("targetUserId")
                val userId = DataCenter.getUserId()
                if (targetUserId != userId) {
                    val isSend = message?.extMap?.get("isSend")
                    if (isSend != "true") {
                        imgWelcomeAdd.letVisible()
                    } else {
                        imgWelcomeAdd.letGone()
                    }
                } else {
                    imgWelcomeAdd.letGone()
                }
            } else {
                imgWelcomeAdd.letGone()
            }
            // Removing before adding keeps a reused view from holding the same watcher twice.
            // Attaching it before setting the text lets it receive the new text's change
            // callbacks.
            mContentView.removeTextChangedListener(textWatcher)
            mContentView.addTextChangedListener(textWatcher)
            mContentView.movementMethod = LinkMovementMethod.getInstance()
            // Users listed in userIdList are colored with AT_COLOR; the LinkMovementMethod set
            // above lets any clickable spans in the result respond to taps.
            mContentView.text = CommonUtil.getAtSpannableForRoom(mBean.userIdList, content, AT_COLOR)
        }
    }

    /**
     * Type 38 separates this row from other providers, such as the notify row's 14.
     */
    override val itemViewType: Int get() {
        return 38
    }
}
