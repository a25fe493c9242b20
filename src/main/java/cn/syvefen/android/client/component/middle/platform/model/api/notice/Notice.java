/*
 * Describes one notification as a Room row in table notice that Gson can also fill from JSON. A
 * row carries the type, text, counters, ids of related posts, comments and users, avatar data and
 * read or deleted state. Extension data exists twice: extJson is stored as a raw string column,
 * while extend, extJsonObj and noticeExtJson are marked @Ignore and are not saved, so they come
 * back null after a row is loaded. getNoticeFoldId picks the id that groups folded notices, and
 * toString prints every field.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.notice;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * @FileDescription : 通知实体类
 * @FileName : Notice
 */
@Entity(tableName = "notice")
public class Notice implements Serializable {
    @PrimaryKey
    public long id; // 通知Id
    public NoticeType type; //通知类型
    public int songId;
    public boolean thank;
    public String title;//通知标题
    public String content; //通知内容
    public String push; //发送文案
    /**
     * Boxed Integer, so unlike the int counters it can be null.
     */
    public Integer receiverId;
    /**
     * Gson reads and writes this field under the JSON key attachmentInfoResponse rather than
     * attachmentsModel.
     */
    @SerializedName("attachmentInfoResponse")
    public Attachment attachmentsModel; //通知附加信息
    public int giftNum;//礼物数量
    public int voteNum;//投票数量
    public int wipeDustNum;//擦灰数量
    public long targetId; //资源Id，评论/回复等Id
    public long targetCommentId;//评论Id
    public long targetComplaintId;//投诉者Id
    public long subTargetId;//副主体Id
    public String targetIdEcpt;
    public long targetPostId; //如果资源Id是评论/回复Id，则此项存为该条评论所属于帖子
    public String actorIdEcpt = ""; //发送者Id
    public String targetUserIdEcpt; //接受者Id
    public String targetUserAvatarName; //头像
    public String targetUserAvatarColor; //颜色
    public String targetUserAvatarName1;
    public String targetUserAvatarColor1;
    public boolean read; //是否已读
    public long createTime; //创建时间
    public boolean deleted; //是否已删除
    public int officialTag;
    @Ignore
    public Map extend; //额外数据
    public int likeNum; //点赞数
    public String prefix = ""; // 前缀
    public String desUserIdEcpt; //目标用户id
    public String postContent; //回复的帖子内容
    public String tab; //通知所在table值
    public String extJson;
    @Ignore
    public NoticeExtJsonObj extJsonObj;
    /**
     * Defaults to -1 rather than the int default 0.
     */
    public int tabIndex = -1;
    public String defendUrl;
    public String targetDefendUrl;
    @Ignore
    public NoticeExtJson noticeExtJson;
    public int foldNum; // 折叠数目
    public int likeType;
    public long actorId;
    public int neverNotice = 0;
    /**
     * Defaults to 1, and neverNotice to 0; these hold whenever a notice is constructed without
     * those values.
     */
    public int noticeLocation = 1;

    /**
     * 折叠状态下的来源id
     *
     * @return {@code long}
     */
    public long getNoticeFoldId() {
        // LIKE_TAG_INTRO and the fallback both return targetId; only PRICK_BUBBLING_PUSH switches
        // to subTargetId. A null type fails both == checks and also returns targetId.
        if(type == NoticeType.LIKE_TAG_INTRO){
            return targetId;
        }else if (type == NoticeType.PRICK_BUBBLING_PUSH){
            return  subTargetId;
        }
        return targetId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nulls print as null. extJsonObj prints in
        // Object's default class-and-hash form because NoticeExtJsonObj has no toString.
        return "Notice{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", push='" + push + '\'' +
                ", attachmentsModel=" + attachmentsModel +
                ", targetId=" + targetId +
                ", targetIdEcpt='" + targetIdEcpt + '\'' +
                ", targetPostId=" + targetPostId +
                ", targetCommentId=" + targetCommentId +
                ", subTargetId=" + subTargetId +
                ", targetComplaintId=" + targetComplaintId +
                ", actorIdEcpt='" + actorIdEcpt + '\'' +
                ", targetUserIdEcpt='" + targetUserIdEcpt + '\'' +
                ", targetUserAvatarName='" + targetUserAvatarName + '\'' +
                ", targetUserAvatarColor='" + targetUserAvatarColor + '\'' +
                ", targetUserAvatarName1='" + targetUserAvatarName1 + '\'' +
                ", targetUserAvatarColor1='" + targetUserAvatarColor1 + '\'' +
                ", read=" + read +
                ", createTime=" + createTime +
                ", deleted=" + deleted +
                ", officialTag=" + officialTag +
                ", extend=" + extend +
                ", likeNum=" + likeNum +
                ", prefix='" + prefix + '\'' +
                ", desUserIdEcpt='" + desUserIdEcpt + '\'' +
                ", postContent='" + postContent + '\'' +
                ", receiverId=" + receiverId +
                ", voteNum=" + voteNum +
                ", giftNum=" + giftNum +
                ", wipeDustNum=" + wipeDustNum +
                ", songId=" + songId +
                ", thank=" + thank +
                ", tab='" + tab + '\'' +
                ", extJson='" + extJson + '\'' +
                ", noticeExtJson=" + noticeExtJson +
                ", defendUrl='" + defendUrl + '\'' +
                ", tabIndex=" + tabIndex +
                ", targetDefendUrl='" + targetDefendUrl + '\'' +
                ", foldNum=" + foldNum +
                ", likeType=" + likeType +
                ", extJsonObj=" + extJsonObj +
                ", actorId=" + actorId +
                ", neverNotice=" + neverNotice +
                ", noticeLocation=" + noticeLocation +
                '}';
    }
}
