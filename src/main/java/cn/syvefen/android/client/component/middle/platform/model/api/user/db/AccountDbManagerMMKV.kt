/*
 * Keeps two JSON lists in RingMMKV under fixed keys, one of Mine accounts and one of unread push
 * entries; each change reads the whole list, edits it in memory and writes it back whole. All
 * writers and the list readers are synchronized on this object, so one read-change-write is not
 * interleaved with another in this process; isEmpty, getUser, getMainUser and getPushUnReadMsg
 * only call those synchronized readers.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountListEntity
import cn.syvefen.android.utils.pack.RingMMKV

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The local accounts and their unread pushes, kept as JSON lists in RingMMKV; it replaces the
 * ObjectBox store of AccountDbManager, whose accounts copyUserFromObjectBox2MMkv takes over once.
 */
object AccountDbManagerMMKV {
    private const val KEY_USERS = "account_users"
    private const val KEY_PUSH_UNREAD = "account_push_unread"
    private val gson = Gson()

    @Synchronized
    fun findAllUsers(): MutableList<Mine> {
        // A missing or unparseable value gives a new empty list, never null; the list is freshly
        // parsed, so editing it writes nothing until updateUsers is called.
        return read(KEY_USERS, object : TypeToken<MutableList<Mine>>() {}) ?: mutableListOf()
    }

    @Synchronized
    fun updateUsers(users: List<Mine>) {
        RingMMKV.getMmkv().putString(KEY_USERS, gson.toJson(users))
    }

    /**
     * Copies the accounts of the ObjectBox store, with their main-account flag.
     */
    @Synchronized
    fun copyUserFromObjectBox2MMkv() {
        // Accounts whose mine is null are dropped; a null ObjectBox result writes nothing, but an
        // empty one overwrites the stored users with an empty list.
        val users = AccountDbManager.findAllUsersCompat()?.mapNotNull { compat ->
            compat.mine?.also { it.isMainUser = compat.isMainUser }
        } ?: return
        updateUsers(users)
    }

    @Synchronized
    fun removeUser(mine: Mine) {
        val users = findAllUsers()
        // Matches on userIdEcpt and removes every match; the list is rewritten only when something
        // was removed.
        if (users.removeAll { it.userIdEcpt == mine.userIdEcpt }) {
            updateUsers(users)
        }
    }

    fun isEmpty(): Boolean = findAllUsers().isEmpty()

    fun getUser(userIdEcpt: String?): Mine? {
        if (userIdEcpt.isNullOrEmpty()) return null
        return findAllUsers().find { it.userIdEcpt == userIdEcpt }
    }

    fun getMainUser(): Mine? = findAllUsers().find { it.isMainUser }

    @Synchronized
    fun removeAll() {
        RingMMKV.getMmkv().removeValueForKey(KEY_USERS)
        RingMMKV.getMmkv().removeValueForKey(KEY_PUSH_UNREAD)
    }

    fun getPushUnReadMsg(userIdEcpt: String?): PushUnReadCountEntity? {
        if (userIdEcpt.isNullOrEmpty()) return null
        return getPushUnReadMsgs()?.find { it.userIdEcpt == userIdEcpt }
    }

    @Synchronized
    fun getPushUnReadMsgs(): MutableList<PushUnReadCountEntity>? {
        return read(KEY_PUSH_UNREAD, object : TypeToken<MutableList<PushUnReadCountEntity>>() {})
    }

    /**
     * Replaces the entry of the same account.
     */
    @Synchronized
    fun putPushUnReadMsg(entity: PushUnReadCountEntity) {
        val list = getPushUnReadMsgs() ?: mutableListOf()
        // Example: stored [A(3), B(1)] and put A(5) gives [B(1), A(5)]; the entry is replaced and
        // moves to the end.
        list.removeAll { it.userIdEcpt == entity.userIdEcpt }
        list.add(entity)
        RingMMKV.getMmkv().putString(KEY_PUSH_UNREAD, gson.toJson(list))
    }

    @Synchronized
    fun putPushUnReadMsgs(listEntity: PushUnReadCountListEntity) {
        // Each entry goes through putPushUnReadMsg, which reads and rewrites the whole list once
        // per entry; the nested synchronized call works because the monitor is reentrant.
        listEntity.list.forEach { putPushUnReadMsg(it) }
    }

    /**
     * The entry as JSON; text that is not an entry is ignored.
     */
    @Synchronized
    fun putPushUnReadMsgStr(pushJson: String) {
        // A parse exception and a null result both end the call without writing.
        val entity = try {
            gson.fromJson(pushJson, PushUnReadCountEntity::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        putPushUnReadMsg(entity)
    }

    @Synchronized
    fun removePushUnReadMsg(userIdEcpt: String?) {
        val list = getPushUnReadMsgs() ?: return
        // A null userIdEcpt removes the entries whose userIdEcpt is null.
        if (list.removeAll { it.userIdEcpt == userIdEcpt }) {
            RingMMKV.getMmkv().putString(KEY_PUSH_UNREAD, gson.toJson(list))
        }
    }

    private fun <T> read(key: String, type: TypeToken<T>): T? {
        val json = RingMMKV.getMmkv().getString(key, null)
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type.type)
        } catch (e: Exception) {
            null
        }
    }
}
