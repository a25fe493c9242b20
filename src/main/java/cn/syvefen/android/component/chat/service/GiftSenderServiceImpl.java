/*
 * Implements the gift component's IGiftMessageSendService by forwarding every call unchanged to
 * the static method of the same name on MessageSender. The class keeps no state, validates nothing
 * and converts nothing, so arguments, including nulls, reach MessageSender exactly as given. init
 * is empty, so no call has to come before the send methods.
 */
package cn.syvefen.android.component.chat.service;

import android.content.Context;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.component.chat.utils.MessageSender;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.service.IGiftMessageSendService;

@Router(path = "/gift/msgSender")
public class GiftSenderServiceImpl implements IGiftMessageSendService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void sendGiftStarVipMessage(String targetId, String content) {
        MessageSender.sendGiftStarVipMessage(targetId,content);
    }

    @Override
    public void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String targetId, boolean isBroadcast) {
        MessageSender.sendCallGiftHeartfeltMessage(giftInfo, targetId, isBroadcast);
    }

    @Override
    public void sendCallGuardPropJsonMsg(BuyProp buyProp, String targetId, boolean isBroadcast) {
        MessageSender.sendCallGuardPropJsonMsg(buyProp, targetId, isBroadcast);
    }

    /**
     * Here isBroadcast is an int, unlike the boolean used by the call-gift methods above, and it
     * is passed through without conversion.
     */
    @Override
    public void sendGiftHeartfeltMessage(String body, GiftHeartfeltResult giftHeartfeltResult,int isBroadcast) {
        MessageSender.sendGiftHeartfeltMessage(body, giftHeartfeltResult,isBroadcast);
    }

    @Override
    public void sendGiftSpeedMessage(String body, GiftHeartfeltResult giftHeartfeltResult,int isBroadcast) {
        MessageSender.sendGiftSpeedMessage(body, giftHeartfeltResult, isBroadcast);
    }

    /**
     * All six values travel as strings, gender and ringCount included; nothing here parses or
     * checks them before MessageSender receives them.
     */
    @Override
    public void sendGuardPropJsonMsg(String title, String content, String targetId, String tag, String gender, String ringCount) {
        MessageSender.sendGuardPropJsonMsg(title, content, targetId, tag, gender, ringCount);
    }
}
