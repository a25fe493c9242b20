package giftevent;

/** Posted after a backpack gift is sent: the gift's new balance. */
public class GiftBalanceEvent {
    public final String itemIdentity;
    public final long balance;

    public GiftBalanceEvent(String itemIdentity, long balance) {
        this.itemIdentity = itemIdentity;
        this.balance = balance;
    }
}
