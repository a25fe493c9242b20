/*
 * Creates a HandlerThread that registers itself with MonitorAsync under its name and identity
 * hash. quit and quitSafely remove that registration before stopping the looper.
 */
package cn.syvefen.lib.executors.run

import android.os.HandlerThread

import androidx.annotation.Size

import cn.syvefen.lib.executors.analysis.MonitorAsync

/**
 *  功能：
 *      1、监控不常用的Handler线程池（具有Looper的循环线程池）
 *      2、分析问题
 *  @param name 线程名称，为了监控分析，请尽量使用代码包路径命名；最后一串为路径下的ClassName名称
 *  @see MonitorAsync
 */
class MateHandlerThread(@Size(min = 5L, max = 15L) name: String, priority: Int) :
    HandlerThread(name, priority) {

    init {
        MonitorAsync.handlerThreadCreate(name, hashCode())
    }

    override fun equals(other: Any?) =
        super.equals(other)

    /**
     * The final identity hash keeps registration and removal keys equal.
     */
    final override fun hashCode() =
        super.hashCode()

    override fun quit(): Boolean {
        MonitorAsync.removeHandlerThread(name, hashCode())
        return super.quit()
    }

    override fun quitSafely(): Boolean {
        MonitorAsync.removeHandlerThread(name, hashCode())
        return super.quitSafely()
    }
}
