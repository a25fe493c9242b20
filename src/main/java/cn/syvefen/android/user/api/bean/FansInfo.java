/*
 * Serializable summary of fan conversations: an unread count, a set of fan user ids, and the last
 * conversation with its user id, name and time. Fields are filled through setters or the
 * three-argument constructor, and nothing here keeps them consistent with each other.
 */
package cn.syvefen.android.user.api.bean;

import cn.syvefen.imlib.Conversation;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class FansInfo implements Serializable {
    private long unReadMsgCount;
    private Set<String> fansUserIds;
    public String lastUserId;
    public long lastConversationTime = 0;
    private Conversation lastConversation;
    private String lastUserName;

    public FansInfo() {
        // Starts with a zero count and an empty, mutable HashSet, so callers can add ids straight
        // away.
        unReadMsgCount = 0;
        fansUserIds = new HashSet<>();
    }

    /**
     * Returns the stored set itself, so adding to it changes this object.
     */
    public Set<String> getFansUserIds() {
        return fansUserIds;
    }

    public Conversation getLastConversation() {
        return lastConversation;
    }

    public String getLastUserName() {
        return lastUserName;
    }

    public long getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setFansUserIds(Set<String> fansUserIds) {
        this.fansUserIds = fansUserIds;
    }

    public void setLastConversation(Conversation lastConversation) {
        this.lastConversation = lastConversation;
    }

    public void setLastUserName(String lastUserName) {
        this.lastUserName = lastUserName;
    }

    public void setUnReadMsgCount(long unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }


    @Override
    public String toString() {
        // The output labels lastUserName as userName and leaves out lastUserId and
        // lastConversationTime.
        return "FansInfo{" +
                "unReadMsgCount=" + unReadMsgCount +
                ", fansUserIds=" + fansUserIds +
                ", lastConversation=" + lastConversation +
                ", userName='" + lastUserName + '\'' +
                '}';
    }

    /**
     * Stores the given set reference as is, with no null check. lastUserName and lastUserId stay
     * null.
     */
    public FansInfo(long unReadMsgCount, Set<String> fansUserIds, Conversation lastConversation) {
        this.unReadMsgCount = unReadMsgCount;
        this.fansUserIds = fansUserIds;
        this.lastConversation = lastConversation;
    }
}
