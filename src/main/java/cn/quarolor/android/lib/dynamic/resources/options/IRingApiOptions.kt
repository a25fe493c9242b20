/*
 * Builds and runs one resource lookup. Callers set groupId and any subclass ids through chained
 * setters, then call get or getAsync. Both run the same three gates before handing off to the
 * subclass's realGetResource: initialization, id legality, then the MMKV load. getAsync does the
 * lookup on the shared executor and, while mMainThread is true, posts the result to the main
 * looper. getResourcesFromMMKV is the helper the subclasses use to read the combined JSON. The
 * mmkv and executor are read from RingResourcesInitialization.options when an instance is
 * constructed.
 */
package cn.quarolor.android.lib.dynamic.resources.options

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.util.Consumer
import cn.quarolor.android.lib.dynamic.resources.RingResourcesBackend
import cn.quarolor.android.lib.dynamic.resources.executor.IResourceExecutor
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.ResourceException
import cn.quarolor.android.lib.dynamic.resources.util.getData
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

/**
 * Message code that MainHandler.handleMessage reacts to; messages with any other what value are
 * ignored.
 */
private const val CALLBACK = 12138

/**
 * T is the concrete subclass returned by the chained setters, and Y is the type realGetResource
 * produces.
 */
abstract class IRingApiOptions<T, Y> {

    /**
     *当前组的ID
     */
    protected lateinit var groupId: String

    /**
     * 是否在主线程回调结果，默认是
     */
    protected var mMainThread = true

    /**
     * Captured once per instance, so a store swapped in the initialization options later is not
     * seen by existing builders.
     */
    protected val mmkv: MMKV = RingResourcesInitialization.options.mmkv

    protected val executor: IResourceExecutor = RingResourcesInitialization.options.executor

    /**
     * 校验MMKV数据是否加载成功，失败时重新加载
     */
    private fun checkMMkvSuccess(): Boolean {
        // Returns the flag read before the reload, so the call that triggers a reload still fails;
        // only a later call can see the reloaded data.
        val mmkvSuccess = RingResourcesInitialization.mmkvSuccess
        if (!mmkvSuccess) {
            LOGGER.e(ResourceException("it\'s failed to read asset json for mmkv, reloading, try to check it next time"))
            RingResourcesInitialization.moveAssetJson2MMKV()
        }

        return mmkvSuccess
    }

    /**
     *校验groupId是否正常
     *
     * @return : true正常 false 不正常
     */
    protected open fun checkIDLegality(): Boolean {
        // groupId is lateinit, so this check avoids an UninitializedPropertyAccessException in
        // realGetResource.
        if (!this::groupId.isInitialized) {
            LOGGER.e(ResourceException("GroupId没有设置"))
            return false
        }
        return true
    }

    /**
     *校验初始化是否完成
     *
     * @return : true正常 false 不正常
     */
    protected open fun checkInitialized(): Boolean {
        return RingResourcesInitialization.initialized
    }


    /**
     * 具体的获取资源的实现
     *
     * @return 实体
     */
    protected abstract fun realGetResource(): Y?


    /**
     * 获取业务实体类数据（同步方法会造成ANR，已弃用，使用异步方法代替）
     *
     * @return 实体类
     */
    @Deprecated("同步方法会造成ANR，已弃用，使用异步方法代替")
    open fun get(): Y? {
        // Gates run in order and stop at the first failure; any exception thrown by
        // realGetResource is printed and turned into a null result.
        try {
            if (!checkInitialized()) return null
            if (!checkIDLegality()) return null

            if (!checkMMkvSuccess()) return null

            return realGetResource()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        return null
    }


    open fun getAsync(consumer: Consumer<Y>) {
        // A failed gate calls the consumer with null at once on the calling thread, not on the
        // executor or the main thread.
        if (!checkInitialized()) {
            consumer.accept(null)
            return
        }
        if (!checkIDLegality()) {
            consumer.accept(null)
            return
        }
        if (!checkMMkvSuccess()) {
            consumer.accept(null)
            return
        }
        // When true, the lookup runs on the executor and only delivery moves to the main thread;
        // when false, the consumer is called on the executor thread.
        if (mMainThread) {
            executor.executeAsync {
                val result = realGetResource()
                // The posted runnable holds the consumer strongly until it has been called.
                Handler(Looper.getMainLooper()).post { consumer.accept(result) }
            }
        } else
            executor.executeAsync { consumer.accept(realGetResource()) }
    }


    companion object {

        /**
         * 将结果切回主线程回调
         */
        class MainHandler<Y>(
            innerConsumer: Consumer<Y>?,
            private val consumer: WeakReference<Consumer<Y>> = WeakReference(
                innerConsumer
            ),
        ) : Handler(Looper.getMainLooper()) {
            /**
             * The consumer is held weakly, so a result is dropped if the consumer has already been
             * collected.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    CALLBACK -> {
                        consumer.get()?.accept(msg.obj as Y)
                    }
                }
            }

        }
    }

    /**
     * 在主线程运行方式
     */
    fun mainThread(mMainThread: Boolean) {
        // Read only when getAsync is called, so it affects later calls and not ones already in
        // flight.
        this.mMainThread = mMainThread
    }

    /**
     * 分组ID
     *
     * @param groupId：数据的groupId
     */
    open fun setGroupId(groupId: String): T {
        this.groupId = groupId
        // The unchecked cast is correct only when T is the subclass's own type, as each subclass
        // here declares it.
        return this as T
    }

    /**
     * 同步刷新当前生效资源文件
     */
    open fun updateCurrentResourceMeanWhile(): T {
        // The refresh is queued on the executor and this returns without waiting for it.
        executor.executeAsync {
            RingResourcesBackend.updateResourcesAction()
        }
        return this as T
    }

    /**
     * 从MMKV获取资源文件
     */
    @Throws(NullPointerException::class)
    protected fun getResourcesFromMMKV(): String {
        val resources = getData("resources_all")
        // An empty store clears the key, requests a refresh, and throws; the subclasses here catch
        // the exception and return null, so the caller must retry later.
        if (resources.isEmpty()) {
            mmkv.removeValueForKey("resources_all")
            RingResourcesBackend.updateResourcesActionByCheckThread()
            throw NullPointerException("mmkv内部json为空，已重置,请重试获取资源")
        }
        return resources
    }


}
