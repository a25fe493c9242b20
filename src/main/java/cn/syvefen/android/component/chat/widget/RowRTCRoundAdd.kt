/*
 * Renders a chat card that offers extra message rounds earned from a call, and handles claiming
 * them. bindView1 parses the message's JSON into RingChatRtcRoundCountAdd, then fills the texts,
 * backgrounds, multiplier tag and two Lottie animations. It styles the claim button from the
 * message's "addState" trans-ext value. Tapping the button calls dealAddRoundCount, which requests
 * the claim. A rejection with code 10003 or 10004 writes "addState" back onto the stored message,
 * so the next bind shows the disabled button. A success deletes the card, sends a follow-up
 * message and posts an intimacy refresh two seconds later.
 */
package cn.syvefen.android.component.chat.widget

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.VideoChatApiService
import cn.syvefen.android.component.chat.bean.RingChatRtcRoundCountAdd
import cn.syvefen.android.component.chat.event.UpdateIntiMacyEvent
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.libpay.pay.PayKit
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.basic.utils.glide.GlideExt
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.floatlayer.viewer.DurationFloatWindow
import cn.syvefen.lib.widget.floatlayer.viewer.TipFloatWindow
import cn.syvefen.lib_input.view.AbsScreenshotItem

import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 加轮次消息
 */
class RowRTCRoundAdd : AbsChatSingleItem<RowRTCRoundAdd.ViewHolder>(){

    /**
     * Resolves every child view once per inflated item, so binding only assigns values and never
     * searches the tree again.
     */
    class ViewHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        val closeView: View = itemView.findViewById(R.id.c_ct_rtc_round_count_close)
        val tvConfirm: TextView = itemView.findViewById(R.id.c_ct_rtc_round_count_add_button)
        /**
         * Captures the button label from the layout before any bind changes it, so the claimable
         * state can restore it after a reused holder showed a claimed or expired label.
         */
        val tvConfirmDefaultText: CharSequence = tvConfirm.text
        val tvConfirmShadow: View = itemView.findViewById(R.id.c_ct_rtc_round_count_add_button_shadow)
        val countShowText: TextView = itemView.findViewById(R.id.c_ct_rtc_round_count_show_text)
        val tvTimes: TextView = itemView.findViewById(R.id.c_ct_rtc_round_count_times)
        val questionView: View = itemView.findViewById(R.id.c_ct_rtc_round_count_question)
        val roundCountLottie: LottieAnimationView =
            itemView.findViewById(R.id.c_ct_rtc_round_count_lottie)
        val tvRoundCount: TextView = itemView.findViewById(R.id.c_ct_rtc_round_count)
        val ivPhoneView: MateImageView = itemView.findViewById(R.id.c_ct_phone_view)
        val parentView: ConstraintLayout = itemView.findViewById(R.id.c_ct_ringmate_light_item_root)

