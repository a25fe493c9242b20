/*
 * Holds a group's owner and its managers, mapped by string key, as one Serializable object.
 */
package cn.syvefen.android.component.cg.bean

import cn.syvefen.android.chat.bean.GroupUserModel
import java.io.Serializable

class GroupManagerInfos : Serializable {
    /**
     * 群主
     */
    var owner: GroupUserModel? = null

    /**
     * 管理员列表
     */
    var managerMap: java.util.HashMap<String, GroupUserModel>? = null
}
