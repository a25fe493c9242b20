package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 刷新主界面数据
 *
 */
public class RefreshLoadUserEvent {
}
