/*
 * Decides whether a chat target is the human customer-service account. It compares the target id
 * with a per-user stored staff id, either directly or after DataCenter.genUserIdFromEcpt converts
 * it.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.getStringWithUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter

import kotlin.jvm.JvmStatic

object HumanCustomerService {
    @JvmStatic
    fun isHumanCustomerServiceAcc(toUserId: String): Boolean {
        val staffId: String? = getStringWithUser("STAFF_ACCOUNT_ECPT")
        return when {
            toUserId.isBlank() -> false
            // A blank stored id means false, while a null one falls through to the comparisons.
            staffId != null && staffId.isBlank() -> false
            toUserId == staffId -> true
            toUserId == DataCenter.genUserIdFromEcpt(staffId) -> true
            // This is true when the current user's userIdEcpt equals the staff id, whatever
            // toUserId is.
            DataCenter.getUser().userIdEcpt == staffId -> true
            else -> false
        }
    }
}
