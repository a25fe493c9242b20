/*
 * Fans incoming group messages out to one queue per page, keyed by activity simple name, so each
 * registered key gets its own copy of every message. After each add, the driver is told to consume
 * them.
 */
package cn.syvefen.android.component.cg.groupChat

import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgUtil
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.imlib.msg.ImMessage

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 多页面承载消息时使用的消息池
 */
object GroupMsgPool {

    /**
     * The map itself is a plain HashMap; only the queues are concurrent.
     */
    private val messagePoolMap = HashMap<String, ConcurrentLinkedQueue<ChatMsgEntity>>()

    fun init() {
        messagePoolMap[GroupChatActivity::class.java.simpleName] = ConcurrentLinkedQueue()
    }

    fun addMsg(message: ImMessage?) {
        val msg = ChatMsgUtil.packGroupMsgEntity(message)
        // Every registered queue receives the packed entities. With no pool registered they are
        // dropped, but CONSUME_GROUP_MSG is still sent.
        for (it in messagePoolMap) {
            it.value.addAll(msg)
        }
        GroupChatDriver.instance?.sendMessage(BizMessage.CONSUME_GROUP_MSG)
    }

    fun bindNewMessagePool() {
        messagePoolMap[GroupChatHistoryActivity::class.java.simpleName] = ConcurrentLinkedQueue()
    }

    fun removeMsgPool(messagePoolKey: String) {
        messagePoolMap.remove(messagePoolKey)
    }

    fun isEmpty(messagePoolKey: String): Boolean {
        // An unknown key reports false, not true.
        return messagePoolMap[messagePoolKey]?.isEmpty() ?: false
    }

    fun getAllMsg(messagePoolKey: String): ConcurrentLinkedQueue<ChatMsgEntity>? {
        return messagePoolMap[messagePoolKey]
    }

    fun clearMsg(messagePoolKey: String) {
        messagePoolMap[messagePoolKey]?.clear()
    }

    fun clearAll() {
        // Queues are emptied and then every key is removed, so init or bindNewMessagePool must run
        // again before addMsg stores anything.
        for (it in messagePoolMap) {
            it.value.clear()
        }
        messagePoolMap.clear()
    }

}
