/*
 * Gson and serializable model of one recommended comment on a post, with author display fields,
 * counters and reply details.
 */
package cn.syvefen.android.square.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendComment implements Serializable {

    public Long commentId;
    public Long postId;
    public String content;
    public String nickName;
    public String authorId;
    public String signature;  //头像签名
    public String avatarName;
    public String avatarColor;
    public Boolean anonymous;
    public String type;
    public Long likeCount;
    public Long replyToUserId;
    public String replyNickName; //被回复评论的昵称

    /**
     * Mapped from the key "hot"; as a boxed Boolean it stays null when the key is absent.
     */
    @SerializedName("hot")
    public Boolean isHot;

    /**
     * Mapped from the key "replyToOther" and false unless the JSON sets it.
     */
    @SerializedName("replyToOther")
    public boolean isReply  = false;
}
