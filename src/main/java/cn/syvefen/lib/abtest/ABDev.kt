/*
 * Developer tooling over the experiment value sources: remote, dev, mock and local, with snapshot
 * checks alongside. Reads merge all four sources into one ABValueSet per key. Dev and mock writes
 * change their store, then push the key's new effective value, resolved by ExpInternal as mock
 * over dev over remote, to ObserverExpImpl. Local writes notify no observer. Mock changes are
 * refused for snapshot keys, while dev changes always go through and only report whether the key
 * is a snapshot.
 */
package cn.syvefen.lib.abtest

import androidx.annotation.AnyThread
import cn.syvefen.lib.abtest.core.ExpInternal
import cn.syvefen.lib.abtest.core.dev.DevExpImpl
import cn.syvefen.lib.abtest.core.local.LocalExpImpl
import cn.syvefen.lib.abtest.core.mock.MockExpImpl
import cn.syvefen.lib.abtest.core.observer.ObserverExpImpl
import cn.syvefen.lib.abtest.core.remote.RemoteExpImpl
import cn.syvefen.lib.abtest.core.snap.SnapExpImpl
import cn.syvefen.lib.abtest.entities.ABValueSet
import io.reactivex.Observable
import app.rx.MainThreadScheduler
import app.schedulers.RxSchedulers2

object ABDev {

    /**
     *  获取所有ab测试值
     *  以远端实验的值为基准，dev、mock、本地数据源只补充其中不存在的key
     *  取值在io线程执行，结果回到主线程
     */
    @JvmStatic
    @AnyThread
    fun allValues(): Observable<Map<String, ABValueSet>> {
        // The single emission seeds the chain so the map body runs on the io scheduler, and the
        // result is delivered on the main thread.
        return Observable.just(true)
            .subscribeOn(RxSchedulers2.io())
            .map<Map<String, ABValueSet>> {
                val remoteMap = RemoteExpImpl.all()
                val devMap = DevExpImpl.all()
                val mockMap = MockExpImpl.all()
                val localMap = LocalExpImpl.all()
                val result = HashMap<String, ABValueSet>()
                // Each remote key keeps its remote value, area and des, plus any dev and mock
                // override for the same key; the local slot is null. For example, key "x" present
                // in remote and mock gives ABValueSet(remote, null, mock, null, area, des).
                remoteMap.map {
                    val devValue = DevExpImpl.get(it.key)
                    val mockValue = MockExpImpl.get(it.key)
                    result[it.key] = ABValueSet(it.value.value, devValue, mockValue, null, it.value.area, it.value.des)
                }
                // Each later block skips keys seen by an earlier one, so every key is written
                // once, by its highest source. Dev-only keys still pick up a mock override.
                devMap.filterNot { it.key in remoteMap }.map {
                    val mockValue = MockExpImpl.get(it.key)
                    result[it.key] = ABValueSet(null, it.value, mockValue, null)
                }
                // Mock-only keys, not in remote or dev.
                mockMap.filterNot { it.key in remoteMap || it.key in devMap }.map {
                    result[it.key] = ABValueSet(null, null, it.value, null)
                }
                // Local values appear only for keys that no other source holds.
                localMap.filterNot { it.key in remoteMap || it.key in devMap || it.key in mockMap }.map {
                    result[it.key] = ABValueSet(null, null, null, it.value)
                }
                result
            }
            .observeOn(MainThreadScheduler.mainThread())
    }

    /**
     * 是否属于排查的可管理AB测试值
     */
    @JvmStatic
    fun containsInAB(key: String): Boolean {
        // Local values are deliberately not counted here; containsInLocal checks them.
        return RemoteExpImpl.isRemote(key) || DevExpImpl.isDev(key) || MockExpImpl.isMock(key)
    }

    /**
     * 是否属于本地静态值
     */
    @JvmStatic
    fun containsInLocal(key: String): Boolean {
        return LocalExpImpl.isLocal(key)
    }

    /**
     * 开发态的ab测试值重设
     *
     * @return 被清除的key中属于快照的ab值
     */
    @JvmStatic
    fun devClear(): List<String> {
        val all = DevExpImpl.all()
        if (all.isEmpty()) return emptyList()
        // Keys are copied before clear() because the store is empty afterwards.
        val keys = all.keys.toList()
        DevExpImpl.clear()
        val result = mutableListOf<String>()
        keys.onEach { key ->
            if (SnapExpImpl.isSnap(key)) {
                result.add(key)
            }
            // The supplier reads ExpInternal after the dev value is gone, so observers get the
            // mock or remote fallback, or "" if neither exists.
            ObserverExpImpl.notifyItem(key) { ExpInternal.get(key) }
        }
        return result
    }

    /**
     * 开发态的ab测试值删除
     *
     * @return 是否是快照值
     */
    @JvmStatic
    fun devDel(key: String): Boolean {
        DevExpImpl.delete(key)
        // Deleting first means the notified value is the fallback, not the removed dev value.
        ObserverExpImpl.notifyItem(key, ExpInternal.get(key))
        return SnapExpImpl.isSnap(key)
    }

    /**
     * 开发态的ab测试值修改
     *
     * @return 是否是快照值
     */
    @JvmStatic
    fun devModify(key: String, value: String): Boolean {
        DevExpImpl.modify(key, value)
        // Observers get the effective value, so if a mock value exists they keep seeing it rather
        // than the new dev value.
        ObserverExpImpl.notifyItem(key, ExpInternal.get(key))
        return SnapExpImpl.isSnap(key)
    }

    /**
     * 本地静态值重设，会清除所有本地值
     */
    @JvmStatic
    fun localClear() {
        val local = LocalExpImpl.all()
        if (local.isEmpty()) return
        // Only the store is cleared; no observer is notified for local values.
        LocalExpImpl.clear()
    }

    /**
     * 本地静态值删除
     */
    @JvmStatic
    fun localDel(key: String) {
        LocalExpImpl.delete(key)
    }

    /**
     * 本地静态值修改
     */
    @JvmStatic
    fun localModify(key: String, value: String) {
        LocalExpImpl.modify(key, value)
    }

    /**
     * mock值重设，快照值不受影响
     *
     * @return 未被清除的快照ab值
     */
    @JvmStatic
    fun mockClear(): List<String> {
        val all = MockExpImpl.all()
        if (all.isEmpty()) return emptyList()
        val keys = all.keys.toList()
        val result = mutableListOf<String>()
        // Snapshot keys are kept and returned; every other key is deleted and notified one by one.
        keys.onEach { key ->
            if (SnapExpImpl.isSnap(key)) {
                result.add(key)
            } else {
                MockExpImpl.delete(key)
                ObserverExpImpl.notifyItem(key) { ExpInternal.get(key) }
            }
        }
        return result
    }

    /**
     * mock值删除
     *
     * @return 是否可修改
     */
    @JvmStatic
    fun mockDel(key: String): Boolean {
        // A snapshot key is left untouched and false is returned.
        if (SnapExpImpl.isSnap(key)) {
            return false
        }
        MockExpImpl.delete(key)
        ObserverExpImpl.notifyItem(key, ExpInternal.get(key))
        return true
    }

    /**
     * mock值修改
     *
     * @return 是否可修改
     */
    @JvmStatic
    fun mockModify(key: String, value: String): Boolean {
        if (SnapExpImpl.isSnap(key)) {
            return false
        }
        MockExpImpl.modify(key, value)
        // The passed value can be notified directly because mock has top priority in
        // ExpInternal.get.
        ObserverExpImpl.notifyItem(key, value)
        return true
    }

}
