/*
 * Relays download events for two native library packages, zego and agora, from one
 * downloader-facing listener to any number of registered listeners. Every callback of
 * globalDownloadListener checks the current thread and, when off the main looper, posts its work
 * to the UI handler, so flag updates and fan-out run on the main thread. Start events set the
 * package's downloading flag; success and failure clear it and set or clear the matching done
 * flag. isDownloading and outside readers rely on those flags, while listeners can be added or
 * removed at any time.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.os.Looper
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.executors.LightExecutor
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Desc：
 * 全局 so库下载监听
 */
object ChatroomDownloadManager {

    /**
     * forEach walks a snapshot of this copy-on-write list, so a listener that unregisters itself
     * inside a callback does not upset the current fan-out. Duplicates are kept: registering the
     * same listener twice makes it receive each event twice.
     */
    @Volatile
    private var listeners = CopyOnWriteArrayList<GlobalDownloadListener>()

    /**
     * True from a zego start event until the next zego success or failure event.
     */
    @Volatile
    private var isZegoDownloading = false

    @Volatile
    private var isAgoraDownloading = false
    /**
     * Only a success event sets this to true and a failure event sets it back to false; outside
     * code can read but not write it.
     */
    var zegoSoDone = false
        private set
    var agoraSoDone = false
        private set

    /**
     * Pass this object to the downloader. Each callback does the same work on both branches: run
     * inline when already on the main looper, or post it to the UI handler when called from
     * another thread.
     */
    val globalDownloadListener: GlobalDownloadListener = object : GlobalDownloadListener {
        override fun agoraDownloadStart(totalSize: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isAgoraDownloading = true
                    listeners.forEach { it.agoraDownloadStart(totalSize) }
                }
            } else {
                isAgoraDownloading = true
                listeners.forEach { it.agoraDownloadStart(totalSize) }
            }
        }

        // Progress events only forward values and change no flags, so isDownloading stays as the
        // start event left it.
        override fun agoraDownloading(progress: Float, curSize: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    listeners.forEach { it.agoraDownloading(progress, curSize) }
                }
            } else {
                listeners.forEach { it.agoraDownloading(progress, curSize) }
            }
        }

        // Failure clears both the in-progress flag and the done flag, so a package that succeeded
        // earlier and then failed counts as not done.
        override fun agoraDownloadFailed(code: Int, msg: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isAgoraDownloading = false
                    agoraSoDone = false
                    listeners.forEach { it.agoraDownloadFailed(code, msg) }
                }
            } else {
                isAgoraDownloading = false
                agoraSoDone = false
                listeners.forEach { it.agoraDownloadFailed(code, msg) }
            }
        }

        // The file is passed through unchanged to every registered listener after the flags are
        // updated.
        override fun agoraDownloadSuccess(file: File) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isAgoraDownloading = false
                    agoraSoDone = true
                    listeners.forEach { it.agoraDownloadSuccess(file) }
                }
            } else {
                isAgoraDownloading = false
                agoraSoDone = true
                listeners.forEach { it.agoraDownloadSuccess(file) }
            }
        }

        override fun zegoDownloadStart(totalSize: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isZegoDownloading = true
                    listeners.forEach { it.zegoDownloadStart(totalSize) }
                }
            } else {
                isZegoDownloading = true
                listeners.forEach { it.zegoDownloadStart(totalSize) }
            }
        }

        override fun zegoDownloading(progress: Float, curSize: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    listeners.forEach { it.zegoDownloading(progress, curSize) }
                }
            } else {
                listeners.forEach { it.zegoDownloading(progress, curSize) }
            }
        }

        override fun zegoDownloadFailed(code: Int, msg: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isZegoDownloading = false
                    zegoSoDone = false
                    listeners.forEach { it.zegoDownloadFailed(code, msg) }
                }
            } else {
                isZegoDownloading = false
                zegoSoDone = false
                listeners.forEach { it.zegoDownloadFailed(code, msg) }
            }
        }

        override fun zegoDownloadSuccess(file: File) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    isZegoDownloading = false
                    zegoSoDone = true
                    listeners.forEach { it.zegoDownloadSuccess(file) }
                }
            } else {
                isZegoDownloading = false
                zegoSoDone = true
                listeners.forEach { it.zegoDownloadSuccess(file) }
            }
        }
    }

    // 是否正在下载
    fun isDownloading(): Boolean = isZegoDownloading || isAgoraDownloading

    /**
     * A null listener is logged and then ignored.
     */
    fun registerDownloadListener(listener: GlobalDownloadListener?) {
        vpLogI(this,"Download","registerDownloadListener listener = $listener")
        listener?.let {
            listeners.add(it)
        }
    }

    /**
     * Removes a single occurrence of the listener. A null listener, or one that was never
     * registered, leaves the list unchanged.
     */
    fun unRegisterDownloadListener(listener: GlobalDownloadListener?) {
        vpLogI(this,"Download","unRegisterDownloadListener listener = $listener")
        listener?.let {
            listeners.remove(it)
        }
    }
}
