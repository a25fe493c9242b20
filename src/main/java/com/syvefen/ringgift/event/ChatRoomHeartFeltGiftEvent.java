package com.syvefen.ringgift.event;

import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.GiftInfo;

import java.io.Serializable;

/**
 * Posted when a gift is sent from the gift panel in a party room: which gift (itemIdentity,
 * newGiftInfo), to whom (mParams), how (type: 0 gift, 1 guard, 3 bag guard, 4 bag gift), how many
 * times in a combo, and whether the combo ran out of time.
 */
public class ChatRoomHeartFeltGiftEvent implements Serializable {
    public String itemIdentity;
    /** 1: the gift supports a combo (knock). */
    public int supportKnock;
    public GiftDialogConfig mParams;
    public GiftInfo newGiftInfo;
    public int type;
    public long balance;
    public int comboCount = 1;
    public boolean timeOutCombo;
    public boolean notStopFly;
    public boolean fullScreen;

    public ChatRoomHeartFeltGiftEvent(String itemIdentity, int supportKnock, GiftDialogConfig mParams,
                                      GiftInfo newGiftInfo, int type, long balance) {
        this.itemIdentity = itemIdentity;
        this.supportKnock = supportKnock;
        this.mParams = mParams;
        this.newGiftInfo = newGiftInfo;
        this.type = type;
        this.balance = balance;
    }
}
