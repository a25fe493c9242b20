/*
 * Renders voice messages on both sides of a chat. The send and receive bind hooks wrap the
 * framework holder in a RowAudio.ViewHolder and call bind, and the receive side also shows an
 * unread dot. bind sizes the bubble by duration and applies the bubble style. It resets the wave
 * icon unless this message is the one VoiceManager is playing. It also fills the transcription
 * panel, which is visible only while the message is in the static translateMessages collection of
 * BaseConversationFragment. Tapping the bubble starts playback through the VoiceManager singleton.
 * Tapping the panel removes the message from that collection.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * Class: 语音消息条目
 */
public class RowAudio extends SimpleRowChatDualLayoutItem {
    /**
     * Read once in the constructor, so a night-mode change reaches only instances created
     * afterwards.
     */
    private boolean isNight;
    /**
     * When true, the receive side never shows the unread dot.
     */
    private boolean isRoam;
    /**
     * The constructor stores an IChatMsgListener here, so that type must be a BubbleVoiceListener
     * for the assignment to compile.
     */
    private RowAudio.BubbleVoiceListener onVoiceListener;

    public interface BubbleVoiceListener {
        void onVoiceClick();

        void onPlayComplete();
    }

    public RowAudio(@Constraint int constraint, ImUserBean receiver, IChatMsgListener onVoiceListener, OnRowChatItemClickListener listener, boolean isRoam) {
        super(constraint, receiver, listener);
        this.onVoiceListener = onVoiceListener;
        this.isRoam = isRoam;
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
    }

