/*
 * Callbacks for chat room events: received message batches, users joining or leaving with echo
 * info, room info by room id, and room dissolution.
 */
package cn.syvefen.imlib.listener;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;

import java.util.List;
import java.util.Map;

public interface ChatRoomListener {

    void onMessageReceive(List<ImMessage> message);

    void onUserJoin(RoomOrderMsg message, Map<String, String> echoInfo);

    void onUserExit(RoomOrderMsg message, Map<String, String> echoInfo);

    void onRoomInfo(String info, String roomId);

    void onRoomDissolve(String roomId, Map<String, String> echoInfo);
}
