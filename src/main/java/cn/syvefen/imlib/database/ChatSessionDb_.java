/*
 * Describes the ChatSessionDb entity to ObjectBox: its names, entity id 3, ten Property
 * descriptors, id getter and cursor factory. ChatSessionDbCursor takes its property ids from these
 * descriptors when it writes. Every getter returns a static constant.
 */
package cn.syvefen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChatSessionDb_ implements EntityInfo<ChatSessionDb> {
    public static final String __DB_NAME = "ChatSessionDb";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ChatSessionDb";
    public static final Class<ChatSessionDb> __ENTITY_CLASS = ChatSessionDb.class;
    /**
     * The store opens ChatSessionDb cursors through this factory.
     */
    public static final CursorFactory<ChatSessionDb> __CURSOR_FACTORY = new ChatSessionDbCursor.Factory();
    /**
     * Package-private so ChatSessionDbCursor can share the same getter.
     */
    @Internal
    static final ChatSessionDbIdGetter __ID_GETTER = new ChatSessionDbIdGetter();
    /**
     * Must stay above the Property fields, which read it during static initialisation in text
     * order.
     */
    public static final ChatSessionDb_ __INSTANCE = new ChatSessionDb_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id, the type and the name;
     * true and "id" mark the id property.
     */
    public static final Property<ChatSessionDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatSessionDb> sessionId = new Property<>(__INSTANCE, 1, 2, String.class, "sessionId");
    /**
     * chatType sits at position 2 but has property id 11. The cursor writes by id, so the position
     * can change, but the id must stay as it is for existing rows.
     */
    public static final Property<ChatSessionDb> chatType = new Property<>(__INSTANCE, 2, 11, int.class, "chatType");
    public static final Property<ChatSessionDb> userId = new Property<>(__INSTANCE, 3, 3, String.class, "userId");
    public static final Property<ChatSessionDb> toUserId = new Property<>(__INSTANCE, 4, 4, String.class, "toUserId");
    public static final Property<ChatSessionDb> unReadCount = new Property<>(__INSTANCE, 5, 5, long.class, "unReadCount");
    public static final Property<ChatSessionDb> timestamp = new Property<>(__INSTANCE, 6, 6, long.class, "timestamp");
    public static final Property<ChatSessionDb> lastMsgText = new Property<>(__INSTANCE, 7, 7, String.class, "lastMsgText");
    /**
     * Ids jump from 7 to 9 here. Keep each id as written, because the cursor stores values under
     * it.
     */
    public static final Property<ChatSessionDb> msgStatus = new Property<>(__INSTANCE, 8, 9, int.class, "msgStatus");
    public static final Property<ChatSessionDb> extInfo = new Property<>(__INSTANCE, 9, 10, String.class, "extInfo");
    /**
     * Order must match each Property's first constructor argument; for example, extInfo is at
     * index 9.
     */
    public static final Property<ChatSessionDb>[] __ALL_PROPERTIES = new Property[]{
            id,
            sessionId,
            chatType,
            userId,
            toUserId,
            unReadCount,
            timestamp,
            lastMsgText,
            msgStatus,
            extInfo
    };
    public static final Property<ChatSessionDb> __ID_PROPERTY = id;

    @Override
    public Property<ChatSessionDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatSessionDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ChatSessionDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatSessionDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatSessionDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class ChatSessionDbIdGetter implements io.objectbox.internal.IdGetter<ChatSessionDb> {

        @Override
        public long getId(ChatSessionDb object) {
            return object.id;
        }
    }
}
