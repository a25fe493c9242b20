/*
 * Event carrying one string, toUserIdEcpt, set by its constructor.
 */
package cn.syvefen.android.chatroom.event;

public class UserReportEvent {

    public String toUserIdEcpt;

    public UserReportEvent(String toUserIdEcpt) {
        this.toUserIdEcpt = toUserIdEcpt;
    }
}
