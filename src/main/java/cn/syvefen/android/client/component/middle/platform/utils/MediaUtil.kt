/*
 * Decides whether a new audio scene may start, based on the one holder that AudioServiceManager
 * reports as running. Depending on the variant, it only reports a conflict, pauses the holder,
 * closes it with Reason.PRIORITY, or resumes a paused holder. Every reporting variant builds its
 * toast the same way: VideoParty uses a configurable party name, and any other type uses its own
 * toastDes. The object keeps no state, so each call reads the audio service again.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.quarolor.android.service.audio_service.AbstractAudioServiceExt
import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.android.service.audio_service.IAudioServiceExt
import cn.quarolor.android.service.audio_service.Reason
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.widget.toast.MateToast

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MediaUtil {

    /**
     * 检查除自己之外的音频冲突
     *
     */
    @JvmStatic
    @JvmOverloads
    fun checkAllConflictExcludeSelf(showToast: Boolean = true, currentHolder: HolderType): Boolean {
        // With no running holder, or one that has stopped, there is never a conflict.
        val runningAudioHolder = AudioServiceManager.findRunningAudioHolder()
        if (runningAudioHolder == null || !runningAudioHolder.isRunning()) {
            return false
        }
        var s: String? = null
        // At most one enum value passes this filter: the running type, and only when it differs
        // from currentHolder. The map only assigns s, so the list's size alone decides the result.
        // For example, VideoParty running with currentHolder Audio gives one element, a party-name
        // toast and true.
        return HolderType.values().filter {
            it != currentHolder && it == runningAudioHolder.holderType
        }.map { holderType ->
            s = if (holderType == HolderType.VideoParty) {
                // "video_party_name" comes from remote config, with the default used when it is
                // absent.
                val videoPartyName = RingConfigCenter.getString("video_party_name", "视频派对")
                String.format("你已在%s中，暂时不能使用此功能", videoPartyName)
            } else {
                holderType.toastDes
            }
        }.toList().run {
            if (!s.isNullOrEmpty() && showToast) {
                MateToast.showToast(s)
            }
            this.isNotEmpty()
        }
    }

    /**
     * 检查是否存在冲突
     *
     */
    @JvmStatic
    @JvmOverloads
    fun checkConflict(showToast: Boolean = true, vararg holders: HolderType): Boolean {
        val runningAudioHolder = AudioServiceManager.findRunningAudioHolder()
        if (runningAudioHolder == null || !runningAudioHolder.isRunning()) {
            return false
        }
        val holderType = runningAudioHolder.holderType
        // An empty holders list never matches, so the call returns false without a toast.
        if (holders.contains(holderType)) {
            val s = if (holderType == HolderType.VideoParty) {
                val videoPartyName = RingConfigCenter.getString("video_party_name", "视频派对")
                String.format("你已在%s中，暂时不能使用此功能", videoPartyName)
            } else {
                holderType.toastDes
            }
            if (showToast && s.isNotEmpty()) {
                MateToast.showToast(s)
            }
            return true
        }
        return false

    }

    /**
     * 检查是否存在冲突
     *
     */
    @JvmStatic
    @JvmOverloads
    fun checkConflictAndNotClose(showToast: Boolean = true): Boolean {
        // Any running holder counts as a conflict here; nothing is paused or closed.
        AudioServiceManager.findRunningAudioHolder()?.takeIf { it.isRunning() }?.run {
            val s = if (holderType == HolderType.VideoParty) {
                val videoPartyName = RingConfigCenter.getString("video_party_name", "视频派对")
                String.format("你已在%s中，暂时不能使用此功能", videoPartyName)
            } else {
                holderType.toastDes
            }
            if (showToast && s.isNotEmpty()) {
                MateToast.showToast(s)
            }
            return true
        }
        return false

    }

    /**
     * 检查并暂停
     * @return true 存在无法暂停的冲突；false 已暂停或无冲突
     */
    @JvmStatic
    @JvmOverloads
    fun checkConflictAndPause(showToast: Boolean = true): Boolean {
        val runningAudioHolder = AudioServiceManager.findRunningAudioHolder()
        if (runningAudioHolder == null || !runningAudioHolder.isRunning()) {
            return false
        }
        // Only a pausable IAudioServiceExt is paused. The false result then tells the caller it
        // may continue, while an unpausable holder gives true with no toast.
        if (runningAudioHolder is IAudioServiceExt && runningAudioHolder.canPause()) {
            runningAudioHolder.pause()
            return false
        }
        return true
    }


    /**
     * 检查是否存在冲突不包括上诉持有者
     *
     */
    @JvmStatic
    @JvmOverloads
    fun checkConflictExcludeName(vararg holders: String): Boolean {
        val runningHolder = AudioServiceManager.findRunningAudioHolder()
        return if (runningHolder != null && runningHolder.isRunning()) {
            // This matches by holderName rather than HolderType; with no names given, any running
            // holder is a conflict.
            !holders.contains(runningHolder.holderName)
        } else false

    }

    /**
     * 检查是否存在已暂停音源并播放
     */
    @JvmStatic
    fun checkPausedAndPlay(): Boolean {
        // The return inside apply exits the function, so true means a paused holder was found and
        // play was called.
        AudioServiceManager.findPausedAudioHolder()?.apply {
            play()
            return true
        }
        return false
    }

    /**
     * 检查是否存在冲突
     *
     */
    fun checkAllConflictAndTryClose(showToast: Boolean = true, currentHolder: HolderType, vararg needCloseHolders: HolderType): Boolean {
        // Unlike checkAllConflictExcludeSelf, this first tries to clear the running holder when
        // its type is in needCloseHolders. It has no JvmStatic or JvmOverloads, so Java callers
        // must pass every argument through the instance.
        val runningAudioHolder = AudioServiceManager.findRunningAudioHolder()
        if (runningAudioHolder == null || !runningAudioHolder.isRunning()) {
            return false
        }
        runningAudioHolder.run {
            if (needCloseHolders.contains(holderType) && canClose()) {
                // An Audio holder that can pause is paused rather than closed; every other
                // closable listed holder is closed with PRIORITY. Both cases log and return false.
                if (holderType == HolderType.Audio && this is AbstractAudioServiceExt && canPause()) {
                    pause()
                } else {
                    close(Reason.PRIORITY)
                }
                SLogApi.i("AudioService_MediaUtil", "进入音频场景${currentHolder.javaClass.simpleName},因媒体冲突关闭 $holderName")
                return false
            }
        }
        // This is reached when the holder is not listed or cannot close, and it falls back to the
        // same exclude-self check and toast.
        var s: String? = null
        return HolderType.values().filter {
            it != currentHolder && it == runningAudioHolder.holderType
        }.map { holderType ->
            s = if (holderType == HolderType.VideoParty) {
                val videoPartyName = RingConfigCenter.getString("video_party_name", "视频派对")
                String.format("你已在%s中，暂时不能使用此功能", videoPartyName)
            } else {
                holderType.toastDes
            }
        }.toList().run {
            if (!s.isNullOrEmpty() && showToast) {
                MateToast.showToast(s)
            }
            this.isNotEmpty()
        }

    }

    /**
     * A delay of zero or less resumes at once; otherwise the resume is scheduled through
     * LightExecutor.ui, and its result is dropped.
     */
    @JvmStatic
    fun checkPausedAndPlay(delay: Long) {
        if (delay <= 0) {
            checkPausedAndPlay()
            return
        }
        LightExecutor.ui(delay) {
            checkPausedAndPlay()
        }
    }

    /**
     * 检查是否存在冲突
     *
     */
    @JvmStatic
    @JvmOverloads
    fun checkConflict(showToast: Boolean = true, checkPause: Boolean = false): Boolean {
        // Because of the else-if, a holder that cannot pause is still closed when canClose is
        // true. Only a holder that can be neither paused nor closed produces the toast and true.
        AudioServiceManager.findRunningAudioHolder()?.takeIf { it.isRunning() }?.run {
            val holderType = this.holderType
            if (checkPause && this is IAudioServiceExt && canPause()) {
                pause()
                return false
            } else if (canClose()) {
                close(Reason.PRIORITY)
                return false
            }

            val s = if (holderType == HolderType.VideoParty) {
                val videoPartyName = RingConfigCenter.getString("video_party_name", "视频派对")
                String.format("你已在%s中，暂时不能使用此功能", videoPartyName)
            } else {
                holderType.toastDes
            }
            if (showToast && s.isNotEmpty()) {
                MateToast.showToast(s)
            }
            return true
        }
        return false

    }
}
