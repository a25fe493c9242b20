/*
 * Routes music playback to one of two backends picked by the engine type: the room chat engine for
 * push-flow streaming, or a shared local player for every other value. Each control method tests
 * the type and forwards the call, and both backends are fetched lazily on first use. Backend
 * events become IPlayerListener callbacks. The listener field is read when each event arrives, so
 * setMusicPlayListener works whether it is called before or after playMusic.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib

import androidx.annotation.IntDef
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback
import cn.syvefen.android.square.music.RingMusicPlayer

/**
 * Only playMusic rejects STREAM_TYPE_NULL; the other controls test solely for push flow, so type 0
 * sends them to the local player.
 */
class MusicEngine(@field:ENGINE_TYPE private var mEngineType: Int?) :
    IPlayerEngine {
    
    @IntDef(ENGINE_TYPE.STREAM_TYPE_NULL, ENGINE_TYPE.STREAM_TYPE_LOCAL, ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ENGINE_TYPE {
        companion object {
            const val STREAM_TYPE_NULL: Int = 0 // 空
            const val STREAM_TYPE_LOCAL: Int = 1 //本地播放
            const val STREAM_TYPE_PUSH_FLOW: Int = 2 // 推流
            
        }
    }

    private val mIChatRoomEngine: RoomChatEngineManager by lazy {
        RoomChatEngineManager.getInstance()
    }
    
    private val mLocalMusicPlayer by lazy {
        RingMusicPlayer.instance()
    }

    private var mIPlayerListener: IPlayerListener? = null

    /**
     * Keeps the local player from receiving a duplicate listener on later playMusic calls; the
     * single listener reaches whichever IPlayerListener is current.
     */
    private var mLocalListenerAdded = false

    override fun playMusic(url: String?) {
        if (mEngineType == ENGINE_TYPE.STREAM_TYPE_NULL) {
            throw RuntimeException("please init EngineType first")
        } else if (mEngineType == ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            // Stops any room-engine track first, so starting a new URL replaces the current one.
            RoomChatEngineManager.getInstance().stopMusic()
            mIChatRoomEngine.playMusic(object : IMusicPlayCallback {
                override fun onPlayStart() {
                    mIPlayerListener?.onMusicPlay()
                }

                override fun onPlayEnd() {
                    mIPlayerListener?.onMusicPlayEnd()
                }

                // Room-engine pause and resume are not forwarded, so for push flow the listener
                // never gets onMusicPause.
                override fun onPlayPaused() {

                }

                override fun onPlayResumed() {

                }

            }, url)
        } else {
            // Any type other than push flow (including null) plays locally
            mLocalMusicPlayer.playMusic(MusicEntity("",url))
            // This registers the listener once per engine, on the first local playMusic call,
            // after playback has already been requested.
            if (!mLocalListenerAdded) {
            mLocalListenerAdded = true
            mLocalMusicPlayer.addMusicPlayListener(object :RingMusicPlayer.MusicPlayListener{
                override fun onPrepare(entity: MusicEntity?) {

                }

                override fun onPlay(entity: MusicEntity?) {
                    mIPlayerListener?.onMusicPlay()                }

                override fun updateProgress(progress: Long, entity: MusicEntity?) {

                }

                // The isStopped flag is ignored; each local stop event reports onMusicStop.
                override fun onStop(isStopped: Boolean, entity: MusicEntity?) {
                    mIPlayerListener?.onMusicStop()
                }

                override fun onCompletion(entity: MusicEntity?) {
                    mIPlayerListener?.onMusicPlayEnd()
                }

                override fun onPause(entity: MusicEntity?) {
                    mIPlayerListener?.onMusicPause()
                }

                override fun onError(entity: MusicEntity?) {
                    mIPlayerListener?.onMusicPlayError()
                }

            })
            }
        }
    }

    override fun pauseMusic() {
        // Negated test: type 0, null and local all use the local player.
        if (mEngineType != ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            mLocalMusicPlayer.pause()
        }else{
            mIChatRoomEngine.pauseMusic()
        }



    }

    override fun resumeMusic() {
        if (mEngineType != ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            // Resume maps to the local player's argument-free play.
            mLocalMusicPlayer.play()
        }else{
            mIChatRoomEngine.resumeMusic()
        }
    }

    override fun stopMusic() {
        if (mEngineType != ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            mLocalMusicPlayer.stop()
        }else{
            mIChatRoomEngine.stopMusic()
        }

    }




    override fun isPlaying(): Boolean {
        return if (mEngineType != ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            mLocalMusicPlayer.isPlaying()
        }else{
            mIChatRoomEngine.isPlaying
        }
    }

    /**
     * Replaces any earlier listener; only one receives events at a time.
     */
    fun setMusicPlayListener(iPlayerListener: IPlayerListener) {
        mIPlayerListener = iPlayerListener
    }

    /**
     * Non-push-flow engines ignore the volume; the value goes to the room engine unchanged, with
     * no range check here.
     */
    override fun setVolume(volume: Int) {
        if (mEngineType == ENGINE_TYPE.STREAM_TYPE_PUSH_FLOW) {
            mIChatRoomEngine.setVolume(volume)
        }
    }
}
