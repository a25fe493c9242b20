/*
 * Binds group-chat voice message rows and handles taps on them. convert reads the message's
 * groupMsg dataMap (duration, word, is_convert, voiceMsgInvalid) to size the bubble by duration,
 * choose the wave or expired icon, and show the transcript or a conversion spinner. A tap is
 * throttled, and when there is no local file the remote URL is checked with
 * VoicePlayUtils.getResponseCode. That result either marks the message expired or goes on to
 * clickVoice, which hands playback to VoicePlayUtils. Setting the dataMap flag voiceMsgInvalid to
 * "1" makes later taps skip playback and lets setReceiveVoiceExpire apply the expired style.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Typeface
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.VoicePlayUtils
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.cg.getGroupConversation
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.MateToast

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

class GroupChatAudioProvider(override val layoutId: Int = 0) : BaseMsgProvider() {

    override val itemViewType: Int = 4

    /**
     * Runs after the base provider's binding and styles only the voice-specific views, reassigning
     * both click listeners on every bind so they capture this row's message and entity.
     */
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val imMessage = item.data ?: return
        val dataMap = imMessage.groupMsg?.dataMap ?: return
        // Rows with no message, no dataMap or an empty duration stop here with only the base
        // binding applied.
        if (TextUtils.isEmpty(dataMap["duration"])) return

        val ivVoice = helper.getView<ImageView>(R.id.iv_voice)
        val tvLength = helper.getView<TextView>(R.id.tv_length)
        val tvContent = helper.getView<TextView>(R.id.audioContent)
        val audioLayout = helper.getView<RelativeLayout>(R.id.audioContentLayout)
        val msgReadView = helper.getViewOrNull<View>(R.id.message_read)
        val vMsgBg = helper.getView<View>(R.id.voice_bubble)
        val pbConvert = helper.getView<ProgressBar>(R.id.pb_convert)

        // duration is whole seconds stored as a string, and a non-numeric value makes toInt throw.
        val length = (dataMap["duration"] ?: "0").toInt()
        tvLength.typeface = Typeface.createFromAsset(CornerStone.getContext().assets, "DIN-Condensed-Bold-2.ttf")
        tvLength.text = String.format(Locale.getDefault(), "%ds", length)
        // INVISIBLE rather than GONE keeps the label's space, so a zero-second row keeps the same
        // bubble layout.
        tvLength.visibility = if (length > 0) View.VISIBLE else View.INVISIBLE
        // The read marker is fetched with getViewOrNull because a layout may not contain it, and
        // voice rows always hide it.
        msgReadView?.letGone()
        setVoiceBubbleLength(length, vMsgBg)
        // The message currently playing is skipped, so rebinding it does not reset its icon here.
        if (VoicePlayUtils.playMsgId == null || VoicePlayUtils.playMsgId != imMessage.msgId) {
            ivVoice.letVisible()
            // For this status setReceiveVoiceExpire applies the expired style only when
            // voiceMsgInvalid is "1", and otherwise it sets the normal receive wave.
            if (imMessage.msgStatus == 2) {
                // 接收的发送语音过期
                setReceiveVoiceExpire(ivVoice, tvLength, imMessage, length, vMsgBg)
            } else {
                // 发送语音的正常样式
                val drawable = R.drawable.c_ct_ic_voice_wave_send
                ivVoice.setImageResource(drawable)
            }
        }
        //需要转文字
        val word = dataMap["word"]
        // A non-empty word is the finished transcript, while an empty is_convert means conversion
        // is still running, so the spinner shows; e.g. word absent and is_convert absent gives an
        // empty text with a visible spinner.
        if (!StringUtils.isEmpty(word)) {
            tvContent.text = word
            pbConvert.letGone()
        } else {
            tvContent.text = ""
            pbConvert.visibility = if (TextUtils.isEmpty(dataMap["is_convert"])) View.VISIBLE else View.GONE
        }
        // The transcript area is shown only for messages held in the driver's translateMessages,
        // matched with contains.
        if (GroupChatDriver.instance?.translateMessages?.contains(imMessage) == true) {
            audioLayout.visibility = View.VISIBLE
        } else {
            audioLayout.visibility = View.GONE
        }
        // Tapping the transcript removes the message from that collection and collapses the area,
        // so the next bind keeps it hidden.
        audioLayout.setOnClickListener {
            GroupChatDriver.instance?.translateMessages?.remove(imMessage)
            audioLayout.letGone()
        }
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 500 ms of the last accepted one are ignored, and the time is stored on
            // the container view itself; e.g. taps at 1000 ms and 1300 ms accept only the first.
            if (currentTime - container.getLastClickTime() > 500) {
                container.setLastClickTime(currentTime)
                if (imMessage.groupMsg.dataMap["voiceMsgInvalid"] != "1") {   //发送语音有效
                    val audioMsg = getAudioMsg(imMessage)
                    val localUrl = audioMsg?.localUrl
                    // Without a local copy, playback waits for a check of the remote URL, and a
                    // message with no URL does nothing.
                    if (localUrl.isNullOrEmpty()) {
                        if (audioMsg?.url != null) {
                            // A true result is treated as expired audio. The callback may arrive
                            // on any thread, so work off the main thread is posted to the UI
                            // handler, and both branches do the same thing.
                            VoicePlayUtils.getResponseCode(audioMsg.url) {
                                // 如果是在子线程的回调，切换到主线程
                                if (Looper.getMainLooper() != Looper.myLooper()) {
                                    LightExecutor.UIHandler.post {
                                        if (it) {
                                            // Flagging the dataMap and calling updateMessage on
                                            // the conversation keeps the message expired, so later
                                            // taps skip playback.
                                            imMessage.groupMsg.dataMap["voiceMsgInvalid"] = "1"
                                            MateToast.showToast(context.resources.getString(R.string.voice_expire))
                                            // The holder may have been recycled to another item by
                                            // the time the callback runs, so the expired style is
                                            // applied only if it still shows this entity.
                                            if (isBoundTo(helper, item)) setReceiveVoiceExpire(ivVoice, tvLength, imMessage, length, vMsgBg)
                                            imMessage.getGroupConversation()?.updateMessage(imMessage)
                                        } else if (positionOf(helper, item) >= 0) {
                                            clickVoice(
                                                helper,
                                                item,
                                                positionOf(helper, item)
                                            )   //执行点击逻辑
                                        }
                                    }
                                } else {
                                    if (it) {
                                        imMessage.groupMsg.dataMap["voiceMsgInvalid"] = "1"
                                        MateToast.showToast(context.resources.getString(R.string.voice_expire))
                                        if (isBoundTo(helper, item)) setReceiveVoiceExpire(ivVoice, tvLength, imMessage, length, vMsgBg)
                                        imMessage.getGroupConversation()?.updateMessage(imMessage)
                                    } else if (positionOf(helper, item) >= 0) {
                                        clickVoice(
                                            helper,
                                            item,
                                            positionOf(helper, item)
                                        )   //执行点击逻辑
                                    }
                                }
                            }
                        }
                    } else {
                        // A local file plays at once, using the holder's absolute position.
                        clickVoice(helper, item, helper.absoluteAdapterPosition)   //执行点击逻辑
                    }
                }
            }
        }
    }

    /**
     * Ignores taps during an active voice call and shows a tip while recording. Otherwise it sends
     * UPDATE_VOICE_CLICK to the driver and, when the holder belongs to a GroupChatMsgAdapter,
     * starts playback with that adapter's data list and the given position.
     */
    fun clickVoice(helper: BaseViewHolder, entity: ChatMsgEntity, position: Int) {
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return
        }
        if (AudioRecorder.isRecording) {
            ToastUtils.show(
                CornerStone.getContext().resources.getString(R.string.c_ct_chat_audio_tip1)
            )
            return
        }
        val imMessage = entity.data
        GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_VOICE_CLICK)
        if (imMessage != null) {
            if (helper.bindingAdapter is GroupChatMsgAdapter) {
                VoicePlayUtils.startPlay(imMessage, position, (helper.bindingAdapter as GroupChatMsgAdapter).data, null)
            }
        }
    }

    /**
     * Type 10 messages are converted through GroupBizUtil, and any other type casts its chat
     * content, which throws if that content is non-null and not an AudioMsg.
     */
    fun getAudioMsg(message: ImMessage): AudioMsg? {
        return if (message.msgType == 10) {
            GroupBizUtil.converAudioMsgByImMessage(message)
        } else {
            message.chatMessage.msgContent as AudioMsg?
        }
    }

    // 文件过期 bubble  呈现code
    private fun setExpireVoiceBubbleLength(length: Int, vMsgBg: View) {
        // Expired bubbles are wider than normal ones: up to 20 s gives 156dp, 21–45 s gives 179dp,
        // and anything longer gives 199dp; e.g. 30 s gives 179dp.
        val bubbleParam = when {
            length <= 20 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(156f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            length in 21..45 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(179f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            length in 46..60 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(199f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(199f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        vMsgBg.layoutParams = bubbleParam
    }

    // 接收过来的文件过期 bubble  呈现code
    fun setReceiveVoiceExpire(ivVoice: ImageView, tvLength: TextView, imMessage: ImMessage, length: Int, vMsgBg: View) {
        // The expired branch replaces the duration text with the expiry string in the default
        // typeface at 14sp. The other branch restores the normal colour, the receive wave and 17sp
        // but keeps the current text.
        if (imMessage.groupMsg.dataMap["voiceMsgInvalid"] == "1") {
            setExpireVoiceBubbleLength(length, vMsgBg)
            val drawable = R.drawable.c_ct_ic_voice_wave_receive_expire
            ivVoice.setImageResource(drawable)
            tvLength.text = context.resources.getString(R.string.voice_expire)
            tvLength.setTextColor(context.resources.getColor(R.color.color_s_06))
            tvLength.typeface = Typeface.DEFAULT
            tvLength.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            tvLength.setTextColor(context.resources.getColor(R.color.color_s_01))
            val drawable = R.drawable.c_ct_ic_voice_wave_receive
            ivVoice.setImageResource(drawable)
            tvLength.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
    }

    private fun setVoiceBubbleLength(length: Int, vMsgBg: View) {
        // Width grows in steps with duration: up to 5 s (zero and negatives included) gives 116dp,
        // 6–20 s gives 140dp, 21–45 s gives 170dp, and anything longer gives 190dp; e.g. 12 s
        // gives 140dp.
        val bubbleParam = when {
            length <= 5 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(116f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
            length in 6..20 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(140f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
            length in 21..45 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(170f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
            length in 46..60 -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(190f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
            else -> {
                RelativeLayout.LayoutParams(ScreenUtils.dpToPx(190f).toInt(), RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
        }
        vMsgBg.layoutParams = bubbleParam
    }

    private fun isBoundTo(helper: BaseViewHolder, item: ChatMsgEntity): Boolean {
        // Compares by identity at the holder's current position, so a recycled holder, an unbound
        // position or a different adapter type all return false.
        val adapter = helper.bindingAdapter as? GroupChatMsgAdapter ?: return false
        return adapter.data.getOrNull(helper.bindingAdapterPosition) === item
    }

    /**
     * Finds the entity's current index by reference, returning -1 if it is gone or the adapter is
     * not a GroupChatMsgAdapter.
     */
    private fun positionOf(helper: BaseViewHolder, item: ChatMsgEntity): Int =
        (helper.bindingAdapter as? GroupChatMsgAdapter)?.data?.indexOfFirst { it === item } ?: -1

    /**
     * Both layouts must provide every view id that convert fetches with getView, because getView
     * fails on a missing id.
     */
    override fun getSendLayoutId(): Int = R.layout.c_ct_item_chat_row_voice_send

    override fun getReceiveLayoutId(): Int = R.layout.c_ct_item_chat_row_voice_receive
}
