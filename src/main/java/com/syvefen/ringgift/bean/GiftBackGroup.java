/*
 * Serializable titled group that bundles a list of GiftBack entries.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBackGroup implements Serializable {
    public String title;
    public List<GiftBack> giftBacks;
}
