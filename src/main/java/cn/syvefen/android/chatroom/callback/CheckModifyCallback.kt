/*
 * Reports a group modification check, either as a result model or as a bare error.
 */
package cn.syvefen.android.chatroom.callback

import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel

interface CheckModifyCallback {
    fun getModifyStatus(modifyCheckParentModel: GroupModifyCheckParentModel)
    fun getErrorStatus()
}
