package event;

import com.syvefen.ringgift.bean.GiftInfo;

/** Posted when the count of a timed gift changed. */
public class TimeGiftCountEvent {

    /** The gift whose count changed (matched by itemIdentity; its dayCanBuyTimes is the new daily limit). */
    public GiftInfo gift;

    /** Whether today's quota of the gift is used up. */
    public boolean usedOut;

    /** The countdown to show on the gift's card. */
    public long countdown;
}
