package event;

/**
 * Posted when a gift panel action happens: the source code of the panel's scene (41 group chat,
 * 94/50 party rooms, ...) and the action's code (666: the free-gift entrance was tapped).
 */
public class GiftActionEvent {
    public final int source;
    public final int action;

    public GiftActionEvent(int source, int action) {
        this.source = source;
        this.action = action;
    }
}
