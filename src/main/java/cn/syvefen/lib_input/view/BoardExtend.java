/*
 * Extra-functions panel of a chat input board: it lays out paged feature items in an
 * ExtendPagerView and turns each tap into an action such as a location share, a dice game, a
 * voice-script room, avatar creation, a team-game invite or a light-interaction overlay.
 * onExtendItemClick is the single dispatcher; it routes through RingRouter, asks for permissions,
 * opens dialogs and reports back to the host through Callback and ClickCallBack. The target user
 * id arrives in the fragment arguments and is read in initViewsAndEvents, so every item action
 * relies on that having run. The mask-game toggle is restored per chat when views are built and
 * written back in onDestroyView.
 */
package cn.syvefen.lib_input.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.utils.CustomAvatarUtils;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.adapter.BoardExtendAdapter;
import cn.syvefen.lib_input.adapter.GameMenuAdapter;
import cn.syvefen.lib_input.bean.BoardExtendData;
import cn.syvefen.lib_input.dialog.GameMenuDialog;
import cn.syvefen.lib_input.track.EventTrackUtil;
import cn.syvefen.lib_input.util.UrlUtil;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.android.planet.bean.GameMatch;
import com.syvefen.android.planet.service.IPlanetApiService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts set toUser, the callbacks and the panel height from outside; the fragment itself only
 * reads the user id and group flag from its arguments.
 */
public class BoardExtend extends BaseFragment {
    public static String FROM_GROUP_CHAT = "FROM_GROUP_CHAT";
    public static final int REQ_CODE_HELP_KNEAD_FACE = 1001;
    public static String TO_CHAT_USERID = "TO_CHAT_USERID";
    /**
     * Pager that owns the per-page BoardExtendAdapters; null until initViewsAndEvents runs, which
     * is why later setters check it first.
     */
    private ExtendPagerView ervExband;
    public boolean hasOpenMaskGame;
    /**
     * Overlay added on item type 11 and removed again by setVisibility; setParam keeps its top
     * margin in step with marginTop.
     */
    private InteractionFragment lightInteractionFragment;
    private LinearLayout linDot;
    private LocationManager locationManager;
    /**
     * Used as the pager and dot-row height in setParam and as the overlay's top margin.
     */
    private int marginTop;
    private ClickCallBack newClickCallback;
    private RxPermissions permissions;
    private String toChatUserId;
    /**
     * Static and shared by all instances; this class only ever sets it to true, after the
     * location, voice-script and dice items.
     */
    public static boolean openDialog = false;
    private Callback callback;
    private boolean fromGroupChat = false;
    public ImUserBean toUser;
    final String[] LOCATIONGPS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Click handler for the first-time dice guide dialog; it is built in the constructor so it can
     * capture this fragment's toChatUserId and toUser.
     */
    OnDialogViewClick onDialogViewClick;

