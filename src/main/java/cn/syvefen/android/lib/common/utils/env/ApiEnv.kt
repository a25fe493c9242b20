/*
 * Holds the API environment choice: a stored integer that only super or debug builds can read or
 * change, with 0 returned otherwise. init records the two flags, sets up MMKV when needed and
 * seeds the stored value once, and the is* checks compare getEnv with fixed codes.
 */
package cn.syvefen.android.lib.common.utils.env

import android.content.Context

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.AppUtils

import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

object ApiEnv {

    private var sIsSuper = false
    private var sIsdebug = false


    @JvmStatic
    fun getEnv(): Int {
        // When both flags are false, the result is always 0, so isProd is true whatever value is
        // stored.
        return if (sIsSuper || sIsdebug) {
            SKV.multi().getInt("BuildConfig_ENV_TYPE", 0)
        } else {
            0
        }
    }

    @JvmStatic
    fun init(context: Context, isSuper: Boolean, isDebug: Boolean, env: Int) {
        this.sIsSuper = isSuper
        this.sIsdebug = isDebug
        if (!isSuper && !isDebug) {
            return
        }
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(context)
            SKV.init(AppUtils.isMainProcess(context))
        }
        // The seed runs once per storage: the first init with env 2 stores 2, and a later init
        // with env 3 keeps 2, so a value set through setEnv survives restarts.
        if (!SKV.multi().getBoolean("packet_env_setted", false)) {
            setEnv(env)
            SKV.multi().putBoolean("packet_env_setted", true)
        }
    }


    @JvmStatic
    fun isDebug(): Boolean {
        return sIsdebug
    }

    fun isSuper(): Boolean {
        return sIsSuper
    }

    /**
     * 是否是 生产环境
     */
    @JvmStatic
    fun isProd(): Boolean {
        return getEnv() == 0
    }

    /**
     * 是否是 Dev环境
     */
    @JvmStatic
    fun isDev(): Boolean {
        return getEnv() == 2
    }

    /**
     * 是否是 Pre环境
     */
    @JvmStatic
    fun isPre(): Boolean {
        return getEnv() == 1
    }

    /**
     * 是否是 Test环境
     */
    @JvmStatic
    fun isTest(): Boolean {
        return getEnv() == 3
    }

    @JvmStatic
    fun setEnv(env: Int) {
        // Writes are ignored unless init has already set one of the flags.
        if (sIsSuper || sIsdebug) {
            SKV.multi().putInt("BuildConfig_ENV_TYPE", env)
        }
    }
}
