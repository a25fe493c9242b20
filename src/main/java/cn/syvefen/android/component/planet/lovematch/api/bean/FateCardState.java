/*
 * Switch response; its tip shows only when showFateCard is true and fateCardState isn't 1.
 */
package cn.syvefen.android.component.planet.lovematch.api.bean;

import java.io.Serializable;

public class FateCardState implements Serializable {
    public boolean showFateCard;
    public int fateCardState;

    public boolean isShowFateCardTip() {
        return showFateCard && fateCardState != 1;
    }
}
