package cn.syvefen.imlib.database;

import io.objectbox.c_2;
import io.objectbox.e_2;

public class MyObjectBox {
  private static void buildEntityChatMsgDb(e_2 modelBuilder) {
    e_2.a_2 entity = modelBuilder.c("ChatMsgDb");
    entity.e(1, 3295768025705186737L).f(21, 2776037576154149100L);
    entity.d(1);
    entity.g("id", 6).d(1, 9056910020132023510L).c(1);
    entity.g("msgId", 9).d(2, 1158111642544447349L).c(2048)
        .e(1, 2814616180596676042L);
    entity.g("sessionId", 9).d(3, 1349933901040844443L).c(2048)
        .e(2, 4412915701056310394L);
    entity.g("senderId", 9).d(4, 5607167201173615448L);
    entity.g("receiverId", 9).d(5, 5406818048664360068L);
    entity.g("localTime", 6).d(13, 3263705522394090226L);
    entity.g("serverTime", 6).d(14, 378711869618538817L).c(8)
        .e(6, 3543862649175394777L);
    entity.g("msgType", 5).d(7, 2053586103738614975L);
    entity.g("msgStatus", 5).d(8, 7381421073274455782L).c(8)
        .e(4, 8635493526571437625L);
    entity.g("msgReceiveStatus", 5).d(18, 303038661917099118L);
    entity.g("msgContent", 9).d(9, 3292952317226604864L);
    entity.g("text", 9).d(16, 5277602208020043892L);
    entity.g("isAck", 5).d(11, 2291497865017701003L);
    entity.g("snapChat", 5).d(10, 8561003427671764614L);
    entity.g("extString", 9).d(12, 2812687310676008502L);
    entity.g("msgSource", 5).d(15, 50125470842499329L);
    entity.g("extMap", 9).d(17, 3840798952386033771L);
    entity.g("showType", 5).d(19, 6315610416053709259L).c(8)
        .e(11, 6676309036768633587L);
    entity.g("quoteMsgId", 9).d(20, 6720408370469837595L).c(2048)
        .e(12, 7874757982686646083L);
    entity.g("date", 9).d(21, 2776037576154149100L).c(2048)
        .e(13, 6225087985442638961L);
    entity.c();
  }

  private static void buildEntityChatSessionDb(e_2 modelBuilder) {
    e_2.a_2 entity = modelBuilder.c("ChatSessionDb");
    entity.e(3, 5144820743322343771L).f(11, 2861218747139936534L);
    entity.d(1);
    entity.g("id", 6).d(1, 1520123374910830931L).c(1);
    entity.g("sessionId", 9).d(2, 8942123046905196776L);
    entity.g("chatType", 5).d(11, 2861218747139936534L);
    entity.g("userId", 9).d(3, 4045962294548054654L).c(2048)
        .e(5, 4812583169654444039L);
    entity.g("toUserId", 9).d(4, 8248434040644066122L);
    entity.g("unReadCount", 6).d(5, 6980505539245465127L);
    entity.g("timestamp", 6).d(6, 5375902282250297984L);
    entity.g("lastMsgText", 9).d(7, 830304108757675460L);
    entity.g("msgStatus", 5).d(9, 7537947567200174679L);
    entity.g("extInfo", 9).d(10, 332562966534063577L);
    entity.c();
  }

  private static void buildEntityGroupMsgDb(e_2 modelBuilder) {
    e_2.a_2 entity = modelBuilder.c("GroupMsgDb");
    entity.e(4, 7898588636789355771L).f(19, 2951647195427908715L);
    entity.d(1);
    entity.g("id", 6).d(1, 5514192309088114229L).c(1);
    entity.g("msgId", 9).d(2, 9129580679884097513L).c(2048)
        .e(7, 6710384884525713802L);
    entity.g("sessionId", 6).d(3, 6171541196346533146L).c(8)
        .e(8, 9025119195890284771L);
    entity.g("acceptedMsgId", 9).d(17, 6887726526866531815L);
    entity.g("senderId", 9).d(4, 5219186322125188519L);
    entity.g("receiverId", 9).d(5, 5112106411595124453L);
    entity.g("localTime", 6).d(6, 6366464410115764815L);
    entity.g("serverTime", 6).d(7, 5653533367762907209L).c(8)
        .e(9, 2412834914575728618L);
    entity.g("msgType", 5).d(8, 1792667630853553537L);
    entity.g("msgStatus", 5).d(9, 8192306139713067671L).c(8)
        .e(10, 639479318461504136L);
    entity.g("msgContent", 9).d(10, 8597598046286093602L);
    entity.g("text", 9).d(11, 7567528767461767990L);
    entity.g("isAck", 5).d(12, 7550716853562513661L);
    entity.g("dataMap", 9).d(13, 6769822631663051865L);
    entity.g("userInfoMap", 9).d(14, 4588955272386045945L);
    entity.g("offlinePush", 5).d(15, 8032250531043510491L);
    entity.g("toUids", 9).d(16, 6655607347488859554L);
    entity.g("excludeUids", 9).d(18, 5315155040218261300L);
    entity.g("showType", 5).d(19, 2951647195427908715L);
    entity.c();
  }

  // Serialized model: last entity, index and relation ids, then every entity with its properties
  private static byte[] getModel() {
    e_2 modelBuilder = new e_2();
    modelBuilder.d(4, 7898588636789355771L);
    modelBuilder.e(13, 6225087985442638961L);
    modelBuilder.f(0, 0L);
    buildEntityChatMsgDb(modelBuilder);
    buildEntityChatSessionDb(modelBuilder);
    buildEntityGroupMsgDb(modelBuilder);
    return modelBuilder.a();
  }

  public static c_2 builder() {
    c_2 builder = new c_2(getModel());
    builder.f(ChatMsgDb_.__INSTANCE);
    builder.f(ChatSessionDb_.__INSTANCE);
    builder.f(GroupMsgDb_.__INSTANCE);
    return builder;
  }
}
