/*
 * Serves as the single entry point for the A/B experiment layer: init opens the preference stores,
 * clears local data when the version changes, then syncData loads the dev, local and remote stores
 * and can pull remote values, pushing each received key/value to ObserverExpImpl. Reads use a
 * fixed precedence of mock, then dev, then remote, then the caller's default. getShotValue caches
 * its first answer in SnapExpImpl, while getGroupValue and getLocalValue read their own stores. A
 * failed sync registers a main-thread network observer that starts the sync again, up to a limit
 * tracked by count. In debug mode conflictCheck throws when one key is read through incompatible
 * accessors.
 */
package cn.syvefen.lib.abtest

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.annotation.GuardedBy
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting

import cn.syvefen.lib.abtest.core.ExpStore
import cn.syvefen.lib.abtest.core.dev.DevExpImpl
import cn.syvefen.lib.abtest.core.group.GroupExpImpl
import cn.syvefen.lib.abtest.core.local.LocalExpImpl
import cn.syvefen.lib.abtest.core.mock.MockExpImpl
import cn.syvefen.lib.abtest.core.observer.ObserverExpImpl
import cn.syvefen.lib.abtest.core.remote.RemoteExpImpl
import cn.syvefen.lib.abtest.core.snap.SnapExpImpl
import cn.syvefen.lib.abtest.entities.Bucket
import cn.syvefen.lib.abtest.entities.ExpKey
import cn.syvefen.lib.abtest.exp.ABException
import cn.syvefen.lib.abtest.exp.LostFieldException
import cn.syvefen.lib.abtest.listener.ResyncListener
import cn.syvefen.lib.abtest.utils.default
import cn.syvefen.lib.utils.core.MateUtilCenter
import cn.syvefen.lib.utils.core.NetStateUtils

import com.tencent.mmkv.MMKV

import io.reactivex.Observable

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.reflect.KClass

/**
 * @desc ab工程的入口
 *
 * # API
 * - 初始化: [init]
 * - 取值:  ⚠、强烈建议调用的时候key + expected类型一定要对上
 *   - [getValue]
 *   - [getShotValue]
 *   - [getGroupValue]
 *   - [getLocalValue]
 *   - [valueWatch]
 * - 同步: [resync] 只负责同步ab，不会有初始化相关操作
 * - 调试: [createBucket] 创建本地实验数据
 *
 * ```
 * Exp.init(application, versionCode, deviceId, isDebug, sync = true)
 * ```
 */
object Exp {
    /**
     * Receives a string after the sync started by init: "1" or "-1" on failure, depending on the
     * exception type, or on completion the value stored under key "2010", with "1" used when that
     * value is blank.
     */
    @JvmStatic
    internal var dotNewABHandler: ((String) -> Unit)? = null

    /**
     * Receives text from showToast; while null, messages are dropped.
     */
    @JvmStatic
    internal var toastHandler: ((String) -> Unit)? = null

    @JvmStatic
    fun setPotPlugins(dotNewABHandler: (String) -> Unit) {
        Exp.dotNewABHandler = dotNewABHandler
    }

    @JvmStatic
    fun setToastHandler(toastHandler: ((String)->Unit)?) {
        Exp.toastHandler = toastHandler
    }

    /**
     * Forces debug mode so that conflictCheck runs, then feeds the map to RemoteExpImpl.syncTest
     * instead of sync. hasInit is never set on this path, so resync stays a no-op afterwards.
     */
    @JvmStatic
    @VisibleForTesting
    fun initTest(versionCode: Int, deviceId: String, hashMap: HashMap<String, String>) {
        isDebug = true
        sharePreference(versionCode, deviceId, MateUtilCenter.getApp())
        syncData(hashMap)
    }

    /**
     * 设置需要加锁的key
     */
    @JvmStatic
    fun registerABKeyGroup(vararg keys: String) {
        GroupExpImpl.addLockKeys(arrayOf(*keys))
    }

    /**
     * 初始化
     */
    @JvmStatic
    fun init(
        app: Application,
        versionCode: Int,
        deviceId: String,
        isDebug: Boolean,
        sync: Boolean = true
    ) {
        // The stores are opened before syncData, so the readSp calls run after ExpStore's
        // preferences have been assigned.
        Exp.isDebug = isDebug
        sharePreference(versionCode, deviceId, app)
        syncData(sync)
    }

    /**
     * Kept only for createBucket, which passes it to LocalExpImpl.setValue.
     */
    private var deviceId: String = ""
    /**
     * Set by the first syncData(Boolean) call so the stores are read from disk once. resync
     * returns early until this is set.
     */
    private val hasInit = AtomicBoolean(false)

