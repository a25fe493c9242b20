/*
 * Declares a replace-on-conflict insert, a batch delete matched by historyId, and a lookup of rows
 * for an exact userId and targetUserId whose expireTime is strictly below the argument. For
 * example, with stored expireTime values 100 and 200, an argument of 150 returns only the first.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class GuardPropGiveHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertPropGiveHistory(GuardPropGiveHistory bean);

    @Delete
    public abstract void deleteHistory(List<GuardPropGiveHistory> beans);

    @Query("Select * FROM guard_prop_give_history WHERE userId=:userId AND targetUserId=:targetUserId AND expireTime<:expireTime")
    public abstract List<GuardPropGiveHistory> getHistoryList(String userId, String targetUserId, long expireTime);
}
