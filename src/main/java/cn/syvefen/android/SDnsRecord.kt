/*
 * Mutable result of resolving one domain: its IP list, its CNAME alias and the absolute time the
 * result expires.
 */
package cn.syvefen.android

class SDnsRecord(
    /**
     * 域名
     */
    var domain: String,
    /**
     * 域名解析结束时间
     */
    var ttl: Long,
    /**
     * 域名解析ip列表
     */
    var ips: ArrayList<String>,
    /**
     * 别名，该值为解析为CNAME的字段
     */
    var cname: String
)
