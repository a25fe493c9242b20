/*
 * Serves as the native end of a web-page bridge: each public handler is tagged with @JSMethod
 * under an alias inside the module annotated @JSMoudle("event"), and receives the calling
 * BridgeWebView, a parameter map and an IDispatchCallBack. Handlers read values out of the map,
 * often hop to the UI thread with webView.post, and then open a RingRouter route, call a service
 * looked up through RingRouter, or post a MartianEvent. Replies go back through the callback as
 * JSCallData(code, message, data), where most handlers use 0 for success and -1 for failure, and
 * many handlers never reply at all. Some handlers keep their callback in a static field
 * (payFuntion, sVerifyNameCallback, selectFriendFunction, cartoonFunction, firstPublishFunction,
 * tuyaCallbackSparse and others) so a screen or event handled elsewhere can answer later. Every
 * new call overwrites the stored callback, so only the latest pending request of each kind can be
 * answered.
 */
package cn.syvefen.android.h5.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.InviteUserInfo;
import cn.melvono.lib.ring_entity.publish.FraffitiInfo;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_interface.planet.VoiceMatchProService;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService;
import cn.melvono.lib.ring_util.contact.ContactUtils;
import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.nawa.model.NftShareMo;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.event.ReportSuccessEvent;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.chatroom.event.OpenGiftPanelEvent;
import cn.syvefen.android.chatroom.fragment.InviteUserDialogFragment;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.bean.MuteSoundInfo;
import cn.syvefen.android.client.component.middle.platform.bean.UserFilterConf;
import cn.syvefen.android.client.component.middle.platform.bean.card.MatchCardData;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BindEmailEvent;
import cn.syvefen.android.client.component.middle.platform.event.CloseTestDialogEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.FeedbackSuccessEvent;
import cn.syvefen.android.client.component.middle.platform.event.planet.StartLoveBellFilterEvent;
import cn.syvefen.android.client.component.middle.platform.event.square.RemovePostEvent;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.service.chatroom.ChatRoomService;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.FaceUBundleUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MatchUtil;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.sp.ABTestSpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.version.UpdateManager;
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewModel;
import cn.syvefen.android.component.app.AnimConfig;
import cn.syvefen.android.component.app.FullscreenAnimPlayer;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.chat.bean.ReportInfo;
import cn.syvefen.android.component.chat.event.ClickGiftEvent;
import cn.syvefen.android.component.chat.event.EventRefreshWarning;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.planet.planet.service.PlanetService;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.WerewolfManager;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.MyAttributeActivity;
import cn.syvefen.android.h5.api.videomatch.VideoMatchProApiService;
import cn.syvefen.android.h5.bean.RingSchoolCalendarBean;
import cn.syvefen.android.h5.event.ClearVideoBufferEvent;
import cn.syvefen.android.h5.event.GameGiftShowEvent;
import cn.syvefen.android.h5.event.GetUserVideoEvent;
import cn.syvefen.android.h5.event.PreviewVideoEvent;
import cn.syvefen.android.h5.event.SwitchVideoEvent;
import cn.syvefen.android.h5.event.VideoRoomAvatarEvent;
import cn.syvefen.android.h5.event.VideoRoomFilterEvent;
import cn.syvefen.android.h5.event.ZoomOutEvent;
import cn.syvefen.android.h5.im.H5MessageSender;
import cn.syvefen.android.h5.module.helper.GameHelper;
import cn.syvefen.android.h5.utils.AvatarUtil;
import cn.syvefen.android.h5.utils.BridgePublishUtils;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.CalendarReminderUtils;
import cn.syvefen.android.h5.utils.H5Util;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.player.PlayerUtils;
import cn.syvefen.android.lib.common.utils.CacheUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.LocationUtil;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.MapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.PermissionUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.identity.verify.RPVerifyManager;
import cn.syvefen.android.lib.location.LocationListener;
import cn.syvefen.android.lib.location.model.LocationData;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.share.ShareAction;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.lib.share.callback.SLShareListener;
import cn.syvefen.android.lib.share.media.SLImage;
import cn.syvefen.android.lib.share.media.SLWebPage;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.android.libpay.RingPay;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.net.ab.ABResult;
import cn.syvefen.android.net.ab.ABValue;
import cn.syvefen.android.nft.model.ExhibitionItemMo;
import cn.syvefen.android.nft.service.INftExhibitShareService;
import cn.syvefen.android.nft.ui.NftCollectionRecommendDialog;
import cn.syvefen.android.planet.service.IPlanetService;
import cn.syvefen.android.service.IGameService;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.complaint.ComplaintService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UnifyJumpBizParam;
import cn.syvefen.android.square.publish.bean.InnerTag;
import cn.syvefen.android.square.utils.ConvertUtil;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SPHelper;
import cn.syvefen.android.square.utils.VideoDownloader;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.immid.bean.RoomMountInfo;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.ClipboardUtil;
import cn.syvefen.lib.basic.utils.JsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CalenderCallback;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.syvefen.lib.widget.toast.MateToast;

import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom;
import com.quarolor.utils.MediaProcessUtil;
import com.syvefen.android.share.utils.ShareAuthUtil;
import com.syvefen.android.share.utils.ShareUtil;
import com.syvefen.ringgift.bean.GiftInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.jsbridge.IDispatchCallBack;
import com.talnodor.jsbridge.factory.JSCallData;
import com.talnodor.jsbridge.factory.JSMethod;
import com.talnodor.jsbridge.factory.JSMoudle;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jsbridge.BridgeModule;

import game.GameParamsEvent;
import logging.Logger2;


/**
 * Every handler ignores its own return path once it has posted work: most exceptions are swallowed
 * inside the posted lambda, so a malformed map usually ends in no reply rather than a crash.
 */
@ClassExposed
@JSMoudle(
        name = "event"
)
public class EventModule extends BridgeModule {

    /**
     * Callback of the most recent firstLaunchPublish call; it is assigned after the publish screen
     * has been navigated to, and it is static, so it outlives this module instance.
     */
    public static IDispatchCallBack firstPublishFunction;
    /**
     * WebView that made the most recent firstLaunchPublish call, stored next to
     * firstPublishFunction so a later reply can be routed to the same page.
     */
    public static BridgeWebView firstPublishWebView;

    /**
     * Set by both pay and superStarPay before any check runs, so it is replaced even when the call
     * then stops because the WeChat client is missing.
     */
    public static IDispatchCallBack payFuntion;
    /**
     * Set by loveBellOptionMatch; the same callback is also copied into
     * Constant.loveBellOptionMatchFuntion, so both references must be kept in step.
     */
    public static IDispatchCallBack loveBellOptionMatchFuntion;
    /**
     * Output Uri for the image captured by openCamera; it stays null until camera permission is
     * granted, and each granted capture replaces it with a fresh file name.
     */
    public static Uri sVerifyNameFileUri = null;
    /**
     * Callback of the most recent openCamera call; it is stored before the context check, so it is
     * replaced even when the camera cannot be opened.
     */
    public static IDispatchCallBack sVerifyNameCallback;
    public static IDispatchCallBack followListFuntion;
    /**
     * The "type" value passed to the most recent openCamera call, kept next to sVerifyNameCallback
     * for whoever handles the capture result.
     */
    public static String sImgType;
    /**
     * Callback of the most recent selectFriends call, paired with the SELECT_FRIEND_CODE request
     * code used to start the picker.
     */
    public static IDispatchCallBack selectFriendFunction;
    /**
     * Callback of the most recent cartoon call; it is only stored once
     * FaceUBundleUtils.checkShouldDownload runs its completion block.
     */
    public static IDispatchCallBack cartoonFunction;
    /**
     * Tuya callbacks keyed by webView.hashCode(), the same number sent to the tuya page as
     * "callKey" so the result can be matched back to its page. SparseArray.append on an existing
     * key replaces the entry, so a second tuya call from the same WebView drops the first
     * callback.
     */
    public static final SparseArray<IDispatchCallBack> tuyaCallbackSparse = new SparseArray<>();
    /**
     * Request code for the camera intent started from H5Activity in openCamera; the activity
     * result for the capture arrives under this code.
     */
    public static final int CAMERA_CODE = 0;
    /**
     * Request code used when selectFriends navigates to the friend picker, so the activity result
     * can be told apart from other results.
     */
    public static final int SELECT_FRIEND_CODE = 1102;
    /**
     * Bound to the main Looper, so work posted through it (metaProductBuy) runs on the UI thread
     * even when the bridge call arrives on another thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builds the share payload shared by universalShare and gameShareToSquare; a null or empty map
     * yields null and both callers stop on it.
     */
    private InviteUserInfo buildInviteUserInfo(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }


        InviteUserInfo inviteUserInfo = new InviteUserInfo();
        // Share source 8 and, further down, link type 1 are fixed and do not depend on the map.
        inviteUserInfo.setShareSource(8);
        String string = "";
        // An explicit "roomId" entry wins; the ringUrl query string is only consulted when this
        // leaves the id empty.
        if (map.containsKey("roomId") && map.get("roomId") != null) {
            string = map.get("roomId").toString();
        }
        if (map.containsKey("ringUrl") && map.get("ringUrl") != null) {
            inviteUserInfo.setRingUrl(map.get("ringUrl").toString());
            if (TextUtils.isEmpty(string)) {
                Uri parse = Uri.parse(map.get("ringUrl").toString());
                if (parse != null) {
                    if (!TextUtils.isEmpty(parse.getQueryParameter("roomid"))) {
                        string = parse.getQueryParameter("roomid");
                    } else if (!TextUtils.isEmpty(parse.getQueryParameter("roomId"))) {
                        string = parse.getQueryParameter("roomId");
                    }
                }
            }
        }
        // The room id is set even when empty, so the payload never carries a null room id.
        inviteUserInfo.setRoomId(string);
        if (map.containsKey("title") && map.get("title") != null) {
            inviteUserInfo.setRoomName(map.get("title").toString());
        }
        if (map.containsKey("thumb") && map.get("thumb") != null) {
            inviteUserInfo.setShareBg(map.get("thumb").toString());
        }
        if (map.containsKey("desc") && map.get("desc") != null) {
            // The same "desc" text fills both the share content and the atmosId field.
            inviteUserInfo.setShareContent(map.get("desc").toString());
            inviteUserInfo.setAtmosId(map.get("desc").toString());
        }
        if (map.containsKey("url") && map.get("url") != null) {
            // The same "url" value fills both the share URL and the ucode field.
            String url = map.get("url").toString();
            inviteUserInfo.setShareUrl(url);
            inviteUserInfo.setUcode(url);
        }
        if (map.containsKey("caption") && map.get("caption") != null) {
            inviteUserInfo.setCaption(map.get("caption").toString());
        }
        if (map.containsKey("appId") && map.get("appId") != null) {
            inviteUserInfo.setAppId(map.get("appId").toString());
        }
        if (map.containsKey("appName") && map.get("appName") != null) {
            inviteUserInfo.setAppName(map.get("appName").toString());
        }
        if (map.containsKey("appType") && map.get("appType") != null) {
            inviteUserInfo.setAppType(map.get("appType").toString());
        }

