package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper

/**
 * The unread pushes of the local sub-accounts (the accounts other than the signed-in one), kept
 * through AccountDbHelper.
 */
class AccountPushDbHelper {

    fun deleteSubUserUnReadMsg(userIdEcpt: String?) {
        AccountDbHelper.deleteUnReadCountPushEntity(userIdEcpt)
    }

    /**
     * The latest unread push text of the account; null when it has nothing unread.
     */
    fun getUnReadMessage(userIdEcpt: String?): String? {
        val entity = AccountDbHelper.getUnReadCountPushEntity(userIdEcpt) ?: return null
        return if (entity.unReadCount > 0) entity.unReadMessage else null
    }

    /**
     * Unread pushes of all sub-accounts together.
     */
    fun getAllSubUsersUnReadMessageCount(): Int {
        return AccountDbHelper.getAllUnReadCountPushEntities()
            ?.filter { AccountDbHelper.isSubUser(it.userIdEcpt) }
            ?.sumOf { it.unReadCount } ?: 0
    }

    /**
     * Brings the unread entries in line with the local accounts: entries of accounts that are no
     * longer sub-accounts (signed in now, or removed) are dropped.
     */
    fun syncCmdMsg() {
        AccountDbHelper.getAllUnReadCountPushEntities()?.forEach {
            if (!AccountDbHelper.isSubUser(it.userIdEcpt)) {
                AccountDbHelper.deleteUnReadCountPushEntity(it.userIdEcpt)
            }
        }
    }
}
