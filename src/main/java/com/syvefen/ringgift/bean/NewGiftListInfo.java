package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

/** A list of gifts as the gift list APIs return it. */
public class NewGiftListInfo implements Serializable {
    public List<GiftInfo> giftList;
}
