/*
 * Only close comes from the constructor; isToast and isCheckPermission start true and
 * startedCallback starts null until assigned.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class ReverseLoveBellEvent {
    public boolean close;
    public boolean isToast = true;
    public boolean isCheckPermission = true;
    public Runnable startedCallback;

    public ReverseLoveBellEvent(boolean close) {
        this.close = close;
    }
}