        val loveLottie: LottieAnimationView = itemView.findViewById(R.id.c_ct_rtc_round_count_love_lottie)

    }

    override fun onCreateViewHolder(itemView: View): ViewHolder? {
        return ViewHolder(itemView)
    }

    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_item_chat_rtc_round_count_add
    }

    override fun bindView1(
        viewHolder: ViewHolder,
        data: ImMessage,
        i: Int,
        payloads: MutableList<Any>
    ) {
        // Assumes this item type only receives JsonMsg content; any other content type fails this
        // cast.
        val jsonMsg = data.chatMessage.msgContent as JsonMsg
        // With no JSON body there is nothing to parse, so the method returns before touching any
        // view.
        if(jsonMsg.content.isNullOrEmpty()){
            return
        }
        // If Gson cannot map the body to the bean, the bind also stops here.
        val roundCountBean = GsonTool.jsonToEntity(jsonMsg.content,
                RingChatRtcRoundCountAdd::class.java) ?: return

        // Highlights only the round number. For roundCount 12, the string contains "12", and
        // getColoredString colours those two characters.
        viewHolder.countShowText.text =
            getColoredString("本次通话等同于互发${roundCountBean.roundCount}条消息", roundCountBean.roundCount.toString())

        // Shows elapsed and limit duration together, for example "30/60" minutes, which matches
        // the progress set on roundCountLottie below.
        viewHolder.tvRoundCount.text = "通话时长：${roundCountBean.duration}/${roundCountBean.limitDuration}" +
                "分钟"

        // Dims the whole card in night mode and sets full opacity otherwise; both branches are
        // needed because holders are rebound.
        if (RingSettings.isNightMode()) {
            viewHolder.parentView.alpha = 0.8f
        } else {
            viewHolder.parentView.alpha = 1.0f
        }

        // Loads the card background over the network; the drawable is applied only when Glide
        // delivers it, so the card first shows whatever background it already had.
        GlideExt.execute(viewHolder.parentView) {
            Glide.with(viewHolder.parentView).asDrawable().load(
                "https://cdn.example/app-source-prod/app-1/38/c_ct_bg_rtc_round_count_add.png"
            )
                .into(object :SimpleTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        viewHolder.parentView.background = resource
                    }
                })

        }
        viewHolder.ivPhoneView.load("https://cdn.example/app-source-prod/app-1/38/c_ct_rtc_add_phone.png")

        // Picks the tag background by the first threshold the multiplier exceeds, checked from
        // highest to lowest. For example, 5 uses the 4p5 drawable, 2 uses the base tag, and 1 or
        // less hides the tag.
        if(roundCountBean.multiple>4){
            viewHolder.tvTimes.text = "${roundCountBean.multiple}倍加速中"
            viewHolder.tvTimes.visibility = View.VISIBLE
            viewHolder.tvTimes.setBackgroundResource(R.drawable.c_ct_rtc_round_count_add_tag_4p5)
        }else if(roundCountBean.multiple>3){
            viewHolder.tvTimes.text = "${roundCountBean.multiple}倍加速中"
            viewHolder.tvTimes.visibility = View.VISIBLE
            viewHolder.tvTimes.setBackgroundResource(R.drawable.c_ct_rtc_round_count_add_tag_3p5)
        }else if(roundCountBean.multiple>2){
            viewHolder.tvTimes.text = "${roundCountBean.multiple}倍加速中"
            viewHolder.tvTimes.visibility = View.VISIBLE
            viewHolder.tvTimes.setBackgroundResource(R.drawable.c_ct_rtc_round_count_add_tag_2p5)
        }else if(roundCountBean.multiple>1){
            viewHolder.tvTimes.text = "${roundCountBean.multiple}倍加速中"
            viewHolder.tvTimes.visibility = View.VISIBLE
            viewHolder.tvTimes.setBackgroundResource(R.drawable.c_ct_rtc_round_count_add_tag)
        }else{
            viewHolder.tvTimes.visibility = View.GONE
        }

        // No "addState" means the reward is still claimable, so the full-opacity button, its
        // shadow and both remote backgrounds are restored.
        if(data.chatMessage?.getStringTransExt("addState").isNullOrEmpty()){
            viewHolder.tvConfirmShadow.visibility = View.VISIBLE
            viewHolder.tvConfirm.alpha = 1.0f
            viewHolder.tvConfirm.text = viewHolder.tvConfirmDefaultText

            GlideExt.execute(viewHolder.tvConfirmShadow) {
                Glide.with(viewHolder.tvConfirmShadow).asDrawable().load(
                    "https://cdn.example/app-source-prod/app-1/38/c_ct_rtc_add_btn_bg_shadow.png"
                )
                    .into(object :SimpleTarget<Drawable>(){
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            viewHolder.tvConfirmShadow.background = resource
                        }
                    })
            }

            GlideExt.execute(viewHolder.tvConfirm) {
                Glide.with(viewHolder.tvConfirm).asDrawable().load(
                    "https://cdn.example/app-source-prod/app-1/38/c_ct_rtc_add_btn_bg.png"
                )
                    .into(object :SimpleTarget<Drawable>(){
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            viewHolder.tvConfirm.background = resource
                        }
                    })
            }
        }else{
            // "1" means the other side already claimed the reward and "2" means it expired after
            // 48 hours; both grey out the button and hide its shadow. Neither branch removes the
            // click listener, so taps still reach dealAddRoundCount.
            if(data.chatMessage?.getStringTransExt("addState")=="1"){
                viewHolder.tvConfirmShadow.visibility = View.GONE
                viewHolder.tvConfirm.alpha = 0.4f
                viewHolder.tvConfirm.background = CornerStone.getContext().getDrawable(R.drawable.c_ct_bg_s19_r18)
                viewHolder.tvConfirm.text = "对方已领取双倍"
            }else if(data.chatMessage?.getStringTransExt("addState")=="2"){
                viewHolder.tvConfirmShadow.visibility = View.GONE
                viewHolder.tvConfirm.alpha = 0.4f
                viewHolder.tvConfirm.background = CornerStone.getContext().getDrawable(R.drawable.c_ct_bg_s19_r18)
                viewHolder.tvConfirm.text = "超过48小时，已失效"
            }
        }

        // The heart animation is fetched from a URL and gets a text override and font delegate
        // before it plays.
        viewHolder.loveLottie.setAnimationFromUrl("https://cdn.example/app-source-prod/app-1/38/c_ct_add_round_count_lottie.zip")

        val textDelegate: TextDelegate = TextDelegate(viewHolder.loveLottie)
        // Replaces the text "+40" inside the animation with the real count, for example "+12" when
        // roundCount is 12.
        textDelegate.setText("+40", "+"+roundCountBean.roundCount)
        // Returning the default typeface means text layers need no font files from the app assets.
        viewHolder.loveLottie.setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT
            }
        })
        viewHolder.loveLottie.setTextDelegate(textDelegate)
        viewHolder.loveLottie.playAnimation()

        viewHolder.roundCountLottie.setAnimationFromUrl("https://cdn.example/app-source-prod/app-1/38/c_ct_add_round_count_loading_lottie_new.zip")
        // Stops the loading animation at the share of the limit already used. For duration 30 and
        // limitDuration 60, playback ends at progress 0.5.
        viewHolder.roundCountLottie.setMaxProgress(
            roundCountBean.duration.toFloat() / roundCountBean.limitDuration)
        viewHolder.roundCountLottie.playAnimation()
        viewHolder.questionView.setOnClickListener { view: View ->
            showGuideTip(view)
        }
        // Records an exposure event on every bind, carrying the round count.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatDetail_EndVideoPopup", hashMapOf<String, Any?>().apply {
            put("round",roundCountBean.roundCount)
        })

        viewHolder.closeView.setOnClickListener {
            deleteThisMessage(data)
        }
        // Logs the click with the round count before sending the claim request.
        viewHolder.tvConfirm.setOnClickListener {
            RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_EndVideo_Buy", hashMapOf<String, Any?>().apply {
                put("round",roundCountBean.roundCount)
            })
            dealAddRoundCount(roundCountBean,data)
        }

    }

    /**
     * Claims the doubled rounds for the call's channel. Each outcome is reported by toast, and
     * some outcomes also change the stored message.
     */
    private fun dealAddRoundCount(
        rtcRoundAdd: RingChatRtcRoundCountAdd,
        message: ImMessage
    ) {
        VideoChatApiService.videoDoubleReceive(rtcRoundAdd.channelName, object : SimpleHttpCallback<Void>(){
            override fun onError(code: Int, errorMessage: String?) {
                super.onError(code, errorMessage)
                // Codes not listed here get only the default handling from super.onError.
                when (code) {
                    10002 -> { // 仅提示
                        ToastUtils.show(errorMessage)
                    }
                    10003 -> { // 已经领取，标记状态
                        ToastUtils.show(errorMessage)
                        // Saving the flag through updateMessage and posting EventRefreshChat makes
                        // the rebound card read addState "1" and show the claimed look.
                        message.chatMessage?.putTransExt("addState", "1")
                        ImManager.getInstance().chatManager.getConversation(message.otherId, 0)
                            ?.updateMessage(message)

                        MartianEvent.post(EventRefreshChat())
                    }
                    10004 -> { // 已经失效，不可重复领取。
                        ToastUtils.show(errorMessage)
                        // Same persistence as 10003, but "2" makes the card show the expired
                        // label.
                        message.chatMessage?.putTransExt("addState", "2")
                        ImManager.getInstance().chatManager.getConversation(message.otherId, 0)
                            ?.updateMessage(message)

                        MartianEvent.post(EventRefreshChat())
                    }
                    10005 -> { // 充值
                        ToastUtils.show(errorMessage)
                        // Opens the recharge page with the "5003" argument after showing the
                        // server's message.
                        PayKit.quickOpenRechargePage("5003")
                    }
                }
            }
            // On success, the offer card is removed and the other side is notified. The intimacy
            // update is posted on the UI thread after a 2000 ms delay.
            override fun onNext(data: Void?) {
                ToastUtils.show("领取成功，字母进度又增加啦")
                deleteThisMessage(message)
                // A null channel name becomes an empty string, which sendHaveAddedRoundCount
                // treats as nothing to send.
                sendHaveAddedRoundCount(message.otherId,rtcRoundAdd.channelName?:"")

                LightExecutor.ui(2000L) {
                    MartianEvent.post(UpdateIntiMacyEvent())
                }
            }
        })
    }

    /**
     * Skips the outgoing notice when there is no channel name to reference.
     */
    private fun sendHaveAddedRoundCount(otherId: String, channelName: String?) {
        if(channelName.isNullOrEmpty()){
            return
        }
       MessageSender.sendHaveAddRoundCount(otherId,channelName)
    }

    /**
     * Removes this message from its conversation, looked up with type 0. A refresh is posted only
     * when that conversation exists.
     */
    private fun deleteThisMessage(data: ImMessage) {
        ImManager.getInstance().chatManager.getConversation(data.otherId, 0)
            ?.let {
                it.removeMessage(data.msgId)
                MartianEvent.post(EventRefreshChat())
            }
    }

    /**
     * Wraps the whole string and colours the first occurrence of colorString, covering indexes
     * [index, index + length).
     */
    private fun getColoredString(totalStr: String, colorString: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(totalStr)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5468"))
        val index = totalStr.indexOf(colorString, 0)
        spannableStringBuilder.setSpan(
            colorSpan,
            index,
            index + colorString.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }


    /**
     * Shows a persistent tip bubble anchored to the question icon. The bubble explains that only
     * the first 60 minutes of each call convert into progress. The method returns null when there
     * is no anchor, and otherwise returns the shown window.
     */
    private fun showGuideTip(anchorView: View?): DurationFloatWindow<View>?{
        //引导气泡
        if (anchorView == null) return null
        val window = TipFloatWindow.Builder(anchorView,"AutoOccluded")
                // 显示方向
                .anchor(5)
                // 常驻
                .forever()
                .shadow(false)
                .outsideTouchable(false)
                // 弹窗内容
                .content("每次通话仅前60分钟可以转化为字母进度")
                // 设置文字颜色
                .textColor(R.color.white)
                //设置背景颜色
                .color(-0x38d7d7d8)
                // 设置圆角
                .radius(ScreenUtils.dpToPx(8f))
                // 设置拦截触摸事件
                .floatLayerTouch(null, false)
                // 设置拦截点击事件
                .floatLayerClick(null, false)
                // 偏移
                .dy(ScreenUtils.dpToPx(10f).toInt())
                // 创建
                .create()
        window.show(3)
        return window
    }

}
