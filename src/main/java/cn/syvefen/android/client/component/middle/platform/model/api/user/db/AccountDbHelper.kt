/*
 * Routes most account reads and writes either to the MMKV-backed store or to the older object-box
 * store. It chooses by a persisted flag that copyUserFromObjectBox sets once the copy into MMKV
 * has run. Accounts are Mine records keyed by userIdEcpt, and the writing methods keep one of them
 * flagged isMainUser. They do this by loading the whole list, changing the flags and writing the
 * list back. In the old store each Mine sits inside a MineCompat that mirrors its id and main
 * flag, so both copies of the flag are set together. Push unread counts always go to the MMKV
 * store, while removeAll clears both stores.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.db

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.model.api.user.MineCompat
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountListEntity
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.lib.widget.toast.MateToast

import kotlin.jvm.JvmStatic

object AccountDbHelper {
    /**
     * Cap checked when updateMainUser meets an id it has not stored yet: 5 in DEBUG or SUPER_PROD
     * builds, otherwise 3. In a release build with three accounts saved, a fourth id is ignored.
     * The same value is passed as the count bound when counting the old store.
     */
    var LIMIT_SIZE = if (AppBuildConfig.DEBUG || AppBuildConfig.SUPER_PROD) 5 else 3

    //迁移 objectbox-> mmkv 是否成功
    val isAccountDBCopySuccess: Boolean
        get() = RingMMKV.getMmkv().getBoolean("isInitAccountMMkv", false)

    /**
     * Result codes returned by switchUserInDb.
     */
    const val SWITCH_USER_SUCCESS = 1

    const val SWITCH_USER_NOT_EXIST = 2

    const val SWITCH_USER_INVALID_TOKEN = 3

    /**
     * 更新主账号
     * 1 不存在 --> 新增此账号并设为主账号，其他账号的isMainUser 修改为false
     * 2 存在 --> 设为主账号，其他账号的isMainUser 修改为false
     */
    @JvmStatic
    @Synchronized
    fun updateMainUser(userCache: Mine?) {
        // An account without a userIdEcpt could never be matched by the lookups below, so it is
        // dropped.
        if (userCache == null || userCache.userIdEcpt.isNullOrEmpty()){
            return
        }
        // Re-entry guard: while a write is in progress, a second call returns without storing
        // anything. Every return path below resets isWritting to false.
        if (isWritting) {
            return
        }
        // Set before any branch so that even the empty-store path below saves the account already
        // marked as main.
        userCache.isMainUser = true
        isWritting = true
        val allUsersList: MutableList<Mine> = AccountDbManagerMMKV.findAllUsers()
        // First account: it is stored alone as main, with no limit check.
        if (allUsersList.isEmpty()) {
            allUsersList.add(userCache)
            AccountDbManagerMMKV.updateUsers(allUsersList)
            isWritting = false
            return
        }
        // Matching is by userIdEcpt, not by object identity.
        val tempMine = allUsersList.find {
            it.userIdEcpt == userCache.userIdEcpt
        }
        if (tempMine == null) {
            //new account
            if (allUsersList.size >= LIMIT_SIZE) {
                // A new id is refused silently when the list already holds LIMIT_SIZE entries, and
                // the stored main account stays as it was.
                isWritting = false
                return
            }
            // Demote every existing account before appending, so only the new one is main.
            allUsersList.forEach {
                it.isMainUser = false
            }
            allUsersList.add(userCache)
        } else {
            allUsersList.forEach {
                if (it.userIdEcpt != userCache.userIdEcpt) it.isMainUser = false
            }
            userCache.isMainUser = true
            // Replaces the stored entry with userCache so that its newer fields are saved. indexOf
            // relies on Mine's equals, unlike the id match above.
            val position = allUsersList.indexOf(userCache)
            if (position != -1) allUsersList[position] = userCache
        }
        // The whole list is written back in one call.
        AccountDbManagerMMKV.updateUsers(allUsersList)
        isWritting = false
        return
    }

    /**
     * 从对象盒子初始化到本地mmkv
     */
    @JvmStatic
    fun copyUserFromObjectBox() {
        // One-time copy. The flag is written only after the copy call returns, so if that call
        // throws, the copy runs again on the next call.
        if (isAccountDBCopySuccess) {
            return
        }
        AccountDbManagerMMKV.copyUserFromObjectBox2MMkv()
        RingMMKV.getMmkv().putBoolean("isInitAccountMMkv", true)
    }

    /**
     * 删除账号
     */
    @JvmStatic
    @Synchronized
    fun deleteUser(userIdEcpt: String?): Boolean {
        // After removal, an empty list clears both stores. If the removed account was main, the
        // first remaining account is promoted, so deleting main A from [A, B, C] leaves B as main.
        return if (isAccountDBCopySuccess) {
            val user = getUser(userIdEcpt) ?: return false
            AccountDbManagerMMKV.removeUser(user)
            val allUsersList = getAllUsersList()
            if (allUsersList.isEmpty()) {
                removeAll()
            } else if (user.isMainUser) {
                allUsersList[0].isMainUser = true
                AccountDbManagerMMKV.updateUsers(allUsersList)
            }
            true
        } else {
            // The old-store path does the same on MineCompat. It sets the flag on both the wrapper
            // and its Mine before saving the list back.
            val userCompact = getUserCompat(userIdEcpt)
            if (userCompact == null) {
                false
            } else {
                AccountDbManager.removeUser(userCompact)
                val allUserCompatList = getAllUserCompatList()
                if (allUserCompatList.isEmpty()) removeAll() else if (userCompact.isMainUser) {
                    allUserCompatList[0].isMainUser = true
                    allUserCompatList[0].mine.isMainUser = true
                    AccountDbManager.addUsers(allUserCompatList)
                }
                true
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun deleteUser(mine: Mine): Boolean {
        if (isAccountDBCopySuccess) {
            // Works on a loaded copy: the match is removed from the list, and then the whole list
            // is written back with updateUsers.
            val allUsers = AccountDbManagerMMKV.findAllUsers()
            val findUser: Mine = allUsers.find { user: Mine ->
                user.userIdEcpt == mine.userIdEcpt
            } ?: return false
            allUsers.remove(findUser)
            // This checks the stored data, not the local list. When it reports empty, the method
            // returns true without writing.
            if (AccountDbManagerMMKV.isEmpty()) {
                return true
            }

            // Promote the first remaining account when the deleted one was main.
            if (findUser.isMainUser && allUsers.isNotEmpty()) {
                allUsers[0].isMainUser = true
            }
            AccountDbManagerMMKV.updateUsers(allUsers)
            return true
        } else {
            val currentDeleteAccount = getUserCompat(mine.userIdEcpt) ?: return false
            AccountDbManager.removeUser(currentDeleteAccount)
            val allUserCompatList = getAllUserCompatList()
            if (allUserCompatList.isEmpty()) removeAll() else if (currentDeleteAccount.isMainUser) {
                allUserCompatList[0].isMainUser = true
                allUserCompatList[0].mine.isMainUser = true
                AccountDbManager.addUsers(allUserCompatList)
            }
            return true
        }
    }

    @JvmStatic
    fun getUser(userIdEcpt: String?): Mine? {
        // Before the copy, the Mine held inside the old-store wrapper is returned.
        return if (isAccountDBCopySuccess) {
            AccountDbManagerMMKV.getUser(userIdEcpt)
        } else {
            getUserCompat(userIdEcpt)?.mine
        }
    }

    @JvmStatic
    fun getUserSignature(userIdEcpt: String?): String? {
        return if (isAccountDBCopySuccess) {
            AccountDbManagerMMKV.getUser(userIdEcpt)?.signature
        } else {
            getUserCompat(userIdEcpt)?.mine?.signature
        }
    }

    /**
     * Push unread counts are read and written only through the MMKV store, whatever the copy flag
     * says.
     */
    @JvmStatic
    fun getUnReadCountPushEntity(userIdEcpt: String?): PushUnReadCountEntity? {
        return AccountDbManagerMMKV.getPushUnReadMsg(userIdEcpt)
    }

    @JvmStatic
    fun getAllUnReadCountPushEntities(): MutableList<PushUnReadCountEntity>? {
        return AccountDbManagerMMKV.getPushUnReadMsgs()
    }

    @JvmStatic
    fun putUnReadCountPushEntity(pushUnReadCountEntity: PushUnReadCountEntity) {
        AccountDbManagerMMKV.putPushUnReadMsg(pushUnReadCountEntity)
    }

    /**
     * 保存消息推送数据,列表形式
     */
    @JvmStatic
    fun putUnReadCountPushEntities(pushUnReadCountListEntity: PushUnReadCountListEntity) {
        AccountDbManagerMMKV.putPushUnReadMsgs(pushUnReadCountListEntity)
    }

    @JvmStatic
    fun putUnReadCountPushEntity(pushJson: String) {
        AccountDbManagerMMKV.putPushUnReadMsgStr(pushJson)
    }

    @JvmStatic
    fun deleteUnReadCountPushEntity(userIdEcpt: String?) {
        AccountDbManagerMMKV.removePushUnReadMsg(userIdEcpt)
    }

    /**
     * 切换主账号
     */
    @JvmStatic
    @Synchronized
    fun switchUserInDb(mine: Mine): Int {
        // In this branch both the passed mine and the stored entry are marked main, and every
        // entry with a different id is demoted before the list is saved.
        return if (isAccountDBCopySuccess) {
            val allUsers = AccountDbManagerMMKV.findAllUsers()
            val currentSwitchAccount: Mine? = allUsers.find { it.userIdEcpt == mine.userIdEcpt }
            if (currentSwitchAccount == null) {
                // Shows the failure text, then SWITCH_USER_NOT_EXIST is returned.
                MateToast.showDebugToast("要切换的账户找不到，切换失败")
                return SWITCH_USER_NOT_EXIST
            }
            mine.isMainUser = true
            currentSwitchAccount.isMainUser = true
            allUsers.filter { it.userIdEcpt != mine.userIdEcpt }.forEach {
                it.isMainUser = false
            }
            AccountDbManagerMMKV.updateUsers(allUsers)
            SWITCH_USER_SUCCESS
        } else {
            // The old-store path clears every wrapper, then puts the caller's mine into the first
            // wrapper with that id, so the saved record is the caller's object.
            val allUserCompatList = getAllUserCompatList()
            val firstUserList = allUserCompatList.filter { it.userIdEcpt == mine.userIdEcpt }

            if (firstUserList.isEmpty()) {
                MateToast.showDebugToast("要切换的账户找不到，切换失败")
                SWITCH_USER_NOT_EXIST
            } else {
                val currentCompact = firstUserList[0]
                allUserCompatList.forEach {
                    it.isMainUser = false
                    it.mine.isMainUser = false
                }
                mine.isMainUser = true
                currentCompact.mine = mine
                currentCompact.isMainUser = true
                currentCompact.userIdEcpt = mine.userIdEcpt
                AccountDbManager.addUsers(allUserCompatList)
                SWITCH_USER_SUCCESS
            }
        }
    }

    /**
     * 清除本地的所有数据
     */
    @Synchronized
    @JvmStatic
    fun removeAll() {
        // Clears both stores, whichever one is active, so the old-store fallbacks in getMainUser
        // and getUserCompat cannot read old accounts back.
        AccountDbManagerMMKV.removeAll()
        AccountDbManager.removeAll()

    }

    @Synchronized
    private fun getAllUserCompatList(): MutableList<MineCompat> {
        //copy from objectbox-> mmkv,而且copy 成功
        return if (isAccountDBCopySuccess) {
            // Wraps each MMKV Mine in a fresh MineCompat that copies its id and main flag; these
            // wrappers are not saved.
            val tempList = mutableListOf<MineCompat>()
            val users = AccountDbManagerMMKV.findAllUsers()
            users.forEach {
                val tempCompact = MineCompat()
                tempCompact.mine = it
                tempCompact.userIdEcpt = it.userIdEcpt
                tempCompact.isMainUser = it.isMainUser
                tempList.add(tempCompact)
            }
            tempList
        } else {
            // A null from an uninitialised old store becomes an empty list.
            AccountDbManager.findAllUsersCompat()?: mutableListOf()
        }
    }

    /**
     * 获取所有的用户
     */
    @Synchronized
    @JvmStatic
    fun getAllUsersList(): MutableList<Mine> {
        return if (isAccountDBCopySuccess) {
            AccountDbManagerMMKV.findAllUsers()
        } else {
            val compacts = getAllUserCompatList()
            val tempList = mutableListOf<Mine>()
            compacts.forEach {
                tempList.add(it.mine)
            }
            tempList
        }
    }

    /**
     * 获取主账号
     */
    @Synchronized
    @JvmStatic
    fun getMainUser(): Mine? {
        // Reads MMKV regardless of the copy flag. It falls back to the old store when MMKV has no
        // main account or that account's id is empty.
        val mine = AccountDbManagerMMKV.getMainUser()
        return if (mine != null && mine.userIdEcpt.isNotEmpty()) mine else AccountDbManager.getMainUser()?.mine
    }

    @Synchronized
    @JvmStatic
    fun getAccountCount(): Long {
        return if (isAccountDBCopySuccess) {
            AccountDbManagerMMKV.findAllUsers().size.toLong()
        } else {
            AccountDbManager.getAccountCount(LIMIT_SIZE.toLong())
        }
    }

    //获取从账号
    @Synchronized
    @JvmStatic
    fun getAllSubUsers(): MutableList<Mine> {
        return if (isAccountDBCopySuccess) {
            // Sub accounts are all those whose isMainUser is false.
            AccountDbManagerMMKV.findAllUsers().filter { !it.isMainUser }.toMutableList()
        } else {
            AccountDbManager.getSubUsers()?.map {
                it.mine
            }?.toMutableList() ?: mutableListOf()
        }
    }

    //判断是否是从账号
    @JvmStatic
    fun isSubUser(userIdEcpt: String?): Boolean {
        // In MMKV an unknown id is not a sub account. In the old store any id that is not the main
        // one counts as sub, including unknown or null ids.
        return if (isAccountDBCopySuccess) {
            val user = AccountDbManagerMMKV.getUser(userIdEcpt)
            user != null && !user.isMainUser
        } else {
            !isMainUser(userIdEcpt)
        }
    }

    //判断是否是主账号
    @JvmStatic
    fun isMainUser(userIdEcpt: String?): Boolean {
        return if (isAccountDBCopySuccess) {
            // Compares with ==, so a null id matches when there is no main account.
            AccountDbManagerMMKV.getMainUser()?.userIdEcpt == userIdEcpt
        } else {
            getMainUser()?.userIdEcpt == userIdEcpt
        }
    }

    @Synchronized
    @JvmStatic
    fun isAccountEmpty(): Boolean {
        return if (isAccountDBCopySuccess) {
            AccountDbManagerMMKV.isEmpty()
        } else {
            // An uninitialised old store counts as empty.
            AccountDbManager.isEmpty() ?: true
        }
    }

    /**
     * Builds a wrapper from the MMKV record when one is found. Otherwise, including for an id
     * unknown to MMKV after the copy, the old store is queried.
     */
    fun getUserCompat(userIdEcpt: String?): MineCompat? {
        if (isAccountDBCopySuccess) {
            val tempUser = AccountDbManagerMMKV.getUser(userIdEcpt)
            if (tempUser != null) {
                val tempCompact = MineCompat()
                tempCompact.isMainUser = tempUser.isMainUser
                tempCompact.userIdEcpt = tempUser.userIdEcpt
                tempCompact.mine = tempUser
                return tempCompact
            }
        }
        return AccountDbManager.getUser(userIdEcpt)
    }

    @Volatile
    private var isWritting: Boolean = false
}
