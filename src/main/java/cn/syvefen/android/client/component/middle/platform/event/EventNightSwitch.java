package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 夜间模式 切换回调
 *
 */
public class EventNightSwitch extends BaseEvent {
}
