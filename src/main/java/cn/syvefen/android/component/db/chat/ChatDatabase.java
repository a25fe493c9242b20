/*
 * Declares the Room database holding the two history tables at schema version 2, with one DAO
 * accessor per table.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {GuardPropGiveHistory.class, GiftGivingTipsShowHistory.class}, version = 2, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {
    public abstract GuardPropGiveHistoryDao getGuardPropExpireDao();
    public abstract GiftGivingTipsShowHistoryDao getGiftGivingTipsShowHistoryDao();
}
