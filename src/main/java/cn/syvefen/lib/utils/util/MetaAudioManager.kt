/*
 * Wraps the system AudioManager. It sets volume on a 0–100 scale or by system steps, requests or
 * abandons music focus, and passes focus and volume events on to registered listeners. The
 * instance itself is the focus listener handed to AudioManager and also a ContentObserver on
 * system settings. setAudioType, setFlag and setVoiceStep100 return this and change what later
 * volume calls act on. After destroy, every method that uses mAudioManager!! throws.
 */
package cn.syvefen.lib.utils.util

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import androidx.annotation.IntDef
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.floor

/**
 * @Function: 系统AudioManager工具类
 */

class MetaAudioManager(handler: Handler?, private var mContext: Context?) :
    ContentObserver(handler),
    AudioManager.OnAudioFocusChangeListener {
    interface OnAudioFocusChangeListener {
        fun onAudioFocusChange(isLoss: Boolean)
    }

    interface OnVolumeChange {
        fun onVolumeChange()
    }

    @IntDef(
        TYPE_MUSIC,
        TYPE_RING,
        TYPE_ALARM
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    @IntDef(
        FLAG_NOTHING,
        FLAG_SHOW_UI,
        FLAG_PLAY_SOUND
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class FLAG

    private var mAudioManager: AudioManager? = null
    private var hasRegisterVolumeChangeReceiver = false
    private var nowAudioType = TYPE_MUSIC
    private var nowFlag = FLAG_NOTHING
    /**
     * Step in percent units that addVoice100 and subVoice100 move by.
     */
    private var voiceStep100 = 1
    private var mOnAudioFocusChangeListeners: MutableList<OnAudioFocusChangeListener>? = null
    private var mOnVolumeChanges: MutableList<OnVolumeChange>? = null
    /**
     * -1 means no volume has been recorded yet, so the first check reports no change.
     */
    private var preVolume = -1
    /**
     * Handler() binds to the calling thread's Looper, so this constructor throws on a thread
     * without one.
     */
    constructor(context: Context?) : this(Handler(), context)

    override fun onAudioFocusChange(focusChange: Int) {
        // Only a permanent loss counts as loss; transient losses and gains report false.
        val isFocusLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS
        mOnAudioFocusChangeListeners?.run {
            for (listener in this) {
                listener.onAudioFocusChange(isFocusLoss)
            }
        }
    }

    /**
     * Registration covers every Settings.System entry, so this fires on unrelated setting changes
     * too. checkVolumeChange filters those out, and it runs only once a volume listener list
     * exists.
     */
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        mOnVolumeChanges?.let {
            if (checkVolumeChange()) {
                for (listener in it) {
                    listener.onVolumeChange()
                }
            }
        }
    }

    private fun checkVolumeChange(): Boolean {
        if (mAudioManager == null) return false
        // Always reads the music stream, whatever nowAudioType is set to.
        val curVolume = mAudioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        var hasChanged = false
        if (preVolume != -1 && curVolume != preVolume) {
            hasChanged = true
        }
        preVolume = curVolume
        return hasChanged
    }

    /**
     * Runs after the property initializers above it, so preVolume is not reset to -1 afterwards.
     */
    init {
        init()
    }

    private fun init() {
        mAudioManager = audioManager
        mAudioManager?.run {
            preVolume = this.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * 注册音量调节的监听
     */
    private fun registerVolumeChangeReceiver() {
        if (mContext == null) return
        mContext?.contentResolver?.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            this
        )
        hasRegisterVolumeChangeReceiver = true
    }

    /**
     * 关闭音量调节监听
     */
    private fun unregisterVolumeChangeReceiver() {
        if (mContext == null) return
        // The registered flag is reset here, so a later listener registration will
        // register the observer again.
        mContext?.contentResolver?.unregisterContentObserver(this)
        hasRegisterVolumeChangeReceiver = false
    }

    fun get100CurrentVolume(): Int {
        // Integer division truncates: 7 of a maximum of 15 gives 46. A maximum of 0 would throw
        // ArithmeticException.
        return systemCurrentVolume * 100 / systemMaxVolume
    }

    /***************************************百分比调节音量  */
    fun setVoice100(num: Int): Int {
        // With a maximum of 15, num 50 gives ceil(7.5) = 8, which reads back as 53. The index is
        // clamped to 0–100, and this call passes flag 0 instead of nowFlag.
        val index = Math.min(Math.max(ceil(num * systemMaxVolume * 0.01).toInt(), 0), 100)
        mAudioManager!!.setStreamVolume(nowAudioType, index, 0)
        return get100CurrentVolume()
    }

    fun addVoice100(): Int {
        // Rounding up guarantees at least one system step. With a maximum of 15 at 53 percent and
        // step 1, ceil(54 × 0.15) = 9, which reads back as 60.
        val index = Math.min(
            Math.max(
                ceil((voiceStep100 + get100CurrentVolume()) * systemMaxVolume * 0.01).toInt(),
                0
            ), 100
        )
        mAudioManager!!.setStreamVolume(nowAudioType, index, nowFlag)
        return get100CurrentVolume()
    }

    fun subVoice100(): Int {
        // Rounding down guarantees a drop. With a maximum of 15 at 53 percent, floor(52 × 0.15) =
        // 7, which reads back as 46.
        val index = Math.min(
            Math.max(
                floor((get100CurrentVolume() - voiceStep100) * systemMaxVolume * 0.01).toInt(),
                0
            ), 100
        )
        mAudioManager!!.setStreamVolume(nowAudioType, index, nowFlag)
        return get100CurrentVolume()
    }

    /***************************************系统内置音量调节  */
    fun addVoiceSystem(): MetaAudioManager {
        mAudioManager!!.adjustStreamVolume(nowAudioType,
            AudioManager.ADJUST_RAISE, nowFlag)
        return this
    }

    fun subVoiceSystem(): MetaAudioManager {
        mAudioManager!!.adjustStreamVolume(nowAudioType,
            AudioManager.ADJUST_LOWER, nowFlag)
        return this
    }

    val systemCurrentVolume: Int
        get() = mAudioManager!!.getStreamVolume(nowAudioType)
    val systemMaxVolume: Int
        get() = mAudioManager!!.getStreamMaxVolume(nowAudioType)

    fun setVoiceStep100(step: Int): MetaAudioManager {
        voiceStep100 = step
        return this
    }

    /***************************************播放类型  */
    fun setAudioType(@TYPE type: Int): MetaAudioManager {
        nowAudioType = type
        return this
    }

    /***************************************播放标记  */
    fun setFlag(@FLAG flag: Int): MetaAudioManager {
        nowFlag = flag
        return this
    }

    /***************************************请求音频焦点  */
    fun requestAudioFocus(request: Boolean) {
        try {
            // The getter can rebuild mAudioManager from the context, so the !! calls below only
            // run once a manager exists.
            if (audioManager == null) {
                return
            }
            if (request) {
                // Focus is always requested for the music stream with full gain, regardless of
                // nowAudioType.
                mAudioManager!!.requestAudioFocus(
                    this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            } else {
                mAudioManager!!.abandonAudioFocus(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerOnAudioFocusChangeListener(l: OnAudioFocusChangeListener) {
        mOnAudioFocusChangeListeners = if (mOnAudioFocusChangeListeners == null) {
            LinkedList<OnAudioFocusChangeListener>()
        } else {
            mOnAudioFocusChangeListeners
        }
        // Duplicates are ignored using equals, so registering the same listener twice notifies it
        // once.
        if (!mOnAudioFocusChangeListeners!!.contains(l)) {
            mOnAudioFocusChangeListeners!!.add(l)
        }
    }

    fun unregisterOnAudioFocusChangeListener(l: OnAudioFocusChangeListener) {
        mOnAudioFocusChangeListeners?.run {
            this.remove(l)
        }
    }

    fun registerOnVolumeChangeListener(l: OnVolumeChange) {
        // The observer is registered once no matter how many listeners are added.
        if (!hasRegisterVolumeChangeReceiver) {
            registerVolumeChangeReceiver()
        }
        mOnVolumeChanges = if (mOnVolumeChanges == null) {
            LinkedList<OnVolumeChange>()
        } else {
            mOnVolumeChanges
        }
        if (!mOnVolumeChanges!!.contains(l)) {
            mOnVolumeChanges!!.add(l)
        }
    }

    fun unregisterOnVolumeChangeListener(l: OnVolumeChange) {
        mOnVolumeChanges?.let {
            it.remove(l)
            // The last removal also stops the settings observer.
            if (it.isEmpty()) {
                unregisterVolumeChangeReceiver()
            }
        }
    }

    fun destroy() {
        // Focus is abandoned and the observer removed before the manager and context are nulled,
        // because both steps need them.
        requestAudioFocus(false)
        mOnAudioFocusChangeListeners?.run { clear() }
        mOnVolumeChanges?.run { clear() }
        if (hasRegisterVolumeChangeReceiver) {
            unregisterVolumeChangeReceiver()
        }
        mAudioManager = null
        mContext = null
    }

    val audioManager: AudioManager?
        get() {
            if (mAudioManager == null) {
                if (mContext == null) return null
                mAudioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            return mAudioManager
        }

    companion object {
        /**
         * These values are stream and flag constants passed straight to AudioManager; FLAG_NOTHING
         * means no flags.
         */
        const val TYPE_MUSIC = AudioManager.STREAM_MUSIC
        const val TYPE_RING = AudioManager.STREAM_RING
        const val TYPE_ALARM = AudioManager.STREAM_ALARM
        const val FLAG_NOTHING = 0
        const val FLAG_SHOW_UI = AudioManager.FLAG_SHOW_UI
        const val FLAG_PLAY_SOUND = AudioManager.FLAG_PLAY_SOUND
    }
}
