/*
 * Post-publishing event on the BaseEvent hierarchy that carries the post, its id, a status and an
 * anonymous count. The Post constructors copy post.id into postId only when the post is non-null.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.square.post.bean.Post;

/**
 * 操作：跟多事件发帖事件
 */
public class EventPostTagPublish extends BaseEvent {
    public long postId;
    public Post post;
    public int status;
    public int anonymousCount;

    public EventPostTagPublish(Post post, int status) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.status = status;
    }

    public EventPostTagPublish(Post post, int status, int anonymousCount) {
        if (post != null) {
            this.postId = post.id;
        }
        this.post = post;
        this.status = status;
        this.anonymousCount = anonymousCount;
    }

    /**
     * Used when only the id is known: post stays null and anonymousCount stays 0.
     */
    public EventPostTagPublish(long postId, int status) {
        this.postId = postId;
        this.status = status;
    }
}
