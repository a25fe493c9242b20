/*
 * Reads and writes ChatUserDataRecordBean rows in the chat ObjectBox store, which
 * ChatObjectBoxManager opens on first use. A lookup matches userIdEcpt ignoring case and returns
 * the first hit. When the store cannot be had, a lookup returns null and an update is skipped
 * without any error.
 */
package cn.syvefen.android.component.db.chat

import cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean
import cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean_
import cn.syvefen.android.component.db.chatdb.ChatObjectBoxManager

import io.objectbox.query.QueryBuilder

import kotlin.jvm.JvmStatic

object ChatUserRecordDbManager {

    /**
     * 查询聊天界面关联用户ECPT编号
     * @param userIdECPT String
     * @return ChatUserDataRecordBean
     */
    @JvmStatic
    fun queryChatUserRecordByUserIdECPT(userIdECPT: String): ChatUserDataRecordBean? {
        val store = ChatObjectBoxManager.getBoxStore()
        val chatUserDataRecordBox = store?.boxFor(ChatUserDataRecordBean::class.java)
            ?: return null
        // use closes the built query after findFirst runs; findFirst yields null when no row
        // matches, so "abc" and "ABC" find the same record.
        val result = chatUserDataRecordBox.query().equal(ChatUserDataRecordBean_.userIdEcpt,userIdECPT, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.findFirst() }
        if (result != null) {
            return result
        }
        return null
    }
    @JvmStatic
    fun updateChatUserRecord(chatUserDataRecordBean: ChatUserDataRecordBean){
        val boxStore = ChatObjectBoxManager.getBoxStore()
        val chatUserDataRecordDao = boxStore?.boxFor(ChatUserDataRecordBean::class.java)
        if(chatUserDataRecordDao != null){
            chatUserDataRecordDao.put(chatUserDataRecordBean)
        }
    }

}
