package userevent;

/** Posted when a tagged user in a text is clicked. */
public class TagClickEvent {
    public final String userId;

    public TagClickEvent(String userId) {
        this.userId = userId;
    }
}
