/*
 * Forwards non-empty messages to the handler registered through SDns.setDnsLogHandler, tagged
 * ring_dns or ring_cname; without a handler they are dropped.
 */
package cn.syvefen.android

/**
 * LOG工具类
 */
object SDnsLogUtil {
    var dnsLogHandler: SDnsLogHandler? = null
        set(value) {
            field = value
        }

    fun log(msg: String?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        dnsLogHandler?.onLog("ring_dns", msg)
    }

    fun logCname(msg: String?) {
        if (msg == null || msg.isEmpty()) {
            return
        }
        dnsLogHandler?.onLog("ring_cname", msg)
    }

}
