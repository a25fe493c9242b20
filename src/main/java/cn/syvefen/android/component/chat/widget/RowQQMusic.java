/*
 * Renders a shared song card in chat, using the same layout for both directions, and drives
 * playback through the shared RingMusicPlayer. Binding decodes a SongInfoModel from the message
 * JSON, fills in name, singer, cover and duration, and stores the song's songMId as the itemView
 * tag. A cover tap pauses the song if it is the one currently playing; otherwise it fetches fresh
 * song info and starts the floating player. A bubble tap opens the song's H5 page. Each holder's
 * delegate listens to the player only while attached to the window, and it refreshes its own row
 * through the adapter whenever the tagged song changes state.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib_input.util.ChatSwitchUtils;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class RowQQMusic extends AbsChatDualItem<RowQQMusic.ReceiveViewHolder, RowQQMusic.SendViewHolder> {

    public RowQQMusic(int uniqueType, ImUserBean toUser, OnRowChatItemClickListener listener) {
        super(uniqueType, toUser, listener);
    }

    @Override
    protected ReceiveViewHolder onCreateReceiveViewHolder(View itemView) {
        return new ReceiveViewHolder(itemView);
    }

    @Override
    protected SendViewHolder onCreateSendViewHolder(View itemView) {
        return new SendViewHolder(itemView);
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_qq_music;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_qq_music;
    }

    /**
     * Opens the song's web page when music stories are enabled and the stored model has a
     * non-empty songH5Url. Navigation happens later in the network callback, so the method returns
     * super's result at once whether or not a page opens.
     */
    @Override
    protected boolean onBubbleClick(View view, ImMessage message, int position) {
        if (!ChatSwitchUtils.isOpenQQMusic()) {
            ToastUtils.show("音乐故事已下线，无法为您播放");
            return super.onBubbleClick(view, message, position);
        }
        JsonMsg msgContent = (JsonMsg) message.getChatMessage().getMsgContent();
        if (msgContent == null) {
            return super.onBubbleClick(view, message, position);
        }
        SongInfoModel songPlayModel = GsonTool.jsonToEntity(msgContent.content, SongInfoModel.class);
        if(null!=songPlayModel&&!StringUtils.isEmpty(songPlayModel.songH5Url)){
            MusicStoryService.retrieveSongInfoModel(songPlayModel.songId, songPlayModel.songMId, new SimpleHttpCallback<SongInfoModel>(){
                // When the lookup fails, the page opens from the H5 URL stored in the message.
                @Override
                public void onError(int errCode, String error) {
                    super.onError(errCode, error);
                    if(null!=songPlayModel.songH5Url)
                            RingRouter.instance().route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(songPlayModel.songH5Url, null))
                                    .withBoolean("pauseAudio", true)
                                    .navigate();
                }
                // On success only the fetched URL is used. If the fetched model has no songH5Url,
                // no page opens, even though the stored one was present.
                @Override
                public void onNext(SongInfoModel model) {
                    if(null!=model&&null!=model.songH5Url){
                        RingRouter.instance().route("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(model.songH5Url, null))
                                .withBoolean("pauseAudio", true)
                                .navigate();
                    }
                }
            });
        }
        return super.onBubbleClick(view, message, position);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage item, int position, List<Object> payloads) {
        bind(item, holder.getDelegate());
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage item, int position, List<Object> payloads) {
        bind(item, holder.getDelegate());
    }

    /**
     * Shared by both directions; unlike onBubbleClick, it casts and reads the content without a
     * null check.
     */
    private void bind(ImMessage imMessage, ViewHolderDelegate delegate) {
        JsonMsg msgContent = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        SongInfoModel songPlayModel = GsonTool.jsonToEntity(msgContent.content, SongInfoModel.class);
        if (songPlayModel == null) return;
        // The tag holds songMId so that the delegate's player callbacks can tell whether an event
        // concerns this row.
        delegate.itemView.setTag(songPlayModel.songMId);
        delegate.name.setText(songPlayModel.songName);
        delegate.author.setText(songPlayModel.singerName);
        // The play icon shows pause only when the player is running and its current entity id
        // equals this song's songMId; a paused or different song shows play.
        boolean isPlaying = RingMusicPlayer.instance().isPlaying() && isCurrentMusic(songPlayModel.songMId, RingMusicPlayer.instance().getCurrentMusic());
        updatePlayStatus(delegate.playIcon, isPlaying);
        Glide.with(CornerStone.getContext())
                .load(songPlayModel.songPic)
                .centerCrop()
                .placeholder(R.drawable.c_ct_icon_link_grey)
                .into(delegate.cover);
        delegate.duration.setText(Tools.stringForTime(songPlayModel.songPlayTime, 1));

        // Tapping the cover toggles playback for this song. It first stops any music from
        // LoveBellingService and refuses while another media source holds playback.
        delegate.cover.setOnClickListener(v -> {
            if (!ChatSwitchUtils.isOpenQQMusic()) {
                ToastUtils.show("音乐故事已下线，无法为您播放");
                return;
            }

            LoveBellingService service = RingRouter.instance().service(LoveBellingService.class);
            if (service != null) {
                service.stopMusic();
            }
            if (isMediaConflict()) {
                ToastUtils.show("媒体正在占用中");
                return;
            }
            // Pausing needs no network call; starting playback always fetches fresh song info
            // first.
            if (RingMusicPlayer.instance().isPlaying() && isCurrentMusic(songPlayModel.songMId, RingMusicPlayer.instance().getCurrentMusic())) {
                RingMusicPlayer.instance().pause();
            } else {
                MusicStoryService.retrieveSongInfoModel(songPlayModel.songId, songPlayModel.songMId, new SimpleHttpCallback<SongInfoModel>() {
                    @Override
                    public void onError(int errCode, String error) {
                        super.onError(errCode, error);
                        // A failed lookup still plays, using the model decoded from the message.
                        playMusic(songPlayModel, imMessage);
                    }

                    @Override
                    public void onNext(SongInfoModel songInfoModel) {
                        // A null response falls back to the decoded model, so the song plays on
                        // success, on a null result and on error alike.
                        if (null == songInfoModel) {
                            songInfoModel = songPlayModel;
                        }
                        playMusic(songInfoModel, imMessage);
                    }
                });
            }
        });
    }

    /**
     * Matches a song's songMId against the player's entity id. A null on either side counts as no
     * match, so untagged rows never react to player events.
     */
    private static boolean isCurrentMusic(String songId, MusicEntity entity) {
        if (songId == null) return false;
        if (entity == null) return false;
        return songId.equals(entity.getId());
    }

    private void updatePlayStatus(ImageView playIcon, boolean isPlaying) {
        if (isPlaying) {
            playIcon.setImageResource(R.drawable.icon_musicstory_pauses);
        } else {
            playIcon.setImageResource(R.drawable.icon_musicstory_play);
        }
    }

    /**
     * Wraps the song in a MusicPost and hands it to the floating player. The author id is the
     * current user's when the message was sent by them; otherwise it is derived from
     * mToUser.userIdEcpt. The songInteract report that follows ignores its result.
     */
    private void playMusic(SongInfoModel songPlayModel, ImMessage imMessage) {
        MusicPost post = new MusicPost();
        post.postId = 0;
        post.avatarName = songPlayModel.songPic;
        post.audthorId = imMessage.getFrom().equals(String.valueOf(DataCenter.getUserId())) ?
                DataCenter.getUserId() : DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt);
        post.url = songPlayModel.songUrl;
        post.type = Media.MUSIC_STORY;
        post.songInfoModel = songPlayModel;
        OriMusicInfo musicInfo = new OriMusicInfo(post, false, "", "", "");
        OriMusicManager.instance().startMusicLevitate(musicInfo);
        MusicStoryService.songInteract(songPlayModel.songId, songPlayModel.songMId, 3, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * A holder listens to player events only while it is on screen; detaching removes it, so
     * off-screen or recycled rows get no callbacks.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof IDelegate) {
            ViewHolderDelegate delegate = ((IDelegate) holder).getDelegate();
            delegate.addMusicListener();
        }
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof IDelegate) {
            ViewHolderDelegate delegate = ((IDelegate) holder).getDelegate();
            delegate.removeMusicListener();
        }
    }

    /**
     * Receiving-side holder; its delegate shares this holder's itemView and the card views in it.
     */
    static class ReceiveViewHolder extends AbsChatDualItem.ReceiveViewHolder implements IDelegate {
        private ViewHolderDelegate mDelegate = new ViewHolderDelegate(this);

        ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public ViewHolderDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Sending-side counterpart of ReceiveViewHolder, built the same way.
     */
    public static class SendViewHolder extends AbsChatDualItem.SendViewHolder implements IDelegate {
        private ViewHolderDelegate mDelegate = new ViewHolderDelegate(this);

        public SendViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public ViewHolderDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Holds the card's views and acts as the player listener for one row. It keeps the real holder
     * because only that one is known to the RecyclerView; the delegate's own adapter position
     * would never be valid.
     */
    static class ViewHolderDelegate extends ViewHolder implements RingMusicPlayer.MusicPlayListener {
        private ViewHolder mRealViewHolder;
        TextView name;
        TextView author;
        ImageView playIcon;
        ImageView cover;
        TextView duration;

        ViewHolderDelegate(@NonNull ViewHolder holder) {
            super(holder.itemView);
            this.mRealViewHolder = holder;
            name = obtainView(R.id.name);
            author = obtainView(R.id.author);
            playIcon = obtainView(R.id.play_icon);
            cover = obtainView(R.id.cover);
            duration = obtainView(R.id.duration);
        }

        void addMusicListener() {
            RingMusicPlayer.instance().addMusicPlayListener(this);
        }

        void removeMusicListener() {
            RingMusicPlayer.instance().removeMusicPlayListener(this);
        }

        /**
         * Each state callback refreshes the row only when the event's entity matches the tagged
         * songMId. The refresh rebinds the row, and binding recomputes the play icon.
         */
        @Override
        public void onPrepare(MusicEntity entity) {
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        /**
         * Any playback start stops LoveBellingService music, even when the event concerns a
         * different song; the row refresh still requires a match.
         */
        @Override
        public void onPlay(MusicEntity entity) {
            LoveBellingService service = RingRouter.instance().service(LoveBellingService.class);
            if (service != null) {
                service.stopMusic();
            }
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        @Override
        public void onPause(MusicEntity entity) {
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        @Override
        public void onStop(boolean isPrepare, MusicEntity entity) {
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        @Override
        public void onCompletion(MusicEntity entity) {
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        @Override
        public void onError(MusicEntity entity) {
            if (isCurrentMusic((String) itemView.getTag(), entity)) {
                notifyItemChanged(mRealViewHolder.getAdapterPosition());
            }
        }

        @Override
        public void updateProgress(long progress, MusicEntity entity) {

        }

        /**
         * Reaches the adapter through itemView's direct parent; this returns null while the row is
         * not inside a RecyclerView.
         */
        private RecyclerView.Adapter getAdapter() {
            if (itemView.getParent() instanceof RecyclerView) {
                return ((RecyclerView) itemView.getParent()).getAdapter();
            }
            return null;
        }

        /**
         * A negative position, such as the -1 reported for a holder that has been removed, skips
         * the refresh. A null adapter also makes the call a no-op.
         */
        private void notifyItemChanged(int position) {
            if (position < 0) return;
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Lets the attach and detach hooks reach the delegate from either holder type without knowing
     * which side it belongs to.
     */
    interface IDelegate {
        ViewHolderDelegate getDelegate();
    }

}