    /**
     * The handler reads toChatUserId and toUser only when the button is tapped, so the values
     * current at that moment are used, not those at construction.
     */
    public BoardExtend() {
        this.onDialogViewClick = new OnDialogViewClick() {
            @Override
            public void initViewAndClick(final Dialog dialog) {
                dialog.findViewById(R.id.fl_know).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RingRouter.instance().route("/chat/diceGame").withString("toUserId", BoardExtend.this.toChatUserId).withInt("type", 0).withSerializable("toUser", BoardExtend.this.toUser).navigate();
                        dialog.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Picks the start page for avatar creation: a relative path unless SUPER_PROD is set and the
     * stored environment type is 1 or 3, which select absolute pre-release and test addresses; any
     * other type falls back to the relative path.
     */
    private String getKneadFaceUrl() {
        if (!AppBuildConfig.SUPER_PROD) {
            return "/index.html#/ta/create";
        }
        if (RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0) == 1) {
            return "http://pre-app.company.example/avatar/#/ta/create";
        }
        return RingMMKV.getMmkv().getInt("BuildConfig_ENV_TYPE", 0) == 3 ? "http://test-app.company.example/avatar/#/ta/create" : "/index.html#/ta/create";
    }

    /**
     * Clears the "new" badge of the item with the given type on every page that has it; each
     * adapter that changes is refreshed on its own.
     */
    private void initExtendTypeStatus(int type) {
        for (BoardExtendAdapter boardExtendAdapter : this.ervExband.getBoardExtendAdapters()) {
            BoardExtendData dataByType = boardExtendAdapter.getDataByType(type);
            if (dataByType != null) {
                dataByType.showNew = false;
                boardExtendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after ervExband and linDot are looked up, because initView gets the dot row, the
     * group flag and the chat user id.
     */
    private void initPageView() {
        this.ervExband.initView(this.linDot, this.fromGroupChat, this.toChatUserId);
        this.ervExband.setItemClickListener(new BaseAdapter.OnItemClickListener<BoardExtendData>() {
            @Override
            public final boolean onItemClick(BoardExtendData boardExtendData, View view, int position) {
                return BoardExtend.this.onExtendItemClick(boardExtendData, view, position);
            }
        });
    }

    /**
     * True only if all permissions listed in LocationCallback.PERMISSIONS are already granted.
     */
    private boolean isOpenedLocationPermission() {
        return Permissions.hasAllPermissions(getActivity(), LocationCallback.PERMISSIONS);
    }

    /**
     * Does nothing unless both toUser and the logged-in user are known; otherwise it works out a
     * 0/1 sex value and asks for storage permission before opening avatar creation.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void kneadFace() {
        Mine user = DataCenter.getUser();
        boolean sexIsOne = false;
        if (this.toUser != null && user != null) {
            final ImUserBean imUserBean = this.toUser;
            int genderRelation = imUserBean.genderelation;
            Gender gender = user.gender;
            // Example: genderelation 0 with a male user gives sexIsOne true (1); genderelation 0
            // with a female user gives 0; a nonzero relation flips both cases.
            if (genderRelation != 0 ? gender == Gender.FEMALE : gender != Gender.FEMALE) {
                sexIsOne = true;
            }
            final int sex = sexIsOne ? 1 : 0;
            // Created lazily and kept, so repeated taps reuse one RxPermissions bound to the host
            // activity.
            if (this.permissions == null) {
                this.permissions = new RxPermissions(this.activity);
            }
            // The result arrives asynchronously; onStoragePermissionResult gets the already
            // computed sex value.
            this.permissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean granted) throws Exception {
                    BoardExtend.this.onStoragePermissionResult(sex, granted);
                }
            });
        }
    }

    /**
     * Group flag is left out, so initViewsAndEvents reads it as false.
     */
    public static BoardExtend newInstance(String toChatUserId) {
        BoardExtend boardExtend = new BoardExtend();
        Bundle bundle = new Bundle();
        bundle.putString(TO_CHAT_USERID, toChatUserId);
        boardExtend.setArguments(bundle);
        return boardExtend;
    }

    /**
     * Wraps the GameMatch as JSON under the "match_teamgame" key and sends it to the given user;
     * static so it needs no fragment instance.
     */
    public static void sendMatchTeamGameMsg(String toUserId, GameMatch gameMatch) {
        JsonMsg jsonMsg = new JsonMsg("match_teamgame", GsonUtils.entityToJson(gameMatch));
        ChatMessage chatMessage = ChatMessage.create(toUserId);
        chatMessage.setMsgType(35);
        chatMessage.setMsgContent(jsonMsg);
        // Plain-text notice carried next to the JSON payload of the message.
        chatMessage.notice = "[对方向你发出了一个开黑邀请，由于你的版本过低，更新版本后才可以进行游戏]";
        ImManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(chatMessage, toUserId));
        // Sends a refresh event once the message has been queued, so listeners can update the chat
        // view.
        MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH));
    }

    /**
     * The settings button leaves the chat for the game-settings web page; tapping a game icon
     * records the game and sends the team-game invite to the current chat user.
     */
    private void showGameMenuDialog(List<GameMatch> list) {
        final GameMenuDialog gameMenuDialog = new GameMenuDialog(list);
        gameMenuDialog.setItemClickListener(new GameMenuAdapter.ItemClickListener() {
            @Override
            public void onBtnClick(GameMatch gameMatch) {
                gameMenuDialog.dismiss();
                RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.PLANET_GAME_SETTING, null)).withBoolean("isShare", false).navigate();
            }

            @Override
            public void onIconClick(GameMatch gameMatch) {
                gameMenuDialog.dismiss();
                BoardExtend.trackClickChatDetail_MoreGameAccount(gameMatch.gameName);
                BoardExtend.sendMatchTeamGameMsg(BoardExtend.this.toChatUserId, gameMatch);
            }
        });
        gameMenuDialog.show(getChildFragmentManager(), "gameMenuDialog");
    }

