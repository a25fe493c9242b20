/*
 * Event with no fields; its only member is a no-argument constructor.
 */
package cn.syvefen.android.chatroom.event;

public class ShowRoomWindowEvent {


    public ShowRoomWindowEvent() {
    }
}
