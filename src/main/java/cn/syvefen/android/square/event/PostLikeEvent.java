/*
 * Carries a post id and like state; the two-argument constructor leaves from null, so receivers
 * must allow for a missing source.
 */
package cn.syvefen.android.square.event;

/**
 * 动态点赞事件
 */
public class PostLikeEvent {
    // 哪里回调的
    public String from;
    public long postId;
    public boolean like;

    public PostLikeEvent(long postId, boolean like) {
        this.postId = postId;
        this.like = like;
    }

    public PostLikeEvent(long postId, boolean like, String from) {
        this.postId = postId;
        this.like = like;
        this.from = from;
    }
}
