/*
 * Serializable result of a group operation: the group message and roomer user models, the target
 * group id, and whether the join succeeded.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

class JoinGroupModel : Serializable {
    var groupMessageModel: GroupMessageModel? = null
    var roomerModel: GroupUserModel? = null
    var groupId //操作哪个群
            : Long = 0
    var joinResult //  只有加群场景使用
            = false
    /**
     * The failure code defaults to 0, and its description to null.
     */
    var joinFailedCode = 0
    var joinFailedDesc: String? = null
}
