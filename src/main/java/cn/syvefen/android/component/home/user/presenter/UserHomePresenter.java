/*
 * Presenter for a user's home page. setData stores the viewed user id, post id, source and chat
 * source in the presenter and the model, and later calls rely on that state. Each public method
 * starts a request through the model or UserService and hands the result to the attached view,
 * checking first that the view is still present. loadData pages the user's post list: it starts a
 * 5-second error timer on the main looper, cancels it when the data arrives, and records the
 * earliest post time after a pull refresh.
 */
package cn.syvefen.android.component.home.user.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.user.user.SendGiftInfo;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.MatchValue;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.home.user.model.UserHomeModel;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.exception.NetNoConnectedException;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.SquareSKVUtil;
import cn.syvefen.android.user.api.bean.QuerySuggestBean;
import cn.syvefen.android.user.api.bean.WindowAction;
import cn.syvefen.lib.basic.mvp.IView;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.ringgift.bean.GiftInfo;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import java.util.HashMap;

public class UserHomePresenter extends MartianPresenter<UserHomeView, UserHomeModel> {
    /**
     * Copied into model.postId by setData and sent with the chat-limit request.
     */
    public long postId;
    /**
     * Null until setData runs. checkConcernOrInvisible and loadData both read it, so setData must
     * be called before them.
     */
    private String userId;

    public UserHomePresenter(UserHomeView view) {
        super(view);
    }

    String getChatSource() {
        return model.getChatSource();
    }

    public String getSource() {
        return model.getSource();
    }

    public void setData(String userId, long postId, String source, String chatSource) {
        this.postId = postId;
        this.userId = userId;
        model.postId = postId;
        model.setUserId(userId);
        model.setSource(source);
        model.setChatSource(chatSource);
        // The online state is sent only when the page is opened from chat and the router returns a
        // ChatService. If no service is returned, the step is skipped. The match query below runs
        // only for the MOST_MATCH_USER source.
        if ("CHAT_DETAIL".equals(source)) {
            ChatService service = RingRouter.instance().service(ChatService.class);
            if (service != null) {
                service.sendOnlineState(1, 0, DataCenter.genUserIdFromEcpt(userId));
            }
        }
        checkMatchUser(userId, source);
    }

