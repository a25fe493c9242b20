/*
 * ObjectBox metadata for ChatUserDataRecordBean. It names the entity, lists its three properties
 * with their ordinals and model ids, exposes the id property and id getter, and supplies the
 * cursor factory. The cursor reads its property ids from here, and MyObjectBox registers
 * __INSTANCE with the store builder. The entity and property ids here must therefore stay equal to
 * those in the model MyObjectBox builds.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ChatUserDataRecordBean_ implements EntityInfo<ChatUserDataRecordBean> {
  public static final String __DB_NAME = "ChatUserDataRecordBean";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "ChatUserDataRecordBean";

  public static final Class<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> __ENTITY_CLASS = cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean.class;

  public static final CursorFactory<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> __CURSOR_FACTORY = new cn.syvefen.android.component.chat.bean.ChatUserDataRecordBeanCursor.Factory();

  @Internal
  static final cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean_.ChatUserDataRecordBeanIdGetter __ID_GETTER = new cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean_.ChatUserDataRecordBeanIdGetter();

  /**
   * __INSTANCE must be declared before the Property fields. Static fields initialise in textual
   * order, and each Property takes it as its owner, so moving it below them would pass null.
   */
  @SuppressWarnings("unchecked")
  public static final ChatUserDataRecordBean_ __INSTANCE = new ChatUserDataRecordBean_();

  /**
   * Arguments are owner, ordinal, model id, type, name, id flag and database name. Ordinal 0 and
   * id 1 match the id property defined in MyObjectBox.
   */
  public static final Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> userIdEcpt = new Property<>(__INSTANCE, 1, 2, String.class, "userIdEcpt");

  /**
   * Stored as String in the database but exposed as ChatUserRecordBean through
   * ChatUserRecordConverter. Model id 3 matches the converted property in MyObjectBox.
   */
  public static final Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> chatUserRecordBean = new Property<>(__INSTANCE, 2, 3, String.class, "chatUserRecordBean", false, "chatUserRecordBean", ChatUserRecordConverter.class, cn.syvefen.android.component.chat.bean.ChatUserRecordBean.class);

  /**
   * Array order follows the ordinals 0, 1 and 2 given to the properties above.
   */
  public static final Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean>[] __ALL_PROPERTIES = new Property[]{
    id,
    userIdEcpt,
    chatUserRecordBean
  };

  public static final Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> __ID_PROPERTY = id;

  @Override
  public String getDbName() {
    return "ChatUserDataRecordBean";
  }

  @Override
  public Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getEntityName() {
    return "ChatUserDataRecordBean";
  }

  @Override
  public Class<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    // Same value as __ENTITY_ID and the entity id registered in MyObjectBox.
    return 1;
  }

  @Internal
  static final class ChatUserDataRecordBeanIdGetter implements IdGetter<cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean> {
    @Override
    public long getId(cn.syvefen.android.component.chat.bean.ChatUserDataRecordBean object) {
      // Reads the field directly, so an object that has not been put returns 0.
      return object.id;
    }
  }
}
