/*
 * Lets the user pick gift recipients from group members, reusing the member-removal screen and its
 * view model. Users passed under SELECTED_USERS are converted and preselected, selection is capped
 * at 20, and confirming sends the selected members to GroupChatDriver as UPDATE_GROUP_GIFT_MEMBER
 * before closing.
 */
package cn.syvefen.android.component.group

import android.os.Bundle
import android.os.Handler
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.utils.GroupDataConvertUtils
import cn.syvefen.lib.widget.toast.MateToast

@Router(path = "/chat/groupSendGiftMember")
class GroupSendGiftMemberActivity : GroupDelMemberActivity() {

    companion object {
        const val SELECTED_USERS = "selected_users"
    }

    override fun params(): MutableMap<String, Any> = HashMap()

    override fun id(): String = ""

    override fun forceEnableConfirm(): Boolean = true

    override fun getActivityTitle(): CharSequence = "选择收礼人"

    override fun hideIvEnter(): Boolean = true

    override fun onConfirmClick() {
        // If getInstance() returns null no message goes out, but the screen still finishes; each
        // selected value must be a GroupUserModel or the cast throws.
        GroupChatDriver.getInstance()
            ?.sendMessage(BizMessage.UPDATE_GROUP_GIFT_MEMBER, groupDeleteMemberViewModel.getSelectedMap().values.map { it as GroupUserModel })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must supply this extra, since a missing one fails the non-null cast.
        val users = intent?.extras?.get(SELECTED_USERS) as MutableList<RoomUser>
        // The same limit is read back into the toast text below.
        groupDeleteMemberViewModel.mLimitSize = 20
        groupDeleteMemberViewModel.filterGroupUsers = false
        groupDeleteMemberViewModel.showActiveLabel = false

        // Preselect the passed-in users once the view model is ready
        Handler().post {
            users.forEach {
                GroupDataConvertUtils.convertRoomUser2GroupUserModel(it)
                    .also { item ->
                        item.isSelected = true
                        // Each user is marked selected before being pushed, one item per LiveData
                        // update.
                        groupDeleteMemberViewModel.selectUsersLiveData.value = item
                    }
            }
        }

        groupDeleteMemberViewModel.limitSizeLiveData.observe(this) {
            // Only a true value shows the toast; false or null does nothing.
            if (it == true) {
                MateToast.showToast("最多可以选择${groupDeleteMemberViewModel.mLimitSize}个收礼人哦")
            }
        }
    }

    override fun finish() {
        super.finish()
    }

}