    /**
     * 初始化 数据存储
     */
    @JvmStatic
    private fun sharePreference(versionCode: Int, deviceId: String, application: Application) {
        // Each store is opened only while null, so a repeated init keeps the existing instances.
        if (ExpStore.expRemoteSp == null) {
            ExpStore.expRemoteSp =
                application.getSharedPreferences("sp_exp_remote_ab", Context.MODE_PRIVATE)
        }
        if (ExpStore.expDevSp == null) {
            ExpStore.expDevSp =
                application.getSharedPreferences("sp_exp_dev_ab", Context.MODE_PRIVATE)
        }
        if (ExpStore.expLocalSp == null) {
            ExpStore.expLocalSp =
                application.getSharedPreferences("sp_exp_local_ab", Context.MODE_PRIVATE)
        }

        // 版本变化时清空本地实验数据
        val versionKey = "VersionCode"
        // The stored version defaults to 0. For example, stored 0 and versionCode 12 clears the
        // local store and saves 12; the next launch with 12 clears nothing. Remote and dev stores
        // are never cleared here.
        if (MMKV.defaultMMKV().getInt(versionKey, 0) != versionCode) {
            ExpStore.expLocalSp?.edit()?.clear()?.apply()
            MMKV.defaultMMKV().putInt(versionKey, versionCode).apply()
        }
        Exp.deviceId = deviceId
    }

    @JvmStatic
    @VisibleForTesting
    private fun syncData(map: HashMap<String, String>) {
        // Stored values are loaded before syncTest emits, so items arrive on top of data already
        // read. Errors are only printed and nothing is retried.
        DevExpImpl.readSp()
        LocalExpImpl.readSp()
        RemoteExpImpl.run {
            readSp()
            syncTest(map).subscribe({
                it.toString()
                ObserverExpImpl.notifyItem(it.key, it.value)
            }, {
                it.toString()
                it.printStackTrace()
            })
        }
    }

    /**
     * 同步数据
     */
    @JvmStatic
    private fun syncData(sync: Boolean) {
        // getAndSet makes only the first call read storage; later calls, such as those from
        // mWatcher, only sync.
        if (!hasInit.getAndSet(true)) {
            DevExpImpl.readSp()
            LocalExpImpl.readSp()
            RemoteExpImpl.readSp()
        }
        if (sync) {
            // Counts every sync attempt, retries included; retryByWatchNet stops registering once
            // this reaches 3.
            count++
            syncState = 1
            RemoteExpImpl.run {
                sync().subscribe({
                    it.toString()
                    ObserverExpImpl.notifyItem(it.key, it.value)
                }, {
                    // On failure the literal 3 equals DATA_FAIL_NEW. The error goes to
                    // errorHandler wrapped in ABException, then a retry is armed.
                    syncState = 3
                    it.toString()
                    it.printStackTrace()
                    if (it is LostFieldException) {
                        dotNewABHandler?.invoke("1")
                    } else {
                        dotNewABHandler?.invoke("-1")
                    }
                    errorHandler?.invoke(ABException(it))
                    retryByWatchNet()
                }, {
                    // On completion the literal 5 equals DATA_SUCCESS_NEW. Key "2010" is resolved
                    // with getValue's precedence but skips conflictCheck and nowHitSet.
                    syncState = 5
                    val value = MockExpImpl.value("2010", String::class)
                            ?: DevExpImpl.value("2010", String::class)
                            ?: RemoteExpImpl.value("2010", String::class)
                            ?: String::class.default()
                    dotNewABHandler?.invoke(value.takeIf { it.isNotBlank() } ?: "1")
                    removeWatcher()
                })
            }
        }
    }

    @GuardedBy("this")
    private var count = 0
    /**
     * Ignores its first argument. For net types 1, 2 or 3 it unregisters itself and syncs again;
     * other values are ignored. It is held in a field so that the same instance is both registered
     * and unregistered.
     */
    @GuardedBy("this")
    private var mWatcher: (Int, Int) -> Unit =  {
        _, netType ->
        if (netType in listOf(2, 3, 1)) {
            removeWatcher()
            syncData(true)
        }
    }
    /**
     * Prevents a second registration of mWatcher. It is only changed inside posts to the main
     * looper.
     */
    @GuardedBy("this")
    private var mHasWatcher = false

