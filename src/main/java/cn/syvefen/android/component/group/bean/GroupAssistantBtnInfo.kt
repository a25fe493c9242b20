/*
 * Serializable bean for one assistant button: an action type that defaults to 0, plus a nullable
 * title and URL.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupAssistantBtnInfo :Serializable {
    /**
     * 操作id
     */
    var actionType = 0

    /**
     * 操作标题
     */
    var actionTitle: String? = null

    /**
     * 跳转url
     */
    var actionUrl: String? = null

}
