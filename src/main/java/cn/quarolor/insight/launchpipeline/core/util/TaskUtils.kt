/*
 * Works out the name of the current process and whether it is the app's main process. The process
 * name comes from this pid's kernel cmdline file first, and from the ActivityManager's list of
 * running processes if that fails; isMainProcess compares the result with the package name.
 */
package cn.quarolor.insight.launchpipeline.core.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.FileInputStream

internal object TaskUtils {

    // 进程名缓存
    private var processNameCache: String? = null

    // 通过活动管理器获取当前进程名
    private fun getCurrentProcessActivityManager(context: Context): String? {
        (processNameCache)?.let {
            return it
        }
        val pid: Int = Process.myPid()
        val mActivityManager = (context.getSystemService(Context.ACTIVITY_SERVICE)
                as ActivityManager?) ?: return null
        // A match is stored in processNameCache, so later fallback calls skip the system service;
        // a pid absent from the list yields null.
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess?.pid == pid) {
                processNameCache = appProcess.processName
                return appProcess.processName
            }
        }
        return null
    }

    private fun getCurrentProcessNameViaLinuxFile(): String {
        try {
            val pid: Int = Process.myPid()
            FileInputStream("/proc/$pid/cmdline").use {
                val buffer = ByteArray(1024)
                // A single read of at most 1024 bytes, so a longer command line is cut at that
                // size.
                val len = it.read(buffer)
                if (len > 0) {
                    // cmdline 以 '\u0000' 结尾，去掉首尾的控制字符和空格
                    return String(buffer, 0, len).trim { ch -> ch <= ' ' }
                }
            }
        } catch (e: Exception) {

        }
        return ""
    }

    fun getCurrentProcessName(context: Context): String {
        var processName: String? = getCurrentProcessNameViaLinuxFile()
        if (processName.isNullOrEmpty()) processName = getCurrentProcessActivityManager(context)
        return if (processName.isNullOrEmpty()) "" else processName
    }

    fun isMainProcess(context: Context): Boolean {
        // For package com.example.app, a process named com.example.app:push compares unequal and
        // gives false.
        return context.packageName == getCurrentProcessName(context)
    }

}
