/*
 * Shows and drives a room-wide music player bar: taps on play, pause, resume and next first ask
 * the server through RingHouseApi.playMusic, and only a successful result moves the local
 * RoomChatEngineManager through playOrResumeMusicEngine or pauseMusicEngine. Song events from the
 * event bus update the playlist and current song, and all state shared with the rest of the room
 * lives in the music info object fetched from the room driver under KEY_MUSIC_INFO. initData must
 * run first because every lookup goes through dataBus. onShow registers for events, while
 * destroyViewAndData and onDetachedFromWindow unregister. Listening time is tracked by
 * mStarPlayTime and reported by upLoadPlayTime.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.MusicAction
import cn.syvefen.cpnt_voiceparty.bean.MusicHandleEvent
import cn.syvefen.cpnt_voiceparty.bean.OptFavoriteMusicBean
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.BaseMusicFloatingBar
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.IMusicViewHandleListener
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.setLastClickTime
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel
import org.greenrobot.eventbus.Subscribe

/**
 * Description: 音乐浮层条
 */
class ChatRoomMusicFloatingBar(context: Context, attrs: AttributeSet? = null) : BaseMusicFloatingBar(context, attrs), IMusicViewHandleListener, IMusicPlayCallback {

    /**
     * Suffix appended to the encrypted user id, so the guide-tip flag in SKV is stored per user;
     * it defaults to true when read.
     */
    private val IS_SHOW_GUIDE_TIPS = "is_show_guide_tips"
    /**
     * Position of the current song in mPlayList; playNextSong recomputes it from mCurrentInfoModel
     * instead of trusting the stored value.
     */
    private var mCurrentMusicPos = 0

    /**
     * Holds the same list object as musicAdded in the shared music info, so clearing musicAdded in
     * destroyViewAndData empties this list too.
     */
    private var mPlayList: MutableList<SongInfoModel>? = null
    var mCurrentInfoModel: SongInfoModel? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view; onPlayEnd
     * posts its work here.
     */
    private val mainHandler = Handler()

    /**
     * A zero start time means no listening session is open, so upLoadPlayTime reports nothing.
     */
    private var mStarPlayTime = 0L
    private var mStopPlayTime = 0L

    private var dataBus: DataBus? = null

    /**
     * 播放下一首
     */
    private fun playNextSong() {
        // With no playlist, the current song is simply requested again.
        if (mPlayList.isNullOrEmpty()) {
            playOrResumeMusicFromServer(mCurrentInfoModel, 1, false)
        } else {
            // indexOf gives -1 when the current song is not in the list, so the increment lands on
            // 0, the first song. With 3 songs and the current one at index 2, the increment gives
            // 3, which is ≥ 3, and 3 % 3 wraps to 0.
            mCurrentMusicPos = mPlayList?.indexOf(mCurrentInfoModel) ?: 0
            if (++mCurrentMusicPos >= mPlayList?.size ?: 0) {
                val listSize = mPlayList?.size ?: 0
                mCurrentMusicPos %= listSize
            }
            mCurrentInfoModel = mPlayList?.get(mCurrentMusicPos)
            playOrResumeMusicFromServer(mCurrentInfoModel, 1, false)
        }
        // The skip is reported even when there was no playlist to move through.
        upMusicAction(MusicAction.SKIP_MUSIC.actionType, mCurrentInfoModel?.songMId ?: "", mCurrentInfoModel?.songId ?: 0)
    }

    /**
     * A type of 1 means play and 0 means pause. isResume only matters for play, where it picks
     * resume over a fresh start.
     */
    private fun playOrResumeMusicFromServer(model: SongInfoModel?, type: Int, isResume: Boolean) {
        if (null == model) return
        val map = mapOf<String, Any?>(
                "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                "musicId" to model.songId,
                "musicMId" to model.songMId,
                "type" to type
        )

        RingHouseApi.playMusic(map, object : RingNetCallback<OptFavoriteMusicBean?>() {
            override fun onNext(bean: OptFavoriteMusicBean?) {
                // A null bean or a false result shows a toast and leaves the engine untouched. No
                // onError is overridden here.
                if (null != bean && bean.result) {
                    if (type == 1) {
                        //播放音乐
                        playOrResumeMusicEngine(model, isResume)
                    } else {
                        //暂停播放
                        pauseMusicEngine(model)
                    }
                } else {
                    ToastUtils.show("播放失败~~")
                }
            }
        })
    }

