/*
 * Event for pinning a conversation. The constructor sets all three public fields: the user id, the
 * new pinned state and the isCommitNet flag.
 */
package cn.syvefen.android.component.chat.event;

/**
 * 会话置顶
 */
public class ToppedConversationEvent {

    public String userIdEcpt;
    public boolean isTopped;
    public boolean isCommitNet;

    public ToppedConversationEvent(String userIdEcpt, boolean isTopped, boolean isCommitNet) {
        this.userIdEcpt = userIdEcpt;
        this.isTopped = isTopped;
        this.isCommitNet = isCommitNet;
    }
}
