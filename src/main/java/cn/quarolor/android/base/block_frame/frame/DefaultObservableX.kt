/*
 * Works like DefaultObservable, but reads and writes through the PvdKey-based getX and provideX
 * instead of a class. update takes the stored value for the key, applies the updater, and saves a
 * non-null result. It then notifies every observer under the set's lock. Because only non-null
 * results are saved, an updater returning null leaves the stored value in place while observers
 * still receive null.
 */
package cn.quarolor.android.base.block_frame.frame

import cn.quarolor.android.base.block_frame.block.PvdKey
import cn.quarolor.insight.log.core.SLogApi as SLog
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

class DefaultObservableX<T>(private val key: PvdKey<T>, private val provider: IProvider) :
    Observable<T> {
    private val observers =
        Collections.synchronizedSet(HashSet<IObserver<T>>())
    private val weakReference: WeakReference<IProvider>
        get() = WeakReference(provider)
    override fun addObserver(observer: IObserver<T>?) {
        observers.add(observer)
    }

    fun onDestroy() {
        observers.clear()
    }

    override fun removeObserver(observer: IObserver<T>?) {
        observers.remove(observer)
    }

    override fun update(update: IUpdate<T>?) {
        val provider = weakReference.get() ?: return
        SLog.iOnlyPrint("Provider", "取出上一个值")
        val instance = provider.getX(key)
        val target = update?.update(instance)
        if (target != null) {
            SLog.iOnlyPrint("Provider", "存储新的值")
            provider.provideX(key, target)
        }
        synchronized(observers) {
            // Observers get a snapshot copy, so they can change the set from inside onChanged.
            observers.toList().forEach {
                it.onChanged(target)
            }
        }
    }
}
