/*
 * Contract for logging errors: both methods take a tag and a message.
 */
package cn.syvefen.lib.utils.util

/**
 * 日志接口，负责封装Log日志的打印相关功能的接口。
 */
interface ILog {
    fun logE(tag: String, msg: String)
    fun logEOnlyPrint(tag: String, msg: String)
}