    @Override
    protected int getReceiveContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_chat_row_voice_receive;
    }

    @Override
    protected int getSendContentLayout() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_item_chat_row_voice_send;
    }

    /**
     * 是否不需要发送已读回执
     */
    @Override
    protected boolean notSendAskRead() {
        // Returning true marks this row as not sending a read receipt.
        return true;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        // The click is reported as handled without action, because playback is wired on
        // voiceBubble inside bind.
        return true;
    }

    @Override
    protected boolean onBubbleLongClick(View v, ImMessage message, int position) {
        return true;
    }

    private void bind(final ImMessage message, final ViewHolder holder, final int position) {
        AudioMsg content = (AudioMsg) message.getChatMessage().getMsgContent();
        if (content == null) {
            return;
        }
        int duration = content.duration;
        // The duration is formatted with the default locale, e.g. 12 becomes "12″". INVISIBLE
        // rather than GONE keeps the label's space for a zero or negative duration.
        holder.tvLength.setText(String.format(Locale.getDefault(), "%d″", duration));
        holder.tvLength.setVisibility(duration > 0 ? View.VISIBLE : View.INVISIBLE);
        String styleUrl = message.getChatMessage().getStringTransExt("bubble");
        // The last argument tells BubbleHelper whether the status differs from 2. The same status
        // test below picks the send or receive wave drawable.
        BubbleHelper.setBubble(holder.voiceBubble, styleUrl, message.getMsgStatus() != 2, isNight);
        VoiceManager vm = VoiceManager.getInstance();
        setVoiceBubbleLength(duration, holder, styleUrl);
        // The row whose id matches VoiceManager's playMsgId keeps whatever icon state it already
        // has. Every other row gets the static wave drawable.
        if (vm.playMsgId == null || !vm.playMsgId.equals(message.getMsgId())) {
            holder.ivVoice.setVisibility(View.VISIBLE);
            if (message.getMsgStatus() == 2) {
                holder.ivVoice.setImageResource(cn.syvefen.android.component.chat.R.drawable.c_ct_ic_voice_wave_receive);
            } else {
                holder.ivVoice.setImageResource(cn.syvefen.android.component.chat.R.drawable.c_ct_ic_voice_wave_send);
            }
        }

        if (!StringUtils.isEmpty(content.word)) {
            holder.audioContent.setText(content.word);
            holder.pbConvert.setVisibility(View.GONE);
        } else {
            holder.audioContent.setText("");
            // With no text yet, the progress bar shows until the "is_convert" trans-ext is true.
            holder.pbConvert.setVisibility(!message.getChatMessage().getBooleanTransExt("is_convert") ? View.VISIBLE : View.GONE);
        }
        holder.audioContentLayout.setVisibility(BaseConversationFragment.translateMessages.contains(message) ? View.VISIBLE : View.GONE);

        holder.audioContentLayout.setOnClickListener(v -> {
            BaseConversationFragment.translateMessages.remove(message);
            // For message type 5 from the AI handler, clearing the auto flag keeps the block at
            // the end of bind from reopening the panel on the next bind.
            if (AIGouDanHandler.isGouDanMessage(message) && message.getChatMessage().getMsgType() == 5) {
                message.putExt("RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT", Boolean.FALSE);
            }
            holder.audioContentLayout.setVisibility(View.GONE);
        });
        holder.voiceBubble.setOnClickListener((v) -> onVoiceBubbleClick(message, position, v));
        holder.voiceBubble.setOnLongClickListener((v) -> {
            onVoiceBubbleLongClick(v, message, position);
            return true;
        });

        // This runs after the visibility set from translateMessages, so a true flag overrides it.
        // Setting "is_convert" hides the progress bar on later binds. The contains check keeps the
        // message from being added twice.
        if (message.getExt("RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT") != null
                && message.getBooleanExt("RING_AI_GOUDAN_AUTO_VOICE_TO_TEXT")) {
            holder.audioContentLayout.setVisibility(View.VISIBLE);
            message.getChatMessage().putTransExt("is_convert",true);
            if (!BaseConversationFragment.translateMessages.contains(message)) {
                BaseConversationFragment.translateMessages.add(message);
            }
        }

    }

    private void onVoiceBubbleClick(final ImMessage message, final int position, View v) {
        // Taps are ignored while a voice call is active.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        if (AudioRecorder.isRecording) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(cn.syvefen.android.component.chat.R.string.c_ct_chat_audio_tip1));
            return;
        }
        // The listener is notified before playback starts. VoiceManager receives the adapter and
        // position so it can refresh this row.
        onVoiceListener.onVoiceClick();
        VoiceManager.getInstance().startPlay(message, position, getAdapter(), onVoiceListener);
    }

    private void onVoiceBubbleLongClick(View v, ImMessage message, int position) {
        if (mListener != null) {
            mListener.onBubbleLongClick(v, message, position);
        }
    }

    /**
     * The width steps with duration: 5 or less gives 93dp, or 130dp when a bubble style URL is
     * present; up to 20 gives 110dp; up to 45 gives 140dp; longer gives 170dp. The height is
     * always 40dp. For example, 30 seconds gives 140dp.
     */
    private void setVoiceBubbleLength(int duration, ViewHolder holder, String styleUrl) {
        RelativeLayout.LayoutParams params;
        //意思是 duration <= 0 也走它..duration= 0是正常的
        if (duration <= 5) {
            params = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(TextUtils.isEmpty(styleUrl) ? 93 : 130), MateScreenUtil.INSTANCE.dp2px(40));
        } else if (duration <= 20) {
            params = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(110), MateScreenUtil.INSTANCE.dp2px(40));
        } else if (duration <= 45) {
            params = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(140), MateScreenUtil.INSTANCE.dp2px(40));
        } else if (duration <= 60) {
            params = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(170), MateScreenUtil.INSTANCE.dp2px(40));
        } else {
            params = new RelativeLayout.LayoutParams((int) ScreenUtils.dpToPx(170), MateScreenUtil.INSTANCE.dp2px(40));
        }
        // New LayoutParams replace any margins or rules the layout file set on the bubble.
        holder.voiceBubble.setLayoutParams(params);
    }

    @Override
    protected void bindReceiveView(AbsChatDualItem.ReceiveViewHolder holder, final ImMessage message, int position, List<Object> payloads) {
        // A new wrapper is built on each bind, so its view lookups run every time.
        final RowAudio.ViewHolder audioHolder = new RowAudio.ViewHolder(holder);
        final View messageRead = audioHolder.messageRead;
        // The dot shows only for unacknowledged messages (getIsAck() returns 0) outside roaming
        // mode.
        if (message.getIsAck() == 0 && !isRoam) {
            messageRead.setVisibility(View.VISIBLE);
        } else {
            messageRead.setVisibility(View.GONE);
        }
        bind(message, audioHolder, position);
    }

    @Override
    protected void bindSendView(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        final RowAudio.ViewHolder audioHolder = new RowAudio.ViewHolder(holder);
        bind(message, audioHolder, position);
    }

    /**
     * The wrapper fields are resolved through obtainView from the framework holder's itemView.
     */
    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivVoice;
        TextView tvLength;
        TextView audioContent;
        RelativeLayout audioContentLayout;
        View voiceBubble;
        View messageRead;
        ProgressBar pbConvert;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivVoice = (ImageView) obtainView(cn.syvefen.android.component.chat.R.id.iv_voice);
            tvLength = (TextView) obtainView(cn.syvefen.android.component.chat.R.id.tv_length);
            audioContent = (TextView) obtainView(cn.syvefen.android.component.chat.R.id.audioContent);
            audioContentLayout = (RelativeLayout) obtainView(cn.syvefen.android.component.chat.R.id.audioContentLayout);
            messageRead = obtainView(cn.syvefen.android.component.chat.R.id.message_read);
            voiceBubble = obtainView(cn.syvefen.android.component.chat.R.id.voice_bubble);
            pbConvert = (ProgressBar) obtainView(cn.syvefen.android.component.chat.R.id.pb_convert);
        }
    }

}
