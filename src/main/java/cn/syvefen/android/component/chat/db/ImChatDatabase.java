package cn.syvefen.android.component.chat.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import cn.syvefen.android.component.chat.bean.ImChatUser;

@Database(entities = {ImChatUser.class}, version = 1, exportSchema = false)
public abstract class ImChatDatabase extends RoomDatabase {
    public abstract ImChatUserDao getImChatUserDao();
}
