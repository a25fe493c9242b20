/*
 * Resolves a batch of domains through a remote HTTP API and turns the JSON reply into SDnsRecord
 * objects. getFromWinterfell puts the domain names in a JSON array and builds the shared
 * OkHttpClient on first use. It then posts the array synchronously and passes the body to
 * parseResult. A missing body or any exception gives null, and the client in okHttpClient is
 * reused on later calls.
 */
package cn.syvefen.android

import cn.syvefen.android.param.ParamsInterceptor
import okhttp3.Dns
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object SDnsService {
    /**
     * Built on the first getFromWinterfell call and reused afterwards; if it is set beforehand,
     * that client is used instead.
     */
    var okHttpClient: OkHttpClient? = null

    const val url = "https://sdns-api.example/winterfell/v2/getIpByDomain"

    private fun parseResult(result: String): List<SDnsRecord>? {
        val jsonObject = JSONObject(result)
        //返回码：10001表示成功
        val resultCode = jsonObject.optInt("code")
        //返回信息：表示返回码相关的文字信息描述
        val resultMsg = jsonObject.optString("message")
        // Only code 10001 counts as success; any other code, or a missing data array, returns null
        // rather than an empty list.
        if (resultCode == 10001) {
            val dataArray = jsonObject.optJSONArray("data") ?: return null
            val recordList = ArrayList<SDnsRecord>()
            var cname: String
            var ip: String
            for (i in 0 until dataArray.length()) {
                val arrayItem = dataArray.optJSONObject(i)
                val domain = arrayItem.optString("domain")
                val ttl = arrayItem.optInt("ttl")
                val ipArray = arrayItem.optJSONArray("ips")
                // An entry whose ips array is missing or empty produces no record.
                if (ipArray == null || ipArray.length() == 0) {
                    continue
                }
                cname = ""
                val ips = ArrayList<String>()
                for (j in 0 until ipArray.length()) {
                    val item = ipArray.optJSONObject(j)
                    ip = item.optString("ip")
                    // Each cname-typed entry overwrites cname, so the last one wins; every other
                    // entry goes into ips.
                    if (item.optString("ipType") == "cname") {
                        cname = ip
                    } else {
                        ips.add(ip)
                    }
                }
                if (cname.isNotEmpty()) {
                    // When only a CNAME came back, the alias itself becomes the sole ip, e.g.
                    // [{ip:"a.example", ipType:"cname"}] gives ips ["a.example"].
                    if (ips.isEmpty()) {
                        ips.add(cname)
                    }
                    SDnsLogUtil.logCname("[$domain]=CNAME=[$cname][winterfell]")
                }
                // ttl is in seconds and is stored as an absolute expiry in milliseconds: ttl 60
                // read at time T gives T + 60000.
                recordList.add(SDnsRecord(domain, System.currentTimeMillis() + ttl * 1000, ips, cname))
            }
            return recordList
        }
        return null
    }

    fun getFromWinterfell(outtimeDomains: List<String>): List<SDnsRecord>? {
        if (outtimeDomains.isEmpty()) {
            return null
        }
        val requestArray = JSONArray()
        for (domain in outtimeDomains) {
            requestArray.put(domain)
        }

        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .addInterceptor(ParamsInterceptor())
                .dns { hostname: String ->
                    if (hostname == "sdns-api.example") {
                        // The API's own hostname is resolved through SDns.getIpsByDomain; any
                        // other host uses the system resolver.
                        SDns.getIpsByDomain(hostname)
                    } else Dns.SYSTEM.lookup(hostname)
                }
                .build()
        }
        SDnsLogUtil.log("请求：$requestArray")
        try {
            val request = Request.Builder()
                .url(url)
                .post(
                    RequestBody.create(
                        MediaType.parse("application/json"),
                        requestArray.toString()
                    )
                )
                .build()
            //呼叫同步调用接口
            val response = okHttpClient?.newCall(request)?.execute()
            //获得返回体
            val result = response?.body()?.string()
            result ?: return null
            SDnsLogUtil.log("结果：$result")
            return parseResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            SDnsLogUtil.log("结果：请求异常, " + e.message)
        }
        return null
    }

}
