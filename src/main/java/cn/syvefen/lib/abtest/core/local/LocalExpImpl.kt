/*
 * Gives each local experiment key a stable value, kept in a concurrent in-memory map that is
 * mirrored to shared preferences. setValue tries memory first, then the stored preference, and
 * only then hashes the device id with the key into a bucket, saving the result for later runs.
 * readSp reloads stored entries off the main thread. modify, delete and clear change memory and
 * preferences together.
 */
package cn.syvefen.lib.abtest.core.local

import androidx.annotation.UiThread

import cn.syvefen.lib.abtest.Exp
import cn.syvefen.lib.abtest.core.ExpStore
import cn.syvefen.lib.abtest.core.dev.DevExpImpl
import cn.syvefen.lib.abtest.core.mock.MockExpImpl
import cn.syvefen.lib.abtest.core.remote.RemoteExpImpl
import cn.syvefen.lib.abtest.entities.Bucket
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.utils.ext.filterAndGet
import cn.syvefen.lib.utils.util.MD5Util

import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * 本地实验
 */
internal object LocalExpImpl : ILocalExp {
    /**
     * localValue
     */
    private val localCacheMap: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * 获取locakExp内存中所有的key
     */
    override fun all(): Map<String, String> {
        // Returns the live concurrent map rather than a copy, so callers see later changes.
        return localCacheMap
    }

    override fun clear() {
        localCacheMap.clear()
        // When the preferences are null, only the memory map is cleared, and apply writes
        // asynchronously.
        ExpStore.expLocalSp?.edit()?.clear()?.apply()
    }

    override fun delete(key: String) {
        localCacheMap.remove(key)
        ExpStore.expLocalSp?.edit()?.remove(key)?.apply()
    }

    override fun isLocal(key: String): Boolean {
        // Checks memory only, so a key still waiting in preferences reads as false until readSp or
        // setValue loads it.
        return localCacheMap.containsKey(key)
    }

    override fun modify(key: String, value: String) {
        localCacheMap[key] = value
        ExpStore.expLocalSp?.edit()?.putString(key, value)?.apply()
    }

    override fun readSp() {
        val expLocalSp = ExpStore.expLocalSp
        // Runs on the IO scheduler with an unbound scope, so it is tied to no lifecycle. Entries
        // with null values are dropped and errors are ignored.
        Observable.just(Optional.fromNullable(expLocalSp?.all))
            .subscribeOn(Schedulers.io())
            .filterAndGet()
            .filter { it.isNotEmpty() }
            .flatMap { Observable.fromIterable(it.entries) }
            .filter { it.value != null }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                { entry -> localCacheMap[entry.key] = entry.value as String },
                {}
            )
    }

    @UiThread
    override fun <T : Any> setValue(
        key: String,
        bucket: List<Bucket<T>>,
        total: Int,
        deviceId: String,
        clazz: KClass<T>,
        default: T
    ): Boolean {

        // A key owned by another store is refused: debug builds throw, and other builds return
        // false.
        if (RemoteExpImpl.isRemote(key) || DevExpImpl.isDev(key) || MockExpImpl.isMock(key)) {
            if (Exp.isDebug) {
                if (Exp.isDebug) {
                    val type = when {
                        RemoteExpImpl.isRemote(key) -> "REMOTE"
                        DevExpImpl.isDev(key) -> "DEV"
                        MockExpImpl.isMock(key) -> "MOCK"
                        else -> "Unknown"
                    }
                    throw IllegalArgumentException("the local key had been used by $type")
                }
            }
            return false
        }

        // 优先读取内存实验 key 的值，如果存在则直接使用
        if (localCacheMap.containsKey(key)) {
            return true
        }

        // 其次读取 Sp 文件中 key 的值，如果存在则直接使用
        val spValue = ExpStore.expLocalSp?.getString(key, null)
        if (spValue != null) {
            localCacheMap[key] = spValue
            return true
        }

        // 最后根据 deviceId 与 key 的哈希生成值
        val deviceHash = "$deviceId$key"
        val md5String = MD5Util.md5String(deviceHash)
        // Takes the last 15 hex digits of the MD5 so the parsed number fits in a positive Long. A
        // blank digest falls back to the string's hashCode.
        val signedLong =
            if (md5String.isNullOrBlank()) deviceHash.hashCode().toLong() else if (md5String.length < 15) md5String.toLongOrNull(
                16
            )
                ?: md5String.hashCode().toLong() else md5String.substring(
                md5String.length - 15,
                md5String.length
            ).toLongOrNull(16) ?: md5String.hashCode().toLong()

        // Maps the number into 1..total; for example, 123456 with a total of 1000 gives 457. A
        // total of zero would throw.
        val value = (abs(signedLong) % total) + 1
        // 从Sp 文件中读取不到 也没有哈希过，则计算哈希

        // 获取哈希后的值所在的区间，如果没有则使用默认值
        val exp = bucket.fold(default) { acc, expBucket ->
            if (value in expBucket.range) {
                // Later buckets override earlier ones, so overlapping ranges resolve to the last
                // match.
                expBucket.value
            } else {
                acc
            }
        }
        localCacheMap[key] = exp.toString()
        // 把哈希后的值放在 Sp 文件中，相当于保存
        ExpStore.expLocalSp?.edit()?.putString(key, exp.toString())?.apply()
        return true
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? {
        val value = localCacheMap[key]
        return if (value != null) {
            ExpUtils.valueConvert(value, clazz)
        } else
            null
    }
}
