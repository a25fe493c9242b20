/*
 * Lazily creates one Room database file named assistant_history on the application context and
 * hands the same instance to every caller; the builder allows main-thread queries, so DAO calls
 * from the UI thread do not throw.
 */
package cn.syvefen.android.component.setting.assistant.db;

import androidx.room.Room;

import cn.syvefen.lib.basic.app.MartianApp;

public class AssistantDbManager {
    private static AssistantDbManager instance = null;

    private AssistantMessageHistoryDatabase historyDatabase;

    private AssistantDbManager() {
         historyDatabase = Room.databaseBuilder(MartianApp.getInstance(),
                AssistantMessageHistoryDatabase.class, "assistant_history")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so two threads cannot both see null and build two databases.
     */
    public static synchronized AssistantDbManager getInstance() {
        if (instance == null) {
            instance = new AssistantDbManager();
        }
        return instance;
    }

    public AssistantMessageHistoryDatabase getHistoryDatabase() {
        return historyDatabase;
    }

}
