package event;

/** Asks the room to open the user card of the given user. */
public class OpenUserCardEvent {
    public final String userId;

    public OpenUserCardEvent(String userId) {
        this.userId = userId;
    }
}
