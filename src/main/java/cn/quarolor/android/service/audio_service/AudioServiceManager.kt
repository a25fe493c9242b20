/*
 * Keeps a process-wide registry of audio holders, searched by name, running state or paused state.
 * Each search returns the first match in registration order, or null. register adds a holder once
 * and unregister removes it; both show a toast only after injectContext has supplied a context.
 */
package cn.quarolor.android.service.audio_service

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object AudioServiceManager {
    /**
     * Copy-on-write list, so each loop walks a snapshot and concurrent register or unregister
     * calls cannot disturb it.
     */
    private val audioServicSet = CopyOnWriteArrayList<IAudioService>()
    private var context: Context? = null
    @JvmStatic
    fun findAudioHolder(holderName: String?): IAudioService? {
        holderName ?: return null
        for (audioService in audioServicSet) {
            if (holderName == audioService.holderName) {
                return audioService
            }
        }
        return null
    }

    @JvmStatic
    fun findRunningAudioHolder(): IAudioService? {
        for (audioService in audioServicSet) {
            if (audioService.isRunning()) {
                return audioService
            }
        }
        return null
    }

    @JvmStatic
    fun findPausedAudioHolder(): IAudioServiceExt? {
        for (audioService in audioServicSet) {
            // Only holders that also implement IAudioServiceExt can be reported as paused.
            if (audioService is IAudioServiceExt && audioService.isPause()) {
                return audioService
            }
        }
        return null
    }

    @JvmStatic
    fun register(audioService: IAudioService?) {
        audioService ?: return
        // Membership uses equals, so a holder already present is neither added again nor toasted.
        if (!audioServicSet.contains(audioService)) {
            audioServicSet.add(audioService)
            context?.run {
                Toast.makeText(this, "注册音频忙碌：${audioService.holderName}", Toast.LENGTH_SHORT)
                        .show()
            }
        }

    }

    @JvmStatic
    fun unregister(audioService: IAudioService?) {
        audioService ?: return
        // The toast shows even when the holder was not registered.
        audioServicSet.remove(audioService)
        context?.run {
            Toast.makeText(this, "取消音频忙碌：${audioService.holderName}", Toast.LENGTH_SHORT)
                    .show()
        }
    }

    @JvmStatic
    fun clear() {
        audioServicSet.clear()
    }

    /**
     * The context is held statically until replaced; passing null stops the toasts.
     */
    fun injectContext(context: Context?) {
        this.context = context
    }

}
