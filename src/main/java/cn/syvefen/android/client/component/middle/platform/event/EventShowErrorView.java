package cn.syvefen.android.client.component.middle.platform.event;

/**
 * 通知Web界面走错误页面的
 */
public class EventShowErrorView {
}
