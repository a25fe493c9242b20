package cn.syvefen.android

/**
 * SDNS 的LOG日志外抛接口
 */
interface SDnsLogHandler {
    /**
     *
     * @param remark 日志类型，用于区分不同的日志类型
     * @param msg 日志内容
     */
    fun onLog(remark: String, msg: String)
}
