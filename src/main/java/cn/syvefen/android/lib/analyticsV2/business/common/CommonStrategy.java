/*
 * Binds BaseStrategy to CommonTable rows in a Room database file named
 * ring_analytics_upload_v2_common. dao opens the database lazily. closeDb closes it after each
 * successful delete, so the next dao call reopens it. The value from CursorUtils.getFreeMem is
 * read once at construction and decides, for the strategy's whole lifetime, whether storage is
 * used at all.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import android.content.Context;

import androidx.room.Room;

import cn.syvefen.android.lib.analyticsV2.business.base.BaseStrategy;
import cn.syvefen.android.lib.analyticsV2.business.base.IDao;
import cn.syvefen.android.lib.analyticsV2.net.api.IApi;
import cn.syvefen.android.lib.utils.CursorUtils;

public class CommonStrategy extends BaseStrategy<CommonTable> {

    private CommonDB database;
    private long size;

    public CommonStrategy(Context context, IApi api) {
        super(context, api);
        size = CursorUtils.getFreeMem(context);
    }

    private void createDao() {
        if (database != null) {
            try {
                closeDb();
            } catch (Exception ignore) {
            }
        }
        // On a schema version change, stored events are discarded rather than migrated.
        database = Room.databaseBuilder(context, CommonDB.class, "ring_analytics_upload_v2_common")
                .fallbackToDestructiveMigration()
                .build();
    }

    @Override
    protected void closeDb() {
        if (database == null) {
            return;
        }
        // The field is cleared after closing, so the next dao call builds a new database instance.
        if (database.isOpen()) {
            database.close();
            database = null;
        }
    }

    @Override
    protected IDao<CommonTable> dao() {
        // No local storage when less than 10 MB are free
        if (size < 10 * 1024 * 1024) {
            return null;
        }
        if (database == null) {
            createDao();
        }

        return database.dao();
    }

    @Override
    protected CommonTable[] createTArray() {
        return new CommonTable[0];
    }
}
