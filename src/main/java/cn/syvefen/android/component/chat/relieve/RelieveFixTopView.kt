/*
 * Shows a pinned card in one of two forms, the answering side or the asking side, inside a single
 * inflated binding. Each bind method makes its own container visible and hides the other, so the
 * last call decides which form shows. Both methods choose a night or day background with
 * RingSettings.isNightMode(), fill text from a RelieveCardBean, and set click handlers through
 * singleClick(500) that route through RelieveRouterHelper. The question form rebuilds its tag row
 * on every call. For RELIEVE cards it also sends an exposure event and, on a button tap, a click
 * event keyed by a user id derived from the encrypted id.
 */
package cn.syvefen.android.component.chat.relieve

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.RelieveCardBean
import cn.syvefen.android.component.chat.bean.RelieveCardType
import cn.syvefen.android.component.chat.databinding.CCtViewRelieveFixTopBinding
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ResUtils
import cn.syvefen.lib.utils.ext.singleClick

/**
 * 解忧固定头部
 */
class RelieveFixTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): FrameLayout(context, attrs) {
    companion object {
        private const val TOP_ANSWER_FLAG = "https://img.cdn.example/app-source-prod/app-1/5/img_relieve_answer_order_flag.png"
        private const val TOP_BG_BIG_NIGHT = "https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_big_night.png"
        private const val TOP_BG_BIG_NORMAL = "https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_big_normal.png"
        private const val TOP_BG_SMALL_NIGHT = "https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_small_night.png"
        private const val TOP_BG_SMALL_NORMAL = "https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_small_normal.png"
    }

    /**
     * Inflated with attachToParent false so that the init block can add the root itself with
     * MATCH_PARENT width and WRAP_CONTENT height, in place of the root's own layout params.
     */
    private val binding = CCtViewRelieveFixTopBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }


    /**
     * Shows the answer container and hides the question one. Tapping the call button passes the
     * card's qId and avatarName to RelieveRouterHelper.toSendCallPageWithCheck.
     */
    fun bindAnswerAngle(relieveCard: RelieveCardBean) {
        binding.clRelieveAnswer.isVisible = true
        binding.clRelieveQuestion.isVisible = false
        // A colour placeholder from R.color.color_s_00 fills the view until the remote background
        // has loaded.
        binding.ivAnswerBg.setPlaceHolder(ColorDrawable(ResUtils.getColor(R.color.color_s_00)))
        // Night mode picks the dark small background and day mode the normal one. The check runs
        // on every bind, so binding again after a theme switch changes the image.
        if(RingSettings.isNightMode()){
            binding.ivAnswerBg.load("https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_small_night.png")
        }else{
            binding.ivAnswerBg.load("https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_small_normal.png")
        }
        binding.ivAnswerFlag.load(relieveCard.icon)
        binding.tvAnswerTitle.text = relieveCard.title
        binding.tvAnswerCall.text = relieveCard.buttonText
        binding.tvAnswerCall.singleClick(500) {
            RelieveRouterHelper.toSendCallPageWithCheck(relieveCard.qId, relieveCard.avatarName)
        }
    }

    /**
     * relieveUserIdEcpt is used to derive the tracked user id, and it is also passed unchanged as
     * KEY_USER_ID_ECPT when a tap on the avatar opens the user homepage.
     */
    fun bindQuestionAngle(
        relieveCard: RelieveCardBean,
        relieveUserIdEcpt: String?
    ) {
        // Only RELIEVE cards are tracked. For any other type, relieveUserId stays an empty string
        // and no events are sent.
        val isNoOrders = relieveCard.type == RelieveCardType.RELIEVE
        var relieveUserId: String? = "";
        if(isNoOrders) {
            relieveUserId = DataCenter.genUserIdFromEcpt(relieveUserIdEcpt)
            // If genUserIdFromEcpt returns null, toString() puts the text "null" into the event
            // map.
            PlatformUBTRecorder.onExposureEvent("ChatDetail_MiracleHouseCard", mapOf("tUid" to relieveUserId.toString()))
        }
        binding.clRelieveQuestion.isVisible = true
        binding.clRelieveAnswer.isVisible = false
        binding.ivQuestionBg.setPlaceHolder(ColorDrawable(ResUtils.getColor(R.color.color_s_00)))
        binding.ivQuestionBg.setRadius(12, 1)
        // The night background is stretched with FIT_XY, while the day background is cropped with
        // CENTER_CROP.
        if(RingSettings.isNightMode()){
            binding.ivQuestionBg.load("https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_big_night.png")
            binding.ivQuestionBg.scaleType = ImageView.ScaleType.FIT_XY
        }else{
            binding.ivQuestionBg.load("https://img.cdn.example/app-source-prod/app-1/5/allay_sorrow_card_bg_big_normal.png")
            binding.ivQuestionBg.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        HeadHelper.setNewAvatar(binding.ivQuestionAvatar, relieveCard.avatarName, relieveCard.avatarColor)
        binding.tvQuestionTitle.text = relieveCard.title
        // Clearing the row first stops tags from piling up when the same view is bound again.
        binding.layoutQuestionTag.removeAllViews()
        relieveCard.tagList?.forEachIndexed { index, tag ->
            val item = LayoutInflater.from(context).inflate(R.layout.c_ct_item_relieve_question_tag, binding.layoutQuestionTag, false)
            // Every tag after the first gets a 4dp left margin. With three tags, there is a 4dp
            // gap between the first and second and between the second and third, and none before
            // the first.
            if(index != 0) {
                item.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = Dp2pxUtils.dip2px(4f)
                }
            }
            item.findViewById<TextView>(R.id.tv_question_tag)?.text = tag
            binding.layoutQuestionTag.addView(item)
        }
        // The row is hidden when tagList is null or empty, even after the loop above has run.
        binding.layoutQuestionTag.isVisible = relieveCard.tagList.isNullOrEmpty().not()
        // For example, a completeCount of 12 and a positiveCommentRate of 98 give "12 帮助过｜98%
        // 好评率".
        binding.tvQuestionUserInfo.text = "${relieveCard.completeCount} 帮助过｜${relieveCard.positiveCommentRate}% 好评率"
        // A leading separator is added only when homepageText is non-empty, so a null or empty
        // text leaves the extra part blank.
        val userInfoExt = if(relieveCard.homepageText.isNullOrEmpty()) "" else "｜${relieveCard.homepageText}"
        binding.tvQuestionUserMore.text = userInfoExt
        // The font is loaded from the app assets again on every bind.
        binding.tvQuestionPrice.typeface = Typeface.createFromAsset(context.assets, "DIN-Condensed-Bold-2.ttf")
        binding.tvQuestionPrice.text = "${relieveCard.price}"
        binding.tvQuestionBtn.text = relieveCard.buttonText
        binding.tvQuestionUserMore.singleClick(500) {
            RelieveRouterHelper.toCommonRouter(relieveCard.homepageUrl)
        }
        // The click event reuses the relieveUserId captured at bind time, so it sends nothing for
        // card types other than RELIEVE.
        binding.tvQuestionBtn.singleClick(500) {
            if(isNoOrders) {
                PlatformUBTRecorder.onClickEvent("ChatDetail_MiracleHouseOrder", mapOf("tUid" to relieveUserId.toString()))
            }
            RelieveRouterHelper.toCommonRouter(relieveCard.buttonLinkUrl)
        }
        binding.ivQuestionAvatar.singleClick(500) {
            RingRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", relieveUserIdEcpt)
                .withString("KEY_SOURCE", "CHAT_DETAIL")
                .navigate()
        }

    }
}
