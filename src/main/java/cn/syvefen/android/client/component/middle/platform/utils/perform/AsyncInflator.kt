/*
 * Inflates one or more layouts in a task handed to LightExecutor from the constructor and keeps
 * the results in a map keyed by name for later pickup. Construction registers the instance as a
 * lifecycle observer, and ON_DESTROY clears the views and drops the activity. Both getView and the
 * inflating task touch views, so each access synchronizes on the map itself.
 */
package cn.syvefen.android.client.component.middle.platform.utils.perform

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import java.util.Collections
import java.util.LinkedHashMap

/**支持一次性inflate多个布局*/
class AsyncInflator : LifecycleObserver{

    // null values mark keys requested before their inflation finished
    private var views: MutableMap<String, View?> = Collections.synchronizedMap(HashMap())
    /**
     * This map keeps insertion order, so layouts are inflated in the order the caller supplied
     * them.
     */
    private var layoutIdMap:MutableMap<String, Int?> = LinkedHashMap()
    private var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity?, key: String, layoutId: Int) {
        this.activity = activity
        layoutIdMap[key] = layoutId
        activity?.lifecycle?.addObserver(this)
        initInflate()
    }

    constructor(activity: FragmentActivity?, layoutIdMap: Map<String, Int>) {
        this.activity = activity
        this.layoutIdMap.putAll(layoutIdMap)
        activity?.lifecycle?.addObserver(this)
        initInflate()
    }

     /**
      * If the view is ready, it is returned. Otherwise null is recorded for the key and null is
      * returned. Because the task only stores keys that are not yet present, that key then stays
      * null for this instance.
      */
     fun getView(key: String): View? {
         synchronized(views) {
             if (views.containsKey(key)) {
                 return views[key]
             } else {
                 views[key] = null
             }
         }
        return null
    }

     fun initInflate(){
        activity?.apply {
            if (layoutIdMap.isNotEmpty()) {
                LightExecutor.executeImmediate(object : MateRunnable("AsyncInflator") {
                    override fun execute() {
                        for(key in layoutIdMap.keys) {
                            val id = layoutIdMap[key]
                            val view = if (id != null) {
                                // A null layout id stores null for its key.
                                View.inflate(activity, id, null)
                            } else null
                            synchronized(views) {
                                if (!views.containsKey(key)) {
                                    views[key] = view
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        views.clear()
        activity = null
    }

}
