package cn.syvefen.android.client.component.middle.platform.event;

/**
 * desc: android 系统来电 事件
 */

public class PhoneStateEvent {
    /**
     * STATE_RINGING —— 响铃状态
     */
    public static final int STATE_RINGING = 1;
    /**
     * STATE_OFFHOOK —— 接听电话
     */
    public static final int STATE_OFFHOOK = 2;
    /**
     * STATE_IDLE —— 手机无任何电话活动
     */
    public static final int STATE_IDLE = 3;

    /**
     * The state is stored without checking, so values outside 1 to 3 pass through unchanged.
     */
    public PhoneStateEvent(int state) {
        this.state = state;
    }

    public int state;
}
