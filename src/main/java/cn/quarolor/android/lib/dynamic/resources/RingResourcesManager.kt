/*
 * Serves as the single entry point for reading resource groups cached in MMKV. Callers pick a
 * static, dynamic or simple options builder, and the deprecated get and getDynamic wrappers build
 * one of these only after checking initialization and that the asset JSON reached MMKV, returning
 * null on any exception. Cached state is shared through the MMKV instance and the refMap/refMap2
 * helpers. clearOldData and clearCache delete entries from both stores, then refresh sizes or
 * request a backend update. eliminateIllegalUserId filters a fetched payload so group "4" keeps
 * only sources meant for the current user.
 */
package cn.quarolor.android.lib.dynamic.resources

import android.text.TextUtils

import androidx.core.util.Consumer

import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.options.RingDynamicOptions
import cn.quarolor.android.lib.dynamic.resources.options.RingDynamicOptionsNew
import cn.quarolor.android.lib.dynamic.resources.options.RingSimpleOptions
import cn.quarolor.android.lib.dynamic.resources.options.RingStaticOptions
import cn.quarolor.android.lib.dynamic.resources.options.RingStaticOptionsNew
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import cn.quarolor.android.lib.dynamic.resources.util.clearData
import cn.quarolor.android.lib.dynamic.resources.util.clearData2
import cn.quarolor.android.lib.dynamic.resources.util.clearRefMap
import cn.quarolor.android.lib.dynamic.resources.util.clearRefMap2
import cn.quarolor.android.lib.dynamic.resources.util.dataContainKey
import cn.quarolor.android.lib.dynamic.resources.util.dataContainKey2
import cn.quarolor.android.lib.dynamic.resources.util.realGroupKey
import cn.quarolor.android.lib.dynamic.resources.util.refMap
import cn.quarolor.android.lib.dynamic.resources.util.refMap2
import cn.quarolor.android.lib.dynamic.resources.util.refreshMMKVSize
import cn.quarolor.android.lib.dynamic.resources.util.refreshMMKVSize2

import com.tencent.mmkv.MMKV

