/*
 * Binds a recommendation card shown for both sent and received messages, turning the JSON body
 * into a RecommendMomentBean. That bean drives an optional animated emoji header, a quoted
 * recommendation reason and two post previews side by side. bindSendView and bindReceiveView both
 * call bindView with isSend set, and that flag picks the bubble background, the text colors, which
 * interaction text is shown and which post a click opens. Each preview slot shows either a rounded
 * image or a text box. setTextBg runs last, so its colors override those set per slot, after which
 * deleted posts get their faded color back.
 */
package cn.syvefen.android.component.chat.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.bean.RecommendMomentBean
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quarolor.ringglide.extension.GlideApp

/**
 * Uses one layout for both directions, so every view id read in bindView exists on either side.
 */
class RowRecommendMoment(messageType: Int, toUser: ImUserBean?, listener: AbsChatDualItem.OnRowChatItemClickListener?) :
        SimpleRowChatDualLayoutItem(messageType, toUser, listener) {
    /**
     * Does nothing when the message, holder or parsed bean is null, so no view on the row is
     * touched in that case.
     */
    private fun bindView(holder: ViewHolder?, isSend: Boolean, message: ImMessage?) {
        if (message == null || holder == null) {
            return
        }
        GsonUtils.jsonToEntity((message.chatMessage.msgContent as JsonMsg).content, RecommendMomentBean::class.java)?.let { recommendBean ->
            processInteract(holder, recommendBean, isSend)
            // An exposure event fires on every bind, tagged "interact" when the bean has an emoji
            // and "chat" otherwise; rebinding the same row logs it again.
            val propertyMap = HashMap<String, Any>()
            propertyMap["type"] = if (recommendBean.hasEmoji()) "interact" else "chat"
            RingAnalyticsV2.getInstance().onEvent("exp", "similarity_chat_card_show", propertyMap)
            val recommendReason = holder.itemView.findViewById<TextView>(R.id.recommend_reason_text)
            // An empty reason hides the line with GONE so it takes no space; otherwise the reason
            // is wrapped in curly quotes and its emoji codes are rendered at the view's own text
            // size.
            if (TextUtils.isEmpty(recommendBean.getRecommendReasonStr())) {
                recommendReason.visibility = View.GONE
            } else {
                recommendReason.visibility = View.VISIBLE
                recommendReason.text = ReflectEmojiManager.mInstance.getEmojiText("“${recommendBean.getRecommendReasonStr()}”", recommendReason.textSize.toInt(), true)
            }
            val rootView = holder.obtainView<ConstraintLayout>(R.id.item_root_view)
            if (isSend) {
                recommendReason.setTextColor(ContextCompat.getColor(context, R.color.color_s_00))
                rootView.setBackgroundResource(R.drawable.icon_bubble_green)
            } else {
                recommendReason.setTextColor(ContextCompat.getColor(context, R.color.color_s_23))
                rootView.setBackgroundResource(R.drawable.icon_bubble_white)
            }
            // Setting a background drawable can replace the view's padding with the drawable's
            // own, so the 12dp padding on all sides is applied after the background.
            rootView.setPadding(ScreenUtils.dpToPx(12f).toInt(),
                    ScreenUtils.dpToPx(12f).toInt(), ScreenUtils.dpToPx(12f).toInt(), ScreenUtils.dpToPx(12f).toInt())
            // A sent card opens the post from otherPostId and a received card opens the one from
            // ownPostId; a null id also falls back to -1 before routing to the post detail page.
            // The click event is always tagged "chat", unlike the exposure event.
            rootView.setOnClickListener {
                var postId = -1L
                try {
                    postId = (if (isSend) recommendBean.otherPostId else recommendBean.ownPostId)?.toLong() ?: -1
                } catch (e: Throwable) {
                    // an id that isn't a number keeps -1
                }
                val map = HashMap<String, Any>()
                map["type"] = "chat"
                RingAnalyticsV2.getInstance().onEvent("clk", "similarity_chat_card_click", map)
                RingRouter.instance().route("/post/postDetail").withLong("KEY_POST_ID", postId).navigate()
            }
            // The first slot shows the other post. With no image URL (null or empty), the image is
            // made INVISIBLE rather than GONE so the slot keeps its size, and the text box with
            // its two dots shows either a deleted notice or the post text.
            if (TextUtils.isEmpty(recommendBean.otherImageUrl)) {
                holder.setVisibility(R.id.first_img, View.INVISIBLE)
                holder.setVisibility(R.id.first_text, View.VISIBLE)
                holder.setVisibility(R.id.first_text_start_dot, View.VISIBLE)
                holder.setVisibility(R.id.first_text_end_dot, View.VISIBLE)
                if (recommendBean.otherPostDelete) {
                    holder.setText(R.id.first_text, "该动态已被删除啦~")
                    val textView = holder.obtainView<TextView>(R.id.first_text)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_s00_alpha70))
                    textView.setPadding(ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt())
                } else {
                    val textView = holder.obtainView<TextView>(R.id.first_text)
                    textView.text = ReflectEmojiManager.mInstance.getEmojiText(recommendBean.otherPostText, recommendReason.textSize.toInt(), true)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_s_00))
                    // Post text gets 26dp of top padding against 9dp for the deleted notice; its
                    // emoji size comes from the reason line's text size, not from this view's.
                    textView.setPadding(ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(26f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt())
                }
            } else {
                holder.setVisibility(R.id.first_img, View.VISIBLE)
                holder.setVisibility(R.id.first_text, View.INVISIBLE)
                holder.setVisibility(R.id.first_text_start_dot, View.INVISIBLE)
                holder.setVisibility(R.id.first_text_end_dot, View.INVISIBLE)
                // The image is loaded with a center crop and 8dp rounded corners; the text views
                // and dots are hidden but keep their place.
                recommendBean.otherImageUrl?.let {
                    GlideApp.with(context)
                            .asDrawable()
                            .load(it)
                            .transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8f).toInt()))
                            .into(holder.obtainImageView(R.id.first_img))
                }
            }
            // The second slot mirrors the first, using the own post's image URL, text and deleted
            // flag.
            if (TextUtils.isEmpty(recommendBean.ownImageUrl)) {
                holder.setVisibility(R.id.second_img, View.INVISIBLE)
                holder.setVisibility(R.id.second_text, View.VISIBLE)
                holder.setVisibility(R.id.second_text_start_dot, View.VISIBLE)
                holder.setVisibility(R.id.second_text_end_dot, View.VISIBLE)
                if (recommendBean.ownPostDelete) {
                    holder.setText(R.id.second_text, "该动态已被删除啦~")
                    val textView = holder.obtainView<TextView>(R.id.second_text)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_s00_alpha70))
                    textView.setPadding(ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt())
                } else {
                    val textView = holder.obtainView<TextView>(R.id.second_text)
                    textView.text = ReflectEmojiManager.mInstance.getEmojiText(recommendBean.ownPostText, recommendReason.textSize.toInt(), true)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_s_00))
                    textView.setPadding(ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(26f).toInt(), ScreenUtils.dpToPx(9f).toInt(), ScreenUtils.dpToPx(9f).toInt())
                }
            } else {
                holder.setVisibility(R.id.second_img, View.VISIBLE)
                holder.setVisibility(R.id.second_text, View.INVISIBLE)
                holder.setVisibility(R.id.second_text_start_dot, View.INVISIBLE)
                holder.setVisibility(R.id.second_text_end_dot, View.INVISIBLE)
                recommendBean.ownImageUrl?.let {
                    GlideApp.with(context)
                            .asDrawable()
                            .load(it)
                            .transform(CenterCrop(), RoundedCorners(ScreenUtils.dpToPx(8f).toInt()))
                            .into(holder.obtainImageView(R.id.second_img))
                }
            }
            // These run after the branches above and reset the text color of both slots; a
            // deleted post then gets its alpha color back.
            val firstTextView: TextView = holder.obtainView(R.id.first_text)
            val secondTextView: TextView = holder.obtainView(R.id.second_text)
            setTextBg(firstTextView, isSend)
            setTextBg(secondTextView, isSend)
            if (recommendBean.otherPostDelete) {
                firstTextView.setTextColor(ContextCompat.getColor(context, R.color.color_s00_alpha70))
            }
            if (recommendBean.ownPostDelete) {
                secondTextView.setTextColor(ContextCompat.getColor(context, R.color.color_s00_alpha70))
            }
        }
    }

    /**
     * Sets the text color and rounded background from the direction and the night-mode preference.
     * Both slots go through it even when their text view is hidden behind an image. Example: a
     * received card in night mode gets color_s_23 text on the 232334 background.
     */
    private fun setTextBg(view: TextView, isSend: Boolean) {
        if (isSend) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_s_00))
            if (!SPUtils.getBoolean(R.string.sp_night_mode)) {
                view.setBackgroundResource(R.drawable.c_ct_bg_11bfbb_corner_8)
            } else {
                view.setBackgroundResource(R.drawable.c_ct_bg_1c6b79_corner_8)
            }
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_s_23))
            if (!SPUtils.getBoolean(R.string.sp_night_mode)) {
                view.setBackgroundResource(R.drawable.c_ct_bg_ededed_corner_8)
            } else {
                view.setBackgroundResource(R.drawable.c_ct_bg_232334_corner_8)
            }
        }
    }

    /**
     * Fills the header container only when the bean has an emoji; removeAllViews runs first so
     * that rebinding a recycled row does not stack a second emoji view.
     */
    private fun processInteract(holder: ViewHolder, data: RecommendMomentBean, isSend: Boolean) {
        if (data.hasEmoji()) {
            holder.topContainer.visibility = View.VISIBLE
            holder.topContainer.removeAllViews()
            // Inflating with the container as root attaches the layout and returns the container,
            // so the lookups below search inside it.
            val itemView = LayoutInflater.from(context).inflate(R.layout.c_ct_item_recomment_emoji, holder.topContainer)
            val lottieView: LottieAnimationView = itemView.findViewById(R.id.emoji_icon)
            // A repeat count of 0 plays the animation loaded from IconUrl once per bind.
            lottieView.repeatCount = 0
            lottieView.setAnimationFromUrl(data.IconUrl)
            lottieView.playAnimation()
            val textView = itemView.findViewById<TextView>(R.id.interact_text)
            // A sent card shows ownInteractText and a received card shows otherInteractText, the
            // reverse of the post chosen on click.
            if (isSend) {
                textView.text = data.ownInteractText
            } else {
                textView.text = data.otherInteractText
            }
        } else {
            // Without an emoji the header is GONE, removing its space from the card.
            holder.topContainer.visibility = View.GONE
        }
    }

    override fun getSendContentLayout(): Int {
        return R.layout.c_ct_item_recomment_moment
    }

    /**
     * Sent rows bind with isSend true; bindReceiveView passes false.
     */
    override fun bindSendView(holder: AbsChatDualItem.SendViewHolder?, message: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        bindView(holder, true, message)
    }

    override fun getReceiveContentLayout(): Int {
        return R.layout.c_ct_item_recomment_moment
    }

    override fun bindReceiveView(holder: AbsChatDualItem.ReceiveViewHolder?, message: ImMessage?, position: Int, payloads: MutableList<Any>?) {
        bindView(holder, false, message)
    }
}
