/*
 * Writes ChatMsgDb objects into the ObjectBox store through a native cursor handle. put reads each
 * field, pairs it with its property id from ChatMsgDb_, and passes the pairs to the cursor in four
 * collect calls. The first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE
 * together with the object's id. Only that last call returns the stored id, which put writes back
 * into the entity. Factory is how ChatMsgDb_ hands out new cursors for a transaction.
 */
package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatMsgDbCursor extends Cursor<ChatMsgDb> {
    /**
     * Shared with ChatMsgDb_, so the cursor and the entity metadata read the id through the same
     * getter.
     */
    private static final ChatMsgDb_.ChatMsgDbIdGetter ID_GETTER = ChatMsgDb_.__ID_GETTER;
    /**
     * String property ids are cached once at class load; numeric fields read their ids from
     * ChatMsgDb_ inline in put.
     */
    private static final int __ID_msgId = ChatMsgDb_.msgId.id;
    private static final int __ID_sessionId = ChatMsgDb_.sessionId.id;
    private static final int __ID_senderId = ChatMsgDb_.senderId.id;
    private static final int __ID_receiverId = ChatMsgDb_.receiverId.id;
    private static final int __ID_msgContent = ChatMsgDb_.msgContent.id;
    private static final int __ID_text = ChatMsgDb_.text.id;
    private static final int __ID_extString = ChatMsgDb_.extString.id;
    private static final int __ID_extMap = ChatMsgDb_.extMap.id;
    private static final int __ID_quoteMsgId = ChatMsgDb_.quoteMsgId.id;

    /**
     * Binds the transaction and native cursor handle to the ChatMsgDb_ metadata instance.
     */
    public ChatMsgDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMsgDb_.__INSTANCE, boxStore);
    }


    /**
     * Delegates to the shared getter, which returns the entity's public id field.
     */
    @Override
    public long getId(ChatMsgDb entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Call order matters: the collect calls must open with PUT_FLAG_FIRST and close with
     * PUT_FLAG_COMPLETE. The middle calls pass flag 0 and id 0 because only the final call carries
     * the object's id.
     */
    @Override
    public long put(ChatMsgDb entity) {
        String msgId = entity.msgId;
        // A null string gets property id 0, so the store skips that slot. For example, msgId null
        // gives the pair (0, null), while msgId "m1" gives (2, "m1").
        int __id1 = msgId != null ? __ID_msgId : 0;
        String sessionId = entity.sessionId;
        int __id2 = sessionId != null ? __ID_sessionId : 0;
        String senderId = entity.senderId;
        int __id3 = senderId != null ? __ID_senderId : 0;
        String receiverId = entity.receiverId;
        int __id4 = receiverId != null ? __ID_receiverId : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, msgId, __id2, sessionId, __id3, senderId, __id4, receiverId);

        String msgContent = entity.msgContent;
        int __id5 = msgContent != null ? __ID_msgContent : 0;
        String text = entity.text;
        int __id6 = text != null ? __ID_text : 0;
        String extString = entity.extString;
        int __id7 = extString != null ? __ID_extString : 0;
        String extMap = entity.extMap;
        int __id8 = extMap != null ? __ID_extMap : 0;

        // Flag 0 continues the record that the first call opened, adding four more strings.
        collect400000(cursor, 0, 0, __id5, msgContent, __id6, text, __id7, extString, __id8, extMap);

        String quoteMsgId = entity.quoteMsgId;
        int __id9 = quoteMsgId != null ? __ID_quoteMsgId : 0;
        String date = entity.date;
        int __id10 = date != null ? ChatMsgDb_.date.id : 0;

        // Two real string slots, two unused (0, null) slots, then six numeric pairs and two (0, 0)
        // pads. Primitive fields cannot be null, so they always carry their real property ids.
        collect313311(
                cursor, 0, 0,
                __id9, quoteMsgId, __id10, date,
                0, null, 0, null,
                ChatMsgDb_.localTime.id, entity.localTime,
                ChatMsgDb_.serverTime.id, entity.serverTime,
                ChatMsgDb_.msgType.id, entity.msgType,
                ChatMsgDb_.msgStatus.id, entity.msgStatus,
                ChatMsgDb_.msgReceiveStatus.id, entity.msgReceiveStatus,
                ChatMsgDb_.isAck.id, entity.isAck,
                0, 0,
                0, 0);

        // Closes the put with entity.id; an id of 0 makes the store assign a new id, and the
        // returned value is the id the row now has.
        long __insertedId = collect004000(
                cursor, entity.id, PUT_FLAG_COMPLETE,
                ChatMsgDb_.snapChat.id, entity.snapChat,
                ChatMsgDb_.msgSource.id, entity.msgSource,
                ChatMsgDb_.showType.id, entity.showType,
                0, 0);
        // Writing the id back makes a later put of the same object update this row instead of
        // inserting a new one.
        entity.id = __insertedId;
        return __insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ChatMsgDb> {
        @Override
        public Cursor<ChatMsgDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMsgDbCursor(tx, cursor, boxStore);
        }
    }
}
