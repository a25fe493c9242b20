/*
 * Room entity for the im_chat_user table, one row per chat user. Each row holds the name, the
 * status, type and message-type codes, follow flags, whether both sides have talked, and the last
 * message time.
 */
package cn.syvefen.android.component.chat.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room表，用于保存im会话用户信息
 */
@Entity(tableName = "im_chat_user",
        indices = {@Index(value = "userId", unique = true)})
public class ImChatUser {

    // userId is both the primary key and a unique index, so it must not be null, and a second row
    // with the same id conflicts on insert.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "userId")
    public String userId;

    @ColumnInfo(name = "name")
    public String name;

    /**
     * 0 无，1 等待回应，2 未读消息，3 warning信息
     */
    @ColumnInfo(name = "msgStatus")
    public int msgStatus;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "msgType")
    public int msgType;

    @ColumnInfo(name = "follow")
    public boolean follow;

    @ColumnInfo(name = "followed")
    public boolean followed;

    // Defaults to false for objects built in code; Room overwrites it from the column when reading
    // rows.
    @ColumnInfo(name = "bothTalked")
    public boolean bothTalked = false;

    @ColumnInfo(name = "lastMsgTime")
    public long lastMsgTime;

    // Prints every column value, which makes rows readable in logs.
    @Override
    public String toString() {
        return "ImChatUser{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", msgStatus=" + msgStatus +
                ", type=" + type +
                ", msgType=" + msgType +
                ", follow=" + follow +
                ", followed=" + followed +
                ", bothTalked=" + bothTalked +
                ", lastMsgTime=" + lastMsgTime +
                '}';
    }
}
