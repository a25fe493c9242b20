/*
 * Answers CNAME queries for SDns. A CNAME carried in SDnsCache's server record wins. Otherwise a
 * dnsjava CNAME lookup is queued on SingleThreadUtils, and the answer comes from the in-memory map
 * or, failing that, from shared preferences. Lookup results are written to both, and init prepares
 * dnsjava's Android resolver configuration with the app context.
 */
package cn.syvefen.android

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.xbill.DNS.Lookup
import org.xbill.DNS.TextParseException
import org.xbill.DNS.Type
import org.xbill.DNS.config.AndroidResolverConfigProvider
import org.xbill.DNS.config.InitializationException

object SDnsCnameManager {
    private val cnameMap = ConcurrentHashMap<String, String>()
    /**
     * Records domains already looked up; it is never cleared, so each domain is queried through
     * dnsjava at most once per process.
     */
    private val lookupRecord = CopyOnWriteArrayList<String>()

    private fun getFromDNSJAVA(domain: String) {
        if (lookupRecord.contains(domain)) {
            return
        }
        lookupRecord.add(domain)
        SingleThreadUtils.runOnSingleThread {
            try {
                val run = Lookup(domain, Type.CNAME).run()
                // Retrieve the DNS response
                if (run != null && run.isNotEmpty()) {
                    // Only the first returned record is used; no answer or an unparsable name
                    // removes any stored CNAME for the domain.
                    val response = run[0].rdataToString()
                    putCame(domain, response)
                } else {
                    putCame(domain, null)
                }
            } catch (e: TextParseException) {
                putCame(domain, null)
            }
            SDnsLogUtil.logCname("[$domain]=CNAME=[${cnameMap[domain]}]")
        }
    }

    private val sp: SharedPreferences?
        get() {
        val context = SDnsConfig.context
        return context?.getSharedPreferences("SP_RINGDNS", Context.MODE_PRIVATE)
    }

    /**
     * Null deletes the domain from both the map and preferences; otherwise both are overwritten,
     * keeping them in step.
     */
    private fun putCame(domain: String, cname :String? ) {
        if (cname == null) {
            cnameMap.remove(domain)
        } else {
            cnameMap[domain] = cname
        }
        val edit = sp?.edit()
        if (cname == null) {
            edit?.remove(domain)
        } else {
            edit?.putString(domain, cname)
        }
        edit?.apply()
    }

    fun getCname(domain: String): String? {
        val cnameRet = SDnsCache.getCnameByDomain(domain)
        if (cnameRet.isNullOrEmpty()) {
           // The lookup is queued, not awaited; the value below is read from cnameMap, and a
           // stored preference value is copied into cnameMap when the map has none.
           getFromDNSJAVA(domain)
            var ret: String? = cnameMap[domain]
            if (ret == null) {
                val sp = sp
                ret = sp?.getString(domain, null)
                if (ret != null) {
                    cnameMap[domain] = ret
                }
            }
            return ret
        } else {
            return cnameRet
        }
    }

    fun init() {
            SingleThreadUtils.runOnSingleThread {
                // Needs SDnsConfig.context, which SDns.init sets before calling this.
                AndroidResolverConfigProvider.setContext(SDnsConfig.context) // 初始化 Context
                val resolverConfigProvider = AndroidResolverConfigProvider()
                try {
                    resolverConfigProvider.initialize()

                } catch (e: InitializationException) {
                    e.printStackTrace()
                }
            }
    }
}
