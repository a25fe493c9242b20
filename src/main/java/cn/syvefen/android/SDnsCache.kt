/*
 * Keeps server-supplied domain-to-IP records in memory and as a JSON array in shared preferences.
 * SDns lookups are answered from the static map first, then the blacklist, then dnsMap. A miss or
 * an expired record queues refreshWinterfell on SingleThreadUtils. That refresh batches pending
 * and expired domains, skips any requested in the last five minutes, merges the server reply into
 * dnsMap and rewrites the stored array. init needs SDnsConfig.context to be set already, since the
 * stored cache is read through it.
 */
package cn.syvefen.android

import android.content.Context
import android.content.SharedPreferences
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * ===============
 * 缓存管理
 * ===============
 */

object SDnsCache {
    /**
     * Keyed by domain; ttl is compared with System.currentTimeMillis, so it is an absolute expiry
     * time in milliseconds.
     */
    private val dnsMap = ConcurrentHashMap<String, SDnsRecord>() // 域名对应IP列表
    private val staicDnsMap // 静态映射配置
            : HashMap<String, SDnsRecord>
    private val starDomains = // 星域名
        arrayOf("insight.examplechat.example")

    // 透给服务器，需要解析的域名
    private val onRequestDomains = CopyOnWriteArrayList<String>()
    private val whiteList = arrayOf("im.examplechat.example")
    /**
     * Domains left out of a server reply are added here and then get null from getIpsByDomain; the
     * shown code never removes them.
     */
    private val blackList= CopyOnWriteArrayList<String>()
    private val requestTimeMap = HashMap<String, Long>() // 记录时间的map

    // 静态记录映射
    init {
        staicDnsMap = HashMap()
        staicDnsMap["resolver.examplechat.example"] =
            SDnsRecord(
                "resolver.examplechat.example",
                0L,
                arrayListOf("203.0.113.10", "203.0.113.11"), ""
            )
    }

    /**
     * Re-read on each access and null until SDnsConfig.context is set; the same file also holds
     * SDnsCnameManager's per-domain entries.
     */
    private val sp: SharedPreferences?
        get() {
            val context = SDnsConfig.context
            return context?.getSharedPreferences("SP_RINGDNS", Context.MODE_PRIVATE)
        }

    /**
     * 从本地缓存恢复域名解析的IP
     */
    private fun initFromLocalCache() {
        val sharedPreferences = sp ?: return
        val jsonString = sharedPreferences.getString("SP_DNS_CACHE", null) ?: return
        SDnsLogUtil.log("本地记录：$jsonString")
        val jsonArray = JSONArray(jsonString)
        if (jsonArray.length() == 0) {
            return
        }
        val length = jsonArray.length()
        for (i in 0 until length) {
            val jsonObject = jsonArray.optJSONObject(i)
            // 解析jsonObject
            val record = jsonToObj(jsonObject) ?: continue
            dnsMap[record.domain] = record
        }
    }

