/*
 * Serializable holder for a page's card list, call-match total, love-bell state and birthday flag,
 * with isLocalData starting false.
 */
package cn.syvefen.android.component.planet.planet.bean;

import java.io.Serializable;
import java.util.List;

public class PlanetBCardInfo implements Serializable {

    public int callMatchSumTimes;
    public List<PlanetPageCard> cards;
    //必达状态
    public int lovebellState;
    public boolean isLocalData = false;
    public boolean birthdayHat;
}
