/*
 * Serves as the observable that Provider.observe hands out for one class. update reads the current
 * instance of clz from the provider, passes it to the updater, and stores a non-null result back
 * through provide. It then notifies every observer with the result, including a null one, so a
 * null result notifies observers but leaves the stored value untouched.
 */
package cn.quarolor.android.base.block_frame.frame

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

class DefaultObservable<T>(private val clz: Class<T>, private val provider: IProvider): Observable<T> {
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
        val instance = provider.get(clz)
        val target = update?.update(instance)
        if (target != null) {
            provider.provide(target)
        }
        synchronized(observers) {
            // Observers get a snapshot copy, so they can add or remove observers during their
            // callback.
            observers.toList().forEach {
                it.onChanged(target)
            }
        }
    }
}
