/*
 * Processes chat-room commands by first skipping any cmdId already in a bounded cache of recent
 * ids. Message and notify commands become room ImMessages; these are collected for the batch,
 * cached in RoomManager, and then delivered in one onMessageReceive call. Join, exit, dissolve and
 * room-info commands are each posted to ChatRoomListeners on the UI thread as soon as they are
 * met, so they can reach listeners before that batch call.
 */
package cn.syvefen.imlib.handler;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.RoomManager;
import cn.syvefen.imlib.listener.ChatRoomListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.room.RoomNotifyMsg;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomMsg;
import com.quarolor.im.protos.ChatRoomOrder;
import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomHandler extends HandlerAdapter {

    /**
     * Remembers recent cmdIds in insertion order. Once a put makes the size exceed 400, the eldest
     * entry is evicted, so an id older than the last 400 can be processed again. The values are
     * unused placeholders.
     */
    private LinkedHashMap<String, String> repeatMap = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 400;
        }
    };

    /**
     * Forgets every remembered id, so a replayed command is handled again afterwards.
     */
    public void clearCaches() {
        repeatMap.clear();
    }

    @Override
    public void handleMessages(List<CommandMessage> msgList) {
        List<ImMessage> roomImMsgs = new ArrayList<>();
        //最外层根据cmdId去重
        for (int i = 0; i < msgList.size(); i++) {
            CommandMessage commandMessage = msgList.get(i);
            String cmdId = commandMessage.getCmdId();
            // The id is recorded before the type is examined, so even a command whose type is not
            // handled below uses up its id.
            if (!repeatMap.containsKey(cmdId)) {
                repeatMap.put(cmdId, "");
            } else {
                continue;
            }
            ChatRoomCommand chatRoomCommand = commandMessage.getChatRoomCommand();
            LogUtil.log("收到消息 CHAT_ROOM, messageId=" + commandMessage.getCmdId() + ", type=" + chatRoomCommand.getTypeValue());
            // Type 0 is a message and 2 a notify; only these two add to the batch list. Type 1 is
            // an order and 4 is room info, both dispatched at once. Any other value is ignored.
            switch (chatRoomCommand.getTypeValue()) {
                case 0:
                    roomImMsgs.add(handleMsg(commandMessage, chatRoomCommand));
                    break;
                case 2:
                    roomImMsgs.add(handleNotify(commandMessage, chatRoomCommand));
                    break;
                case 1:
                    handleOrder(commandMessage, chatRoomCommand);
                    break;
                case 4:
                    handleRoomInfo(chatRoomCommand);
                    break;
            }
        }
        if (!ListUtils.isEmpty(roomImMsgs)) {
            // Messages are cached before the UI post. The listener list is read when the runnable
            // runs, and null listeners are skipped.
            RoomManager.getInstance().addCaches(roomImMsgs);
            final List<ImMessage> finalRoomImMsgs = roomImMsgs;
            AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                @Override
                public void run() {
                    for (ChatRoomListener chatRoomListener : ImManager.getInstance().getChatRoomListeners()) {
                        if (chatRoomListener != null) {
                            chatRoomListener.onMessageReceive(finalRoomImMsgs);
                        }
                    }
                }
            }));
        }
    }


    /**
     * Copies sender details and room id, and copies roomMap into a fresh HashMap. The body is
     * chosen by message type: 0 is text with its subtype, 1 is an image with height and width cast
     * to int, and 2 is JSON. Any other value becomes plain text taken from the notice field.
     */
    public ImMessage handleMsg(CommandMessage commandMessage, ChatRoomCommand chatRoomCommand) {
        ChatRoomMsg chatRoomMsg = chatRoomCommand.getChatRoomMsg();
        RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = chatRoomCommand.getAvatar();
        roomMsg.bgColor = chatRoomCommand.getBgColor();
        roomMsg.nickName = chatRoomCommand.getNickName();
        roomMsg.roomId = chatRoomCommand.getRoomId();
        roomMsg.roomMap = new HashMap<>();
        roomMsg.roomMap.putAll(chatRoomCommand.getRoomMapMap());
        switch (chatRoomMsg.getTypeValue()) {
            case 0:
                roomMsg.setTextMsg(new TextMsg(chatRoomMsg.getTextMsg().getText(), chatRoomMsg.getTextMsg().getType()));
                break;
            case 1:
                ImgMsg imgMsg = new ImgMsg();
                imgMsg.imageH = (int) chatRoomMsg.getPicMessage().getImageH();
                imgMsg.imageW = (int) chatRoomMsg.getPicMessage().getImageW();
                imgMsg.imageUrl = chatRoomMsg.getPicMessage().getImageUrl();
                roomMsg.setImgMsg(imgMsg);
                break;
            case 2:
                roomMsg.setJsonMsg(new JsonMsg(chatRoomMsg.getCommonMessage().getMessageType(), chatRoomMsg.getCommonMessage().getContent()));
                break;
            default:
                roomMsg.setTextMsg(new TextMsg(chatRoomMsg.getNotice()));
                break;
        }
        return ImMessage.createRoomReceiveMsg(roomMsg, commandMessage);
    }

    /**
     * Carries the same header fields as handleMsg, but its only body is the notify type.
     */
    public ImMessage handleNotify(CommandMessage commandMessage, ChatRoomCommand chatRoomCommand) {
        RoomNotifyMsg roomNotifyMsg = new RoomNotifyMsg();
        roomNotifyMsg.notifyType = chatRoomCommand.getChatRoomNofity().getNofityType();

        RoomMsg roomMsg = new RoomMsg();
        roomMsg.avatar = chatRoomCommand.getAvatar();
        roomMsg.bgColor = chatRoomCommand.getBgColor();
        roomMsg.nickName = chatRoomCommand.getNickName();
        roomMsg.roomId = chatRoomCommand.getRoomId();
        roomMsg.roomMap = new HashMap<>();
        roomMsg.roomMap.putAll(chatRoomCommand.getRoomMapMap());
        roomMsg.setRoomNotifyMsg(roomNotifyMsg);
        return ImMessage.createRoomReceiveMsg(roomMsg, commandMessage);
    }

    /**
     * Order type 1 reports a join and 2 an exit, each with type set on the order message. Type 3
     * reports a dissolve using only the room id. Any other order type does nothing. Each callback
     * receives the command's roomMap directly rather than the copy handleMsg makes.
     */
    public void handleOrder(CommandMessage commandMessage, ChatRoomCommand chatRoomCommand) {
        ChatRoomOrder order = chatRoomCommand.getChatRoomOrder();
        RoomOrderMsg roomOrderMsg = new RoomOrderMsg();
        roomOrderMsg.avatar = chatRoomCommand.getAvatar();
        roomOrderMsg.bgColor = chatRoomCommand.getBgColor();
        roomOrderMsg.nickName = chatRoomCommand.getNickName();
        roomOrderMsg.roomId = chatRoomCommand.getRoomId();
        roomOrderMsg.fromUid = chatRoomCommand.getUserId();
        //同步用户进出的参数

        switch (order.getOrderType()) {
            case 1:
                roomOrderMsg.type = 1;
                AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener chatRoomListener : ImManager.getInstance().getChatRoomListeners()) {
                            if (chatRoomListener != null) {
                                chatRoomListener.onUserJoin(roomOrderMsg, chatRoomCommand.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            case 2:
                roomOrderMsg.type = 2;
                AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener chatRoomListener : ImManager.getInstance().getChatRoomListeners()) {
                            if (chatRoomListener != null) {
                                chatRoomListener.onUserExit(roomOrderMsg, chatRoomCommand.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            case 3:
                AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        for (ChatRoomListener chatRoomListener : ImManager.getInstance().getChatRoomListeners()) {
                            if (chatRoomListener != null) {
                                chatRoomListener.onRoomDissolve(chatRoomCommand.getRoomId(), chatRoomCommand.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
        }
    }

    /**
     * Reads roomInfo and roomUsers from the room map; either is null when its key is absent and is
     * passed to listeners as is.
     */
    public void handleRoomInfo(ChatRoomCommand chatRoomCommand) {
        Map<String, String> maps = chatRoomCommand.getRoomMapMap();
        String roomInfo = maps.get("roomInfo");
        String roomUsers = maps.get("roomUsers");
        AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                for (ChatRoomListener chatRoomListener : ImManager.getInstance().getChatRoomListeners()) {
                    if (chatRoomListener != null) {
                        chatRoomListener.onRoomInfo(roomInfo, roomUsers);
                    }
                }
            }
        }));
    }
}
