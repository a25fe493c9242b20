/*
 * Room database with one entity, CommonTable, at schema version 4; the schema is not exported.
 * CommonDao maps each IDao operation onto SQL against the ring_analytics_upload_v2_common table.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import cn.syvefen.android.lib.analyticsV2.business.base.IDao;

import java.util.List;

@Database(entities = {CommonTable.class}, version = 4, exportSchema = false)
public abstract class CommonDB extends RoomDatabase {

    public abstract CommonDao dao();

    @Dao
    public interface CommonDao extends IDao<CommonTable> {

        @Override
        @Query("SELECT count (*) FROM ring_analytics_upload_v2_common")
        long count();

        @Override
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void inserts(CommonTable... bean);

        @Override
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(CommonTable bean);

        @Override
        @Delete
        void delete(CommonTable... bean);

        @Override
        @Query("SELECT * FROM ring_analytics_upload_v2_common ORDER BY id LIMIT :size")
        List<CommonTable> load(int size);

        @Override
        @Query("SELECT * FROM ring_analytics_upload_v2_common")
        List<CommonTable> loadAll();
    }
}