    @JvmStatic
    private fun retryByWatchNet() {
        // Posting keeps registration and the flag on the main thread. Trace: the first failure
        // leaves count at 1, so the watcher registers once; after the third attempt fails, count
        // is 3, so any registered watcher is removed and none is added.
        Handler(Looper.getMainLooper()).post {
            if (count >= 3) {
                if (mHasWatcher) {
                    mHasWatcher = false
                    NetStateUtils.unRegisterNetTypeChangedObserver(mWatcher)
                }
                return@post
            }
            if (mHasWatcher) {
                return@post
            }
            mHasWatcher = true
            NetStateUtils.registerNetTypeChangedObserver(mWatcher)
        }
    }

    @JvmStatic
    private fun removeWatcher() {
        // Unregisters even when nothing is registered, then clears the flag.
        Handler(Looper.getMainLooper()).post {
            NetStateUtils.unRegisterNetTypeChangedObserver(mWatcher)
            mHasWatcher = false
        }
    }

    /**
     * Only the sync started by init and its retries report here; neither resync overload does.
     */
    @Volatile
    var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * syncData writes the literals 1, 3 and 5, which match DATA_PENDING_NEW, DATA_FAIL_NEW and
     * DATA_SUCCESS_NEW.
     */
    private const val DATA_INIT = -1
    private const val DATA_PENDING_OLD = 0
    private const val DATA_FAIL_OLD = 2
    private const val DATA_PENDING_NEW = 1
    private const val DATA_FAIL_NEW = 3
    private const val DATA_SUCCESS_OLD = 4
    private const val DATA_SUCCESS_NEW = 5

    @JvmStatic
    var syncState = DATA_INIT
        private set

    /**
     * 重新同步 ab数据
     */
    @JvmStatic
    fun resync() {
        // Unlike syncData(true), this does not touch syncState, count, dotNewABHandler or the
        // retry watcher.
        if (!hasInit.get()) return
        RemoteExpImpl.sync()
            .subscribe({
                it.toString()
                ObserverExpImpl.notifyItem(it.key, it.value)
            }, {
                it.toString()
                it.printStackTrace()
            })
    }

    /**
     * 重新同步 ab数据
     */
    @JvmStatic
    fun resync(listener: ResyncListener?) {
        if (!hasInit.get()) return
        // Bound to the main looper whatever thread calls this, so complete(false) on error and
        // complete(true) on completion run on the main thread. Item notifications are not posted.
        val handler = Handler(Looper.getMainLooper())
        RemoteExpImpl.sync()
            .subscribe({
                ObserverExpImpl.notifyItem(it.key, it.value)
                it.toString()
            }, { e ->
                e.printStackTrace()
                handler.post { listener?.complete(false) }
                val message = "error : $e"
            }, {
                handler.post { listener?.complete(true) }
            })
    }

    /**
     * Keys read through getValue, including the reads valueWatch makes through its supplier.
     * conflictCheck uses it, and it is never cleared.
     */
    private val nowHitSet: MutableSet<String> = CopyOnWriteArraySet()

    internal var isDebug: Boolean = false
    internal var enableTrace = false

    /**
     * Runs only when isDebug is set and ignore is false. The first matching branch names the
     * accessor that already owns the key. For example, getValue("k") followed by getShotValue("k")
     * finds "k" in nowHitSet and throws. A valueWatch after getValue returns without throwing, and
     * the same holds the other way round.
     */
    @JvmStatic
    private fun <T : Any> conflictCheck(
        key: String,
        className: KClass<T>,
        method: String,
        ignore: Boolean
    ) {
        if (!isDebug) {
            return
        }
        if (ignore) {
            return
        }
        val existMethod = when {
            //direct to getValue if it has been called before; valueWatch may share it
            method != "getValue" && nowHitSet.contains(key) -> if (method == "valueWatch") return else "getValue"

            method != "getShotValue" && SnapExpImpl.isSnap(key) -> "getShotValue"

            //getValue may share a key with valueWatch
            method != "valueWatch" && ObserverExpImpl.isWatch(ExpKey(key, className) as ExpKey<Any>) -> if (method == "getValue") return else "valueWatch"

            method != "getGroupValue" && GroupExpImpl.isGroup(key) -> "getGroupValue"

            method != "getLocalValue" && LocalExpImpl.isLocal(key) -> "getLocalValue"

            else -> null
        } ?: return

        throw IllegalArgumentException(
            "Your key:${key}: '${existMethod}' had been called, " +
                    "'${existMethod}' conflicts with '$method', choose the only one. \n" +
                    if (method != "getLocalValue") "If you want to force to use it, please set the parameter 'ignore' as true." else ""
        )
    }

