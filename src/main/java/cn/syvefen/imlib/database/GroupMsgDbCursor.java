/*
 * Writes GroupMsgDb objects to the store in four collect calls. Two calls each pass four strings,
 * a third passes the uid lists with the long and int fields, and a fourth completes the put with
 * the entity's id. The first call carries PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE. The
 * returned id is written back into the entity, so a later put of the same object updates that row.
 */
package cn.syvefen.imlib.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class GroupMsgDbCursor extends Cursor<GroupMsgDb> {
    /**
     * The same getter that GroupMsgDb_ exposes, so both read the id field the same way.
     */
    private static final GroupMsgDb_.GroupMsgDbIdGetter ID_GETTER = GroupMsgDb_.__ID_GETTER;
    private static final int __ID_msgId = GroupMsgDb_.msgId.id;
    private static final int __ID_sessionId = GroupMsgDb_.sessionId.id;
    private static final int __ID_acceptedMsgId = GroupMsgDb_.acceptedMsgId.id;
    private static final int __ID_senderId = GroupMsgDb_.senderId.id;
    private static final int __ID_receiverId = GroupMsgDb_.receiverId.id;
    private static final int __ID_msgContent = GroupMsgDb_.msgContent.id;
    private static final int __ID_text = GroupMsgDb_.text.id;
    private static final int __ID_dataMap = GroupMsgDb_.dataMap.id;
    private static final int __ID_userInfoMap = GroupMsgDb_.userInfoMap.id;
    private static final int __ID_toUids = GroupMsgDb_.toUids.id;
    private static final int __ID_excludeUids = GroupMsgDb_.excludeUids.id;

    /**
     * Binds the transaction and native cursor handle to the GroupMsgDb_ metadata instance.
     */
    public GroupMsgDbCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GroupMsgDb_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(GroupMsgDb entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Calls between the first and the last pass flag 0 and id 0; only the final call's id decides
     * between insert and update.
     */
    @Override
    public long put(GroupMsgDb entity) {
        String msgId = entity.msgId;
        // A null string gets property id 0 and the store skips it. For example, acceptedMsgId null
        // gives (0, null), so nothing is stored for it.
        int __id1 = msgId != null ? __ID_msgId : 0;
        String acceptedMsgId = entity.acceptedMsgId;
        int __id2 = acceptedMsgId != null ? __ID_acceptedMsgId : 0;
        String senderId = entity.senderId;
        int __id3 = senderId != null ? __ID_senderId : 0;
        String receiverId = entity.receiverId;
        int __id4 = receiverId != null ? __ID_receiverId : 0;

        // The first four strings open the record.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, msgId, __id2, acceptedMsgId, __id3, senderId, __id4, receiverId);

        String msgContent = entity.msgContent;
        int __id5 = msgContent != null ? __ID_msgContent : 0;
        String text = entity.text;
        int __id6 = text != null ? __ID_text : 0;
        String dataMap = entity.dataMap;
        int __id7 = dataMap != null ? __ID_dataMap : 0;
        String userInfoMap = entity.userInfoMap;
        int __id8 = userInfoMap != null ? __ID_userInfoMap : 0;

        // dataMap and userInfoMap arrive here as JSON text built by GroupMsgDb.convert, or as
        // null.
        collect400000(cursor, 0, 0, __id5, msgContent, __id6, text, __id7, dataMap, __id8, userInfoMap);

        String toUids = entity.toUids;
        int __id9 = toUids != null ? __ID_toUids : 0;
        String excludeUids = entity.excludeUids;
        int __id10 = excludeUids != null ? __ID_excludeUids : 0;

        // The two uid-list strings, two unused string slots, then six numeric pairs including the
        // long sessionId; the (0, 0) pairs are padding.
        collect313311(
                cursor, 0, 0,
                __id9, toUids, __id10, excludeUids,
                0, null,
                0, null,
                GroupMsgDb_.sessionId.id, entity.sessionId,
                GroupMsgDb_.localTime.id, entity.localTime,
                GroupMsgDb_.serverTime.id, entity.serverTime,
                GroupMsgDb_.msgType.id, entity.msgType,
                GroupMsgDb_.msgStatus.id, entity.msgStatus,
                GroupMsgDb_.isAck.id, entity.isAck,
                0, 0,
                0, 0);

        // Completes the put with offlinePush and showType. An entity.id of 0 gets a newly assigned
        // id; any other value updates that row.
        long __insertedId = collect004000(
                cursor, entity.id, PUT_FLAG_COMPLETE,
                GroupMsgDb_.offlinePush.id, entity.offlinePush,
                GroupMsgDb_.showType.id, entity.showType,
                0, 0,
                0, 0);
        // Stores the id on the object so later puts of it update this row instead of inserting
        // another.
        entity.id = __insertedId;
        return __insertedId;
    }

    @Internal
    static final class Factory implements CursorFactory<GroupMsgDb> {
        @Override
        public Cursor<GroupMsgDb> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupMsgDbCursor(tx, cursor, boxStore);
        }
    }
}
