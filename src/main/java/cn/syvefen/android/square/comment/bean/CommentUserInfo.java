/*
 * Describes a comment's author or replied-to user: name, avatar, userIdEcpt, school, IP location,
 * and whether they wrote the post or are followed by the current user.
 */
package cn.syvefen.android.square.comment.bean;

import java.io.Serializable;

public class CommentUserInfo implements Serializable{

    public String nickName;
    public String avatarName;
    public String avatarColor;
    public String userIdEcpt;

    //private ringo 标识
    public boolean ssr;

    //是否帖子作者
    public boolean isPostAuthor;
    /**
     * 学校名称
      */
    public String schoolName;

    // 是否关注该用户
    public boolean isCurrentUserFollow;

    /**
     * 地域透出
     */
    public String ipLocation;
}
