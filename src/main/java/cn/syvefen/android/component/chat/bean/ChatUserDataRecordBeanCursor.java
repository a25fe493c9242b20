/*
 * ObjectBox cursor that writes ChatUserDataRecordBean objects. put reads the two nullable fields
 * and converts the record bean to a String with this cursor's own ChatUserRecordConverter. It then
 * passes both to the native collect call and stores the returned id back into the entity. Property
 * ids come from ChatUserDataRecordBean_, and the nested Factory is what that class hands out to
 * create cursors for a transaction.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChatUserDataRecordBeanCursor extends Cursor<ChatUserDataRecordBean> {
  private final ChatUserRecordConverter chatUserRecordBeanConverter = new ChatUserRecordConverter();
  private static final ChatUserDataRecordBean_.ChatUserDataRecordBeanIdGetter ID_GETTER = ChatUserDataRecordBean_.__ID_GETTER;

  private static final int __ID_userIdEcpt = ChatUserDataRecordBean_.userIdEcpt.id;
  private static final int __ID_chatUserRecordBean = ChatUserDataRecordBean_.chatUserRecordBean.id;

  public ChatUserDataRecordBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ChatUserDataRecordBean_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ChatUserDataRecordBean entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(ChatUserDataRecordBean entity) {
    String userIdEcpt = entity.userIdEcpt;
    // A property id of 0 tells the collect call to skip the slot, so a null userIdEcpt is left
    // unset instead of being written.
    int __id1 = userIdEcpt != null ? __ID_userIdEcpt : 0;
    ChatUserRecordBean chatUserRecordBean = entity.chatUserRecordBean;
    int __id2 = chatUserRecordBean != null ? __ID_chatUserRecordBean : 0;
    // The converter runs only for a non-null bean; a null bean stays null and its slot id is 0.
    String chatUserRecordBeanBean = __id2 != 0 ? chatUserRecordBeanConverter.convertToDatabaseValue(chatUserRecordBean) : null;

    // After the entity id, the arguments are id/value slots. Only the two string slots carry data
    // here; every slot passed a 0 id is ignored.
    long __assignedId = collect313311(cursor, entity.id, 3, __id1, userIdEcpt, __id2, chatUserRecordBeanBean, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the id back means a later put of the same object updates its stored row instead of
    // inserting a new one.
    entity.id = __assignedId;
    return __assignedId;
  }


  @Internal
  static final class Factory implements CursorFactory<ChatUserDataRecordBean> {
    @Override
    public Cursor<ChatUserDataRecordBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ChatUserDataRecordBeanCursor(tx, cursor, boxStore);
    }
  }
}
