package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import java.io.Serializable

/**
 * A push meant for another local account (a sub-user), read from the TRANS_CMD message's params:
 * messageType is VICE_PUSH, VICE_GROUP_PUSH or VICE_PUSH_BATCH, toViceId the account it is for,
 * fromUserId / groupId the sender, extMap the remaining params. Handed to
 * SubUserNotifierClickReceiver as the "pushDetailEntity" extra.
 */
class PushDetailEntity : Serializable {
    var messageType: String? = null
    var fromUserId: String? = null
    var toViceId: String? = null
    var groupId: String? = null
    var extMap: HashMap<String, String> = HashMap()
}
