/*
 * Serializable page of posts under one tag, with lastScore and lastPostId as paging cursors plus
 * request metadata.
 */
package cn.syvefen.android.square.bean.tag;

import cn.syvefen.android.square.post.bean.Post;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TagPost implements Serializable {
    public long tagId;
    public String flag;
    public String metadata;
    public String activityType;

    public double lastScore;
    public String imageV2;
    public long lastPostId;

    public String requestId;
    /**
     * Defaults to Collections.emptyList(), which is immutable, so calling add on the default list
     * throws UnsupportedOperationException.
     */
    public List<Post> posts = Collections.emptyList();
}
