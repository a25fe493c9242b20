/*
 * Holds incoming room messages in one process-wide concurrent queue and tells the room container
 * to consume them. Live messages pass filterSpeedMatchMsg first. packMsgEntity then turns them
 * into RoomMsgEntity items with a list item type, and they are queued before MSG_ROOM_MSG_CONSUME
 * is sent; local entities skip both steps. If the container is missing, a single delayed retry is
 * scheduled, guarded by checkNull. Consumers read the queue through getAllMessage and reset it
 * with clear.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.annotation.SuppressLint

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Long

import com.google.gson.Gson

import com.syvefen.live.message.LiveMessage

import java.util.concurrent.ConcurrentLinkedQueue

import com.google.gson.reflect.TypeToken

object MessagePool {
    private val messagePool: ConcurrentLinkedQueue<RoomMsgEntity> = ConcurrentLinkedQueue()
    /**
     * True while a delayed retry is pending. It is changed under the object's lock, so at most one
     * retry is queued at a time.
     */
    @Volatile
    private var checkNull: Boolean = false

    @SuppressLint("CheckResult")
    private fun consumeMsg(driver: RingHouseDriver?) {
        val container = getRingHouseDriver(driver)?.container
        if (container != null) {
            container.sendMessage(BlockMessage.MSG_ROOM_MSG_CONSUME)
        } else {
            vpLogE(this@MessagePool, "MessagePool", "container = null && checkNull=$checkNull")
            // The check-and-set happens inside synchronized, so two callers that both find no
            // container cannot each schedule a retry. The second one gets false and only logs, and
            // its message waits in the queue.
            val scheduleRetry = synchronized(this) {
                if (checkNull) false else { checkNull = true; true }
            }
            if(scheduleRetry) {
                vpLogE(this@MessagePool, "MessagePool", "start to delay")
                LightExecutor.executeDelay(object : MateRunnable("RingHouseMessagePool") {
                    override fun execute() {
                        // The flag is cleared before sending, so a later missing container can
                        // schedule a new retry. If the container is still null after 2000 ms, the
                        // send is skipped and nothing retries until the next add.
                        synchronized(this@MessagePool) { checkNull = false }
                        getRingHouseDriver(driver)?.container?.sendMessage(BlockMessage.MSG_ROOM_MSG_CONSUME)
                        vpLogE(this, "MessagePool", "send finish and reset")
                    }

                }, 2000)
            }
        }
    }

    /**
     * 速配房消息过滤：返回 true 表示丢弃该消息
     */
    private fun filterSpeedMatchMsg(msg: Any?): Boolean {
        val commonMsg = CommonMessage.get(msg as? LiveMessage)
        val extMap = commonMsg?.extMap
        // Example: with userId 7, seatUserIdList "[7]" and reviewUserIdList "[]", a 362 message is
        // dropped; with reviewUserIdList "[7]" it is kept. Push type 365 is always dropped, and
        // any other push type is kept.
        if (commonMsg?.chatPushMsgType == 362) {
            val seatUserIdList: String? = extMap?.get("seatUserIdList")
            val reviewUserIdList:String? = extMap?.get("reviewUserIdList")
            val seatUserIds: List<Long>? = Gson().fromJson(seatUserIdList, object : TypeToken<List<Long>>() {}.type)
            // A missing reviewUserIdList is treated as empty.
            val reviewUserIds: List<Long>? = Gson().fromJson(reviewUserIdList, object : TypeToken<List<Long>>() {}.type)
            val userId: Long = DataCenter.getUserId().cast2Long()
            if(reviewUserIds != null && reviewUserIds.contains(userId)) {
                return false
            }
            return seatUserIds != null && seatUserIds.contains(userId)
        }

        return commonMsg?.chatPushMsgType == 365
    }

    /**
     * 添加消息
     */
    fun addMessage(driver: RingHouseDriver?, msg: Any?) {
        // Filtered messages return here, so they are neither queued nor announced.
        if (filterSpeedMatchMsg(msg)) return

        messagePool.add(packMsgEntity(driver, msg))
        consumeMsg(driver)
    }

    /**
     * 添加消息 - 本地消息
     */
    fun addMessage(driver: RingHouseDriver?, msg: RoomMsgEntity) {
        // Local entities are queued as given, with no filtering or type mapping.
        messagePool.add(msg)
        consumeMsg(driver)
    }

    fun clear(){
        messagePool.clear()
    }

    /**
     * Returns the live queue itself, not a snapshot, so callers see and change the same contents.
     */
    fun getAllMessage(): ConcurrentLinkedQueue<RoomMsgEntity> {
        return messagePool
    }

    fun isEmpty(): Boolean {
        return messagePool.isEmpty()
    }

    /**
     * Maps a LiveMessage push type to a list item type; for example, 362 gives 26, and 5 or 441
     * give 23. Unlisted types, and a null CommonMessage, become type 1.
     */
    fun packMsgEntity(driver: RingHouseDriver?, msg: Any?): RoomMsgEntity {
        var type: Int
        val commonMsg = CommonMessage.get(msg as? LiveMessage)
        if (commonMsg != null) {
            // 推送消息类型 -> 列表条目类型
            type = when(commonMsg.chatPushMsgType) {
                1 -> 4
                2 -> 6
                5, 441 -> 23
                39, 81 -> 15
                55, 56, 57, 70 -> 11
                82 -> 14
                83 -> 2
                87, 302 -> 17
                150, 153 -> 20
                151 -> 21
                152 -> 22
                185 -> 25
                310, 401 -> 5
                311 -> 18
                361 -> 27
                362 -> 26
                368 -> 33
                384 -> 28
                385 -> 29
                386 -> 31
                392 -> 30
                402 -> 32
                424 -> 34
                425 -> 36
                426 -> 35
                9999 -> {
                    // 如果是主持，需要统计自己的消息条数
                    if (getRingHouseDriver(driver)?.getMyInfoInRoom()?.isOwner == true) {
                        getRingHouseDriver(driver)?.sendMsgCount = (getRingHouseDriver(driver)?.sendMsgCount ?: 0) + 1
                    }
                    2
                }
                10001 -> 16
                10002 -> 19
                10003 -> 38
                10004 -> 39
                else -> 1
            }
        } else {
            type = 1
        }
        val entity = RoomMsgEntity(type, commonMsg)
        return entity
    }
}
