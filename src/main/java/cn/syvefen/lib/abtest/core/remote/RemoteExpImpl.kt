/*
 * Keeps remotely configured experiment values in memory, backed by the SharedPreferences file in
 * ExpStore. readSp copies that file into memory at startup and then marks the store ready; until
 * then, get falls back to reading the file. sync fetches values from ABApi, adds deletion markers
 * for stored keys that the server no longer returns, and writes each element to both file and
 * memory. The returned proxies are lazy, so nothing is fetched or written until the caller
 * subscribes.
 */
package cn.syvefen.lib.abtest.core.remote

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import cn.syvefen.lib.abtest.core.ExpStore
import cn.syvefen.lib.abtest.entities.ExpElement
import cn.syvefen.lib.abtest.exp.LostFieldException
import cn.syvefen.lib.abtest.net.ABApi
import cn.syvefen.lib.abtest.utils.ExpUtils
import cn.syvefen.lib.utils.ext.filterAndGet
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import app.schedulers.RxSchedulers2

object RemoteExpImpl : IRemoteExp {

    private val expExpLock = Any()

    private val remoteCacheMap = java.util.concurrent.ConcurrentHashMap<String, ExpElement>()
    /**
     * This is set only when readSp completes; after that, keys missing from memory resolve to null
     * instead of being read from storage.
     */
    private val isReady = AtomicBoolean(false)

    @WorkerThread
    @SuppressLint("ApplySharedPref")
    private fun updateElement(element: ExpElement) {
        // Deleted elements are removed from storage with apply, while kept ones are written with
        // commit, which blocks, hence the worker-thread requirement.
        if (element.isDeleted) {
            ExpStore.expRemoteSp?.edit()?.remove(element.key)?.apply()
            // 从远端实验列表中删除已经下线的实验
            remoteCacheMap.remove(element.key)
        } else {
            ExpStore.expRemoteSp?.edit()?.putString(element.key, element.value)?.commit()
            // 将远程实验列表存放于内存缓存中，每次获取实验值时选从缓存中取。
            remoteCacheMap[element.key] = element
        }
    }

    override fun isRemote(key: String): Boolean {
        return remoteCacheMap.containsKey(key)
    }

    override fun get(key: String): String? {
        return if (isRemote(key)) {
            remoteCacheMap[key]?.value
        } else {
            // Memory always wins, and storage is consulted only while readSp has not yet
            // completed.
            if (!isReady.get()) ExpStore.expRemoteSp?.getString(key, null) else null
        }
    }

    override fun <T : Any> value(key: String, clazz: KClass<T>): T? = get(key)?.let {
        ExpUtils.valueConvert(it, clazz)
    }

    override fun all(): Map<String, ExpElement> {
        // This returns the live map itself, so callers also see later sync updates.
        return remoteCacheMap
    }

    @SuppressLint("ApplySharedPref")
    override fun sync(): ObservableSubscribeProxy<ExpElement> {
        // updateElement persists each element only after it has passed downstream, on the thread
        // the response arrives on, before the switch to io.
        return ABApi
            .fetchExpValues()
            .filter {
                // An absent exps field is raised as LostFieldException, which ends the stream with
                // an error instead of silently dropping the response.
                if (!it.isPresent) {
                    throw LostFieldException("exps field lost")
                }
                return@filter it.isPresent
            }.filterAndGet()
            .flatMap {
                // 避免多个请求并发运行，进行了加锁，同一时间只有一个请求能获取到数据，最终数据一致性问题，是否有次必要？ 待定。
                synchronized(expExpLock) {
                    val remoteKeys = it.map { elm -> elm.key }.toTypedArray()
                    // Keys stored locally but missing from the response become deletion elements
                    // with an empty value. For stored {a, b} and a response of [a, c], the stream
                    // emits a, c and then a deleted b. An empty or missing store yields no
                    // deletions.
                    val deletedObs = ExpStore.expRemoteSp
                        ?.all
                        ?.takeIf { all -> all.isNotEmpty() }
                        ?.keys
                        ?.filter { spKey -> !remoteKeys.contains(spKey) }
                        ?.map { spKey ->
                            ExpElement(spKey, "", isDeleted = true)
                        }
                    if (deletedObs.isNullOrEmpty()) {
                        return@flatMap Observable.fromIterable(it)
                    } else {
                        return@flatMap Observable.fromIterable(
                            it.toMutableList().apply {
                                addAll(deletedObs)
                            }
                        )
                    }
                }
            }
            .doAfterNext { updateElement(it) }
            .observeOn(RxSchedulers2.io())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
    }

    @SuppressLint("ApplySharedPref")
    override fun syncTest(hashMap: HashMap<String, String>): ObservableSubscribeProxy<ExpElement> {
        // On subscription, this wipes storage and memory first and then writes each map entry as a
        // non-deleted element.
        return Observable.just(hashMap).flatMap {
            ExpStore.expRemoteSp?.edit()?.clear()?.commit()
            remoteCacheMap.clear()
            Observable.fromIterable(it.entries)
        }
            .map { ExpElement(it.key, it.value) }
            .doAfterNext { updateElement(it) }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
    }


    override fun readSp() {
        // An empty store completes with no entries and still sets isReady. An error goes to the
        // empty handler and leaves isReady false, so get keeps reading storage.
        Observable.just(Optional.fromNullable(ExpStore.expRemoteSp?.all))
            .subscribeOn(RxSchedulers2.io())
            .filterAndGet()
            .filter { it.isNotEmpty() }
            .flatMap {
                Observable.fromIterable(it.entries)
            }
            .filter { it.value != null }
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({
                remoteCacheMap[it.key] = ExpElement(it.key, it.value as String)
            }, {
            }, {
                isReady.set(true)
            })
    }
}
