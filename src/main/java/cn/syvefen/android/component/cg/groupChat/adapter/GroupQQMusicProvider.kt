/*
 * Renders the group-chat card for a shared song and handles taps on it. The message's groupMsg
 * dataMap is turned back into JSON and parsed as a SongInfoModel, which fills the name, author,
 * duration, cover and play icon. A tap on the container opens the song's H5 page through
 * lanuchQQ(ImMessage). A tap on the cover pauses the player if this song is already playing;
 * otherwise it fetches fresh song info and starts floating playback through
 * lanuchQQ(SongInfoModel, ImMessage). Both handlers first check ChatSwitchUtils.isOpenQQMusic and
 * use the same debounce, which stores the last click time on each view.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseMsgProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.music.OriMusicManager
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.square.api.musicstory.MusicStoryService
import cn.syvefen.android.square.bean.MusicPost
import cn.syvefen.android.square.music.OriMusicInfo
import cn.syvefen.android.square.music.RingMusicPlayer
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib_input.util.ChatSwitchUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 群聊天： 音乐故事
 */
class GroupQQMusicProvider : BaseMsgProvider() {

    /**
     * The icon is set only when the row is bound. It shows the player state at that moment and
     * does not update by itself when playback later starts or stops.
     */
    private fun updatePlayStatus(patFlip: ImageView, isPlaying: Boolean) {
        when (isPlaying) {
            true -> patFlip.setImageResource(R.drawable.icon_musicstory_pauses)
            false -> patFlip.setImageResource(R.drawable.icon_musicstory_play)
        }
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_qq_music
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_qq_music
    }

