/*
 * Load-tests message sending by running a given number of tasks on a fixed thread pool. A
 * semaphore limits how many run at once, and a CountDownLatch shows when all of them are done.
 * sendMsgByMutilThread works out a per-message time spacing from an optional start date and queues
 * one sendTask per message. A separate cached pool waits on the latch, then flushes messages to
 * the database and updates two views on the UI thread. The shared AtomicInteger counts started
 * tasks across threads.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.utils.LogUtil
import cn.syvefen.lib.widget.toast.MateToast
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class SouTestlAutoSendMsg {
    /**
     * Incremented once for each task that gets a permit, by both sendTask and runSendTask.
     */
    private val count = AtomicInteger(0)
    var exec: ExecutorService = Executors.newCachedThreadPool()
    private fun add() {
        count.incrementAndGet()
    }

    private fun sendMsg(index: Int,sendUid: String ,receiverUid: String, sendTime: Long) {
        LogUtil.log(
                Thread.currentThread().name + " index: " + index)
    }

    @Throws(InterruptedException::class)
    fun sendMsgByMutilThread(
        startDate: String, totalCount: Int, threadTotal: Int,send_uid: String,
            receiver_uid: String,
            c_ct_im_msg_has_send_count: TextView,
            c_ct_im_msg_custom_set_time: Button
    ) {
        val startExec = System.currentTimeMillis()
        // 需同步线程用countDownLatch
        val countDownLatch = CountDownLatch(totalCount)
        // 控制并发线程数，线程总数少于设定的总量，则随意执行，多的话不能超过设置的信号量
        val semaphore = Semaphore(threadTotal)

        var startTime: Long = System.currentTimeMillis()
        // parse with a ParsePosition returns null instead of throwing on bad input, so an
        // unparsable startDate leaves startTime at the current time, as an empty one does.
        if (!TextUtils.isEmpty(startDate)) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date = simpleDateFormat.parse(startDate, ParsePosition(0))
            if (date != null) startTime = date.time
        }
        val service = Executors.newFixedThreadPool(threadTotal)

        // 间隔时间(整条消息发送完的时间)
        var intervalTime = 50f
        val localTime = System.currentTimeMillis()
        // Spacing is spread only when the start lies more than a minute in the past. For example,
        // 7,200,000 ms ago over 1000 messages gives 7200 ms per message. The division is on Longs,
        // so any fraction is dropped before toFloat.
        if (localTime - startTime > 60 * 1000) {
            intervalTime = ((localTime - startTime) / totalCount).toFloat()
        }
        for (i in 0 until totalCount) {
            // Each task blocks on the semaphore, so at most threadTotal run at once, which is also
            // the fixed pool size.
            service.execute {
                sendTask(
                        semaphore,
                    this,
                        intervalTime,
                        startTime,
                        i,
                        send_uid,
                        receiver_uid,
                        countDownLatch
                )
            }
        }
        // The wait for every task to count down runs on exec, so the calling thread is not
        // blocked; the view updates are posted to the UI thread.
        exec.execute {
            // Blocks the exec thread until every task has counted down. Only then is the pool shut
            // down, after which it takes no new tasks.
            countDownLatch.await()
            service.shutdown()
            ImManager.getInstance().getChatManager().flushMsg2DB()
            MateToast.showToast("消息发送完成")
            // post runs the view updates on the UI thread. The count shown is totalCount, not the
            // number of tasks that finished without error.
            c_ct_im_msg_has_send_count.post {
                // 定时发送消息按钮启用
                c_ct_im_msg_custom_set_time.isEnabled = true
                c_ct_im_msg_has_send_count.text = String.format("已发送%d条消息", totalCount)
            }
            // 测试用 简单时间等测试数据
            val endExec = System.currentTimeMillis()
            LogUtil.log(
                    String.format(
                            "异步发送:%d条消息耗时:%dms,线程数:%d", totalCount, endExec - startExec, threadTotal
                    )
            )
        }
    }

    companion object {
        /**
         * One send of a test run (AutoSendMsgTask): paced like sendTask, counted in
         * currentTotalFinish, a failure counted in currentFailCount; the latch counts down either way.
         */
        @JvmStatic
        fun runSendTask(
                semaphore: Semaphore,
                msg: SouTestlAutoSendMsg,
                currentFailCount: Ref.FloatRef,
                currentTotalFinish: Ref.LongRef,
                totalSendCount: Int,
                sendRole: String,
                content: String,
                countDownLatch: CountDownLatch
        ) {
            try {
                semaphore.acquire()
                msg.add()
                LogUtil.log(Thread.currentThread().name + " " + sendRole + " " + content + " " + (currentTotalFinish.element + 1) + "/" + totalSendCount)
                currentTotalFinish.element++
                Thread.sleep(100)
                semaphore.release()
            } catch (e: Exception) {
                // Counts any exception here, including an interrupt while waiting for a permit.
                currentFailCount.element++
                e.printStackTrace()
            }
            // countDown sits outside the try, so the latch still reaches zero when a task throws
            // and the waiter in exec is released.
            countDownLatch.countDown()
        }

        private fun sendTask(
                semaphore: Semaphore,
                msg: SouTestlAutoSendMsg,
                intervalTime: Float,
                startTime: Long,
                i: Int,
            send_uid: String,
                receiver_uid: String,
                countDownLatch: CountDownLatch
        ) {
            try {
                semaphore.acquire()
                // The send time is startTime plus i spacings when the spacing is over 50 ms, and 0
                // otherwise. With spacing 7200, index 3 gets startTime + 21,600. With 61,000 ms
                // over 2000 messages the spacing is 30, so 0 is passed.
                msg.add()

                //下面发送消息
                msg.sendMsg(
                        i, send_uid,receiver_uid,if(intervalTime > 50f) startTime + (i * intervalTime.toDouble()).toLong() else 0L)
                // The 100 ms sleep happens while the permit is held, so each task fills one slot
                // for at least that long.
                Thread.sleep(100)
                semaphore.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            countDownLatch.countDown()
        }
    }
}
