/*
 * Renders a chat row for a shared music link, with the sent and received layouts both bound by the
 * same bind method. When the url or author is empty, the card collapses into a grey "unrecognized
 * link" placeholder with no click handling. Tapping the cover does one of three things: it pauses
 * this row's track if it is playing, resumes it if it is paused, or resolves the url through
 * ChatApiService.musicAnalysis and starts it through OriMusicService. Which row counts as current
 * is tracked in the static playMusicMsg and playUserIdEcpt, shared by every instance, together
 * with the per-instance mSongId. The static fields are reset by clearPlayInfo, which the nested
 * router service also exposes under "/service/rowMusic".
 */
package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.RecognizeMusic;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.URLUtil;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

public class RowMusic extends SimpleRowChatDualLayoutItem {
    /**
     * 当前播放的音乐
     */
    public static MusicMsg playMusicMsg;
    /**
     * Holds mToUser.userIdEcpt of the row that last resumed or started playback. It is always
     * assigned together with playMusicMsg.
     */
    public static String playUserIdEcpt;
    /**
     * Holds the url returned by musicAnalysis, assigned only in that call's success callback. It
     * is per instance, so it stays null, and isCurrentMusic stays false, until this row has
     * started a track itself.
     */
    private String mSongId;


    public RowMusic(int type, ImUserBean to, OnRowChatItemClickListener mListener) {
        super(type, to, mListener);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_sent_music;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_music;
    }

