/*
 * Declares the Room database for the chat tables at schema version 9, with four entity classes and
 * column conversions from ChatDataDbConverters. Room generates the subclass that implements the
 * three abstract DAO getters. exportSchema is off, so no schema JSON file is written.
 */
package cn.syvefen.android.component.db.chatdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.ImChatUser;

@Database(entities = {ImGroupBean.class, ImUserBean.class, ImGroupUserRelationBean.class, ImChatUser.class}, version = 9, exportSchema = false)
@TypeConverters({ChatDataDbConverters.class})
public abstract class ChatDataBase extends RoomDatabase {
    public abstract ChatImGroupDao chatImGroupDao();

    public abstract ChatImUserDao chatImUserDao();

    public abstract ChatImGroupUserRelationDao chatImGroupUserRelationDao();
}
