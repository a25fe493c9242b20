/*
 * Carries a Post and a position; layoutPosition stays -1 and pageId stays null unless set after
 * construction.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.post.bean.Post;

public class FollowOneUserEvent {
    public Post post;
    public int layoutPosition = -1;
    public int pos;
    public String pageId;

    public FollowOneUserEvent(Post post, int pos) {
        this.post = post;
        this.pos = pos;
    }
}
