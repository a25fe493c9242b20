package cn.syvefen.android.client.component.middle.platform.model.api.notice;

/**
 * @FileDescription : 通知类型
 * @FileName : NoticeType
 */
public enum NoticeType {
    /**
     * Names are matched by string, so renaming or removing a constant makes stored or received
     * values of that name unresolvable.
     */
    FOLLOW_YOU, //关注了你
    UNFOLLOW_USER, //取消关注
    LIKE_USER, //点赞了圈子
    LIKE_POST, //点赞了帖子
    LIKE_ACTIVITY, //点赞了活动
    LIKE_ATTACHMENT, //点赞了小镜头
    LIKE_POST_COMMENT, //点赞了评论
    COMMENT_POST, //评论了帖子
    COMMENT_ACTIVITY, //评论了活动
    REPLY_COMMENT, //回复了评论
    FOLLOWEE_CHANGE_NICKNAME, //你关注的人更改了昵称
    FOLLOWEE_CHANGE_SIGNATURE, //你关注的人更改了签名
    FRIEND_CHANGE_NICKNAME, //你的朋友更改了昵称
    FRIEND_CHANGE_SIGNATURE, //你的朋友更改了签名
    SHARE_POST, //分享了帖子
    FOLLOWEE_PUBLISH_POST, //你关注的人发布了帖子
    ANNOUNCEMENT, //官方公告
    ADVERTISEMENT,//广告
    PROMOTION,//推广消息
    RECOMMENDATION,//官方推荐
    COMMENT_ANONYMOUS_POST, //评论了匿名广场帖子
    REPLY_COMMENT_ANONYMOUS_POST, //回复了匿名广场帖子评论
    AT_POST, //@提到了帖子
    COMMENT_AT, //提到了评论
    HOMEPAGE, //点赞了主页
    USER_INVITATION, //发送好友邀请时候，对方不是好友关系，非接受拒绝
    SINGLE_INVITATION, //发送单聊邀请时候，对方不是接受拒绝

    ONLINE_CALL_PUBLIC, //在线卖场帖子

    BG_IMG_CLEAN,
    BG_IMG_CLEAN_ONLINE,
    POST_DETAIL,

    PUBLIC_ONLINE_CALL_LIKE, //在线公共频道点赞
    PRIVATE_ONLINE_CALL_LIKE, //在线私有频道点赞

    ANONYMOUS_ASSISTANT, //匿名广场小助手
    NOTICE_WITHDRAW, //消息撤回
    VOTE_POST, //投票帖子
    POST_GIFT_NOTICE, //点赞有礼
    PRAISE_WALL, //点赞墙
    PRAISE_HELP, //点赞有礼助力
    USER_PUBLIC_IDENTITY, //申请成为公共群主
    ADDPOST_SP_CONCERN_NOTICE, //星球号在线直播成员申请加入特别关心
    MD_SIGNATURE_SP_CONCERN_NOTICE, //星球号在个性签名修改内容中增加措辞“价值一块钱，但对我很重要的人”后，系统通知加入特别关心
    INVITE_ADD_POST, //收集信息推送
    MOST_MATCH_USER, //CP群

    CHAT_ROOM_REMIND,//派对房间开始提醒
    CHAT_ROOM_RING_POWER_REWARD,//收到铃力微信红包

    FOLLOW_USER_POST, //关注用户更新帖子

    FOLLOW_CREATE_GROUP_ROOM,

    VIDEO_PARTY_CREATE_REMIND,
    FOLLOW_VIDEO_PARTY_CREATE_REMIND,

    THANK_POST_GIFT_NOTICE, //点赞有礼感谢通知

    BELL_NOTICE_PAGE, //信息铃铛页面

    RECEIVE_GIFT_FEEDBACK, //收到赠送礼物的反馈

    GIFT_SYS_DISPATCH,    //系统赠送礼物

    SP_CONCERN_EACH_OTHER,    //星球号互为特别关心
    ANSWER_ASSISTANT,    //回答助手
    CONTRIBUTION_REVIEW_PASS, //贡献者专区投稿通过
    CONTRIBUTION_ASSISTANT, //贡献者专区小助手

    /**
     * getNoticeFoldId returns subTargetId for this type instead of targetId.
     */
    PRICK_BUBBLING_PUSH,    // 戳泡泡推送

    /**
     * Listed explicitly in getNoticeFoldId, but it returns targetId, the same value as the
     * default.
     */
    LIKE_TAG_INTRO,  // 点赞标签了

    HOME_PAGE_LIKED,  // 他人传送带点赞通知

    AUDIT_AUTISTIC_TODAY,    //  今日自闭

    RING_SYSTEM_NOTICE,    // 铃声社系统通知

    LYB_SYSTEM_NOTICE, // 留言帖 系统通知

    FIRST_POST_CHATTER_PUSH,    // 首页新帖 他人动态点赞量

    FIRST_POST_FOLLOWER_PUSH,    // 首页新帖 我关注的人点赞量

    MIRACLE_HOUSE, //奇迹屋小助手

    METAS_GAME, // 元宇宙游戏
}
