/*
 * Event carrying one int topicId, set once by its constructor.
 */
package cn.syvefen.android.chatroom.event;

public class CreateHotTopicRoomEvent {

    public int topicId;

    public CreateHotTopicRoomEvent(int topicId) {
        this.topicId = topicId;
    }
}
