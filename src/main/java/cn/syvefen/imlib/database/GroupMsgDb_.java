/*
 * Describes the GroupMsgDb entity to ObjectBox. Static Property descriptors give each stored
 * field's ordinal, property id, Java type and name, and the EntityInfo methods hand these
 * descriptors, a cursor factory and an id getter to the store. All state is static and is built
 * once at class load around the shared __INSTANCE. The entity id and every property id must agree
 * with the GroupMsgDb definition in MyObjectBox's model, and query code refers to the public
 * Property fields directly.
 */
package cn.syvefen.imlib.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GroupMsgDb". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GroupMsgDb_ implements EntityInfo<GroupMsgDb> {

    public static final String __ENTITY_NAME = "GroupMsgDb";

    public static final String __DB_NAME = "GroupMsgDb";

    /**
     * Must equal the entity id passed to entity.id(...) in MyObjectBox.buildEntityGroupMsgDb,
     * which is 4 there too.
     */
    public static final int __ENTITY_ID = 4;

    public static final Class<GroupMsgDb> __ENTITY_CLASS = GroupMsgDb.class;

    public static final CursorFactory<GroupMsgDb> __CURSOR_FACTORY = new GroupMsgDbCursor.Factory();

    @Internal
    static final GroupMsgDbIdGetter __ID_GETTER = new GroupMsgDbIdGetter();

    /**
     * Declared before the Property fields because each of them takes __INSTANCE as its owner, and
     * a forward reference by simple name in a static initializer would not compile.
     */
    public final static GroupMsgDb_ __INSTANCE = new GroupMsgDb_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name. For id, the extra true and
     * "id" mark it as the id property and give its DB name. The ordinal is the field's position in
     * __ALL_PROPERTIES.
     */
    public final static Property<GroupMsgDb> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<GroupMsgDb> msgId = new Property<>(__INSTANCE, 1, 2, String.class, "msgId");

    public final static Property<GroupMsgDb> sessionId = new Property<>(__INSTANCE, 2, 3, long.class, "sessionId");

    /**
     * Ordinal and property id part ways here: acceptedMsgId is ordinal 3 but id 17, the same 17
     * used for it in MyObjectBox. Ids therefore follow the model, not field order.
     */
    public final static Property<GroupMsgDb> acceptedMsgId = new Property<>(__INSTANCE, 3, 17, String.class, "acceptedMsgId");

    public final static Property<GroupMsgDb> senderId = new Property<>(__INSTANCE, 4, 4, String.class, "senderId");

    public final static Property<GroupMsgDb> receiverId = new Property<>(__INSTANCE, 5, 5, String.class, "receiverId");

    public final static Property<GroupMsgDb> localTime = new Property<>(__INSTANCE, 6, 6, long.class, "localTime");

    public final static Property<GroupMsgDb> serverTime = new Property<>(__INSTANCE, 7, 7, long.class, "serverTime");

    public final static Property<GroupMsgDb> msgType = new Property<>(__INSTANCE, 8, 8, int.class, "msgType");

    public final static Property<GroupMsgDb> msgStatus = new Property<>(__INSTANCE, 9, 9, int.class, "msgStatus");

    public final static Property<GroupMsgDb> msgContent = new Property<>(__INSTANCE, 10, 10, String.class, "msgContent");

    public final static Property<GroupMsgDb> text = new Property<>(__INSTANCE, 11, 11, String.class, "text");

    public final static Property<GroupMsgDb> isAck = new Property<>(__INSTANCE, 12, 12, int.class, "isAck");

    public final static Property<GroupMsgDb> dataMap = new Property<>(__INSTANCE, 13, 13, String.class, "dataMap");

    public final static Property<GroupMsgDb> userInfoMap = new Property<>(__INSTANCE, 14, 14, String.class, "userInfoMap");

    public final static Property<GroupMsgDb> offlinePush = new Property<>(__INSTANCE, 15, 15, int.class, "offlinePush");

    public final static Property<GroupMsgDb> toUids = new Property<>(__INSTANCE, 16, 16, String.class, "toUids");

    /**
     * excludeUids takes id 18 and showType id 19 because 17 already belongs to acceptedMsgId. 19
     * is also the lastPropertyId declared for this entity in the model.
     */
    public final static Property<GroupMsgDb> excludeUids = new Property<>(__INSTANCE, 17, 18, String.class, "excludeUids");

    public final static Property<GroupMsgDb> showType = new Property<>(__INSTANCE, 18, 19, int.class, "showType");

    /**
     * Listed in ordinal order, so each property's index in this array equals its second
     * constructor argument.
     */
    @SuppressWarnings("unchecked")
    public final static Property<GroupMsgDb>[] __ALL_PROPERTIES = new Property[]{
        id,
        msgId,
        sessionId,
        acceptedMsgId,
        senderId,
        receiverId,
        localTime,
        serverTime,
        msgType,
        msgStatus,
        msgContent,
        text,
        isAck,
        dataMap,
        userInfoMap,
        offlinePush,
        toUids,
        excludeUids,
        showType
    };

    public final static Property<GroupMsgDb> __ID_PROPERTY = id;

    @Override
    public Property<GroupMsgDb>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GroupMsgDb> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<GroupMsgDb> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<GroupMsgDb> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<GroupMsgDb> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field directly rather than through a getter, so id has to be visible to this
     * package-level class.
     */
    @Internal
    static final class GroupMsgDbIdGetter implements IdGetter<GroupMsgDb> {
        @Override
        public long getId(GroupMsgDb object) {
            return object.id;
        }
    }

}
