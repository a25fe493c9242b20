package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 通知设置界面，刷新开关状态
 *
 */
public class RefreshSettingState {
}
