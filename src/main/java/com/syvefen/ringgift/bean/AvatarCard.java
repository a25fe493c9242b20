package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * An avatar (face-making) card that can be given as a gift; it pays for a number (deductions) of
 * face-making items. Prices are in coins.
 */
public class AvatarCard implements Serializable {
    public String itemIdentity;
    public String name;
    public int deductions;
    public int price;
    public int originalPrice;
}
