/*
 * One analytics event row: id is an auto-assigned primary key, and type and data are stored text.
 * jsonData and forceUpload are ignored by Room and exist only in memory.
 */
package cn.syvefen.android.lib.analyticsV2.business.base;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.json.JSONObject;

public class BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @Ignore
    public boolean forceUpload = false;

    public String type;

    @Ignore
    public JSONObject jsonData;

    public String data;

    protected BaseTable() {
    }

    public BaseTable(String type, JSONObject data) {
        this.type = type;
        this.jsonData = data;
        this.data = data.toString();
    }

}
