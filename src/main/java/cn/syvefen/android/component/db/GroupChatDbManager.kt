/*
 * Keeps the local copy of group chat data in two stores: the chat database reached through
 * ChatDataDbManager, which holds groups, member relations and users, and an MMKV file that holds
 * per-group and per-member strings such as notices, nicknames, aliases, version numbers and
 * timestamps. Database work is queued on LightExecutor.executeIO, while MMKV reads and writes run
 * on the caller's thread. Two in-memory maps stage data before it is persisted. Member models wait
 * in one until saveGroupUsersMemoryTempToDb flushes them to the database. Debug message lists wait
 * in the other until saveImInfoForDebug writes them to MMKV, where getImInfoForDebug reads them
 * back.
 */
package cn.syvefen.android.component.db

import android.os.Looper
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.AvatarBean
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.database.GroupMsgDb
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.ImMessageConverter
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.executors.run.task.MateRunnable
import cn.syvefen.lib.utils.ext.cast2Long
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import kotlin.math.abs

object GroupChatDbManager {

    /**
     * Opened on first use, so the MMKV file is not touched until some method here reads or writes
     * a key. Every key is an id string joined directly to one of the suffix constants at the
     * bottom.
     */
    private val groupChatMMKV: MMKV by lazy {
        return@lazy MMKV.mmkvWithID("groupchat")
    }

    /**
     * Staging area for member models, keyed by userIdEcpt as a string, so a later model for the
     * same user replaces the earlier one. It has no group key: whatever it holds is written under
     * the groupId passed to saveGroupUsersMemoryTempToDb.
     */
    private val groupUsersMemoryCachesTemp = ConcurrentHashMap<String, GroupUserModel>()
    /**
     * Debug message lists per groupId, held only in memory until saveImInfoForDebug serialises
     * them to MMKV and empties this map.
     */
    private val groupImDebugInfos = ConcurrentHashMap<String, List<GroupMsgDb>>()

    /**
     * 是否可以读取服务器接口获取群昵称，24小时访问服务器获取一次数据
     */
    @JvmStatic
    fun canLoadGroupNickNameFromServer(groupId: String?): Boolean {
        // The timestamp is written by saveServerRequestTimeStamp. abs makes a clock moved back by
        // more than a day also count as expired. When the group was never saved, the stored value
        // defaults to 0, so the difference is the whole epoch time and the result is true. A null
        // groupId reads the key "null" plus the suffix.
        val currentTime = System.currentTimeMillis()
        val lastCurrentTime = groupChatMMKV.getLong(groupId + GROUP_LOAD_TIME, 0)
        return abs(lastCurrentTime - currentTime) > 24 * 60 * 60 * 1000L
    }

    @JvmStatic
    fun clearImDebugInfos() {
        // Deletes every persisted debug list, because each one is stored under a key made of a
        // groupId followed by GROUP_IM_DEBUG_INFO. Lists still held in memory are not affected.
        groupChatMMKV.allKeys()?.forEach {
            if (it.contains(GROUP_IM_DEBUG_INFO)) {
                groupChatMMKV.remove(it)
            }
        }
    }

