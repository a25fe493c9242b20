/*
 * Flattens an ImMessage into a ChatMsgDb row that ObjectBox can store. The fields every message
 * has are always copied. The chat-only columns are filled only when a ChatMessage payload is
 * present. The body is stored as a JSON string, and the display type is parsed from the chat's ext
 * values into an int.
 */
package cn.syvefen.imlib.database;

import android.text.TextUtils;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.GsonUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

import org.json.JSONObject;

/**
 * Stored row of a single-chat message; ImMessageConverter.convert(ChatMsgDb) reads it back.
 * sessionId is the ChatMessage's session id; msgType is the chat message type.
 */
@Entity
public class ChatMsgDb {
    /**
     * Left at 0 by convert; ObjectBox treats 0 as a new object and assigns the id when the row is
     * put.
     */
    @Id
    public long id;
    @Index
    public String msgId;
    @Index
    public String sessionId;
    public String senderId;
    public String receiverId;
    public long localTime;
    @Index
    public long serverTime;
    public int msgType;
    public int msgStatus;
    public int msgReceiveStatus;
    public String msgContent;
    public String text;
    public int isAck;
    public int snapChat;
    public String extString;
    public int msgSource;
    public String extMap;
    public int showType;
    public String quoteMsgId;
    public String date;

    public static ChatMsgDb convert(ImMessage message) {
        ChatMsgDb db = new ChatMsgDb();
        db.msgId = message.getMsgId();
        db.senderId = message.getFrom();
        db.receiverId = message.getTo();
        db.localTime = message.getLocalTime();
        db.serverTime = message.getServerTime();
        db.msgStatus = message.getMsgStatus();
        db.msgReceiveStatus = message.getMsgReceiveStatus();
        db.isAck = message.getIsAck();
        db.msgSource = message.getMsgSource();
        // A message with no date gets its day string from serverTime, so every stored row has a
        // date column.
        db.date = TextUtils.isEmpty(message.date) ? DataUtils.convert2DateStr(message.getServerTime()) : message.date;
        ChatMessage chat = message.getChatMessage();
        // A message without a chat payload is stored with only the common fields: sessionId, text,
        // msgContent, extMap and quoteMsgId stay null, and msgType and showType stay 0.
        if (chat == null) {
            return db;
        }
        db.sessionId = chat.getSessionId();
        db.msgType = chat.getMsgType();
        db.snapChat = chat.getSnapChat();
        db.extString = chat.getExtString();
        Object content = chat.getMsgContent();
        if (content != null) {
            // The whole body is stored as JSON; for a TextMsg the plain text is also copied into
            // its own text column.
            db.msgContent = GsonUtils.entityToJson(content);
            if (content instanceof TextMsg) {
                db.text = ((TextMsg) content).text;
            }
        }
        // The ext map is written only when it has entries, so an empty or null map leaves extMap
        // null rather than "{}".
        if (chat.extMap != null && !chat.extMap.isEmpty()) {
            db.extMap = new JSONObject(chat.extMap).toString();
        }
        // The trans ext wins over the plain ext. For example, a value of "2" gives showType 2,
        // while an absent value or a non-number such as "abc" gives 0.
        String showType = chat.getStringTransExt("msgShowType");
        if (showType == null) {
            Object ext = chat.getExt("msgShowType");
            showType = ext == null ? null : String.valueOf(ext);
        }
        try {
            db.showType = showType == null ? 0 : Integer.parseInt(showType);
        } catch (NumberFormatException e) {
            db.showType = 0;
        }
        db.quoteMsgId = chat.getStringTransExt("quoteOriginMsgId");
        return db;
    }
}
