package cn.syvefen.android.square.constant;

/**
 * Description: 举报类型
 *
 */

public enum ComplaintType {

    /**
     * Names must match the strings in Complaint.toComplaintType; renaming a constant breaks that
     * lookup.
     */
    POST,       // 动态
    COMMENT,    // 评论
    CHAT,       // 聊天
    CHAT_USER,  // 聊天用户
    EXPRESSION,  // 表情举报
    USER_SIGNATURE, // 用户个性签名
    USER_BG_IMG, // 用户背景图
    ROOMER,// 房间用户举报
    ROOM,// 房间举报
    FAKETEENAGER,//青春模式举报
    VIDEO_CHAT,//视频通话举报
    FAKEADULT,//实名认证失败页举报实名认证用户
    PRIVACY_TAG,//隐私标签举报
    IDENTITY_FRAUD,  // 举报冒充他人
    GROUP_PARTY_NOTICE, // 派对群公告举报
}
