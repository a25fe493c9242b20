package cn.syvefen.android.component.home.user.fragment;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import apng.ApngDrawables;
import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.event.InvitePostMomentABTestEvent;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.VisitTipDialog;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.bean.UserHideState;
import cn.syvefen.android.square.bean.UserHomeDataEvent;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.compoentservice.UserHomeFragmentService;
import cn.syvefen.android.square.event.FollowEvent;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;

import java.io.File;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Router(path = "/user/userHomeFragment")
@ClassExposed
@RegisterEventBus
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {

    private UserHomeListAdapter adapter;
    private ChatLimitModel chatLimitModel;
    private User user;
    private String userIdEcpt;

    private TextView meSignView;
    private int medalLength;

    private InvitePostView invitePostView;
    private int homePagePostCountBizType;
    private boolean needShowInvitePostEntry;

    private boolean mFollowFromClick;
    private boolean mIsStar;

    private UserInvisiableInfo userInvisiableInfo;

    private ImageView activityDecor;

    RecycleAutoUtils recycleAutoUtils;
    FrameLayout signFrameView;
    TextView signTop;
    ImageView ivVipTop;
    CoordinatorLayout rootLay;
    TextView userMatch;
    TextView titlebarTextTv;
    EasyRecyclerView recyclerView;
    LinearLayout rlUserBottomChat;
    ProgressBar pbMatch;
    private Post post;

    public void showHideInvitePostView(boolean needShowInvitePostEntry) {
        if (invitePostView == null) {
            return;
        }
        invitePostView.showHide(needShowInvitePostEntry);
        mobInvitePostBtnExposure();
    }

    @Override
    protected UserHomePresenter createPresenter() {
        return new UserHomePresenter(this);
    }

    @Subscribe
    public void handleEvent(UserHomeDataEvent event) {
        if (null != adapter) {
            ImagePreviewHelper.addMediaPosts(adapter.getAllData(), event.currentPost);
        }
    }

    @Subscribe
    public void handleEvent(BaseEvent event) {
        if (!(event instanceof EventMessage)) {
            return;
        }
        EventMessage message = (EventMessage) event;
        switch (message.action) {
            case 102: {
                // Clearing the list before the reload keeps old posts from mixing with the newly
                // loaded page.
                adapter.removeAll();
                presenter.loadUser();
                presenter.loadData(true, getLastId(), getTopPostIdEcpt());
                break;
            }
            case 201: {
                if (message.obj instanceof User) {
                    User aliasUser = (User) message.obj;
                    // Only an alias change for the user this page shows is applied; a null alias
                    // leaves the title as it is.
                    if (userIdEcpt.equals(aliasUser.userIdEcpt) && aliasUser.alias != null) {
                        updateAlias(aliasUser.alias);
                    }
                }
                break;
            }
            case 213: {
                if (message.obj instanceof User) {
                    User followUser = (User) message.obj;
                    // The cached user takes the follow state of any user in the event, but the
                    // page only updates follow for the user it shows.
                    user.followed = followUser.followed;
                    if (userIdEcpt.equals(followUser.userIdEcpt)) {
                        updateFollow(followUser.followed, false);
                    }
                }
                break;
            }
            case 701: {
                // The cast fails with an exception if a 701 event carries something other than a
                // Post; a null object is skipped below.
                Post changedPost = (Post) message.obj;
                if (null != adapter && adapter.getAllData() != null && changedPost != null) {
                    for (Post item : adapter.getAllData()) {
                        // Only counts, like state and follow state are copied into the matching
                        // posts; the rest of each post stays as loaded.
                        if (item.id == changedPost.id) {
                            item.comments = changedPost.comments;
                            item.likes = changedPost.likes;
                            item.liked = changedPost.liked;
                            item.followed = changedPost.followed;
                        }
                    }
                }
                break;
            }
            case 1302: {
                if (null != chatLimitModel) {
                    // A 1302 event must carry a Boolean; a null object throws when it is unboxed
                    // into setLimit.
                    chatLimitModel.setLimit((Boolean) message.obj);
                }
                break;
            }
            default:
                break;
        }
    }

    public void showHideSettingDialog() {
        // Cached info with a source list opens the dialog at once; otherwise the info is fetched
        // first and the dialog opens from the callback.
        if (null != userInvisiableInfo && null != userInvisiableInfo.getSources()) {
            processShowHideDialog();
        } else {
            final String ecpt;
            // A missing user or an empty id sends an empty id to the request instead of null.
            if (user == null || TextUtils.isEmpty(user.userIdEcpt)) {
                ecpt = "";
            } else {
                ecpt = user.userIdEcpt;
            }
            presenter.getInvisibleInfo(ecpt, this::processShowHideDialog);
        }
    }

    @Override
    public void showInvisibleDialog(int type) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        VisitTipDialog dialog = new VisitTipDialog(activity);
        dialog.setData(userIdEcpt, type, 'i');
        dialog.show();
    }

    @Override
    public void showInvisibleInfo(UserInvisiableInfo info) {
        userInvisiableInfo = info;
        // The "hide all" row is built on every call but only added when the server sent at least
        // one source.
        UserHideState hideState = new UserHideState();
        hideState.setContent("一键隐藏对TA的所有访问痕迹");
        hideState.setSwitchState(true);
        hideState.setSource(0);
        if (null != userInvisiableInfo && !ListUtils.isEmpty(userInvisiableInfo.getSources())) {
            // the "hide all" entry is on only when every single source is on
            for (UserHideState source : userInvisiableInfo.getSources()) {
                if (null != source) {
                    hideState.setSwitchState(hideState.getSwitchState() && source.getSwitchState());
                }
            }
            // The saved state starts equal to the computed state, so the row does not count as
            // changed until the user toggles it.
            hideState.setSaveState(hideState.getSwitchState());
            // The "hide all" row goes at index 0 of the cached list itself, so each call adds
            // another one to the same list.
            userInvisiableInfo.getSources().add(0, hideState);
        }

        if (info != null && info.get_isShowTitleBar()) {
            titlebarDialog();
        }
    }

    @Override
    public void updateActivityInfo(final SendGiftBean result) {
        ToastUtils.show(result.resultToast);
        // Only result code "101" carries an activity decoration; any other code just shows the
        // toast.
        if ("101".equals(result.resultCode)) {
            // The tag records the URL of the decoration already shown, so a repeat of the same URL
            // skips a second download and decode.
            if (result.activityImgUrl.equals(activityDecor.getTag())) {
                return;
            }
            Glide.with(activityDecor).asFile().load(result.activityImgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // A downloaded file that is not an APNG leaves the decoration and its tag as
                    // they were, so the same URL is tried again on the next result.
                    if (APNGParser.isAPNG(resource.getPath())) {
                        activityDecor.setImageDrawable(ApngDrawables.fromPath(resource.getAbsolutePath()));
                        PageUserHomeFragment.this.activityDecor.setTag(result.activityImgUrl);
                    }
                }
            });
        }
    }

    public void trackForShow() {
        if (null != recycleAutoUtils) {
            recycleAutoUtils.trackView();
        }
    }

    @Override
    public void updateAlias(String alias) {
        titlebarTextTv.setText(StringUtils.isEmpty(alias) ? "Ringer" : alias);
    }

    @Override
    public void updateBlock(boolean block) {
        if (null != user) {
            user.blocked = block;
        }
        if (block) {
            finish();
        }
    }

    @Override
    public void updateFollow(boolean follow, boolean showGuide) {
        // The follow event goes out before the local state changes, so listeners see it even when
        // this page has no adapter yet.
        MartianEvent.post(new FollowEvent(follow, userIdEcpt,post));
        // A voice match session with this same user keeps its follow flag in step with the page.
        if (VoiceRtcEngine.getInstance().matchUser != null && userIdEcpt.equals(VoiceRtcEngine.getInstance().matchUser.userIdEcpt)) {
            VoiceRtcEngine.getInstance().matchUser.followed = follow;
        }

        if (null != adapter) {
            for (Post post : adapter.getAllData()) {
                // Every post on this page belongs to the shown user, so all of them take the new
                // follow state.
                post.followed = follow;
            }
        }
        setScreatChatStatus(follow);
        // A follow started from the chat button on a star user opens the conversation once; the
        // flag is cleared so later follow updates do not open it again.
        if (mFollowFromClick) {
            if (mIsStar) {
                if (follow) {
                    goConversationActivity();
                    mFollowFromClick = false;
                }
            }
        }
        // The chat button grows when followed and shrinks when unfollowed, on every update,
        // including the first.
        if (follow) {
            doChatBtnChangeBigAnim();
        } else {
            doChatBtnChangeSmallAnim();
        }
    }

    @Override
    public void showListError() {
        if (null == recyclerView) {
            return;
        }
        setListErrorView();
        recyclerView.showError();
    }

    @Override
    public void showLowImpactView(boolean canChat) {
        rlUserBottomChat.setBackgroundResource(canChat ? R.drawable.chat_btn_shape : R.drawable.chat_btn_disable_shape);
        // When chat is not allowed the chat guide is hidden as well as the button being greyed
        // out.
        if (!canChat) {
            showGuide(false);
        }
    }

    @Override
    public void updateMatch(float match) {
        // The match value is a fraction; 0.456 shows as "46%" after rounding but sets the bar to
        // 45 because the cast truncates.
        userMatch.setText(Math.round(match * 100) + "%");
        pbMatch.setProgress((int) (match * 100));

        IPrivateChatService privateChatService = RingRouter.instance().service(IPrivateChatService.class);
        if (privateChatService != null) {
            // A chat id the private chat service marks as special always shows a full 100% match,
            // overriding the computed value.
            if (privateChatService.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
                userMatch.setText("100%");
                pbMatch.setProgress(100);
            }
        }
    }

    @Override
    public void updateSign(String sign) {
        String text;
        if (TextUtils.isEmpty(sign)) {
            text = "还没有昵称";
        } else {
            text = sign.trim();
        }
        // The sign view is created once and reused; its colour is set only here, so a later change
        // of the user's VIP state does not recolour it.
        if (meSignView == null) {
            meSignView = new TextView(getActivity());
            meSignView.setClickable(true);
            meSignView.setGravity(Gravity.CENTER_HORIZONTAL);
            // This needs user to be set already; a null user throws here and at the later VIP
            // checks.
            meSignView.setTextColor(user.superVIP && user.showSuperVIP
                    ? CornerStone.getContext().getResources().getColor(R.color.color_F2C058)
                    : CornerStone.getContext().getResources().getColor(R.color.white));
            meSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            meSignView.setEllipsize(TextUtils.TruncateAt.END);
            meSignView.setSingleLine(true);
            signFrameView.removeAllViews();
            signFrameView.addView(meSignView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // leave room for the side margins and the medals
        int maxWidth = ScreenUtils.getScreenWidth() - (int) ScreenUtils.dpToPx(40f) - medalLength;
        // The max width is only reset when it changes, which skips a layout pass on repeat
        // updates. With a 1080 px screen, 40 dp at 3x density (120 px) and 200 px of medals, it is
        // 760 px.
        if (maxWidth != meSignView.getMaxWidth()) {
            meSignView.setMaxWidth(maxWidth);
        }
        // managers also see the user's id under the sign
        meSignView.setText(text + (DataCenter.isManager(AppBuildConfig.APP_TYPE) ? " \nUID:" + userIdEcpt : ""));
        if (user.superVIP && user.showSuperVIP) {
            // The decoration runs after the view is laid out, so it can use the final text size
            // and width.
            meSignView.post(this::decorateSuperVipSign);
        }
        // The top sign shows the plain text without the manager UID line.
        signTop.setText(text);
        signTop.setTextColor(user.superVIP && user.showSuperVIP
                ? CornerStone.getContext().getResources().getColor(R.color.color_F2C058)
                : CornerStone.getContext().getResources().getColor(R.color.white));
        ivVipTop.setVisibility(user.superVIP && user.showSuperVIP ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMatchUser(MatchUserInfo user, String type) {
        // getActivity() must be non-null here, so this must only be called while the fragment is
        // attached.
        MostMatchUserDialogFragment.Companion.newInstance(user, type).show(getActivity().getSupportFragmentManager());
    }

    void showNetErrorView() {
        NetErrorView netErrorView = new NetErrorView(getActivity());
        netErrorView.setOnReloadListener(() -> reloadFromNetError(netErrorView));
        netErrorView.showBack();
        netErrorView.setOnbackListener(view1 -> backFromNetError(view1));
        // Each call adds a new error view on top of the root; the reload and back handlers receive
        // that view.
        rootLay.addView(netErrorView, ViewGroup.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Always returns true, so any view given this listener swallows every touch.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private static Unit ignoreLayoutCallback(RelativeLayout layout) {
        return null;
    }

    private static void ignoreTopicsError(Throwable e) throws Exception {
    }

    private static void ignoreMuseumError(Throwable e) throws Exception {
    }

    @Override
    public String id() {
        return "HomePage_TAMain";
    }

    @Override
    public void cleanBackground(WishesInfoBean result) {
    }

    @Override
    public void showExhiHallEnter(MuseumMo data) {
    }

    public void getBrightness(User user) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(InvitePostMomentABTestEvent event) {
        // Only an AB test result that arrives after the entry was marked as needed shows the
        // invite view, using the biz type stored with that mark.
        if (this.needShowInvitePostEntry) {
            showInvitePostView(this.homePagePostCountBizType);
        }
    }

    /**
     * Same arguments as the overload below, but with no back image id.
     */
    public static PageUserHomeFragment newInstance(UserHomeParams params, int position, boolean preLoad, boolean hasBack) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", params);
        bundle.putInt("position", position);
        bundle.putBoolean("preload", preLoad);
        bundle.putBoolean("nowBack", hasBack);
        PageUserHomeFragment pageUserHomeFragment = new PageUserHomeFragment();
        pageUserHomeFragment.setArguments(bundle);
        return pageUserHomeFragment;
    }

    public static PageUserHomeFragment newInstance(UserHomeParams params, int position, boolean preLoad, boolean hasBack, int backImgId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", params);
        bundle.putInt("position", position);
        bundle.putBoolean("preload", preLoad);
        bundle.putBoolean("nowBack", hasBack);
        bundle.putInt("backImageId", backImgId);

        PageUserHomeFragment pageUserHomeFragment = new PageUserHomeFragment();
        pageUserHomeFragment.setArguments(bundle);
        return pageUserHomeFragment;
    }

    @Router(path = "/service/userhomefragment")
    public static class UserHomeFragmentServiceImpl implements UserHomeFragmentService {
        @Override
        public void init(Context context) {

        }

        @NotNull
        @Override
        public LazyFragment<? extends IPresenter> newInstance(@NotNull String userIdEcpt, @NotNull String user, boolean isMate) {
            // Pages built through the service always use position 1, no preload, a back button and
            // the close icon.
            return PageUserHomeFragment.newInstance(new UserHomeParams(userIdEcpt, user, isMate), 1, false, true, R.drawable.icon_close);
        }
    }
}
