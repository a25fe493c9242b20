/*
 * Stores typed key-value pairs in a tree of buses linked by parent references and notifies
 * observers when a value changes. Each public call first finds the bus that owns the key: root
 * keys go to the topmost ancestor, and other keys walk up from this bus to the first bus with the
 * same location. Writes and observer registration lock that owning bus. While put is calling
 * observers it sets inObserverIterator, so observe or unObserve calls made from inside a callback
 * are queued in pendingRunnableList and run after the outermost notification ends. bindParent must
 * be called before keys of ancestor locations can be found.
 */
package cn.quarolor.android.base.block_frame.databus

import cn.quarolor.insight.log.core.SLogApi as SLog
import java.util.concurrent.ConcurrentHashMap

/**
 * Data Bus
 */
class DataBus constructor(val location: DataBusLocation = LOCATION_DEFAULT) {
    /**
     * Null makes this bus the root of its chain.
     */
    private var parent:DataBus? = null
    private val map = ConcurrentHashMap<Key<*>, Any>()
    private val observerMap = ConcurrentHashMap<Key<*>, MutableSet<IChanged<*>>>()
    private var inObserverIterator = false
    private val pendingRunnableList: MutableList<Runnable> = ArrayList()
    /**
     * Locations are compared by reference. For example, a key of location A asked from a bus of
     * location B whose parent has location A resolves to the parent. It returns null when no bus
     * in the chain matches, and callers then log and return.
     */
    private fun <T>getDataBusWithKey(key: Key<T>):DataBus ?{
        if(key.isForeRoot()){
            return getRoot()
        }else{
            var dataBus:DataBus? = this
            while(dataBus!=null){
                if(dataBus.location==key.location){
                    return dataBus
                }
                dataBus = dataBus.parent
            }
            return null
        }
    }
    private fun getRoot():DataBus{
        var cur:DataBus? = this.parent
        var root:DataBus = this
        while(cur != null){
            root = cur
            cur = cur.parent
        }
        return root
    }
    /**
     * With immediateExecute the callback first receives a null old value and the current value,
     * which is null if nothing is stored, before it is registered.
     */
    private fun <T>innerObserveImmediateExecute(key: Key<T>, changed: IChanged<T>, immediateExecute: Boolean = false){
        val dataBus = getDataBusWithKey(key)?:run{
            SLog.e(TAG,"cannot find dataBus, innerObserveImmediateExecute key=$key")
            return
        }
        synchronized(dataBus){
            if(immediateExecute){
                changed.onChanged(null,dataBus.map[key] as? T,true)
            }
            // The set is created on first use; LinkedHashSet keeps registration order and ignores
            // a second registration of the same observer.
            val changedList:MutableSet<IChanged<T>> = dataBus.observerMap[key]?.let{
                it as MutableSet<IChanged<T>>
            }?: run{
                val set = LinkedHashSet<IChanged<T>>()
                dataBus.observerMap[key] = set as MutableSet<IChanged<*>>
                set
            }
            val r = Runnable {
                changedList.add(changed)
            }
            // Adding to the set while put iterates it would cause a
            // ConcurrentModificationException, so the change is deferred.
            if(dataBus.inObserverIterator){
                dataBus.pendingRunnableList.add(r)
            }else{
                r.run()
            }
        }
    }
    /**
     * 绑定父总线
     */
    fun bindParent(parent:DataBus?){
        this.parent = parent
    }

    /**
     * 获取KV
     */
    operator fun <T> get(key: Key<T>): T? {
        val dataBus = getDataBusWithKey(key)?:run{
            SLog.e(TAG,"cannot find dataBus, get key = $key")
            return null
        }
        // The read takes no lock and relies on ConcurrentHashMap.
        return dataBus.map[key] as? T
    }

    /**
     * 监听
     */
    fun <T> observe(key: Key<T>, changed: IChanged<T>){
        innerObserveImmediateExecute(key,changed,false)
    }
    /**
     * 监听并立即执行，没有数据也会执行，通过isImmediateExecute参数可知
     */
    fun <T> observeImmediateExecute(key: Key<T>, changed: IChanged<T>){
        innerObserveImmediateExecute(key,changed,true)
    }

    /**
     * 存值
     */
    fun <T> put(key: Key<T>, value: T?){
        val dataBus = getDataBusWithKey(key)?:run{
            SLog.e(TAG,"cannot find dataBus, put key = $key value = $value")
            return
        }
        SLog.i(TAG, "put key = $key value = $value")
        synchronized(dataBus) {
            val oldValue = dataBus.map[key] as? T
            // Values are compared with equals, so putting an equal value neither stores nor
            // notifies. ConcurrentHashMap cannot hold null, so null removes the entry.
            if (oldValue != value) {
                if (value == null) {
                    dataBus.map.remove(key)
                } else {
                    dataBus.map[key] = value
                }
                // The monitor is reentrant, so a callback may call put on the same bus; only the
                // outermost put runs and clears the queued operations.
                val wasIterating = dataBus.inObserverIterator
                dataBus.inObserverIterator = true
                val changedList = dataBus.observerMap[key] as MutableSet<IChanged<T>>?
                changedList?.forEach {
                    it.onChanged(oldValue,value)
                }
                dataBus.inObserverIterator = wasIterating
                if (!wasIterating) {
                    dataBus.pendingRunnableList.forEach {
                        it.run()
                    }
                    dataBus.pendingRunnableList.clear()
                }
            }
        }
    }

    /**
     * 移除
     */
    fun <T> remove(key: Key<T>){
        SLog.i(TAG, "remove key = $key")
        // Observers are notified only if a value was present.
        put(key, null)
    }

    /**
     * 移除监听
     */
    fun <T> unObserve(key: Key<T>, changed: IChanged<T>) {
        val dataBus = getDataBusWithKey(key)?:run{
            SLog.e(TAG,"cannot find dataBus, unObserve key=$key")
            return
        }
        synchronized(dataBus) {
            val changedList = dataBus.observerMap[key] as MutableSet<IChanged<T>>?
            changedList?.let {
                val r = Runnable{
                    it.remove(changed)
                }
                if(dataBus.inObserverIterator){
                    dataBus.pendingRunnableList.add(r)
                }else{
                    r.run()
                }
            } ?: run {
                SLog.e(TAG, "unObserve changedList==null, key=$key")
            }
        }
    }

    @Synchronized
    fun clear(){
        // Drops only this bus's own values, without notifying observers; registrations stay.
        map.clear()
    }


    companion object{
        private const val TAG = "DataBus"
        val LOCATION_DEFAULT = DataBusLocation.define("default")
    }
    /**
     * isImmediateExecute is true only for the first call made by observeImmediateExecute.
     */
    interface IChanged<T>{
        /**
         * 当数据改变时执行
         */
        fun onChanged(oldValue:T?, newValue:T?,isImmediateExecute:Boolean = false)
    }
}
