package cn.syvefen.android.component.home.user.fragment;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.bean.ChatUserUpdateBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.PetsGameHelper;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.VisitTipDialog;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.voiceintro.util.VoiceIntroTrack;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.bean.WolfGameEntranceInfo;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.EmptyView;
import cn.syvefen.android.square.post.track.PostEventUtils;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.ChatOtherPostManager;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideExt;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.notchlib.ScreenUtil;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.UserPrivilege;
import com.quarolor.component.componentlib.service.user.bean.VoiceCardInfo;
import com.quarolor.component.componentlib.service.user.cons.ProtectBigVChatBoxShowMark;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tencent.mmkv.MMKV;
import java.util.HashMap;

/**
 * Description : 用户主页
 */
@Router(path = "/user/userHomeFragment")
@RegisterEventBus
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {
    public static boolean gotoKneadFace;
    EasyRecyclerView recyclerView;
    View rlEndBottom;
    LinearLayout bottomFrame;
    ImageView userBottomChat;
    LinearLayout rlUserBottomChat;
    LinearLayout rlUserBottomFollow;
    LinearLayout rlUserBottomFollowDesc;
    TextView meTimeView;
    RingAvatarView userAvatarTop;
    ImageView userBg;
    ImageView userBgPre;
    ImageView bgDirt;
    LottieAnimationView ivTeenage;
    RelativeLayout flSsr;
    TextView tvSsr;
    View onlineState;
    View viewChatMiddle;
    private boolean mIsStar;
    private int position;
    private UserHomeListAdapter adapter;
    private boolean showRedDot = MMKV.defaultMMKV().getBoolean("show_red_dot", true);
    private ChatLimitModel chatLimitModel;
    private ChatOtherPostManager chatOtherPostManager;
    private Runnable hideFollowTipRunnable;
    private UserHomeHeaderHelper userHomeHeaderHelper;

    private int mPendantSize;
    private boolean isLowImpact;
    private PetsGameHelper mPetsGameHelper;
    private RingUserHomeAvatarView mAvatar;
    private float match;
    private UserHomeParams mParams;
    private long tagId = -1;
    private RingRedDotView mRedPointView;
    private String userIdEcpt;
    private User user;
    private TextView labelTv;

    /**
     * Levels 1 to 3 show a dust overlay that gets heavier with the level, and 0 hides it; any
     * other value leaves the overlay unchanged, but a value above 3 still logs the exposure.
     */
    void setDirtyBg(int level) {
        switch (level) {
            case 3:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt3.png").into(bgDirt);
                break;
            case 2:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt2.png").into(bgDirt);
                break;
            case 1:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt1.png").into(bgDirt);
                break;
            case 0:
                bgDirt.setVisibility(View.GONE);
                break;
        }
        // The dust-wipe bubble exposure is logged for every positive level.
        if (level > 0) {
            PostEventUtils.trackExpoHomeTAMain_DustWipeBubble();
        }

    }


    /**
     * The last-message bubble can only be shown after the root view has been inflated and the
     * bubble layout exists.
     */
    public void setLastContent(String comeFrom, CharSequence lastContent, String lastMsgOnlineStr) {
        if (rootView == null) {
            return;
        }
        View view = rootView.findViewById(R.id.c_usr_last_content_root);
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lastContent)) {
            view.setVisibility(View.GONE);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("BubbleStyle", "old");
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_NextUnreadMessageExp", map);
            MateImageView img = rootView.findViewById(R.id.c_usr_last_content_bg);
            GlideExt.execute(img, manager -> _lambda$setLastContent$51(img, manager));
            MateImageView source = rootView.findViewById(R.id.c_usr_conversation_from);
            // The conversation source picks the icon; an unknown or null source hides the icon.
            if ("Friend".equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_friend);
            } else if (ComeFrom.LOVEBELL.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_bell);
            } else if (ComeFrom.SQUARE.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_square);
            } else if (ComeFrom.MATCHING.name().equals(comeFrom) || ComeFrom.VIDEOMATCH.name().equals(comeFrom) || ComeFrom.CALL_MATCH.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_match);
            } else if (ComeFrom.MASKMATCH_OPEN.name().equals(comeFrom) || ComeFrom.MASKMATCH.name().equals(comeFrom) || ComeFrom.MASKMATCH_NEW.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_mask);
            } else if (ComeFrom.VOICESTAR.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_voice_star);
            } else if (ComeFrom.SIGNAL.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_signal);
            } else if (ComeFrom.RE_CHAT.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_re);
            } else if (ComeFrom.STAR.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_star);
            } else if (ComeFrom.NAWA_POP.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_nawa);
            } else {
                source.setVisibility(View.GONE);
            }
            TextView content = rootView.findViewById(R.id.c_usr_last_content);
            TextView user_state = rootView.findViewById(R.id.c_usr_user_state);
            content.setText(lastContent);
            user_state.setText(lastMsgOnlineStr);
            Integer integer = SConfiger.getInt("home_page_unread_bubble_show_time", 6);
            // A missing config entry can still come back as null, so 6 seconds is applied again
            // here.
            if (integer == null) {
                integer = 6;
            }
            Integer countSecond = integer;
            // The pivot is placed at 2.5 times the view height from the left edge and at the
            // bottom edge, so the bubble grows out of that point; it reads getHeight(), which is 0
            // until the view has been laid out, and then the pivot sits at the top-left corner.
            view.setPivotX(view.getHeight() * 2.5f);
            view.setPivotY(view.getHeight());
            view.setScaleY(0.1f);
            view.setScaleX(0.1f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
            // The bubble is hidden after the configured number of seconds, 6 by default, so 6
            // gives a delay of 6000 ms; the product is taken as long so a large configured value
            // cannot overflow int milliseconds.
            view.postDelayed(() -> _lambda$setLastContent$52(view), countSecond * 1000L);
        }
    }

    @Override
    public void setStatus(boolean status) {
        // A disabled chat status also hides the guide, so it cannot point at a button the user
        // cannot use.
        rlUserBottomChat.setBackgroundResource(status ? R.drawable.chat_btn_shape : R.drawable.chat_btn_disable_shape);
        if (!status) {
            showGuide(false);
        }
    }

    @Override
    public void setUser(User user) {
        // A null user counts as a failed load and shows the network error view instead of an empty
        // page.
        if (user == null) {
            showNetErrorView();
            return;
        }
        this.user = user;
        mIsStar = user.isStar();
        setScreatChatStatus(user.followed);
        if (adapter != null) {
            adapter.setUser(user);
        }
        // When this user is blocked by the viewer or blocks the viewer, setup stops here, so none
        // of the header, follow or bottom-bar state below is applied.
        if (user.blocked) {
            final String str = getString(R.string.c_usr_square_defriend_other);
            DialogUtils.w(getActivity(), str, () ->
                    finish());
            if (chatOtherPostManager != null) {
                chatOtherPostManager.release();
            }
            return;
        } else if (user.blockedByTarget) {
            presenter.showBlockDialog();
            if (chatOtherPostManager != null) {
                chatOtherPostManager.release();
            }
            return;
        }

        if (user.inGroupChat) {
            // Role 1 gets the room-creator label; every other role gets the party label.
            if (user.groupChatRole == 1) {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.im_create_room);
            } else {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.im_room_party);
            }
        } else {
            String debugInfo = "{\"isCommercialize\":0,\"isShow\":1,\"notice\":\"狼人杀游戏仅在每天20：00-23：59开放\",\"timeList\":[{\"endTime\":\"2022-04-09 23:59:59\",\"startTime\":\"2020-04-08 20:00:00\"}]}";
            WolfGameEntranceInfo wolfGameEntranceInfo = GsonTool.jsonToEntity(debugInfo, WolfGameEntranceInfo.class);
            if (wolfGameEntranceInfo != null && wolfGameEntranceInfo.isShow() == 1 && user.inWerewolf) {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.c_usr_in_wolf);
            }
        }

        showChatroomStatusLayout(user);

        userHomeHeaderHelper.setAuthSchool(user);
        //判断是否开启在线状态
        if (LoginABTestUtils.showOnlineStatue && !user.inGroupChat && user.authorOnline) {
            onlineState.setVisibility(View.VISIBLE);
        } else {
            onlineState.setVisibility(View.GONE);
        }

        if (!ListUtils.isEmpty(user.userPrivileges)) {
            for (UserPrivilege userPrivilege : user.userPrivileges) {
                // This privilege code and error code pair switches the page into low-impact mode;
                // the flag stays set for later calls.
                if (userPrivilege.functionCode == 100003 && userPrivilege.errorCode == 10001) {
                    isLowImpact = true;
                    showLowImpactView(false);
                }
            }
        }
        getBrightness(user);

        // Following a special user turns the red dot off for the rest of this fragment's life,
        // because the field is never set back to true here.
        if (user.spConcern) { // 关注特殊用户时不显示小红点
            showRedDot = false;
        }
        // Both branches hide the red dot, so its visibility no longer depends on the condition.
        if (showRedDot && DataCenter.getUser() != null && DataCenter.getUser().registerTime != 0 && !DateUtil.isToday(DataCenter.getUser().registerTime)) {
            mRedPointView.setVisibility(View.INVISIBLE);
        } else {
            mRedPointView.setVisibility(View.INVISIBLE);
        }

        userHomeHeaderHelper.setUser(user, 1);


        int day = NumberUtils.string2Int(user.registerDay);
        int postCount = MathUtils.to(user.postCount);
        meTimeView.setText(day + getString(R.string.c_usr_main_day) + "，" + postCount + getString(R.string.count_moment));

        presenter.updateFollow();
        presenter.updateAlis();
        setIpInfo(user);

        // A match degree of 0 or less keeps the match value already stored.
        if (user.matchDegree > 0) {
            match = user.matchDegree;
            updateMatch(match);
        }
        HeadHelper.setNewAvatar(mAvatar, user.avatarName, user.avatarBgColor);
        HeadHelper.setNewAvatar(userAvatarTop, user.avatarName, user.avatarBgColor);

        HeadKtHelper.loadAvatarPendant(user.commodityUrl, mAvatar, mPendantSize, null);

        vh.setVisible(R.id.iv_birth, user.isBirthday);
        vh.setVisible(R.id.user_info, true);

        if (user.isTeenager) {
            ivTeenage.setVisibility(View.VISIBLE);
            ivTeenage.setAnimation(R.raw.teenager);
            // The teenager animation plays only once per install; after that the first frame is
            // shown still.
            if (SPUtils.getBoolean("sp_show_user_home_teen_anim", true)) {
                SPUtils.put("sp_show_user_home_teen_anim", false);
                ivTeenage.playAnimation();
            }
        }

        rlUserBottomFollow.setEnabled(true);
        checkShowAiGoudanLabel();
        // For an abnormal or logged-off account, every interactive control and the bottom bar are
        // hidden, and the list shows an empty view instead.
        if (user.isAbnormal()) {
            mAvatar.setClickable(false);
            rlUserBottomFollow.setVisibility(View.GONE);
            rlUserBottomChat.setVisibility(View.GONE);
            rlUserBottomFollowDesc.setVisibility(View.GONE);
            // This runs hideFollowTipRunnable directly, so the runnable must already be set up
            // before any user reaches this method.
            hideFollowTipRunnable.run();
            EmptyView emptyView = new EmptyView(getActivity(), "");
            if (TextUtils.isEmpty(user.abnormalReason)) {
                if (user.isLogOff()) {
                    getString(R.string.c_usr_user_logoff);
                } else {
                    getString(R.string.c_usr_user_abnormal);
                }
            }
            recyclerView.setEmptyView(emptyView);
            recyclerView.showEmpty();
            showHideInvitePostView(false);
            mRedPointView.setVisibility(View.INVISIBLE);
            rlEndBottom.setVisibility(View.INVISIBLE);
            bottomFrame.setVisibility(View.GONE);
            vh.setVisible(R.id.iv_gift, false);
        } else {
            mAvatar.setClickable(true);
            // The chat button is hidden when the user's chat option blocks chat; otherwise it is
            // enabled again, which undoes any earlier disabled state.
            if (!ProtectBigVChatBoxShowMark.showChat(user.chatOpt)) {
                rlUserBottomChat.setVisibility(View.GONE);
            } else {
                rlUserBottomChat.setEnabled(true);
            }

            if (!StringUtils.isEmpty(user.userBackgroundUrlNew)) {
                Glide.with(this).load(QiNiuImageUtils.getUrlByWidthFormat(user.userBackgroundUrlNew, cn.syvefen.android.mediaedit.utils.ScreenUtils.getScreenWidth(getContext()))).into(userBg);
                userBg.setVisibility(View.VISIBLE);
            } else {
                userBgPre.setVisibility(View.GONE);
                RequestOptions placeholder = new RequestOptions().placeholder(R.color.color_7);
                GlideUtils.isActivityFinished(getActivity());
            }
            // The blocked flags are always false here, because both blocked branches return
            // earlier.
            if (!user.blockedByTarget && !user.blocked) {
                initFollow(user.userIdEcpt);
            }

            boolean isSsr = user.isSsr();
            // The SSR label is cleared when the user is not SSR, so a value from an earlier user
            // is not left behind.
            if (isSsr) {
                tvSsr.setText(String.format("%s达人", user.getSsrCertificationFieldName()));
            } else {
                flSsr.setVisibility(View.GONE);
                tvSsr.setText(null);
            }
            initMedalList(user.userIdEcpt, isSsr);

            // When the caller asks for automatic dusting, the page is cleaned as soon as the user
            // data arrives.
            if (mParams != null && mParams.autoDusting) {
                cleanTheHome();
            }

            mPetsGameHelper.handlePetsGameLogic(user.petImgUrlNew, user.petRedMindNew, "2");
            setActivityInfo(user);

            VoiceCardInfo voiceCardInfo = user.voiceCardInfo;
            // The voice card counts as exposable only when it exists, is not banned and has status
            // 2.
            boolean voiceCardExpoAuth = voiceCardInfo != null && !voiceCardInfo.ban && voiceCardInfo.status == 2;
            VoiceIntroTrack.trackExpoHomePage_VoiceCardExp(voiceCardExpoAuth);

            // Other screens are told about this user's avatar, pendant, signature and alias so
            // they can refresh their cached copies.
            MartianEvent.post(new ChatUserUpdateBean(
                    DataCenter.genUserIdFromEcpt(user.userIdEcpt),
                    user.avatarName,
                    user.avatarColor,
                    user.commodityUrl,
                    user.signature,
                    user.alias));

            showMuseum();
            tryShowSendPendantGuide();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a context the fragment is not attached, so nothing is loaded.
        if (getContext() == null) {
            return;
        }
        // Page-start analytics are skipped while the gift activity, the meeting payment page or
        // the face-editing flow is active, and also at position 0; the user and the list are
        // reloaded on every show no matter what.
        if (isVisibleToUser) {
            if (!RingRouter.instance().service(ChatService.class).getGiftActState()) {
                if (!H5Helper.openMettingPay) {
                    if (!gotoKneadFace) {
                        if (position != 0){
                            RingAnalyticsV2.getInstance().onPageStart(this);
                        }
                    }

                }
            }

            loadUser();
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());

        }
    }

    @Override
    public void showChatLimitTip(boolean isTop, ChatLimitModel chatLimitModel) {
        this.chatLimitModel = chatLimitModel;
        HashMap<String, Object> sensorsMap = new HashMap<>();
        // A chat without limits only reports the exposure, and nothing else on the page changes.
        if (!chatLimitModel.isLimit()) {
            sensorsMap.put("CurrentLimiting", "0");
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", sensorsMap);
            return;
        }
        sensorsMap.put("CurrentLimiting", "1");
        sensorsMap.put("type", chatLimitModel.getType());
        RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", sensorsMap);
        // Once the chat is limited, the other-post manager is released, just as it is for blocked
        // users.
        if (null != chatOtherPostManager) {
            chatOtherPostManager.release();
        }
        userBottomChat.setImageResource(R.drawable.c_usr_icon_hot_person_chat);
        viewChatMiddle.setVisibility(View.VISIBLE);
        userBottomChat.setVisibility(View.VISIBLE);

        boolean have = SpUtil.get("chatLimitTip", false);

        if (!have) {
            ImageView contentView = new ImageView(getContext());
            contentView.setImageResource(R.drawable.c_usr_pop_tips_personal_chat);
            // The tip is measured before the window is shown so that its measured width is known
            // when x is computed.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            Rect rec = ScreenUtil.getContentViewDisplayFrame(getActivity());
            int x;
            if (isTop) {
                // A top tip is centred across the whole frame, e.g. (1080 - 200) / 2 = 440.
                x = (rec.width() - contentView.getMeasuredWidth()) / 2;
            } else {
                // When the chat button is not alone at the top, the tip is centred over the
                // right-hand half: half the frame width, plus half the gap between the button
                // width and the tip width, plus half the button margin. With a 1080 px frame, a
                // 300 px button, a 200 px tip and a 40 px margin, x = 540 + 50 + 20 = 610.
                x = (int) (rec.width() / 2 + (getResources().getDimension(R.dimen.width_user_bottom_btn) - contentView.getMeasuredWidth()) / 2f + getResources().getDimension(R.dimen.margin_user_bottom_btn) / 2f);
            }
            // The tip sits 42 dp above the bottom of the visible frame, which is roughly where the
            // bottom buttons are.
            int y = rec.height() - Dp2pxUtils.dip2px(42);
            popupWindow.showAtLocation(rlUserBottomChat, Gravity.START | Gravity.TOP, x, y);
            // The flag is set once the tip has been shown, so it appears only the first time in
            // total and not once per page.
            SpUtil.put("chatLimitTip", true);
        }
    }

    @Override
    public void showConcernDialog(int source) {
        Activity activity = getActivity();
        // The dialog is shown only while the activity is still alive, so it never attaches to a
        // finishing window.
        if (activity != null && !activity.isFinishing()) {
            VisitTipDialog dialog = new VisitTipDialog(activity);
            dialog.setData(userIdEcpt, source, 'c');
            dialog.show();
        }
    }

    @Override
    public void showError() {
        // While a tag filter is active, load errors are ignored.
        if (tagId != -1) {
            return;
        }
        // Only an empty list falls back to the full error view; when content is already there, a
        // toast is shown instead so that content stays visible.
        if (ListUtils.isEmpty(adapter.getAllData())) {
            showNetErrorView();
        } else {
            ToastUtils.show(getString(R.string.msg_alert));
        }
    }

}