    /**
     * 上报播放时间
     */
    private fun upLoadPlayTime() {
        // The fields are zeroed after each report, so a second call without a new start reports
        // nothing.
        if (mStarPlayTime == 0L) return
        mStopPlayTime = System.currentTimeMillis()
        // Duration in whole seconds, e.g. start 10 000 ms and stop 73 500 ms gives 63. If no start
        // time was set since the last report, nothing is reported.
        val duration = ((mStopPlayTime - mStarPlayTime) / 1000L).toInt()
        ChatRoomEventUtil.trackExpoListenMusicTogetherPlayEnd(duration.toString(), mCurrentInfoModel?.songMId
                ?: "")
        mStarPlayTime = 0
        mStopPlayTime = 0
    }

    /**
     * 用户点歌行为上报
     */
    private fun upMusicAction(type: Int, musicMId: String, musicId: Int) {
        val map = mapOf<String, Any?>(
                "actionType" to type,
                "musicMId" to musicMId,
                "musicId" to musicId,
        )
        // Reporting failures show the server message as a toast; success needs no handling.
        RingHouseApi.upMusicAction(map, object : RingNetCallback<Any?>() {
            override fun onNext(o: Any?) {
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                ToastUtils.show(msg ?: "")
            }
        })
    }
//==============================================覆写方法===========================================

    override fun clickMore() {
        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
    }

