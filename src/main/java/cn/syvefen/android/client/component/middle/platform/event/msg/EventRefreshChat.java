/*
 * BaseEvent with one msgId field that starts as an empty string, not null.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * desc: 刷新私聊
 */

public class EventRefreshChat extends BaseEvent {
    public String msgId = "";
}
