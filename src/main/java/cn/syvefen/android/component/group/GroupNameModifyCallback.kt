/*
 * Acts on the server's check of whether the group name may be changed, letting
 * ConversationGroupSettingActivity go on to renaming or toasting the reason it can't.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.chatroom.bean.GroupModifyCheckParentModel
import cn.syvefen.android.chatroom.callback.CheckModifyCallback
import cn.syvefen.lib.widget.toast.MateToast

class GroupNameModifyCallback(private val activity: ConversationGroupSettingActivity) : CheckModifyCallback {
    override fun getModifyStatus(groupModifyCheckParentModel: GroupModifyCheckParentModel) {
        if (groupModifyCheckParentModel.success == true) {
            // If data or group_name is absent, the check ends silently with no toast.
            groupModifyCheckParentModel.data?.group_name?.let {
                if (it.canModify) {
                    activity.groupName()
                } else {
                    MateToast.showToast(it.toast ?: "")
                }
            }
        } else {
            MateToast.showToast(groupModifyCheckParentModel.toast ?: "")
        }
    }

    /**
     * Request errors are ignored, so the user gets no feedback.
     */
    override fun getErrorStatus() {
    }
}
