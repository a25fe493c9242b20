package giftevent;

/** Posted when the free (foolish) gift state changed and the gift panel should reload it. */
public class FoolishGiftRefreshEvent {
}
