package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;

/**
 * 操作：圈内发帖事件
 */
public class EventRingmatePostPublish extends BaseEvent {
}
