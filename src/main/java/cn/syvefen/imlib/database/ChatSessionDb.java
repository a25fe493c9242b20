/*
 * Defines the stored conversation record, with an indexed userId, an unread counter, a timestamp
 * and the last message's text and status.
 */
package cn.syvefen.imlib.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

/**
 * des： 会话实体
 */
@Entity
public class ChatSessionDb {
    @Id
    public long id;
    public String sessionId;
    public int chatType;
    @Index
    public String userId;
    public String toUserId;

    public long unReadCount;
    public long timestamp;
    /**
     * Starts non-null, so the cursor writes it unless a caller sets it to null.
     */
    public String lastMsgText = "";
    public int msgStatus;
    public String extInfo;
}