    /**
     * 新版AB状态位
     *  -1：没有新AB
     *  0：线上版本
     *  1：使用线下版本
     *  2：使用mock版本
     *  3：使用本地版本
     */
    @JvmStatic
    fun getABState(key: String): Int {
        // Blank mock or dev strings count as absent, but any non-null remote entry counts, even a
        // blank one. For example, mock "" with dev "x" gives 1.
        val mockExp = MockExpImpl.get(key)
        if (!mockExp.isNullOrBlank()) return 2
        val devExp = DevExpImpl.get(key)
        if (!devExp.isNullOrBlank()) return 1
        val remoteExp = RemoteExpImpl.get(key)
        if (remoteExp != null) return 0
        if (LocalExpImpl.isLocal(key)) return 3
        return -1
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> getValue(key: String, clazz: KClass<T>, default: T = clazz.default(), isIgnore: Boolean = false): T {
        // The check runs before the key is recorded, so a first getValue never conflicts with
        // itself. For example, mock null, dev null and remote 3 gives 3.
        conflictCheck(key, clazz, "getValue", isIgnore)
        nowHitSet.add(key)
        return MockExpImpl.value(key, clazz)
                ?: DevExpImpl.value(key, clazz)
                ?: RemoteExpImpl.value(key, clazz)
                ?: default
    }

    /**
     * ab会延迟生效
     */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> getShotValue(key: String, clazz: KClass<T>, default: T = clazz.default(), isIgnore: Boolean = false): T {
        conflictCheck(key, clazz, "getShotValue", isIgnore)
        // The first call caches the resolved value, the default included, so later calls return it
        // even after a resync changes remote data, and their own default is ignored.
        @Suppress("UNCHECKED_CAST")
        val snap = SnapExpImpl.get(key) as T?
        if (snap != null) return snap
        return MockExpImpl.value(key, clazz)?.also { SnapExpImpl.put(key, it) }
                ?: DevExpImpl.value(key, clazz)?.also { SnapExpImpl.put(key, it) }
                ?: RemoteExpImpl.value(key, clazz)?.also { SnapExpImpl.put(key, it) }
                ?: default.also { SnapExpImpl.put(key, it) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> getGroupValue(key: String, clazz: KClass<T>, default: T? = null, isIgnore: Boolean = false): T? {
        conflictCheck(key, clazz, "getGroupValue", isIgnore)
        // There is no mock, dev or remote fallback, and the default may be null.
        return GroupExpImpl.value(key, clazz)
                ?: default
    }

    /**
     * @param key       ab的id
     * @param default  ab的默认值
     * @return 获取的本地ab 或者 默认值; 只能使用 Int 或者 boolean 类型的 class
     */
    @JvmStatic
    fun <T : Any> getLocalValue(key: String, clazz: KClass<T>, default: T = clazz.default()): T {
        // Any other class throws before conflictCheck. ignore is always false here, which is why
        // the error message omits the ignore hint for this accessor.
        if (clazz == Int::class || clazz == Boolean::class) {
            conflictCheck(key, clazz, "getLocalValue", false)
            return LocalExpImpl.value(key, clazz) ?: default
        }
        throw IllegalArgumentException("The class should be the 'int' or 'boolean' type")
    }

    /**
     * 创建本地实验数据
     */
    @UiThread
    @JvmStatic
    fun <T : Any> createBucket(key: String, clazz: KClass<T>, bucket: List<Bucket<T>>, total: Int = 1000): Boolean {
        // total defaults to 1000 and is passed through unchanged, as is LocalExpImpl's result.
        return LocalExpImpl.setValue(key,bucket,total,deviceId,clazz)
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> valueWatch(key: String, clazz: KClass<T>, default: T = clazz.default(), isIgnore: Boolean = false): Observable<T> {
        conflictCheck(key, clazz, "valueWatch", isIgnore)
        // The supplier calls getValue with the same isIgnore. Its conflictCheck passes for a key
        // that is already watched, and the call adds the key to nowHitSet.
        return ObserverExpImpl.postCreate(ExpKey(key, clazz)) {
            getValue(key,clazz,default,isIgnore)
        }
    }

    /**
     * @param msg 显示Toast的文字
     */
    internal fun showToast(msg: String?) {
        // Null or empty text returns here, so the empty-string fallback below only satisfies the
        // parameter type.
        if (TextUtils.isEmpty(msg)) {
            return
        }
        toastHandler?.invoke(msg ?: "")
    }

}
