/*
 * Describes, as an IgnoreException, a ConcurrentModificationException raised while iterating an
 * ArrayList inside the Zego room manager's login-status update after a room login completes.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomConcurrentException implements IgnoreException{
    @Override
    public List<String> getStackString() {
        // Here the first entry is the exception class name rather than a message.
        List<String> stackString =new ArrayList<>();
        stackString.add("java.util.ConcurrentModificationException");
        stackString.add("java.util.ArrayList$Itr.next(ArrayList.java");
        stackString.add("com.zego.chatroom.manager.room.ZegoRoomManager.updateLoginStatusWithLoginEvent(ZegoRoomManager.java");
        stackString.add("com.zego.chatroom.manager.room.ZegoRoomManager.onLoginRoomComplete");
        return stackString;
    }
}
