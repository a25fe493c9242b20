/*
 * Applies the server's answer to turning the group's open state on (type 1) or off (any other
 * type) in ConversationGroupSettingActivity. On success it syncs the setting_group_open switch and
 * mIsGroupChatOpen, turns show_vp_open off, and sets messageType to 0 on the GroupChatDriver group
 * info. It then shows show_vp_open only when the group is now open and the user's role is 1. When
 * opening with a failedDesc, it also offers a dialog leading to the group info editor, and on
 * failure it toasts failedDesc.
 */
package cn.syvefen.android.component.group

import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getGroupInfo
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupOpenInfoBean
import cn.syvefen.android.component.group.view.GroupSettingSwitchView
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.widget.toast.MateToast

class GroupOpenCallback(private val type: Int, private val activity: ConversationGroupSettingActivity) : RingNetCallback<GroupOpenInfoBean>() {
    override fun onNext(bean: GroupOpenInfoBean?) {
        if (bean?.result == true) {
            if (type == 1) {
                val failed = bean.failedDesc
                // On a successful open, a non-empty failedDesc only triggers the dialog, and its
                // own text is not shown.
                if (failed != null && failed.isNotEmpty()) {
                    val dialog = RingThemeDialog.build(RingThemeDialog.AttributeConfig().apply {
                        title = "完善资料\n" + "才能被更多的Ringer发现哦~"
                        cancelText = "不完善"
                        onlyShowTitle = true
                        dismissWhenCancel = true
                        dismissWhenConfirm = true
                        confirmText = "立即完善"
                        confirmListener = {
                            activity.jumpToGroupInfoEdit()
                        }
                    })
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }
            activity.findViewById<GroupSettingSwitchView>(R.id.setting_group_open).isOpen = type == 1
            activity.mIsGroupChatOpen = type == 1
            activity.findViewById<GroupSettingSwitchView>(R.id.show_vp_open).isOpen = false
            GroupChatDriver.getInstance()?.getGroupInfo()?.messageType = 0
            // Reads back the switch that was just set, so this branch follows type == 1.
            if (activity.findViewById<GroupSettingSwitchView>(R.id.setting_group_open).isOpen) {
                if (activity.imGroupUser?.role == 1)
                    activity.findViewById<GroupSettingSwitchView>(R.id.show_vp_open).letVisible()
            } else {
                activity.findViewById<GroupSettingSwitchView>(R.id.show_vp_open).letGone()
            }
        } else {
            MateToast.showToast(bean?.failedDesc ?: "")
        }
    }
}
