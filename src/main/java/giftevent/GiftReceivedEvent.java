package giftevent;

/** Posted after a free gift was received. */
public class GiftReceivedEvent {
}
