/*
 * Marker event that adds no fields or behavior beyond BaseEvent.
 */
package cn.syvefen.android.chat.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

public class ReportSuccessEvent extends BaseEvent {
}
