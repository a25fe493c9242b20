/*
 * Event with a public int type, whose one defined value is CREATE_NEW_CHAT_ROOM, and a
 * justClearData flag that starts false.
 */
package cn.syvefen.android.chatroom.event;

public class ExitSlideRoomEvent {
    public static final int CREATE_NEW_CHAT_ROOM = 1;
    public int type;
    private boolean justClearData;

    public boolean isJustClearData() {
        return justClearData;
    }

    public void setJustClearData(boolean justClearData) {
        this.justClearData = justClearData;
    }
}
