/*
 * Holds shared constants and static state for choosing group members. These are intent keys,
 * selection modes, invite-limit types and a group-count cap. It also holds the current member list
 * and function type that callers set before getCanSelectMaxCount is used.
 */
package cn.syvefen.android.component.group

import cn.syvefen.android.component.cg.groupChat.GroupChatGlobalDriver
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.user.api.bean.UserBean

class ConversationGroupSelectFriendsActivity {

    companion object {

        /**
         * Static and mutable, so it outlives any one screen; null counts as zero members.
         */
        var currentGroupUserList: ArrayList<UserBean>? = null
        var functionType = 0

        //好友进群限制
        const val FRIENDLY_TYPE = 0

        //非好友邀请进群限制
        const val UN_FRIENDLY_TYPE = 1

        //选择模式
        const val SELECT_MODE = 0

        //添加群成员
        const val ADD_MODE = 1

        //删除群成员
        const val DELETE_MODE = 2

        //移除群成员
        const val REMOVE_MEMBER_MODE = 3

        const val GROUP_CONFIG_LIMIT_MODEL = "GroupConfigLimitModel"

        //传递群里面已有的成员
        const val CURRENT_GROUP_USER_LIST = "current_group_user_list"

        const val UNFRIENDLY_TAB_CONFIG = "UNFRIENDLY_TAB_CONFIG"

        const val IMGroupUser = "IMGroupUser"

        const val DEFAULT_PAGE_CURSOR = "0"
        const val MAX_GROUP_COUNT = 5   //最大群个数为5个
        const val FUNCTION_TYPE = "function_type"

        const val GROUP_ID = "GROUP_ID"  //群聊 ID

        //群成员
        const val GROUP_MEMBER_SIZE = "GROUP_MEMBER_SIZE"

        fun getCanSelectMaxCount(): Int {
            // Remaining slots are the configured limit minus current members minus already
            // selected. For example, a limit of 50 with 10 members and 3 selected gives 37; the
            // result can reach zero or below.
            val limitInt = GroupChatGlobalDriver.getInstance()?.get(GroupConfigLimitModel::class.java)?.limitSize!!
            val length = currentGroupUserList?.size ?: 0
            return limitInt - length - GroupUtil.selectMemberTotal
        }
    }
}
