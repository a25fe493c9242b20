package giftevent;

/** Posted when the gift backpack should be reloaded. */
public class GiftBagRefreshEvent {
}
