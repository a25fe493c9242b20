/*
 * Renders a group message's "musicStoryPost" JSON as a music-story card in the shared room-invite
 * layout. It fills the cover, title, content and a static play icon, wires a tap to the story
 * detail page, and forwards a long press to the row listener. Each bind wraps the base holder in a
 * ViewHolder that looks up the card's child views by id.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.music.bean.Params;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.util.ChatSwitchUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class RowGroupMusicStoryPost extends SimpleRowChatDualLayoutItem {

    /**
     * Rounded-corner options applied to every cover image this item loads.
     */
    private RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(6));

    public RowGroupMusicStoryPost(int avatarRes, ImUserBean toUser, OnRowChatItemClickListener mListener) {
        super(avatarRes, toUser, mListener);

    }


    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_room_invite;
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        // A new wrapper is built on each bind around the same itemView, so the view lookups are
        // repeated each time.
        bind(msgInfo, new ViewHolder(holder), position);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage msgInfo, int position, @Nullable List<Object> payloads) {
        bind(msgInfo, new ViewHolder(holder), position);
    }

    /**
     * Returns early if "musicStoryPost" is empty. The long-press handler is attached before
     * parsing, so it is set even when the JSON does not parse.
     */
    private void bind(ImMessage imMessage, ViewHolder vh, int position) {
        String content = imMessage.getGroupMsg().dataMap.get("musicStoryPost");

        if (TextUtils.isEmpty(content)) {
            return;
        }
        bindLongClick(vh.rootView,imMessage,position);
        ChatShareInfo chatShareInfo = GsonUtils.jsonToEntity(content, ChatShareInfo.class);

        if (chatShareInfo != null) {
            vh.tvSongTitle.setText("分享这首歌给你，快来听听看～");

            // The content text is reset to empty when there is no share title, so a reused holder
            // shows no earlier text.
            if (!TextUtils.isEmpty(chatShareInfo.shareTitle)) {
                vh.tvContent.setText(chatShareInfo.shareTitle);
            } else {
                vh.tvContent.setText("");
            }

            // With no image URL, the pending Glide request and the drawable are cleared, so a
            // recycled view cannot show an earlier cover or receive a late load.
            if (!TextUtils.isEmpty(chatShareInfo.shareImgUrl)) {
                Glide.with(context).asBitmap().apply(options).load(chatShareInfo.shareImgUrl).into(vh.ivIcon);
            } else {
                Glide.with(context).clear(vh.ivIcon);
                vh.ivIcon.setImageDrawable(null);
            }


            // The animation view is shown as a static play image; any running animation is
            // cancelled before the image is set.
            vh.musicLottie.setVisibility(View.VISIBLE);
            if (vh.musicLottie.isAnimating()) {
                vh.musicLottie.cancelAnimation();
            }
            vh.musicLottie.setImageResource(R.drawable.icon_musicstory_play);

            vh.tvRoomAtmosphere.setText("音乐故事");
            vh.coverBg.setVisibility(View.GONE);
            vh.tvTag.setVisibility(View.GONE);

            // Built once per bind from the share info and captured by the click listener below.
            SongInfoModel songInfoModel = new SongInfoModel();
            songInfoModel.songId = chatShareInfo.songId;
            songInfoModel.songMId = chatShareInfo.songMid;
            songInfoModel.songPic = chatShareInfo.shareImgUrl;

            vh.rootView.setOnClickListener(v -> {
                // When the ChatSwitchUtils switch is off, a toast is shown instead of navigation.
                // Otherwise the detail page receives the song with the source "CHAT".
                if (!ChatSwitchUtils.isOpenQQMusic()) {
                    ToastUtils.show("音乐故事已下线，无法为您播放");
                } else {
                    RingRouter.instance().route("/music/StoryDetail")
                            .withParcelable("param", new Params(songInfoModel, "CHAT"))
                            .navigate();
                }
            });

        }
    }

    /**
     * Returning false reports the long press as not consumed after the listener, if any, has been
     * notified.
     */
    private void bindLongClick(View itemView, ImMessage imMessage, int position) {
        itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onBubbleLongClick(itemView,imMessage, position);
            }
            return false;
        });
    }

    /**
     * Typed view cache over the card layout; rootView is the bubble view that receives the click
     * and long-press handlers.
     */
    public class ViewHolder extends EasyViewHolder {

        ImageView ivIcon;
        TextView tvSongTitle;

        TextView tvContent;
        TextView tvRoomAtmosphere;
        LottieAnimationView musicLottie;
        ConstraintLayout rootView;
        View coverBg;
        TextView tvTag;

        ViewHolder(@NonNull EasyViewHolder easyViewHolder) {
            super(easyViewHolder.itemView);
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
