/*
 * Collects room-entry messages in a shared thread-safe queue and signals the room container to
 * merge them. Each addMessage call enqueues its entity and then asks for a merge. When no
 * container is reachable, one delayed retry is scheduled, and later calls wait on that same retry
 * instead of scheduling more. clear empties the queue but leaves any pending retry in place. The
 * pool getter exposes the queue object itself to readers of the merge signal.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.annotation.SuppressLint
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseContainer
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * @description: 进入房间消息合并管理
 */
object RingVideoPartyEnterMessageManager {
    private val messagePool: ConcurrentLinkedQueue<RingVideoPartyMsgEntity?> by lazy { ConcurrentLinkedQueue() }

    @JvmStatic
    val pool: ConcurrentLinkedQueue<RingVideoPartyMsgEntity?>
        get() = messagePool

    @JvmStatic
    fun addMessage(entity: RingVideoPartyMsgEntity?) {
        messagePool.add(entity)
        consumerMessage()
    }

    @JvmStatic
    fun clear() {
        messagePool.clear()
    }

    /**
     * Guards against scheduling more than one delayed retry at a time; it is reset when the retry
     * runs.
     */
    private var checkContainerInit = false

    @SuppressLint("CheckResult")
    private fun consumerMessage() {
        val container: RingHouseContainer? = getRingHouseDriver()?.container
        if (container == null) {
            vpLogE(this, "EnterMessageManager", "container = null && checkContainerInit=$checkContainerInit")
            if (!checkContainerInit) {
                checkContainerInit = true
                vpLogE(this, "EnterMessageManager", "start to delay")
                LightExecutor.executeDelay(object : MateRunnable("enterMsg") {

                    override fun execute() {
                        checkContainerInit = false
                        // After 2000 ms the flag is cleared and the merge signal goes to the video
                        // party driver's container, not the one looked up above. If that is absent
                        // too, nothing is sent.
                        RingVideoPartyDriver.instance?.container?.sendMessage(
                            RingVideoPartyBlockMessage.MSG_ENTER_MERGE
                        )
                        vpLogI(this, "EnterMessageManager", "send finish and reset")
                    }
                }, 2000)
            }
        } else {
            container.sendMessage(BlockMessage.MSG_ENTER_MERGE)
        }
    }
}
