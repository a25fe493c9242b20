/*
 * Static entry point that forwards every lookup to a single ApolloConfig instance. Hosts can
 * install an eventer for RateControl reports and an executor for background work, and both may
 * stay null. updateConfig passes the "globalConfig" object of a response into refresh, while
 * putString and mmCache write or reload state directly. The deprecated synchronous getters remain
 * for existing callers, and the callback forms run their reads through executeIO.
 */
package cn.daldedex.android.config

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import app.schedulers.RxSchedulers2

object SConfiger {
    /**
     * The MMKV store is opened when SConfiger is first initialized, through this constructor.
     */
    private val configImp: ISConfig = ApolloConfig()

    private var eventer: ConfigEventer? = null

    private var executor: ConfigExecutor? = null

    @JvmStatic
    internal fun event(eventId: String, dataMap: Map<String, Any?>) {
        // With no eventer set, the event is dropped.
        eventer?.event(eventId, dataMap)
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    internal fun executeIO(runnable: Runnable) {
        // A host executor takes precedence when set; otherwise Rx runs the runnable once on the IO
        // scheduler. The subscription is not kept, which is why CheckResult is suppressed.
        executor?.executeIO(runnable) ?: Observable.just(true)
                .subscribeOn(RxSchedulers2.ioScheduler())
                .observeOn(RxSchedulers2.ioScheduler())
                .subscribe { runnable.run() }
    }

    @JvmStatic
    fun getBoolean(key: String) = configImp.getBoolean(key)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean) = configImp.getBoolean(key, defaultValue)

    @JvmStatic
    fun getInt(key: String) = configImp.getInt(key)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int?) = configImp.getInt(key, defaultValue)

    @Deprecated(
        replaceWith = ReplaceWith("getList(key: String, cls: Class<T>, callback: ((ArrayList<T?>?) -> Unit)?)"),
        message = "为了兼容历史存在，不要在新场景调用"
    )
    @JvmStatic
    fun <T> getList(key: String, cls: Class<T>): ArrayList<T>? = configImp.getList(key, cls)

    @JvmStatic
    fun <T> getList(
        key: String,
        cls: Class<T>,
        function: ((ArrayList<T>?) -> Unit)?
    ) {
        configImp.getList(key, cls, function)
    }

    @JvmStatic
    fun getLong(key: String) = configImp.getLong(key)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long?) = configImp.getLong(key, defaultValue)

    @Deprecated(
        replaceWith = ReplaceWith("getMapByPer(sdid: String?, key: String, callback: ((Map<*, *>?) -> Unit)?)"),
        message = "为了兼容历史存在，不要在新场景调用"
    )
    @JvmStatic
    fun getMapByPer(sdid: String?, key: String) = configImp.getMapByPer(sdid, key)

    @JvmStatic
    fun getMapByPer(sdid: String?, key: String, function: ((Map<*, *>?) -> Unit)?) {
        configImp.getMapByPer(sdid, key, function)
    }

    @Deprecated(
        replaceWith = ReplaceWith("getObj(cls: Class<T>, key: String, callback: ((T?) -> Unit)?)"),
        message = "为了兼容历史存在，不要在新场景调用"
    )
    @JvmStatic
    fun <T> getObj(cls: Class<T>, key: String) = configImp.getObj(cls, key)

    @JvmStatic
    fun <T> getObj(cls: Class<T>, key: String, function: ((T?) -> Unit)?) {
        configImp.getObj(cls, key, function)
    }

    @JvmStatic
    fun getString(key: String) = configImp.getString(key)

    @JvmStatic
    fun getString(key: String, defaultValue: String?) = configImp.getString(key, defaultValue)

    @Deprecated(
        replaceWith = ReplaceWith("getStringArray(key: String, callback: ((Array<String>?) -> Unit)?)"),
        message = "为了兼容历史存在，不要在新场景调用"
    )
    @JvmStatic
    fun getStringArray(key: String) = configImp.getStringArray(key)

    @JvmStatic
    fun getStringArray(key: String, function: ((Array<String>?) -> Unit)?) {
        configImp.getStringArray(key, function)
    }

    @JvmStatic
    fun mmCache(force: Boolean) {
        // Only a forced call reloads the map; false does nothing.
        if (!force) {
            return
        }
        configImp.mmCache()
    }

    @JvmStatic
    fun putString(key: String, s1: String?) {
        configImp.putString(key, s1)
    }

    @JvmStatic
    fun setEventer(eventer: ConfigEventer?) {
        this.eventer = eventer
    }

    @JvmStatic
    fun setExecutor(executor: ConfigExecutor?) {
        this.executor = executor
    }

    @JvmStatic
    fun updateConfig(config: JsonObject?) {
        // Only the nested globalConfig object is used, so a null config or a missing key leaves
        // the cache and store unchanged.
        config?.getAsJsonObject("globalConfig")?.apply {
            configImp.refresh(this)
        }
    }
}
