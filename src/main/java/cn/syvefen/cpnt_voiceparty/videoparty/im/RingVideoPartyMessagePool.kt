/*
 * Buffers incoming room messages in a thread-safe queue and tells the driver's container to
 * consume them. addMessage enqueues an entry, first converting raw push messages to typed entries
 * through packMsgEntity, and then signals MSG_ROOM_MSG_CONSUME. When the container is not
 * available yet, one retry is scheduled after 2000 ms. The consumer reads the queue through
 * getAllMessage or isEmpty, and clear empties it.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im

import android.annotation.SuppressLint

import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable

import com.syvefen.live.message.LiveMessage

import java.util.concurrent.ConcurrentLinkedQueue

object RingVideoPartyMessagePool {

    private val messagePool = ConcurrentLinkedQueue<RingVideoPartyMsgEntity>()

    /**
     * True while a delayed retry is pending, so repeated addMessage calls with no container
     * schedule only one retry.
     */
    private var checkNull = false

    @SuppressLint("CheckResult")
    private fun consumeMsg() {
        //消费消息
        val container = RingVideoPartyDriver.instance?.container
        if (container == null) {
            if (!checkNull) {
                checkNull = true
                // The retry sends the signal only if a container exists by then. If it still does
                // not, nothing is sent, but the reset flag lets the next addMessage schedule
                // another retry.
                LightExecutor.executeDelay(object : MateRunnable("") {
                    override fun execute() {
                        checkNull = false
                        RingVideoPartyDriver.instance?.container?.sendMessage(
                            RingVideoPartyBlockMessage.MSG_ROOM_MSG_CONSUME
                        )
                    }
                }, 2000)
            }
        } else {
            container.sendMessage(RingVideoPartyBlockMessage.MSG_ROOM_MSG_CONSUME)
        }
    }

    fun addMessage(msg: Any?) {
        messagePool.add(packMsgEntity(msg))
        consumeMsg()
    }

    fun addMessage(msg: RingVideoPartyMsgEntity) {
        messagePool.add(msg)
        consumeMsg()
    }

    fun clear() {
        messagePool.clear()
    }

    /**
     * Returns the live queue itself, so whatever the caller removes leaves the pool.
     */
    fun getAllMessage(): ConcurrentLinkedQueue<RingVideoPartyMsgEntity> {
        return messagePool
    }

    fun isEmpty(): Boolean {
        return messagePool.isEmpty()
    }

    fun packMsgEntity(msg: Any?): RingVideoPartyMsgEntity {
        // maps the push message type to the item type of the message list
        val type: Int
        // Input that is not a LiveMessage, or for which CommonMessage.get yields null, becomes
        // item type 1 with no message.
        val commonMessage = CommonMessage.get(msg as? LiveMessage) ?: return RingVideoPartyMsgEntity(
            1, null
        )
        when (commonMessage.chatPushMsgType) {
            // Several push codes can share an item type, as 70, 207 and 210 all map to 11.
            // Unlisted codes fall back to type 1.
            70, 207, 210 -> type = 11
            100, 118 -> type = 4
            109 -> type = 24
            302 -> type = 21
            501 -> type = 2
            601 -> type = 20
            607 -> type = 23
            117 -> type = 25
            10001 -> type = 19
            10002 -> type = 22
            else -> type = 1
        }
        return RingVideoPartyMsgEntity(type, commonMessage)
    }

}