    @JvmStatic
    fun deleteAllGroupDb(groupId: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("deleteAllGroupDb") {
            override fun execute() {
                val chatImGroupDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                val chatImUserDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                // Member relations are deleted before the group row. Both calls take
                // groupId.toLong(), so a non-numeric id throws inside the background task.
                chatImUserDao.deleteGroupRelationByGroupId(groupId.toLong())
                chatImGroupDao.deleteGroupByGroupId(groupId.toLong())
                val removeKeys = mutableListOf<String>()
                // Only a key that equals groupId exactly is collected. The removals run in a
                // second pass, after allKeys() has been iterated.
                groupChatMMKV.allKeys()?.forEach { key ->
                    if (key == groupId) {
                        removeKeys.add(key)
                    }
                }
                removeKeys.forEach { groupChatMMKV.remove(it) }
            }
        })
    }

    @JvmStatic
    fun deleteAllUserFromDb(groupId: String?) {
        LightExecutor.executeIO(object : MateRunnable("deleteUserFromDb") {
            override fun execute() {
                val chatImUserDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                chatImUserDao.deleteGroupRelationByGroupId(groupId.cast2Long())
            }
        })
    }

    @JvmStatic
    fun deleteUserFromDb(groupId: String?, userId: String?) {
        LightExecutor.executeIO(object : MateRunnable("deleteUserFromDb") {
            override fun execute() {
                val chatImUserDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                // This is a two-argument overload of the relation delete, scoped to one user
                // within the group.
                chatImUserDao.deleteGroupRelationByGroupId(groupId.cast2Long(), userId)
            }
        })
    }

    /**
     * 异步读取群信息
     * 回调是在主线程
     * 优先读取内存中的群信息
     */
    @JvmStatic
    fun getGroupInfo(groupId: String?, callback: (info: ImGroupBean?) -> Unit) {
        // The fast path needs the driver to hold group info and requires both the info's groupId
        // and the driver's own groupId to match. In that case the callback runs synchronously on
        // the calling thread. Otherwise it arrives later through getGroupInfoFromDb.
        if (GroupChatDriver.getInstance()?.getGroupInfo() != null
            && GroupChatDriver.getInstance()?.getGroupInfo()?.groupId?.toString() == groupId
            && GroupChatDriver.getInstance()?.groupId == groupId
        ) {
            callback.invoke(GroupChatDriver.getInstance()?.getGroupInfo())
        } else {
            getGroupInfoFromDb(groupId = groupId) {
                // A missing database row is replaced by an ImGroupBean carrying only the id, so
                // callers on this path never receive null.
                callback.invoke(it ?: ImGroupBean(groupId.cast2Long()))
            }
        }
    }

    @JvmStatic
    private fun getGroupInfoFromDb(
        groupId: String?,
        callback: (info: ImGroupBean?) -> Unit
    ) {
        LightExecutor.executeIO(object : MateRunnable("getGroupInfo") {
            override fun execute() {
                val imGroup: ImGroupBean? =
                    ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                        .getImGroupUserByGroupIdAndUserId(groupId.cast2Long())
                // The lookup runs inside the executeIO task. The result is posted to the UI
                // handler unless that task already runs on the main looper, so the callback always
                // ends up on the main thread.
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    // 不在主线程回调到主线程
                    LightExecutor.getUIHandler().post {
                        callback.invoke(imGroup)
                    }
                } else {
                    // 就在主线程就直接回调了
                    callback.invoke(imGroup)
                }
            }
        })
    }

    @JvmStatic
    fun getGroupNoticeLocal(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        // Key is groupId + userId + suffix; for example, group "12" and user "345" give
        // "12345group_notice". Empty ids return null, while a missing key returns the default "".
        return groupChatMMKV.getString(groupId + userId + GROUP_NOTICE, "")
    }

    @JvmStatic
    fun getGroupPreName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return groupChatMMKV.getString(groupId + userId + GROUP_PRE_NAME, "")
    }

    @JvmStatic
    fun getGroupRemarkName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return groupChatMMKV.getString(groupId + userId + GROUP_REMARK_NAME, "")
    }

    @JvmStatic
    fun getGroupUserAlias(groupId: String?, userId: String?): String {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return ""
        }
        // Unlike the sibling getters, this one never returns null: empty ids, a missing key and a
        // null read all give "".
        return groupChatMMKV.getString(groupId + userId + ALIAS_KEY, "") ?: ""
    }

    /**
     * 获取群内所有的成员
     */
    @JvmStatic
    fun getGroupUserInfoFromDb(
        groupId: String?,
        listener: OnGetGroupUserRelationBeanListener?
    ) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("loadGroupUserInfoFromDb") {

            override fun execute() {
                // Relations come first. Their user ids drive one batched user lookup, and the
                // resulting list is turned into a map by userId so that each relation can be
                // matched without another query.
                val groupUserRelations: Iterable<ImGroupUserRelationBean> =
                    ChatDataDbManager.getInstance()?.chatDataBase!!.chatImGroupUserRelationDao()
                        .getGroupUserRelationByGroupId(groupId.cast2Long())
                // 另一个地方存了很多 IM 用户的信息，需要取出来处理一下
                val userIds = groupUserRelations.map { it.imUserBean.userId }
                // imBeans: key: userId, value: ImUserBean
                val imBeans =
                    ChatDataDbManager.getInstance()?.chatDataBase!!.chatImUserDao()
                        .getImUserBeanByUserIds(userIds)
                        ?.associateBy { it.userId }
                val groupUsers = mutableListOf<GroupUserModel>()
                groupUserRelations.forEach {
                    // The embedded imUserBean is replaced only when the user table has a row for
                    // that id. Otherwise the relation keeps the user data it was loaded with.
                    if (imBeans?.containsKey(it.userId) == true) {
                        it.imUserBean =
                            imBeans[it.userId]
                    }
                    groupUsers.add(GroupDataConvertUtils.imGroupRelationBeanToGroupUserModel(it))
                }
                // An empty result is reported as an error rather than as an empty success. The
                // listener is called from the background task and is not posted to the main
                // thread.
                if (groupUsers.isNotEmpty()) {
                    listener?.onGetSuccess(groupUsers)
                } else {
                    listener?.onGetError()
                }
            }
        })
    }

    @JvmStatic
    fun getGroupUserNickName(groupId: String?, userId: String?): String? {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return null
        }
        return groupChatMMKV.getString(groupId + userId + GROUP_NICK_NAME, "")
    }

    /**
     * 获取群成员的版本号
     */
    @JvmStatic
    fun getGroupUserVersion(groupId: String?): Long {
        // Versions are stored as strings and default to "0". The ?: 0L covers a null read, so a
        // group that was never synced reports version 0.
        return groupChatMMKV.getString(groupId + GROUP_USER_VERSION, "0")?.cast2Long() ?: 0L
    }

    /**
     * 获取群的版本号
     */
    @JvmStatic
    fun getGroupVersion(groupId: String?): Long {
        return groupChatMMKV.getString(groupId + GROUP_VERSION, "0")?.cast2Long() ?: 0L
    }

    @JvmStatic
    fun getImInfoForDebug(): List<ImMessage> {
        val result = arrayListOf<ImMessage>()
        // Each key's messages are inserted at index 0, so a list read later comes before lists
        // read earlier, while the order inside one list is kept. Keys whose stored value is empty
        // are skipped.
        groupChatMMKV.allKeys()?.forEach {
            if (it.contains(GROUP_IM_DEBUG_INFO)) {
                val infoStr = groupChatMMKV.getString(it, "")
                if (infoStr.isNullOrEmpty()) {
                    return@forEach
                }
                val info = GsonTool.jsonToArrayEntity(infoStr, GroupMsgDb::class.java)
                    .map { groupMsgDb ->
                        ImMessageConverter.convert(groupMsgDb)
                    }
                result.addAll(0, info)
            }
        }
        return result
    }

    @JvmStatic
    fun getPreGroupUserNickName(groupId: String?): String? {
        // The key is groupId followed by the current user id, with no suffix. It is the same key
        // that savePreGroupUserNickName writes.
        return groupChatMMKV.getString(groupId + DataCenter.getUserId(), "")
    }

    @JvmStatic
    fun getUserNewestAvatar(userId: String?): AvatarBean? {
        // The JSON is read twice: once to return null when it is empty or missing, and again to
        // parse it.
        if (groupChatMMKV.getString(userId + GROUP_USR_NEWEST_INFO, "")
                .isNullOrEmpty()
        ) {
            return null
        }
        return GsonTool.jsonToEntity(
            groupChatMMKV.getString(userId + GROUP_USR_NEWEST_INFO, ""),
            AvatarBean::class.java
        )
    }

    @JvmStatic
    fun putImInfoForDebugIntoMemeory(groupId: String, imMessages: List<ImMessage>) {
        val result = arrayListOf<GroupMsgDb>()
        // Only messages whose group message type is above 1000 are converted. A second call for
        // the same groupId replaces the earlier list instead of adding to it.
        imMessages.filter { it.groupMsg.type > 1000 }.forEach {
            result.add(GroupMsgDb.convert(it))
        }
        this.groupImDebugInfos[groupId] = result
    }

    @JvmStatic
    fun saveGroupName(groupId: String?, s: String?, groupName: String?) {
        // Both groupId and s must be non-empty, but only groupName is written, and only to the
        // group table.
        if (groupId.isNullOrEmpty() || s.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("saveGroupName") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updateGroupName(groupId.cast2Long(), groupName)
            }
        })
    }

    @JvmStatic
    fun saveGroupNoticeLocal(groupId: String?, s: String?, groupNotice: String?) {
        if (groupId.isNullOrEmpty() || s.isNullOrEmpty()) {
            return
        }
        // The MMKV write happens at once on the caller's thread. The two database columns are
        // updated later, on the IO task, with the same notice text.
        groupChatMMKV.putString(groupId + s + GROUP_NOTICE, groupNotice)
        LightExecutor.executeIO(object : MateRunnable("groupNoticeLocal") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao().apply {
                    updateGroupNotice(groupId.cast2Long(), groupNotice)
                    updateGroupNoticeLocal(groupId.cast2Long(), groupNotice)
                }
            }
        })
    }

    @JvmStatic
    fun saveGroupPreName(groupId: String?, s: String?, groupPreName: String?) {
        if (groupId.isNullOrEmpty() || s.isNullOrEmpty()) {
            return
        }
        // As with the notice, the local key is written right away and the database update is
        // queued afterwards.
        groupChatMMKV.putString(groupId + s + GROUP_PRE_NAME, groupPreName)
        LightExecutor.executeIO(object : MateRunnable("saveGroupPreName") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updatePreGroupName(groupId.cast2Long(), groupPreName)
            }
        })
    }

    @JvmStatic
    fun saveGroupRemarkName(groupId: String?, s: String?, groupRemarkName: String?) {
        if (groupId.isNullOrEmpty() || s.isNullOrEmpty()) {
            return
        }
        groupChatMMKV.putString(groupId + s + GROUP_REMARK_NAME, groupRemarkName)
        LightExecutor.executeIO(object : MateRunnable("groupRemarkName") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updateGroupRemark(groupId.cast2Long(), groupRemarkName)
            }
        })
    }

    @JvmStatic
    fun saveGroupUserAlias(groupId: String?, userId: String?, alias: String?) {
        // Only userId is checked. A null groupId becomes the text "null" at the start of the key.
        if (userId.isNullOrEmpty()) {
            return
        }
        groupChatMMKV.putString(groupId + userId + ALIAS_KEY, alias)
    }

    @JvmStatic
    fun saveGroupUserNickName(groupId: String?, userId: String?, nickName: String?) {
        if (groupId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        groupChatMMKV.putString(groupId + userId + GROUP_NICK_NAME, nickName)
    }

    /**
     * 保存内存中缓存的群成员信息
     */
    @JvmStatic
    fun saveGroupUsersMemoryTempToDb(groupId: String?, saveDone: (() -> Unit)? = null) {
        // Call order: fill the cache with saveGroupUsersToMemoryTemp, then call this. User rows
        // are written before relation rows. The cache is cleared only after both writes, and
        // saveDone then runs on the same background task.
        LightExecutor.executeIO(object : MateRunnable("updateGroupUserInfoToDb") {
            override fun execute() {
                val dao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                val daoUser =
                    ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImUserDao()
                val imGroupUserRelationBeans = groupUsersMemoryCachesTemp.map {
                    GroupDataConvertUtils.groupUserModelToImGroupRelationBean(it.value)
                }
                val imUserBeans = imGroupUserRelationBeans.map { it.imUserBean }
                daoUser.updateOrInsertGroupUser(imUserBeans)
                dao.updateOrInsert(imGroupUserRelationBeans, groupId.cast2Long())
                groupUsersMemoryCachesTemp.clear()
                saveDone?.invoke()
            }
        })
    }

    @JvmStatic
    fun saveGroupUsersToMemoryTemp(groupUserModel: List<GroupUserModel>) {
        val newGroupUsers = groupUserModel.map {
            // The key comes from userIdEcpt, not userId, so two models for the same userIdEcpt
            // leave only the later one in the cache.
            it.userIdEcpt.toString() to it
        }
        this.groupUsersMemoryCachesTemp.putAll(newGroupUsers)
    }

    @JvmStatic
    fun saveImInfoForDebug() {
        // Each group's list becomes one JSON string under groupId + GROUP_IM_DEBUG_INFO,
        // overwriting any earlier list for that group. The memory map is then emptied.
        if (this.groupImDebugInfos.isNotEmpty()) {
            this.groupImDebugInfos.forEach {
                groupChatMMKV.putString(
                    it.key + GROUP_IM_DEBUG_INFO,
                    GsonTool.entityToJson(it.value)
                )
            }
            this.groupImDebugInfos.clear()
        }
    }

    @JvmStatic
    fun savePreGroupUserNickName(groupId: String?, preGroupUserName: String?) {
        // The key depends on the user currently in DataCenter, so the value is per group and per
        // signed-in user. It is read back by getPreGroupUserNickName.
        groupChatMMKV.putString(groupId + DataCenter.getUserId(), preGroupUserName)
        LightExecutor.executeIO(object : MateRunnable("preGroupUserNickName") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updatePreGroupNikeNameNoticeLocal(groupId.cast2Long(), preGroupUserName)
            }
        })
    }

    @JvmStatic
    fun saveServerRequestTimeStamp(groupId: String?) {
        // Marks now as the last server fetch for the group, which resets the 24-hour window
        // checked by canLoadGroupNickNameFromServer.
        groupChatMMKV.putLong(groupId + GROUP_LOAD_TIME, System.currentTimeMillis())
    }

    @JvmStatic
    fun syncUserNewestHeadAvatar(bean: AvatarBean?) {
        // The key is built from the bean's userId. A null bean gives the key "null" + suffix.
        groupChatMMKV.putString(
            bean?.userId.toString() + GROUP_USR_NEWEST_INFO,
            GsonTool.entityToJson(bean)
        )
    }

    @JvmStatic
    fun updateGroupInfoToDb(imGroupBean: ImGroupBean?) {
        LightExecutor.executeIO(object : MateRunnable("updateGroupInfoToDb") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .insertImGroupBean(imGroupBean)
            }
        })
    }

    @JvmStatic
    fun updateGroupStatus(groupId: String?, status: Int) {
        LightExecutor.executeIO(object : MateRunnable("updateGroupStatus") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updateGroupStatus(groupId.cast2Long(), status)
            }
        })
    }

    /**
     * 保存群成员信息到数据库
     */
    @JvmStatic
    fun updateGroupUserInfoToDb(groupId: String?, groupUserModels: List<GroupUserModel>?) {
        // Null or empty input returns early, so an empty list never reaches the database.
        if (groupId.isNullOrEmpty() || groupUserModels.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("updateGroupUserInfoToDb") {
            override fun execute() {
                val imGroupUserRelationBeans =
                    groupUserModels.map {
                        GroupDataConvertUtils.groupUserModelToImGroupRelationBean(it)
                    }
                val imUserBeans = imGroupUserRelationBeans.map { it.imUserBean }
                val dao =
                    ChatDataDbManager.getInstance()?.chatDataBase!!.chatImGroupUserRelationDao()
                val daoUser =
                    ChatDataDbManager.getInstance()?.chatDataBase!!.chatImUserDao()
                // Relation rows are written before user rows here, the reverse of the order in
                // saveGroupUsersMemoryTempToDb.
                dao.updateOrInsert(imGroupUserRelationBeans, groupId.cast2Long())
                daoUser.updateOrInsertGroupUser(imUserBeans)
                // Non-empty nicknames are also mirrored into MMKV under the numeric userId. This
                // lets getGroupUserNickName read them without a database query.
                groupUserModels.forEach {
                    if (!it.groupNickName.isNullOrEmpty()) {
                        saveGroupUserNickName(groupId, it.userId.toString(), it.groupNickName)
                    }
                }
            }
        })
    }

    /**
     * 保存群成员的版本号
     */
    @JvmStatic
    fun updateGroupUserVersion(groupId: String?, userVersion: String?) {
        groupChatMMKV.putString(groupId + GROUP_USER_VERSION, userVersion)
    }

    /**
     * 保存群的版本号
     */
    @JvmStatic
    fun updateGroupVersion(groupId: String?, groupVersion: String) {
        groupChatMMKV.putString(groupId + GROUP_VERSION, groupVersion)
    }

    fun getGroupBgUrl(groupId: Long?): String? {
        // The background URL is stored per group and per current user. A null groupId becomes
        // "null" in the key.
        val key = groupId.toString() + DataCenter.getUserId()
        return groupChatMMKV.getString(key + GROUP_BG_URL, "")
    }

    fun saveGroupBgUrl(groupId: Long?, url: String?) {
        val key = groupId.toString() + DataCenter.getUserId()
        groupChatMMKV.putString(key + GROUP_BG_URL, url)
    }

    fun updateGroupRole(groupId: String?, role: Int) {
        LightExecutor.executeIO(object : MateRunnable("updateGroupRole") {
            override fun execute() {
                val chatImGroupDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                val chatImUserDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                chatImGroupDao.updateGroupRole(groupId.cast2Long(), role)
                // The role is written twice: on the group row, and on the relation row of the
                // current user in that group. DataCenter.getUserId().toLong() throws inside the
                // task if the id is not numeric.
                chatImUserDao.updateGroupRole(role, DataCenter.getUserId().toLong(), groupId.cast2Long())
            }
        })
    }

    fun updateInGroup(groupId: String?, inGroup: Boolean?) {
        LightExecutor.executeIO(object : MateRunnable("updateInGroup") {
            override fun execute() {
                val chatImGroupDao = ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                // A null inGroup is stored as true.
                chatImGroupDao.updateInGroup(groupId.cast2Long(), inGroup ?: true)
            }
        })
    }

    @JvmStatic
    fun saveGroupName(groupId: String?, groupName: String?) {
        // Unlike the three-argument saveGroupName, only groupId is checked before the name is
        // written.
        if (groupId.isNullOrEmpty()) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("saveGroupName") {
            override fun execute() {
                ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupDao()
                    .updateGroupName(groupId.cast2Long(), groupName)
            }
        })
    }

    /**
     * 保存群成员信息到数据库
     */
    @JvmStatic
    fun updateGroupUserInfoToDb(groupId: String?, groupUserModel: GroupUserModel?) {
        if (groupId.isNullOrEmpty() || groupUserModel == null) {
            return
        }
        LightExecutor.executeIO(object : MateRunnable("updateGroupUserInfo") {
            override fun execute() {
                val imGroupUserRelationBean =
                    GroupDataConvertUtils.groupUserModelToImGroupRelationBean(groupUserModel)
                val dao =
                    ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImGroupUserRelationDao()
                val daoUser =
                    ChatDataDbManager.getInstance()!!.chatDataBase!!.chatImUserDao()
                // This is the single-member form of the list overload. It wraps the one bean in
                // lists for the same DAO calls and mirrors a non-empty nickname into MMKV in the
                // same way.
                dao.updateOrInsert(listOf(imGroupUserRelationBean), groupId.cast2Long())
                daoUser.updateOrInsertGroupUser(listOf(imGroupUserRelationBean.imUserBean))
                if (!groupUserModel.groupNickName.isNullOrEmpty()) {
                    saveGroupUserNickName(
                        groupId,
                        groupUserModel.userId.toString(),
                        groupUserModel.groupNickName
                    )
                }
            }
        })
    }

    /**
     * Receives the result of getGroupUserInfoFromDb. Exactly one of the two methods is called per
     * load, and only after the database read completes.
     */
    interface OnGetGroupUserRelationBeanListener {
        fun onGetSuccess(groupUsers: List<GroupUserModel>)
        fun onGetError()
    }

    /**
     * Suffixes appended to group and user ids to build MMKV keys. Because the parts are joined
     * with no separator, each key is the plain text of the ids followed by the suffix.
     */
    private const val GROUP_IM_DEBUG_INFO = "group_im_debug_info"
    private const val GROUP_USR_NEWEST_INFO = "group_usr_newest_info"
    private const val GROUP_NICK_NAME = "group_nick_name"
    private const val GROUP_PRE_NAME = "group_pre_name"
    private const val GROUP_REMARK_NAME = "group_remark_name"
    private const val GROUP_NOTICE = "group_notice"
    private const val ALIAS_KEY = "alias"
    private const val GROUP_BG_URL: String = "group_bg_url"
    private const val GROUP_USER_COMMODITY_URL = "group_user_commodity_Url"
    private const val GROUP_USER_JOIN_CARD_STATUS = "group_user_join_card_status"
    private const val GROUP_USR_AVATAR_TIME_STAMP = "group_usr_avatar_time_stamp"
    /**
     * Stored as a Long millisecond timestamp. The version suffixes below are stored as strings
     * instead.
     */
    private const val GROUP_LOAD_TIME = "group_load_time" // 单个群聊天存储时间戳，用于后台读服务器数据
    private const val GROUP_USER_VERSION = "group_user_version" //群成员列表版本号
    private const val GROUP_VERSION = "group_version" //群版本号

}
