/*
 * Event that carries one public flag, forceRefresh, set at construction.
 */
package cn.syvefen.android.component.chat.event;

public class UpdateSpeedEvent {
    public boolean forceRefresh;

    public UpdateSpeedEvent(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
