/*
 * Serializable pair of red-dot reminder flags, one for gifts and one for defend.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

public class ShowGiftRedRemind implements Serializable {
    public boolean GIFT_RED_REMIND;
    public boolean DEFEND_RED_REMIND;
}
