/*
 * Exposes native account, messaging, payment and avatar operations to web pages hosted in a
 * BridgeWebView, under the bridge module name "user". Each method tagged with a JS alias receives
 * the page's parameters as a map. Sync methods return a string straight to the page; the rest
 * answer later through an IDispatchCallBack, usually after posting onto the web view's thread.
 * Many handlers read the current account from DataCenter and convert encrypted user ids before
 * handing work to routed services, the IM manager, the downloader or the pay library. The only
 * state the class keeps is the static payCallBack, which each pay call replaces.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.event.GetBalanceEvent;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.api.signin.SignInApiService;
import cn.syvefen.android.h5.api.signin.bean.SignIn;
import cn.syvefen.android.h5.bean.GiveKneadFaceImageIMMessageExtBean;
import cn.syvefen.android.h5.utils.AvatarUtil;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.h5.views.dialog.AddCoinDialog;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.identity.verify.RPVerifyCallBack;
import cn.syvefen.android.lib.identity.verify.RPVerifyManager;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.libpay.RingPay;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.AliPayParam;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.service.IMoodPopService;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.BasicSPUtils;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.utils.core.MateUtilCenter;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.utils.util.ImageInfoUtil;
import cn.syvefen.lib.utils.util.MateUserCache;
import cn.syvefen.lib.widget.toast.MateToast;

import com.alibaba.fastjson.JSON;
import com.alipay.face.api.ZIMResponse;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.syvefen.android.share.bean.InviteShareInfo;
import com.syvefen.android.share.shareApi.IShareApi;
import com.syvefen.android.share.utils.ContactUtils;
import com.syvefen.android.share.utils.ShareUtil;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import event.SuperStarEvent;

import app.jsbridge.BridgeModule;
import logging.Logger2;


/**
 * Registers the class as the bridge module named "user", so page calls are dispatched to the
 * methods below by their alias rather than by their Java name.
 */
@JSMoudle(name = "user")
@ClassExposed
public class UserModule extends BridgeModule {

    /**
     * Static, so it is shared by every instance of the module; payResult stores the page's
     * callback here before it starts any payment, and each later pay call overwrites it.
     */
    public static IDispatchCallBack payCallBack;

    /**
     * Builds the extension bean, sends one gift message of the variant chosen by messageToWho,
     * then opens the conversation with the target user. Values other than 1, 2 and 3 send nothing
     * but still dismiss the loading view and navigate. The page is never called back from here.
     */
    private void giveKneadFaceImage(BridgeWebView webView, Map<String, Object> params, int messageToWho) {
        // The bridge delivers JSON numbers as doubles, so the id is read as a double and narrowed;
        // a value of 12.0 becomes 12, and any fraction is dropped.
        long cuteFaceGiftId = (long) ParamUtils.parseDouble(params, "cuteFaceGiftId");
        String avatarName = (String) params.get("avatarName");
        String oriAvatarName = (String) params.get("oriAvatarName");
        String targetUserIdEcpt = (String) params.get("targetUserIdEcpt");
        String itemIdentity = ParamUtils.parseString(params, "itemIdentity");
        String userPrivilegeId = ParamUtils.parseString(params, "userPrivilegeId");
        // Loading and dismissal go through H5Activity, so any other host context ends the call
        // here before anything is sent.
        if (!(BridgeUtils.getContext(webView) instanceof H5Activity)) {
            return;
        }
        ((H5Activity)BridgeUtils.getContext(webView)).showLoading();
        // A missing current user is tolerated below: both the autograph in the extension and the
        // signature used in the notice text fall back to an empty string.
        Mine me = DataCenter.getUser();
        GiveKneadFaceImageIMMessageExtBean ext = new GiveKneadFaceImageIMMessageExtBean();
        ext.setAvatar(avatarName);
        ext.setOriAvatar(oriAvatarName);
        ext.setGiftId(cuteFaceGiftId);
        ext.setGiveType(messageToWho);
        ext.setCommodityIdentity(itemIdentity);
        ext.setUserPrivilegeId(userPrivilegeId);
        ext.setGifterAutograph(me != null ? me.signature : "");
        ext.setTargetUserIdEcpt(targetUserIdEcpt);
        // This signature only fills the notice text for variants 1 and 2; variant 3 sends a fixed
        // literal as content instead.
        String signature = me != null ? EmptyUtils.getTextIfNull(me.signature).toString() : "";
        String content;
        IChatH5Service chatService;
        // Every variant resolves IChatH5Service through the router and skips the send when none is
        // registered. Each variant differs only in the message key and the content text.
        switch (messageToWho) {
            case 1:
                content = ViewTools.getResourceStr(R.string.c_h5_im_msg_notice_give_knead_face_image_target, signature);
                chatService = RingRouter.instance().service(IChatH5Service.class);
                if (chatService != null) {
                    chatService.sendGiveKneadFaceImageMsg("knead_face_image", content, DataCenter.genUserIdFromEcpt(targetUserIdEcpt), GsonTool.entityToJson(ext));
                }
                break;
            case 2:
                content = ViewTools.getResourceStr(R.string.c_h5_im_msg_notice_pay_and_give_knead_face_image_target, signature);
                chatService = RingRouter.instance().service(IChatH5Service.class);
                if (chatService != null) {
                    chatService.sendGiveKneadFaceImageMsg("knead_face_image_pay", content, DataCenter.genUserIdFromEcpt(targetUserIdEcpt), GsonTool.entityToJson(ext));
                }
                break;
            case 3:
                chatService = RingRouter.instance().service(IChatH5Service.class);
                if (chatService != null) {
                    chatService.sendGiveKneadFaceImageMsg("personalize_shop_cute_face", "当前版本不支持该消息，请升级到最新版本", DataCenter.genUserIdFromEcpt(targetUserIdEcpt), GsonTool.entityToJson(ext));
                }
                break;
        }
        ((H5Activity)BridgeUtils.getContext(webView)).dismissLoading();
        RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", targetUserIdEcpt).navigate();
    }

