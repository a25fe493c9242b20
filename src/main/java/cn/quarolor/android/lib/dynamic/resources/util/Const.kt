/*
 * Shared constants and storage helpers for the dynamic-resources library. Most reads and writes go
 * through the MMKV instance in RingResourcesInitialization.options, while the deprecated helpers
 * ending in 2 use a second multi-process MMKV opened here with a fixed ID. getData passes stored
 * resource JSON through filterVersion, which drops sources whose app-version range excludes the
 * installed version; that version is read once from PackageManager and then cached. The reference
 * map and the old-key list are stored as fastjson strings, with the QA flag choosing the
 * reference-map key. The file also provides MD5 hex hashing, group-key naming and the 64-bit ABI
 * check that gates MMKV trimming.
 */
package cn.quarolor.android.lib.dynamic.resources.util

import android.os.Build
import android.os.Looper
import android.text.TextUtils

import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV

import java.math.BigInteger
import java.security.MessageDigest

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal const val KEY_STATIC_GROUP = "resources_static_group-"
internal const val KEY_STATIC_GROUP_QA_REF = "KEY_STATIC_GROUP_QA_REF"
internal const val KEY_STATIC_GROUP_REF = "KEY_STATIC_GROUP_REF"
internal const val KEY_RES_OLD_KEYS = "key_res_old_keys"
internal const val KEY_STICKERS = "stickers"
internal const val KEY_RESOURCES = "resources_all"
internal const val KEY_MD5 = "resources_md5"
internal const val KEY_VERSION = "appVersion"
internal const val RES_QA_URL = "http://media-service-qa.example/api/app/sv3"
internal const val RES_PROD_URL = "https://media-service.example/api/app/sv3"
internal const val RES_PROD_DOMAIN = "https://media-service.example"
internal const val RES_QA_DOMAIN = "http://media-service-qa.example"
internal const val REQ_APP_ID = 1
internal const val REQ_SYSTEM = 2
internal const val TAG = "dynamic-resources"
internal const val DEFAULT_GROUP_ID = "5"
internal const val DEFAULT_SUB_TYPE_ID = "14"

/**
 * Read once, when this file's top-level members are first touched, so options must already be set
 * by then and later changes to options.log are not seen here.
 */
internal val LOGGER: IResourcesLog = RingResourcesInitialization.options.log

/**
 * Private, so only the deprecated helpers ending in 2 in this file read, trim or clear this store.
 */
private val ringMMKV: MMKV = MMKV.mmkvWithID("1314", MMKV.MULTI_PROCESS_MODE)

/**
 * The result is re-serialised JSON with version filtering applied, not the raw stored string.
 */
internal fun getData(key: String, defaultValue: String = ""): String {
    return try {
        // Any exception returns an empty string, whatever defaultValue was; with the default empty
        // string, JSONObject("") throws, so a missing key also yields "".
        filterVersion(RingResourcesInitialization.options.mmkv.decodeString(key) ?: defaultValue).toString()
    } catch (e: Exception) {
        ""
    }
}

internal fun saveOldKeys(oldKeys: MutableList<String>) {
    saveData(KEY_RES_OLD_KEYS, JSON.toJSONString(oldKeys))
}

/**
 * Reads without version filtering; an absent key parses the default "[]" into an empty list.
 */
fun getOldKeys(): MutableList<String> {
    return JSON.parseArray(
        getRefData(KEY_RES_OLD_KEYS, "[]"),
        String::class.java
    )
}

internal fun saveData(key: String, data: String) {
    RingResourcesInitialization.options.mmkv.encode(key, data)
}

/**
 * 刷新mmkv文件大小
 */
internal fun refreshMMKVSize() {
    // Trimming is skipped unless getABI reports arm64-v8a.
    if (isABI64()) {
        RingResourcesInitialization.options.mmkv.trim()
    }
}

/**
 * 清理MMKV的数据
 */
@Deprecated("临时方法，清理老MMKV的数据")
internal fun clearData2(key: String) {
    ringMMKV.removeValueForKey(key)
}

/**
 * 清理MMKV的数据
 */
internal fun clearData(key: String) {
    RingResourcesInitialization.options.mmkv.removeValueForKey(key)
}

internal fun refreshMMKVSize2() {
    if (isABI64()) {
        ringMMKV.trim()
    }
}

/**
 * QA and production maps live under separate keys, so switching isQA never mixes them; an absent
 * key parses as the empty object "{}".
 */
fun getRefMap(): MutableMap<Int, String> {
    return JSON.parseObject(
        getRefData(
            if (RingResourcesInitialization.options.isQA
            ) KEY_STATIC_GROUP_QA_REF else KEY_STATIC_GROUP_REF, "{}"
        ), Map::class.java
    ) as MutableMap<Int, String>
}

@Deprecated("临时方法，清理老MMKV的数据")
fun getRefMap2(): MutableMap<Int, String> {
    return JSON.parseObject(
        getRefData2(
            if (RingResourcesInitialization.options.isQA
            ) KEY_STATIC_GROUP_QA_REF else KEY_STATIC_GROUP_REF, "{}"
        ), Map::class.java
    ) as MutableMap<Int, String>
}

/**
 * Writes under the same QA-dependent key that getRefMap reads, so a save and a later read agree
 * only while isQA is unchanged.
 */
