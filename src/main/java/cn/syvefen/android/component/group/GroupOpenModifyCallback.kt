/*
 * Acts on the server's check of whether the group may be made public, calling groupOpen on
 * ConversationGroupSettingActivity when allowed and toasting the reason otherwise.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.lib.widget.toast.MateToast

class GroupOpenModifyCallback(private val activity: ConversationGroupSettingActivity) : CheckModifyCallback {
    override fun getModifyStatus(groupModifyCheckParentModel: GroupModifyCheckParentModel) {
        if (groupModifyCheckParentModel.success == true) {
            val bean = groupModifyCheckParentModel.data?.group_to_public
            // Unlike the name check, a missing group_to_public entry also falls through to the
            // toast branch.
            if (bean != null && bean.canModify) {
                activity.groupOpen()
            } else {
                MateToast.showToast(bean?.toast ?: "")
            }
        } else {
            MateToast.showToast(groupModifyCheckParentModel.toast ?: "")
        }
    }

    override fun getErrorStatus() {
    }
}
