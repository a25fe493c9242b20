/*
 * Carries a post id and its new liked flag.
 */
package cn.syvefen.android.user.event;

public class UpdatePraiseEvent {
    public long postId;
    public boolean liked;

    public UpdatePraiseEvent(long postId, boolean liked) {
        this.postId = postId;
        this.liked = liked;
    }
}
