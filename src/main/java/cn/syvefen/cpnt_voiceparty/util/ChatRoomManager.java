/*
 * Keeps one shared manager that links a game's bridge web view and login listener to the
 * RoomChatEngineManager voice engine, and also handles the free-gift popup and the chat-room list
 * flash preload. initZegoDataForGame or initZegoGame picks engine credentials by game type and
 * starts the engine. The callbacks built here forward engine events back out: sound levels and
 * reconnect stops go to the web view, and login results go to the ILoginVoiceRoom listener. The
 * free-gift flow has a set order: getNewFreeGiftOnce stores a server flag, and getNewFreeGift
 * later shows the dialog only when that flag is true. clearWolfCallBack drops the whole instance,
 * so the next getInstance starts from reset fields.
 */
package cn.syvefen.cpnt_voiceparty.util;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.RingRTCSimulcastStreamModel;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.SimpleIRoomCallback;
import cn.syvefen.android.middle.scene.SceneApiService;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.GameReConnectStopBean;
import cn.syvefen.cpnt_voiceparty.bean.GameSoundBean;
import cn.syvefen.cpnt_voiceparty.config.SceneType;
import cn.syvefen.cpnt_voiceparty.zego.ZegoDataCenter;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarolor.component.componentlib.service.voiceparty.callback.ISwitchVoiceRoom;
import com.quarolor.component.componentlib.service.vp.ILoginVoiceRoom;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.syvefen.ringgift.bean.NewFoolishGiftInfo;
import com.talnodor.jsbridge.BridgeWebView;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.zego.chatroom.manager.room.FetchTokenResultBlock;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.List;

import app.gift.api.KneadFaceUseApi;

import giftevent.GiftReceivedEvent;
import giftevent.FoolishGiftRefreshEvent;

/**
 * 不再使用此类
 */
@Deprecated
@ClassExposed
public class ChatRoomManager {
    /**
     * One bean is reused for every sound-level dispatch, so each dispatch overwrites the previous
     * userId and voiceLevel before it is serialized.
     */
    private final GameSoundBean gameSoundBean = new GameSoundBean();
    /**
     * This bean is likewise reused; each reconnect-stop event overwrites all three of its fields
     * before it is serialized.
     */
    private final GameReConnectStopBean gameReConnectStopBean = new GameReConnectStopBean();
    private boolean isInit;
    /**
     * Built lazily by initGameLiveStatusCallback, at most once per instance, and registered with
     * the engine in initZegoDataForGame.
     */
    private IRoomLiveStatusCallback gameLiveStatusCallback = null;
    /**
     * Turns login events into ILoginVoiceRoom calls and supplies the stored login token when the
     * engine asks for one.
     */
    private IRoomCallback simpleZegoRoomManagerForGameCallback = null;
    /**
     * Set only by getNewFreeGiftOnce's async response and false until then; getNewFreeGift reads
     * it to decide whether to request gift info.
     */
    private boolean haveFreeGift;
    /**
     * Target of engine event dispatches; the callbacks check it for null, so clearing it stops
     * dispatch without unregistering anything.
     */
    private BridgeWebView gameWebView;
    private boolean isOwnerForGame;
    private String roomIdForGame;
    /**
     * Read inside the engine callbacks and the initZegoGame completion lambdas at the time they
     * fire, so replacing it redirects later results.
     */
    private ILoginVoiceRoom loginVoiceRoom;

    /**
     * 销毁单例
     */
    public static void destroy() {
        // Clears the holder's field, and getInstance then builds a new instance on its next call;
        // state held by the old instance is lost.
        SingletonHolder.instance = null;
    }

