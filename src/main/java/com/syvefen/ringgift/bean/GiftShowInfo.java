/*
 * Serializable description of one gift display: sender info, optional room users, the gift, the
 * bought prop and display flags. The four constructors differ only in which of roomUserList,
 * comboCount and isPublic they set; anything left out keeps its default, so comboCount stays 1 and
 * isPublic 0 unless given.
 */
package com.syvefen.ringgift.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import java.io.Serializable;
import java.util.List;

public class GiftShowInfo implements Serializable {
    public SendInfo sendInfo;
    public List<RoomUser> roomUserList;
    public GiftInfo xdGift;
    public int comboCount = 1;
    public int msgType;
    public String msgFrom;
    /**
     * 达到的连击消费档位
     */
    public String consumeLevel;
    /**
     * Boxed Long, so unlike the primitive fields it can be null when no score increase is given.
     */
    public Long giftScoreAdd;
    public String bgUrl;
    public String content;
    /**
     * 购买的道具信息
     */
    public BuyProp buyProp;
    public int playStrategy;//动画播放策略
    public int hiddenFlyGiftMsg;
    public boolean fullScreen;
    public int isPublic;
    public boolean isHidden;


    public GiftShowInfo(SendInfo sendInfo, GiftInfo xdGift, BuyProp buyProp) {
        this.sendInfo = sendInfo;
        this.xdGift = xdGift;
        this.buyProp = buyProp;
    }

    public GiftShowInfo(SendInfo sendInfo, GiftInfo xdGift, BuyProp buyProp, int isPublic) {
        this.sendInfo = sendInfo;
        this.xdGift = xdGift;
        this.buyProp = buyProp;
        this.isPublic = isPublic;
    }

    public GiftShowInfo(SendInfo sendInfo, List<RoomUser> roomUserList, GiftInfo xdGift, BuyProp buyProp) {
        this.sendInfo = sendInfo;
        this.roomUserList = roomUserList;
        this.xdGift = xdGift;
        this.buyProp = buyProp;
    }

    public GiftShowInfo(SendInfo sendInfo, List<RoomUser> roomUserList, int comboCount, GiftInfo xdGift, BuyProp buyProp) {
        this.sendInfo = sendInfo;
        this.roomUserList = roomUserList;
        this.comboCount = comboCount;
        this.xdGift = xdGift;
        this.buyProp = buyProp;
    }

}
