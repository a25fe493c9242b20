package event;

/** Posted when the count of a timed gift changed. */
public class TimeGiftCountEvent {
}
