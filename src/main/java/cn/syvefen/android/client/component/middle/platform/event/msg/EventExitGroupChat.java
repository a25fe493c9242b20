/*
 * Mutable event: groupId stays 0 until setGroupId is called, so the poster sets it before posting.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/** The user has left the group groupId. */
public class EventExitGroupChat extends BaseEvent {
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
