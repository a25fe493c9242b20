package event;

/** Posted when the gift panel's red dot has been seen. */
public class RedDotReadEvent {
}
