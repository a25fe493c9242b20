/*
 * Public entry point for resolving host names. init stores the caller's settings in SDnsConfig and
 * starts SDnsCache and SDnsCnameManager. Once SDnsCache is ready, getIpsByDomain resolves domains
 * containing the substring tested there from SDnsCache records, and uses the system resolver for
 * every other domain. Each result is reordered with IPv6 ahead of IPv4 and logged through
 * SDnsLogUtil with the elapsed time. getAddressesByDomain pairs those addresses with a port, and
 * getCnameByDomain defers to SDnsCnameManager.
 */
package cn.syvefen.android

import android.app.Application
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

object SDns {
    /**
     * The background task queued in SDnsCache.init sets this to true once the local cache is
     * loaded; until then every lookup goes to the system resolver.
     */
    var isinit = false

    /**
     * 获取目标域名解析到的地址列表
     */
    fun getAddressesByDomain(domain: String?, port: Int): List<SDnsAddress> {
        val result = mutableListOf<SDnsAddress>()

        val ips = getIpsByDomain(domain)
        ips.forEach {
            result.add(SDnsAddress(it.hostAddress, port))
        }
        return result
    }


    fun getCnameByDomain(domain: String?): String? {
        // Null or empty input returns an empty string rather than null, without consulting the
        // CNAME manager.
        if (domain.isNullOrEmpty()) {
            return ""
        }
        return SDnsCnameManager.getCname(domain)
    }

    /**
     * 获取目标域名解析到的IP列表
     *
     * @param domain 需要换取IP的域名
     * @return IP列表
     */
    fun getIpsByDomain(domain: String?): List<InetAddress> {
        if (domain.isNullOrEmpty()) {
            throw UnknownHostException("hostname == null")
        }
        var fromWinterfell = false
        val startMS = System.currentTimeMillis()
        val ipList = mutableListOf<InetAddress>()
        if (isinit && domain.contains("examplechat")) { // 特殊域名，采用自建DNS服务
            val record = SDnsCache.getIpsByDomain(domain)
            if (record != null) {
                fromWinterfell = true
                record.ips.forEach {
                    // For an IP literal, getAllByName only parses the text; getByAddress then
                    // pairs those bytes with the requested domain as the host name.
                    val addresses = InetAddress.getAllByName(it)
                    for (address in addresses) {
                        // 用原域名和解析出的IP构造地址
                        ipList.add(InetAddress.getByAddress(domain, address.address))
                    }
                }
            } else {
                // Reached when SDnsCache has no usable record: the domain is not fetched yet, is
                // blacklisted, or is more than seven days past expiry.
                val addresses = InetAddress.getAllByName(domain)
                ipList.addAll(addresses.toList())
            }
        } else { // 其他域名，采用系统默认的DNS服务
            val addresses = InetAddress.getAllByName(domain)
            ipList.addAll(addresses.toList())
        }


        val iPlist4 = mutableListOf<InetAddress>()
        val iPlist6 = mutableListOf<InetAddress>()
        ipList.forEach {
            if (it is Inet4Address) {
                iPlist4.add(it)
            } else {
                iPlist6.add(it)
            }
        }
        ipList.clear()
        ipList.addAll(iPlist6) // 优先使用V6
        ipList.addAll(iPlist4)
        val ipInfo = StringBuilder()
        ipList.forEach {
            ipInfo.append("[${it.hostAddress}]")
        }
        SDnsLogUtil.log("[$domain]=DNS=$ipInfo, DNS耗时：${System.currentTimeMillis() - startMS}ms, isWinterfell=${fromWinterfell}")
        return ipList
    }

    /**
     * 保存配置，并初始化缓存与CNAME管理
     */
    fun init(
        _context: Application,
        _token: String,
        _appId: String,
        _versionName: String,
        _oldDeviceId: String,
        _deviceId: String,
        _channel: String
    ) {
        SDnsLogUtil.log("SDns init")
        SDnsConfig.context = _context
        SDnsConfig.token = _token
        SDnsConfig.appId = _appId
        SDnsConfig.versionName = _versionName
        SDnsConfig.oldDeviceId = _oldDeviceId
        SDnsConfig.deviceId = _deviceId
        SDnsConfig.channel = _channel
        SDnsCache.init()
        SDnsCnameManager.init()
    }

    /**
     * 可以接收SDNS的log
     */
    fun setDnsLogHandler(sDnsLogHandler: SDnsLogHandler) {
        SDnsLogUtil.dnsLogHandler = sDnsLogHandler
    }
}
