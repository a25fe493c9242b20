package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * The current user left or dissolved a group; group lists drop it.
 */
public class RemoveGroupEvent extends BaseEvent {
    public long groupId;

    public RemoveGroupEvent(long groupId) {
        this.groupId = groupId;
    }
}
