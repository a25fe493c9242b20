package cn.syvefen.android.component.startup.utils

import android.content.Context
import android.content.pm.PackageManager

import cn.syvefen.android.lib.common.utils.mmkv.SKV

import com.tencent.mmkv.MMKV

import java.util.concurrent.CountDownLatch

import kotlin.jvm.JvmStatic

/**
 * Loads MMKV off the main thread from attachBaseContext, so init() can wait for it instead of
 * paying for it inline; the wait also hands the process kind to SKV.
 */
object MMKVInitHelper {
    private val initDone = CountDownLatch(1)

    @Volatile
    private var started = false

    @JvmStatic
    fun initMMKVAsync(context: Context?) {
        if (started || context == null) return
        started = true
        val appContext = context.applicationContext ?: context
        Thread({
            try {
                MMKV.initialize(appContext)
            } finally {
                initDone.countDown()
            }
        }, "mmkv-init").start()
    }

    /**
     * Blocks until the load started by initMMKVAsync is over; loads MMKV here when it was never
     * started.
     */
    @JvmStatic
    fun tryWaitMMKVInitDone(context: Context, mainProcess: Boolean) {
        if (!started) {
            started = true
            MMKV.initialize(context.applicationContext ?: context)
            initDone.countDown()
        }
        try {
            initDone.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        SKV.init(mainProcess)
    }

    /**
     * An old user came to this install by an update (not a fresh install) and already has data
     * stored by the earlier version.
     */
    @JvmStatic
    fun isOldUser(context: Context): Boolean {
        val updated = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.lastUpdateTime > info.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!updated) return false
        val mmkv = MMKV.defaultMMKV() ?: return false
        return mmkv.count() > 0
    }
}
