package cn.syvefen.android.client.component.middle.platform.event.msg;

/**
 * desc: 关闭更多按钮 自动暂停语音录入事件
 */

public class EventPauseRecord {
}
