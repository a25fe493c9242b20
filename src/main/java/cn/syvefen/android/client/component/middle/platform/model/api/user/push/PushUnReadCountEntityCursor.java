package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "PushUnReadCountEntity".
 */
public final class PushUnReadCountEntityCursor extends Cursor<PushUnReadCountEntity> {

    private final static int __ID_userIdEcpt = PushUnReadCountEntity_.userIdEcpt.id;
    private final static int __ID_unReadCount = PushUnReadCountEntity_.unReadCount.id;
    private final static int __ID_unReadMessage = PushUnReadCountEntity_.unReadMessage.id;

    public PushUnReadCountEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PushUnReadCountEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PushUnReadCountEntity entity) {
        return PushUnReadCountEntity_.__ID_GETTER.getId(entity);
    }

    @Override
    public long put(PushUnReadCountEntity entity) {
        String userIdEcpt = entity.userIdEcpt;
        int __id1 = userIdEcpt != null ? __ID_userIdEcpt : 0;
        String unReadMessage = entity.unReadMessage;
        int __id3 = unReadMessage != null ? __ID_unReadMessage : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, userIdEcpt, __id3, unReadMessage,
                0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                __ID_unReadCount, entity.unReadCount, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<PushUnReadCountEntity> {
        @Override
        public Cursor<PushUnReadCountEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PushUnReadCountEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
