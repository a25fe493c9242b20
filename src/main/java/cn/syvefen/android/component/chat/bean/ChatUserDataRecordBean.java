/*
 * ObjectBox entity that stores one user's card record under an auto-assigned long id. The record
 * bean is kept in a String column through ChatUserRecordConverter.
 */
package cn.syvefen.android.component.chat.bean;

import cn.syvefen.android.component.db.converter.ChatUserRecordConverter;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ChatUserDataRecordBean {
    /**
     * A value of 0 means the object has not been stored yet; the cursor writes the assigned id
     * back into this field on put.
     */
    @Id
    public long id;

    /**
     * 用户id
     */
    public String userIdEcpt;

    /**
     * 用户卡片信息
      */
    @Convert(converter = ChatUserRecordConverter.class, dbType = String.class)
    public ChatUserRecordBean chatUserRecordBean;


}
