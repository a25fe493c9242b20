/*
 * Holds one GroupSettingModifyInfo for each group setting, telling whether that setting may be
 * changed and carrying its id, name and toast. Each property name is spelled exactly like a
 * locator in GroupSetupSource, for example group_manage_audit.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Every property is nullable and starts null, so a caller must null-check an entry before it reads
 * canModify or toast.
 */
class GroupModifyCheckModel : Serializable {

    /** 群名称 */
    var group_name: GroupSettingModifyInfo? = null

    /** 群简介 */
    var group_introduction: GroupSettingModifyInfo? = null

    /** 群公告 */
    var group_notice: GroupSettingModifyInfo? = null

    /** 群成员管理权限 */
    var group_manage: GroupSettingModifyInfo? = null

    /** 群成员管理员管理权限 */
    var group_manage_managers: GroupSettingModifyInfo? = null

    /** 群成员管理@所有人 */
    var group_manage_at_all: GroupSettingModifyInfo? = null

    /** 群语音聊天室 */
    var group_manage_chat_live: GroupSettingModifyInfo? = null

    /** 群成员管理可邀请权限 */
    var group_manage_invite: GroupSettingModifyInfo? = null

    /** 群成员管理-查看历史消息权限 */
    var group_manage_history_message: GroupSettingModifyInfo? = null

    /** 群成员管理-加群审核权限 */
    var group_manage_audit: GroupSettingModifyInfo? = null

    /** 群成员管理-加群申请权限 */
    var group_manage_apply: GroupSettingModifyInfo? = null

    /** 设置公开群 */
    var group_to_public: GroupSettingModifyInfo? = null

    /** 群备注 */
    var group_remark: GroupSettingModifyInfo? = null
}
