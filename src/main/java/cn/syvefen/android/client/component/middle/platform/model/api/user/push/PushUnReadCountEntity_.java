package cn.syvefen.android.client.component.middle.platform.model.api.user.push;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PushUnReadCountEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PushUnReadCountEntity_ implements EntityInfo<PushUnReadCountEntity> {

    public static final String __DB_NAME = "PushUnReadCountEntity";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "PushUnReadCountEntity";

    public static final Class<PushUnReadCountEntity> __ENTITY_CLASS = PushUnReadCountEntity.class;

    public final static CursorFactory<PushUnReadCountEntity> __CURSOR_FACTORY = new PushUnReadCountEntityCursor.Factory();

    @Internal
    final static PushUnReadCountEntityIdGetter __ID_GETTER = new PushUnReadCountEntityIdGetter();

    public final static PushUnReadCountEntity_ __INSTANCE = new PushUnReadCountEntity_();

    public final static Property<PushUnReadCountEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PushUnReadCountEntity> userIdEcpt = new Property<>(__INSTANCE, 1, 2, String.class, "userIdEcpt");

    public final static Property<PushUnReadCountEntity> unReadCount = new Property<>(__INSTANCE, 2, 3, int.class, "unReadCount");

    public final static Property<PushUnReadCountEntity> unReadMessage = new Property<>(__INSTANCE, 3, 4, String.class, "unReadMessage");

    @SuppressWarnings("unchecked")
    public final static Property<PushUnReadCountEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            userIdEcpt,
            unReadCount,
            unReadMessage
    };

    public final static Property<PushUnReadCountEntity> __ID_PROPERTY = id;

    @Internal
    static final class PushUnReadCountEntityIdGetter implements IdGetter<PushUnReadCountEntity> {
        @Override
        public long getId(PushUnReadCountEntity object) {
            return object.id;
        }
    }

    @Override
    public Property<PushUnReadCountEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PushUnReadCountEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PushUnReadCountEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PushUnReadCountEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<PushUnReadCountEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
