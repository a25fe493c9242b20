/*
 * Queues user ids waiting for subscription in a thread-safe deque. putSubscribeUserId adds an id
 * only if it is not already queued and the helper's userOnlineMap has no non-null entry for it,
 * either at once or after 1000 ms on LightExecutor when the "subscribeUserThread" flag is on.
 * pollFromList drains at most ten ids per call, and stopPullTimerTask disposes pullDisposable and
 * resets isInit.
 */
package cn.syvefen.android.component.chat.utils

import cn.daldedex.android.config.SConfiger
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import io.reactivex.disposables.Disposable
import java.util.concurrent.LinkedBlockingDeque

object UserExtRecordUtil {

    /**
     * Reset to false by stopPullTimerTask.
     */
    var isInit = false

    private var pullDisposable: Disposable? = null
    private val wattingSubscribeList = LinkedBlockingDeque<String>()

    // 单次订阅上限
    private val maxWattingSize = 10

    // 从等待队列中获取数据
    private fun pollFromList(): List<String> {
        val list = mutableListOf<String>()
        // 移除队列头部的数据，直到队列为空或达到单次上限
        while (true) {
            // poll() returns null once the deque is empty, which ends the batch early.
            val first = wattingSubscribeList.poll() ?: break
            list.add(first)
            // For example, 25 queued ids are drained as batches of 10, 10 and 5.
            if (list.size >= maxWattingSize) {
                break
            }
        }
        return list
    }

    @Synchronized
    fun putSubscribeUserId(userIdEcpt: String, userExtInfoHelper: UserExtInfoHelper) {
        // With the flag on, the check and insert run on the executor after 1000 ms, under the
        // same lock, so two delayed tasks cannot both miss contains() and queue the same id.
        if (SConfiger.getBoolean("subscribeUserThread", false)) {
            LightExecutor.executeDelay(object : MateRunnable("putUserId") {
                override fun execute() = synchronized(UserExtRecordUtil) {
                    if (wattingSubscribeList.contains(userIdEcpt)) {
                        return
                    }
                    // An id is queued when its key is absent or maps to null.
                    if (!userExtInfoHelper.userOnlineMap.containsKey(userIdEcpt) || userExtInfoHelper.userOnlineMap[userIdEcpt] == null) {
                        wattingSubscribeList.add(userIdEcpt)
                    }
                }
            }, 1000)
        } else {
            // This branch runs at once, under the object lock taken by @Synchronized.
            if (wattingSubscribeList.contains(userIdEcpt)) {
                return
            }
            if (!userExtInfoHelper.userOnlineMap.containsKey(userIdEcpt) || userExtInfoHelper.userOnlineMap[userIdEcpt] == null) {
                wattingSubscribeList.add(userIdEcpt)
            }
        }
    }

    fun stopPullTimerTask() {
        // Disposes the subscription before dropping the reference, so no pull stays active after
        // the reference is gone.
        pullDisposable?.dispose()
        isInit = false
        pullDisposable = null
    }
}