    override val itemViewType: Int get() {
        return QQMUSIC_TYPE
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // 卡片数据
        val imMessage = item.data
        // The dataMap is serialized so it can be parsed as a SongInfoModel. An empty result
        // returns before any view is filled, so the row keeps only the base-class binding.
        val dataMap = imMessage?.groupMsg?.dataMap
        val content1 = GsonUtils.entityToJson(dataMap)
        if (TextUtils.isEmpty(content1)) {
            return
        }
        // The parsed model is captured by both click listeners below, so the cover handler can
        // fall back to the card's own data.
        val model = GsonTool.jsonToEntity(content1, SongInfoModel::class.java) ?: return
        helper.itemView.tag = model.songMId
        helper.setText(R.id.name, model.songName)
        helper.setText(R.id.author, model.singerName)
        val container = helper.getView<View>(R.id.container)
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - container.getLastClickTime() >= clickThreshold) {
                    if (!ChatSwitchUtils.isOpenQQMusic()) {
                        ToastUtils.show("音乐故事已下线，无法为您播放")
                    } else {
                        lanuchQQ(imMessage)
                    }
                }
                container.setLastClickTime(currentClickTime)
            }
        })
        // The row counts as playing only when the player is active and its current entry's id
        // equals this card's songMId.
        val isPlayingSame = RingMusicPlayer.instance().isPlaying() && isCurrentMusic(model.songMId, RingMusicPlayer.instance().currentMusic)
        updatePlayStatus(helper.getView(R.id.play_icon), isPlayingSame)
        Glide.with(CornerStone.getContext())
                .load(model.songPic)
                .centerCrop()
                .placeholder(R.drawable.c_ct_icon_link_grey)
                .into(helper.getView<View>(R.id.cover) as ImageView)
        helper.setText(R.id.duration, Tools.stringForTime(model.songPlayTime, 1))
        helper.getView<View>(R.id.cover).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - helper.getView<View>(R.id.cover).getLastClickTime() >= clickThreshold) {
                    if (!ChatSwitchUtils.isOpenQQMusic()) {
                        ToastUtils.show("音乐故事已下线，无法为您播放")
                    } else if (isMediaConflict()) {
                        // 点击播放按钮时媒体正在占用
                        ToastUtils.show("媒体正在占用中")
                    } else if (!RingMusicPlayer.instance().isPlaying() || !isCurrentMusic(model.songMId, RingMusicPlayer.instance().currentMusic)) {
                        MusicStoryService.retrieveSongInfoModel(model.songId.toLong(), model.songMId, object : SimpleHttpCallback<SongInfoModel>() {
                            // A null server result falls back to the card's model, so playback
                            // still starts with the data carried in the message.
                            override fun onNext(info: SongInfoModel?) {
                                var songInfo = info
                                if (songInfo == null) {
                                    songInfo = model
                                }
                                lanuchQQ(songInfo, imMessage)
                            }

                            // On a network error, playback also starts with the card's model
                            // instead of being dropped.
                            override fun onError(errCode: Int, errMsg: String) {
                                super.onError(errCode, errMsg)
                                lanuchQQ(model, imMessage)
                            }
                        })
                    } else {
                        RingMusicPlayer.instance().pause()
                    }
                }
                helper.getView<View>(R.id.cover).setLastClickTime(currentClickTime)
            }
        })
    }

    /**
     * The result is false when songMid is null. A null entity yields a null id, which never equals
     * a non-null songMid.
     */
    private fun isCurrentMusic(songMid: String?, entity: MusicEntity?): Boolean {
        songMid ?: return false
        return entity?.id == songMid
    }

    /**
     * msgId 发卡片人发的消息
     */
    private fun lanuchQQ(songInfoModel: SongInfoModel?, msgId: ImMessage?) {
        // Wraps the song in a MusicPost with postId 0 and the MUSIC_STORY type so the floating
        // player can show and play it.
        val musicInfo = MusicPost().apply {
            postId = 0L
            avatarName = songInfoModel?.songPic
            // If the card's sender is the current user, their id is used directly. Otherwise the
            // sender string is passed through genUserIdEcpt and then genUserIdFromEcpt.
            audthorId = if (msgId?.from == DataCenter.getUserId().toString()) DataCenter.getUserId() else DataCenter.genUserIdFromEcpt(
                    DataCenter.genUserIdEcpt(msgId?.from)
            )
            url = songInfoModel?.songUrl
            type = Media.MUSIC_STORY
            this.songInfoModel = songInfoModel
        }
        val oriMusicInfo = OriMusicInfo(musicInfo, false, "", "", "")
        OriMusicManager.instance().startMusicLevitate(oriMusicInfo)
        // 统计歌曲
        songInfoModel?.let {
            // Reports the play to the server with interaction code 3. The response is ignored, so
            // a failure here does not affect playback.
            MusicStoryService.songInteract(it.songId, it.songMId, 3, object : SimpleHttpCallback<Any>() {
                override fun onNext(`object`: Any?) {}
            })
        }
    }

    /**
     * Re-parses the card from the message. It does nothing if parsing fails or the card has no
     * songH5Url, then fetches fresh info before opening the page.
     */
    private fun lanuchQQ(msgId: ImMessage?) {
        val imMessage = msgId
        val dataMap = imMessage?.groupMsg?.dataMap
        val content1 = GsonUtils.entityToJson(dataMap)
        if (TextUtils.isEmpty(content1)) {
            return
        }
        val model = GsonTool.jsonToEntity(content1, SongInfoModel::class.java)
        if (model == null || StringUtils.isEmpty(model.songH5Url)) return
        MusicStoryService.retrieveSongInfoModel(model.songId.toLong(), model.songMId, object : SimpleHttpCallback<SongInfoModel>() {
            override fun onNext(model: SongInfoModel?) {
                // On success, only the freshly fetched songH5Url is used. If the server returns
                // null or a model without a URL, no page opens.
                if (model?.songH5Url != null) {
                    RingRouter.instance().route("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(model.songH5Url, null))
                            .withBoolean("pauseAudio", true)
                            .navigate()
                }
            }

            override fun onError(errCode: Int, errMsg: String) {
                super.onError(errCode, errMsg)
                if (model.songH5Url != null) {
                    RingRouter.instance().route("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(model.songH5Url, null))
                            .withBoolean("pauseAudio", true)
                            .navigate()
                }
            }
        })
    }

    /**
     * 判断是否有媒体正在占用
     *
     * @return
     */
    private fun isMediaConflict(): Boolean {
        // Media counts as busy only when a running audio holder is found and reports itself as
        // running.
        val holder = AudioServiceManager.findRunningAudioHolder()
        return holder != null && holder.isRunning()
    }

    companion object {
        /**
         * QQMUSIC_TYPE is the view-type key that the adapter uses to send this message kind to
         * this provider.
         */
        private const val QQMUSIC_TYPE = 6
        private const val clickThreshold = 500L
    }
}
