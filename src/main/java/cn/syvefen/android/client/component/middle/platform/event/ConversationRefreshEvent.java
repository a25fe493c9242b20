/*
 * Holds one flag, fromDb, which the no-argument constructor leaves at false.
 */
package cn.syvefen.android.client.component.middle.platform.event;

public class ConversationRefreshEvent {
    public boolean fromDb;

    public ConversationRefreshEvent() {
    }

    public ConversationRefreshEvent(boolean fromDb) {
        this.fromDb = fromDb;
    }
}
