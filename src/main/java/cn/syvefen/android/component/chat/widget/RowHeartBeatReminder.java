/*
 * Shows a single-row heart-beat card for the chat peer. The card holds the peer's avatar, three
 * fixed remote images, the message's JSON content as a signature line, and voice and video call
 * buttons. The base class binds each row through bindView1, which passes to bind. Each call button
 * first calls ChatApiService.preCheck. The tap reaches the row-click listener given at
 * construction only when ChatControl.validate accepts the returned data for the matching key.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.CardInfo;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class RowHeartBeatReminder extends AbsChatSingleItem<RowHeartBeatReminder.ViewHolder> {

    /**
     * Holds the holder from the most recent bind; each bind overwrites it.
     */
    private ViewHolder mViewHolder = null;
    private CardInfo mCardContent = null;
    private boolean isPlaying = false;

    private ImUserBean toUser;
    AbsChatDualItem.OnRowChatItemClickListener chatItemClickListener;

    /**
     * A null peer returns before any field is set, so both toUser and the listener stay null.
     */
    public RowHeartBeatReminder(ImUserBean mToUser, AbsChatDualItem.OnRowChatItemClickListener chatItemClickListener) {
        if (mToUser == null) {
            return;
        }
        this.toUser = mToUser;
        this.chatItemClickListener = chatItemClickListener;
    }

    @SuppressLint("DefaultLocale")
    private void bind(ImMessage msg, ViewHolder mViewHolder, int position) {
        mViewHolder.avatar.load(toUser.avatarName);
        this.mViewHolder = mViewHolder;

        // These three images load from fixed remote addresses, so every card shows the same
        // artwork whatever the message holds.
        mViewHolder.backGround.load("https://img.cdn.example/admin/2024-04-18/25e9d3b4-730e-4c73-af08-cc5704c62e3c.png");
        mViewHolder.mivHeartBeat.load("https://img.cdn.example/admin/2024-04-18/0ce67fb6-6b87-45c9-a10c-44576c034917.png");
        mViewHolder.mivHeartTip.load("https://img.cdn.example/admin/2024-04-23/61979894-94a8-463a-be05-21e49103e90a.png");

        // The raw content string is shown as it is, with no JSON parsing. The cast expects the
        // message body to be a JsonMsg.
        String ExtJson = ((JsonMsg) msg.getChatMessage().getMsgContent()).content;

        // Empty or null content hides the signature with GONE, so the card closes up the space it
        // would take.
        if (!TextUtils.isEmpty(ExtJson)){
            mViewHolder.tv_signature.setVisibility(View.VISIBLE);
            mViewHolder.tv_signature.setText(ExtJson);
        } else {
            mViewHolder.tv_signature.setVisibility(View.GONE);
        }
        // Click listeners are reassigned on each bind, which replaces those left by any earlier
        // message bound to this recycled view.
        mViewHolder.voiceCall.setOnClickListener(v -> {
            if (chatItemClickListener != null) {
                // The listener is checked at tap time. The call starts only after the asynchronous
                // pre-check returns and validates for the key chat_voice. Only onNext is
                // overridden here, so a rejected check does nothing in this class.
                ChatApiService.preCheck(1, toUser.userIdEcpt, 1, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onNext(PreCheckData data) {
                        if (ChatControl.validate(data, "chat_voice")) {
                            RowHeartBeatReminder.this.chatItemClickListener.onVoiceCallClick();
                        }
                    }
                });
            }
        });
        mViewHolder.videoCall.setOnClickListener(v -> {
            if (chatItemClickListener != null) {
                // Same flow as the voice button, but it passes 2 as the first argument, checks the
                // key chat_video and calls onVideoCallClick.
                ChatApiService.preCheck(2, toUser.userIdEcpt, 1, new SimpleHttpCallback<PreCheckData>() {
                    @Override
                    public void onNext(PreCheckData data) {
                        if ((ChatControl.validate(data, "chat_video"))) {
                            chatItemClickListener.onVideoCallClick();
                        }
                    }

                });
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(inflater, parent, viewType);
    }

    @Override
    protected int getSingleItemLayout() {
        // Every id that ViewHolder looks up must exist in this layout.
        return R.layout.c_ct_heart_beat_card;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View view) {
        // Wraps the inflated row view in this class's holder, so bindView1 receives the typed
        // views.
        return new ViewHolder(view);
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        bind(imMessage, holder, position);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its enclosing row item.
     * Views are looked up once, in the constructor.
     */
    public class ViewHolder extends AbsScreenshotItem.ViewHolder {

        View rootView;
        MateImageView avatar, backGround, mivHeartTip, mivHeartBeat;
        TextView tv_signature;
        LinearLayout voiceCall, videoCall;

        ViewHolder(@NonNull View viewHolder) {
            super(viewHolder);
            this.rootView = obtainView(R.id.rootview);
            this.avatar = (MateImageView) obtainView(R.id.iv_avatar);
            this.backGround = (MateImageView) obtainView(R.id.iv_bg);
            this.tv_signature = (TextView) obtainView(R.id.tv_content);
            this.mivHeartTip = (MateImageView) obtainView(R.id.iv_heart_bg);
            this.mivHeartBeat = (MateImageView) obtainView(R.id.miv_heart_beat);
            this.voiceCall = (LinearLayout) obtainView(R.id.ll_voice_call);
            this.videoCall = (LinearLayout) obtainView(R.id.ll_video_call);
        }
    }

}
