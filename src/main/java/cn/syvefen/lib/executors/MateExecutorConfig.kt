/*
 * Holds the debug switch, and @JvmField lets Java read it directly.
 */
package cn.syvefen.lib.executors

import kotlin.jvm.JvmField

/**
 * 调试模式开关
 */
object MateExecutorConfig{

    @JvmField
    var isDebug:Boolean = false

}
