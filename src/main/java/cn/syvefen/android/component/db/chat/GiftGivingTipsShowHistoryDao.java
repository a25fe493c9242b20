/*
 * Declares an insert that replaces on a historyId conflict, a delete by historyId, and a lookup of
 * all rows for an exact userId and targetUserId pair, highest lastShowTime first. A null argument
 * matches no rows, because SQL equality with NULL is never true.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class GiftGivingTipsShowHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertHistory(GiftGivingTipsShowHistory bean);

    @Delete
    public abstract void deleteHistory(GiftGivingTipsShowHistory bean);

    @Query("Select * FROM gift_giving_tips_show_history WHERE userId=:userId AND targetUserId=:targetUserId ORDER BY lastShowTime DESC")
    public abstract List<GiftGivingTipsShowHistory> getHistoryList(String userId, String targetUserId);
}
