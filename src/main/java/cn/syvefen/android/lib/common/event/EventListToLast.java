package cn.syvefen.android.lib.common.event;

/**
 * 跳转到最新界面
 */

public class EventListToLast extends BaseEvent {
}
