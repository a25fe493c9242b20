/*
 * Wraps one Post; being Serializable, serializing it also requires Post to be serializable.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;

public class PostVisibleEvent implements Serializable{

    public Post post;

    public PostVisibleEvent(Post post) {
        this.post = post;
    }
}
