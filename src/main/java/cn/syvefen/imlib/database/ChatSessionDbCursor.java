/*
 * Writes ChatSessionDb objects to the store in two collect calls. The first call opens the put
 * with four String fields. The second adds extInfo and the four numeric fields, then completes the
 * put with the entity's id. The id returned by the final call is stored back into the entity.
 */
package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatSessionDbCursor extends Cursor<ChatSessionDb> {
    /**
     * The same getter instance that ChatSessionDb_ exposes through getIdGetter.
     */
    private static final ChatSessionDb_.ChatSessionDbIdGetter ID_GETTER = ChatSessionDb_.__ID_GETTER;
    private static final int __ID_sessionId = ChatSessionDb_.sessionId.id;
    private static final int __ID_userId = ChatSessionDb_.userId.id;
    private static final int __ID_toUserId = ChatSessionDb_.toUserId.id;
    private static final int __ID_lastMsgText = ChatSessionDb_.lastMsgText.id;
    private static final int __ID_extInfo = ChatSessionDb_.extInfo.id;
    private static final int __ID_chatType = ChatSessionDb_.chatType.id;

    /**
     * Binds the transaction and native cursor handle to the ChatSessionDb_ metadata instance.
     */
    public ChatSessionDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatSessionDb_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(ChatSessionDb entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Only two calls are needed because the fields fit into one four-string batch and one mixed
     * batch. The first call must carry PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE.
     */
    @Override
    public long put(ChatSessionDb entity) {
        String sessionId = entity.sessionId;
        // A null string gets property id 0 and is skipped. For example, sessionId "s1" gives (2,
        // "s1"), and null gives (0, null).
        int __id1 = sessionId != null ? __ID_sessionId : 0;
        String userId = entity.userId;
        int __id2 = userId != null ? __ID_userId : 0;
        String toUserId = entity.toUserId;
        int __id3 = toUserId != null ? __ID_toUserId : 0;
        String lastMsgText = entity.lastMsgText;
        int __id4 = lastMsgText != null ? __ID_lastMsgText : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, sessionId, __id2, userId, __id3, toUserId, __id4, lastMsgText);

        String extInfo = entity.extInfo;
        int __id5 = extInfo != null ? __ID_extInfo : 0;

        // extInfo is the only string left, so the other three string slots are (0, null) and the
        // four numeric pairs after msgStatus are padding. Passing entity.id here makes id 0 insert
        // a new row and a nonzero id update that row.
        long __insertedId = collect313311(
                cursor, entity.id, PUT_FLAG_COMPLETE,
                __id5, extInfo,
                0, null,
                0, null,
                0, null,
                ChatSessionDb_.unReadCount.id, entity.unReadCount,
                ChatSessionDb_.timestamp.id, entity.timestamp,
                ChatSessionDb_.chatType.id, entity.chatType,
                ChatSessionDb_.msgStatus.id, entity.msgStatus,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        // Keeps the in-memory object tied to its row for later puts.
        entity.id = __insertedId;
        return __insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ChatSessionDb> {
        @Override
        public Cursor<ChatSessionDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatSessionDbCursor(tx, cursor, boxStore);
        }
    }
}
