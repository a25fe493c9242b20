/*
 * Starts the library once. The executor block migrates asset data into MMKV, clears keys marked
 * for removal, and refreshes sizes after a version change. It then marks the library initialized,
 * drains the queued tasks and posts the callback to the main thread, and after that requests an
 * update. With the default execute, a main-thread call moves the block to a worker thread, where
 * nested execute calls run inline, so the steps finish in order.
 */
package cn.quarolor.android.lib.dynamic.resources.initialization

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message

import cn.quarolor.android.lib.dynamic.resources.RingResourcesBackend
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.asyncTask.ResourceAsyncTaskManager
import cn.quarolor.android.lib.dynamic.resources.backend.NewCopyStrategy
import cn.quarolor.android.lib.dynamic.resources.util.clearData
import cn.quarolor.android.lib.dynamic.resources.util.getAppVersion
import cn.quarolor.android.lib.dynamic.resources.util.LOGGER
import cn.quarolor.android.lib.dynamic.resources.util.getOldKeys
import cn.quarolor.android.lib.dynamic.resources.util.getRefMap
import cn.quarolor.android.lib.dynamic.resources.util.isMainThread
import cn.quarolor.android.lib.dynamic.resources.util.refreshMMKVSize
import cn.quarolor.android.lib.dynamic.resources.util.saveOldKeys

import java.util.ArrayList

@Suppress(
    "NOTHING_TO_INLINE", "EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_IS_NOT_ENABLED", "UNCHECKED_CAST",
    "EXPERIMENTAL_UNSIGNED_LITERALS", "EXPERIMENTAL_STDLIB_API", "UNUSED_EXPRESSION", "UNUSED_VARIABLE",
    "RESULT_CLASS_IN_RETURN_TYPE", "NewApi", "DEPRECATION"
)
object RingResourcesInitialization {
    @Volatile
    internal var initialized: Boolean = false

    /**
     * True when MMKV data already existed or was copied from assets or fetched from the backend;
     * it is the value handed to the init callback.
     */
    @Volatile
    internal var mmkvSuccess: Boolean = false

    lateinit var options: RingResourcesOptions
    private var initializationCallback: ((Boolean) -> Unit)? = null

    /**
     * Invokes the callback on the main looper with mmkvSuccess as read when the message is
     * handled.
     */
    private val initializationHandler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                initializationCallback?.invoke(mmkvSuccess)
            }
        }

    internal lateinit var context: Application

    @JvmStatic
    fun doesInitialized() = initialized

    // runs the tasks that were queued before initialization finished
    private fun handlePreTasks() {
        // Static tasks are drained fully before any dynamic task runs.
        while (!ResourceAsyncTaskManager.delayedStaticTasksQueue.isEmpty()) {
            ResourceAsyncTaskManager.delayedStaticTasksQueue.poll()?.invoke()
        }
        while (!ResourceAsyncTaskManager.delayedDynamicTasksQueue.isEmpty()) {
            ResourceAsyncTaskManager.delayedDynamicTasksQueue.poll()?.invoke()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun init(
        context: Application,
        options: RingResourcesOptions = RingResourcesOptions.Builder().setContext(context).build(),
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Once initialized, later calls return without replacing the stored options or callback.
        if (initialized) {
            return
        }
        this.options = options
        this.context = context
        isMainThread()
        RingResourcesBackend.startToObserveSwitchingOfBackend()
        options.executor.execute {
            //1、同步asset中的新版本json数据
            moveAssetJson2MMKV()

            // The data for each listed key is cleared, then the list is saved empty so the same
            // keys are not cleared again on the next start.
            val needToClearPathHashList = getOldKeys()
            for (pathHash in needToClearPathHashList) {
                clearData(pathHash)
            }

            saveOldKeys(ArrayList())
            // Sizes are refreshed only when the stored app version differs from the current one,
            // and the new version is stored right after.
            if (getAppVersion() != options.mmkv.decodeString(
                    "appVersion"
                )
            ) {
                refreshMMKVSize()
            }
            options.mmkv.encode("appVersion", getAppVersion())

            initialized = true
            handlePreTasks()
            LOGGER.i("ring-resources initialized")
            initializationCallback = callback
            initializationHandler.sendEmptyMessage(0)
            // decodeBool yields false for a missing key, so the one-time cleanup runs until the
            // flag is written.
            if (!options.mmkv.decodeBool("DATA_CLEARED1")) {
                if (!NewCopyStrategy().checkLocalExist()) {
                    RingResourcesManager.requestUpdate()
                    options.mmkv.encode("DATA_CLEARED1", true)
                } else {
                    // The reference map is read before the update is requested, and old data is
                    // then cleared against it; the flag is written only after clearOldData
                    // returns, so a throw leaves it unset and the cleanup runs again on the next
                    // init.
                    val refMap = getRefMap()
                    RingResourcesManager.requestUpdate()
                    options.executor.execute {
                        RingResourcesManager.clearOldData(refMap)
                        options.mmkv.encode(
                            "DATA_CLEARED1", true
                        )
                    }
                }
            } else {
                RingResourcesManager.requestUpdate()
            }
        }
    }

    internal fun moveAssetJson2MMKV() {

        val strategy = NewCopyStrategy()
        //当本地mmkv不存在的时候，从assets异步迁移过来
        if (strategy.checkLocalExist()) {
            mmkvSuccess = true
            return
        }

        options.executor.execute {
            mmkvSuccess = strategy.copy(context)
            // fall back to fetching the resources from the backend
            if (!mmkvSuccess) {
                LOGGER.w(
                    "there's no json file in assets directory" + "," + "trying to get from internet now"
                )
                mmkvSuccess = RingResourcesBackend.updateResourcesAction.invoke() as Boolean
            }
        }

    }
}
