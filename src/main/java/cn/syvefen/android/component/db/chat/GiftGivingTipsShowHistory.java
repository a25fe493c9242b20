/*
 * Room entity for one gift_giving_tips_show_history row: a user pair and a lastShowTime value,
 * keyed by an auto-assigned historyId.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = DbConfig.TableName.GIFT_GIVING_TIPS_SHOW_HISTORY)
public class GiftGivingTipsShowHistory {
    @PrimaryKey(autoGenerate = true)
    public long historyId;
    public String userId;
    public String targetUserId;
    public long lastShowTime;
}
