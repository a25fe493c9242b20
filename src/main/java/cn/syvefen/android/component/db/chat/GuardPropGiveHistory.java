/*
 * Room entity for one guard_prop_give_history row: a user pair, begin and expire times, prop name
 * and URL, and an int expireTipsPrompted, keyed by an auto-assigned historyId.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = DbConfig.TableName.GUARD_PROP_GIVE_HISTORY)
public class GuardPropGiveHistory implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long historyId;
    public String userId;
    public String targetUserId;
    public long expireTime;
    public long beginTime;
    public String propName;
    public String propUrl;
    public int expireTipsPrompted;
}
