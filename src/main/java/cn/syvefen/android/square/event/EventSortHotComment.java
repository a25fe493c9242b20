/*
 * A BaseEvent subclass carrying one int type code, set by the constructor.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

public class EventSortHotComment extends BaseEvent {
    public int type;

    public EventSortHotComment(int type) {
        this.type = type;
    }
}
