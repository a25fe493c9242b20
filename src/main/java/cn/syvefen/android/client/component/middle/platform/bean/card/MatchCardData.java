/*
 * Holds the card data for the matching screen and builds the ordered card lists that get shown.
 * The card built from matchBenefitPackageInfo goes first when its isTop flag is set, and last
 * otherwise. getCardList places it around a copy of list. getBenefitBagCardList places it around
 * the single card from getBenefitPackageCard.
 */
package cn.syvefen.android.client.component.middle.platform.bean.card;

import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;
import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchCardData implements Serializable {
    //与用户匹配的福利包卡片
    public MatchBenefitPackageInfo matchBenefitPackageInfo;
    //是否是svip
    public boolean superVIP;
    public ArrayList<MatchCard> list;

    public int vipPrice;
    public String bannerUrl;
    public String bgImgUrl;
    public String jumpUrl;

    /**
     * Returns a new list, so callers can change it without touching list. Example: list [A, B]
     * plus a benefit card with isTop true gives [benefit, A, B]; with isTop false it gives [A, B,
     * benefit].
     */
    public ArrayList<MatchCard> getCardList() {
        ArrayList<MatchCard> arrayList = new ArrayList<>();
        if (!ListUtils.isEmpty(list)) {
            arrayList.addAll(list);
        }
        MatchCard benefitCard = getBenefitCard();
        if (benefitCard != null) {
            if (benefitCard.isTop) {
                arrayList.add(0, benefitCard);
            } else {
                arrayList.add(benefitCard);
            }
        }
        return arrayList;
    }

    private MatchCard getBenefitCard() {
        if (this.matchBenefitPackageInfo != null) {
            return this.matchBenefitPackageInfo.trans2MatchCard();
        }
        return null;
    }

    /**
     * Holds at most two cards. Example: with list non-null and a top benefit card, the result is
     * [benefit, package card]; with list null and no benefit info, it is empty.
     */
    public ArrayList<MatchCard> getBenefitBagCardList() {
        ArrayList<MatchCard> arrayList = new ArrayList<>();
        MatchCard benefitPackageCard = getBenefitPackageCard();
        if (benefitPackageCard != null) {
            arrayList.add(benefitPackageCard);
        }
        MatchCard benefitCard = getBenefitCard();
        if (benefitCard != null) {
            if (benefitCard.isTop) {
                arrayList.add(0, benefitCard);
            } else {
                arrayList.add(benefitCard);
            }
        }
        return arrayList;
    }

    public MatchCard getBenefitPackageCard() {
        // Only whether list is null matters, so an empty list still yields a card.
        return this.list != null ? new MatchCard(18) : null;
    }
}
