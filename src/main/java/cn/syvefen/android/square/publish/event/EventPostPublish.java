/*
 * Serializable post-publishing event that carries the post, its id and a status code, and
 * optionally an anonymous count and a type string. Each constructor that takes a Post copies its
 * id into postId.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;

/**
 * 操作：发帖事件
 */
public class EventPostPublish implements Serializable {
    /**
     * Stays 0 when a null Post is passed. The long-id constructor sets it without any Post and
     * leaves post null.
     */
    public long postId;
    public Post post;
    public int status;
    public int anonymousCount;
    public String type;

    public EventPostPublish(Post post, int status) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.status = status;
    }

    public EventPostPublish(Post post, int status, int anonymousCount, String type) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.status = status;
        this.anonymousCount = anonymousCount;
        this.type = type;
    }

    public EventPostPublish(long postId, int status) {
        this.postId = postId;
        this.status = status;
    }

    public EventPostPublish(Post post, int status, String type) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.status = status;
        this.type = type;
    }
}
