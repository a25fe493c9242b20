/*
 * Serializable record of one gift-back entry with its content, name, allowed, received and gift
 * counts, a button text and link, and icon URLs.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

public class GiftBack implements Serializable {
    public String id;
    public int type;
    public String content;
    public String giftName;
    public int allowNum;
    public int receiveNum;
    public int giftNum;
    public String buttonContent;
    public String buttonLink;
    public String iconUrl;
    public String marketUrl;

}
