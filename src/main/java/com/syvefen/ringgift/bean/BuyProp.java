package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * A guard (pendant) prop as the server returns it after it was bought or given, and as it travels
 * in the guard-prop chat message: which prop, its picture and name, and the time it guards.
 */
public class BuyProp implements Serializable {
    public String itemIdentity;
    public String commodityName;
    public String commodityUrl;
    /** Guard period, in milliseconds since the epoch. */
    public long beginTime;
    public long endTime;
    /** Text to toast to the buyer, when the server sends one. */
    public String notice;
    public int sendAmount = 1;
    public boolean isTogetherStyle;
}
