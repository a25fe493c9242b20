package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * A call has been answered: pages that wait for a match or a call close themselves.
 */
public class CallUpEvent extends BaseEvent {
}
