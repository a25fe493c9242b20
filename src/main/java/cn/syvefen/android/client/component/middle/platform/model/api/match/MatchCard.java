/*
 * Serializable holder of public, mutable fields; the no-argument constructor leaves every field at
 * its default, the other sets only cardType.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.match;

import java.io.Serializable;
import java.util.ArrayList;

/** A matching card (speed-up, game-team, benefit package ...) of the match pages. */
public class MatchCard implements Serializable {
    public int cardType;
    public String itemIdentity;
    public String title;
    public String childTitle;
    public String instruction;
    public String cityName;
    public int status;
    public boolean speedup;
    public int speedupCount;
    /** Minutes a speed-up lasts. */
    public long speedupTime;
    public boolean canGameTeam;
    public int priceType;
    public int ringCoin;
    public int discountRingCoin;
    public boolean isTop;
    /**
     * A boxed Integer, so an absent value stays null rather than 0.
     */
    public Integer expireDays;
    public String confirmPopupContent;
    public String commodityPicUrl;
    public String _jumpUrl;
    public String _contentUrl;
    /**
     * Declared as ArrayList rather than List, so the field's type is itself Serializable.
     */
    public ArrayList<String> _carouselTexts;

    public MatchCard() {
    }

    public MatchCard(int cardType) {
        this.cardType = cardType;
    }
}