    public static ChatRoomManager getInstance() {
        // Recreates the instance only after destroy has nulled it; the holder otherwise creates
        // the instance eagerly the first time it is touched.
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new ChatRoomManager();
        }
        return SingletonHolder.instance;
    }

    private String getLoginToken() {
        // Reads the value written by setLoginToken and falls back to an empty string when nothing
        // has been stored.
        String loginToken = SKV.single().getString("gameLoginToken", "");
        // Logs only whether the token is empty, never the token itself.
        SLogKt.SLogApi.d("GameHelper_manager", "get loginToken, empty=" + TextUtils.isEmpty(loginToken));
        return loginToken;
    }

    private void initGameLiveStatusCallback() {
        gameLiveStatusCallback = new IRoomLiveStatusCallback() {

            @Override
            public void onLiveStatusChange(String s, String s1, ResultCode resultCode) {
            }

            @Override
            public void onExtraInfoUpdate(String s, String s1, String s2) {
            }

            @Override
            public void onGetSoundLevel(String s, String s1, float v) {
                // Levels below 5 are dropped, so 4.9 is ignored while 12.0 is sent on as "12.0"
                // through String.valueOf.
                if (v < 5) {
                    return;
                }
                if (gameWebView != null) {
                    gameSoundBean.userId = s;
                    gameSoundBean.voiceLevel = String.valueOf(v);
                    // The payload is the shared bean turned into JSON, carrying the speaking
                    // user's id and the level as a string.
                    gameWebView.dispatch("event_voice_level", GsonUtils.entityToJson(gameSoundBean), null);
                } else {
                    // This is logged only for levels of 5 or more, because quieter readings return
                    // before reaching this branch.
                    SLogKt.SLogApi.i("Werewolf", "onGetSoundLevel gameWebView is null");
                }
            }

            @Override
            public void fetchPublishToken(FetchTokenResultBlock block) {
                // Answers the token request synchronously, so the engine never waits on a network
                // fetch here.
                block.fetchTokenResult("");
            }

            @Override
            public void onLiveReconnectStop(String s, String s1, int i) {
                // With no web view the reconnect-stop event is dropped silently, with no log,
                // unlike the sound-level event.
                if (gameWebView != null) {
                    gameReConnectStopBean.setUserId(s);
                    gameReConnectStopBean.setUserName(s1);
                    gameReConnectStopBean.setCode(i);
                    gameWebView.dispatch("event_voice_room_reconnect_stop", GsonUtils.entityToJson(gameReConnectStopBean), null);
                }
            }
        };
    }

    private void initSimpleZegoRoomManagerForGameCallback() {
        simpleZegoRoomManagerForGameCallback = new SimpleIRoomCallback() {
            @Override
            public void onLoginEventOccur(int eventType, int eventReason, ResultCode resultCode) {
                // Event type 1 reports success and type 2 reports failure with the ResultCode's
                // code; any other type is ignored.
                if (eventType == 1) {
                    if (loginVoiceRoom != null) {
                        loginVoiceRoom.loginVoiceRoomSuccess();
                    }
                } else if (eventType == 2) {
                    if (loginVoiceRoom != null) {
                        loginVoiceRoom.loginVoiceRoomFailed(resultCode.getCode());
                    }
                }
            }

            @Override
            public void onAutoReconnectStop(int errorCode) {
            }

            @Override
            public void onLiveUserJoin(String roomID, String userId) {

            }

            @Override
            public void onLiveUserLeave(String roomID, String userId) {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onVideoPositionChanged(String userId, long videoPosition) {
            }

            @Override
            public void onLocalVideoStateChanged(SLMediaPlayerState state) {
            }

            @Override
            public void onRequestLoginToken() {
                // Answers the engine's request with the token stored by setLoginToken; if none was
                // stored, it passes an empty string.
                RoomChatEngineManager.getInstance().setLoginToken(getLoginToken());
            }

            @Override
            public void onTokenWillExpired() {

            }

            @Override
            public void onRequestPublishToken(String regionId, IFetchTokenResultBlock block) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String customContext) {

            }
            @Override
            public void onMessageReceived(byte[] bytes) {

            }
        };
    }

    /**
     * 聊天室列表闪屏页数据预拉取
     */
    public static void preloadRoomListFlashData() {
        // Asks for the config of the chat-list launch scene, and the response goes through the
        // error or success branch below.
        SceneApiService.loadFurionModuleConfig(SceneType.CHAT_LIST_LAUNCH.getSceneCode(), new HttpSubscriber<List<SceneResult>>() {

            @Override
            public void error(int code, String message) {
                // Dropping the cached entry on failure keeps an earlier config from showing after
                // a failed refresh.
                ChatMKVUtil.remove("chat_list_launch");
                SLogKt.SLogApi.e("VoiceParty_Config", "loadFurionModuleConfig error ,聊天室列表闪屏页数据加载失败:code" + code + ",message=" + message);
            }

            @Override
            public void success(List<SceneResult> sceneResults) {
                SLogKt.SLogApi.i("VoiceParty_Config", "loadFurionModuleConfig success ,聊天室列表闪屏页数据:" + sceneResults);
                // The old entry is removed even on success, so a response with no matching
                // position leaves nothing cached.
                ChatMKVUtil.remove("chat_list_launch");
                if (sceneResults != null) {
                    for (SceneResult sceneResult : sceneResults) {
                        // Only the first result whose position detail code matches is used; the
                        // break skips the rest.
                        if (SceneType.CHAT_LIST_LAUNCH.getPositionDetailCode().equals(sceneResult.getPositionDetailCode())) {
                            if (!TextUtils.isEmpty(sceneResult.getShowImage())) {
                                // Preloads the image into Glide's disk cache with the DATA
                                // strategy, which stores the original fetched bytes.
                                Glide.with(CornerStone.getContext()).load(sceneResult.getShowImage())
                                        .diskCacheStrategy(DiskCacheStrategy.DATA).preload();
                            }
                            ChatMKVUtil.putModelObject("chat_list_launch", sceneResult);
                            // Resets the shown flag, keyed by the current user id, to false for
                            // the newly stored config.
                            ChatMKVUtil.putBoolean("chat_list_flash_shown_" + DataCenter.getUserId(), false);
                            SLogKt.SLogApi.i("VoiceParty_Config", "loadFurionModuleConfig success ,聊天室列表闪屏页数据加载成功:" + sceneResult.getShowImage());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void receiveFreeGift(String packageId) {
        // Only the success path is handled here, with a toast, a stored flag and two events.
        KneadFaceUseApi.receiveFreeGift(packageId, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object object) {
                ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_vp_gift_receive_success_tip));
                // Marks the gift as received under a key ending in the value of
                // DataCenter.getUserIdEcpt.
                SPUtils.put("freeGiftReceived" + DataCenter.getUserIdEcpt(), Boolean.TRUE);
                // Posts both a received event and a refresh event so that listeners of either can
                // react.
                MartianEvent.post(new GiftReceivedEvent());
                MartianEvent.post(new FoolishGiftRefreshEvent());
            }
        });
    }

    public void clearWolfCallBack() {
        SLogKt.SLogApi.i("Werewolf", "clearWolfCallBack gameWebView 置 null");
        // Nulling the callbacks here and then destroying the singleton means the next instance
        // builds fresh callbacks in initZegoDataForGame.
        gameLiveStatusCallback = null;
        simpleZegoRoomManagerForGameCallback = null;
        loginVoiceRoom = null;
        destroy();
    }

    /**
     * 退出zegoRoom 相关
     */
    public void exitZegoRoom() {
        try {
            // Pauses music before the room is exited; any exception from either call is caught and
            // ignored, so callers always continue.
            RoomChatEngineManager.getInstance().pauseMusic();
            RoomChatEngineManager.getInstance().exitRoom();
        } catch (Exception e) {
        }
    }

    public void freeGiftGet(Activity activity, int random, int clickEvent) {
        // Checked before the request so that no call is made for an activity that is already
        // closing.
        if (activity.isFinishing()) {
            return;
        }
        KneadFaceUseApi.getFreeGiftInfo(random, new SimpleHttpCallback<NewFoolishGiftInfo>() {
            @Override
            public void onNext(NewFoolishGiftInfo newFoolishGiftInfo) {
                // Checked again because the activity may finish while the request is still in
                // flight.
                if (activity.isFinishing()) {
                    return;
                }
                if (newFoolishGiftInfo == null) {
                    return;
                }
                showNewFreeGiftDialog(activity, newFoolishGiftInfo, clickEvent);
            }
        });
    }

    public String getGameRoomId() {
        // Returns the engine's current room id, which is separate from the roomIdForGame field set
        // by setRoomIdForGame.
        return RoomChatEngineManager.getInstance().getRoomId();
    }

    public void getNewFreeGift(Activity activity, int random, int clickEvent) {
        try {
            if (activity != null && !activity.isFinishing()) {
                // Stays false until getNewFreeGiftOnce has received its response, so an early call
                // does nothing.
                if (haveFreeGift) {
                    freeGiftGet(activity, random, clickEvent);
                }
            }
        } catch (Exception e) {
        }
    }

    public void getNewFreeGiftOnce() {
        try {
            KneadFaceUseApi.checkFreeGift(new SimpleHttpCallback<Boolean>() {
                @Override
                public void onNext(Boolean b) {
                    // Stores the server's answer for getNewFreeGift to read later.
                    haveFreeGift = b;
                }
            });
        } catch (Exception e) {
        }
    }

    public String getRoomIdForGame() {
        return roomIdForGame;
    }

    public void init() {
        // Only sets a flag, so every later call returns at once.
        if (isInit) {
            return;
        }
        isInit = true;
    }

    public void initZegoDataForGame(BridgeWebView gameWebView, int type, boolean isTwoVideo, ILoginVoiceRoom iLoginVoiceRoom) {
        SLogKt.SLogApi.i("Werewolf", "initZegoDataForGame gameWebView is " + gameWebView);
        // Replaces any web view stored earlier; the engine callbacks read this field each time
        // they fire.
        this.gameWebView = gameWebView;
        loginVoiceRoom = iLoginVoiceRoom;
        // Built only when absent, so repeated calls on one instance reuse the same callback
        // objects.
        if (gameLiveStatusCallback == null) {
            initGameLiveStatusCallback();
        }
        if (simpleZegoRoomManagerForGameCallback == null) {
            initSimpleZegoRoomManagerForGameCallback();
        }
        // second argument of init selects the RTC platform: 1 for Agora, 0 for Zego
        switch (type) {
            case 1:
                // Only type 1 with isTwoVideo set uses platform 1; it passes the plain user id and
                // an app id from SwitchUtil, with no sign.
                if (isTwoVideo) {
                    RoomChatEngineManager.getInstance().init((Application) CornerStone.getContext(), 1, RoomResUtil.INSTANCE.getRoomSoPath()
                            , DataCenter.getUserId(), DataCenter.getUser().signature, SwitchUtil.getWolfKillAgoraAppId(ApiEnv.isProd()), null,
                            ApiConstants.isProduct());
                    // Turns on dual-stream mode with a secondary stream sized 120 by 160 and a
                    // bitrate of 65.
                    RingRTCSimulcastStreamModel model = new RingRTCSimulcastStreamModel();
                    VideoEncoderConfiguration.VideoDimensions dimensions = new VideoEncoderConfiguration.VideoDimensions(120, 160);
                    model.bitrate = 65;
                    model.dimensions = dimensions;
                    RoomChatEngineManager.getInstance().enableDualStreamMode(true, model);
                } else {
                    // Type 1 without two-video uses platform 0 with the encrypted user id and the
                    // wolf-kill app id and sign, as the other types do.
                    RoomChatEngineManager.getInstance().init((Application) CornerStone.getContext(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                            , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(1272383604L),
                            ZegoDataCenter.GAME_WOLF_KILL_APP_SIGN, ApiConstants.isProduct());
                }
                break;
            // Types 0, 3, 4 and 5 differ only in their app id and sign constant; an unlisted type
            // skips init but still reaches the registration below.
            case 0:
                RoomChatEngineManager.getInstance().init((Application) CornerStone.getContext(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(3226878134L),
                        ZegoDataCenter.GAME_APP_SIGN, ApiConstants.isProduct());
                break;
            case 3:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(3705245058L),
                        ZegoDataCenter.GAME_ONE_NIGHT_WOLF_APP_SIGN, ApiConstants.isProduct());
                break;
            case 4:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(64751576L),
                        ZegoDataCenter.GAME_BOMB_CAT_APP_SIGN, ApiConstants.isProduct());
                break;
            case 5:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(254898618L),
                        ZegoDataCenter.GAME_BOX_APP_SIGN, ApiConstants.isProduct());
                break;


        }
        // The callbacks are registered after init, whatever the type, and publish auth is turned
        // off.
        RoomChatEngineManager.getInstance().addLiveStatusCallback(gameLiveStatusCallback);
        RoomChatEngineManager.getInstance().addManagerCallback(simpleZegoRoomManagerForGameCallback);
        RoomChatEngineManager.getInstance().enablePublishAuth(false);
        // Passing false to both mute methods enables the speaker and the mic.
        muteSpeaker(false);
        muteMic(false);
    }

    public void initZegoGame(int gameType, ILoginVoiceRoom iLoginVoiceRoom) {
        // Unlike initZegoDataForGame, this builds and registers no callbacks; success is reported
        // only through the completion lambda of each init.
        loginVoiceRoom = iLoginVoiceRoom;
        switch (gameType) {
            case 1:
                // Here type 1 always uses platform 0, whatever the video mode.
                RoomChatEngineManager.getInstance().init((Application) CornerStone.getContext(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(1272383604L),
                        ZegoDataCenter.GAME_WOLF_KILL_APP_SIGN, ApiConstants.isProduct(), () -> {
                            // The listener is read when the lambda runs, so a later replacement or
                            // clearWolfCallBack changes who is told, or whether anyone is.
                            if (loginVoiceRoom != null) {
                                loginVoiceRoom.loginVoiceRoomSuccess();
                            }
                        });
                break;
            case 0:
                RoomChatEngineManager.getInstance().init((Application) CornerStone.getContext(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(3226878134L),
                        ZegoDataCenter.GAME_APP_SIGN, ApiConstants.isProduct(), () -> {
                            if (loginVoiceRoom != null) {
                                loginVoiceRoom.loginVoiceRoomSuccess();
                            }
                        });
                break;
            case 3:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(3705245058L),
                        ZegoDataCenter.GAME_ONE_NIGHT_WOLF_APP_SIGN, ApiConstants.isProduct(), () -> {
                            if (loginVoiceRoom != null) {
                                loginVoiceRoom.loginVoiceRoomSuccess();
                            }
                        });
                break;
            case 4:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(64751576L),
                        ZegoDataCenter.GAME_BOMB_CAT_APP_SIGN, ApiConstants.isProduct(), () -> {
                            if (loginVoiceRoom != null) {
                                loginVoiceRoom.loginVoiceRoomSuccess();
                            }
                        });
                break;
            case 5:
                RoomChatEngineManager.getInstance().init(CornerStone.getApplication(), 0, RoomResUtil.INSTANCE.getRoomSoPath()
                        , DataCenter.getUserIdEcpt(), DataCenter.getUser().signature, String.valueOf(254898618L),
                        ZegoDataCenter.GAME_BOX_APP_SIGN, ApiConstants.isProduct(), () -> {
                            if (loginVoiceRoom != null) {
                                loginVoiceRoom.loginVoiceRoomSuccess();
                            }
                        });
                break;
        }
    }

    public boolean isOwnerForGame() {
        return isOwnerForGame;
    }

    public void muteMic(boolean mute) {
        // Inverts the flag, so muteMic(true) calls enableMic(false).
        RoomChatEngineManager.getInstance().enableMic(!mute);
        SLogKt.SLogApi.i("VoiceParty_token", "ChatRoomManager call enableMic " + !mute);
    }

    public void muteSpeaker(boolean mute) {
        // Same inversion: muteSpeaker(false) turns the speaker on.
        RoomChatEngineManager.getInstance().enableSpeaker(!mute);
    }

    public void resetRoomFunctionForGame() {
        // Once this is null, the sound-level callback logs and skips, and the reconnect-stop
        // callback does nothing.
        if (gameWebView != null) {
            SLogKt.SLogApi.i("Werewolf", "resetRoomFunctionForGame gameWebView 置 null");
            gameWebView = null;
        }
    }

    public void setLoginToken(@Nullable String loginToken) {
        // Persists the token where getLoginToken and onRequestLoginToken read it back; a null
        // argument is passed straight to putString.
        SKV.single().putString("gameLoginToken", loginToken);
        SLogKt.SLogApi.d("GameHelper_manager", "set loginToken, empty=" + TextUtils.isEmpty(loginToken));
    }

    public void setOwnerForGame(boolean ownerForGame) {
        this.isOwnerForGame = ownerForGame;
    }

    public void setRoomIdForGame(String roomIdForGame) {
        this.roomIdForGame = roomIdForGame;
    }

    public void showNewFreeGiftDialog(Activity activity, NewFoolishGiftInfo newFoolishGiftInfo, int clickEvent) {
        // Returns quietly when there is no activity, it is finishing, or there is no gift info.
        if (activity == null || activity.isFinishing() || newFoolishGiftInfo == null) {
            return;
        }
        try {
            CommonGuideDialog guideDialog = new CommonGuideDialog(activity, R.layout.c_vp_dialog_gift_new_foolish);
            guideDialog.setBgTransparent();
            guideDialog.setConfig(dialog -> {
                // Loads the gift image into the dialog's image view with a rounded transform whose
                // radius argument is 12.
                Glide.with(CornerStone.getContext()).load(newFoolishGiftInfo.getImage())
                        .transform(new GlideRoundTransform(12, true, true, false, false))
                        .into((ImageView) dialog.findViewById(R.id.lottie_img));
                ((TextView) dialog.findViewById(R.id.tv_title)).setText(newFoolishGiftInfo.getTitle());
                ((TextView) dialog.findViewById(R.id.tv_content)).setText(newFoolishGiftInfo.getText());
                dialog.findViewById(R.id.img_close).setOnClickListener(v -> {
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.tv_receive_now).setOnClickListener(v -> {
                    // Tracks the click with clickEvent as a string, then claims the gift by its
                    // package id before dismissing.
                    RoomChatEventUtilsV2.trackClickNewUserGifts_GetButton(String.valueOf(clickEvent));
                    receiveFreeGift(newFoolishGiftInfo.getPackageId());
                    dialog.dismiss();
                });
            }, false);
            // Exposure is tracked before show, and the shown flag is stored only after show
            // returns without throwing.
            RoomChatEventUtilsV2.trackExpoNewUserGifts_Popup(String.valueOf(clickEvent));
            guideDialog.show();
            SPUtils.put("isShowedNewFreeGiftDialog" + DataCenter.getUserIdEcpt(), true);
        } catch (Exception e) {

        }

    }

    public void switchVoiceRoom(BridgeWebView gameWebView,
                                String gRoomId,
                                String charId,
                                ISwitchVoiceRoom iSwitchVoiceRoom) {
        SLogKt.SLogApi.i("Werewolf", "switchVoiceRoom gameWebView is " + gameWebView);
        // A null web view keeps the one already stored, so events still reach the previous page.
        if (gameWebView != null) {
            this.gameWebView = gameWebView;
        }
        // Switches the engine room with an empty first argument; the callback passes the error
        // code on to iSwitchVoiceRoom when one is given.
        RoomChatEngineManager.getInstance().switchRoom("", gRoomId, charId,
                DataCenter.getUserIdEcpt(),
                DataCenter.getUser().signature,
                errorCode -> {
                    if (iSwitchVoiceRoom != null) {
                        iSwitchVoiceRoom.switchVoiceRoom(errorCode.getCode());
                    }
                });
    }

    private static class SingletonHolder {
        /**
         * Not final, so destroy can clear it and getInstance can put a new instance in its place.
         */
        static ChatRoomManager instance = new ChatRoomManager();
    }
}
