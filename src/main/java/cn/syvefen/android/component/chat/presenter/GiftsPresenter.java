/*
 * Buys an avatar card as a gift for another user and, once the purchase succeeds, sends an
 * avatar-card chat message to that user and closes the gift screen. handleIntent has to run first,
 * because it sets user and targetUserIdEcpt, which the purchase, the message and the navigation
 * all read. getBalance fetches the coin balance asynchronously into balance. A guard-prop path
 * sends its own message and records the gift in the chat database.
 */
package cn.syvefen.android.component.chat.presenter;

import android.content.Intent;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.model.GiftsModel;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.IGiftsView;
import cn.syvefen.android.component.db.chat.ChatDatabaseManager;
import cn.syvefen.android.component.db.chat.GuardPropGiveHistory;
import cn.syvefen.android.component.db.chat.GuardPropGiveHistoryDao;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.PayKit;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.syvefen.ringgift.bean.AvatarCard;
import com.syvefen.ringgift.bean.BuyAvatarCard;
import com.syvefen.ringgift.bean.BuyProp;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.gift.api.GiftApi;

public class GiftsPresenter extends MartianPresenter<IGiftsView, GiftsModel> {
    public boolean fromChat;
    public ImUserBean user;
    private String targetUserIdEcpt;
    private final GuardPropGiveHistoryDao guardPropGiveHistoryDao = ChatDatabaseManager.getInstance().getChatDatabase().getGuardPropExpireDao();
    public int balance;

    public GiftsPresenter(IGiftsView view) {
        super(view);
    }

    public void getBalance() {
        PayApiService.ringCoin(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Set only when the request succeeds, so balance keeps its previous value (0 at
                // first) until the callback arrives.
                balance = integer;
            }
        });
    }


    /**
     * 赠送头像卡
     */
    public void giveAvatarCard(AvatarCard avatarCard) {
        GiftApi.buyAvatarCard(targetUserIdEcpt, avatarCard.itemIdentity, new SimpleHttpCallback<BuyAvatarCard>() {
            @Override
            public void onError(int code, String error) {
                // super.onError runs first, so the default error handling also happens for code
                // 80000.
                super.onError(code, error);
                if (code == 80000) {
                    //资产不足,弹充值弹窗
                    PayKit.quickOpenRechargePage("0402");
                }
            }

            @Override
            public void onNext(BuyAvatarCard buyAvatarCard) {
                // The message is sent before the screen closes, so the send and the optional
                // navigation still use this presenter's user and fromChat.
                sendAvatarCardMsg(buyAvatarCard);
                iView.finish();
            }
        });
    }

    private void insertGiveHistory(BuyProp buyProp) {
        // The record is built and inserted inside RxUtils.runThread rather than inline in the
        // caller.
        RxUtils.runThread(d -> {
            GuardPropGiveHistory antiHarass = new GuardPropGiveHistory();
            antiHarass.expireTipsPrompted = 0;
            antiHarass.expireTime = buyProp.endTime;
            antiHarass.propUrl = buyProp.commodityUrl;
            antiHarass.beginTime = buyProp.beginTime;
            antiHarass.propName = buyProp.commodityName;
            // The sender is the signed-in user from DataCenter; the receiver comes from user,
            // which handleIntent set.
            antiHarass.userId = DataCenter.getUserIdEcpt();
            antiHarass.targetUserId = user.userIdEcpt;
            guardPropGiveHistoryDao.insertPropGiveHistory(antiHarass);
        });
    }


    /**
     * 发送头像卡消息
     */
    private void sendAvatarCardMsg(BuyAvatarCard avatarCard) {
        // The card's kneadCardModel is serialized to JSON and sent with the type
        // "avatar_gift_card" and the server's notice text.
        MessageSender.sendAvatarCardJsonMsg("avatar_gift_card", GsonTool.entityToJson(avatarCard.kneadCardModel), user, avatarCard.notice);
        /*
            非聊天页进入时，直接进入聊天页面
         */
        if (!fromChat) {
            // Only reached when the screen was not opened from a chat, so the buyer lands in the
            // conversation with the recipient.
            RingRouter.instance().build("/im/conversationActivity")
                    .withString("userIdEcpt", targetUserIdEcpt)
                    .withString("source", "USER_HOME")
                    .navigate();
        }
    }

    public void giveDefendGift(GuardProp guardProp) {
    }

    /**
     * 发送“防护盾礼物”消息
     */
    private void sendGuardPropMsg(BuyProp buyProp) {
        // Here the whole BuyProp is serialized, not just a nested model as in the avatar-card
        // message.
        MessageSender.sendGuardPropJsonMsg("guard_prop_gift", GsonTool.entityToJson(buyProp), user, buyProp.notice);
        /*
         *存入一条数据到数据库
         */
        insertGiveHistory(buyProp);
    }


    public void handleIntent(Intent intent) {
        try {
            // A missing or wrong-typed extra makes user null or throws. Fields set before the
            // failing step keep their values, and the exception is dropped.
            user = (ImUserBean) intent.getSerializableExtra("user");
            fromChat = intent.getBooleanExtra("fromChat", false);
            targetUserIdEcpt = user.userIdEcpt;
        } catch (Exception e) {
        }
    }

    @Override
    protected GiftsModel createModel() {
        return null;
    }
}
