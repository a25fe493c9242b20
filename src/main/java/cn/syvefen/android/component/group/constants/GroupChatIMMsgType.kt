package cn.syvefen.android.component.group.constants

/**
 * <p>
 * description:chat聊天消息类型：
 */
object GroupChatIMMsgType {
    //业务提供
    const val MIDDLE_GROUP_COUNT = 1000 // B端字段提供的群成员分布,也是群id（新）
    /**
     * System and business message types use the 1000 range, which keeps them apart from normal
     * content types below 100.
     */
    const val UPDATE_GROUP_NAME = 1001 // B端变更组名称
    const val UPDATE_GROUP_MY_NAME = 1002 // B端变更群昵称
    const val DELETE_GROUP_MEMBER = 1003 //移出群
    const val ADD_GROUP_MEMBER = 1004 //添加群
    const val GROUP_INFO_EDIT_RED_POINT = 1020 //群资料编辑完成后的红点操作


    /**
     * Gaps in the numbering are reserved; a new code must not reuse a value already in this
     * object.
     */
    const val USER_REFUSE_JOIN_GROUP = 1009


    const val ALTER_GROUP_STATUS_CLOSE = 1010
    const val ALTER_GROUP_STATUS_OPEN = 1011
    const val ALTER_GROUP_STATUS_DISMISS = 1012 // 解散群
    const val UPDATE_GROUP_NAME_FAILURE = 1013 // 改群名失败
    const val UPDATE_GROUP_NEW_OWNER = 1014 // 接任群主
    const val GROUP_ANNOUNCEMENT_PASS = 1015 // 发布群公告
    const val OPERATE_MANAGER = 1017 // 设置管理员
    /**
     * 1016 and 1017 are declared out of order, so check the numbers, not the line position, before
     * adding a code.
     */
    const val OPERATE_AT_ALL = 1016 // 提醒@所有人
    const val UPDATE_INVITE_STATUS = 1018 // 更新消息状态 被邀请入群状态更改
    /**
     * 1008 sits outside the 1009+ run; take care when adding codes near it.
     */
    const val RECALL = 1008 // 撤回消息
    const val UPDATE_GROUP_USER_NIKE_NAME_FAILURE = 1019 // 修改群内昵称失败
    const val NEW_APPLY_JOIN_GROUP_TO_DEAL = 1021 // 有新的申请加入群 需要处理
    const val GROUP_CHAT_INFO_AUDITING_SUCCESS = 1022 // 群聊资料修改成功
    const val GROUP_CHAT_ACTIVE = 1023 //群活跃榜进入群聊
    const val GROUP_CHAT_HISTORY = 1024 //群历史消息到底回调显示
    const val GROUP_CHAT_HISTORY_SEPARATE = 1025 //群历史消息历史已读消息线下显示
    const val LOL_PIC = 1026 //过期图片
    const val SYSTEM_KICK = 1027
    const val GROUP_ASSISTANT = 1028
    const val GROUP_ASSISTANT_INTEREST_POST = 1029 //兴趣标签便签
    const val MEMBER_UPDATE = 1030 //被设置为管理员或者取消管理员
    const val GROUP_LEVEL_UP_SUCCESS = 1031 //群等级提升
    const val OPEN_GROUP_SYSTEM_MSG = 1032 //开黑群系统消息
    const val PARTY_GROUP_SYSTEM_MSG = 1033 //开黑群提示‘温馨提示 xxx等共n人正奔向xxx房间哟’
    const val USER_FIRST_JOIN_GROUP = 1034 //您是本群新成员，记得友好相处哦
    const val USER_EXIT_GROUP = 1035 //离开群的广播
    const val COMMON_SYSTEM_TIPS = 1036 //通用的群聊系统广播消息
    /**
     * Client-side tips use the 2000 range so they never collide with server types.
     */
    const val INVITE_UN_FRIENDLY_TIP = 2019 //INVITE_UN_FRIENDLY_TIP 相互不为好友时群聊的邀请通知bar


    //正常消息展示变更
    const val AUDIO = 4 // 音频
    /**
     * Content types run from 1 to 22 and are declared unsorted; a new type needs a number unused
     * here.
     */
    const val PIC = 2 // 图片
    const val INVITE_VIDEO_PARTY = 20// 语C
    const val MULTI_PIC =
        5 //多图消息
    const val TXT = 1 // 文本
    const val USER_CARD = 14 // 用户卡片
    const val QQ_MUSIC =
        6 // 私聊音乐卡片
    const val POSITION =7//位置
    const val USER_EXPRESSION =8 // 用户头像表情
    const val FINGER_GUESS =9//猜拳
    const val ROLL_DICE =10//掷骰子
    const val WEB_LINK_RECONGINZE =18//校验链接
    const val TEXT_REPLY =19//回复消息
    const val GROUP_CHAT_GIFT =21//礼物
    const val GROUP_ANNOUNCEMENT =12//公告
    const val SHARE_POST =11//分享的动态
    const val SHARE_ROOM =13//分享房间
    const val SHARE_TAG =15//分享话题
    const val SHARE_LINK =16//分享言叶帖子 推荐发现等链接
    const val MUSIC_STORY_POST =17//分享音乐，故事。投票都是链接
    const val KTV_SHARE_CARD =22 // 卡片

    /**
     * Local-only item types next to INVITE_UN_FRIENDLY_TIP in the 2000 range.
     */
    const val ADD_GROUP_MEMBER_CARD =2022
    const val BELOW_IS_NEW_MSG =2021 //以下是新消息

}
