/*
 * Asks AudioServiceManager for a running audio holder to detect competing audio use. One check
 * flags any running holder and can show that holder's toast text. The other flags only video or
 * voice chat holders.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall

import cn.quarolor.android.service.audio_service.AudioServiceManager
import cn.quarolor.android.service.audio_service.HolderType
import cn.syvefen.lib.widget.toast.MateToast

object AudioConflictUtil {
    fun checkMediaConflict(showToast: Boolean = true): Boolean {
        val audioHolder = AudioServiceManager.findRunningAudioHolder()
        // A holder that exists but is not running counts as no conflict.
        if (audioHolder != null && audioHolder.isRunning()) {
            val holderType = audioHolder.holderType
            if (showToast) MateToast.showToast(holderType.toastDes)
            return true
        }
        return false
    }

    fun checkVideoChatConflict(): Boolean {
        val audioHolder = AudioServiceManager.findRunningAudioHolder()
        if (audioHolder != null && audioHolder.isRunning()) {
            val holderType = audioHolder.holderType
            return holderType == HolderType.ChatVideo || holderType == HolderType.ChatVoice
        }
        return false
    }
}
