/*
 * Room DAO for assistant_history: inserts replace any row with the same messageId, updates and
 * deletes match rows by messageId, and both loaders return at most ten rows per call, paging from
 * an offset over descending messageId order.
 */
package cn.syvefen.android.component.setting.assistant.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface AssistantHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(AssistantHistory... histories);

    @Update
    void updateHistory(AssistantHistory history);

    @Delete
    void deleteHistory(AssistantHistory... histories);

    /**
     * 对话背景：
     * <p>
     * type = ai  读聊天记录10条（最新的0,1,2,3,4,5,6,7,8,9 条）
     * <p>
     * type = feed时  只有userIdEcpt= “”的 才读这些数据（最新的0,1,2,3,4,5,6,7,8,9 条）
     * <p>
     * 反馈背景：
     * <p>
     * 只有userIdEcpt= “”的 才读这些数据（最新的0,1,2,3,4,5,6,7,8,9 条）
     */
    @Query("SELECT * FROM (SELECT * FROM assistant_history ORDER BY messageId DESC) WHERE aboutChat = 0 OR (userId = :userId AND aboutChat = 1) LIMIT:index,10")
    List<AssistantHistory> loadConversationHistory( String userId, int index);

    /**
     * Matches userId = '' exactly, so rows whose userId is NULL are never returned; index is a row
     * offset, e.g. 20 skips the first twenty matches.
     */
    @Query("SELECT * FROM (SELECT * FROM assistant_history ORDER BY messageId DESC) WHERE userId = '' LIMIT :index,10")
    List<AssistantHistory> loadFeedbackHistory( int index);


}