    private void checkConcernOrInvisible() {
        // subType is compared with enum constant names: SET_CONCERN opens the concern dialog and
        // SET_INVISIBLE opens the invisible dialog, both with the see count. Any other subType,
        // and any error, shows nothing. loadUser calls this after each successful user load.
        UserService.queryHomePage(userId, new IHttpCallback<QuerySuggestBean>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onNext(QuerySuggestBean querySuggestBean) {
                if (iView == null) {
                    return;
                }
                //展示关心或隐身弹窗
                if (WindowAction.ActionCode.SET_CONCERN.name().equals(querySuggestBean.getSubType())) {
                    iView.showConcernDialog(querySuggestBean.getSeeCount());
                } else if (WindowAction.ActionCode.SET_INVISIBLE.name().equals(querySuggestBean.getSubType())) {
                    iView.showInvisibleDialog(querySuggestBean.getSeeCount());
                }

            }
        });
    }

    private void checkMatchUser(String userId, String source) {
        if ("MOST_MATCH_USER".equals(source)) {
            queryMatch(userId);
        }
    }

    /**
     * 获取限流信息
     */
    private void checkChatLimit(User user) {
        // The "CurrentLimiting" = "0" map is used only by the exposure event in the two fallback
        // branches.
        HashMap<String, Object> map = new HashMap<>();
        map.put("CurrentLimiting", "0");
        String source = getSource();
        if ("RECOMMEND_SQUARE".equals(source) || "FOLLOW_SQUARE".equals(source)
                || "NEWEST_SQUARE".equals(source) || "DISCOVER_SQUARE".equals(source) || "SimilarPost".equals(source)
        ) {
            // Limit info is fetched only for one of the five square sources, a male current user,
            // and a target whose genderelation is nonzero. For example, source "FOLLOW_SQUARE"
            // with a male viewer and genderelation 1 sends the request. The same source with a
            // female viewer logs PersonalPage_PrivateChatExp instead.
            if (DataCenter.getUser().gender == Gender.MALE && user.genderelation != 0) {
                String userIdEcpt = user.userIdEcpt;
                String matchMode = MatchModeUtils.getLimitMatchInfo(userIdEcpt);
                // matchMode comes from MatchModeUtils for the target's encrypted id. A null
                // response is ignored. The tip is shown together with the target's followed flag.
                UserService.getLimitInfo(userIdEcpt, matchMode, postId, new SimpleHttpCallback<ChatLimitModel>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(ChatLimitModel chatLimitModel) {
                        if (chatLimitModel == null) {
                            return;
                        }
                        if (iView != null) {
                            iView.showChatLimitTip(user.followed, chatLimitModel);
                        }
                    }
                });
            } else {
                RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", map);
            }
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", map);
        }

    }

    public void doFollow() {
        // Passes true as the second argument, which sets this server-driven update apart from
        // updateFollow(), which passes false with the cached value.
        $subscribe(model.doFollow(), new SimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                if (iView == null) {
                    return;
                }
                iView.updateFollow(value, true);
            }
        });
    }

    public void loadMedals() {
        if (DataCenter.isVisitor()) {
            return;
        }
    }

    public void doBlock() {
        $subscribe(model.doBlock(), new SimpleObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {
                if (iView == null) {
                    return;
                }
                iView.updateBlock(value);
            }
        });
    }

    public void showBlockDialog() {
        if (iView == null) {
            return;
        }
        Object obj = iView;
        Context context;
        // The view must be a Fragment or a Context. A Fragment gives its hosting activity, and any
        // other view is cast straight to Context, which throws if it is neither.
        context = obj instanceof Fragment ? ((Fragment) obj).getActivity() : (Context) obj;

        DialogUtils.showConfirmDialog(context, CornerStone.getContext()
                .getString(R.string.c_usr_square_defriended_confirm), new DialogUtils.OnBtnClick() {
            // Cancel restores the blocked state in the view without a request. Confirm runs
            // doBlock, which updates the view with the server's result.
            @Override
            public void cancel() {
                if (iView == null) {
                    return;
                }
                iView.updateBlock(true);
            }

            @Override
            public void sure() {
                doBlock();
            }
        }, false, true);
    }

    public void digitalMuseum(String userId) {
        UserService.digitalMuseum(userId).subscribeWith(new HttpSubscriber<MuseumMo>() {
            @Override
            public void success(MuseumMo museumMo) {
                if (iView == null) {
                    return;
                }
                iView.showExhiHallEnter(museumMo);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                if (iView == null) {
                    return;
                }
                iView.showExhiHallEnter(null);
            }
        });
    }

    public void getMeasureResult(String userId) {

    }

    public void loadUser() {
        loadUser(false);
    }

    @SuppressLint("CheckResult")
    public void loadUser(boolean isOnRefresh) {
        model.loadUser(isOnRefresh).subscribe(result -> {
            if (iView == null) {
                return;
            }
            User user = result.getData();
            iView.setUser(user);
            checkConcernOrInvisible();
        }, throwable -> {
            if (iView == null) {
                return;
            }
            if (!NetUtils.isNetworkConnected()) {
                iView.setUser(null);
            }
        });
    }

    public void loadMatch() {
        // Visitors get no match request. Otherwise the view receives the value field of the
        // MatchValue.
        if (DataCenter.isVisitor()) {
            return;
        }
        $subscribe(model.loadMatch(), new SimpleObserver<MatchValue>() {
            @Override
            public void onNext(MatchValue matchReport) {
                super.onNext(matchReport);

                if (iView != null) {
                    iView.updateMatch(matchReport.value);
                }
            }
        });
    }

    @Override
    protected UserHomeModel createModel() {
        return new UserHomeModel();
    }

    /**
     * This and the next two methods read the cached model.user, so a user must already be loaded.
     * A null model.user throws here.
     */
    public void updateFollow() {
        if (iView == null) {
            return;
        }
        iView.updateFollow(model.user.followed, false);
    }

    public void updateAlis() {
        if (iView == null) {
            return;
        }
        iView.updateAlias(model.user.alias);
    }

    public void updateSign() {
        if (iView == null) {
            return;
        }
        iView.updateSign(model.user.signature);
    }

    @SuppressLint("CheckResult")
    public void queryMatch(final String userId) {
        UserService.getMatchUser(userId)
                .compose(RxSchedulers.observableToMain())
                .subscribe(httpResult -> {
                    if (!httpResult.success()) {
                        return;
                    }
                    if (null == iView) {
                        return;
                    }
                    MatchUserInfo matchUserInfo = httpResult.getData();
                    if (null == matchUserInfo) {
                        return;
                    }
                    iView.showMatchUser(matchUserInfo, userId);
                }, throwable -> {
                });
    }


    /**
     * 清除主页背景图
     */
    public void cleanBackground(String userId) {
        // The returned WishesInfoBean goes to the view. Errors reach only the superclass handler.
        UserService.cleanBackground(userId, new SimpleHttpCallback<WishesInfoBean>() {
            @Override
            public void onError(int code, String errInfo) {
                super.onError(code, errInfo);
            }

            @Override
            public void onNext(WishesInfoBean info) {
                if (iView != null) {
                    iView.cleanBackground(info);
                }
            }
        });
    }

    /**
     * Passes a null runnable, so the title bar flag stays as the server sent it.
     */
    public void getInvisibleInfo(String userId) {
        getInvisibleInfo(userId, null);
    }

    public void getInvisibleInfo(String userId, Runnable runnable) {
        // Errors are logged with the code, and with an empty string when the message is empty.
        UserService.getInvisibleInfo(userId, new SimpleHttpCallback<UserInvisiableInfo>() {
            @Override
            public void onError(int code, String err) {
                super.onError(code, err);
                SLogKt.SLogApi.i("PageUserHomeFragment ", "getInvisibleInfo接口错误。code:"
                        + code
                        + ",message : "
                        + (TextUtils.isEmpty(err) ? "" : err));
            }

            @Override
            public void onNext(UserInvisiableInfo info) {
                if (iView == null) {
                    return;
                }
                // When a runnable is given, the title bar is hidden on the info before it is
                // shown, and the runnable runs only after showInvisibleInfo. Neither step happens
                // if the info is null or the view is detached.
                if (info != null) {
                    if (runnable != null) {
                        info.set_isShowTitleBar(false);
                    }
                    iView.showInvisibleInfo(info);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        });
    }

    /**
     * 赠送礼物后，更新最新活动状态信息
     */
    @SuppressLint("CheckResult")
    public void processSendGift(User user, GiftInfo gift) {
        // The request combines the target's encrypted id and activityCode with the gift's
        // itemIdentity and purchaseCode, plus the fixed string "14". The data field is delivered
        // on the main thread, and errors are ignored.
        UserService.sendGiftProcessor(new SendGiftInfo(user.userIdEcpt, gift.itemIdentity, user.activityCode, String.valueOf(14), gift.purchaseCode))
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .subscribe(giftIntercept -> {
                    if (iView == null) {
                        return;
                    }
                    iView.updateActivityInfo(giftIntercept);
                }, throwable -> {
                });
    }

    /**
     * Returns null for a null user. Only the encrypted id, the avatar name and the avatar
     * background colour (as avatarColor) are copied.
     */
    public ImUserBean mapToIMUser(User user) {
        if (user == null) {
            return null;
        }
        ImUserBean bean = new ImUserBean(user.userIdEcpt);
        bean.avatarName = user.avatarName;
        bean.avatarColor = user.avatarBgColor;
        return bean;
    }

    public void doRemark(Context context, String userIdEcpt) {
        String remark;
        // If reading the cached alias throws, for example because model.user is null, the remark
        // falls back to an empty string so navigation still happens.
        try {
            remark = model.user.alias;
        } catch (Exception e) {
            e.printStackTrace();
            remark = "";
        }
        RingRouter.instance().route("/im/RemarkActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withString("remark", remark)
                .navigate(context);
    }

    /**
     * 邀请好友发布动态
     */
    public void inviteUserPostMoment() {
        // Returns silently when the model, its user or the user's encrypted id is missing or
        // empty.
        if (model == null || model.user == null || EmptyUtils.textIsEmpty(((UserHomeModel) model).user.userIdEcpt)) {
            return;
        }
        UserService.inviteUserPostMoment(model.user.userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                if (iView == null) {
                    return;
                }
                iView.onInviteUserPostMomentSuccess();
            }
        });
    }

    /**
     * Stays -1 until a pull refresh returns non-null data. Paging requests never change it.
     */
    private long earliestPostTime = -1;
    // 5s timeout handler
    public Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * The view must be a LifecycleOwner, because the cast below ties the subscription to its
     * lifecycle through AutoDispose.
     */
    public void loadData(boolean isOnPullRefresh, String mCursor, String sourceTag) {
        if (iView == null) {
            return;
        }
        String postParent = "";
        if (isOnPullRefresh) {
            //下拉刷新传空字符串
            mCursor = "";
        }
        // The timeout is armed only when the network is connected. Unless a successful response
        // clears it within 5000 ms, the view shows the list error.
        if (NetUtils.isNetworkConnected()) {
            if (timeoutHandler != null) {
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (iView != null) {
                            iView.showListError();
                        }
                    }
                }, 5000L);
            }
        }
        // The page id comes from the view when it implements IPageParams. Otherwise the empty
        // postParent is sent.
        SquareAnalyticsEvent.trackHomePageParams(userId, "UserHomePresenter", iView instanceof IPageParams ? ((IPageParams) iView).id() : postParent);
        // needGuide is true only on a first visit with the experiment flag on. After a success
        // with the flag on, setHasVisit marks the user as visited, so the next load sends false.
        boolean needGuide = SquareSKVUtil.INSTANCE.isFirstVisit(userId) && SquareABUtils.INSTANCE.isHomePagePostAdvance();
        // Runs on the IO scheduler, delivers on the main thread, and is disposed when the view's
        // lifecycle ends.
        UserService.getUserHomeList(userId, mCursor, needGuide, true, sourceTag)
                .map(HttpResult::getData)
                .subscribeOn(RxSchedulers2.io())
                .unsubscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) iView)))
                .subscribe(homePagePostInfo -> {
                    IView iView1 = iView;
                    if (SquareABUtils.INSTANCE.isHomePagePostAdvance()) {
                        SquareSKVUtil.INSTANCE.setHasVisit(userId);
                    }
                    if (timeoutHandler != null) {
                        // Removing with a null token clears every pending runnable on the handler,
                        // including timers posted by earlier loadData calls.
                        timeoutHandler.removeCallbacksAndMessages(null);
                    }
                    if (iView1 != null) {
                        ((UserHomeView) iView1).setData(isOnPullRefresh, homePagePostInfo);
                    }
                    // Only a pull refresh records the time, so later pages keep the first page's
                    // value.
                    if (isOnPullRefresh && homePagePostInfo != null) {
                        //记录最早动态时间
                        earliestPostTime = homePagePostInfo.earliestPostTime;

                    }
                }, throwable -> {
                    if (iView == null) {
                        return;
                    }
                    // Only a no-connection exception shows the full error state. Every error
                    // pauses load-more.
                    if (throwable instanceof NetNoConnectedException) {
                        ((UserHomeView) iView).showError();
                    }
                    iView.pauseMore();
                });
    }

    /**
     * 获取最早动态时间
     */
    public long getEarliestPostTime() {
        // Returns -1 when no pull refresh has returned data yet.
        return earliestPostTime;
    }
}
