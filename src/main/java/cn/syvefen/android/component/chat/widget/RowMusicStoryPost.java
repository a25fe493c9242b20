/*
 * Renders a music story share card in chat, using the room-invite layout for both directions. The
 * message body is JSON held in either a JsonMsg or a StringMsg and is parsed into ChatShareInfo.
 * The card shows a fixed heading, the share title and cover, and a static play icon. A tap routes
 * to "/music/StoryDetail" with a SongInfoModel built at bind time, unless the music switch is off.
 * A long press is forwarded to the row listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.music.bean.Params;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.StringMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.util.ChatSwitchUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

/**
 * 会话中的音乐故事分享卡片
 */
public class RowMusicStoryPost extends SimpleRowChatDualLayoutItem {
    /**
     * Built once in the constructor, with rounded corners of radius 6, and reused for every cover
     * load of this item.
     */
    private RequestOptions options;

    public RowMusicStoryPost(int id, ImUserBean mToUser, OnRowChatItemClickListener mListener) {
        super(id, mToUser, mListener);
        options = new RequestOptions().transform(new GlideRoundTransform(6));
    }

    @Override
    protected int getSendContentLayout() {
        // The sent and received layouts are the same, so one ViewHolder id set serves both
        // directions.
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    private void bind(ImMessage message, ViewHolder holder, int position) {
        // Bound before parsing, so the bubble forwards long presses even when a null StringMsg
        // makes bind return early.
        bindLongClick(holder.rootView, message, position);
        ChatShareInfo content = null;
        //转换 jsonstring
        if (message.getChatMessage().getMsgContent() instanceof JsonMsg) {
            String content1 = ((JsonMsg) message.getChatMessage().getMsgContent()).content;
            content = GsonTool.jsonToEntity(content1, ChatShareInfo.class);
        } else {
            StringMsg msgContent = (StringMsg) message.getChatMessage().getMsgContent();
            if (msgContent != null) {
                content = GsonUtils.jsonToEntity(msgContent.content, ChatShareInfo.class);
            } else {
                return;
            }
        }

        // If parsing yields null, nothing on the card is updated and no click listener is set.
        if (content != null) {
            holder.tvSongTitle.setText("分享这首歌给你，快来听听看～");
            // The title and image are set when present and cleared when empty, so a recycled view
            // does not keep a previous card's values.
            if (!TextUtils.isEmpty(content.shareTitle)) {
                holder.tvContent.setText(content.shareTitle);
            } else {
                holder.tvContent.setText("");
            }
            if (!TextUtils.isEmpty(content.shareImgUrl)) {
                Glide.with(context).asBitmap().apply(options).load(content.shareImgUrl).into(holder.ivIcon);
            } else {
                Glide.with(context).clear(holder.ivIcon);
                holder.ivIcon.setImageDrawable(null);
            }
            // The Lottie view is made visible and any running animation is cancelled before a
            // static play drawable replaces its content.
            holder.musicLottie.setVisibility(View.VISIBLE);
            if (holder.musicLottie.isAnimating()) {
                holder.musicLottie.cancelAnimation();
            }
            holder.musicLottie.setImageResource(R.drawable.icon_musicstory_play);
            holder.tvRoomAtmosphere.setText("音乐故事");
            // The cover background and the tag from the shared layout are hidden for this card.
            holder.coverBg.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.GONE);
            // Built at bind time and captured by the click lambda, so each tap uses this message's
            // song id, song mid and cover url.
            SongInfoModel songInfoModel = new SongInfoModel();
            songInfoModel.songId = content.songId;
            songInfoModel.songMId = content.songMid;
            songInfoModel.songPic = content.shareImgUrl;
            //条形卡片点击事件
            holder.rootView.setOnClickListener(v -> {
                // The switch is read on every click rather than at bind. When it is off, the tap
                // shows a toast and does not navigate.
                boolean isQQMusicOpen = ChatSwitchUtils.isOpenQQMusic();
                if (!isQQMusicOpen) {
                    ToastUtils.show("音乐故事已下线，无法为您播放");
                    return;
                }
                String from = "CHAT";
                // The source is tagged "CHAT" and wrapped in Params, which is passed as the
                // parcelable extra "param".
                RingRouter.instance().route("/music/StoryDetail").withParcelable("param", new Params(songInfoModel, from)).navigate();
            });

        }
    }

    /**
     * 长按事件
     */
    private void bindLongClick(View bubble, ImMessage message, int position) {
        // Forwards long presses to the listener. Returning true consumes the event, so the click
        // does not also fire on release.
        bubble.setOnLongClickListener((v) -> {
            if (mListener != null) {
                mListener.onBubbleLongClick(bubble, message, position);
            }
            return true;
        });
    }


    @Override
    protected void bindReceiveView(@NonNull ReceiveViewHolder holder, ImMessage msg, int position, List<Object> extra) {
        bind(msg, new ViewHolder(holder), position);
    }

    @Override
    protected void bindSendView(@NonNull SendViewHolder holder, ImMessage msg, int position, List<Object> extra) {
        bind(msg, new ViewHolder(holder), position);
    }

    /**
     * Maps the invite layout's ids to the song card's roles: iv_room_bg holds the cover, tv_invite
     * the heading, iv_room_music the play icon, and bubble the root that takes clicks and long
     * presses.
     */
    public class ViewHolder extends EasyViewHolder {
        ImageView ivIcon;
        TextView tvSongTitle;
        TextView tvContent;
        LottieAnimationView musicLottie;
        TextView tvRoomAtmosphere;
        ConstraintLayout rootView;
        View coverBg;
        TextView tvTag;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivIcon = obtainView(R.id.iv_room_bg);
            tvSongTitle = obtainView(R.id.tv_invite);
            tvContent = obtainView(R.id.tv_content);
            tvRoomAtmosphere = obtainView(R.id.tv_room_atmosphere);
            musicLottie = obtainView(R.id.iv_room_music);
            rootView = obtainView(R.id.bubble);
            coverBg = obtainView(R.id.cover_bg);
            tvTag = obtainView(R.id.tv_tag);
        }
    }
}
