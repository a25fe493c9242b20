/*
 * Presenter for a chat conversation screen that reaches its view through IBaseConversationView and
 * the server through async callbacks for reports, gifts, stickers and red dots. Most network
 * callbacks check iView for null before calling back, because the view may be gone when the reply
 * arrives. Sticker upload is a chain: uploadFile gets an upload result, passes the path to
 * addExpression, which registers the sticker and posts a refresh event. Report and notice screens
 * open as H5 pages through RingRouter, and createModel returns null, so the presenter has no
 * model.
 */
package cn.syvefen.android.component.chat.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.ShowGiftRedRemind;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.ReportReasonEntry;
import cn.syvefen.android.component.chat.dialog.ChatReportDialog;
import cn.syvefen.android.component.chat.dialog.ReceiveGuardGiftDialog;
import cn.syvefen.android.component.chat.utils.SensitiveHelper;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.db.chat.ChatDatabaseManager;
import cn.syvefen.android.component.db.chat.GiftGivingTipsShowHistoryDao;
import cn.syvefen.android.component.db.chat.GuardPropGiveHistoryDao;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.TimeUtils;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.net.FuncSwitchNet;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.google.gson.Gson;
import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.gift.api.KneadFaceUseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class BaseConversationPersenter extends MartianPresenter<IBaseConversationView, IModel> {
    //mmkv相关
    public static final String MMKV_CHAT_SPAM_KEY = "chat_spam_key";
    public Long postId = 0L;
    public boolean isLimit;
    private ImUserBean toUser;
    private int maxRingmateRound = -1;
    private int maxBubbleRound = -1;
    private FuncSwitchNet funcSwitchNet;
    public boolean isCheckLimit = false;
    /**
     * Both DAOs come from the shared ChatDatabaseManager instance when the presenter is built, so
     * building a presenter opens the chat database.
     */
    private final GuardPropGiveHistoryDao guardPropGiveHistoryDao = ChatDatabaseManager.getInstance().getChatDatabase().getGuardPropExpireDao();
    //展示礼物tips历史记录
    private final GiftGivingTipsShowHistoryDao giftGivingTipsShowHistoryDao = ChatDatabaseManager.getInstance().getChatDatabase().getGiftGivingTipsShowHistoryDao();

    public FuncSwitchNet getFuncSwitchNet() {
        return funcSwitchNet;
    }

    public BaseConversationPersenter(IBaseConversationView iView) {
        super(iView);
    }

    /**
     * 本地表情包添加到服务器
     */
    private void addExpression(String path, int width, int height) {
        // On success data.get(0) is read, so a success reply must carry at least one item; on
        // failure nothing happens and no message is shown.
        new ExpressionNet().addUserExpression(path, width, height, (success, data) -> {
            if (success) {
                // The toast is wrapped so a BadTokenException from a dead window does not stop the
                // two steps after it.
                try {
                    ToastUtils.show("添加成功");
                } catch (WindowManager.BadTokenException e) {
                }
                ExpressionNet.addMyExpression(data.get(0));
                // Posted after the sticker is added to the local list, so panels that reload on
                // ACTION_REFRESH_EMOJ already see it.
                MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_EMOJ));
            }
        });
    }

    /**
     * Always false, so if its result is passed to reportChatData as isFakeTeenage, the dialog gets
     * the extra underage entry.
     */
    public boolean checkFackTeenage() {
        return false;
    }

    /**
     * 上报违规聊天记录
     */
    private void reportChatDataService(String type, String toUserIdEcpt, String msgId, String sendTime) {
        // The service takes the target first and sendTime before msgId, unlike this method's
        // parameter order. Only success gives feedback here; errors fall to SimpleHttpCallback's
        // defaults.
        ImApiService.reportChatMsg(toUserIdEcpt, type, sendTime, msgId, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object aLong) {
                ToastUtils.show("举报成功");
            }
        });
    }

    private void toH5ByReport(String sourceType, String toUserIdEcpt) {
        Map<String, String> param = new HashMap<>();
        param.put("source", sourceType);
        param.put("targetUserIdEcpt", toUserIdEcpt);
        // The source and target travel as query parameters built by H5Helper, and the page opens
        // with sharing turned off.
        RingRouter.instance().route("/H5/H5Activity")
                .withString("url",
                        H5Helper.buildUrl(Const.H5URL.REPORT_H5, param))
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 上报聊天违规信息 弹窗
     */
    public void reportChatData(FragmentManager fragmentManager, boolean isFakeTeenage, String toUserIdEcpt, String msgId, String sendTime) {
        String[] listData = {"政治敏感", "低俗色情", "攻击辱骂", "血腥暴力", "广告引流", "涉嫌诈骗", "违法信息", "恶意诱导到其他平台"};
        ArrayList<ReportReasonEntry> entries = new ArrayList<>();
        // Each label becomes an entry whose handler gets a string s and sends it as the report
        // type. Every lambda captures this call's target, msgId and sendTime, and returns
        // Unit.INSTANCE because the entry takes a Kotlin function.
        for (String type : listData) {
            entries.add(new ReportReasonEntry(type, 0, s -> {
                reportChatDataService(s, toUserIdEcpt, msgId, sendTime);
                return Unit.INSTANCE;
            }));
        }
        // With isFakeTeenage false the list holds nine entries; the last has an arrow icon and
        // opens the H5 page with source "400" instead of calling the report service. With true it
        // holds the eight fixed reasons only.
        if (!isFakeTeenage) {
            ReportReasonEntry entry = new ReportReasonEntry("ta是未成年",
                    R.drawable.c_ct_icon_report_item_right_arrow,
                    s -> {
                        toH5ByReport("400", toUserIdEcpt);
                        return Unit.INSTANCE;
                    });
            entries.add(entry);
        }
        ChatReportDialog chatReportDialog = ChatReportDialog.Companion.newInstance(entries);
        chatReportDialog.setOnReportClick(new ChatReportDialog.OnReportClick() {
            @Override
            public void onSubClick() {
                toH5ByReport("300", toUserIdEcpt);
            }

            @Override
            public void onNoticeClick() {
                // Same parameters as the underage entry, but the URL is BASE_H5_URL plus a fixed
                // notice path rather than REPORT_H5.
                Map<String, String> param = new HashMap<>();
                param.put("source", "400");
                param.put("targetUserIdEcpt", toUserIdEcpt);
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url",
                                H5Helper.buildUrl(Const.BASE_H5_URL + "webview/#/complaints/notice", param))
                        .withBoolean("isShare", false)
                        .navigate();
            }
        });
        chatReportDialog.show(fragmentManager, "chatReport");
    }

    /**
     * Returns a new empty set on each call, so anything a caller adds does not carry over to later
     * calls.
     */
    public HashSet<String> getActivityKeyWords() {
        return new HashSet<>();
    }

    public void listenKeyboard() {
        // iView is cast to Fragment, so the view must be a Fragment, or this throws
        // ClassCastException. The three callbacks only forward keyboard events to the view.
        new KeyboardUtil().setListener1(((Fragment) iView).getActivity(), new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (iView != null) {
                    iView.keyboardChange(true, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (iView != null) {
                    iView.keyboardChange(false, height);
                }
            }

            @Override
            public void onViewChanged() {
                if (iView != null) {
                    iView.onViewChange();
                }
            }
        });
    }

    /**
     * 送礼物
     */
    public void sendGift(String toUserIdEcpt, GiftInfo giftInfo, BaseKotlinDialogFragment dialog, int profession, boolean hasBonus) {
        // An empty or null target, or a null gift, returns at once with no request and no failure
        // callback to the view.
        if (!TextUtils.isEmpty(toUserIdEcpt) && giftInfo != null) {
            KneadFaceUseApi.send(0, toUserIdEcpt, giftInfo.itemIdentity, 0L, 8, new SimpleHttpCallback<GiftHeartfeltResult>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (iView != null) {
                        // dialog is passed back as is, so the view can decide how to treat the
                        // open gift dialog on failure.
                        iView.sendGiftFailed(errorCode, errorMessage, dialog);
                    }
                }

                @Override
                public void onNext(GiftHeartfeltResult giftHeartfeltResult) {
                    ToastUtils.show("赠送成功，聊天开启啦");
                    if (iView != null) {
                        // profession and hasBonus are not used here; they are only passed through
                        // to the view with the result.
                        iView.sendGiftSuccess(giftHeartfeltResult, dialog, profession, hasBonus);
                    }
                }
            });
        }
    }

    /**
     * 设置礼物入口红点信息
     */
    public void showGiftTabRedRemind(String targetUserIdEcpt, int gender) {
        // Requests at most once per calendar day: a stored 0 means never stored, and a stored time
        // from an earlier day lets the request run, while one from today skips it.
        long lastShowTime = SPUtils.getLong("personChatRedPointTime", 0L);
        if (lastShowTime == 0 || !TimeUtils.isSameData(System.currentTimeMillis(), lastShowTime)) {
            boolean personChatRedPoint_isClick = SPUtils.getBoolean(R.string.c_ct_sp_person_chat_red_click, false);
            // Once the click flag is stored as true, this method never makes the request again.
            if (!personChatRedPoint_isClick) {
                ImApiService.showGiftRedRemind(targetUserIdEcpt, gender, new SimpleHttpCallback<ShowGiftRedRemind>() {
                    @Override
                    public void onNext(ShowGiftRedRemind showGiftRedRemind) {
                        if (iView == null) {
                            return;
                        }
                        // The time is saved only on a success with a live view, so a failed
                        // request or a gone view lets a later call retry the same day.
                        SPUtils.put("personChatRedPointTime", System.currentTimeMillis());
                        // The dot shows if either flag is true, and that same combined value is
                        // stored under personChatRedPoint.
                        iView.setGiftRedRemind(showGiftRedRemind.DEFEND_RED_REMIND || showGiftRedRemind.GIFT_RED_REMIND);
                        SPUtils.put("personChatRedPoint", showGiftRedRemind.DEFEND_RED_REMIND || showGiftRedRemind.GIFT_RED_REMIND);
                    }
                });
            }
        }
    }

    /**
     * 展示守护主题礼物弹窗
     */
    public void showGuardPendantGiftDialog(ImMessage message, String preStr, Conversation conversation, Activity activity) {
        // Returns before posting any event if the activity, message or conversation is null.
        if (activity == null || message == null || conversation == null) return;
        //发消息
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_VOICE));
        // Casts the content to JsonMsg, so only JSON messages may reach here. The JSON body is
        // read into a BuyProp, and a null result ends the method after the refresh event.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        BuyProp prop = new Gson().fromJson(jsonMsg.content, BuyProp.class);
        if (prop == null) return;
        //打点
        UserEventV2Utils.trackGiftPropLink(preStr, !message.getFrom().equals(DataCenter.getUserId()) ? 1 : 0,
                prop.itemIdentity, 0);
        // A missing or 0 "state" extra marks the first opening; the extra is cast to Integer.
        // State is then set to 1 and saved with updateMessage, so reopening the same message gives
        // isFirst false.
        boolean isFirst = jsonMsg.getExt("state") == null || ((Integer) jsonMsg.getExt("state") == 0);
        //更新弹窗状态
        jsonMsg.putExt("state", 1);
        if (conversation != null) {
            conversation.updateMessage(message);
        }
        //展示弹窗
        ReceiveGuardGiftDialog receiveGuardGiftDialog = new ReceiveGuardGiftDialog(activity);
        // The animation plays only on a first opening of a received message whose prop has not
        // expired; for example an endTime already past gives no animation even the first time.
        receiveGuardGiftDialog.setShowAnim(isFirst && prop.endTime > System.currentTimeMillis() && !message.getFrom().equals(DataCenter.getUserId()));
        receiveGuardGiftDialog.setGuardProp(prop);
        // Receives true when the sender is not the current user.
        receiveGuardGiftDialog.setMe(!message.getFrom().equals(DataCenter.getUserId()));
        // Both extras are cast to String and are null when the message lacks them.
        receiveGuardGiftDialog.setAvatarData((String) jsonMsg.getExt("avatarName"), (String) jsonMsg.getExt("avatarColor"));
        receiveGuardGiftDialog.show();
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    public void uploadFile(String filePath, int width, int height) {
        // On success the returned path and the original width and height go to addExpression; on
        // failure errorMsg is toasted, guarded against BadTokenException as in addExpression.
        QiNiuHelper.getImageUploadToken(filePath, (success, path, errorMsg) -> {
            if (success) {
                addExpression(path, width, height);
            } else {
                try {
                    ToastUtils.show(errorMsg);
                } catch (WindowManager.BadTokenException e) {
                }
            }
        });
    }

    public void checkSensitive(ImMessage message, String saveText) {
        // Delegates as is; any follow-up on a sensitive hit lives in SensitiveHelper.
        SensitiveHelper.checkSensitive(message, saveText);
    }
}