    // 网络问题走特殊网络服务的域名
    private fun initStarDomains() {
        for (item in starDomains) {
            try {
                // Only star domains that have a static record are extended: system-resolved
                // addresses not already present are appended to that record.
                val starRecord = staicDnsMap[item] ?: return
                val allByName = InetAddress.getAllByName(item) ?: return
                for (a in allByName) {
                    // 把解析到的新IP加入静态记录
                    if (!starRecord.ips.contains(a.hostAddress)) {
                        starRecord.ips.add(a.hostAddress)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun jsonToObj(jsonObject: JSONObject): SDnsRecord? {
        val domain = jsonObject.optString("domain") ?: return null
        val ttl = jsonObject.optLong("ttl", 0L)
        val ipStr = jsonObject.optString("ips")
        // Splitting never yields an empty list; empty elements are dropped, so an empty "ips"
        // string is rejected by the check below.
        val ips = ipStr.split(",").filter { it.isNotEmpty() }.toMutableList()
        val cname = jsonObject.optString("cname", "")
        if (ips.isEmpty()) {
            return null
        }
        return SDnsRecord(domain, ttl, ArrayList<String>(ips), cname)
    }

    private fun objToJson(sDnsRecord: SDnsRecord): JSONObject {
        val json = JSONObject()
        json.put("domain", sDnsRecord.domain)
        json.put("ttl", sDnsRecord.ttl)
        // Joined with commas, the form jsonToObj splits, so [a, b] is stored as "a,b".
        json.put("ips", sDnsRecord.ips.joinToString(","))
        json.put("cname", sDnsRecord.cname)
        return json
    }

    /**
     * 刷新服务，从服务器获取域名对应的IP列表
     */
    private fun refreshWinterfell() {
        val domainList = mutableListOf<String>()
        // The list is copied and then removed by value, so a domain queued after the copy and not
        // in it stays pending for the next run.
        if (onRequestDomains.isNotEmpty()) {
            domainList.addAll(onRequestDomains)
        }
        onRequestDomains.removeAll(domainList)

        // 把缓存过期的域名也拉取一遍，保证缓存过期后，还能获取到最新的IP
        val now = System.currentTimeMillis()
        dnsMap.forEach {
            // Selects a nonzero expiry that has already passed: ttl = now - 1 is refetched, while
            // ttl = 0 or a future ttl is skipped.
            var haveCached = (it.value.ttl in 1 until now) // 设置了ttl且已过期
            if (!haveCached) { // 未过期的跳过
                return@forEach
            }
            if (!domainList.contains(it.key)) {
                domainList.add(it.key)
            }
        }

        // 5分钟内请求过的域名不再请求
        var copyDomainList = ArrayList<String>(domainList)
        copyDomainList.forEach { domain ->
            if (requestTimeMap.containsKey(domain) && now - requestTimeMap[domain]!! < 5 * 60 * 1000) {
                domainList.remove(domain)
            } else {
                requestTimeMap[domain] = now
            }
        }
        val winterfellRecords = SDnsService.getFromWinterfell(domainList)
        // A null reply merges and saves nothing, though the taken domains have already left
        // onRequestDomains.
        if (winterfellRecords != null) {
            val needRefreshList = HashSet<String>()
            winterfellRecords.forEach {
                needRefreshList.add(it.domain)
                dnsMap[it.domain] = it
            }
            SDnsLogUtil.log("更新${winterfellRecords.size}条")
            // Only requested domains absent from the reply are removed and blacklisted.
            if (domainList.size > winterfellRecords.size) { // 说明有些域名没有更新
                domainList.forEach {
                    if (!needRefreshList.contains(it)) {
                        dnsMap.remove(it)
                        blackList.add(it)
                    }
                }
            }
            saveToLocalCache(dnsMap.values)
        }
    }

    private fun saveToLocalCache(collection: MutableCollection<SDnsRecord>) {
        val jsonArray = JSONArray()
        collection.forEach {
            jsonArray.put(objToJson(it))
        }
        sp?.edit()?.putString("SP_DNS_CACHE", jsonArray.toString())?.apply()
    }




    fun getCnameByDomain(domain: String): String? {
        val record = dnsMap[domain]
        return record?.cname
    }
    /**
     * 获取目标域名解析的IP列表
     * 逻辑如下:
     * 1.如果缓存中有，且没过期，立即返回缓存的IP列表
     * 2.如果缓存中有，但过期了，那么需要先返回缓存再更新缓存（过期超过7天则返回null）
     * 3.如果缓存中没有，放入待请求列表里面，交由后台更新缓存
     */
    fun getIpsByDomain(domain: String): SDnsRecord? {
        if (staicDnsMap.containsKey(domain)) {
            return staicDnsMap[domain]
        }
        if (blackList.contains(domain)) {
            return null
        }
        val record = dnsMap[domain]
        if (record == null) {
            if (!onRequestDomains.contains(domain)) {
                onRequestDomains.add(domain)
            }
            SingleThreadUtils.runOnSingleThread {
                refreshWinterfell()
            }
            return null
        }
        // Tells how long ago the record expired; a negative value means it is still valid.
        val interval = System.currentTimeMillis() - record.ttl
        if (interval < 0) {
            return record
        } else {
            SingleThreadUtils.runOnSingleThread {
                refreshWinterfell()
            }
            // Seven days is 604,800,000 ms. A record 1 h past expiry is still returned while a
            // refresh is queued; one 8 days past gives null, and SDns falls back to the system
            // resolver.
            if (interval > 3600000 * 24 * 7) {
                return null
            } else {
                return record
            }
        }
    }


    fun init() {
        // Runs as a single task, so star domains and the stored cache are in place before
        // SDns.isinit turns true and the first refresh also fetches the whitelist.
        SingleThreadUtils.runOnSingleThread {
            initStarDomains()
            initFromLocalCache()
            SDns.isinit = true
            onRequestDomains.addAll(whiteList)
            refreshWinterfell()
        }
    }
}
