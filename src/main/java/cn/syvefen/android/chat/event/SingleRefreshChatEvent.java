package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * One message of the open chat changed and its row should be redrawn.
 */
public class SingleRefreshChatEvent extends BaseEvent {
    public String msgId;

    public SingleRefreshChatEvent(String msgId) {
        this.msgId = msgId;
    }
}