    /**
     * Maps the page's giftType to the send variant. For example, "3" gives 3, "2" gives 2, and "1"
     * or any other number gives 1. A missing or non-numeric value makes parseInt throw; the catch
     * only prints it, so nothing is sent and the page gets no reply.
     */
    @JSMethod(alias = "cuteFaceSend")
    public void cuteFaceSend(BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) throws IOException {
        try {
            String giftType = ParamUtils.parseString(params, "giftType");
            int effectType = Integer.parseInt(giftType);
            int type = 1;
            if (effectType == 3) {
                type = 3;
            } else if (effectType == 2) {
                type = 2;
            }
            giveKneadFaceImage(webView, params, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sync call: the page receives the plain user id for the given encrypted id. A missing or
     * empty input returns an empty string without consulting DataCenter.
     */
    @JSMethod(alias = "decryptUserId", sync = true)
    public String decryptUserId(BridgeWebView webView, Map<String, Object> params) throws IOException {
        String userIdEcpt = ParamUtils.parseString(params, "userIdEcpt");
        if (!TextUtils.isEmpty(userIdEcpt)) {
            return DataCenter.genUserIdFromEcpt(userIdEcpt);
        }
        return "";
    }

    /**
     * Mirror of decryptUserId: encrypts a plain user id, and returns an empty string when none is
     * given.
     */
    @JSMethod(alias = "encryptUserId", sync = true)
    public String encryptUserId(BridgeWebView webView, Map<String, Object> params) throws IOException {
        String userId = ParamUtils.parseString(params, "userId");
        if (!TextUtils.isEmpty(userId)) {
            return DataCenter.genUserIdEcpt(userId);
        }
        return "";
    }

    /**
     * Starts native identity verification with the page-supplied token. A null or empty params
     * map, or an empty token, returns without ever invoking the callback.
     */
    @JSMethod(alias = "faceId")
    public void faceId(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) throws IOException {
        if (params == null || params.size() <= 0) {
            return;
        }
        final String token = (String) params.get("token");

        if (!TextUtils.isEmpty(token)) {
            RPVerifyManager.getInstance().startVerifyByNative(BridgeUtils.getContext(webView), token, false, new RPVerifyCallBack() {
                @Override
                public void onVerifyFinish(ZIMResponse zimResponse) {
                    // When the response is null the map stays empty, so the page receives "{}" as
                    // data with code 0 rather than an error.
                    Map<String, Object> map = new HashMap<>();
                    if (zimResponse != null) {
                        map.put("state", zimResponse.code);
                        map.put("errorCode", zimResponse.reason);
                    }
                    // The verification callback may arrive off the web view's thread, so the reply
                    // is posted back to the web view before calling into the page.
                    webView.post(
                            () -> function.onCallBack(new JSCallData(0, "", JsonUtils.toJson(map))));
                }
            });
        }
    }


    /**
     * Fetches the coin balance and both broadcasts it and returns it to the page, so native
     * screens listening for GetBalanceEvent and the web page see the same number.
     */
    @JSMethod(alias = "getSBNumber")
    public void getSBNumber(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        PayApiService.ringCoin(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(final Integer value) {
                webView.post(() -> {
                    // A null balance is treated as 0 both in the event and in the string sent
                    // back, so the page always receives a number on success.
                    MartianEvent.post(new GetBalanceEvent(value == null ? 0 : value));
                    function.onCallBack(new JSCallData(0, "get success~", String.valueOf(value == null ? 0 : value)));
                });

            }

            @Override
            public void onError(int code, String msg) {
                // Failure is reported with code -1 and empty data, after the default error
                // handling in the superclass has run.
                super.onError(code, msg);
                webView.post(() -> function.onCallBack(new JSCallData(-1, "get success~", "")));
            }
        });
    }

    /**
     * Sync call that hands the page the device id produced by DeviceUtils.getNewDeviceId.
     */
    @JSMethod(alias = "getSDI", sync = true)
    public String getSDI(BridgeWebView webView, Map<String, Object> params) throws IOException {
        return DeviceUtils.getNewDeviceId();
    }


    @JSMethod(alias = "getToken", sync = true)
    public String getToken(BridgeWebView webView, Map<String, Object> params) throws IOException {
        return DataCenter.getToken();
    }


    @JSMethod(alias = "getUserIdEcpt", sync = true)
    public String getUserIdEcpt(BridgeWebView webView, Map<String, Object> params) throws IOException {
        return DataCenter.getUserIdEcpt();
    }


    /**
     * Requests invite share info for a fixed scene key and, on success, opens the share flow for
     * the current user. The page's callback is not invoked on either path, and the host context is
     * cast to Activity for the share.
     */
    @JSMethod(alias = "inviteUser")
    public void inviteUser(final BridgeWebView webView, Map<String, Object> params, IDispatchCallBack function) {
        webView.post(() -> ApiConstants.APIA.toSubscribe(ApiConstants.APIA.service(IShareApi.class).inviteUser("RING_COIN_INVITE"), new SimpleHttpCallback<InviteShareInfo>() {
            @Override
            public void onNext(InviteShareInfo shareInfo) {
                new ShareUtil((Activity) BridgeUtils.getContext(webView)).shareInvite(DataCenter.getUser(), shareInfo, 1);
            }
        }));

    }

    /**
     * Registered as getBindEmail; replies with the current user's bindMail field as the data
     * string.
     */
    @JSMethod(alias = "getBindEmail")
    public void isBindEmail(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        webView.post(() -> function.onCallBack(new JSCallData(0, "get success~", DataCenter.getUser().bindMail)));

    }

    /**
     * Asks the server whether today's sign-in is done. Only onNext is overridden, so the page
     * hears back only when the request succeeds.
     */
    @JSMethod(alias = "isSignIn")
    public void isSignIn(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {

        SignInApiService.signInAlready(new SimpleHttpCallback<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> objectMap) {
                // Only an "already" value of exactly 1 counts as signed in; for example 0 or 2
                // both yield the string "false".
                boolean isSignIn = ParamUtils.parseInt(objectMap, "already") == 1;
                webView.post(() -> function.onCallBack(new JSCallData(0, "get success~", isSignIn ? "true" : "false")));
            }

        });
    }

    /**
     * Sends a chat message of the given type to each comma-separated encrypted user id. A missing
     * type, or an id list that splits into nothing, returns early without a reply; otherwise the
     * page receives "ok" once dispatch has started, even for unknown types.
     */
    @JSMethod(alias = "message")
    public void message(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) throws IOException {
        String type = ParamUtils.parseString(params, "type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String userIdEcpts = ParamUtils.parseString(params, "userIdEcpts");
        // String.split drops trailing empty pieces, so a list made only of commas gives length 0
        // and the method returns; "a,b" gives two targets.
        final String[] targetUserIdEcpts = userIdEcpts.split(",");
        if (targetUserIdEcpts.length == 0) {
            return;
        }
        String userId;
        switch (type) {
            // Gift messages need a non-empty "params" string, which is forwarded unchanged for
            // every target. A missing key skips sending but still replies "ok"; an empty value
            // returns with no reply.
            case "GIFT":
                try {
                    if (params.containsKey("params")) {

                        String giftParams = ParamUtils.parseString(params, "params");
                        if (TextUtils.isEmpty(giftParams)) {
                            return;
                        }
                        IChatH5Service chatService = RingRouter.instance().service(IChatH5Service.class);
                        for (String targetUserIdEcpt : targetUserIdEcpts) {
                            userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt);
                            if (chatService != null) {
                                chatService.sendGiftHeartfeltMessageByWeb(userId, giftParams);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The image is first downloaded to the app cache so its real width and height can be
            // read before the message is built. The "ok" reply below is sent right after the
            // download starts, not after the messages go out.
            case "IMAGE":
                String imageUrl = ParamUtils.parseString(params, "fileUrl");
                DownloadOption option = new DownloadOption();
                option.saveDir(CornerStone.getApplication().getCacheDir().getPath());
                // The listener is told not to hop to the UI thread, so the size lookup and the IM
                // sends run on the downloader's callback thread.
                option.setCallbackOnUIThread(false);
                SimpleDownloadListener listener = new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        ImageInfo info = ImageInfoUtil.getImageSizeSync(MateUtilCenter.getApp(), file.getAbsolutePath());
                        // If the size cannot be read or is invalid, no message is sent to any
                        // target, and the page is not told.
                        if (info != null && !info.invalidSize()) {
                            for (String targetUserIdEcpt : targetUserIdEcpts) {
                                String userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt);
                                ImgMsg imgMsg = new ImgMsg();
                                imgMsg.imageW = info.getWidth();
                                imgMsg.imageH = info.getHeight();
                                imgMsg.imageUrl = imageUrl;
                                imgMsg.imageLocalPath = file.getAbsolutePath();
                                // Each target gets its own ChatMessage and ImMessage carrying both
                                // the remote URL and the local cache path of the same downloaded
                                // file.
                                ChatMessage msg = ChatMessage.create(userId);
                                msg.setMsgType(2);
                                msg.setMsgContent(imgMsg);
                                ImMessage imMessage = ImMessage.createChatSendMsg(msg, userId);
                                ImManager.getInstance().getChatManager().sendMessage(imMessage);
                            }
                        }
                    }
                };

                MateDownload.INSTANCE.builder()
                        .url(imageUrl)
                        .listener(listener)
                        .config(option)
                        .build()
                        .start();
                break;
            // Link messages are sent either to one group or to each listed user, chosen by scene.
            // Scenes other than "chatGroup", "chat" or empty send nothing but still reply "ok".
            case "LINK":
                String linkTitle = ParamUtils.parseString(params, "title");
                String linkDesc = ParamUtils.parseString(params, "desc");
                String linkUrl = ParamUtils.parseString(params, "url");
                String linkImage = ParamUtils.parseString(params, "thumb");
                String linkManifest = ParamUtils.parseString(params, "manifest");
                String linkParams = ParamUtils.parseString(params, "params");
                String scene = ParamUtils.parseString(params, "scene");
                String ringUrl = ParamUtils.parseString(params, "ringUrl");
                // Group shares go to the group named by groupId; the user id list is not used on
                // this path. An empty groupId returns without any reply.
                if (!TextUtils.isEmpty(scene) && scene.equals("chatGroup")) {
                    String groupId = ParamUtils.parseString(params, "groupId");
                    if (TextUtils.isEmpty(groupId)) {
                        return;
                    }
                    ShareLinkModel mShareLinkModel = new ShareLinkModel();
                    mShareLinkModel.setDataId(groupId);
                    // The link model is sent with empty head URL and name; only the data id
                    // identifies the group here.
                    mShareLinkModel.setHeadUrl("");
                    mShareLinkModel.setName("");

                    ChatShareInfo chatShareInfo = new ChatShareInfo();
                    chatShareInfo.thumbUrl = linkImage;
                    chatShareInfo.url = linkUrl;
                    chatShareInfo.title = linkTitle;
                    chatShareInfo.desc = linkDesc;
                    ChatService chatService = RingRouter.instance().service(ChatService.class);
                    if (chatService != null) {
                        chatService.sendGroupH5LinkMessage(
                                chatShareInfo, linkManifest, linkParams, mShareLinkModel);
                    }
                } else if (TextUtils.isEmpty(scene) || scene.equals("chat")) {
                    for (String targetUserIdEcpt : targetUserIdEcpts) {
                        userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt);
                        IChatH5Service chatService = RingRouter.instance().service(IChatH5Service.class);
                        if (chatService != null) {
                            chatService.sendLinkShareMessage(linkTitle, linkDesc, linkImage, linkUrl, ringUrl, userId, linkManifest, linkParams, 0);
                        }
                    }
                }
                break;
            // Each target gets a separate text message with the same content, sent straight
            // through the IM chat manager.
            case "TEXT":
                String message = ParamUtils.parseString(params, "text");
                for (String targetUserIdEcpt : targetUserIdEcpts) {
                    userId = DataCenter.genUserIdFromEcpt(targetUserIdEcpt);
                    ChatMessage msg = ChatMessage.create(userId);
                    msg.setMsgType(1);
                    msg.setMsgContent(new TextMsg(message));
                    ImMessage imMessage = ImMessage.createChatSendMsg(msg, userId);
                    ImManager.getInstance().getChatManager().sendMessage(imMessage);
                }
                break;
            default:
                break;
        }
        function.onCallBack(new JSCallData(0, "ok", ""));

    }

    /**
     * Registered as toSignInV2. When the routed service exists and its resources are ready,
     * signing in is handed to its pop-up. Otherwise the method falls back to a plain sign-in and
     * logs an analytics event.
     */
    @JSMethod(alias = "toSignInV2")
    public void moodPop(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) throws IOException {
        IMoodPopService service = RingRouter.instance().service(IMoodPopService.class);
        if (service != null && service.resourcesReady()) {
            Context context = BridgeUtils.getContext(webView);
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // The page's callback is passed into the service, so from here the service decides
                // when the page is answered.
                service.moodPop(activity.getSupportFragmentManager(), function);
            } else {
                // A ready service but a host that is not a FragmentActivity cannot show the
                // pop-up; the user sees a waiting toast and the page still gets an empty success
                // reply.
                MateToast.showToast("资源加载中，请稍等");
                webView.post(() -> function.onCallBack(new JSCallData(0, "", "")));
            }

        } else {
            // fall back to a plain sign-in when the mood pop is unavailable
            webView.post(() -> SignInApiService.signIn(new SimpleHttpCallback<SignIn>() {
                @Override
                public void onNext(SignIn signIn) {
                    // A null result leaves the page unanswered. A non-null one posts the square
                    // sign-in event, shows the coin dialog with the returned coin count, and
                    // replies only if a callback was given.
                    if (signIn != null) {
                        MartianEvent.post(new EventMessage(EventAction.ACTION_SHOW_SQUARE_SIGNIN, false));
                        new AddCoinDialog(BridgeUtils.getContext(webView), 1, signIn.coin).show();
                        if (function != null) {
                            function.onCallBack(new JSCallData(0, "", ""));
                        }
                    }
                }
            }));

            // The failure event is logged right away, before the fallback sign-in finishes, and
            // records whether the page supplied a callback.
            Map<String, Object> map = new HashMap<>();
            map.put("resourceReady", false);
            map.put("callback", function != null);
            RingAnalyticsV2.getInstance().onEvent("pef", "H5MoodPopFail", map);
        }

    }

