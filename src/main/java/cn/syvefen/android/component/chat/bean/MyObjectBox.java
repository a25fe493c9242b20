/*
 * Builds the ObjectBox store configuration. builder() wraps the binary model from getModel() and
 * registers ChatUserDataRecordBean_. getModel() records the last used entity, index and relation
 * ids, then defines the single entity with its three properties.
 */
package cn.syvefen.android.component.chat.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    
    builder.entity(ChatUserDataRecordBean_.__INSTANCE);
    return builder;
  }
  
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // This pair equals the entity id pair set in buildEntityChatUserDataRecordBean. Both must
    // change together when an entity is added.
    modelBuilder.lastEntityId(1, 4775427736269751029L);
    // Zero pairs mean the model has no indexes or relations.
    modelBuilder.lastIndexId(0,0L);
    modelBuilder.lastRelationId(0,0L);
    
    buildEntityChatUserDataRecordBean(modelBuilder);
    return modelBuilder.build();
  }
  
  private static void buildEntityChatUserDataRecordBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatUserDataRecordBean");
    // lastPropertyId repeats the pair given to chatUserRecordBean, the highest property id, so a
    // new property would need id 4.
    entityBuilder.id(1, 4775427736269751029L).lastPropertyId(3, 9101382161221438619L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 7935794012597791578L).flags(1);
    entityBuilder.property("userIdEcpt", 9).id(2, 2971327846193496127L);
    entityBuilder.property("chatUserRecordBean", 9).id(3, 9101382161221438619L).flags(2);
    entityBuilder.entityDone();
  }
}
