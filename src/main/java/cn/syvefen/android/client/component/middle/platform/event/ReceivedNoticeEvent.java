package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 收到IM参数通知
 */
public class ReceivedNoticeEvent {
}