    private void bind(ImMessage message, ViewHolder holder, int position) {
        MusicMsg content = (MusicMsg) message.getChatMessage().getMsgContent();
        // Both url and author are required. Otherwise the listener and the cover tag are cleared
        // as well, so a recycled view keeps no earlier song's click handler and the next valid
        // bind reloads its cover.
        if (StringUtils.isEmpty(content.url) || StringUtils.isEmpty(content.author)) {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.tvPlatform.setVisibility(View.GONE);
            holder.ivPlayState.setVisibility(View.GONE);
            holder.ivIcon.setOnClickListener(null);
            holder.ivIcon.setImageResource(R.drawable.c_ct_icon_link_grey);
            holder.ivIcon.setTag(R.id.key_data, null);
            holder.tvName.setText("此链接无法识别");
            return;
        }

        // The pause icon appears only when the player is playing and this row is the current one;
        // every other case resets the icon to play.
        if (RingMusicPlayer.instance().isPlaying() && isCurrentRow(content)) {
            holder.ivPlayState.setImageResource(R.drawable.c_ct_icon_chat_music_pause);
        } else {
            holder.ivPlayState.setImageResource(R.drawable.c_ct_icon_chat_music_play);
        }

        holder.ivPlayState.setVisibility(View.VISIBLE);
        holder.tvPlatform.setVisibility(View.VISIBLE);
        holder.bottomLayout.setVisibility(View.VISIBLE);


        holder.tvName.setText(content.name);
        holder.tvAuthor.setText(content.author);
        holder.tvPlatform.setText(content.platform);
        holder.ivIcon.setOnClickListener(v -> {
            // While isMediaConflict reports true, a tap only shows a toast and playback is left
            // unchanged.
            if (isMediaConflict()) {
                ToastUtils.show("媒体正在占用中");
                return;
            }
            // The order matters: a paused current row falls through to the resume branch, and only
            // a non-current row triggers a network lookup.
            if (RingMusicPlayer.instance().isPlaying() && isCurrentRow(content)) {
                RingRouter.instance().service(OriMusicService.class).pause();
                // Each branch that changes playback posts the same ACTION_REFRESH_VOICE event,
                // delayed by 300 ms on a new Handler.
                new Handler().postDelayed(() -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE)), 300);
            } else if (isCurrentRow(content)) {
                RingRouter.instance().service(OriMusicService.class).resume();
                new Handler().postDelayed(() -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE)), 300);
                playUserIdEcpt = mToUser.userIdEcpt;
                playMusicMsg = content;
            } else {
                // The url is UTF-8 encoded before the request. onError is empty, so a failed
                // lookup leaves the card, mSongId and the static fields unchanged.
                ChatApiService.musicAnalysis(URLUtil.encodeUtf8(content.url), new IHttpCallback<RecognizeMusic>() {
                    @Override
                    public void onNext(RecognizeMusic musicPost) {
                        mSongId = musicPost.url;
                        MusicPost post = new MusicPost();
                        post.postId = -1L;
                        post.avatarName = content.coverUrl;
                        // The sender is the local user when getFrom equals the local user id as a
                        // string. In that case the avatar colour and author id come from
                        // DataCenter; otherwise they come from mToUser.
                        if (message.getFrom().equals(String.valueOf(DataCenter.getUserId()))) {
                            post.avatarColor = DataCenter.getAvatar().color;
                        } else {
                            post.avatarColor = mToUser.avatarColor;
                        }
                        if (message.getFrom().equals(String.valueOf(DataCenter.getUserId()))) {
                            post.audthorId = DataCenter.getUserId();
                        } else {
                            post.audthorId = DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt);
                        }
                        post.url = musicPost.url;
                        OriMusicInfo info = new OriMusicInfo(post, false, "", "", "CHAT");
                        RingRouter.instance().service(OriMusicService.class).startMusicLevitate(info);
                        new Handler().postDelayed(() -> MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE)), 300);
                        // Recorded only after a successful start, so isCurrentRow becomes true for
                        // this row once the player's current music id equals mSongId.
                        playUserIdEcpt = mToUser.userIdEcpt;
                        playMusicMsg = content;
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
            }
        });

        // The cover is requested only when the stored tag differs from coverUrl. For example,
        // rebinding the same message finds an equal tag and skips the Glide load; the tag is then
        // set to the current url in every case.
        if (holder.ivIcon.getTag(R.id.key_data) == null || !holder.ivIcon.getTag(R.id.key_data).equals(content.coverUrl)) {

            Glide
                    .with(CornerStone.getContext())
                    .load(content.coverUrl)
                    .centerCrop()
                    .transform(new GlideRoundTransform(10))
                    .placeholder(R.drawable.c_ct_icon_link_grey)
                    .into(holder.ivIcon);
        }
        holder.ivIcon.setTag(R.id.key_data, content.coverUrl);
    }

    /**
     * After this reset, isCurrentRow is false for every row until some row starts or resumes
     * playback again.
     */
    public static void clearPlayInfo() {
        playMusicMsg = null;
        playUserIdEcpt = null;
    }

    @Override
    protected void bindReceiveView(@NonNull ReceiveViewHolder holder, ImMessage message, int position, List<Object> extra) {
        // Both directions wrap their holder in RowMusic.ViewHolder, so the sent and received
        // layouts must both contain the ids it looks up.
        bind(message, new ViewHolder(holder), position);
    }

    @Override
    protected void bindSendView(@NonNull SendViewHolder holder, ImMessage message, int position, List<Object> extra) {
        bind(message, new ViewHolder(holder), position);
    }

    /**
     * A null mSongId means this instance never started a track, so it cannot be the current one.
     */
    private boolean isCurrentMusic(MusicEntity currentMusic) {
        if (mSongId == null) {
            return false;
        }
        return mSongId.equals(currentMusic.getId());
    }

    /**
     * All three conditions must hold: a recorded message, the same url as that message, and a
     * player track whose id equals this instance's mSongId.
     */
    private boolean isCurrentRow(MusicMsg content) {
        return playMusicMsg != null && content.url.equals(playMusicMsg.url)
                && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic());
    }


    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        ImageView ivIcon;
        TextView tvName;
        TextView tvAuthor;
        TextView tvPlatform;
        LinearLayout bottomLayout;
        ImageView ivPlayState;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivIcon = obtainView(R.id.iv_icon);
            tvName = obtainView(R.id.tv_name);
            tvAuthor = obtainView(R.id.tv_author);
            tvPlatform = obtainView(R.id.tv_platform);
            bottomLayout = obtainView(R.id.bottomLayout);
            ivPlayState = obtainView(R.id.iv_play_state);
        }
    }

    /**
     * Lets other components clear the shared play state through the router without referencing
     * RowMusic directly; init does nothing.
     */
    @Router(path = "/service/rowMusic")
    public static class RowMusicServiceImpl implements RowMusicService {
        @Override
        public void clearPlayInfo() {
            RowMusic.clearPlayInfo();
        }

        @Override
        public void init(Context context) {

        }
    }
}
