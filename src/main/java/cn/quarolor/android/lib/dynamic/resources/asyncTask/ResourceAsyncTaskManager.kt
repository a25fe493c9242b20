/*
 * Starts resource fetches for callers. When initialization has finished, the request is built on
 * RingResourcesManager and run with getAsync at once. Otherwise the same chain is wrapped in a
 * lambda and added to one of two queues. Nothing in this object runs or clears those queues.
 */
package cn.quarolor.android.lib.dynamic.resources.asyncTask

import androidx.core.util.Consumer
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import java.util.LinkedList

object ResourceAsyncTaskManager {

    /**
     * Deferred static fetches, kept in the order they were registered. LinkedList is not
     * synchronized.
     */
    internal val delayedStaticTasksQueue: LinkedList<() -> Unit> = LinkedList()

    /**
     * Deferred dynamic fetches. Each lambda captures its ids and its consumer.
     */
    internal val delayedDynamicTasksQueue: LinkedList<() -> Unit> = LinkedList()

    /**
     * The consumer receives its DynamicSourcesBean only through getAsync, either now or when the
     * queued lambda runs.
     */
    fun registerDynamicTask(
        groupId: String, subTypeId: String, sourceId: String,
        consumer: Consumer<DynamicSourcesBean>
    ) {
        if (RingResourcesInitialization.doesInitialized()) {
            RingResourcesManager.dynamic()
                .setSubTypeId(subTypeId)
                .setGroupId(groupId)
                .setSourceId(sourceId)
                .getAsync(consumer)
        } else {
            delayedDynamicTasksQueue.add {
                RingResourcesManager.dynamic()
                    .setSubTypeId(subTypeId)
                    .setGroupId(groupId)
                    .setSourceId(sourceId)
                    .getAsync(consumer)
            }
        }
    }

    /**
     * Takes the same branch as registerDynamicTask, but the request is built from clazz and
     * groupId alone.
     */
    fun <T : BaseResourcesBody> registerStaticTask(
        groupId: String, clazz: Class<T>,
        consumer: Consumer<T>
    ) {
        if (RingResourcesInitialization.doesInitialized()) {
            RingResourcesManager.static(clazz)
                .setGroupId(groupId)
                .getAsync(consumer)
        } else {

            delayedStaticTasksQueue.add {
                RingResourcesManager.static(clazz)
                    .setGroupId(groupId)
                    .getAsync(consumer)
            }
        }
    }
}
