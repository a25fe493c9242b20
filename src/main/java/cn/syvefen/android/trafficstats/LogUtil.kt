/*
 * Holds a debug flag and a log call whose body discards every message.
 */
package cn.syvefen.android.trafficstats

object LogUtil {

    private const val TAG = "ring_traffic"

    var isDebug = true

    fun log(msg: String?) {
        // 日志输出已关闭
    }
}
