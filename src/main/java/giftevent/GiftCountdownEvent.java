package giftevent;

/** Posted when a gift with free times or a blind box is sent, so its countdown is refreshed. */
public class GiftCountdownEvent {
    public final String itemIdentity;

    public GiftCountdownEvent(String itemIdentity) {
        this.itemIdentity = itemIdentity;
    }
}
