/*
 * Serializable container for two Post lists, posts and recPosts, either of which may be null.
 */
package cn.syvefen.android.square.bean;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.List;

public class FocusBean implements Serializable {

    public List<Post> posts;
    public List<Post> recPosts;
}
