/*
 * Mutable event payload for a group or conversation change. The caller sets type to one of the
 * companion codes and fills only the fields that kind of change needs. All other fields keep their
 * null, zero or false defaults.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.imlib.msg.ImMessage

class UpdateGroupInfoEvent {
    var userList: ArrayList<GroupMemberSimpleInfo>? = null
    var userId: String? = null
    var unbanTime: String? = null
    /**
     * Holds one of the companion codes. The default of 0 equals UPDATE_GROUP_AVATAR_URL, so an
     * unset type reads as an avatar update.
     */
    var type = 0
    var userIdList: List<String>? = null
    var groupId: String? = null
    var groupName: String? = null
    var groupAvatarUrl: String? = null
    var gmLevelCode = 0
    /**
     * Read with UPDATE_GROUP_NIKENAME_FLAG_TYPE, whose note says 0 means no nickname and 1 means
     * group card.
     */
    var nikeNameFlag = 0
    var isInVoiceParty = false
    var remarkName: String? = null
    var groupStatus = 0
    var open = false
    var groupNickName: String? = null
    var message: ImMessage? = null
    var updateGroupNameContent: String? = null
    var isOfficialImage = false
    // 是否可以发起聊天 1可以
    var enableCreateChat: Int = 1
    var myGroupPreNickName: String? = null
    var deleteMsgIds: List<String>? = null
    var msgId:String? = null
    /**
     * Unlike the other strings, this field is non-null, so readers need no null check.
     */
    var groupBgUrl: String = ""

    /**
     * Codes run from 0 to 19 with no gaps or repeats, so each value names exactly one kind of
     * update.
     */
    companion object {
        const val UPDATE_GROUP_AVATAR_URL = 0 //更新群头像
        const val UPDATE_GROUP_NAME_TYPE = 1 //修改群名
        const val UPDATE_GROUP_REMARK_TYPE = 2 //修改会话备注
        const val UPDATE_GROUP_DISTURB_TYPE = 3 //免打扰
        const val UPDATE_GROUP_NIKENAME_FLAG_TYPE = 4 //群成员昵称展现方式 0:无昵称 -> 群名片 1:群名片-> 无昵称
        const val UPDATE_ADD_GROUP_USER_SIZE = 5 //添加群成员
        const val UPDATE_REDUCE_GROUP_USER_SIZE = 6 //减少群成员
        const val UPDATE_GROUP_MY_NIKENAME_TYPE = 7 //修改我在本群的昵称
        const val UPDATE_GROUP_STATUS = 8 //群状态
        const val UPDATE_GROUP_NAME_TYPE_ANSY = 9 //异步修改群名称
        const val UPDATE_GROUP_CREATE_CHAT_LIMIT = 10
        const val UPDATE_MY_GROUP_PRE_NICK_NAME = 11
        const val REFRESH_ONE_GROUP_MSG = 12//刷新消息列表中的单个群名
        const val DELETE_CONVERSATION_LIST = 13
        const val UPDATE_LAST_MESSAGE = 14 //消息列表中需要刷新的最新
        const val UPDATE_GROUP_LEVEL = 15 //群等级更新

        const val UPDATE_GROUP_VOICE_PARTY = 16 //群语音更新
        const val UPDATE_GROUP_USER_SETTING_ACTIVITY = 17

        const val UPDATE_GROUP_PRE_GROUP_BG_SETTING_ACTIVITY = 18 // 设置背景
        const val UPDATE_GROUP_PRE_GROUP_ANNOUNCEMENT_SETTING_ACTIVITY = 19  // 公告
    }
}