internal fun saveRefMap(map: Map<Int, String>) {
    saveData(
        if (RingResourcesInitialization.options.isQA
        ) KEY_STATIC_GROUP_QA_REF else KEY_STATIC_GROUP_REF, JSON.toJSONString(map)
    )
}

internal fun clearRefMap() {
    clearData(if (RingResourcesInitialization.options.isQA) KEY_STATIC_GROUP_QA_REF else KEY_STATIC_GROUP_REF)
}

@Deprecated("临时方法，清理老MMKV的数据")
internal fun clearRefMap2() {
    clearData2(if (RingResourcesInitialization.options.isQA) KEY_STATIC_GROUP_QA_REF else KEY_STATIC_GROUP_REF)
}

@Deprecated("临时方法，清理老MMKV的数据")
internal fun dataContainKey(key: String): Boolean {
    return RingResourcesInitialization.options.mmkv.containsKey(key)
}

@Deprecated("临时方法，清理老MMKV的数据")
internal fun dataContainKey2(key: String): Boolean {
    return ringMMKV.containsKey(key)
}
/**
 * 本地版本号，过滤适用于当前版本的资源
 */
private var reqVersion = ""
/**
 * Memoised in reqVersion, so only the first call reaches PackageManager.
 */
internal fun getAppVersion(): String {
    if (reqVersion.isNotEmpty()) return reqVersion
    return RingResourcesInitialization.context.run {
        reqVersion = this.packageManager.getPackageInfo(this.packageName, 0).versionName
        return reqVersion
    }
}

@Throws(JSONException::class)
internal fun filterVersion(data: String): JSONObject {
    val versions = getAppVersion().split(".")
    // The version must have at least three dot-separated numeric parts, or this throws; for
    // example, "3.12.5" becomes 3*1000000 + 12*1000 + 5 = 3012005.
    val reqVersion = versions[0].toInt() * 1000000 + versions[1].toInt() * 1000 + versions[2].toInt()
    val json = JSONObject(data)
    val subTypes = json.optJSONArray("subTypes")
    // Only entries under subTypes[].sources are filtered; every other field passes through
    // untouched.
    for (i in 0 until (subTypes?.length() ?: 0)) {
        subTypes?.run {
            val subType = getJSONObject(i)
            subType?.run {
                val sources = optJSONArray("sources")
                sources?.run {
                    val resources = JSONArray()
                    for (j in 0 until length()) {
                        val source = optJSONObject(j)
                        source?.run {
                            val minVersionNumber = optInt("appMinVersionNumber")
                            val maxVersionNumber = optInt("appMaxVersionNumber")
                            // Missing bounds read as 0, so a source with no bounds is always kept,
                            // and with 3012005 the range 3000000..3999999 keeps it too, since both
                            // bounds are inclusive; a source with only a minimum set has a maximum
                            // of 0 and is dropped.
                            if ((maxVersionNumber == 0 && minVersionNumber == 0) || (minVersionNumber <= reqVersion && reqVersion <= maxVersionNumber)) {
                                resources.put(source)
                            }
                        }
                    }
                    // Replaces the sources array inside the subType object in place, so the
                    // returned json carries the filtered arrays.
                    put("sources", resources)
                }
            }
        }
    }
    return json
}

/**
 * Returns the raw stored string with no version filtering, unlike getData.
 */
internal fun getRefData(key: String, defaultValue: String = ""): String {
    return RingResourcesInitialization.options.mmkv.decodeString(key) ?: defaultValue
}

@Deprecated("临时方法，清理老MMKV的数据")
internal fun getRefData2(key: String, defaultValue: String = ""): String {
    return ringMMKV.decodeString(key) ?: defaultValue
}

/**
 * 是否是主线程
 * @return Boolean true-是
 */
internal fun isMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

internal fun md5String(plainText: String): String? {
    // Empty input returns an empty string, and any digest failure returns the input unchanged
    // instead of a hash.
    return if (TextUtils.isEmpty(plainText)) {
        ""
    } else try {
        val messageDigest = MessageDigest.getInstance("MD5")
        messageDigest.update(plainText.toByteArray())
        val byteArray = messageDigest.digest()
        // Signum 1 keeps the digest positive, but toString(16) drops leading zero digits, so the
        // loop below left-pads to 32 characters; a digest starting with byte 0x0a gives 31
        // characters and gets one "0".
        val bigInt = BigInteger(1, byteArray)
        var result = bigInt.toString(16)
        val zeroNum = 32 - result.length
        if (zeroNum > 0 ) {
            for (i in 0 until zeroNum) {
                result = "0$result"
            }
        }
        result
    } catch (e: Exception) {
        plainText
    }

}

internal fun realGroupKey(groupId: Int, dataVersion: Int): String {
    // Example: groupId 5 and dataVersion 3 give "Group-5-3".
    return "Group-${groupId}-$dataVersion"
}

private fun getABI(): String {
    return try {
        // Any supported ABI containing arm64-v8a wins; every other device, and any exception,
        // falls back to armeabi-v7a.
        for (abi in Build.SUPPORTED_ABIS) {
            if (abi?.contains("arm64-v8a") == true) {
                return "arm64-v8a"
            }
        }
        return "armeabi-v7a"
    } catch (e: Exception) {
        "armeabi-v7a"
    }
}

internal fun isABI64(): Boolean {
    return "arm64-v8a" == getABI()
}
