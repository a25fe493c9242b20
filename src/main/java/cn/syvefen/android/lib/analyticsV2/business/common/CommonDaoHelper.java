/*
 * Static bridges from generic BaseTable values to the common Room DAO: each method downcasts its
 * argument to CommonTable or CommonTable[] and forwards it to the DAO's matching insert or delete.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import cn.syvefen.android.lib.analyticsV2.business.base.BaseTable;

public final class CommonDaoHelper {

    /**
     * 批量插入
     * @param daoHelper
     * @param tables
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insertTables(CommonDB.CommonDao daoHelper, BaseTable[] tables) {
        // The caller must pass an actual CommonTable[], because the cast checks the array's own
        // runtime type and not the type of its elements.
        daoHelper.inserts((CommonTable[]) tables);
    }

    /**
     * 批量删除
     * @param daoHelper
     * @param tables
     */
    @Delete
    public static void deleteTables(CommonDB.CommonDao daoHelper, BaseTable[] tables) {
        daoHelper.delete((CommonTable[]) tables);
    }


    /**
     * 插入一条
     * @param daoHelper
     * @param table
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public static void insertTable(CommonDB.CommonDao daoHelper, BaseTable table) {
        daoHelper.insert((CommonTable) table);
    }
}
