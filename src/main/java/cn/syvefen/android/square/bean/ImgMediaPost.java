/*
 * Serializable flat view of an image or media post that can be turned into a Post through toPost.
 * The counts exist in two forms, numeric (likes, comments) and text (likeNum, commentNum).
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.ArrayList;

public class ImgMediaPost implements Serializable{
    public long postId;
    public String authorId;
    public String authorIdEcpt;
    public String content;
    public Media fileType;
    public ArrayList<Attachment> fileUrlList;
    public long createTime;
    public boolean download;

    /**
     * Boxed, so it can be null; toPost passes a null through to the Post unchanged.
     */
    public Integer chatOpt = 1;//（0:不可私信，1:可私信，2:关注可私信）

    public boolean liked; // 用户是否赞过
    public boolean ringmate; //是否圈内


    public boolean followed; // 是否已关注
    public boolean relay;
    public long shares; // 转发+评论
    public long follows; // 关注数目
    public long comments; // 评论数
    public long likes;   // 点赞数目
    public boolean collected;
    public String followNum;
    public String shareNum;
    public String commentNum;
    public String likeNum;

    //用户昵称
    public String alias;
    public String avatarName;
    public String avatarColor;
    public String signature;
    public ArrayList<String> commentContent;
    public int officialTag;

    /**
     * Builds a fresh Post from a subset of these fields. authorId, relay, ringmate, alias, the
     * four text counts and the text count fields are not carried over. The attachment and
     * comment-content lists are assigned by reference, so the Post and this object share the same
     * list instances.
     */
    public Post toPost() {
        Post post = new Post();
        post.id = postId;
        post.authorIdEcpt = authorIdEcpt;
        post.content = content;
        post.createTime = createTime;
        post.download = download;
        post.followed = followed;
        post.collected = collected;
        post.liked = liked;
        // fileType becomes the Post's type and fileUrlList becomes its attachments.
        post.type = fileType;
        post.attachments = fileUrlList;
        post.comments = comments;
        post.follows = follows;
        post.likes = likes;
        post.shares = shares;
        post.signature = signature;
        post.avatarName = avatarName;
        post.avatarColor = avatarColor;
        post.commentContent = commentContent;
        post.officialTag = officialTag;
        post.chatOpt = chatOpt;
        return post;
    }
}