import kotlin.DeprecationLevel
import kotlin.ReplaceWith
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RingResourcesManager {
    /**
     * Both fields are read from RingResourcesInitialization.options once, when this object is
     * first initialized, so later changes to those options are not seen here.
     */
    private val mmkv: MMKV = RingResourcesInitialization.options.mmkv
    private val executor: IResourceExecutor = RingResourcesInitialization.options.executor

    /**
     * 判断初始化是否成功
     */
    private fun checkInitialized() =
        RingResourcesInitialization.initialized

    /**
     * 检测MMkv是否被成功被读取到
     */
    private fun checkMMkvSuccess() =
        RingResourcesInitialization.mmkvSuccess.also {
            // On failure the asset JSON is reloaded, but false is still returned, so the current
            // call gives up and only a later call can succeed.
            if (!it) {
                LOGGER.e(
                    ResourceException(
                        "it's failed to read asset json for mmkv, reloading, try to check it next time"
                    )
                )
                RingResourcesInitialization.moveAssetJson2MMKV()
            }
        }

    /**
     * 此方法用于配置选择类型为静态资源获取方式
     * @param clazz T泛型 此类为T泛型接口类
     */
    fun <T : BaseResourcesBody> static(clazz: Class<T>): RingStaticOptions<T> =
        RingStaticOptionsNew(clazz)

    /**
     * 此方法用于配置选择类型为动态资源获取方式
     */
    fun dynamic(): RingDynamicOptions {
        return RingDynamicOptionsNew()
    }

    /**
     * 过滤不正确的uid
     */
    @Throws(JSONException::class)
    internal fun eliminateIllegalUserId(result: JSONObject, key: String): JSONObject {
        // Only key "4" is filtered, and only when a userId is configured; in every other case the
        // input is returned untouched.
        if (key!="4" || !RingResourcesInitialization.options.userId.isNotEmpty()) return result
        val userId = RingResourcesInitialization.options.userId
        // The passed object is changed in place: each subType's "sources" array is swapped for a
        // filtered copy, and the same instance is returned.
        val subTypes = result.optJSONObject(key)?.optJSONArray("subTypes")
        (0 until (subTypes?.length() ?: 0)).forEach { index ->
            val subJson = subTypes?.getJSONObject(index)
            val sources = subJson?.optJSONArray("sources")
            val newSources = JSONArray()
            (0 until (sources?.length() ?: 0)).forEach { iSources->
                val sourcesJson = sources?.getJSONObject(iSources)
                val uid = sourcesJson?.optJSONObject("ext")?.optString("uid")
                // Sources with no "ext.uid", or an empty one, are kept for every user. Example:
                // uid "a,b" with userId "b" is kept, while userId "c" drops it. Items are not
                // trimmed, so "a, b" does not match "b".
                if (!uid.isNullOrEmpty()) {
                    // 只保留uid列表中包含当前用户的资源
                    val matched = uid.split(",").firstOrNull { it==userId }
                    // Leaves only this lambda, skipping the current source while the loop goes on.
                    if (matched.isNullOrEmpty()) return@forEach
                }
                newSources.put(sources?.get(iSources))
            }
            subJson?.put("sources",newSources)
        }
        return result
    }
    /**
     * 用于配置简单的资源获取方式
     */
    fun simple(): RingSimpleOptions {
        return RingSimpleOptions()
    }


    /**
     * 获取资源数据
     *
     * @param key   资源组ID
     * @param clazz T泛型 此类为T泛型接口的实现类
     * @param updateCurrentSourceByAsync 是否同时异步更新当前资源
     * @param <T>   T泛型 此类为T泛型接口的实现类，用于转化资源
     * @return T泛型对象
     */
    @Deprecated("为了支持增量更新该API已被废弃，下个版本删除", ReplaceWith("static(clz)"), level = DeprecationLevel.WARNING)
    @JvmStatic
    @JvmOverloads
    operator fun <T : BaseResourcesBody> get(key: String, clazz: Class<T>, updateCurrentSourceByAsync:Boolean = false): T? {
        // Short-circuit order matters: when not initialized, checkMMkvSuccess is not called, so no
        // asset reload is triggered.
        if (!checkInitialized() || !checkMMkvSuccess()) return null
        return try {
            val res = static(clazz).setGroupId(key)
            // The async refresh is requested before get(), so the value read here may be the one
            // from before that refresh.
            if (updateCurrentSourceByAsync) res.updateCurrentResourceMeanWhile()
            res.get()
        } catch (e: Exception) {
            // The logged exception carries e.cause, not e itself; e appears only through its
            // string in the message.
            LOGGER.e(
                ResourceException("An exception occurs when execute function get, the detail message is $e", e.cause)
            )
            null
        }
    }

    @Deprecated("为了支持增量更新该API已被废弃，下个版本删除", ReplaceWith("dynamic(clz)"), level = DeprecationLevel.WARNING)
    @JvmOverloads
    @JvmStatic
    fun getDynamic(
        key: String,
        subTypeId:String = "14",
        groupId:String = "5",
    ): DynamicSourcesBean? {
        // Defaults point at subType "14" and group "5"; key is used as the source id within them.
        if (!checkInitialized() || !checkMMkvSuccess()) return null
        return try {
            dynamic()
                .setGroupId(groupId)
                .setSubTypeId(subTypeId)
                .setSourceId(key)
                .get()
        } catch (e: Exception) {
            LOGGER.e(
                ResourceException("An exception occurs when execute function getDynamic, the detail message is $e", e.cause)
            )
            null
        }
    }


    /**
     * A missing or empty "resources_all" entry is removed, a backend update is requested, and an
     * exception is thrown, so the caller has to try again later.
     */
    private fun getResourcesFromMMKV() =
        mmkv.decodeString("resources_all", "").let {
            if (it.isNullOrEmpty()) {
                mmkv.removeValueForKey("resources_all")
                RingResourcesBackend.updateResourcesActionByCheckThread()
                throw NullPointerException("mmkv内部json为空，已重置,请重试获取资源")
            }
            return@let it
        }

    /**
     * 请求更新资源
     */
    @JvmStatic
    fun requestUpdate() {
        RingResourcesBackend.updateResourcesActionByCheckThread()
    }

    /**
     * 此方法为异步调用资源获取接口
     * @param consumer Boolean -> 是否获取成功，true为真
     */
    @JvmStatic
    @JvmOverloads
    fun updateResourcesAsync(consumer: Consumer<Boolean>? = null) {
        // The whole update runs on the executor, so the consumer is called on that thread with the
        // backend's result. The stored "resources_all" value is dropped before the update starts.
        executor.execute {
            mmkv.removeValueForKey("resources_all")
            consumer?.accept(RingResourcesBackend.updateResourcesAction())
        }
    }

    /**
     * 清除旧的分组数据，直到遇到当前记录的分组key为止
     */
    fun clearOldData(refOld: Map<Int, String>) {
        // Only these subtype ids are scanned; those with no entry or an empty group in refOld are
        // skipped.
        val subTypes = arrayOf(
            0, 2, 3, 4, 11, 12, 17, 18, 21, 25, 26, 29, 34, 41, 42, 43, 56, 57, 58, 62, 63, 69, 75
        )
        run {
            subTypes.forEach { subTypeId ->
                val groupId = try {
                    refOld[subTypeId]
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@forEach
                }
                if (TextUtils.isEmpty(groupId)) return@forEach
                var curGroupId = 0
                // Group ids from 0 up to 1399 are checked, and each key is removed from both
                // stores until the recorded key is reached. Example: if realGroupKey(subTypeId, 3)
                // equals the recorded value, ids 0–2 are cleared and 3 onward are kept. If no id
                // matches, all 1400 are cleared.
                while (curGroupId < 1400) {
                    val tempGroupKey = realGroupKey(subTypeId, curGroupId)
                    if (tempGroupKey == groupId) {
                        break
                    } else {
                        if (dataContainKey(tempGroupKey)) clearData(tempGroupKey)
                        if (dataContainKey2(tempGroupKey)) clearData2(tempGroupKey)
                    }
                    curGroupId++
                }
            }
            // Sizes are refreshed once, after every subtype has been processed.
            refreshMMKVSize()
            refreshMMKVSize2()
        }
    }

    @JvmStatic
    fun clearCache() {
        // The stored "resources_md5" value is dropped, then every key tracked in either ref map
        // has its data removed.
        mmkv.removeValueForKey("resources_md5")
        refMap.forEach { (key, _) ->
            clearData(key.toString())
        }
        refMap2.forEach { (key, _) ->
            clearData2(key.toString())
        }
        // The maps are emptied only after both loops have used their keys. requestUpdate then asks
        // the backend to fill the cache again.
        clearRefMap()
        clearRefMap2()
        requestUpdate()
    }
}
