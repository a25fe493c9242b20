/*
 * Room database with AssistantHistory as its only entity at schema version 3, handing out the DAO
 * through an abstract accessor.
 */
package cn.syvefen.android.component.setting.assistant.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AssistantHistory.class}, version = 3, exportSchema = false)
public abstract class AssistantMessageHistoryDatabase extends RoomDatabase {

    public abstract AssistantHistoryDao assistantHistoryDao();
}
