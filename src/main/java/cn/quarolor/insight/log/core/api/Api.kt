/*
 * Declares the logging facade: levelled logging, upload triggers, lifecycle and network hooks, and
 * binary and client-error writes. Every method has a default body that only evaluates notInited,
 * whose getter returns Unit. An implementation therefore overrides just the calls it handles, and
 * the rest return without effect. The placeholder in SLogKt overrides init alone.
 */
package cn.quarolor.insight.log.core.api

import android.app.Application
import cn.quarolor.insight.log.core.notInited

interface Api {
    /**
     * 同步日志信息
     */
    fun sync(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun d(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun i(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun e(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun w(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun v(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun dOnlyPrint(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun iOnlyPrint(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun eOnlyPrint(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun wOnlyPrint(tag: String, message: String?) {
        notInited
    }

    /**
     * 日志输出
     */
    fun vOnlyPrint(tag: String, message: String?) {
        notInited
    }

    /**
     * 初始化
     */
    fun init(context: Application, logger: ILogger?) {
        // The placeholder SLogApi object overrides this to swap in an InitedApi, and InitedApi
        // calls back into this default through super.init.
        notInited
    }

    /**
     * 主动上传日志
     */
    fun proactiveUploadLog() {
        // Implementations decide how this relates to the ranged overload; InitedApi forwards to it
        // with fixed arguments.
        notInited
    }

    /**
     * 按序列号和时间范围主动上传日志
     */
    fun proactiveUploadLog(sequenceNumber: String, start: Long, end: Long) {
        notInited
    }

    /**
     * 上传崩溃日志
     */
    fun proactiveUploadCrashLog() {
        notInited
    }

    /**
     * 手动触发辅助信息上传
     */
    fun proactiveAssistantInfoLog() {
        notInited
    }

    /**
     * 应用销毁
     */
    fun applicationDestroy() {
        notInited
    }

    /**
     * 更新是否可以使用网络的标志位
     */
    fun updateCanUseNetworkFlag(canUseNetwork: Boolean) {
        notInited
    }

    /**
     * 写入二进制日志
     */
    fun writeBytes(messageType: String, messageBytes: ByteArray) {
        notInited
    }

    /**
     * 写入二进制崩溃日志
     */
    fun writeCrashBytes(messageBytes: ByteArray) {
        notInited
    }

    /**
     * 客户端异常错误日志
     */
    fun writeClientError(code: Int, errorDescription: String) {
        // The four writeClientError overloads are chosen by argument types, e.g. (404, "timeout")
        // selects this one and (404, someThrowable) the next.
        notInited
    }

    /**
     * 客户端异常错误日志
     */
    fun writeClientError(code: Int, throwable: Throwable) {
        notInited
    }

    /**
     * 客户端异常错误日志
     */
    fun writeClientError(pageId: String, code: Int, errorDescription: String) {
        notInited
    }

    /**
     * 客户端异常错误日志
     */
    fun writeClientError(scenePlus: String, domain: String, code: Int, errorDescription: String) {
        notInited
    }
}