    /**
     * Registered as pay. All work runs on the web view's thread, and the callback is stored before
     * the parameters are checked. Branches are tried in order: preentrust type, the two
     * mini-program channels, a map holding appRequestParam, and finally the general pay path. Any
     * exception is only printed, with no reply to the page.
     */
    @JSMethod(alias = "pay")
    public void payResult(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack function) throws IOException {

        webView.post(() -> {
            payCallBack = function;
            try {
                if (params != null && params.size() > 0) {
                    // The host context is cast to H5Activity, so a different host throws here and
                    // is swallowed by the catch below.
                    RingPay ringPay = new RingPay((H5Activity)BridgeUtils.getContext(webView));
                    if ("preentrust".equals(ParamUtils.parseString(params, "type"))) {
                        WxPreentrustPayReq req = new WxPreentrustPayReq();
                        req.preEntrustwebId = ParamUtils.parseString(params, "preEntrustwebId");
                        ringPay.payWechatPreentrust(req);
                        // bring WeChat to the foreground
                        try {
                            PackageManager packageManager = BridgeUtils.getContext(webView).getPackageManager();
                            // If the package is not installed the launch intent is null, and the
                            // resulting exception is caught by the inner catch, so only the
                            // foreground step is skipped after the pre-entrust request was made.
                            Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            // The activity is started from a non-activity-scoped context path,
                            // which requires FLAG_ACTIVITY_NEW_TASK; only the component is copied
                            // from the package's own launch intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(it.getComponent());
                            BridgeUtils.getContext(webView).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }


                    if ("union_pay_wechat_mini".equals(ParamUtils.parseString(params, "payChannel"))) {
                        // bridgeJson must be a JSON object string; malformed text throws
                        // JSONException, which the outer catch swallows. A missing appRequestParam
                        // becomes an empty string through optString.
                        JSONObject jsonObject = new JSONObject(ParamUtils.parseString(params, "bridgeJson"));
                        String appRequestParam = jsonObject.optString("appRequestParam");
                        ringPay.payPpPlugin(ParamUtils.parseString(params, "orderNo"), "wx", appRequestParam);
                        return;
                    }
                    if ("union_pay_alipay_mini".equals(ParamUtils.parseString(params, "payChannel"))) {
                        JSONObject jsonObject = new JSONObject(ParamUtils.parseString(params, "bridgeJson"));
                        String appRequestParam = jsonObject.optString("appRequestParam");
                        ringPay.payPpPlugin(ParamUtils.parseString(params, "orderNo"), "ali", appRequestParam);
                        return;
                    }

                    if (params.containsKey("appRequestParam")) {
                        // The raw map is turned into a typed bean by a JSON round trip: serialized
                        // with fastjson and parsed back with JsonUtils. Nothing is paid when the
                        // bean or its appRequestParam is empty.
                        AliPayParam payParam = JsonUtils.fromJson(JSON.toJSONString(params), AliPayParam.class);
                        if (payParam != null && !TextUtils.isEmpty(payParam.appRequestParam)) {
                            ringPay.aliPay(payParam.appRequestParam);
                        }
                    } else {
                        // The client check is skipped for Google Play builds; otherwise a missing
                        // client ends the call with code -1 before any pay request is built.
                        if (!DataCenter.isGooglePlay() && !ShareUtil.checkInstalled((Activity) BridgeUtils.getContext(webView), SharePlatform.WEIXIN, true)) {
                            function.onCallBack(new JSCallData(-1, "请先安装微信客户端!", ""));
                            return;
                        }
                        PayParam payParam = JsonUtils.fromJson(JSON.toJSONString(params), PayParam.class);
                        // The payment mode comes from DataCenter and must be set before pay is
                        // called so the library uses it for this order.
                        ringPay.setPaymentMode(DataCenter.getPaymentMode());
                        ringPay.pay(payParam);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Saves avatar data through AvatarUtil and closes the page on success. The page's callback is
     * never invoked, on success or on failure.
     */
    @JSMethod(alias = "saveAvatar")
    public void saveAvatar(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) throws IOException {
        final String base64 = (String)params.get("base64");
        final String savePath = (String)params.get("data");
        final int type = ParamUtils.parseInt(params, "type");
        // Any base64 value whose lowercase text contains "image" is refused with an error toast
        // before any saving starts.
        if (!StringUtils.isEmpty(base64) && base64.toLowerCase().contains("image")) {
            ToastUtils.show("保存错误");
            return;
        }
        if (!(BridgeUtils.getContext(webView) instanceof H5Activity)) {
            return;
        }

        ((H5Activity)BridgeUtils.getContext(webView)).showLoading();
        // The result lambda re-reads the context as H5Activity; the instanceof check above is what
        // makes that cast hold.
        AvatarUtil.saveSvgStringToPng((Activity)BridgeUtils.getContext(webView), savePath, base64, type, b -> {
            H5Activity h5Activity = (H5Activity)BridgeUtils.getContext(webView);
            h5Activity.dismissLoading();
            // On failure only the loading view is dismissed and the page stays open. On success
            // the activity always finishes, and type 4 first sets RESULT_OK with the activity's
            // extra data attached.
            if (b) {
                if (type == 4) {
                    Intent data = new Intent();
                    h5Activity.setExtraDataInResult(data);
                    h5Activity.setResult(Activity.RESULT_OK, data);

                }
                h5Activity.finish();
            }
        });

    }
    /**
     * Despite its name, this only reads avatar data and returns it to the page. The "cacheKey"
     * value selects which stored value is returned.
     */
    @JSMethod(alias = "setAvatarData")
    public void setAvatarData(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        try {
            String key = null;
            if (!EmptyUtils.mapIsEmpty(params) && params.containsKey("cacheKey")) {
                key = (String)params.get("cacheKey");
            }
            // The key "selectedAvatarParam" returns the value stored under a fixed key in the
            // "host_app_" preferences, with null turned into an empty string.
            if (TextUtils.equals("selectedAvatarParam", key)) {
                webView.post(() -> {
                    String selectedAvatarParam = new BasicSPUtils("host_app_").getString("user_setting_selected_avatar_param");
                    function.onCallBack(new JSCallData(0, "获取成功~", EmptyUtils.getTextIfNull(selectedAvatarParam).toString()));
                });
            } else {
                // Any other key, or none, returns visitor avatar params from preferences for
                // visitors, or the current avatar's avatarParams for signed-in users.
                webView.post(() -> function.onCallBack(new JSCallData(0, "设置成功~", DataCenter.isVisitor() ? SPUtils.getString("sp_visitor_avatarParams") : DataCenter.getAvatar().avatarParams)));
            }
        } catch (Exception e) {
            Logger2.e(e, "");
        }

    }

    /**
     * Applies the profile fields the page sends to local state. Each key is checked on its own, in
     * a fixed order, so the page can send any subset. The page is never called back.
     */
    @JSMethod(alias = "setUserInfo")
    public void setUserInfo(final BridgeWebView webView, final Map<String, Object> params, final IDispatchCallBack function) throws IOException {

        webView.post(() -> {
            SLogKt.SLogApi.d("teenager", "setUserInfo " + GsonUtils.entityToJson(params));
            // faceId counts only when it arrives as a Boolean; a string such as "true" is ignored.
            // A true value records the verification result and clears a per-user flag keyed by the
            // encrypted user id.
            if (params.containsKey("faceId") && (params.get("faceId") instanceof Boolean)) {
                boolean faceId = (boolean) params.get("faceId");
                SLogKt.SLogApi.d("teenager", "实名认证成功 rpVerifyResult 是 " + faceId);
                if (faceId) {
                    SpUtil.put("rpVerifyResult", true);
                    MateUserCache.getInstance().put("SHOULD_SHOW_TEENAGER_DIALOG" + DataCenter.getUserIdEcpt(), false);
                }
            }
            // superStar updates the stored VIP flag and then posts SuperStarEvent so listeners can
            // refresh.
            if (params.containsKey("superStar")) {
                boolean superStar = ParamUtils.parseBoolean(params, "superStar");
                DataCenter.putVIP(superStar);
                MartianEvent.post(new SuperStarEvent());
            }

            // All three avatar keys must be present and non-empty. If any is empty the whole
            // lambda returns here, so online, birthday and sex updates later in the same call are
            // skipped too.
            if (params.containsKey("avatarName") && params.containsKey("avatarParams") && params.containsKey("oriAvatarName")) {
                String avatarParams = ParamUtils.parseString(params, "avatarParams");
                String avatarName = ParamUtils.parseString(params, "avatarName");
                String oriAvatarName = ParamUtils.parseString(params, "oriAvatarName");
                if (TextUtils.isEmpty(avatarParams) || TextUtils.isEmpty(avatarName) || TextUtils.isEmpty(oriAvatarName)) {
                    return;
                }
                // The cached user is changed in place and written back through DataCenter.update
                // before the avatar-modified event is posted, so listeners reading DataCenter see
                // the new avatar.
                Mine user = DataCenter.getUser();
                user.avatarParams = avatarParams;
                user.avatarName = avatarName;
                user.oriAvatarName = oriAvatarName;
                DataCenter.update(user);
                MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
            }
            if (params.containsKey("online")) {
                boolean online = ParamUtils.parseBoolean(params, "online");
                SPUtils.put(R.string.sp_user_online_status, online);
            }
            if (params.containsKey("birthday")) {
                // The birthday arrives as a double and is narrowed to long, dropping any fraction,
                // before being stored on the cached user.
                long birthday = (long) ParamUtils.parseDouble(params, "birthday");
                Mine user = DataCenter.getUser();
                user.birthday = birthday;
                DataCenter.update(user);
            }
            if (params.containsKey("sex")) {
                String sex = ParamUtils.parseString(params, "sex");
                Mine user = DataCenter.getUser();
                // Only the exact literal compared here maps to MALE; every other value, including
                // null or an empty string, maps to FEMALE.
                user.gender = "男".equals(sex) ? Gender.MALE : Gender.FEMALE;
                DataCenter.update(user);
            }
        });

    }

    /**
     * Requests contact permission for the host activity. Only when it is granted is the contact
     * screen launched with argument 3 and the clicked flag stored; a denial does nothing, and the
     * page is never called back.
     */
    @JSMethod(alias = "toInvite")
    public void toInvite(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        webView.post(() -> ContactUtils.requestContactPermission((Activity) BridgeUtils.getContext(webView), (b, activity) -> {
            if (b) {
                RingRouter.instance().service(ISetting.class).launchContactActivity(activity, 3);
                SPUtils.put(R.string.sp_anli_clicked, true);
            }
        }));

    }

    /**
     * Derives a consume type from sourceCode and launches payment. For example "0401" or "0402"
     * give 4, "9901" gives 6, and any other value, including null, gives 5. Any exception, such as
     * a non-string sourceCode, is ignored with no reply.
     */
    @JSMethod(alias = "toPay")
    public void toPay(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        webView.post(() -> {
            try {
                String source = (String) params.get("sourceCode");
                int consumeType = 5;
                if ("0402".equals(source) || "0401".equals(source)) {
                    consumeType = 4;
                } else if ("9901".equals(source)) {
                    consumeType = 6;
                }
                H5Activity.launchPay(source, consumeType);
            } catch (Exception ignored) {

            }
        });
    }

    /**
     * Signs in directly without the pop-up path. Only a non-null result posts the square sign-in
     * event, shows the coin dialog and replies to the page; a null result or a failed request
     * leaves the page unanswered.
     */
    @JSMethod(alias = "toSignIn")
    public void toSignIn(final BridgeWebView webView, Map<String, Object> params, final IDispatchCallBack function) {
        webView.post(() -> SignInApiService.signIn(new SimpleHttpCallback<SignIn>() {
            @Override
            public void onNext(SignIn signIn) {
                if (signIn != null) {
                    MartianEvent.post(new EventMessage(EventAction.ACTION_SHOW_SQUARE_SIGNIN, false));
                    AddCoinDialog dialog = new AddCoinDialog(BridgeUtils.getContext(webView), 1, signIn.coin);
                    Logger2.d("-------hahfahhfa----------8888---" + signIn.coin);
                    dialog.show();
                    function.onCallBack(new JSCallData(0, "签到成功", ""));
                }
            }
        }));

    }


}
