/*
 * Tracks which audio sources are currently streaming and tells registered listeners when one
 * starts or finishes. A caller gets a per-source state object from newInstanceAudioStreamState and
 * calls its onStart and onFinish. Those calls route back into the manager, which updates the
 * shared source-to-state map and then notifies every listener on the main thread. isAudioStreamed
 * and the idle flag passed to onFinish both read that same state map. Both maps are concurrent, so
 * sources may start and finish from any thread.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio

import android.os.Looper
import cn.quarolor.sa.common.kit.utils.LogUtil
import cn.syvefen.lib.executors.LightExecutor
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object AudioStreamManager {

    /**
     * One listener per listenSource; registering another with the same source replaces the earlier
     * one, and listeners with an empty source are never stored.
     */
    private val callbackListenerMap = ConcurrentHashMap<String, SimpleCallBack>()

    private val audioStreamStateMap = ConcurrentHashMap<String, AudioStreamState>()

    /**
     * 音频流是否播放
     */
    @JvmStatic
    fun isAudioStreamed(): Boolean {
        return audioStreamStateMap.isNotEmpty()
    }

    /**
     * new instance
     */
    @JvmStatic
    fun newInstanceAudioStreamState(source: String): AudioStreamState {
        val audioStreamState = AudioStreamStateCallBack(source)
        // Returns the object already stored for this source if there is one, so repeated calls
        // share one state. A new object is stored at once, so it counts as streaming until its
        // onFinish removes it.
        return audioStreamStateMap.putIfAbsent(source, audioStreamState) ?: audioStreamState
    }

    /**
     * 注册音频流状态回调
     */
    @JvmStatic
    fun registerAudioStreamCallback(callBack: SimpleCallBack?) {
        if (callBack != null) {
            val listenSource = callBack.listenSource()
            if (listenSource.isNotEmpty()) {
                callbackListenerMap[listenSource] = callBack
            }
        }
        LogUtil.log("registerAudioStreamCallback: ${callBack?.listenSource()}")
    }

    /**
     * 取消注册音频流状态回调
     */
    @JvmStatic
    fun unregisterAudioStreamCallback(callBack: SimpleCallBack?) {
        if (callBack != null) {
            val listenSource = callBack.listenSource()
            if (listenSource.isNotEmpty()) {
                callbackListenerMap.remove(listenSource)
            }
        }
        LogUtil.log("unregisterAudioStreamCallback: ${callBack?.listenSource()}")
    }

    private fun callbackOnFinish(source: String, audioStreamState: AudioStreamState) {
        audioStreamStateMap.remove(source)
        LogUtil.log("callbackOnFinish: $source isAudioStreamed(): ${isAudioStreamed()} audioStreamStateMap: ${audioStreamStateMap}")
        // Off the main thread the loop is posted, so the idle flag is read when the post runs.
        // With sources A and B streaming, A finishing gives false and B finishing then gives true.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                callbackListenerMap.forEach { entry ->
                    entry.value.onFinish(source, isAudioStreamed().not())
                }
            }
        } else {
            callbackListenerMap.forEach { entry ->
                entry.value.onFinish(source, isAudioStreamed().not())
            }
        }
    }

    private fun callbackOnStart(source: String, audioStreamState: AudioStreamState) {
        audioStreamStateMap[source] = audioStreamState
        LogUtil.log("callbackOnStart: $source")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                callbackListenerMap.forEach { entry ->
                    entry.value.onStart(source)
                }
            }
        } else {
            callbackListenerMap.forEach { entry ->
                entry.value.onStart(source)
            }
        }
    }


    interface AudioStreamState {
        fun onStart()
        fun onFinish()
        fun listenSource(): String
    }

    interface CallBack {
        fun onStart(source: String)
        fun onFinish(source: String, audioStreamIdle: Boolean)
        fun listenSource(): String
    }

    abstract class SimpleCallBack : CallBack {
        override fun onStart(source: String) {

        }

        override fun onFinish(source: String, audioStreamIdle: Boolean) {

        }

    }

    class AudioStreamStateCallBack(val source: String) : AudioStreamState {
        /**
         * 0 before any call, 1 after onStart, 2 after onFinish; it is set only after listeners
         * were called or posted.
         */
        var state = 0
        override fun listenSource(): String {
            return source
        }

        override fun onFinish() {
            callbackOnFinish(this.source, this)
            this.state = 2
        }

        override fun onStart() {
            callbackOnStart(this.source, this)
            this.state = 1
        }

        override fun toString(): String {
            return "{" +
                    "source: ${listenSource()} " +
                    "state: $state" +
                    "}"
        }
    }
}
