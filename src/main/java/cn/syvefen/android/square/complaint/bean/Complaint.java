/*
 * Holds one report as a serializable bean whose public, nullable fields name the reported target
 * (its type and several id fields) and carry the reason, chat text, screenshot URL and extra text.
 * toComplaintType turns a type name string into the matching ComplaintType constant, so string
 * input can fill targetType.
 */
package cn.syvefen.android.square.complaint.bean;

import cn.syvefen.android.square.constant.ComplaintType;

import java.io.Serializable;

public class Complaint implements Serializable {

    /**
     * 举报对象 id
     */
    public Long targetId;

    /**
     * 举报对象类型
     */
    public ComplaintType targetType;

    /**
     * 举报理由
     */
    public String reason;

    /**
     * 聊天内容
     */
    public String content;

    /**
     * 聊天时的截图
     */
    public String imageUrl;

    /**
     * 拓展字段
     */
    public String explainTxt;

    public Long targetChatId;        // 聊天 id

    public String authorIdEcpt;     // 作者 id 加密

    public Long targetCommentId;    // 动态评论 id

    public Long targetPostId;       // 动态 id

    public Long targetExpressionId; // 表情包 id

    public String targetIdEcpt;
    public String targetUserIdEcpt;

    /**
     * Compares type with each of fourteen exact, case-sensitive constant names in turn and returns
     * the first match, e.g. "ROOM" gives ROOM but "room" gives null.
     */
    public static ComplaintType toComplaintType(String type) {
        if ("POST".equals(type)) {
            return ComplaintType.POST;
        } else if ("COMMENT".equals(type)) {
            return ComplaintType.COMMENT;
        } else if ("CHAT".equals(type)) {
            return ComplaintType.CHAT;
        }else if ("CHAT_USER".equals(type)) {
            return ComplaintType.CHAT_USER;
        } else if ("EXPRESSION".equals(type)) {
            return ComplaintType.EXPRESSION;
        } else if ("USER_SIGNATURE".equals(type)) {
            return ComplaintType.USER_SIGNATURE;
        } else if ("USER_BG_IMG".equals(type)) {
            return ComplaintType.USER_BG_IMG;
        } else if ("ROOMER".equals(type)) {
            return ComplaintType.ROOMER;
        } else if ("ROOM".equals(type)) {
            return ComplaintType.ROOM;
        } else if ("FAKETEENAGER".equals(type)) {
            return ComplaintType.FAKETEENAGER;
        } else if ("VIDEO_CHAT".equals(type)) {
            return ComplaintType.VIDEO_CHAT;
        } else if ("FAKEADULT".equals(type)) {
            return ComplaintType.FAKEADULT;
        } else if ("IDENTITY_FRAUD".equals(type)) {
            return ComplaintType.IDENTITY_FRAUD;
        } else if ("PRIVACY_TAG".equals(type)) {
            return ComplaintType.PRIVACY_TAG;
        }
        // Reached for any other string, including null and "GROUP_PARTY_NOTICE", which has no
        // branch above; because each test calls equals on the literal, null input ends here
        // without an exception.
        return null;
    }
}
