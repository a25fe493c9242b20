/*
 * Collects room entry messages in one process-wide concurrent queue and signals the room container
 * with MSG_ENTER_MERGE for each add. getPool hands out that same queue, and clear empties it. If
 * no container is available yet, one retry is scheduled after 2000 ms, and checkContainerInit
 * keeps at most one retry pending.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.annotation.SuppressLint

import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 进入消息管理器
 *
 */
object EnterMessageManager {

    private val messagePool by lazy { ConcurrentLinkedQueue<RoomMsgEntity?>() }
    private var checkContainerInit = false

    @JvmStatic
    fun addMessage(driver: RingHouseDriver?, entity: RoomMsgEntity?) {
        // The message is queued before signalling, so it is already in the pool when the container
        // reacts.
        messagePool.add(entity)
        consumerMessage(driver)
    }

    @JvmStatic
    fun clear() {
        messagePool.clear()
    }

    @SuppressLint("CheckResult")
    private fun consumerMessage(driver: RingHouseDriver?) {
        val container = driver.getRingHouseDriver()?.container
        if (container == null) {
            vpLogE(
                this,
                "EnterMessageManager",
                "container = null && checkContainerInit=$checkContainerInit"
            )
            // While a retry is pending, later adds only log, and their entries wait in the pool
            // for that single signal.
            if (!checkContainerInit) {
                checkContainerInit = true
                vpLogE(this, "EnterMessageManager", "start to delay")
                LightExecutor.executeDelay(object : MateRunnable("enterMsg") {
                    override fun execute() {
                        // The flag is reset before sending, so a later miss can schedule a new
                        // retry.
                        checkContainerInit = false
                        // If the container is still missing, nothing is sent and no further retry
                        // is made. Queued entries wait for the next addMessage.
                        driver.getRingHouseDriver()?.container
                            ?.sendMessage(BlockMessage.MSG_ENTER_MERGE)
                        vpLogI(this, "EnterMessageManager", "send finish and reset")
                    }
                }, 2000)
            }

        } else {
            container.sendMessage(BlockMessage.MSG_ENTER_MERGE)
        }
    }

    @JvmStatic
    fun getPool(): ConcurrentLinkedQueue<RoomMsgEntity?> {
        return messagePool
    }
}
