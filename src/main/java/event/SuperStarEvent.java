package event;

/** Posted when the super star state changed, so the user pages refresh it. */
public class SuperStarEvent {
}
