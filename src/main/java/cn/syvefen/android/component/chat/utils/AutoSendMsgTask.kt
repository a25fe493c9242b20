/*
 * Wraps one auto-send job as a Runnable for an executor: run() passes every constructor value
 * unchanged to SouTestlAutoSendMsg.runSendTask, including the shared semaphore, the mutable fail
 * and finish counters and the countdown latch.
 */
package cn.syvefen.android.component.chat.utils

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref

class AutoSendMsgTask constructor(
    val semaphore: Semaphore,
    val sendMsg: SouTestlAutoSendMsg,
    val currentFailCount: Ref.FloatRef,
    val currentTotalFinish: Ref.LongRef,
    val totalSendCount: Int,
    val sendRole: String,
    val content: String,
    val countDownLatch: CountDownLatch
) : Runnable {

    override fun run() {
        SouTestlAutoSendMsg.runSendTask(
            semaphore,
            sendMsg,
            currentFailCount,
            currentTotalFinish,
            totalSendCount,
            sendRole,
            content,
            countDownLatch
        )
    }
}