        inviteUserInfo.setLinkType(1);
        // The sender identity is taken from DataCenter for the logged-in user, never from the map.
        inviteUserInfo.setUserIdEcpt(DataCenter.getUserIdEcpt());
        inviteUserInfo.setUserAvatar(DataCenter.getUser().avatarName);
        inviteUserInfo.setUserAvatarColor(DataCenter.getUser().avatarBgColor);
        inviteUserInfo.setUserName(DataCenter.getUser().signature);
        return inviteUserInfo;

    }

    /**
     * Performs a third-party share: type "link" sends a web page built from link, title and desc
     * with the image URL as thumbnail; any other type shares the image with itself as thumbnail.
     * The listener maps success to code 0 and error or cancel to -1; onStart sends nothing, so
     * exactly one reply follows each started share. callBack must not be null.
     */
    private void shareH5(SharePlatform platform, Activity activity, String url, Map<String, Object> map, IDispatchCallBack callBack) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(platform);

        // A missing "type" falls into the image branch, because "link".equals(null) is false.
        if ("link".equals(map.get("type"))) {
            SLWebPage element = new SLWebPage();
            element.setUrl((String) map.get("link"));
            element.setThumb(new SLImage(url));
            element.setTitle((String) map.get("title"));
            element.setDescription((String) map.get("desc"));
            shareAction.withMedia(element);
        } else {
            SLImage image = new SLImage(url);
            image.setThumb(image);
            shareAction.withMedia(image);
        }
        shareAction.setCallBack(new SLShareListener() {
            @Override
            public void onStart(SharePlatform platform) {

            }

            @Override
            public void onResult(SharePlatform platform) {
                callBack.onCallBack(new JSCallData(0, "分享成功~", ""));
            }

            @Override
            public void onError(SharePlatform platform, Throwable error) {
                callBack.onCallBack(new JSCallData(-1, "分享失败~", ""));
            }

            @Override
            public void onCancel(SharePlatform platform) {
                callBack.onCallBack(new JSCallData(-1, "取消分享~", ""));
            }
        });
        shareAction.share();
    }

    /**
     * Returns the stored autoplay setting as {"autoplayConfig": value}, reading MMKV key
     * "video_auto_play" with "0" when nothing has been saved. A null callback means nothing is
     * read.
     */
    @JSMethod(
            alias = "autoPlayConfig"
    )
    public void autoPlayConfig(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogKt.SLogApi.dOnlyPrint("AppModule", "actionEventAutoPlayConfig");
        if (iDispatchCallBack != null) {
            JSONObject object = new JSONObject();

            // Same key that setAutoPlayConfig writes, so the two handlers must keep the key name
            // in step.
            String videoAutoPlay = MMKV.defaultMMKV().getString("video_auto_play", "0");
            try {
                object.put("autoplayConfig", videoAutoPlay);
            } catch (JSONException exception) {
            }

            iDispatchCallBack.onCallBack(new JSCallData(0, "ok", object.toString()));
        }
    }

    /**
     * Stores the page's "autoplayConfig" value under the MMKV key read by autoPlayConfig; it sends
     * no reply to the callback.
     */
    @JSMethod(
            alias = "setAutoPlayConfig"
    )
    public void setAutoPlayConfig(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SLogKt.SLogApi.dOnlyPrint("AppModule", "actionEventAutoPlayConfig");
        String autoplayConfig = ParamUtils.parseString(map, "autoplayConfig");
        MMKV.defaultMMKV().putString("video_auto_play", autoplayConfig);

    }

    /**
     * Closes the hosting activity on the UI thread. With channel "fbi" it first posts
     * CloseTestDialogEvent and schedules a teenage-mode check 500 ms later; the finish call does
     * not wait for that check.
     */
    @JSMethod(
            alias = "finish"
    )
    public void finish(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        Logger2.d("EventModule finish");
        webView.post(() -> {
            if (map.containsKey("channel") && "fbi".equals(map.get("channel"))) {
                MartianEvent.post(new CloseTestDialogEvent());
                // A Handler made with no Looper argument binds to the current thread's Looper;
                // this runs inside webView.post, so the delayed check runs on the UI thread.
                new Handler().postDelayed(() -> {

                    if (RingRouter.instance().service(SquareService.class).getShowTeenageReportDialog()) {
                        SPUtils.put(R.string.c_h5_sp_show_teenage_mode_dialog, true);
                        Mine mine = new Mine();
                        // The dialog is shown on whatever activity is on top after 500 ms, not on
                        // the activity being finished here, and only when that activity is
                        // non-null.
                        if (MartianApp.getInstance().getTopActivity() != null) {
                            RingRouter.instance().service(SquareService.class).showTeenageModeDialog((AppCompatActivity) MartianApp.getInstance().getTopActivity(), false);
                        }
                    }
                    // The flag is cleared whether or not the dialog was shown, so one flag set
                    // leads to at most one dialog.
                    RingRouter.instance().service(SquareService.class).setShowTeenageReportDialog(false);

                }, 500);
            }
            ((Activity) BridgeUtils.getContext(webView)).finish();
        });
    }

    /**
     * Repeats the "fbi" branch of finish without closing the page: posts CloseTestDialogEvent and,
     * 500 ms later, may show the teenage-mode dialog on the top activity.
     */
    @JSMethod(
            alias = "TeenModeDone"
    )
    public void TeenModeDone(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            MartianEvent.post(new CloseTestDialogEvent());
            new Handler().postDelayed(() -> {

                if (RingRouter.instance().service(SquareService.class).getShowTeenageReportDialog()) {
                    SPUtils.put(R.string.c_h5_sp_show_teenage_mode_dialog, true);
                    Mine mine = new Mine();
                    if (MartianApp.getInstance().getTopActivity() != null) {
                        RingRouter.instance().service(SquareService.class).showTeenageModeDialog((AppCompatActivity) MartianApp.getInstance().getTopActivity(), false);
                    }
                }
                RingRouter.instance().service(SquareService.class).setShowTeenageReportDialog(false);

            }, 500);
        });
    }

    /**
     * Handles report notices from the page on the UI thread; only type "message" does anything,
     * and no reply is sent in any case. Empty type or payload stops early, and any parse or lookup
     * exception is only printed.
     */
    @JSMethod(
            alias = "send"
    )
    public void send(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

        webView.post(() -> {

        try {
            String type = (String) map.get("type");
            String payload =  (String) map.get("payload");

            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (TextUtils.isEmpty(payload)) {
                return;
            }
            switch (type) {
                case "message":
                    // The payload is a JSON string parsed with Gson into ReportInfo; a JSON "null"
                    // payload gives null and stops here.
                    ReportInfo mReportInfo = new Gson().fromJson(payload, ReportInfo.class);
                    if (mReportInfo == null) {
                        return;
                    }
                    ToastUtils.showCenter("举报成功");
                    MartianEvent.post(new ReportSuccessEvent());

                    ChatService service = RingRouter.instance().service(ChatService.class);
                    String targetUserIdEcpt = mReportInfo.targetUserIdEcpt;
                    // The active video chat is ended only when the engine is connected and the
                    // reported user's Ecpt id equals the id derived from the current chat uid
                    // through DataCenter.genUserIdEcpt.
                    if (service.isVideoChatEngineConnect() && (targetUserIdEcpt.equals(DataCenter.genUserIdEcpt(service.getCurrentChatUid())))) {
                        service.endChat();
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    });
    }

    /**
     * Leaves the game room and resets room functions in that order, then replies 0; the reply is
     * sent even when no IGameService is available.
     */
    @JSMethod(
            alias = "exitRoom"
    )
    public void exitRoom(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                IGameService service = RingRouter.instance().service(IGameService.class);
                if (service != null) {
                    service.exitClearGame();
                    service.resetRoomFunctionForGame();
                }
                callBack.onCallBack(new JSCallData(0, "", ""));
            } catch (Exception e) {
            }
        });
    }

    /**
     * Delegates room joining to GameHelper on the UI thread; GameHelper receives the callback and
     * decides when to reply.
     */
    @JSMethod(
            alias = "joinVoiceRoom"
    )
    @SuppressLint("CheckResult")
    public void joinVoiceRoom(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule joinVoiceRoom ,map = " + map);
        webView.post(() -> {
            GameHelper.INSTANCE.joinGameRoom(webView, map, callBack);
        });
    }

    /**
     * Delegates room switching to GameHelper on the UI thread, passing the callback on.
     */
    @JSMethod(
            alias = "switchVoiceRoom"
    )
    @SuppressLint("CheckResult")
    public void switchVoiceRoom(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "switchVoiceRoom map = " + map);
        webView.post(() -> {
            GameHelper.INSTANCE.changeRoom(webView, map, callBack);
        });
    }

    /**
     * Prepares room libraries through ChatRoomService.handleRoomSo and, when that completes,
     * starts the game voice session on the UI thread. Without ChatRoomService the call ends with
     * no reply.
     */
    @JSMethod(
            alias = "InitVoiceRoom"
    )
    public void initVoiceRoom(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule initVoiceRoom map = " + map);
        webView.post(() -> {
            try {
                // gameType is read before the asynchronous step so the completion lambda captures
                // a plain int.
                int gameType = MapParamsUtils.getInt(map, "gameType");
                ChatRoomService service = RingRouter.instance().service(ChatRoomService.class);
                if (service == null) {
                    return;
                }
                service.handleRoomSo(BridgeUtils.getContext(webView), "", () -> {
                    RxUtils.runOnUiThread(aBoolean -> initGame(gameType, callBack));
                });

            } catch (Exception e) {
            }
        });
    }

    /**
     * Starts the game voice login and reports the outcome. Both success and failure reply with
     * code 0; the page tells them apart by data: {"result":"1"} on success and {"result":"0"} on
     * failure, with the failure code as the message string.
     */
    private void initGame(int gameType, IDispatchCallBack function) {
        IGameService service = RingRouter.instance().service(IGameService.class);
        if (service == null) {
            return;
        }
        service.initZegoGame(gameType, new ILoginVoiceRoom() {
            @Override
            public void loginVoiceRoomSuccess() {
                SLogKt.SLogApi.i("Werewolf", "initGameVoice loginVoiceRoomSuccess,thread = " + Thread.currentThread().getName());
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("result", "1");
                    function.onCallBack(new JSCallData(0, "", jsonObject.toString()));
                } catch (Exception e) {
                    SLogKt.SLogApi.i("Werewolf", "initGameVoice loginVoiceRoomSuccess but parse json exception " + e.getMessage());
                }
            }

            @Override
            public void loginVoiceRoomFailed(int code) {
                SLogKt.SLogApi.i("Werewolf", "initGameVoice loginVoiceRoomFailed,code = " + code);
                function.onCallBack(new JSCallData(0, String.valueOf(code), "{\"result\":\"0\"}"));
            }
        });
    }

    /**
     * Replies with {"roomId": id} for the current game room. A missing IGameService gives no
     * reply, while an exception gives code 0 with empty data.
     */
    @JSMethod(
            alias = "current_voice_room"
    )
    public void current_voice_room(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws JSONException {
        SLogKt.SLogApi.i("Werewolf", "EventModule current_voice_room ,map = " + map);
        webView.post(() -> {
            try {
                IGameService service = RingRouter.instance().service(IGameService.class);
                if (service == null) {
                    return;
                }
                JSONObject object = new JSONObject();
                String roomId = service.getGameRoomId();
                object.put("roomId", roomId);
                // The reply is posted once more onto the WebView queue, so it is delivered after
                // any UI work already queued.
                webView.post(() -> {
                    callBack.onCallBack(new JSCallData(0, "", object.toString()));
                });
            } catch (Exception e) {
                callBack.onCallBack(new JSCallData(0, "", ""));
            }
        });

    }

    /**
     * Synchronous variant of current_voice_room: the JSON text is returned directly to the bridge,
     * and null means no IGameService or a failure building the JSON.
     */
    @JSMethod(
            alias = "inVoiceRoom",
            sync = true
    )
    public String inVoiceRoom(BridgeWebView webView, Map<String, Object> map) {
        try {
            IGameService service = RingRouter.instance().service(IGameService.class);
            if (service == null) {
                return null;
            }
            JSONObject object = new JSONObject();
            String roomId = service.getGameRoomId();
            object.put("roomId", roomId);
            return object.toString();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Toggles FLAG_KEEP_SCREEN_ON on the hosting window. An empty or null map does nothing; any
     * value of "idleTimerDisabled" other than 1 keeps the screen on.
     */
    @JSMethod(
            alias = "closeProgramIdleTimer"
    )
    public void closeProgramIdleTimer(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

        if (map != null && map.size() > 0) {
            webView.post(() -> {
                try {
                    // The cast needs an Integer; an absent or non-Integer value throws inside the
                    // try and leaves the window flags unchanged.
                    if ((int) map.get("idleTimerDisabled") == 1) {
                        // 01 允许系统进入锁屏，
                        ((Activity) BridgeUtils.getContext(webView)).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        // 02 不允许系统进入锁屏（程序保持全屏亮起）
                        ((Activity) BridgeUtils.getContext(webView)).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception e) {
                }
            });

        }
    }

    /**
     * Opens a chat room with closePrevious true and join type 5, then replies 0; an empty roomId
     * replies -1 without navigating.
     */
    @JSMethod(
            alias = "joinRoom"
    )
    public void joinRoom(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                String roomId = (String) map.get("roomId");
                if (TextUtils.isEmpty(roomId)) {
                    callBack.onCallBack(new JSCallData(-1, "", ""));
                    return;
                }
                // Because closePrevious is true, enterRoom first finishes H5 pages near the front
                // of the activity list before the room screen opens.
                enterRoom(roomId, true, 5, MapParamsUtils.getString(map, "joinCode"));
                callBack.onCallBack(new JSCallData(0, "", ""));
            } catch (Exception e) {

            }
        });
    }

    /**
     * Runs on the main-thread handler and shows the wish-list recommendation dialog only when type
     * is 0, userIdEcpt is non-empty and the context is a FragmentActivity. It never replies.
     */
    @JSMethod(
            alias = "meta_product_buy"
    )
    public void metaProductBuy(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        handler.post(() -> {
                    int type = MapParamsUtils.getInt(map, "type");
                    int gender = MapParamsUtils.getInt(map, "gender");
                    String userIdEcpt = MapParamsUtils.getString(map, "userIdEcpt");
                    if (type == 0 && !TextUtils.isEmpty(userIdEcpt)) {
                        Context context = BridgeUtils.getContext(webView);
                        if (context instanceof FragmentActivity) {
                            NftCollectionRecommendDialog dialog = new NftCollectionRecommendDialog(userIdEcpt, gender);
                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "WishListRecommend");
                        }
                    }
                }
        );
    }

    /**
     * Blocks a user and removes the local conversation with them, on the calling thread. The block
     * request is sent without waiting for its result.
     */
    @JSMethod(
            alias = "deleteAndBlock"
    )
    public void deleteAndBlock(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (map == null || map.size() <= 0) {
            return;
        }
        String userIdEcpt = (String) map.get("userIdEcpt");
        if(TextUtils.isEmpty(userIdEcpt)){
            return;
        }

        VideoMatchProApiService.addBlock(new BlockPost(userIdEcpt), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });

        // The conversation is looked up by the id derived from userIdEcpt with conversation type
        // 0.
        String userId = DataCenter.genUserIdFromEcpt(userIdEcpt);
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(userId, 0);

        // The server conversation list is only updated when a local conversation existed and was
        // deleted.
        if (conversation != null) {
            ImManager.getInstance().getChatManager().deleteConversationById(conversation.getSessionId());
            VideoMatchProApiService.updateConversationList(Collections.singletonList(userIdEcpt), false, true);
        }
        // ConversationFinishEvent is posted in every case that passed the input checks, even when
        // no conversation was found.
        MartianEvent.post(new ConversationFinishEvent());
    }


    /**
     * Opens the chat room detail route; with closePrevious true, checkTopH5Page runs first so H5
     * pages are finished before navigation.
     */
    private void enterRoom(String roomId, boolean closePrevious, int joinType, String joinCode) {
        if (closePrevious) {
            checkTopH5Page();
        }
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", roomId)
                .withInt("joinType", joinType)
                .withString("joinCode", joinCode)
                .navigate();
    }


    /**
     * Joins a room from the power board with caller-chosen closeType, joinType and joinCode, then
     * closes the music player. It stops silently when roomId is empty or VoiceRtcEngine reports an
     * in-chat-only state, and it never replies.
     */
    @JSMethod(
            alias = "joinRoomFromRingPowerBoard"
    )
    public void joinRoomFromRingPowerBoard(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                String roomId = (String) map.get("roomId");
                boolean closeType = MapParamsUtils.getBoolean(map, "closeType");
                int joinType = MapParamsUtils.getInt(map, "joinType");
                String joinCode = MapParamsUtils.getString(map, "joinCode");
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }

                // This check comes before navigation, so no room screen is opened while the engine
                // reports that state.
                if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                    return;
                }

                enterRoom(roomId, closeType, joinType, joinCode);

                // The music player is closed only after enterRoom has been started, so an early
                // return above leaves it running.
                RingRouter.instance().service(OriMusicService.class).close();
            } catch (Exception e) {

            }
        });
    }

    /**
     * Hides the floating window of the host when it is an H5Activity; a null map stops early and
     * no reply is sent.
     */
    @JSMethod(
            alias = "disableNativeModal"
    )
    public void disableNativeModal(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (map == null) {
                return;
            }
            if (BridgeUtils.getContext(webView) instanceof H5Activity) {
                ((H5Activity) BridgeUtils.getContext(webView)).hideLevitateWindow();
            }
        });
    }

    /**
     * Dismisses the floating window and stops music before the logout request, so neither outlives
     * the session.
     */
    @JSMethod(
            alias = "logout"
    )
    public void logout(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        LevitateWindow.instance().dismiss();
        OriMusicManager.instance().stop();
        logout();
    }

    /**
     * Sends the logout request; success clears the local level config file and then starts the
     * login task, while an error starts the login task without clearing the file.
     */
    private void logout() {
        AccountService.logout(new IHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                clearConfigFile();
                RingRouter.instance().service(ILoginService.class).launchNewTask();
            }

            @Override
            public void onError(int code, String msg) {
                RingRouter.instance().service(ILoginService.class).launchNewTask();
            }
        });
    }

    /**
     * Deletes "default_level_config.txt" under the app's external files directory "ring", if it
     * exists.
     */
    private void clearConfigFile() {
        String path = CornerStone.getContext().getExternalFilesDir("ring").getAbsolutePath() + File.separator
                + "default_level_config.txt";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Scans clipboard items and submits the first one containing "ring" for invite-code
     * validation; the outcome is only logged. Any exception ends the scan silently.
     */
    private void isInvitee() {
        try {
            int itemCount = ClipboardUtil.getItemCount(MartianApp.getInstance());
            // only the first ten clipboard items are checked
            if (itemCount > 10) {
                itemCount = 10;
            }
            // The loop returns after the first match, so at most one validation request is sent
            // per scan.
            for (int i = 0; i < itemCount; i++) {
                String text = ClipboardUtil.getText(MartianApp.getInstance(), i);
                if (!TextUtils.isEmpty(text) && text.contains("ring")) {
                    AccountService.validateInviteCode(text, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object o) {
                            Logger2.d("验证成功");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            Logger2.d("验证失败");
                        }
                    });
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens a private conversation when userIdEcpt is a String. If a payload is present it is
     * serialized to JSON and sent as a message before the conversation screen opens; an empty
     * result or the literal "null" skips the message.
     */
    @JSMethod(
            alias = "privateChat"
    )
    public void privateChat(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (map.containsKey("userIdEcpt") && map.get("userIdEcpt") instanceof String) {

                if(map.get("payload") != null){
                    String payloadJson = GsonTool.entityToJson(map.get("payload"));
                    if(!TextUtils.isEmpty(payloadJson) && !"null".equals(payloadJson)){
                        H5MessageSender.sendSchoolYouMeMsg(DataCenter.genUserIdFromEcpt((String) map.get("userIdEcpt")), payloadJson);
                    }
                }

                RingRouter.instance().build("/im/conversationActivity")
                        .withString("userIdEcpt", (String) map.get("userIdEcpt"))
                        .withString("source", "FROM_H5")
                        .navigate();
            }
        });
    }

    /**
     * Opens the private conversation like privateChat but sends no payload, then posts
     * ClickGiftEvent 1000 ms later.
     */
    @JSMethod(
            alias = "privateChatGifts"
    )
    public void privateChatGifts(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (map.containsKey("userIdEcpt") && map.get("userIdEcpt") instanceof String) {

                RingRouter.instance().build("/im/conversationActivity")
                        .withString("userIdEcpt", (String) map.get("userIdEcpt"))
                        .withString("source", "FROM_H5")
                        .navigate();
            }
            // The delayed event is posted whether or not a conversation was opened, because it
            // sits outside the userIdEcpt check.
            cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(aBoolean -> MartianEvent.post(new ClickGiftEvent()),
                    1000, TimeUnit.MILLISECONDS);
        });
    }

    /**
     * Forwards a voice-match report request to VoiceMatchProService on the UI thread; it does
     * nothing when the service is missing and never replies.
     */
    @JSMethod(
            alias = "callMatchReport"
    )
    public void callMatchReport(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            VoiceMatchProService voiceMatchProService = RingRouter.instance().service(VoiceMatchProService.class);

            if (voiceMatchProService == null) {
                return;
            }
            voiceMatchProService.postVoiceMatchReportEvent();
        });
    }

    /**
     * Requests match cards with list type 3 and the gender from MatchUtil, then shows them as a
     * dialog. Every path replies with code 0, so the page only learns that the flow finished, not
     * whether it succeeded.
     */
    @JSMethod(
            alias = "callVoiceMatchCard"
    )
    public void callVoiceMatchCard(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        RingRouter.instance().service(PlanetService.class).queryMatchCardListV4(3, MatchUtil.getGender(false), new SimpleHttpCallback<MatchCardData>() {
            @Override
            public void onNext(MatchCardData matchCardData) {
                // With no context the reply is sent at once; otherwise it is delayed 500 ms after
                // the dialog is shown.
                if (BridgeUtils.getContext(webView) == null) {
                    callbackFunction(callBack);
                    return;
                }
                if (BridgeUtils.getContext(webView) instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) BridgeUtils.getContext(webView);
                    RingRouter.instance().service(PlanetService.class).showMatchCardDialog(activity, "语音匹配福袋", matchCardData);

                }
                callbackFunctionDelay(webView, callBack);

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // Error code 9000006 additionally shows a centered toast; every error still
                // replies through callbackFunction.
                if (code == 9000006) {
                    ToastUtils.showCenter("服务器有些小异常，可以通过意见反馈或关注官博Example社交反馈哦～");
                }
                callbackFunction(callBack);
            }
        });
    }

    /**
     * Same flow as callVoiceMatchCard with list type 2 and a different dialog title; every outcome
     * replies with code 0.
     */
    @JSMethod(
            alias = "callRingMatchCard"
    )
    public void callRingMatchCard(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        RingRouter.instance().service(PlanetService.class).queryMatchCardListV4(2, MatchUtil.getGender(false), new SimpleHttpCallback<MatchCardData>() {
            @Override
            public void onNext(MatchCardData matchCardData) {
                if (BridgeUtils.getContext(webView) == null) {
                    callbackFunction(callBack);
                    return;
                }
                if (BridgeUtils.getContext(webView) instanceof AppCompatActivity) {
                    AppCompatActivity activity = (AppCompatActivity) BridgeUtils.getContext(webView);
                    RingRouter.instance().service(PlanetService.class).showMatchCardDialog(activity, "灵魂匹配福袋", matchCardData);

                }
                callbackFunctionDelay(webView, callBack);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (code == 9000006) {
                    ToastUtils.showCenter("服务器有些小异常，可以通过意见反馈或关注官博Example社交反馈哦～");
                }
                callbackFunction(callBack);
            }
        });
    }

    /**
     * Sends an empty code-0 reply; a null callback is ignored.
     */
    private void callbackFunction(IDispatchCallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(new JSCallData(0, "", ""));
        }
    }

    /**
     * Sends the same empty code-0 reply 500 ms later on the WebView's queue; with a null callback
     * nothing is scheduled.
     */
    private void callbackFunctionDelay(BridgeWebView webView, IDispatchCallBack callBack) {
        if (callBack != null) {
            webView.postDelayed(() -> {
                callbackFunction(callBack);
            }, 500);
        }
    }

    /**
     * Opens the password settings screen; no parameters are read and no reply is sent.
     */
    @JSMethod(
            alias = "changePass"
    )
    public void changPass(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        RingRouter.instance().build("/setting/SettingPwdActivity")
                .navigate();
    }

    /**
     * Writes a client error log only when tag, content, scene and code are all non-empty; code is
     * converted with NumberUtils.string2Int.
     */
    @JSMethod(
            alias = "businessLog"
    )
    public void businessLog(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String tag = ParamUtils.parseString(map, "tag");
        String msg = ParamUtils.parseString(map, "content");
        String scene = ParamUtils.parseString(map, "scene");
        String code = ParamUtils.parseString(map, "code");

        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg) && !TextUtils.isEmpty(scene) && !TextUtils.isEmpty(code)) {
            SLogKt.SLogApi.writeClientError(scene, tag, NumberUtils.string2Int(code), msg);
        }
    }

    /**
     * Writes an error-level log entry when both tag and content are non-empty; no reply is sent.
     */
    @JSMethod(
            alias = "log"
    )
    public void log(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String tag = ParamUtils.parseString(map, "tag");
        String msg = ParamUtils.parseString(map, "content");

        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            SLogKt.SLogApi.e(tag, msg);
        }
    }

    /**
     * Routes a gift request by its "source" value: the string is read as a double and truncated to
     * int, so "94" or "94.0" both give 94. Source 94 posts OpenGiftPanelEvent with the whole map;
     * any other value opens the gift dialog on the UI thread when the host is an
     * AppCompatActivity.
     */
    @JSMethod(
            alias = "giftNotify"
    )
    public void giftDialogNotify(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        String sceneCode = MapParamsUtils.getString(map, "source");
        int source = (int) StringExtKt.cast2Double(sceneCode);

        if (source == 94) {
            MartianEvent.post(new OpenGiftPanelEvent(map));
        } else {
            webView.post(() -> {
                if (BridgeUtils.getContext(webView) instanceof AppCompatActivity) {
                    H5Util.showGiftDialog(((AppCompatActivity) BridgeUtils.getContext(webView)).getSupportFragmentManager(), map, webView);
                }
            });
        }
    }

    /**
     * Wraps the page's extAttributes string in a new GiftInfo and posts it as GameGiftShowEvent;
     * other GiftInfo fields stay at their defaults.
     */
    @JSMethod(
            alias = "giftShow"
    )
    public void giftShow(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            String extAttributes = (String) map.get("extAttributes");
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.extAttributes = extAttributes;
            MartianEvent.post(new GameGiftShowEvent(giftInfo));

        } catch (Exception e) {

        }
    }


    /**
     * Opens the app market page for the hosting context; no reply is sent.
     */
    @JSMethod(
            alias = "rate"
    )
    public void rate(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        AppUtils.openMarket(BridgeUtils.getContext(webView));
    }

    /**
     * Delegates to getTestResult with the WebView only; the map and callback are not used.
     */
    @JSMethod(
            alias = "share"
    )
    public void shareEvent(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        getTestResult(webView);
    }

    /**
     * Shares to an external platform chosen by "channel", on the UI thread. Any unmatched channel
     * keeps the QQ default; a null channel throws in the switch and the exception is swallowed
     * with no reply.
     */
    @JSMethod(
            alias = "share2"
    )
    public void shareEvent2(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                SharePlatform shareMedia = SharePlatform.QQ;
                switch ((String) map.get("channel")) {
                    case "WEIXIN":
                        shareMedia = SharePlatform.WEIXIN;
                        break;
                    case "WEIXIN_CIRCLE":
                        shareMedia = SharePlatform.WEIXIN_CIRCLE;
                        break;
                    case "QQ":
                        shareMedia = SharePlatform.QQ;
                        break;
                    case "QZone":
                        shareMedia = SharePlatform.QZONE;
                        break;
                    case "SINA":
                        shareMedia = SharePlatform.SINA;
                        break;
                    // RINGER shares the image inside the app through the conversation picker; both
                    // outcomes reply with code 0 and differ only in the message, and the method
                    // returns without reaching the platform checks.
                    case "RINGER":
                        if (map.containsKey("imgUrl") && !StringUtils.isEmpty((String) map.get("imgUrl"))) {
                            ChatShareInfo info = new ChatShareInfo();
                            info.shareType = 2;
                            info.url = (String) map.get("imgUrl");
                            info.type = MediaType.IMAGE;
                            RingRouter.instance().build("/message/selectConversationActivity")
                                    .withParcelable("share_data", info)
                                    .withBoolean("isChoice", true)
                                    .withBoolean("isFromPreview", false)
                                    .withBoolean("isFromTakePhoto", false)
                                    .navigate(BridgeUtils.getContext(webView));
                            callBack.onCallBack(new JSCallData(0, "分享成功~", ""));
                        } else {
                            callBack.onCallBack(new JSCallData(0, "分享失败~", ""));
                        }
                        return;
                }
                SharePlatform finalShareMedia = shareMedia;
                // External platforms need their client installed; otherwise the page gets -1 and
                // nothing is shared.
                if (!ShareUtil.isPlatformInstalled((Activity) BridgeUtils.getContext(webView), finalShareMedia)) {
                    callBack.onCallBack(new JSCallData(-1, "暂未安装客户端~", ""));
                    return;
                }

                String url = "";
                if (map.containsKey("imgUrl")) {
                    // imgUrl is URL-decoded as UTF-8 before use; without the key the share goes
                    // ahead with an empty image URL.
                    url = URLDecoder.decode((String) map.get("imgUrl"), "UTF-8");
                }
                Activity activity = (Activity) BridgeUtils.getContext(webView);
                // With "author" true, platform authorization must succeed before shareH5 runs; a
                // failed authorization replies -1. A non-Boolean value throws and is swallowed.
                if (map.containsKey("author") && (boolean) map.get("author")) {
                    String finalUrl = url;
                    ShareAuthUtil.checkShareAuth(finalShareMedia, new ShareAuthUtil.OnAuthListener() {
                        @Override
                        public void onAuthSuccess() {
                            shareH5(finalShareMedia, activity, finalUrl, map, callBack);
                        }

                        @Override
                        public void onAuthFailed() {
                            callBack.onCallBack(new JSCallData(-1, "分享失败~", ""));
                        }
                    }, activity);
                } else {
                    shareH5(finalShareMedia, activity, url, map, callBack);
                }
            } catch (Exception e) {
            }
        });
    }

    public void getTestResult(BridgeWebView webView) {
    }

    /**
     * Opens the official account for channel "weibo", or copies the account name to the clipboard
     * and opens WeChat for "weixin"; other or empty channels do nothing.
     */
    @JSMethod(
            alias = "follow"
    )
    public void follow(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String channel = ParamUtils.parseString(map, "channel");
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        switch (channel) {
            case "weibo":
                AppUtils.openWeibo(BridgeUtils.getContext(webView), "1234567890");
                break;
            case "weixin":
                Tools.copyToClipboard("exampleofficial", BridgeUtils.getContext(webView));
                ToastUtils.show("公众号已复制");
                AppUtils.openWechat(BridgeUtils.getContext(webView));
                break;
        }
    }

    /**
     * Posts FeedbackSuccessEvent before finishing the host, so listeners get the event while the
     * page is still open.
     */
    @JSMethod(
            alias = "feedbackSuccess"
    )
    public void feedbackSuccess(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            MartianEvent.post(new FeedbackSuccessEvent());
            ((Activity) BridgeUtils.getContext(webView)).finish();
        });
    }

    @JSMethod(
            alias = "blackList"
    )
    public void blackList(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        RingRouter.instance().build("/setting/SettingBlacklistActivity")
                .navigate();
    }

    /**
     * Reads "gameType" and "userIdEcpt" and passes them, in that order, to GetUserVideoEvent on
     * the UI thread; a non-String value throws and is only logged.
     */
    @JSMethod(
            alias = "getUserVideo"
    )
    public void getUserVideo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule getUserVideo map = " + map + ",webView =" + webView);
        webView.post(() -> {
            try {

                String switchVideo = (String) map.get("gameType");
                String showGiftPendantFace = (String) map.get("userIdEcpt");
                SLogKt.SLogApi.i("Werewolf", "EventModule getUserVideo 发出EventBus");
                MartianEvent.post(new GetUserVideoEvent(switchVideo, showGiftPendantFace));
            } catch (Exception e) {
                SLogKt.SLogApi.e("Werewolf", "EventModule etUserVideo 参数解析异常");
            }
        });
    }

    /**
     * Forwards the "switch" string to SwitchVideoEvent on the UI thread; parse failures are
     * logged, and no reply is sent.
     */
    @JSMethod(
            alias = "switch_video"
    )
    public void switchVideo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule switchVideo map = " + map);
        webView.post(() -> {
            try {
                String switchVideo = (String) map.get("switch");
                MartianEvent.post(new SwitchVideoEvent(switchVideo));
            } catch (Exception e) {
                SLogKt.SLogApi.i("Werewolf", "EventModule switchVideo failed,参数解析异常 map = " + map);
            }
        });
    }

    /**
     * Posts PreviewVideoEvent(true); closePreviewVideo posts the same event with false, so the two
     * form an on/off pair.
     */
    @JSMethod(
            alias = "getPreviewVideo"
    )
    public void getPreviewVideo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule getPreviewVideo map = " + map);
        webView.post(() -> {
            MartianEvent.post(new PreviewVideoEvent(true));
        });
    }

    @JSMethod(
            alias = "closePreviewVideo"
    )
    public void closePreviewVideo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule closePreviewVideo map = " + map);
        webView.post(() -> {
            MartianEvent.post(new PreviewVideoEvent(false));
        });
    }

    /**
     * Posts ClearVideoBufferEvent directly on the calling thread, without the webView.post hop the
     * neighbouring video handlers use.
     */
    @JSMethod(
            alias = "clearVideoBuffer"
    )
    public void clearVideoBuffer(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule clearVideoBuffer map = " + map);
        MartianEvent.post(new ClearVideoBufferEvent());
    }

    /**
     * Posts ZoomOutEvent only when WerewolfManager's zoom-out switch is on; otherwise it shows a
     * maintenance toast.
     */
    @JSMethod(
            alias = "zoomOut"
    )
    public void zoomOut(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule zoomOut map = " + map);
        if (WerewolfManager.getZoomOutSwitch()) {
            webView.post(() -> {
                MartianEvent.post(new ZoomOutEvent());
            });
        } else {
            MateToast.showToast("功能维护中...");
        }
    }

    /**
     * Opens video match preparation on the top activity with SINGLE_TOP | CLEAR_TOP, so an
     * existing instance is reused and screens above it are cleared. The 500 ms code-0 reply is
     * scheduled whatever the navigation does.
     */
    @JSMethod(
            alias = "goToVideoMatch"
    )
    public void goToVideoMatch(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
                    try {
                        RingRouter.instance().
                                build("/planet/videoMatchPrepare")
                                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigate(AppListenerHelper.getTopActivity());
                    } catch (Exception e) {
                    }
                }
        );
        callbackFunctionDelay(webView, callBack);
    }

    /**
     * Opens the chat room list with isShowContinue and isFloat set; navigation errors are
     * swallowed and no reply is sent.
     */
    @JSMethod(
            alias = "toChatRoomList"
    )
    public void toChatRoomList(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

        webView.post(() -> {
            try {
                RingRouter.instance().build("/chat/chatRoomList")
                        .withBoolean("isShowContinue", true)
                        .withBoolean("isFloat", true)
                        .navigate(BridgeUtils.getContext(webView));
            } catch (Exception e) {

            }

        });
    }

    /**
     * Launches the coin-centre H5 page with the user's payment mode as the only query parameter,
     * not shared.
     */
    @JSMethod(
            alias = "toRingCoinCenter"
    )
    public void toRingCoinCenter(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                HashMap<String, String> params = new HashMap<>(10);
                params.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
                H5Activity.launch(Const.H5URL.MINE_RINGB, params, false);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Loads a mini program by numeric appId, optionally at a path. A missing or non-numeric appId
     * makes Integer.parseInt throw, which is swallowed, so nothing loads.
     */
    @JSMethod(
            alias = "toRingProgram"
    )
    public void toRingProgram(BridgeWebView webView, Map<String, Object> data, IDispatchCallBack callBack) {

        if (data == null || data.size() <= 0) {
            return;
        }

        try {
            String appId = (String) data.get("appId");
            String path = (String) data.get("path");
            int closePrevious = 0;
            if (data.containsKey("closePrevious")) {
                closePrevious = MapParamsUtils.getInt(data, "closePrevious");
            }
            Map<String, String> params = new HashMap<>();
            // Any "opacity" value other than -1 adds opacity "0"; without the key, opacity is left
            // out.
            if (data.containsKey("opacity")) {
                if (MapParamsUtils.getInt(data, "opacity") != -1) {
                    params.put("opacity", "0");
                }
            }

            // sex is "1" for every gender except FEMALE.
            params.put("sex", DataCenter.getUser().gender != Gender.FEMALE ? "1" : "0");
            params.put("viewport", "cover");

            // closePrevious 1 finishes the current top activity before the mini program starts
            // loading.
            if (closePrevious == 1) {
                if (AppListenerHelper.getTopActivity() != null) {
                    AppListenerHelper.getTopActivity().finish();
                }
            }

            if (!StringUtils.isEmpty(path)) {
                SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), path, Integer.parseInt(appId), null, params);
            } else {
                SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), Integer.parseInt(appId), null, params);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Opens a WeChat mini program by its id and path in release mode; when WeChat is not installed
     * a toast is shown and nothing is sent.
     */
    @JSMethod(
            alias = "toWXProgram"
    )
    public void toWXProgram(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        String id = ParamUtils.parseString(map, "appId");
        String path = ParamUtils.parseString(map, "path");
        IWXAPI api = WXAPIFactory.createWXAPI(MartianApp.getInstance(), "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            MateToast.showToast("跳转失败");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;// 小程序原始id
        req.path = path;

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Shows the page's text as a toast on the UI thread, with "duration" read through
     * MapParamsUtils.getInt; errors are swallowed.
     */
    @JSMethod(
            alias = "toast"
    )
    public void toast(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

        webView.post(() -> {
            try {
                int duration = MapParamsUtils.getInt(map, "duration") == 0 ? 0 : MapParamsUtils.getInt(map, "duration");
                ToastUtils.show((String) map.get("text"), duration);
            } catch (Exception e) {

            }
        });
    }

    /**
     * Posts a square search for a non-empty "searchWord" through SquareSearchService; it does
     * nothing when the word is empty or the service is missing.
     */
    @JSMethod(
            alias = "squareSearch"
    )
    public void notifySearchSquare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        String word = (String) map.get("searchWord");
        if (TextUtils.isEmpty(word)) {
            return;
        }

        SquareSearchService squareSearchService = RingRouter.instance().service(SquareSearchService.class);
        if (squareSearchService == null) {
            return;
        }

        squareSearchService.postEventSquareSearch(true, word, true);
    }

    /**
     * Checks "word" against IllegalWordFilter: a severe or a mild match replies -1, no match
     * replies 0, and any exception also replies -1.
     */
    @JSMethod(
            alias = "sensitiveWordFilter"
    )
    public void sensitiveWordFilter(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            String word = (String) map.get("word");

            if (!StringUtils.isEmpty(IllegalWordFilter.isSevereWord(word))) {
                callBack.onCallBack(new JSCallData(-1, "error", ""));
                return;
            }

            if (!StringUtils.isEmpty(IllegalWordFilter.isMildWord(word))) {
                callBack.onCallBack(new JSCallData(-1, "error", ""));
                return;
            }

            callBack.onCallBack(new JSCallData(0, "success", ""));
        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Uploads recent logs 200 ms later. Times are scaled by 1000 from milliseconds. Example: now T
     * = 100,000,000 ms gives start (T − 86,400,000) × 1000 = 13,600,000,000 and end (T +
     * 3,600,000) × 1000 = 103,600,000,000, a window from 24 h before to 1 h after now.
     */
    @JSMethod(
            alias = "uploadLog"
    )
    @SuppressLint("CheckResult")
    public void uploadLog(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        cn.syvefen.lib.basic.utils.rxjava.RxUtils.runOnUiThreadDelay(aBoolean -> {
                    long sequenceNumber = System.currentTimeMillis();
                    long endTime = (sequenceNumber + 3600 * 1000) * 1000;
                    long startTime = (sequenceNumber - 24 * 3600 * 1000) * 1000;

                    // The upload call receives the sequence number scaled by 1000, while the
                    // analytics event below receives the unscaled T.
                    SLogKt.SLogApi.proactiveUploadLog(String.valueOf(sequenceNumber * 1000), startTime, endTime);

                    // A marker value 3 is stored under "clk_feedback_upload_log"; no reply is sent
                    // to the page.
                    SKV.single().putInt("clk_feedback_upload_log", 3);

                    Map<String, Object> params = new HashMap<>();
                    params.put("sequenceNumber", sequenceNumber);
                    params.put("logUploadStartTime", startTime);
                    params.put("logUploadEndTime", endTime);

                    RingAnalyticsV2.getInstance().onEvent("clk", "clk_feedback_upload_log", params);
                },
                200, TimeUnit.MILLISECONDS);
    }

    /**
     * Applies mute settings from the "sound" JSON to each listed user through
     * RoomChatEngineManager, then replies 0. A missing string, an unparsable payload or an empty
     * user list replies -1 before any volume changes.
     */
    @JSMethod(
            alias = "sound"
    )
    public void sound(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule sound , map = " + map);
        webView.post(() -> {
            try {
                String sound = (String) map.get("sound");
                if (TextUtils.isEmpty(sound)) {
                    callBack.onCallBack(new JSCallData(-1, "", ""));
                    return;
                }
                MuteSoundInfo info = GsonTool.jsonToEntity(sound, MuteSoundInfo.class);
                if (info == null || ListUtils.isEmpty(info.getUserIdEcptList())) {
                    callBack.onCallBack(new JSCallData(-1, "", ""));
                    return;
                }
                for (int i = 0; i < info.getUserIdEcptList().size(); i++) {
                    RoomChatEngineManager.getInstance().setVolumeForUser(info.getUserIdEcptList().get(i).getUserIdEcpt(), info.getUserIdEcptList().get(i).getUserIdEcpt(), info.getMute());
                }
                callBack.onCallBack(new JSCallData(0, "", ""));
            } catch (Exception e) {
                callBack.onCallBack(new JSCallData(-1, "", ""));
            }
        });
    }

    /**
     * Starts the digital bomb game in the given room through IVoicePartyService on the UI thread;
     * no reply is sent.
     */
    @JSMethod(
            alias = "startDigitalBomb"
    )
    public void startDigitalBomb(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            String roomId = ParamUtils.parseString(map, "roomId");
            RingRouter.instance().service(IVoicePartyService.class).startDigitalBomb(roomId);
        });
    }

    /**
     * Asks IVoicePartyService to order the song, then finishes the host when ordering fails or
     * songId is empty; the service is called even with an empty id.
     */
    @JSMethod(
            alias = "orderSong"
    )
    public void orderSong(BridgeWebView webView, HashMap<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            String songId = ParamUtils.parseString(map, "songId");
            boolean res = RingRouter.instance().service(IVoicePartyService.class).orderSong(songId);
            if (!res || TextUtils.isEmpty(songId)) {
                ((Activity) BridgeUtils.getContext(webView)).finish();
            }
        });
    }

    @JSMethod(
            alias = "setRoomBoardState"
    )
    public void setRoomBoardState(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {

    }

    @JSMethod(
            alias = "setNativeSetting"
    )
    public void setNativeSetting(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {

    }

    @JSMethod(
            alias = "getNativeSetting"
    )
    public void getNativeSetting(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {

    }

    @JSMethod(
            alias = "sendRoomBoardIM"
    )
    public void sendRoomBoardIM(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {

    }

    /**
     * Sends a non-empty "noticeDesc" as a group announcement through IVoicePartyService; empty
     * text does nothing.
     */
    @JSMethod(
            alias = "showRoomBoardIM"
    )
    public void showRoomBoardIM(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        String desc = (String) map.get("noticeDesc");
        if (!TextUtils.isEmpty(desc)) {
            IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
            service.sendGroupAnnouncement(desc);
        }
    }

    /**
     * Requests location permission and, once located, opens the location post list for logged-in
     * users or a login dialog for visitors. A denied permission shows a toast instead.
     */
    @JSMethod(
            alias = "toLocationSquare"
    )
    public void toLocationSquare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            LocationUtil.getPermission(hasPermission -> {
                if (hasPermission) {
                    LocationUtil.startLocation(new LocationListener() {
                        @Override
                        public boolean onLocated(int i, @NotNull LocationData locationData) {
                            if (DataCenter.isVisitor()) {
                                VisitorUtils.showLoginDialog("登录即可查看详情");
                            } else {
                                RingRouter.instance().build("/post/locationPostActivity")
                                        .withDouble("latitude", locationData.getDoubleLatitude())
                                        .withDouble("longitude", locationData.getDoubleLongitude())
                                        .withString("locationName", locationData.getCity())
                                        .withInt("source", 0)
                                        .navigate();
                            }
                            // Returning true from onLocated is the value handed back to the
                            // location library for this fix.
                            return true;
                        }
                    });
                } else {
                    ToastUtils.show("没有获取位置权限");
                }
            }, BridgeUtils.getContext(webView));
        });
        // The 500 ms code-0 reply is scheduled at once, independent of the permission and location
        // results.
        callbackFunctionDelay(webView, callBack);
    }

    /**
     * Starts the new-registration landing route through IPlanetService on the UI thread; no reply
     * is sent.
     */
    @JSMethod(
            alias = "switchToLanding"
    )
    public void switchToLanding(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            IPlanetService service = RingRouter.instance().service(IPlanetService.class);
            if (service == null) {
                return;
            }
            service.newRegisterRouteLanding();
        });

    }

    /**
     * Opens the moment publish screen with "imageUrl" passed as "goodVoice"; empty values do
     * nothing.
     */
    @JSMethod(
            alias = "postVoice"
    )
    public void postVoice(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        try {
            String imgUrl = ParamUtils.parseString(map, "imageUrl");
            if (!TextUtils.isEmpty(imgUrl)) {
                RingRouter.instance().build("/post/postMoment")
                        .withString("goodVoice", imgUrl)
                        .navigate();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the home page on tab "1" with SINGLE_TOP | CLEAR_TOP and replies 0 after 500 ms.
     */
    @JSMethod(
            alias = "toRecentSquare"
    )
    public void toRecentSquare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            RingRouter.instance().build("/common/homepage")
                    .withString("tabType", String.valueOf(1))
                    .withBoolean("isLogin", true)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigate(AppListenerHelper.getTopActivity());
        });
        callbackFunctionDelay(webView, callBack);
    }

    /**
     * Starts a WeChat payment chosen by "type": "0" gets a VIP order and pays with the user's
     * payment mode; "1" starts a contract and calls payBusiness; "2" picks between those two flows
     * by abType "a" or "b". Other values do nothing, and a null type throws inside the swallowing
     * try.
     */
    @JSMethod(
            alias = "superStarPay"
    )
    public void superStarPay(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            payFuntion = callBack;
            try {
                if (!ShareUtil.isPlatformInstalled((Activity) BridgeUtils.getContext(webView), SharePlatform.WEIXIN)) {
                    ToastUtils.showCenter("没有安装微信客户端");
                    return;
                }
                // A missing sourceCode becomes the empty string before it is sent with the order
                // request.
                String sourceCode = map.get("sourceCode") == null ? "" : (String) map.get("sourceCode");
                switch ((String) map.get("type")) {
                    case "0":
                        PayApiService.getOrderNoForVip((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                            @Override
                            public void onNext(PayParam o) {
                                RingPay ringPay = new RingPay((Activity) BridgeUtils.getContext(webView));
                                ringPay.setPaymentMode(DataCenter.getPaymentMode());
                                ringPay.pay(o);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                            }
                        });
                        break;
                    case "1":
                        PayApiService.contractInit((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayWithholdParam>() {
                            @Override
                            public void onNext(PayWithholdParam o) {
                                new RingPay((Activity) BridgeUtils.getContext(webView)).payBusiness(o);
                            }
                        });
                        break;
                    case "2":
                        String abType = (String) map.get("abType");
                        switch (abType) {
                            case "a":
                                PayApiService.contractInit((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayWithholdParam>() {
                                    @Override
                                    public void onNext(PayWithholdParam o) {
                                        new RingPay((Activity) BridgeUtils.getContext(webView)).payBusiness(o);
                                    }
                                });
                                break;
                            case "b":
                                PayApiService.getOrderNoForVipB((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                                    @Override
                                    public void onNext(PayParam o) {
                                        RingPay ringPay = new RingPay((Activity) BridgeUtils.getContext(webView));
                                        ringPay.setPaymentMode(DataCenter.getPaymentMode());
                                        ringPay.pay(o);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        super.onError(code, msg);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {

            }
        });
    }

    /**
     * Starts a WeChat payment: only type "2" with abType "b" uses the VIP-B order flow with the
     * given sourceCode; every other combination goes to contractInit with an empty source code.
     */
    @JSMethod(
            alias = "pay"
    )
    public void pay(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            payFuntion = callBack;
            try {
                if (!ShareUtil.isPlatformInstalled((Activity) BridgeUtils.getContext(webView), SharePlatform.WEIXIN)) {
                    ToastUtils.showCenter("没有安装微信客户端");
                    return;
                }
                String sourceCode = map.get("sourceCode") == null ? "" : (String) map.get("sourceCode");
                String type = (String) map.get("type");
                if (!TextUtils.isEmpty(type) && "2".equals(type)) {
                    String abType = (String) map.get("abType");
                    if (!TextUtils.isEmpty(abType) && "b".equals(abType)) {
                        PayApiService.getOrderNoForVipB((String) map.get("itemIdentity"), sourceCode, new SimpleHttpCallback<PayParam>() {
                            @Override
                            public void onNext(PayParam o) {
                                RingPay ringPay = new RingPay((Activity) BridgeUtils.getContext(webView));
                                ringPay.setPaymentMode(DataCenter.getPaymentMode());
                                ringPay.pay(o);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                            }
                        });
                        return;
                    }
                }
                PayApiService.contractInit((String) map.get("itemIdentity"), "", new SimpleHttpCallback<PayWithholdParam>() {
                    @Override
                    public void onNext(PayWithholdParam o) {
                        new RingPay((Activity) BridgeUtils.getContext(webView)).payBusiness(o);
                    }
                });
            } catch (Exception e) {

            }
        });
    }

    /**
     * Delegates voice switching to GameHelper on the UI thread, passing the callback on.
     */
    @JSMethod(
            alias = "switch_voice"
    )
    public void switchVoice(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule switchVoice , map = " + map);
        webView.post(() -> {
            GameHelper.INSTANCE.switchVoice(webView, map, callBack);
        });
    }

    /**
     * Opens the video party gift dialog through IVoicePartyService on the calling thread; no reply
     * is sent.
     */
    @JSMethod(
            alias = "video_party_send_gift"
    )
    public void video_party_send_gift(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        IVoicePartyService voicePartyService = RingRouter.instance().service(IVoicePartyService.class);
        voicePartyService.openVideoPartyGiftDialog();
    }

    /**
     * Opens the user card for "uid" in the video party and then finishes the host page; a missing
     * uid throws before the finish call.
     */
    @JSMethod(
            alias = "video_party_cardboard"
    )
    public void video_party_cardboard(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

        webView.post(() -> {


            String userIdEcpt = map.get("uid").toString();
            if (!TextUtils.isEmpty(userIdEcpt)) {
                String userId = DataCenter.genUserIdFromEcpt(userIdEcpt);
                IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
                if (service != null) {
                    service.openVideoPartyUserCardBoard(userId);
                }
            }

            ((Activity) BridgeUtils.getContext(webView)).finish();
        });
    }

    /**
     * Opens a profile by userIdEcpt on the UI thread. The current user's own id opens the home
     * page on tab 3 instead of the profile screen; an empty id does nothing.
     */
    @JSMethod(
            alias = "userHome"
    )
    public void userHome(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String userIdEcpt = (String) map.get("userIdEcpt");
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        webView.post(() -> {
            // 如果跳转自己
            if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                RingRouter.instance().build("/common/homepage")
                        .withString("tabType", String.valueOf(3))
                        .withBoolean("isLogin", true)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
                return;
            }
            RingRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", userIdEcpt)
                    .withString("KEY_SOURCE", "")
                    .navigate();
        });
    }

    /**
     * Files a report on the UI thread and finishes the host when the request succeeds. targetId
     * defaults to 0 when absent, and reasonCode falls back to 99 when missing or not numeric.
     */
    @JSMethod(
            alias = "report"
    )
    public void roomReport(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            long targetId = map.get("targetId") != null ? Long.parseLong((String) map.get("targetId")) : 0;
            String targetUserId = (String) map.get("targetUserIdEcpt");
            String channelId = (String) map.get("channelId");
            String targetType = (String) map.get("targetType");
            String reportType = (String) map.get("reason");
            String content = (String) map.get("content");
            String imageUrl = (String) map.get("imageUrl");
            String reasonDesc = (String) map.get("explainTxt");
            String reasonDescDetail = (String) map.get("reasonDesc");
            int reasonCode = 99;
            try {
                reasonCode = Integer.parseInt((String) map.get("reasonCode"));
            } catch (Exception e) {

            }

            // VIDEOMATCH targets go to the video-match complaint API with channelId, reasonCode
            // and reasonDesc; all other types use the room report API with the remaining fields.
            if (targetType != null && targetType.equals("VIDEOMATCH")) {
                VideoMatchProApiService.complaintV2(targetUserId, channelId, reasonCode, reasonDescDetail, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show("举报成功~");
                        ((Activity) BridgeUtils.getContext(webView)).finish();
                    }
                });
                return;
            }

            ComplaintService.reportRoomUser(targetId, targetType, targetUserId, content, reportType, imageUrl, reasonDesc, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    ToastUtils.show("举报成功~");
                    ((Activity) BridgeUtils.getContext(webView)).finish();
                }
            });
        });

    }

    /**
     * Builds room customizations from whichever of chatroom_mount, chatroom_animation and
     * chatroom_bubble are present and hands them to IVoicePartyService. chatroom_bubble fills the
     * chat-bubble field; absent keys leave their fields unset.
     */
    @JSMethod(
            alias = "setMountInfo"
    )
    public void setMountInfo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            RoomMountInfo info = new RoomMountInfo();
            if (map.containsKey("chatroom_mount")) {
                info.setChatroom_mount((String) map.get("chatroom_mount"));
            }
            if (map.containsKey("chatroom_animation")) {
                info.setChatroom_animation((String) map.get("chatroom_animation"));
            }
            if (map.containsKey("chatroom_bubble")) {
                info.setChatroom_chat_bubble((String) map.get("chatroom_bubble"));
            }
            IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
            if (service != null) {
                service.setCustomizations(info);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends the medal "id" through IVoicePartyService and finishes the host; without the key or
     * the service the page stays open.
     */
    @JSMethod(
            alias = "setChatroomMedal"
    )
    public void setChatRoomMedal(BridgeWebView webView, Map<String, Object> data, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (data == null) {
                return;
            }
            if (data.containsKey("id")) {
                String id = (String) data.get("id");
                IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
                if (service != null) {
                    service.sendPetMedal(id);
                    ((Activity) BridgeUtils.getContext(webView)).finish();
                }
            }
        });
    }

    /**
     * Opens the map's "url" in a new H5Activity on the UI thread; a null map does nothing.
     */
    @JSMethod(
            alias = "openWebview"
    )
    public void openWebView(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (map == null) return;
        webView.post(() -> {
            H5Activity.launch((String) map.get("url"));
        });
    }

    /**
     * Once FaceUBundleUtils.checkShouldDownload completes, stores the callback and opens the
     * cartoon camera with the numeric id and type. A missing or non-numeric id throws
     * NumberFormatException, which is ignored, so nothing opens although the callback is already
     * stored.
     */
    @JSMethod(
            alias = "cartoon"
    )
    public void goCartoon(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        FaceUBundleUtils.checkShouldDownload(CornerStone.getContext(), () -> {
            cartoonFunction = callBack;
            try {
                long id = Long.parseLong((String) map.get("id"));
                String type = (String) map.get("type");
                type = type == null ? "" : type;
                RingRouter.instance().build("/camera/CartoonCameraActivity").withLong("id", id).withString("type", type).navigate();
            } catch (NumberFormatException ignore) {
            }
        });
    }

    /**
     * Captures a photo into a fresh file named "verifyName" plus the current millis and ".jpg".
     * Callback and type are stored first; a host that is not an H5Activity only gets a failure
     * toast. The result returns to H5Activity with CAMERA_CODE, and sVerifyNameFileUri tells where
     * the image went.
     */
    @JSMethod(
            alias = "camera"
    )
    public void openCamera(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        sVerifyNameCallback = callBack;
        sImgType = (String) map.get("type");
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Context context = BridgeUtils.getContext(webView);
        if (!(context instanceof H5Activity)) {
            MateToast.showToast("相机打开失败");
            return;
        }
        Permissions.applyPermissions(context, new CameraCallback(true, "开启相机权限后，才能使用相机功能哦") {
            @Override
            public void onGranted(@NonNull PermResult result) {
                final String filename = "verifyName" + System.currentTimeMillis() + ".jpg";
                // Scoped-storage devices get a MediaStore entry in DCIM; older paths first need
                // storage permission and use a plain file Uri in the legacy external root.
                if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sVerifyNameFileUri = MediaHelper.insertImageQ(context, filename, Environment.DIRECTORY_DCIM);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, sVerifyNameFileUri);
                    ((H5Activity) context).startActivityForResult(intent, CAMERA_CODE);
                } else {
                    Permissions.applyPermissions(context, new StorageCallback() {
                        @Override
                        public void onGranted(@NonNull PermResult result) {
                            File dir = PathHelper.getLegacyExternalRootDir(null);
                            File file = new File(dir.getAbsolutePath() + File.separator + filename);
                            // Any existing file with the same name is deleted so the capture
                            // starts from an empty target.
                            FileHelper.deleteFile(file);
                            sVerifyNameFileUri = Uri.fromFile(file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, sVerifyNameFileUri);
                            ((H5Activity) context).startActivityForResult(intent, CAMERA_CODE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads contact phones and replies with them as a JSON array with code 0; with a null callback
     * the read still runs but nothing is sent.
     */
    @JSMethod(
            alias = "getContacts"
    )
    public void getContacts(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        ContactUtils.getContactPhoneSync(BridgeUtils.getContext(webView), list -> {

            if (callBack != null) {
                JSONArray jsonArray = new JSONArray(list);
                callBack.onCallBack(new JSCallData(0, "ok", jsonArray.toString()));
            }
        });
    }

    /**
     * Opens the tuya page with a FraffitiInfo built from the map and the WebView's hash as
     * callKey; the callback is then stored under that same key. A null or empty map does nothing.
     */
    @JSMethod(
            alias = "tuya"
    )
    public void openTuya(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        if (map != null && map.size() > 0) {
            FraffitiInfo info = new FraffitiInfo();
            info.title = (String) map.get("title");
            info.buttonText = (String) map.get("buttonText");
            info.buttonDesc = (String) map.get("buttonDesc");
            info.maskUrl = (String) map.get("maskUrl");
            info.coverUrl = (String) map.get("coverUrl");
            info.bgUrl = (String) map.get("bgUrl");
            info.shapeUrl = (String) map.get("shapeUrl");
            info.flip = (boolean) map.get("flip");
            info.backgroundColor = (String) map.get("backgroundColor");

            int callKey = webView.hashCode();
            RingRouter.instance().build("/tool/tuyaActivity")
                    .withInt("callKey", callKey)
                    .withSerializable("fraffiti", info)
                    .navigate();

            tuyaCallbackSparse.append(webView.hashCode(), callBack);
        }
    }

    /**
     * Parses animation settings from the map into AnimConfig and plays them full screen on the
     * host; no reply is sent.
     */
    @JSMethod(
            alias = "playAnimation"
    )
    public void playAnim(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        AnimConfig config = new AnimConfig();
        config.parseByMap(map);
        FullscreenAnimPlayer.play(BridgeUtils.getContext(webView), config);
    }

    /**
     * Opens the media picker and replies with the chosen images. The confirm listener is
     * registered before the picker opens and cleared after each confirm, so later picks by other
     * screens do not reach this callback.
     */
    @JSMethod(
            alias = "photo_select"
    )
    public void photo_select(BridgeWebView webView, HashMap<String, Object> map, IDispatchCallBack callBack) {

        IRingAlbumService service = RingRouter.instance().service(IRingAlbumService.class);
        if (service != null) {
            service.setOnPhotoConfirmListener(photos -> {
                if (!ListUtils.isEmpty(photos)) {
                    List<String> list = new ArrayList<>();
                    for (Photo phote : photos) {
                        String path = phote.getPath();
                        // Each photo is first compressed to fit 1024 × 1024 and then read by
                        // ImageUtil.getImageStr; the reply data is a JSON array of those strings.
                        MediaProcessUtil.compressSize(path, 1024, 1024);
                        String img = ImageUtil.getImageStr(path);
                        list.add(img);
                    }
                    // An empty selection sends no reply but still clears the listener.
                    callBack.onCallBack(new JSCallData(0, "ok", JsonUtils.toJson(list)));
                }
                service.setOnPhotoConfirmListener(null);
            });
        }
        String string = MapParamsUtils.getString(map, "isMultiPhotos");
        boolean isMultiPhotos = false;
        if ("1".equals(string)) {
            isMultiPhotos = true;
        }
        String maxPhoto = MapParamsUtils.getString(map, "maxCount");
        // maxCount is parsed only for multi-select; single select is fixed at one photo.
        int maxCount = isMultiPhotos ? Integer.parseInt(maxPhoto) : 1;

        String dymaicPic = MapParamsUtils.getString(map, "dynamicPicture");
        boolean dymaic = false;
        if ("1".equals(dymaicPic)) {
            dymaic = true;
        }
        AlbumConfig config = new AlbumConfig();
        // dynamicPicture "1" selects album mode 1; every other value selects mode 3.
        if (dymaic) {
            config.setAlbumMode(1);
        } else {
            config.setAlbumMode(3);
        }
        if (isMultiPhotos) {
            config.setShowTopConfirmButton(true);
            config.setMaxSelectNum(maxCount);
            config.setSelectionMode(2);
            RingRouter.instance().build("/album/mediaPicker")
                    .withInt("key_photo_source", 17)
                    .withSerializable("album_config", config)
                    .navigate();
        } else {
            config.setMaxSelectNum(1);
            config.setSelectionMode(1);
            config.setPhotoCropRatio(7);
            // Single select adds crop ratio 7 and is started for a result with request code 2021
            // from the activity behind the host context.
            RingRouter.instance().build("/album/mediaPicker")
                    .withInt("key_photo_source", 17)
                    .withSerializable("album_config", config)
                    .navigate(2021, MateActivityUtil.INSTANCE.getActivityFromContext(BridgeUtils.getContext(webView)));
        }


    }


    /**
     * Installs RPVerifyManager for the host, then replies on the UI thread with its meta infos as
     * JSON; a null callback skips the install as well.
     */
    @JSMethod(
            alias = "getMetaInfo"
    )
    public void getMetaInfo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        if (callBack != null) {
            RPVerifyManager.getInstance().install(BridgeUtils.getContext(webView));
            webView.post(() -> {
                callBack.onCallBack(new JSCallData(0, "", JsonUtils.toJson(RPVerifyManager.getInstance().getMetaInfos(BridgeUtils.getContext(webView)))));
            });
        }
    }

    /**
     * Opens the expression shop screen; no parameters are read and no reply is sent.
     */
    @JSMethod(
            alias = "emoji"
    )
    public void emoji(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        RingRouter.instance().build("/publish/expressionShopActivity")
                .navigate();
    }

    /**
     * Launches an H5 game by id and name, passing the "params" value as the orientation argument;
     * an empty map does nothing.
     */
    @JSMethod(
            alias = "openGame"
    )
    public void openGame(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        if (map != null && map.size() > 0) {
            String gameId = (String) map.get("gameId");
            String gameName = (String) map.get("gameName");
            String orientation = (String) map.get("params");
            RingRouter.instance().service(IWebService.class).launchH5Game(BridgeUtils.getContext(webView), gameId, gameName, orientation, null);
        }
    }

    /**
     * Marks the exam as passed: sets "is_net_answer", posts EventRefreshWarning and clears warning
     * conversations and locked message ids. Only a failure replies (-1).
     */
    @JSMethod(
            alias = "fraudExamPass"
    )
    public void fraudExamPass(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            SpUtils.put("is_net_answer", true);
            MartianEvent.post(new EventRefreshWarning());
            SPFUtil.clearWarningListConversations();
            SPFUtil.clearLockedMessageIds();
        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Opens a post by postId and replies 0; a postId that ParamUtils.parseLong returns as 0
     * replies -1 without navigating.
     */
    @JSMethod(
            alias = "postDetail"
    )
    public void postDetail(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        Long postId = ParamUtils.parseLong(map, "postId");
        if (postId == 0) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        } else {
            RingRouter.instance()
                    .build("/post/postDetailActivity")
                    .withLong("KEY_POST_ID", postId)
                    .withString("source", "H5")
                    .withString("sourceType", "squareRecommend")
                    .navigate();
            callBack.onCallBack(new JSCallData(0, "success", ""));
        }
    }

    /**
     * Shows the invite share dialog built by buildInviteUserInfo on the UI thread; it is skipped
     * when the payload is null or the host activity is finished.
     */
    @JSMethod(
            alias = "universalShare"
    )
    public void universalShare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            InviteUserInfo inviteUserInfo = buildInviteUserInfo(map);
            if (inviteUserInfo == null) return;
            if (!GlideUtils.isActivityFinished(BridgeUtils.getContext(webView))) {
                InviteUserDialogFragment dialogFragment = InviteUserDialogFragment.Companion.newInstance(inviteUserInfo, null, null);
                dialogFragment.show(((AppCompatActivity) BridgeUtils.getContext(webView)).getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Same dialog as universalShare, but the WebView is registered with setShareStatusCallBack so
     * the dialog can report share status to the page.
     */
    @JSMethod(
            alias = "gameShareToSquare"
    )
    public void gameShareToSquare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            InviteUserInfo inviteUserInfo = buildInviteUserInfo(map);
            if (inviteUserInfo == null) return;
            if (!GlideUtils.isActivityFinished(BridgeUtils.getContext(webView))) {
                InviteUserDialogFragment dialogFragment = InviteUserDialogFragment.Companion.newInstance(inviteUserInfo, null, null);
                dialogFragment.setShareStatusCallBack(webView);
                dialogFragment.show(((AppCompatActivity) BridgeUtils.getContext(webView)).getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Finishes the host, caches the area and phone for the login form when both are non-empty, and
     * then starts the login task.
     */
    @JSMethod(
            alias = "toLogin"
    )
    public void toLogin(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ((Activity) BridgeUtils.getContext(webView)).finish();
            String region = (String) map.get("area");
            String phone = (String) map.get("phone");
            if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(phone)) {
                SPHelper.cacheLoginData(region, phone, "");
            }
            RingRouter.instance().service(ILoginService.class).launchNewTask();
        });
    }

    /**
     * Adds calendar events from "list": the value is re-serialized and parsed into
     * RingSchoolCalendarBean items. An empty list sends no reply; both calendar read and write
     * permissions are needed, and a denial replies -1.
     */
    @JSMethod(
            alias = "addCalendar"
    )
    public void addCalendar(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {

            String ringSchoolCalendarBeans = GsonTool.entityToJson(map.get("list"));
            if (!TextUtils.isEmpty(ringSchoolCalendarBeans)) {
                List<RingSchoolCalendarBean> list = GsonUtils.jsonToArrayEntity(ringSchoolCalendarBeans, RingSchoolCalendarBean.class);

                if (list.size() > 0) {

                    if (PermissionUtils.hasPermission(BridgeUtils.getContext(webView), android.Manifest.permission.READ_CALENDAR) && PermissionUtils.hasPermission(BridgeUtils.getContext(webView), android.Manifest.permission.WRITE_CALENDAR)) {
                        sendSchoolCalender(list, BridgeUtils.getContext(webView), callBack);
                    } else {
                        Permissions.applyPermissions(BridgeUtils.getContext(webView), new CalenderCallback() {
                            @Override
                            public void onGranted(@NonNull PermResult result) {
                                sendSchoolCalender(list, BridgeUtils.getContext(webView), callBack);
                            }

                            @Override
                            public void onDenied(@NonNull PermResult result) {
                                super.onDenied(result);
                                if (callBack != null) {
                                    callBack.onCallBack(new JSCallData(-1, "", ""));
                                }
                            }
                        });
                    }


                }
            }
        });
    }

    /**
     * Adds one calendar event per non-null bean, with empty strings for missing text or URL, and
     * replies 0 once the loop finishes.
     */
    private void sendSchoolCalender(List<RingSchoolCalendarBean> list, Context context, IDispatchCallBack callBack) {
        for (RingSchoolCalendarBean bean : list) {
            if (bean == null) {
                continue;
            }
            String text = TextUtils.isEmpty(bean.getText()) ? "" : bean.getText();
            String url = TextUtils.isEmpty(bean.getUrl()) ? "" : bean.getUrl();
            CalendarReminderUtils.addCalendarEvent(context, text, url, bean.getTime(), 0);
        }

        if (callBack != null) {
            callBack.onCallBack(new JSCallData(0, "", ""));
        }
    }

    /**
     * Same profile routing as userHome: the current user's own id opens home tab 3, any other id
     * opens the profile screen, and an empty id does nothing.
     */
    @JSMethod(
            alias = "ringPowerBoardToHomePage"
    )
    public void ringPowerBoardToHomePage(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String userIdEcpt = (String) map.get("userIdEcpt");

        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        webView.post(() -> {

            // 如果跳转自己
            if (userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                RingRouter.instance().build("/common/homepage")
                        .withString("tabType", String.valueOf(3))
                        .withBoolean("isLogin", true)
                        .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate(AppListenerHelper.getTopActivity());
                return;
            }

            RingRouter.instance().build("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", userIdEcpt)
                    .withString("KEY_SOURCE", "")
                    .navigate();
        });
    }

    /**
     * Opens the tag square with a topic that always starts with '#': "music" becomes "#music" and
     * "#music" stays as is; an empty or missing name is passed through unchanged.
     */
    @JSMethod(
            alias = "toSquare"
    )
    public void toSquare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            RingRouter.instance().build("/square/tagSquareActivity")
                    .withString("topic", !StringUtils.isEmpty(MapUtils.getString(map, "tagName")) && !MapUtils.getString(map, "tagName").startsWith("#") ? "#" + MapUtils.getString(map, "tagName") : MapUtils.getString(map, "tagName"))
                    .navigate();
        });
    }

    /**
     * Opens the publish screen with CLEAR_TOP, source "h5" and the given type; type "register"
     * also adds from "h5RegisterPublish". The callback and WebView are stored after navigation for
     * a later reply.
     */
    @JSMethod(
            alias = "firstLaunchPublish"
    )
    public void firstLaunchPublish(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (map != null && map.size() > 0) {
            String firstPublishType = (String) map.get("type");

            Navigator navigator = RingRouter.instance().build("/publish/NewPublishActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("source", "h5")
                    .withString("type", firstPublishType);
            if ("register".equals(firstPublishType)) {
                navigator.withString("from", "h5RegisterPublish");
            }

            navigator.navigate();
            firstPublishFunction = callBack;
            firstPublishWebView = webView;
        }
    }

    /**
     * Downloads an image or video from "url" and replies 0 right after the downloader call
     * returns. Any other or missing type does nothing and sends no reply, as does an empty url.
     */
    @JSMethod(
            alias = "download"
    )
    public void download(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            if (!map.containsKey("url") || StringUtils.isEmpty((String) map.get("url"))) {
                return;
            }
            String downloadType = (String) map.get("type");
            switch (downloadType == null ? "" : downloadType) {
                case "image":
                    ImageDownloader.downloadPathFile((String) map.get("url"), false);
                    callBack.onCallBack(new JSCallData(0, "保存成功~", ""));
                    break;
                case "video":
                    VideoDownloader.downloadVideo((String) map.get("url"), BridgeUtils.getContext(webView), 0, false);
                    callBack.onCallBack(new JSCallData(0, "保存成功~", ""));
                    break;

            }
        });
    }

    /**
     * Opens the tag photo picker with source 101 unless the user has set the per-user
     * "GiveUpPublish" flag; in that case it only finishes the top activity when it is an
     * H5Activity.
     */
    @JSMethod(
            alias = "tagDone"
    )
    public void tagDone(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (!SPUtils.getBoolean(DataCenter.getUserIdEcpt() + "GiveUpPublish", false)) {
            RingRouter.instance().build("/TagPhoto/TagPhotopickerActivity")
                    .withInt("source", 101)
                    .navigate();
        } else {
            if (AppListenerHelper.getTopActivity() != null && AppListenerHelper.getTopActivity() instanceof H5Activity) {
                AppListenerHelper.getTopActivity().finish();
            }
        }

    }

    /**
     * Opens the official notice list on the UI thread; no reply is sent.
     */
    @JSMethod(
            alias = "openOfficialNotices"
    )
    public void goToOfficialNoticesActivity(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            RingRouter.instance().
                    build("/notice/NewNoticeListActivity")
                    .navigate();
        });
    }

    /**
     * Sets the chat bubble to "bubbleUri" through IPrivateChatService; only a failure replies
     * (-1).
     */
    @JSMethod(
            alias = "setUserbubble"
    )
    public void setUserbubble(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            String bubbleId = (String) map.get("bubbleUri");
            RingRouter.instance().service(IPrivateChatService.class).setChatBubble(bubbleId);
        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Opens the super-star page with a source code chosen by "source": absent gives "000000",
     * "meeting" gives "060001", and any other value gives "050001". The host is finished
     * afterwards.
     */
    @JSMethod(
            alias = "reJumpSuperStar"
    )
    public void reJumpSuperStar(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                Activity currentActivity = (Activity) BridgeUtils.getContext(webView);
                if (map.get("source") == null) {
                    SuperStarUtils.goSuperStar("sourceCode", "000000");
                } else {
                    if ("meeting".equals((String) map.get("source"))) {
                        SuperStarUtils.goSuperStar("sourceCode", "060001");
                    } else {
                        SuperStarUtils.goSuperStar("sourceCode", "050001");
                    }
                }
                currentActivity.finish();
            } catch (Exception e) {
            }
        });

    }

    /**
     * Opens the custom-avatar H5 page with sex (1 unless FEMALE) and the app version in the query,
     * sets AvatarUtil.source to 2 while building the intent, then finishes the host.
     */
    @JSMethod(
            alias = "reJumpCustomAvatar"
    )
    public void reJumpCustomAvatar(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                Activity currentActivity = (Activity) BridgeUtils.getContext(webView);
                ActivityUtils.jump(H5Activity.class, intent -> {
                    intent.putExtra("isShare", false);
                    intent.putExtra("url", Const.H5URL.CUSTOM_AVATAR + "?sex=" + (DataCenter.getUser().gender != Gender.FEMALE ? 1 : 0) + "&version=" + AppBuildConfig.VERSION_NAME);
                    AvatarUtil.source = 2;
                });
                currentActivity.finish();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Stores the whole map in the static MyAttributeActivity.shareContent and replies 0; the map
     * is kept by reference, not copied here.
     */
    @JSMethod(
            alias = "getShareContent"
    )
    public void shareContent(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            MyAttributeActivity.shareContent = map;
            callBack.onCallBack(new JSCallData(0, "获取成功~", ""));
        });

    }

    /**
     * Converts each "phoneEcpts" entry through DataCenter.getRealPhone and opens the contact
     * settings screen with type 2 and that list.
     */
    @JSMethod(
            alias = "unblockedList"
    )
    public void unblockedList(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        List<String> phones = (List<String>) map.get("phoneEcpts");
        ArrayList<String> whiteListPhone = new ArrayList<>();
        for (String phone : phones) {
            whiteListPhone.add(DataCenter.getRealPhone(phone));
        }
        RingRouter.instance()
                .build("/setting/contact")
                .withInt("type", 2)
                .withSerializable("originWhiteListPhone", whiteListPhone)
                .navigate();
    }

    /**
     * Opens the home page on tab "2" with SINGLE_TOP | CLEAR_TOP from the top activity.
     */
    @JSMethod(
            alias = "toChatList"
    )
    public void toChatList(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        RingRouter.instance()
                .build("/common/homepage")
                .withString("tabType", String.valueOf(2))
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(AppListenerHelper.getTopActivity());
    }

    /**
     * Opens the robot planet action screen with the map's picture, identity, activity and source
     * fields, then finishes the host page.
     */
    @JSMethod(
            alias = "getActivityInfo"
    )
    public void getActivityInfo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            String picUrl = (String) map.get("picUrl");
            String content = (String) map.get("identity");
            String activityId = (String) map.get("activityId");
            String source = MapParamsUtils.getString(map, "source");
            String mediaId = MapParamsUtils.getString(map, "mediaId");
            String imCardJumpUrl = MapParamsUtils.getString(map, "imCardJumpUrl");
            Activity activity = (Activity) BridgeUtils.getContext(webView);
            RingRouter.instance()
                    .build("/planet/RobotPlanetActionActivity")
                    .withString("PIC_URL", picUrl)
                    .withString("identity", content)
                    .withString("activityId", activityId)
                    .withString("source", source)
                    .withString("mediaId", mediaId)
                    .withString("imCardJumpUrl", imCardJumpUrl)
                    .navigate();
            activity.finish();
        });
    }

    @JSMethod(
            alias = "toHepaiResult"
    )
    public void toHepaiResult(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {

    }

    /**
     * Finishes the top activity first and then posts the love-card event through
     * VoiceMatchProService; errors are swallowed.
     */
    @JSMethod(
            alias = "showLoveCard"
    )
    public void showLoveCard(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                MartianApp.getInstance().getTopActivity().finish();
                VoiceMatchProService service = RingRouter.instance().service(VoiceMatchProService.class);
                if(service != null){
                    service.postShowLoveRingCardEvent();
                }
            } catch (Exception e) {

            }
        });
    }

    /**
     * Opens the karaoke tool through IVoicePartyService on the UI thread.
     */
    @JSMethod(
            alias = "requestMusic"
    )
    public void requestMusic(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
            if (service != null) {
                service.kSongTool();
            }
        });
    }

    /**
     * Finishes H5Activity entries among the first two items of the activity list only. Example:
     * list [H5, Main, H5] finishes index 0 alone, because the loop returns after index 1.
     */
    private void checkTopH5Page() {
        List<Activity> activityStacks = AppListenerHelper.getActivityStacks();
        if (activityStacks == null || activityStacks.isEmpty()) {
            return;
        }
        for (int i = 0; i < activityStacks.size(); i++) {
            Activity activity = activityStacks.get(i);
            if (activity instanceof H5Activity) {
                activity.finish();
            }
            if (i >= 1) {
                return;
            }
        }
    }

    /**
     * Opens the exhibit share dialog with one ExhibitionItemMo per "exhibits" entry. Each entry
     * needs numeric exhibitHotNum and exhibitIsNTF; a bad value or type fails the whole call with
     * -1 and the exception message, while success sends no reply.
     */
    @JSMethod(
            alias = "exhibitShare"
    )
    public void exhibitShare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        try {
            int source = Integer.parseInt(ParamUtils.parseString(map, "type"));
            String userIdecpt = ParamUtils.parseString(map, "userIdEcpt");
            String title = ParamUtils.parseString(map, "title");
            String subTitle = ParamUtils.parseString(map, "subTitle");
            int totalNum = ParamUtils.parseInt(map, "exhibitHotNum");

            List<ExhibitionItemMo> exhibitDetailMos = new ArrayList<>();

            if (map.containsKey("exhibits")) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("exhibits");
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> item = list.get(i);
                        ExhibitionItemMo mo = new ExhibitionItemMo();
                        mo.setPropertyUrl(ParamUtils.parseString(item, "exhibitIcon"));
                        mo.setSeriesName(ParamUtils.parseString(item, "exhibitTitle"));
                        mo.setSerialNumber(ParamUtils.parseString(item, "exhibitSubTitle"));
                        mo.setLikeNum(Integer.parseInt(ParamUtils.parseString(item, "exhibitHotNum")));
                        mo.setPropertyType(Integer.parseInt(ParamUtils.parseString(item, "exhibitIsNTF")));
                        exhibitDetailMos.add(mo);
                    }
                }
            }
            NftShareMo nftShareMo = new NftShareMo();
            nftShareMo.setTitle(title);
            nftShareMo.setSubTitle(subTitle);
            nftShareMo.setTotalNum(totalNum);
            nftShareMo.setExhibitList(exhibitDetailMos);
            nftShareMo.setTargetUserIdEcpt(userIdecpt);

            INftExhibitShareService shareService = RingRouter.instance().service(INftExhibitShareService.class);

            if (shareService != null) {
                shareService.openExhibitionShareDialog(source, nftShareMo);
            }

        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "分享失败", e.getMessage()));
        }
    }

    /**
     * Stores the screenshot-share switch under "sp_screenshotShare"; getScreenshotShare reads the
     * same key.
     */
    @JSMethod(
            alias = "setScreenshotShare"
    )
    public void setScreenshotShare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        boolean isShare = MapParamsUtils.getBoolean(map, "isShare");
        SPUtils.put("sp_screenshotShare", isShare);
    }

    /**
     * Replies "1" or "0" for the stored switch, treating an unset value as true, so a fresh
     * install reports "1".
     */
    @JSMethod(
            alias = "getScreenshotShare"
    )
    public void getScreenshotShare(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            boolean isShare = SPUtils.getBoolean("sp_screenshotShare", true);

            JSONObject jsonObject = new JSONObject();
            callBack.onCallBack(new JSCallData(0, "", (isShare ? 1 : 0) + ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only finishes the host activity; no parameters are read and no reply is sent.
     */
    @JSMethod(
            alias = "showChatroomGift"
    )
    public void showChatroomGift(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        ((Activity) BridgeUtils.getContext(webView)).finish();
    }

    /**
     * Replies for non-VIP users with code 1 in the JSON when DataCenter.getMyMeet is true and code
     * 2 otherwise, both under status 0; VIP users get status -1 with empty data.
     */
    @JSMethod(
            alias = "showAvatarVipInfo"
    )
    public void showAvatarVipInfo(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                if (!DataCenter.getVIP()) {
                    if (DataCenter.getMyMeet()) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", 1);
                        callBack.onCallBack(new JSCallData(0, "", jsonObject.toString()));
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", 2);
                        callBack.onCallBack(new JSCallData(0, "", jsonObject.toString()));
                    }
                } else {
                    callBack.onCallBack(new JSCallData(-1, "", ""));
                }
            } catch (Exception e) {
            }
        });
    }

    /**
     * Finishes the host on the UI thread; close below does the same.
     */
    @JSMethod(
            alias = "goTest"
    )
    public void goToTest(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ((Activity) BridgeUtils.getContext(webView)).finish();
        });
    }

    @JSMethod(
            alias = "close"
    )
    public void close(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            ((Activity) BridgeUtils.getContext(webView)).finish();
        });
    }

    /**
     * Routes the user help H5 URL constant through RingRouter; errors are swallowed and no reply
     * is sent.
     */
    @JSMethod(
            alias = "serviceBot"
    )
    public void serviceBot(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            try {
                RingRouter.instance().build(Const.H5URL.USER_HELP_H5).navigate();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Returns an AB test value for "id" from the JSON stored under "sp_key_ab_v2": a non-empty val
     * replies 0 with the value, and a missing result, config, entry or empty val replies -1.
     */
    @JSMethod(
            alias = "ab"
    )
    public void ab(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            String id = (String) map.get("id");
            try {
                ABResult result = GsonUtils.jsonToEntity(ABTestSpUtils.getString("sp_key_ab_v2"), ABResult.class);
                if (result != null) {
                    Map<String, ABValue> cnf = result.cnf;
                    if (cnf != null) {
                        ABValue value = cnf.get(id);
                        // A missing entry throws here and is turned into -1 by the catch.
                        Objects.requireNonNull(value);
                        if (!TextUtils.isEmpty(value.val)) {
                            ABValue abValue = result.cnf.get(id);
                            Objects.requireNonNull(abValue);
                            callBack.onCallBack(new JSCallData(0, "success", abValue.val));
                            return;
                        }
                    }
                }
                callBack.onCallBack(new JSCallData(-1, "error", ""));
            } catch (Exception e) {
                callBack.onCallBack(new JSCallData(-1, "error", ""));
            }
        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Saves the email, posts BindEmailEvent, and finishes the host only when "isBind" is true; an
     * absent isBind throws during unboxing after the event is posted.
     */
    @JSMethod(
            alias = "bindEmail"
    )
    public void bindEmail(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        webView.post(() -> {
            String email = (String) map.get("email");
            DataCenter.putEmail(email);
            MartianEvent.post(new BindEmailEvent(email));
            if ((Boolean) map.get("isBind")) {
                ((Activity) BridgeUtils.getContext(webView)).finish();
            }
        });
    }

    /**
     * Type "clear" deletes app and video caches on an IO thread and replies on the UI thread; type
     * "get" replies with the cache size in megabytes; other types do nothing.
     */
    @JSMethod(
            alias = "cache"
    )
    public void cache(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String type = ParamUtils.parseString(map, "type");
        if ("clear".equals(type)) {
            AsyncHelper.runOnIOThread(() -> {
                try {
                    CacheUtils.cleaAppCacheData(CornerStone.getContext(), PathUtil.getRingCachePath(CornerStone.getContext()));
                    PlayerUtils.cleanVideoCacheDir();
                } catch (IOException e) {
                }
                AsyncHelper.runOnUiThread(() -> {
                    if (callBack != null) {
                        callBack.onCallBack(new JSCallData(0, "ok", "success"));
                    }
                });
            });
        } else if ("get".equals(type) && callBack != null) {
            long size = 0L;
            try {
                size = CacheUtils.getFolderSize(BridgeUtils.getContext(webView).getCacheDir());
                // External cache and app cache folders are added only when external storage
                // reports "mounted".
                if (Environment.getExternalStorageState().equals("mounted")) {
                    size += CacheUtils.getFolderSize(BridgeUtils.getContext(webView).getExternalCacheDir());
                    size += CacheUtils.getFolderSize(new File(PathUtil.getRingCachePath(BridgeUtils.getContext(webView))));
                }
            } catch (Exception e) {
            }
            // size in megabytes
            callBack.onCallBack(new JSCallData(0, "ok", String.valueOf(size / 1048576F)));
        }
    }

    /**
     * Saves game name, label, sex and sexInfo per user, then posts GameParamsEvent with name, sex
     * and sexInfo only; only a failure replies (-1).
     */
    @JSMethod(
            alias = "gameMatchOption"
    )
    public void gameMatchOption(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            String gameName = (String) map.get("gameName");
            String gameLabel = (String) map.get("gameLabel");
            String sex = (String) map.get("sex");
            String sexInfo = (String) map.get("sexInfo");
            SPUtilExt.Companion companion = SPUtilExt.Companion;
            companion.putWithUser("SP_GAME_NAME", gameName);
            companion.putWithUser("SP_GAME_LABEL", gameLabel);
            companion.putWithUser("SP_GAME_SEX", sex);
            companion.putWithUser("SP_GAME_SEXINFO", sexInfo);
            MartianEvent.post(new GameParamsEvent(gameName, sex, sexInfo));
        } catch (Exception e) {
            callBack.onCallBack(new JSCallData(-1, "error", ""));
        }
    }

    /**
     * Posts a Commodity marked as coming from an event when both itemIdentity and orderNo are
     * non-empty, and logs both values.
     */
    @JSMethod(
            alias = "giftmojiPurchaseSuccess"
    )
    public void giftmojiPurchaseSuccess(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (map != null && map.size() > 0) {
            String itemIdentity = (String) map.get("itemIdentity");
            String orderNo = (String) map.get("orderNo");
            if (!TextUtils.isEmpty(itemIdentity) && !TextUtils.isEmpty(orderNo)) {
                Commodity commodity = new Commodity();
                commodity.setOrderNo(orderNo);
                commodity.setIfFromEvent(true);
                commodity.setItemIdentity(itemIdentity);
                MartianEvent.post(commodity);
                SLogKt.SLogApi.i("privateChatTag", "goodGift:itemIdentity:" + itemIdentity + ",orderNo:" + orderNo);
            }
        }
    }

    /**
     * Converts the whole map to a Commodity through a JSON round trip, copies its display images
     * into the real picture list, marks it as a package gift and posts it.
     */
    @JSMethod(
            alias = "giftmojiSend"
    )
    public void giftmojiSend(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (map != null && map.size() > 0) {
            Commodity commodity = GsonUtils.jsonToEntity(GsonUtils.entityToJson(map), Commodity.class);
            if (commodity != null) {
                commodity.setRealPicUrlList(commodity.getDisplayImages());
                commodity.setFromPackageGiving(Boolean.TRUE);
                MartianEvent.post(commodity);
                SLogKt.SLogApi.i("privateChatTag", "goodGift:itemIdentity:" + commodity.getItemIdentity() + ",orderNo:" + commodity.getOrderNo());
            }
        }
    }

    /**
     * Launches an H5 page for "url", forwarding every String-valued entry (including url itself)
     * as a parameter; non-String values are dropped, and an absent isShare throws during unboxing.
     */
    @JSMethod(
            alias = "jumpH5Page"
    )
    public void jumpH5Activity(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            String url = (String) map.get("url");
            boolean isShare = (Boolean) map.get("isShare");
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    params.put(entry.getKey(), (String) value);
                }
            }
            H5Activity.launch(url, params, isShare);
        });
    }

    /**
     * Publishes content from the page. Parameters are read first; immediate 2 publishes straight
     * away without a screen, and any other value opens the publish screen with the collected
     * extras. Errors are swallowed with no reply.
     */
    @JSMethod(
            alias = "launchPublish"
    )
    public void launchPublish(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                String content = (String) map.get("content");
                String path = (String) map.get("path");
                String placeholder = (String) map.get("placeholder");
                ArrayList tags = map.get("tags") instanceof ArrayList ? (ArrayList) map.get("tags") : null;
                String jumpUrl = (String) map.get("url");
                String type = (String) map.get("type");
                String pageFrom = map.get("pageFrom") instanceof String ? (String) map.get("pageFrom") : "";
                int unifyJumpType = map.get("unifyJumpType") instanceof String
                        ? NumberUtils.string2Int((String) map.get("unifyJumpType")) : 0;
                String propertyName = map.get("propertyName") instanceof String ? (String) map.get("propertyName") : null;
                Object immediateValue = map.get("immediate");
                // immediate must be a String when present; any other type throws and ends the call
                // silently.
                int immediate = immediateValue != null ? Integer.parseInt((String) immediateValue) : 0;
                // immediate == 2 publishes directly without opening the publish page
                if (immediate == 2) {
                    List<String> paths = new ArrayList<>();
                    if (StringExtKt.isNotBlank(path)) {
                        // path is split on commas, so "a.jpg,b.jpg" gives two image paths; no
                        // paths gives a text post.
                        paths.addAll(Arrays.asList(path.split(",")));
                    }
                    if (content == null) {
                        content = "";
                    }
                    Post post = BridgePublishUtils.generateImagePost(ListUtils.isEmpty(paths) ? Media.TEXT : Media.IMAGE, content,
                            new ArrayList<Tag>(), 0);
                    post.unifyJumpType = unifyJumpType;
                    if (!TextUtils.isEmpty(propertyName)) {
                        post.unifyJumpBizParam = GsonTool.entityToJson(new UnifyJumpBizParam(propertyName));
                    }
                    if (!ListUtils.isEmpty(tags)) {
                        String tagText = "";
                        for (Object tagName : tags) {
                            if (tagName instanceof String && !TextUtils.isEmpty((String) tagName)) {
                                if (post.innerTags == null) {
                                    post.innerTags = new ArrayList<>();
                                }
                                InnerTag tag = new InnerTag("#" + tagName);
                                post.innerTags.add(tag);
                                tagText = tagText + tag.name + " ";
                            }
                        }
                        // Tags are prefixed with '#' and put before the content. Example: tags
                        // ["a","b"] with content "hi" gives "#a #b hi".
                        content = tagText + content;
                    }
                    BridgePublishUtils.publishImagePostNoSense(CornerStone.getContext(), post, content, 1, paths);
                    return;
                }
                Navigator navigator = RingRouter.instance().build("/publish/NewPublishActivity")
                        .withInt("postType", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withString("type", type)
                        .withString("source", "camera")
                        .withString("pageFrom", pageFrom)
                        .withInt("immediate", immediate);
                // The cartoon type reads a "payload" map, and a missing payload throws before
                // navigation; only non-empty fields are passed on.
                if ("cartoon".equals(type)) {
                    Map payload = (Map) map.get("payload");
                    String cartoonId = (String) payload.get("cartoonId");
                    String cartoonUrl = (String) payload.get("cartoonUrl");
                    String activityIcon = (String) payload.get("activityIcon");
                    String activityTitle = (String) payload.get("activityTitle");
                    if (!TextUtils.isEmpty(cartoonId)) {
                        navigator.withString("cartoonId", cartoonId);
                    }
                    if (!TextUtils.isEmpty(cartoonUrl)) {
                        navigator.withString("cartoonUrl", cartoonUrl);
                    }
                    if (!TextUtils.isEmpty(activityIcon)) {
                        navigator.withString("activityIcon", activityIcon);
                    }
                    if (!TextUtils.isEmpty(activityTitle)) {
                        navigator.withString("activityTitle", activityTitle);
                    }
                }
                if ("AIGC".equals(type) && map.containsKey("payload")) {
                    Map payload = (Map) map.get("payload");
                    if (payload.get("aigcIcon") instanceof String) {
                        navigator.withString("aigcIcon", (String) payload.get("aigcIcon"));
                    }
                    if (payload.get("aigcId") instanceof String) {
                        // aigcId falls back to 10086 when ConvertUtil cannot parse it.
                        navigator.withInt("aigcId", ConvertUtil.convertString2IntSafe((String) payload.get("aigcId"), 10086));
                    }
                    if (payload.get("aigcType") instanceof String) {
                        navigator.withString("aigcType", (String) payload.get("aigcType"));
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    navigator.withString("path", path);
                }
                if (!ListUtils.isEmpty(tags)) {
                    navigator.withSerializable("tags", tags);
                }
                if (!TextUtils.isEmpty(content)) {
                    navigator.withString("postContent", content);
                }
                if (!TextUtils.isEmpty(placeholder)) {
                    navigator.withString("placeholder", placeholder);
                }
                if (!TextUtils.isEmpty(jumpUrl)) {
                    navigator.withString("jumpUrl", jumpUrl);
                }
                if (map.containsKey("finishPage")) {
                    Object finishPage = map.get("finishPage");
                    if (finishPage instanceof Boolean) {
                        navigator.withBoolean("finishPage", (Boolean) finishPage);
                    }
                }
                // A "square" map becomes a CommonViewModel extra with bizId, bizNewType and
                // bizJson, where bizJson defaults to "".
                if (map.containsKey("square")) {
                    Map square = (Map) map.get("square");
                    if (square != null) {
                        int bizId = ParamUtils.parseInt(square, "bizId");
                        int bizNewType = ParamUtils.parseInt(square, "bizNewType");
                        String bizJson = square.containsKey("bizJson") ? (String) square.get("bizJson") : "";
                        navigator.withParcelable("common_view_model", new CommonViewModel(bizId, bizNewType, bizJson));
                    }
                }
                navigator.navigate();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Stores the callback in both static slots, then posts StartLoveBellFilterEvent with gender,
     * distance and age range parsed as ints. Any missing or non-numeric value replies -1; no
     * success reply is sent here.
     */
    @JSMethod(
            alias = "loveBellOptionMatch"
    )
    public void loveBellOptionMatch(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            try {
                loveBellOptionMatchFuntion = callBack;
                Constant.loveBellOptionMatchFuntion = callBack;
                String gender = (String) map.get("gender");
                String distanceMax = (String) map.get("distanceMax");
                String ageMax = (String) map.get("ageMax");
                String ageMin = (String) map.get("ageMin");
                UserFilterConf conf = new UserFilterConf();
                conf.gender = Integer.parseInt(gender);
                conf.distanceMax = Integer.parseInt(distanceMax);
                conf.ageMax = Integer.parseInt(ageMax);
                conf.ageMin = Integer.parseInt(ageMin);
                MartianEvent.post(new StartLoveBellFilterEvent(conf));
            } catch (Exception e) {
                callBack.onCallBack(new JSCallData(-1, "", ""));
            }
        });
    }

    /**
     * Stores 1 under "PUSH_MSG_SHOW" when status is "show" and 0 for any other value.
     */
    @JSMethod(
            alias = "notificationDetail"
    )
    public void notificationDetail(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        SPFUtil.putNotifyOpenState("PUSH_MSG_SHOW", "show".equals(MapParamsUtils.getString(map, "status")) ? 1 : 0);
    }

    /**
     * Sends an IM message to targetId, first converting it with DataCenter.genUserIdEcpt when
     * isUserIdEncrypted reports false. Type "Text" sends msg to the id derived back from the Ecpt
     * form; every other type sends a link message with title, description, thumbnail, URL and
     * platform.
     */
    @JSMethod(
            alias = "petGameMsg"
    )
    public void petGameMsg(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String desc = (String) map.get("desc");
        String thumbImage = (String) map.get("thumbImage");
        String title = (String) map.get("title");
        String type = (String) map.get("type");
        String url = (String) map.get("url");
        String targetId = (String) map.get("targetId");
        String msg = (String) map.get("msg");
        String platform = (String) map.get("platform");
        if (!DataCenter.isUserIdEncrypted(targetId)) {
            targetId = DataCenter.genUserIdEcpt(targetId);
        }
        if ("Text".equals(type)) {
            H5MessageSender.sendTextMessage(msg, DataCenter.genUserIdFromEcpt(targetId));
        } else {
            H5MessageSender.sendPetLinkMessage(title, desc, thumbImage, url, targetId, platform);
        }
    }

    /**
     * On success, posts RemovePostEvent for a positive POST id and then ReportSuccessEvent; a
     * false success does nothing.
     */
    @JSMethod(
            alias = "reportResult"
    )
    public void reportResult(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        webView.post(() -> {
            if (MapParamsUtils.getBoolean(map, "success")) {
                long postId = NumberUtils.string2Long(MapParamsUtils.getString(map, "postId"));
                String targetType = MapParamsUtils.getString(map, "targetType");
                if (postId > 0 && "POST".equals(targetType)) {
                    MartianEvent.post(new RemovePostEvent(postId));
                }
                MartianEvent.post(new ReportSuccessEvent());
            }
        });
    }

    /**
     * Updates the cached user's avatar name and colour in memory, posts the avatar-modified event,
     * and replies 0 on the UI thread.
     */
    @JSMethod(
            alias = "saveAvatar"
    )
    public void saveAvatar(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        String name = (String) map.get("name");
        String color = (String) map.get("color");
        DataCenter.getUser().avatarName = name;
        DataCenter.getUser().avatarBgColor = color;
        MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
        webView.post(() -> {
            callBack.onCallBack(new JSCallData(0, "发送成功~", "success"));
        });
    }

    /**
     * Opens the friend picker for a result when the host is an Activity. checkbox true allows up
     * to Integer.MAX_VALUE selections, otherwise one; genderType defaults to 0, and price is added
     * only when present.
     */
    @JSMethod(
            alias = "selectFriends"
    )
    public void selectFriends(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (BridgeUtils.getContext(webView) instanceof Activity) {
            Activity activity = (Activity) BridgeUtils.getContext(webView);
            selectFriendFunction = callBack;
            String genderType = ParamUtils.parseString(map, "genderType");
            boolean checkbox = ParamUtils.parseBoolean(map, "checkbox");
            boolean strictGender = ParamUtils.parseBoolean(map, "strictGender");
            String title = ParamUtils.parseString(map, "title");
            String ruleTips = ParamUtils.parseString(map, "ruleTips");
            String nftName = ParamUtils.parseString(map, "nftName");
            String name = ParamUtils.parseString(map, "name");
            String nftGenderType = ParamUtils.parseString(map, "nftGenderType");
            String sourceType = ParamUtils.parseString(map, "sourceType");
            String nftType = ParamUtils.parseString(map, "nftType");
            String alertConfig = ParamUtils.parseString(map, "alertConfig");
            Navigator navigator = RingRouter.instance().build("/message/chatSelectFriend")
                    .withInt("genderType", !TextUtils.isEmpty(genderType) ? Integer.parseInt(genderType) : 0)
                    .withInt("maxSize", checkbox ? Integer.MAX_VALUE : 1)
                    .withInt("select_type", 0)
                    .withString("title", title)
                    .withString("alertConfig", alertConfig)
                    .withBoolean("strictGender", strictGender)
                    .withSerializable("name", name)
                    .withString("ruleTips", ruleTips)
                    .withString("nftName", nftName);
            if (map.containsKey("price")) {
                navigator.withDouble("price", ParamUtils.parseDouble(map, "price"));
            }
            navigator.withInt("nftGenderType", NumberUtils.string2Int(nftGenderType))
                    .withInt("sourceType", NumberUtils.string2Int(sourceType))
                    .withInt("nftType", NumberUtils.string2Int(nftType))
                    .navigate(SELECT_FRIEND_CODE, activity);
        }
    }

    /**
     * Opens the conversation picker with share type 4 built from title, content and thumbUrl, only
     * when the map has a "title" key.
     */
    @JSMethod(
            alias = "invitaionGift"
    )
    public void sendInvitationGift(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        if (map.containsKey("title")) {
            ChatShareInfo info = new ChatShareInfo();
            info.shareType = 4;
            info.title = ParamUtils.parseString(map, "title");
            info.content = ParamUtils.parseString(map, "content");
            info.thumbUrl = ParamUtils.parseString(map, "thumbUrl");
            RingRouter.instance().build("/message/selectConversationActivity")
                    .withParcelable("share_data", info)
                    .withBoolean("isChoice", true)
                    .withBoolean("isFromPreview", false)
                    .withBoolean("isFromTakePhoto", false)
                    .navigate(BridgeUtils.getContext(webView));
        }
    }

    /**
     * Event type "pv" starts a page view whose id and params are read from the map when the
     * analytics call asks for them. Any other type removes "par", "eventType" and "eventId" from
     * the caller's map and sends the remaining entries as event params.
     */
    @JSMethod(
            alias = "trackEvent"
    )
    public void trackEvent(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if ("pv".equals(map.get("eventType"))) {
            RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
                @Override
                public String id() {
                    return (String) map.get("pageId");
                }

                @Override
                public Map<String, Object> params() {
                    return (Map<String, Object>) map.get("par");
                }
            });
        } else {
            map.remove("par");
            String eventType = (String) map.remove("eventType");
            String eventId = (String) map.remove("eventId");
            RingAnalyticsV2.getInstance().onEvent(eventType, eventId, map);
        }
    }

    /**
     * Checks for an update when AppBuildConfig.HUAWEI_GRAY is false, holding the host weakly;
     * otherwise it shows a toast pointing to the app market.
     */
    @JSMethod(
            alias = "versionUpdate"
    )
    public void versionUpdate(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        if (!AppBuildConfig.HUAWEI_GRAY) {
            UpdateManager.checkVersion(new WeakReference<>((Activity) BridgeUtils.getContext(webView)), 1, true);
        } else {
            MateToast.showToast("请去应用市场检测更新");
        }
    }

    /**
     * Posts VideoRoomAvatarEvent carrying the callback, so the receiver of the event replies to
     * the page.
     */
    @JSMethod(
            alias = "videoRoomAvatar"
    )
    public void videoRoomAvatar(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule videoRoomAvatar 准备调起选择头套");
        MartianEvent.post(new VideoRoomAvatarEvent(callBack));
    }

    /**
     * Posts VideoRoomFilterEvent carrying the callback, so the receiver of the event replies to
     * the page.
     */
    @JSMethod(
            alias = "videoRoomFilter"
    )
    public void videoRoomFilter(BridgeWebView webView, Map<String, Object> map, IDispatchCallBack callBack) {
        SLogKt.SLogApi.i("Werewolf", "EventModule videoRoomFilter 准备调起选择滤镜");
        MartianEvent.post(new VideoRoomFilterEvent(callBack));
    }

}
