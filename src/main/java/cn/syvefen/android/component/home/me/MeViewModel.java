/*
 * Loads the signed-in user's profile-page data from several services and publishes each result
 * through its own LiveData field for the UI to observe. loadUserInfo fetches the user and follow
 * counts and writes selected fields back into the Mine stored by DataCenter. It then refreshes the
 * two tag caches and emits both lists together through combinedLiveData. Scene lists from
 * loadFurionModuleConfig and loadSceneModuleConfig go entry by entry through handleSceneCode,
 * which routes each one to a matching LiveData or to the window queue. Most callbacks use
 * setValue, which LiveData requires on the main thread; getBgImageUpdateLimit uses postValue
 * instead.
 */
package cn.syvefen.android.component.home.me;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.nawa.model.MetaPlazaUserMo;
import cn.quarolor.android.nawa.ui.MetaPlazaViewModel;
import cn.quarolor.android.nawa.util.MetaPlazaUtil;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.base.BaseApiService;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.bean.QuickCommentBean;
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueueUtils;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.api.bean.BgImageLimitBean;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.user.user.IUserApi;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.MetaAssets;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.config.SceneType;
import cn.syvefen.android.component.home.me.window.PersonalDialogWindowTask;
import cn.syvefen.android.component.home.user.meet.MeetingBannerBean;
import cn.syvefen.android.component.home.util.MeSceneUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.ExtensionsKt;
import cn.syvefen.android.middle.coin.CoinManager;
import cn.syvefen.android.middle.scene.SceneApiService;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.utils.ext.ListExtKt;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MeViewModel extends ViewModel {
    /**
     * Codes published through actionData; in this class only ACTION_NET_ERROR is set, when
     * loadUserInfo fails.
     */
    public static final int ACTION_NET_ERROR = 0;
    public static final int ACTION_CAMERA_PERMISSION = 1;
    /**
     * Source of the Rx streams for window config, measure result, meta assets, user info and login
     * info.
     */
    private MeModel model = new MeModel();
    // 当前用户信息
    public MutableLiveData<Pair<User, Boolean>> userData = new MutableLiveData<>();
    /**
     * Set by loadUserLoginInfo after some fields are copied over from DataCenter's stored user.
     */
    public MutableLiveData<Mine> mineData = new MutableLiveData<>();
    /**
     * Second half of the pair returned by loadUserInfo, set right after userData.
     */
    public MutableLiveData<UserFollowCount> followData = new MutableLiveData<>();
    public MutableLiveData<Integer> ringCoinData = new MutableLiveData<>();
    public MutableLiveData<MetaAssets> metaAssets = new MutableLiveData<>();
    public MutableLiveData<WindowConfig> configData = new MutableLiveData<>();
    /**
     * Receives privacyCache itself rather than a copy, so a later clear/addAll on the cache
     * changes the list that observers already hold.
     */
    public MutableLiveData<List<PrivacyTag>> tagData = new MutableLiveData<>();
    /**
     * Receives verifiedCache itself, so it follows the same in-place updates as tagData.
     */
    public MutableLiveData<List<PrivacyTag>> verifiedTagData = new MutableLiveData<>();
    //非认证和认证的标签合成一个liveData
    public MediatorLiveData<Pair<List<PrivacyTag>, List<PrivacyTag>>> combinedLiveData = new MediatorLiveData<>();
    /**
     * Set only together with verifiedTagData, so it is not re-emitted when the verified list is
     * unchanged.
     */
    public MutableLiveData<TagAuthGuide> tagAuthGuideData = new MutableLiveData<>();
    public MutableLiveData<MeasureResult2> measureData = new MutableLiveData<>();
    public MutableLiveData<Integer> actionData = new MutableLiveData<>();
    /**
     * 背景设置次数限制
     */
    public MutableLiveData<BgImageLimitBean> bgLimitLiveData = new MutableLiveData<>();

    /**
     * ssr 文案提醒
     */
    public MutableLiveData<SceneResult> adviceSceneSsr = new MutableLiveData<>();
    /**
     * 勋章墙列表
     */
    public MutableLiveData<HomePageMedalListBean> medalList = new MutableLiveData<>();
    /**
     * 我的tab下小球提示
     */
    public MutableLiveData<SceneResult> adviceSceneMeBall = new MutableLiveData<>();

    /**
     * 设置红点
     */
    public MutableLiveData<SceneResult> setttingRedPoi = new MutableLiveData<>();

    /**
     * 用户语音名片提示气泡
     */
    public MutableLiveData<SceneResult> voiceCardGuide = new MutableLiveData<>();

    //个人主页弹窗
    public MutableLiveData<SceneResult> userPropPopLiveData = new MutableLiveData<>();
    //守护气泡
    public MutableLiveData<SceneResult> userGuardLiveData = new MutableLiveData<>();

    //个人主页设置气泡
    public MutableLiveData<SceneResult> settingBubble = new MutableLiveData<>();

    //元宇宙
    public final MutableLiveData<SceneResult> metaBgTips = new MutableLiveData<>();

    //相亲会议室横幅-猜你想聊
    public final MutableLiveData<MeetingBannerBean> meetingBanner = new MutableLiveData<>();

    //数字博物馆
    public MutableLiveData<MuseumMo> digitalMuseumLiveData = new MutableLiveData<>();

    //是否展示标签
    public boolean hasPrivacyTag;
    /**
     * True when verifiedCache is non-empty after its last change; left as is when an update finds
     * the list unchanged.
     */
    public boolean hasVerifiedTag;
    /**
     * Kept across loads so updateGravityTag can compare the new server list with the previous one
     * and skip equal lists.
     */
    private List<PrivacyTag> privacyCache = new ArrayList<>();
    private List<PrivacyTag> verifiedCache = new ArrayList<>();

    /**
     * Avatar audit state from the previous loadUserInfo; a change from true to false triggers the
     * avatar-modified event once.
     */
    private boolean lastAvatarAuditing = false;

    /**
     * Makes sure the MetaPlaza observer emits metaBgTips at most once; it is also set on the
     * direct path so that an earlier observer does not emit again.
     */
    private boolean isConsumeBgTips = false;

    /**
     * Called after each successful loadUserInfo; failures are ignored and leave the stored flag as
     * it was.
     */
    private void getUserConfig() {
        BaseApiService.getUserConfig(new IHttpCallback<QuickCommentBean>() {
            @Override
            public void onNext(QuickCommentBean result) {
                // The key includes the user id, so each account keeps its own comment-view flag.
                SPUtils.put("quick_comment" + DataCenter.getUserIdEcpt(), result.squareShowCommentView);
                RingRouter.instance().service(IPrivateChatService.class).setInviteVPrompt(result.inviteVPrompt);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /*获取场景相关*/
    private void handleSceneCode(SceneResult bean, FragmentActivity activity) {
        // Entries without a position code are dropped before any routing.
        if (TextUtils.isEmpty(bean.getPositionDetailCode())) {
            return;
        }
        // The first matching code wins; any code not matched below falls through to settingBubble.
        if (SceneType.USER_SSR.getPositionCode().equals(bean.getPositionDetailCode())) {
            adviceSceneSsr.setValue(bean);
        } else if (SceneType.USER_BALL.getPositionCode().equals(bean.getPositionDetailCode())) {
            adviceSceneMeBall.setValue(bean);
        } else if (SceneType.USER_RED_POINT.getPositionCode().equals(bean.getPositionDetailCode()) ||
                SceneType.PLANET_HOME_RED.getPositionCode().equals(bean.getPositionDetailCode())) {
            setttingRedPoi.setValue(bean);
        } else if (SceneType.USER_VOICE_CARD_POP.getPositionCode().equals(bean.getPositionDetailCode())) {
            voiceCardGuide.setValue(bean);
        } else if (SceneType.USER_PROP_POP.getPositionCode().equals(bean.getPositionDetailCode())) {
            // This entry goes to the global window queue rather than to a LiveData;
            // NEW_USER_AVATAR below takes the same path.
            showUserPropPop(bean);
        } else if (SceneType.USER_GUARD.getPositionCode().equals(bean.getPositionDetailCode())) {
            userGuardLiveData.setValue(bean);
        } else if (SceneType.NEW_USER_AVATAR.getPositionCode().equals(bean.getPositionDetailCode())) {
            showUserPropPop(bean);
        } else if (SceneType.NAWA_SET_BUBLE.getPositionCode().equals(bean.getPositionDetailCode())) {
            // When MetaPlaza is already active the tip is emitted now; otherwise it waits until
            // the plaza reports the user's own data.
            if (MetaPlazaUtil.INSTANCE.isActive()) {
                isConsumeBgTips = true;
                metaBgTips.setValue(bean);
            } else {
                // With a null activity, as passed by the one-argument loadSceneModuleConfig, this
                // tip is never emitted.
                if (activity != null) {
                    // The provider is scoped to the activity, so this is the same
                    // MetaPlazaViewModel that the activity's other users share.
                    MetaPlazaViewModel viewModel = new ViewModelProvider(activity).get(MetaPlazaViewModel.class);
                    viewModel.getMetaSelfLiveData().observe(activity, new Observer<MetaPlazaUserMo>() {
                        @Override
                        public void onChanged(MetaPlazaUserMo data) {
                            // Only the first non-null value emits the tip; the flag then stays
                            // true and later changes are ignored.
                            if (!isConsumeBgTips && data != null) {
                                isConsumeBgTips = true;
                                metaBgTips.setValue(bean);
                            }
                        }
                    });
                }
            }
        } else {
            // Any other position code, including codes this class does not know, ends up here.
            settingBubble.setValue(bean);
        }
    }

    /**
     * On error it sets null, so observers of digitalMuseumLiveData must handle a null MuseumMo.
     */
    public void digitalMuseum(String userIdEcpt) {
        UserService.digitalMuseum(userIdEcpt).subscribeWith(new HttpSubscriber<MuseumMo>() {
            @Override
            public void error(int code, String message) {
                digitalMuseumLiveData.setValue(null);
            }

            @Override
            public void success(MuseumMo museumMo) {
                digitalMuseumLiveData.setValue(museumMo);
            }
        });
    }

    public void getAvatarParam() {
        UserService.getAvatarParam(new IHttpCallback<UserextinfoDto>() {
            @Override
            public void onNext(UserextinfoDto response) {
                // A null body leaves the stored user unchanged.
                if (response == null) {
                    return;
                }
                // Read-modify-write of the stored user: only the two avatar fields are replaced
                // before it is saved back.
                Mine mine = DataCenter.getUser();
                mine.avatarParams = response.avatarParams;
                mine.oriAvatarName = response.oriAvatarName;
                DataCenter.update(mine);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    /**
     * 查询背景图是否双限制
     */
    public void getBgImageUpdateLimit() {
        // Switches to the main thread, and in every path it posts a non-null bean, using an empty
        // one on error or on a null body.
        ApiConstants.USER.service(IUserApi.class).getBgImageUpdateLimit()
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<BgImageLimitBean>() {
                    @Override
                    public void error(int code, String message) {
                        // For code 10002 with a message, the server's text is shown; any other
                        // failure shows a generic failure toast.
                        if (code == 10002 && !TextUtils.isEmpty(message)) {
                            ToastUtils.show(message, 3000);
                        } else {
                            MateToast.showToast("调用失败");
                        }
                        // Observers still get a value after a failure, so a UI waiting on this
                        // LiveData is not left pending.
                        bgLimitLiveData.postValue(new BgImageLimitBean());
                    }

                    @Override
                    public void success(BgImageLimitBean bgImageLimitBean) {
                        bgLimitLiveData.postValue(bgImageLimitBean == null ? new BgImageLimitBean() : bgImageLimitBean);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getWindowConfig(String id) {
        // Publishes the window config returned for id to configData.
        model.getWindowConfig(id).subscribe(windowConfig -> configData.setValue(windowConfig));
    }

    /**
     * @param code MeFragment 场景code
     */
    public void loadFurionModuleConfig(String code, FragmentActivity activity) {
        // Uses the same per-entry routing as loadSceneModuleConfig, but on another endpoint;
        // errors are ignored.
        SceneApiService.loadFurionModuleConfig(code, new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(List<SceneResult> sceneResults) {
                // An empty result changes nothing, so the LiveData keep their previous values.
                if (!ListExtKt.isNotEmpty(sceneResults)) {
                    return;
                }
                for (SceneResult bean : sceneResults) {
                    handleSceneCode(bean, activity);
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    /**
     * 灵魂测量结果
     */
    @SuppressLint("CheckResult")
    public void loadMeasureResult() {
        // Queries for the current user's encrypted id and sets the result on the main thread.
        model.getMeasureResult(DataCenter.getUserIdEcpt())
                .compose(RxSchedulers.observableToMain()).subscribe(result -> measureData.setValue(result));
    }

    /**
     * 相亲会议室横幅-猜你想聊
     */
    public void loadMeetingBanner() {
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        MeSceneUtils.loadMeetingBannerScene(bannerBean -> {
            meetingBanner.setValue(bannerBean);
            return Unit.INSTANCE;
        });
    }

    @SuppressLint("CheckResult")
    public void loadMetaAssets() {
        model.getMetaAssets().subscribe(assets -> metaAssets.setValue(assets));
    }

    /**
     * ringCoin
     */
    @SuppressLint("CheckResult")
    public void loadRingCoin() {
        // Publishes whatever coin count CoinManager reports after its refresh.
        CoinManager.INSTANCE.refreshCoin((coin) -> ringCoinData.setValue(coin));
    }

    /**
     * 用户Tab场景相关
     *
     * @param code 场景code
     */
    @Deprecated
    public void loadSceneModuleConfig(String code) {
        // Passes a null activity, so through this path a NAWA_SET_BUBLE tip only appears if
        // MetaPlaza is already active.
        loadSceneModuleConfig(code, null);
    }


    @SuppressLint("CheckResult")
    public void loadUserInfo(boolean getFocus, boolean isLoadAvatarConfigWhenNeed) {
        // getFocus is not used by the request; it is only passed back to observers alongside the
        // user in userData.
        model.loadUserInfo(DataCenter.getUserIdEcpt(), isLoadAvatarConfigWhenNeed)
                .compose(RxSchedulers.observableToMain())
                .subscribe(pair -> {
                    User user = pair.getFirst();
                    // Results for an account that is not the main user are dropped before any
                    // LiveData or stored data is touched.
                    if (!AccountDbHelper.isMainUser(user.userIdEcpt)) {
                        return;
                    }
                    userData.setValue(new Pair<>(user, getFocus));
                    followData.setValue(pair.getSecond());
                    Mine mine = DataCenter.getUser();
                    // An empty signature does not overwrite the stored one; the fields below are
                    // copied without any check.
                    if (!TextUtils.isEmpty(user.signature)) {
                        mine.signature = user.signature;
                    }
                    mine.ssr = user.isSsr();
                    mine.metaShowBackground = user.metaShowBackground;
                    mine.commodityUrl = user.commodityUrl;
                    mine.avatarName = user.avatarName;
                    mine.avatarBgColor = user.avatarBgColor;
                    // Saved as a boxed Boolean under a fixed key that is not tied to the user id.
                    SPUtils.put("data_havePasswd", Boolean.valueOf(user.havePasswd));
                    // The merged user is saved before getUserConfig runs.
                    DataCenter.update(mine);
                    getUserConfig();
                    // Example: the previous load had true and this one has false, so the event is
                    // posted; on the first load the field starts false, so no event is posted.
                    if (lastAvatarAuditing && !user.avatarAuditing) {
                        MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
                    }
                    lastAvatarAuditing = user.avatarAuditing;
                    //品牌号不显示
                    if (!user.brandUser) {
                        updateVeryFiledTag(user);
                        updateGravityTag(user);
                        // The pair holds the verified list first and the private list second; it
                        // is emitted on every load, even when both caches were unchanged.
                        combinedLiveData.setValue(new Pair<>(verifiedCache, privacyCache));
                    }
                }, e -> {
                    // A failure reports ACTION_NET_ERROR and logs the error message, or an empty
                    // string when there is none.
                    actionData.setValue(ACTION_NET_ERROR);
                    SLogKt.SLogApi.writeClientError(100903001, "个人信息获取失败。msg：" + (e != null && e.getMessage() != null ? e.getMessage() : ""));
                });
    }


    /**
     * 本地登录方式
     */
    @SuppressLint("CheckResult")
    public void loadUserLoginInfo() {
        model.loadUserLoginInfo().compose(RxSchedulers.observableToMain())
                .subscribe(pair -> {
                    if (pair == null) {
                        return;
                    }
                    Mine mine = pair.getFirst();
                    if (!AccountDbHelper.isMainUser(mine.userIdEcpt)) {
                        return;
                    }
                    // These three fields keep their stored values, so the login info does not
                    // overwrite what loadUserInfo last saved.
                    mine.loveBellState = DataCenter.getUser().loveBellState;
                    mine.ssr = DataCenter.getUser().ssr;
                    mine.commodityUrl = DataCenter.getUser().commodityUrl;
                    // Saves without touching the token, unlike the DataCenter.update calls used
                    // elsewhere in this class.
                    DataCenter.updateWithOutToken(mine);
                    mineData.setValue(mine);
                }, e -> {
                    // A failed request leaves the stored user as it was.
                });
    }

    /**
     * A null list clears the cache and emits it empty; a list equal to the cache returns early
     * without emitting; any other list replaces the cache contents. Example: cache [a,b] and
     * server [a,b] emit nothing, while server [a] makes the cache [a] and emits it.
     */
    private void updateGravityTag(User user) {
        List<PrivacyTag> data = user.privacyTagRelationModels;
        if (data == null) {
            privacyCache.clear();
        } else {
            if (ExtensionsKt.isEquals(privacyCache, data)) {
                return;
            }
            privacyCache.clear();
            // The tags are copied into the long-lived cache instead of keeping a reference to the
            // user's list.
            privacyCache.addAll(user.privacyTagRelationModels);
        }
        // Recomputed only when the cache changed, so it always matches what tagData last emitted.
        hasPrivacyTag = !ListUtils.isEmpty(privacyCache);
        tagData.setValue(privacyCache);

    }


    /**
     * Same compare-then-replace logic as updateGravityTag, for the verified tags, and it also
     * emits the tag auth guide.
     */
    private void updateVeryFiledTag(User user) {
        List<PrivacyTag> data = user.authPrivacyTagRelationModels;
        if (data == null) {
            verifiedCache.clear();
        } else {
            if (ExtensionsKt.isEquals(verifiedCache, data)) {
                return;
            }
            verifiedCache.clear();
            verifiedCache.addAll(user.authPrivacyTagRelationModels);
        }
        hasVerifiedTag = !ListUtils.isEmpty(verifiedCache);
        verifiedTagData.setValue(verifiedCache);
        // Emitted only when the verified list changed or was null, even if tagAuthGuide alone
        // differs.
        tagAuthGuideData.setValue(user.tagAuthGuide);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }

    /*展示用户弹窗*/
    public void showUserPropPop(SceneResult mData) {
        // Scenes without a create time are not queued.
        if (mData == null || mData.getCreateTime() == null) return;
        // Builds the message the window task shows, then queues it so it is displayed through
        // WindowQueue's ordering.
        ImMessage item = WindowQueueUtils.getGlobalWindowMsg(mData);
        WindowQueue.addWindowInQueue(new PersonalDialogWindowTask(mData, item));
    }

    /**
     * 用户Tab场景相关
     *
     * @param code MeFragment 场景code
     */
    public void loadSceneModuleConfig(String code, FragmentActivity activity) {
        // Each non-empty result is routed entry by entry through handleSceneCode; a null or empty
        // list and errors change nothing.
        SceneApiService.loadSceneModuleConfig(code, new HttpSubscriber<List<SceneResult>>() {
            @Override
            public void success(@Nullable List<SceneResult> sceneResults) {
                if (!ListExtKt.isNotEmpty(sceneResults)) {
                    return;
                }
                for (SceneResult bean : sceneResults) {
                    handleSceneCode(bean, activity);
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }
}
