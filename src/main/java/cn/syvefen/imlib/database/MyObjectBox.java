/*
 * Builds the ObjectBox schema for ChatMsgDb, ChatSessionDb and GroupMsgDb, and returns a store
 * builder that holds both that schema and each entity's EntityInfo. getModel runs the three
 * per-entity methods on one ModelBuilder, which records each entity's properties, type codes,
 * flags and indexes as id/uid pairs, then serialises the result to bytes. builder() passes those
 * bytes to a new BoxStoreBuilder and registers the matching *_ instances, so names and ids must
 * agree in both places. Callers finish configuring and building the store from the returned
 * builder.
 */
package cn.syvefen.imlib.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
  private static void buildEntityChatMsgDb(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entity = modelBuilder.entity("ChatMsgDb");
    // lastPropertyId repeats the highest property id with its uid, here date's 21. Property ids
    // are not in declaration order and 6 is not used, so this value is the maximum rather than a
    // count.
    entity.id(1, 3295768025705186737L).lastPropertyId(21, 2776037576154149100L);
    entity.flags(1);
    // Each property call takes a name and a type code. id(...) gives the property's id/uid pair,
    // and indexId(...) gives the index's pair for indexed properties.
    entity.property("id", 6).id(1, 9056910020132023510L).flags(1);
    entity.property("msgId", 9).id(2, 1158111642544447349L).flags(2048)
        .indexId(1, 2814616180596676042L);
    // ChatMsgDb stores sessionId under the same type code as its string fields. GroupMsgDb below
    // uses the code of its long fields, matching the long.class that GroupMsgDb_ declares.
    entity.property("sessionId", 9).id(3, 1349933901040844443L).flags(2048)
        .indexId(2, 4412915701056310394L);
    entity.property("senderId", 9).id(4, 5607167201173615448L);
    entity.property("receiverId", 9).id(5, 5406818048664360068L);
    entity.property("localTime", 6).id(13, 3263705522394090226L);
    entity.property("serverTime", 6).id(14, 378711869618538817L).flags(8)
        .indexId(6, 3543862649175394777L);
    entity.property("msgType", 5).id(7, 2053586103738614975L);
    entity.property("msgStatus", 5).id(8, 7381421073274455782L).flags(8)
        .indexId(4, 8635493526571437625L);
    entity.property("msgReceiveStatus", 5).id(18, 303038661917099118L);
    entity.property("msgContent", 9).id(9, 3292952317226604864L);
    entity.property("text", 9).id(16, 5277602208020043892L);
    entity.property("isAck", 5).id(11, 2291497865017701003L);
    entity.property("snapChat", 5).id(10, 8561003427671764614L);
    entity.property("extString", 9).id(12, 2812687310676008502L);
    entity.property("msgSource", 5).id(15, 50125470842499329L);
    entity.property("extMap", 9).id(17, 3840798952386033771L);
    entity.property("showType", 5).id(19, 6315610416053709259L).flags(8)
        .indexId(11, 6676309036768633587L);
    entity.property("quoteMsgId", 9).id(20, 6720408370469837595L).flags(2048)
        .indexId(12, 7874757982686646083L);
    entity.property("date", 9).id(21, 2776037576154149100L).flags(2048)
        .indexId(13, 6225087985442638961L);
    entity.entityDone();
  }

  private static void buildEntityChatSessionDb(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entity = modelBuilder.entity("ChatSessionDb");
    // Entity id 3, with lastPropertyId 11. That is chatType's id even though chatType is declared
    // third, and property id 8 does not appear.
    entity.id(3, 5144820743322343771L).lastPropertyId(11, 2861218747139936534L);
    entity.flags(1);
    entity.property("id", 6).id(1, 1520123374910830931L).flags(1);
    entity.property("sessionId", 9).id(2, 8942123046905196776L);
    entity.property("chatType", 5).id(11, 2861218747139936534L);
    entity.property("userId", 9).id(3, 4045962294548054654L).flags(2048)
        .indexId(5, 4812583169654444039L);
    entity.property("toUserId", 9).id(4, 8248434040644066122L);
    entity.property("unReadCount", 6).id(5, 6980505539245465127L);
    entity.property("timestamp", 6).id(6, 5375902282250297984L);
    entity.property("lastMsgText", 9).id(7, 830304108757675460L);
    entity.property("msgStatus", 5).id(9, 7537947567200174679L);
    entity.property("extInfo", 9).id(10, 332562966534063577L);
    entity.entityDone();
  }

  private static void buildEntityGroupMsgDb(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entity = modelBuilder.entity("GroupMsgDb");
    // Entity id 4 and lastPropertyId 19, which is showType's id, match GroupMsgDb_.__ENTITY_ID and
    // the showType Property there.
    entity.id(4, 7898588636789355771L).lastPropertyId(19, 2951647195427908715L);
    entity.flags(1);
    entity.property("id", 6).id(1, 5514192309088114229L).flags(1);
    entity.property("msgId", 9).id(2, 9129580679884097513L).flags(2048)
        .indexId(7, 6710384884525713802L);
    entity.property("sessionId", 6).id(3, 6171541196346533146L).flags(8)
        .indexId(8, 9025119195890284771L);
    // acceptedMsgId gets id 17 and excludeUids 18, the same ids GroupMsgDb_ gives them. Their
    // place in this list follows GroupMsgDb_'s ordinals, not their ids.
    entity.property("acceptedMsgId", 9).id(17, 6887726526866531815L);
    entity.property("senderId", 9).id(4, 5219186322125188519L);
    entity.property("receiverId", 9).id(5, 5112106411595124453L);
    entity.property("localTime", 6).id(6, 6366464410115764815L);
    entity.property("serverTime", 6).id(7, 5653533367762907209L).flags(8)
        .indexId(9, 2412834914575728618L);
    entity.property("msgType", 5).id(8, 1792667630853553537L);
    entity.property("msgStatus", 5).id(9, 8192306139713067671L).flags(8)
        .indexId(10, 639479318461504136L);
    entity.property("msgContent", 9).id(10, 8597598046286093602L);
    entity.property("text", 9).id(11, 7567528767461767990L);
    entity.property("isAck", 5).id(12, 7550716853562513661L);
    entity.property("dataMap", 9).id(13, 6769822631663051865L);
    entity.property("userInfoMap", 9).id(14, 4588955272386045945L);
    entity.property("offlinePush", 5).id(15, 8032250531043510491L);
    entity.property("toUids", 9).id(16, 6655607347488859554L);
    entity.property("excludeUids", 9).id(18, 5315155040218261300L);
    entity.property("showType", 5).id(19, 2951647195427908715L);
    entity.entityDone();
  }

  // Serialized model: last entity, index and relation ids, then every entity with its properties
  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // lastEntityId is GroupMsgDb's 4 and lastIndexId is the 13 of ChatMsgDb's date index. Each
    // carries the same uid as that entity or index, and each is the highest id of its kind in this
    // model.
    modelBuilder.lastEntityId(4, 7898588636789355771L);
    modelBuilder.lastIndexId(13, 6225087985442638961L);
    // No entity here declares a relation, so the last relation id is zero.
    modelBuilder.lastRelationId(0, 0L);
    buildEntityChatMsgDb(modelBuilder);
    buildEntityChatSessionDb(modelBuilder);
    buildEntityGroupMsgDb(modelBuilder);
    // All three entities must be added to this builder before build() serialises the model.
    return modelBuilder.build();
  }

  public static BoxStoreBuilder builder() {
    // The schema bytes go in first. The entity() calls then register each entity's EntityInfo,
    // whose names and ids must match those bytes.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(ChatMsgDb_.__INSTANCE);
    builder.entity(ChatSessionDb_.__INSTANCE);
    builder.entity(GroupMsgDb_.__INSTANCE);
    return builder;
  }
}
