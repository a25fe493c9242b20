/*
 * Room entity that maps BaseTable's id, type and data onto the ring_analytics_upload_v2_common
 * table; queries rebuild loaded rows through the no-argument constructor.
 */
package cn.syvefen.android.lib.analyticsV2.business.common;

import androidx.room.Entity;

import cn.syvefen.android.lib.analyticsV2.business.base.BaseTable;

import org.json.JSONObject;

@Entity(tableName = "ring_analytics_upload_v2_common")
public class CommonTable extends BaseTable {

    public CommonTable() {
        super();
    }

    public CommonTable(String type, JSONObject data) {
        super(type, data);
    }
}
