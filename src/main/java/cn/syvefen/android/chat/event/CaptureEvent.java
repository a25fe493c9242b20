package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * Asks the open chat page to take a screenshot; path is where an already taken one lies (or null).
 */
public class CaptureEvent extends BaseEvent {
    public String path;

    public CaptureEvent(String path) {
        this.path = path;
    }
}
