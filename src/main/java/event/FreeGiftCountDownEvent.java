package event;

import com.syvefen.ringgift.bean.GiftInfo;

/** One tick of a free gift's countdown: the gift, the seconds left, and whether it has finished. */
public class FreeGiftCountDownEvent {
    public final GiftInfo giftInfo;
    public final long leftTime;
    public final boolean finished;

    public FreeGiftCountDownEvent(GiftInfo giftInfo, long leftTime, boolean finished) {
        this.giftInfo = giftInfo;
        this.leftTime = leftTime;
        this.finished = finished;
    }
}
