/*
 * Assembles the ObjectBox model by hand: getModel() declares the two entities with their
 * properties, indexes and last-used ids, and builder() joins that model with the entity info
 * objects into a BoxStoreBuilder. Each id is paired with a long uid, and these pairs must stay
 * matched with MineCompat_, PushUnReadCountEntity_ and any store already written with this model.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user;

import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushUnReadCountEntity_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * Builds the ObjectBox store of the local accounts (MineCompat) and their unread pushes
 * (PushUnReadCountEntity). Entity and property ids agree with MineCompat_ and PushUnReadCountEntity_.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(MineCompat_.__INSTANCE);
        builder.entity(PushUnReadCountEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last ids repeat the highest ones declared below: entity 2 and index 3 carry the same
        // uids as PushUnReadCountEntity and its userIdEcpt index, and relation id 0 means no
        // relations exist.
        modelBuilder.lastEntityId(2, 6320412954788601417L);
        modelBuilder.lastIndexId(3, 2893167450221873615L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityMineCompat(modelBuilder);
        buildEntityPushUnReadCountEntity(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityMineCompat(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MineCompat");
        entityBuilder.id(1, 3514267806241329583L).lastPropertyId(4, 8130675429907512714L);
        entityBuilder.flags(1);
        // id is the Long primary key; userIdEcpt then gets a hash index and isMainUser a not-null
        // value index.
        entityBuilder.property("id", PropertyType.Long).id(1, 5528413947165230981L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("userIdEcpt", PropertyType.String).id(2, 1745380928467156209L)
                .flags(PropertyFlags.INDEX_HASH).indexId(1, 7719836125043388502L);
        entityBuilder.property("isMainUser", PropertyType.Bool).id(3, 4187200917351625368L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED).indexId(2, 905518163307414862L);
        entityBuilder.property("mine", PropertyType.String).id(4, 8130675429907512714L)
                .flags(PropertyFlags.NON_PRIMITIVE_TYPE);
        entityBuilder.entityDone();
    }

    private static void buildEntityPushUnReadCountEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PushUnReadCountEntity");
        entityBuilder.id(2, 6320412954788601417L).lastPropertyId(4, 3470962571820644135L);
        entityBuilder.flags(1);
        entityBuilder.property("id", PropertyType.Long).id(1, 2258712240658839120L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("userIdEcpt", PropertyType.String).id(2, 6694406327125087752L)
                .flags(PropertyFlags.INDEX_HASH).indexId(3, 2893167450221873615L);
        // unReadCount is flagged not null, while unReadMessage has no flags and may be absent.
        entityBuilder.property("unReadCount", PropertyType.Int).id(3, 1387602545398734511L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("unReadMessage", PropertyType.String).id(4, 3470962571820644135L);
        entityBuilder.entityDone();
    }
}
