/*
 * Stores response objects as JSON in an OkHttp DiskLruCache under the app cache directory, each
 * wrapped in a CacheHolder with an absolute expiry time. put serializes with Gson and commits one
 * value per key. get reads the value back, drops it if expired, and deserializes it with the
 * caller's Type. Both catch every exception and only print it, so a missing init, a rejected key
 * or bad JSON ends as a skipped write or a null read.
 */
package cn.syvefen.android.ringnet

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.internal.io.FileSystem
import okio.Buffer
import okhttp3.internal.cache.DiskLruCache
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Desc: 自定义disk cache,与 okhttp-cache不同，自定义cache是保存返回实体的cache，
 * okhttp-cache是经过httpclient读取返回的源码生成cache，故有所不同
 */
object SNetDiskCache {
    private const val fileName = "ringNetDiskCache"
    private var cache: DiskLruCache? = null

    /**
     * Hex-encodes each digest byte, giving 32 characters. Masking with 0xff keeps negative bytes
     * from sign-extending, and padding turns 0x0a into "0a". Empty input or a missing algorithm
     * yields an empty string.
     */
    private fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(string.toByteArray())
            val result = StringBuilder()
            for (b in bytes) {
                var temp: String = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0$temp"
                }
                result.append(temp)
            }
            return result.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    fun init(context: Context) {
        val directory = File(context.cacheDir.absolutePath + "/$fileName")
        // Uses app version 1, one value per entry, and a size limit of 10 * 1024 * 1024 = 10485760
        // bytes.
        cache = DiskLruCache.create(FileSystem.SYSTEM, directory, 1,
                1, 10 * 1024 * 1024.toLong())
    }

    fun <T> put(key: String?, t: T, outTime: Long) {
        try {
            // edit returns null while another edit of the same key is open, and then nothing is
            // written.
            val edit = cache!!.edit(key)
            if (edit != null) {
                try {
                    val sink = edit.newSink(0)
                    if (sink != null) {
                        try {
                            val gson = Gson()
                            val json = gson.toJson(t)
                            // timeToOut is in epoch milliseconds, while outTime is in seconds: an
                            // outTime of 300 gives now + 300000.
                            val holder = CacheHolder(json, System.currentTimeMillis() + outTime * 1000)
                            val jsonStr = gson.toJson(holder)
                            val writeAll = jsonStr.toByteArray().size.toLong()
                            sink.write(Buffer().write(jsonStr.toByteArray()), writeAll)
                        } finally {
                            sink.close()
                        }
                        edit.commit()
                    }
                } finally {
                    // If anything threw before commit, the partial entry is discarded.
                    edit.abortUnlessCommitted()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    operator fun <T> get(key: String?, type: Type?): T? {
        try {
            val stringBuilder = StringBuilder()
            val biw = Buffer()
            val snapshot = cache!!.get(key) ?: return null
            val source = snapshot.getSource(0)
            try {
                while (source.read(biw, 1024) != -1L) {
                }
            } finally {
                snapshot.close()
            }
            val bufferedReader = BufferedReader(InputStreamReader(biw.inputStream()))
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            val jsonData = stringBuilder.toString()
            if (jsonData.isNotEmpty()) {
                val gson = Gson()
                val holder = gson.fromJson(jsonData, CacheHolder::class.java)
                // An expired entry makes get return null, but the entry stays on disk until it is
                // overwritten or evicted.
                if (holder.timeToOut <= System.currentTimeMillis() || TextUtils.isEmpty(holder.data)) {
                    return null
                }
                return gson.fromJson(holder.data, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Its field names are the keys in the stored JSON.
     */
    private class CacheHolder(var data: String, var timeToOut: Long)
}
