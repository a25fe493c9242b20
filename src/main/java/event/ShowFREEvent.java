package event;

/** Posted to show the free-gift entry of the gift panel. */
public class ShowFREEvent {
}
