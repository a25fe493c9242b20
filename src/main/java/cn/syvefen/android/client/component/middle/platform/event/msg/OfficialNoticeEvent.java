/*
 * Carries one int type, set only through the constructor.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

/**
 * desc: 官方通知变化
 */

public class OfficialNoticeEvent {
    public OfficialNoticeEvent(int type) {
        this.type = type;
    }

    public int type;
}
