package cn.syvefen.android.component.chat.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import cn.syvefen.android.component.chat.bean.ImChatUser;

/**
 * Rows of im_chat_user, one per chat partner (userId is the key).
 */
@Dao
public interface ImChatUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ImChatUser... users);

    /**
     * Rows are matched by userId alone, so a bean holding only the id is enough.
     */
    @Delete
    void delete(ImChatUser... users);

    /**
     * Fans: users who follow me (follow) whom I do not follow back (followed), newest chat first.
     */
    @Query("SELECT * FROM im_chat_user WHERE follow = 1 AND followed = 0 ORDER BY lastMsgTime DESC LIMIT :limit OFFSET :startIndex")
    List<ImChatUser> loadAllFans(int startIndex, int limit);
}
