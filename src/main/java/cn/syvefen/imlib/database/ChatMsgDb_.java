/*
 * Describes the ChatMsgDb entity to ObjectBox: its names, entity id, twenty Property descriptors,
 * id getter and cursor factory. ChatMsgDbCursor takes every property id it writes from here, so
 * these descriptors and the cursor's put must stay in step. Every getter returns a static
 * constant, so all callers share the same objects.
 */
package cn.syvefen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChatMsgDb_ implements EntityInfo<ChatMsgDb> {
    public static final String __DB_NAME = "ChatMsgDb";
    /**
     * Identifies this entity type in the store model; ChatSessionDb_ uses 3.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "ChatMsgDb";
    public static final Class<ChatMsgDb> __ENTITY_CLASS = ChatMsgDb.class;
    /**
     * The store opens ChatMsgDb cursors through this factory.
     */
    public static final CursorFactory<ChatMsgDb> __CURSOR_FACTORY = new ChatMsgDbCursor.Factory();
    /**
     * Package-private so ChatMsgDbCursor can reuse the same getter instance.
     */
    @Internal
    static final ChatMsgDbIdGetter __ID_GETTER = new ChatMsgDbIdGetter();
    /**
     * Static fields initialise in text order, so this must stay above the Property fields that
     * pass it to their constructors; moved below them, they would receive null.
     */
    public static final ChatMsgDb_ __INSTANCE = new ChatMsgDb_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id, the Java type and the
     * name; the trailing true and "id" mark this as the id property.
     */
    public static final Property<ChatMsgDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatMsgDb> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");
    public static final Property<ChatMsgDb> sessionId = new Property<>(__INSTANCE, 2, 3, String.class, "sessionId");
    public static final Property<ChatMsgDb> senderId = new Property<>(__INSTANCE, 3, 4, String.class, "senderId");
    public static final Property<ChatMsgDb> receiverId = new Property<>(__INSTANCE, 4, 5, String.class, "receiverId");
    /**
     * Property ids do not follow positions: localTime sits at position 5 but has id 13. The cursor
     * writes by id, so changing an id would store the value under a different property than
     * existing rows use.
     */
    public static final Property<ChatMsgDb> localTime = new Property<>(__INSTANCE, 5, 13, long.class, "localTime");
    public static final Property<ChatMsgDb> serverTime = new Property<>(__INSTANCE, 6, 14, long.class, "serverTime");
    public static final Property<ChatMsgDb> msgType = new Property<>(__INSTANCE, 7, 7, int.class, "msgType");
    public static final Property<ChatMsgDb> msgStatus = new Property<>(__INSTANCE, 8, 8, int.class, "msgStatus");
    public static final Property<ChatMsgDb> msgReceiveStatus = new Property<>(__INSTANCE, 9, 18, int.class, "msgReceiveStatus");
    public static final Property<ChatMsgDb> msgContent = new Property<>(__INSTANCE, 10, 9, String.class, "msgContent");
    public static final Property<ChatMsgDb> text = new Property<>(__INSTANCE, 11, 16, String.class, "text");
    public static final Property<ChatMsgDb> isAck = new Property<>(__INSTANCE, 12, 11, int.class, "isAck");
    public static final Property<ChatMsgDb> snapChat = new Property<>(__INSTANCE, 13, 10, int.class, "snapChat");
    public static final Property<ChatMsgDb> extString = new Property<>(__INSTANCE, 14, 12, String.class, "extString");
    public static final Property<ChatMsgDb> msgSource = new Property<>(__INSTANCE, 15, 15, int.class, "msgSource");
    public static final Property<ChatMsgDb> extMap = new Property<>(__INSTANCE, 16, 17, String.class, "extMap");
    public static final Property<ChatMsgDb> showType = new Property<>(__INSTANCE, 17, 19, int.class, "showType");
    public static final Property<ChatMsgDb> quoteMsgId = new Property<>(__INSTANCE, 18, 20, String.class, "quoteMsgId");
    public static final Property<ChatMsgDb> date = new Property<>(__INSTANCE, 19, 21, String.class, "date");
    /**
     * Array order must match each Property's first constructor argument; for example, msgId is at
     * index 1 and date at index 19.
     */
    public static final Property<ChatMsgDb>[] __ALL_PROPERTIES = new Property[]{
            id,
            msgId,
            sessionId,
            senderId,
            receiverId,
            localTime,
            serverTime,
            msgType,
            msgStatus,
            msgReceiveStatus,
            msgContent,
            text,
            isAck,
            snapChat,
            extString,
            msgSource,
            extMap,
            showType,
            quoteMsgId,
            date
    };
    /**
     * getIdProperty returns this, and it is the same object as id.
     */
    public static final Property<ChatMsgDb> __ID_PROPERTY = id;

    @Override
    public Property<ChatMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMsgDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ChatMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChatMsgDb> getEntityClass() {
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
    static final class ChatMsgDbIdGetter implements io.objectbox.internal.IdGetter<ChatMsgDb> {

        @Override
        public long getId(ChatMsgDb object) {
            return object.id;
        }
    }
}
