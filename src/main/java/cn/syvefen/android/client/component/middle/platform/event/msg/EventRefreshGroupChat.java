package cn.syvefen.android.client.component.middle.platform.event.msg;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.imlib.msg.ImMessage;

/** Refreshes one message of a group chat. */
public class EventRefreshGroupChat extends BaseEvent {
    public ImMessage imMessage;
}
