package cn.syvefen.android.component.startup.utils

import android.app.Application
import android.os.Build
import android.webkit.WebView

import java.io.File
import java.io.RandomAccessFile

import kotlin.jvm.JvmStatic

/**
 * From Android 9 one WebView data directory may be used by one process only: other processes get
 * a directory of their own, and the main process clears a lock left behind by a dead process.
 */
object WebViewCrashFixer {
    @JvmStatic
    fun fixWebviewDataDirLock(app: Application, isMain: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        try {
            if (!isMain) {
                val processName = Application.getProcessName()
                if (!processName.isNullOrEmpty() && processName != app.packageName) {
                    WebView.setDataDirectorySuffix(processName.substringAfterLast(':'))
                }
                return
            }
            val lockFile = File(app.dataDir, "app_webview" + File.separator + "webview_data.lock")
            if (!lockFile.exists()) return
            RandomAccessFile(lockFile, "rw").use { raf ->
                val lock = raf.channel.tryLock()
                if (lock != null) {
                    lock.release()
                } else {
                    // Held by a process that is no longer ours to wait for: start over with a new
                    // lock file.
                    lockFile.delete()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