    override fun clickNext() {
        // The playlist is re-read from shared info before stepping, because other components edit
        // musicAdded.
        val musicInfo = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)
        mPlayList = musicInfo?.musicAdded
        // Tapping next while the guide is visible dismisses it for good for this user.
        if (mGuideTips?.visibility == View.VISIBLE) {
            showGuideTips(false)
            SKV.single().putBoolean(DataCenter.getUserIdEcpt() + IS_SHOW_GUIDE_TIPS, false)
        }
        playNextSong()
        // By this point playNextSong has already changed mCurrentInfoModel, and the engine starts
        // only later, in the server callback.
        upLoadPlayTime()
    }

    override fun playBtnClick() {
        // The inherited isResume flag decides whether the engine resumes or restarts the song.
        playOrResumeMusicFromServer(mCurrentInfoModel, 1, isResume)
    }

    override fun pauseBtnClick() {
        playOrResumeMusicFromServer(mCurrentInfoModel, 0, false)
    }

    override fun resumeBtnClick() {
        playOrResumeMusicFromServer(mCurrentInfoModel, 1, true)
    }

    override fun destroyViewAndData() {
        // Time is reported before teardown. Then the shared song, status and added list are
        // cleared, so other components see no music.
        upLoadPlayTime()
        super.destroyViewAndData()
        MartianEvent.unregister(this)
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.apply {
            currentSongPlayStatus = null
            currentSong = null
            musicAdded.clear()
        }
    }

    /**
     * 1: 添加歌曲; 2：点歌; 3:删除歌曲; 4:暂停播放; 5:播放音乐
     */
    @Subscribe
    fun handleMusicItemClickEvent(musicHandleEvent: MusicHandleEvent) {
        when (musicHandleEvent.msgType) {
            1/*添加歌曲*/ -> {
                mPlayList = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded
                // Playback starts by itself only when the added song is the first in the list. It
                // plays index 0, while mCurrentInfoModel takes the clicked song.
                if (mPlayList?.size == 1) {
                    isPause = false
                    isPlaying = true
                    isResume = false
                    mCurrentInfoModel = musicHandleEvent.clickSongInfoModel
                    playOrResumeMusicFromServer(mPlayList?.get(0), 1, false)
                }
                upMusicAction(MusicAction.ADD_MUSIC.actionType, musicHandleEvent.clickSongInfoModel?.songMId ?: "", musicHandleEvent.clickSongInfoModel?.songId ?: 0)
            }
            2/*点歌*/ -> {
                mPlayList = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded
                mCurrentInfoModel = musicHandleEvent.clickSongInfoModel
                isPause = false
                isPlaying = true
                isResume = false
                // Picking a song skips the server playMusic request and goes straight to the
                // engine logic.
                playOrResumeMusicEngine(mCurrentInfoModel, false)
                upMusicAction(MusicAction.PLAY_MUSIC.actionType, mCurrentInfoModel?.songMId ?: "", mCurrentInfoModel?.songId ?: 0)
            }
            3/*删除歌曲*/ -> {
                // Deleting only refreshes the list reference and reports it; current playback is
                // left as it is.
                getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.let { mPlayList = it.musicAdded }
                upMusicAction(MusicAction.DEL_MUSIC.actionType, musicHandleEvent.clickSongInfoModel?.songMId ?: "", musicHandleEvent.clickSongInfoModel?.songId ?: 0)
            }
            4/*暂停播放*/ -> {
                // Cases 4 and 5 update the view first; inside the engine methods, role checks
                // decide whether the engine itself is touched.
                showPauseView()
                pauseMusicEngine(null)
            }
            5/*播放音乐*/ -> {
                showStartPlay()
                playOrResumeMusicEngine(musicHandleEvent.clickSongInfoModel, true)
            }
            else -> {}
        }
    }

    /**
     * Must be called before anything else that uses dataBus; it loads the playlist and current
     * song from shared info.
     */
    fun initData(dataBus: DataBus?) {
        this.dataBus = dataBus
        mPlayList = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.musicAdded
        mCurrentInfoModel = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSong
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here too keeps a detached bar from receiving bus events; registration
        // happens only in onShow.
        MartianEvent.unregister(this)
    }

    override fun onPlayStart() {
    }

    override fun onPlayPaused() {
    }

    override fun onPlayResumed() {
    }

    /**
     * The song loops: the same URL is replayed after the end. mStarPlayTime is not set again, so
     * the looped playback goes untimed until another play or resume.
     */
    override fun onPlayEnd() {
        mainHandler.post {
            // The tip shows only to users who can manage the room and have not dismissed it.
            // Storing false below means it appears at most once per user.
            val isTipShow = getRingHouseDriver(dataBus)?.canManageRoom() == true && SKV.single().getBoolean(DataCenter.getUserIdEcpt() + IS_SHOW_GUIDE_TIPS, true)
            showGuideTips(isTipShow)
            RoomChatEngineManager.getInstance().stopMusic()
            upLoadPlayTime()
            RoomChatEngineManager.getInstance().playMusic(this, mCurrentInfoModel?.songUrl)
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus = 1.toString()
            SKV.single().putBoolean(DataCenter.getUserIdEcpt() + IS_SHOW_GUIDE_TIPS, false)
            upMusicAction(MusicAction.MUSIC_LOP.actionType, mCurrentInfoModel?.songMId ?: "", mCurrentInfoModel?.songId ?: 0)
        }
    }

    override fun onShow() {
        super.onShow()
        MartianEvent.register(this)
        setOnMusicHandleListener(this)
        mMusicThumb?.let { thumb ->
            thumb.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Taps are debounced at 500 ms. With a last tap at 1000 and now 1300, the gap
                    // is 300 and the tap is ignored, but the stored time still becomes 1300, so
                    // rapid tapping keeps the bar blocked.
                    val now = System.currentTimeMillis()
                    if (now - thumb.getLastClickTime() >= 500L) {
                        getRingHouseDriver(dataBus)?.container?.sendMessage(BlockMessage.MSG_SHOW_MUSIC_ADD_DIALOG)
                    }
                    thumb.setLastClickTime(now)
                }
            })
        }
        // Exposure is tracked on every show.
        RoomChatEventUtilsV2.trackExpoGroupChatDetail_MusicIcon()
    }

    /*音乐播放引擎，暂停播放*/
    fun pauseMusicEngine(model: SongInfoModel?) {
        // Only the owner actually pauses the engine and closes the timing session. A non-owner
        // with isManager only marks the shared status as paused "0", and anyone else changes
        // nothing.
        val isManager = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner ?: false
        if (isManager) {
            RoomChatEngineManager.getInstance().pauseMusic()
            upLoadPlayTime()
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus = 0.toString()
        } else if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isManager == true) {
            getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus = 0.toString()
        }
    }

    /*音乐播放引擎，播放音乐*/
    fun playOrResumeMusicEngine(mCurrentInfoModel: SongInfoModel?, isResume: Boolean) {
        // Only the owner touches the engine, the thumbnail, the position and the local play flags.
        if (getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.isOwner == true) {
            if (isResume) {
                RoomChatEngineManager.getInstance().resumeMusic()
            } else {
                // A fresh start stops any current track before playing the new URL.
                RoomChatEngineManager.getInstance().stopMusic()
                RoomChatEngineManager.getInstance().playMusic(this, mCurrentInfoModel?.songUrl)
                loadMusicThumb(mCurrentInfoModel?.songPic)
                val isOutsideMusicList = mPlayList?.indexOf(mCurrentInfoModel) == -1
                mCurrentMusicPos = select(isOutsideMusicList, 0, mPlayList?.indexOf(mCurrentInfoModel)) ?: 0
                this.mCurrentInfoModel = mCurrentInfoModel
            }
            // Both resume and fresh start open a new timing session.
            mStarPlayTime = System.currentTimeMillis()
            showStartPlay()
            isPlaying = true
            isPause = false
        }
        // Shared info is written for every role, so non-owners record the song and status "1" too.
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.run {
            currentSongPlayStatus = 1.toString()
            currentSong = mCurrentInfoModel
            songFromServer = mCurrentInfoModel
        }
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.mPlayingMusicUrl = mCurrentInfoModel?.songUrl ?: ""
    }

    /**
     * refresh MusicMicView
     */
    fun refreshViews(mCurrentInfoModel: SongInfoModel?) {
        // A null song resets the flags and returns without touching the thumbnail or controls.
        if (null == mCurrentInfoModel) {
            isPlaying = false
            isPause = false
            isResume = false
            return
        }
        // A shared status of "1" shows playing and "0" shows paused; any other value, including
        // null, shows idle.
        if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == 1.toString()) {
            isPlaying = true
            isPause = false
            isResume = false
            showStartPlay()
        } else if (getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.currentSongPlayStatus == 0.toString()) {
            showPauseView()
            // Pause counts as resumable only if a playing URL was recorded; resetDataAndView
            // empties it.
            isPause = getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.mPlayingMusicUrl?.isNotEmpty() ?: false
            isPlaying = false
            isResume = false
        } else {
            isPlaying = false
            isPause = false
            isResume = false
        }
        loadMusicThumb(mCurrentInfoModel.songPic)
        // Controls are shown only to users for whom canManageRoom is true.
        if (getRingHouseDriver(dataBus)?.canManageRoom() == true) {
            showControlView()
        } else {
            hideControlViews()
        }
        this.mCurrentInfoModel = mCurrentInfoModel
    }

    override fun resetDataAndView() {
        super.resetDataAndView()
        mCurrentInfoModel = null
        mCurrentMusicPos = 0
        // Clearing the URL makes a later paused status in refreshViews not resumable.
        getRingHouseDriver(dataBus)?.getX(ProviderKey.KEY_MUSIC_INFO)?.mPlayingMusicUrl = ""
    }
}
