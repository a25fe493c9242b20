/*
 * Event that carries a post id, set through the constructor or the public field.
 */
package cn.syvefen.android.client.component.middle.platform.event.square;

public class HeartfeltGiftEvent {
    public long postId;

    public HeartfeltGiftEvent() {
    }

    public HeartfeltGiftEvent(long postId) {
        this.postId = postId;
    }
}