    public static void trackClickChatDetail_MoreGameAccount(int gameName) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", Integer.valueOf(gameName));
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatDetail_MoreGameAccount", hashMap);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.board_extend;
    }

    @Override
    protected void initData() {
    }

    /**
     * Arguments are optional; without them toChatUserId stays null and the saved mask-game key
     * becomes "showGameFloat:null".
     */
    @Override
    protected void initViewsAndEvents(View view) {
        if (getArguments() != null) {
            this.toChatUserId = getArguments().getString(TO_CHAT_USERID);
            this.fromGroupChat = getArguments().getBoolean(FROM_GROUP_CHAT, false);
        }
        // Restores this chat's mask-game toggle for the current user; onDestroyView writes it back
        // under the same key.
        this.hasOpenMaskGame = SKVExt.getBooleanWithUser("showGameFloat:" + this.toChatUserId, false);
        this.ervExband = (ExtendPagerView) this.vh.getView(R.id.pager_view);
        this.linDot = (LinearLayout) this.vh.getView(R.id.lin_dot);
        initPageView();
    }

    /**
     * Always returns true, whether or not the item did anything, so the adapter treats every tap
     * as handled.
     */
    private boolean onExtendItemClick(BoardExtendData boardExtendData, View view, int position) {
        if (boardExtendData == null) {
            return true;
        }
        // Types not listed here, and the cases whose guards fail, do nothing.
        switch (boardExtendData.type) {
            // The host callback fires before the permission check, so it is told about every tap
            // even when permission is then requested.
            case 1:
                Callback callback = this.callback;
                if (callback != null) {
                    callback.onPositionClick();
                }
                if (isOpenedLocationPermission()) {
                    // Group chats open the place picker with source 1 and no user id; private
                    // chats pass the target user id instead.
                    if (this.fromGroupChat) {
                        RingRouter.instance().route("/poi/poiChat").withInt("source", 1).navigate(0, (FragmentActivity) getContext());
                    } else {
                        RingRouter.instance().route("/poi/poiChat").withString("TO_CHAT_USER_ID", this.toChatUserId).navigate(0, getActivity());
                    }
                } else {
                    requestLocation(getActivity());
                }
                openDialog = true;
                break;
            case 3:
                IAudioService findRunningAudioHolder = AudioServiceManager.findRunningAudioHolder();
                // Blocked only when a running audio holder is a chat room; any other running
                // holder or none lets the voice-script flow go on.
                if (findRunningAudioHolder == null || !findRunningAudioHolder.isRunning() || findRunningAudioHolder.getHolderType() != HolderType.ChatRoom) {
                    Callback callback2 = this.callback;
                    if (callback2 != null) {
                        callback2.onPiaPlayClick();
                    }
                    // Clears the global "new" flag and the item badge before navigating, so the
                    // hint does not come back on the next page build.
                    SPUtils.put("HadNewPia", Boolean.FALSE);
                    initExtendTypeStatus(3);
                    if (this.toUser != null) {
                        RingRouter.instance().route("/pia/PiaSummaryActivity").withString("toUserId", this.toChatUserId).withString("source", "private_chat").withBoolean("isInvitee", false).withSerializable("toUser", this.toUser).navigate();
                    } else {
                        RingRouter.instance().route("/pia/PiaSummaryActivity").withString("toUserId", this.toChatUserId).withString("source", "private_chat").withBoolean("isInvitee", false).navigate();
                    }
                    openDialog = true;
                    break;
                } else {
                    ToastUtils.show("正在聊天室中");
                    return true;
                }
            case 4:
                Callback callback3 = this.callback;
                if (callback3 != null) {
                    callback3.onRollDiceClick();
                }
                // The guide is shown once per app version and user, because the key joins the
                // version name, "dice_game" and the user id; later taps go straight to the dice
                // game.
                if (!SPUtils.getBoolean(AppBuildConfig.VERSION_NAME + "dice_game" + DataCenter.getUserIdEcpt(), false)) {
                    SPUtils.put(AppBuildConfig.VERSION_NAME + "dice_game" + DataCenter.getUserIdEcpt(), Boolean.TRUE);
                    CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getActivity(), R.layout.dialog_dice_guide);
                    commonGuideDialog.setBgTransparent();
                    // The guide's button opens the dice game through onDialogViewClick, so the
                    // first tap still reaches the game.
                    commonGuideDialog.setConfig(this.onDialogViewClick, false);
                    commonGuideDialog.show();
                } else {
                    RingRouter.instance().route("/chat/diceGame").withString("toUserId", this.toChatUserId).withInt("type", 0).withSerializable("toUser", this.toUser).navigate();
                }
                openDialog = true;
                break;
            case 6:
                EventTrackUtil.trackChatDetail_MoreiAssistant();
                RingRouter.instance().build(Const.H5URL.USER_HELP_H5).navigate();
                break;
            case 7:
                EventTrackUtil.trackClickChatDetail_MoreMakeAvatar();
                kneadFace();
                break;
            case 8:
                // Stops early if chat room, video party or werewolf audio is in use, and again if
                // a video or voice call is alive.
                if (MediaUtil.checkConflict(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf)) {
                    return true;
                }
                if (RingRouter.instance().service(MsgService.class).isVideoAlive()) {
                    ToastUtils.show("视频/语音中无法发起邀请");
                    return true;
                }
                if (this.toUser != null) {
                    EventTrackUtil.trackChatDetailMoreMusicClick();
                }
                // The route result is shown only when it is a DialogFragment; anything else is
                // dropped without an error.
                Object navigate = RingRouter.instance().route("/fragment/selectMusicStory").navigate(getContext());
                if (navigate instanceof DialogFragment) {
                    ((DialogFragment) navigate).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                    break;
                }
                break;
            case 9:
                initExtendTypeStatus(9);
                // The badge is cleared before the request; an empty or missing game list shows no
                // menu at all.
                RingRouter.instance().service(IPlanetApiService.class).gameQuery(new SimpleHttpCallback<List<GameMatch>>() {
                    @Override
                    public void onNext(List<GameMatch> list) {
                        if (ListUtils.isEmpty(list)) {
                            return;
                        }
                        BoardExtend.this.showGameMenuDialog(list);
                    }
                });
                break;
            case 10:
                // Without toUser there is no gender value for the market page, so nothing opens.
                if (this.toUser != null) {
                    int generByGenderelation = getGenerByGenderelation();
                    RingRouter.instance().build("/web/web").withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "avatar/#/market?disableShare=true&gender=" + generByGenderelation, null)).navigate();
                    EventTrackUtil.trackPersonalizeShop();
                    break;
                }
                break;
            case 11:
                // A new overlay is added on each tap and the field keeps only the latest one;
                // setVisibility removes that one.
                InteractionFragment interactionFragment = new InteractionFragment();
                this.lightInteractionFragment = interactionFragment;
                interactionFragment.setMarginTop(this.marginTop);
                getChildFragmentManager().beginTransaction().add(R.id.fl_main, this.lightInteractionFragment).commitAllowingStateLoss();
                // 8 is View.GONE, hiding the item's new-tip badge at once; the MMKV flag keeps it
                // hidden on later builds.
                view.findViewById(R.id.iv_new_tip).setVisibility(8);
                MMKV.defaultMMKV().putBoolean(DataCenter.getUserIdEcpt() + "more_light_interaction", true);
                PlatformUBTRecorder.onClickEvent("ChatDetail_MoreInteract");
                break;
            case 12:
                PlatformUBTRecorder.onClickEvent("smartreply_tool_click");
                SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "TYPE_SMART_REPLY", true);
                RingRouter.instance().build(Const.H5URL.AUTOREPLY_SETTING).navigate();
                break;
            case 13:
                ClickCallBack clickCallBack = this.newClickCallback;
                if (clickCallBack != null) {
                    // Type 13 is handled entirely by the host through ClickCallBack, with an empty
                    // data map.
                    clickCallBack.onClickBoardExtendItem(boardExtendData.type, new HashMap<>());
                    break;
                }
                break;
            case 14:
                RingRouter.instance().service(MsgService.class).showRelieveMyOrderDialog(getChildFragmentManager(), this.toChatUserId);
                break;
            case 15:
                // Flips the toggle, tells the host, then redraws the pager item so its label
                // matches the new state.
                this.hasOpenMaskGame = !this.hasOpenMaskGame;
                Callback callback4 = this.callback;
                if (callback4 != null) {
                    callback4.onMaskGameClick(this.hasOpenMaskGame, this.toChatUserId);
                }
                ExtendPagerView extendPagerView = this.ervExband;
                if (extendPagerView != null) {
                    extendPagerView.updateMaskGameItem(this.hasOpenMaskGame);
                    break;
                }
                break;
            case 16:
                RingRouter.instance().build(Const.H5URL.CHARM_STORE).navigate();
                break;
        }
        return true;
    }

    /**
     * Reached only from kneadFace, which checked that toUser was non-null before asking for
     * permission.
     */
    private void onStoragePermissionResult(int sex, Boolean granted) throws Exception {
        if (granted.booleanValue()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("targetUserIdEcpt", this.toUser.userIdEcpt);
            hashMap.put("sex", String.valueOf(sex));
            hashMap.put("appid", String.valueOf(CustomAvatarUtils.getAvatarOpenAppId()));
            hashMap.put("startUrl", getKneadFaceUrl());
            // Opens avatar creation through an app-scheme link whose query carries the target
            // user, the sex value, the app id and the start page.
            RingRouter.instance().build(UrlUtil.buildUrl("appscheme://ul.company.example/smp", hashMap)).navigate();
            // Marks, per target user, that the avatar-entry animation has been shown.
            SPUtils.put(this.toUser.userIdEcpt + "help_others_knead_face_entry_anim_show", Boolean.TRUE);
            return;
        }
        ToastUtils.show("请开启内存卡权限");
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Saved before super so the key still uses this chat's toChatUserId.
     */
    @Override
    public void onDestroyView() {
        SKVExt.putBooleanWithUser("showGameFloat:" + this.toChatUserId, this.hasOpenMaskGame);
        super.onDestroyView();
    }

    /**
     * Safe before views exist; without the pager the call does nothing.
     */
    public void refreshMoreData() {
        ExtendPagerView extendPagerView = this.ervExband;
        if (extendPagerView != null) {
            extendPagerView.refreshMaskGameData();
        }
    }

    /**
     * Expects a FragmentActivity context because of the casts; it checks GPS first and only then
     * builds the permission dialog.
     */
    @SuppressLint({"AutoDispose"})
    public void requestLocation(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        this.locationManager = locationManager;
        // With GPS off the user only gets a toast; no permission is asked.
        if (locationManager.isProviderEnabled("gps")) {
            PermissionDialog.Builder.Companion.instance().activity((FragmentActivity) context).fragmentManager(((FragmentActivity) context).getSupportFragmentManager()).title("聊有伴想访问你的地理位置").content("为了你能正常体验【附近】功能，聊有伴需要向你申请位置权限。如果不允许，你将无法使用地理位置定位，也无法基于地理位置进行推荐。").addPermCallback(new LocationCallback(context) {
                @Override
                public void onGranted(@NotNull PermResult permResult) {
                    // Same destination choice as in onExtendItemClick, run once permission is
                    // granted.
                    if (BoardExtend.this.fromGroupChat) {
                        RingRouter.instance().route("/poi/poiChat").withInt("source", 1).navigate(0, (FragmentActivity) BoardExtend.this.getContext());
                    } else {
                        RingRouter.instance().route("/poi/poiChat").withString("TO_CHAT_USER_ID", BoardExtend.this.toChatUserId).navigate(0, BoardExtend.this.getActivity());
                    }
                }
            }).build().show();
        } else {
            ToastUtils.show("请打开位置GPS服务");
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Applied at once if the pager exists; otherwise it is only stored and used when the overlay
     * is created.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        setParam();
    }

    public void setNewClickCallback(ClickCallBack clickCallBack) {
        this.newClickCallback = clickCallBack;
    }

    /**
     * -1 is MATCH_PARENT, so both views span the full width and take marginTop as their height.
     */
    void setParam() {
        View view = this.ervExband;
        if (view != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, this.marginTop));
            this.linDot.setLayoutParams(new FrameLayout.LayoutParams(-1, this.marginTop));
            InteractionFragment interactionFragment = this.lightInteractionFragment;
            if (interactionFragment != null) {
                interactionFragment.setMarginTop(this.marginTop);
            }
        }
    }

    /**
     * Any open interaction overlay is removed first, so hiding or showing the panel always closes
     * it.
     */
    public void setVisibility(int visibility) {
        InteractionFragment interactionFragment = this.lightInteractionFragment;
        if (interactionFragment != null) {
            getChildFragmentManager().beginTransaction().remove(interactionFragment).commitAllowingStateLoss();
            this.lightInteractionFragment = null;
        }
        View view = this.ervExband;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Ignored until the pager exists; fillPages rebuilds the pages after the item has changed.
     */
    public void updateMaskGameItem(boolean hasOpenMaskGame) {
        if (this.ervExband != null) {
            this.hasOpenMaskGame = hasOpenMaskGame;
            this.ervExband.updateMaskGameItem(hasOpenMaskGame);
            this.ervExband.fillPages();
        }
    }

    /**
     * Male user: genderelation 0 gives 0 and nonzero gives 1. Any other user: 0 gives 1 and
     * nonzero gives 0. No toUser gives 1.
     */
    public int getGenerByGenderelation() {
        if (this.toUser != null) {
            boolean sexIsOne = false;
            if (DataCenter.getUser().gender == Gender.MALE) {
                if (this.toUser.genderelation == 0) {
                    return 0;
                }
                return 1;
            }
            if (this.toUser.genderelation == 0) {
                sexIsOne = true;
            }
            return !sexIsOne ? 0 : 1;
        }
        return 1;
    }

    /**
     * Same as the single-argument factory, with the group-chat flag added.
     */
    public static BoardExtend newInstance(String toChatUserId, boolean fromGroupChat) {
        BoardExtend boardExtend = new BoardExtend();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_GROUP_CHAT, fromGroupChat);
        bundle.putString(TO_CHAT_USERID, toChatUserId);
        boardExtend.setArguments(bundle);
        return boardExtend;
    }

    /**
     * type is BoardExtendData.type; only type 13 is forwarded by this class.
     */
    public interface ClickCallBack {
        void onClickBoardExtendItem(int extendType, HashMap<String, Object> data);
    }

    /**
     * Host hooks called from onExtendItemClick just before the matching action; all are optional,
     * since each call is null-checked.
     */
    public interface Callback {
        void onAddLinkClick();

        void onMaskGameClick(boolean isShowGameFloat, String toUserId);

        void onPiaPlayClick();

        void onPositionClick();

        void onRollDiceClick();
    }
}
