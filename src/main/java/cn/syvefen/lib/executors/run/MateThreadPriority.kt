/*
 * Pairs an Android thread priority (aId) with a Java thread priority (tId). The companion object
 * maps a Java priority back to an entry and a LevelType to an android.os.Process constant.
 */
package cn.syvefen.lib.executors.run

import cn.syvefen.lib.executors.conts.LevelType

import com.google.errorprone.annotations.Immutable

import javax.annotation.concurrent.ThreadSafe

import kotlin.jvm.JvmStatic

/**
 *  线程优先级：aId 为 Android 线程优先级，tId 为 Java 线程优先级
 */
@Immutable
@ThreadSafe
enum class MateThreadPriority(val aId: Int, val tId: Int) {
    /**
     * 低
     */
    LOW(aId = 10, tId = 4),
    /**
     * 普通
     */
    NORMAL(aId = 0, tId = 5),
    /**
     * 高
     */
    HIGH(aId = -2, tId = 6),

    /**
     * 匹配线程池优先级
     */
    MATCH_POOL(aId = 19, tId = 1);

    companion object {
        @JvmStatic
        fun createByThreadPriority(tId: Int) = when {
            tId >= 6 -> HIGH
            tId == 5 -> NORMAL
            else -> LOW
        }

        @JvmStatic
        fun getAndroidPriority(levelType: LevelType) = when (levelType) {
            LevelType.LOW -> android.os.Process.THREAD_PRIORITY_BACKGROUND
            LevelType.NORMAL -> android.os.Process.THREAD_PRIORITY_DEFAULT
            LevelType.HIGH -> android.os.Process.THREAD_PRIORITY_FOREGROUND
        }
    }

    override fun toString(): String {
        return "MateThreadPriority(aId=$aId, tId=$tId)"
    }
}
