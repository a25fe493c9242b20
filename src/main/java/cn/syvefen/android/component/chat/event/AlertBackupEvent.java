/*
 * Immutable event object carrying one count, given at construction.
 */
package cn.syvefen.android.component.chat.event;

public class AlertBackupEvent {
    public AlertBackupEvent(int count){
        this.count = count;
    }

    private int count;

    public int getCount() {
        return count;
    }

}
