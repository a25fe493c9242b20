package cn.syvefen.android.client.component.middle.platform.event;

/**
 * Description: 事件基类
 *
 */
public class BaseEvent {
}
