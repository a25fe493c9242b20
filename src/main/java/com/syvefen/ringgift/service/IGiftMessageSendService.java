/*
 * Declares the calls that send gift messages into chat, so the gift module can send them without
 * depending on the chat component; callers get this interface through the router, and
 * GiftPanelDialog sends nothing when the lookup returns null.
 */
package com.syvefen.ringgift.service;

import cn.quarolor.android.component.IComponentService;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;

/** Sends the chat messages of gifts; the chat component serves it. */
public interface IGiftMessageSendService extends IComponentService {
    void sendGiftStarVipMessage(String targetId, String content);

    void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String targetId, boolean isBroadcast);

    void sendCallGuardPropJsonMsg(BuyProp buyProp, String targetId, boolean isBroadcast);

    void sendGiftHeartfeltMessage(String body, GiftHeartfeltResult giftHeartfeltResult, int isBroadcast);

    void sendGiftSpeedMessage(String body, GiftHeartfeltResult giftHeartfeltResult, int isBroadcast);

    void sendGuardPropJsonMsg(String title, String content, String targetId, String tag, String gender, String ringCount);
}
