/*
 * Lists group settings entries, each pairing a numeric id with a locator string and a Chinese
 * display label.
 */
package cn.syvefen.android.chatroom.bean

/**
 * Ids are not unique: GROUP_NAME and GROUP_PROFILE both use 11000, so only the locator, which
 * differs for every entry, picks out a single one. Declaration order also differs from id order,
 * since GROUP_SUB_POST (15100) and GROUP_PARTY_GROUP (15050) follow GROUP_REMARK (16000), so
 * ordinal or values() order cannot stand in for sorting by id.
 */
enum class GroupSetupSource constructor(val id: Int, val locator: String, val desc: String) {

    /**
     * 房主工会群-群设置-群名称
     */
    GROUP_NAME(11000, "group_name", "群名称"),

    /**
     * 房主工会群-群设置-群资料
     */
    GROUP_PROFILE(11000, "group_profile", "群资料"),

    /**
     * 房主工会群-群设置-群简介
     */
    GROUP_INTRODUCTION(11100, "group_introduction", "群简介"),

    /**
     * 房主工会群-群设置-群标签
     */
    GROUP_LABEL(11200, "group_label", "群标签"),

    /**
     * 房主工会群-群设置-群分类
     */
    GROUP_CLASSIFY(11300, "group_classify", "群分类"),

    /**
     * 房主工会群-群设置-群公告
     */
    GROUP_NOTICE(13000, "group_notice", "群公告"),

    /**
     * 房主工会群-群管理
     */
    GROUP_MANAGE(14000, "group_manage", "群管理"),

    /**
     * 房主工会群-群管理-群管理员
     */
    GROUP_MANAGE_MANAGERS(14100, "group_manage_managers", "群管理-群管理员"),

    /**
     * 房主工会群-群管理-@所有人
     */
    GROUP_MANAGE_AT_ALL(14200, "group_manage_at_all", "群管理-@所有人"),

    /**
     * 房主工会群-群管理-语音聊天
     */
    GROUP_MANAGE_CHAT_LIVE(14300, "group_manage_chat_live", "群管理-语音群聊"),

    /**
     * 房主工会群-群管理-可邀请加群
     */
    GROUP_MANAGE_INVITE(14400, "group_manage_invite", "群管理-可邀请加群"),

    /**
     * 房主工会群-群管理-查看历史消息权限
     */
    GROUP_MANAGE_HISTORY_MESSAGE(14500, "group_manage_history_message", "群管理-历史消息"),

    /**
     * Id 14550 falls between the history message (14500) and join audit (14600) ids, inside the
     * 14xxx range that the group management entries use.
     */
    GROUP_MANAGE_AUTO_KICK_OFF(14550, "group_manager_auto_kick_off", "群管理-不活跃成员自动退群"),

    /**
     * 房主工会群-群管理-加群审核
     */
    GROUP_MANAGE_AUDIT(14600, "group_manage_audit", "群管理-加群审核"),

    /**
     * 房主工会群-群管理-加群申请权限
     */
    GROUP_MANAGE_APPLY(14700, "group_manage_apply", "群管理-加群申请"),

    /**
     * 房主工会群-设置公开群
     */
    GROUP_TO_PUBLIC(15000, "group_to_public", "设置开放群"),

    /**
     * 房主工会群-群备注
     */
    GROUP_REMARK(16000, "group_remark", "群备注"),
    /**
     * 房主工会群-设置群订阅兴趣贴
     */
    GROUP_SUB_POST(15100, "group_sub_post", "设置群订阅兴趣贴"),
    /**
     * 派对群
     */
    GROUP_PARTY_GROUP(15050, "party_group", "派对群");
}
