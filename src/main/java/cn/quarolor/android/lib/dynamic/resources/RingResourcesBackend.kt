/*
 * Runs the resource update on demand or whenever the whole app process moves to the background.
 * Both paths call updateResourcesAction, which builds a new UpdatingBackend on each call. The
 * executor is read from RingResourcesInitialization.options when this object is first accessed, so
 * those options must be ready before then.
 */
package cn.quarolor.android.lib.dynamic.resources

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import cn.quarolor.android.lib.dynamic.resources.backend.UpdatingBackend
import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.isMainThread

internal object RingResourcesBackend {

    // 线程池
    internal val executor: IResourceExecutor = RingResourcesInitialization.options.executor

    /**
     * 执行更新后台资源的逻辑
     */
    internal val updateResourcesAction: () -> Boolean = {
        UpdatingBackend().updateResources()
    }

    /**
     * 检查线程后 更新资源
     */
    internal val updateResourcesActionByCheckThread:() -> Unit = {
        if (isMainThread()) {
            // On the main thread, the update is handed to the executor instead of running inline.
            executor.execute { updateResourcesAction() }
        }else {
            // Off the main thread, the update runs directly on the caller's thread, which waits
            // for it to finish.
            updateResourcesAction()
        }
    }

    // 监听应用切到后台，切到后台时执行资源更新逻辑
    internal fun startToObserveSwitchingOfBackend() {
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver( object: LifecycleObserver{
                // TODO: 需要兼容所有的生命周期，目前只针对后台处理
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onBackground() {
                    LOGGER.i("切到后台开始执行更新逻辑")
                    executor.execute { updateResourcesAction() }
                }
            })
        }catch (ex:Throwable) {
            // Any Throwable from getting the process owner or adding the observer is logged and
            // swallowed, so background updates are then never registered.
            LOGGER.w("jetpack has a bug here, need to catch")
        }
    }
}
