/*
 * Holds typed references to the views of the c_usr_home_top_layout layout, whose root is an
 * AppBarLayout, so callers can reach each child without their own findViewById calls. Either
 * inflate overload builds the view tree and hands it to bind, and bind can also be called directly
 * on a tree built by other code. bind looks up every required id under the root in a fixed order
 * and passes the results to the private constructor, which stores them in public final fields; the
 * root itself is kept privately and returned by getRoot. If any id is absent, no binding is made
 * and a NullPointerException names the first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.view.FlowMaxLineLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every field is non-null and set once. The binding keeps no
 * state beyond these references and does not follow later changes to the tree, such as views
 * removed or stubs inflated afterwards.
 */
public final class CUsrHomeTopLayoutBinding implements ViewBinding {
    /**
     * Fields are listed in the same order as the constructor parameters and the bind lookups; keep
     * all three in step when adding or removing a view.
     */
    @NonNull
    public final ImageView activityDecor;
    /**
     * Holds the same object as rootView: bind casts the root to AppBarLayout and passes it twice,
     * once as the root and once for this field, so it is never a looked-up child.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Refers to the ViewStub itself, not to what it inflates. Once a ViewStub is inflated it
     * removes itself from its parent, so callers must use the View returned by its inflate() and
     * not expect this field to show the content.
     */
    @NonNull
    public final ViewStub avAudioViewStub;
    @NonNull
    public final RingUserHomeAvatarView avatar;
    @NonNull
    public final ImageView bgDirt;
    @NonNull
    public final MateImageView cUsrConversationFrom;
    @NonNull
    public final TextView cUsrLastContent;
    @NonNull
    public final MateImageView cUsrLastContentBg;
    @NonNull
    public final ConstraintLayout cUsrLastContentRoot;
    @NonNull
    public final TextView cUsrUserState;
    /**
     * Same rule as avAudioViewStub: this field stays the stub, and the inflated content has to be
     * taken from the stub's inflate() result.
     */
    @NonNull
    public final ViewStub chatroomStatusLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final RelativeLayout flSsr;
    @NonNull
    public final FlowMaxLineLayout fmlPrivacyTag;
    @NonNull
    public final TextView guideView;
    @NonNull
    public final ImageView imgNielian;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final ImageView ivIp;
    @NonNull
    public final MateImageView ivMuseum;
    @NonNull
    public final RingRedDotView ivMuseumDot;
    @NonNull
    public final ImageView ivPetsGame;
    @NonNull
    public final TextView ivShare;
    @NonNull
    public final TextView ivShareF;
    @NonNull
    public final LottieAnimationView ivTeenage;
    @NonNull
    public final ImageView ivUserVipMedalMiddle;
    @NonNull
    public final ImageView ivVipTop;
    @NonNull
    public final TextView labelTv;
    @NonNull
    public final LinearLayout llIp;
    @NonNull
    public final LinearLayout llMatch;
    @NonNull
    public final LinearLayout llMedalsOld;
    @NonNull
    public final LinearLayout llUser;
    @NonNull
    public final LottieAnimationView lotNielian;
    /**
     * Typed as plain View, so bind does no cast for this id and any view class in the layout is
     * accepted; viewHotspotLeft and viewHotspotRight work the same way.
     */
    @NonNull
    public final View onlineState;
    @NonNull
    public final TextView privacyTag;
    @NonNull
    public final RingRedDotView redPoint;
    @NonNull
    public final LinearLayout rlEndBottom;
    @NonNull
    public final RelativeLayout rlPetsGame;
    @NonNull
    public final RelativeLayout rlUser;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final TextView signTop;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final ImageView titlebarBackIvbtn;
    @NonNull
    public final ImageView titlebarMenuIvbtn;
    @NonNull
    public final ImageView titlebarMenuIvbtnF;
    @NonNull
    public final TextView titlebarTextTv;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final TextView tvBrandName;
    @NonNull
    public final TextView tvIp;
    @NonNull
    public final TextView tvSsr;
    @NonNull
    public final RingAvatarView userAvatarTop;
    @NonNull
    public final ImageView userBg;
    @NonNull
    public final ImageView userBgPre;
    @NonNull
    public final RelativeLayout userInfo;
    @NonNull
    public final FrameLayout userLogoTop;
    @NonNull
    public final TextView userMatch;
    @NonNull
    public final FrameLayout userMatchBg;
    @NonNull
    public final ProgressBar userMatchWave;
    @NonNull
    public final FrameLayout userSignFrame;
    @NonNull
    public final TextView userTime;
    @NonNull
    public final RelativeLayout userTitleBar;
    @NonNull
    public final LottieAnimationView usrLikeIcon;
    @NonNull
    public final LottieAnimationView usrLikeIconGuide;
    @NonNull
    public final RelativeLayout usrLikeRoot;
    @NonNull
    public final TextView usrSendPendantGuide;
    @NonNull
    public final View viewHotspotLeft;
    @NonNull
    public final View viewHotspotRight;
    /**
     * Root of the bound tree, kept private and exposed only through getRoot; it is the view that
     * inflate adds to a parent when attachToParent is true.
     */
    @NonNull
    private final AppBarLayout rootView;

    /**
     * Private so the only way in is bind, which has already checked that no argument is null. Many
     * parameters share a type (ImageView, TextView, RelativeLayout), so a swapped argument in the
     * call at the end of bind would compile but wire the wrong view to a field.
     */
    private CUsrHomeTopLayoutBinding(
            @NonNull AppBarLayout rootView,
            @NonNull ImageView activityDecor,
            @NonNull AppBarLayout appBarLayout,
            @NonNull ViewStub avAudioViewStub,
            @NonNull RingUserHomeAvatarView avatar,
            @NonNull ImageView bgDirt,
            @NonNull MateImageView cUsrConversationFrom,
            @NonNull TextView cUsrLastContent,
            @NonNull MateImageView cUsrLastContentBg,
            @NonNull ConstraintLayout cUsrLastContentRoot,
            @NonNull TextView cUsrUserState,
            @NonNull ViewStub chatroomStatusLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull RelativeLayout flSsr,
            @NonNull FlowMaxLineLayout fmlPrivacyTag,
            @NonNull TextView guideView,
            @NonNull ImageView imgNielian,
            @NonNull ImageView ivBirth,
            @NonNull ImageView ivGift,
            @NonNull ImageView ivIp,
            @NonNull MateImageView ivMuseum,
            @NonNull RingRedDotView ivMuseumDot,
            @NonNull ImageView ivPetsGame,
            @NonNull TextView ivShare,
            @NonNull TextView ivShareF,
            @NonNull LottieAnimationView ivTeenage,
            @NonNull ImageView ivUserVipMedalMiddle,
            @NonNull ImageView ivVipTop,
            @NonNull TextView labelTv,
            @NonNull LinearLayout llIp,
            @NonNull LinearLayout llMatch,
            @NonNull LinearLayout llMedalsOld,
            @NonNull LinearLayout llUser,
            @NonNull LottieAnimationView lotNielian,
            @NonNull View onlineState,
            @NonNull TextView privacyTag,
            @NonNull RingRedDotView redPoint,
            @NonNull LinearLayout rlEndBottom,
            @NonNull RelativeLayout rlPetsGame,
            @NonNull RelativeLayout rlUser,
            @NonNull ImageView shadow,
            @NonNull TextView signTop,
            @NonNull TextView titleLabel,
            @NonNull ImageView titlebarBackIvbtn,
            @NonNull ImageView titlebarMenuIvbtn,
            @NonNull ImageView titlebarMenuIvbtnF,
            @NonNull TextView titlebarTextTv,
            @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout topLayout,
            @NonNull TextView tvBrandName,
            @NonNull TextView tvIp,
            @NonNull TextView tvSsr,
            @NonNull RingAvatarView userAvatarTop,
            @NonNull ImageView userBg,
            @NonNull ImageView userBgPre,
            @NonNull RelativeLayout userInfo,
            @NonNull FrameLayout userLogoTop,
            @NonNull TextView userMatch,
            @NonNull FrameLayout userMatchBg,
            @NonNull ProgressBar userMatchWave,
            @NonNull FrameLayout userSignFrame,
            @NonNull TextView userTime,
            @NonNull RelativeLayout userTitleBar,
            @NonNull LottieAnimationView usrLikeIcon,
            @NonNull LottieAnimationView usrLikeIconGuide,
            @NonNull RelativeLayout usrLikeRoot,
            @NonNull TextView usrSendPendantGuide,
            @NonNull View viewHotspotLeft,
            @NonNull View viewHotspotRight
    ) {
        // Only stores references; nothing is measured or configured here, so each view keeps
        // whatever state the inflater or the caller gave it.
        this.rootView = rootView;
        this.activityDecor = activityDecor;
        this.appBarLayout = appBarLayout;
        this.avAudioViewStub = avAudioViewStub;
        this.avatar = avatar;
        this.bgDirt = bgDirt;
        this.cUsrConversationFrom = cUsrConversationFrom;
        this.cUsrLastContent = cUsrLastContent;
        this.cUsrLastContentBg = cUsrLastContentBg;
        this.cUsrLastContentRoot = cUsrLastContentRoot;
        this.cUsrUserState = cUsrUserState;
        this.chatroomStatusLayout = chatroomStatusLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.flSsr = flSsr;
        this.fmlPrivacyTag = fmlPrivacyTag;
        this.guideView = guideView;
        this.imgNielian = imgNielian;
        this.ivBirth = ivBirth;
        this.ivGift = ivGift;
        this.ivIp = ivIp;
        this.ivMuseum = ivMuseum;
        this.ivMuseumDot = ivMuseumDot;
        this.ivPetsGame = ivPetsGame;
        this.ivShare = ivShare;
        this.ivShareF = ivShareF;
        this.ivTeenage = ivTeenage;
        this.ivUserVipMedalMiddle = ivUserVipMedalMiddle;
        this.ivVipTop = ivVipTop;
        this.labelTv = labelTv;
        this.llIp = llIp;
        this.llMatch = llMatch;
        this.llMedalsOld = llMedalsOld;
        this.llUser = llUser;
        this.lotNielian = lotNielian;
        this.onlineState = onlineState;
        this.privacyTag = privacyTag;
        this.redPoint = redPoint;
        this.rlEndBottom = rlEndBottom;
        this.rlPetsGame = rlPetsGame;
        this.rlUser = rlUser;
        this.shadow = shadow;
        this.signTop = signTop;
        this.titleLabel = titleLabel;
        this.titlebarBackIvbtn = titlebarBackIvbtn;
        this.titlebarMenuIvbtn = titlebarMenuIvbtn;
        this.titlebarMenuIvbtnF = titlebarMenuIvbtnF;
        this.titlebarTextTv = titlebarTextTv;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvBrandName = tvBrandName;
        this.tvIp = tvIp;
        this.tvSsr = tvSsr;
        this.userAvatarTop = userAvatarTop;
        this.userBg = userBg;
        this.userBgPre = userBgPre;
        this.userInfo = userInfo;
        this.userLogoTop = userLogoTop;
        this.userMatch = userMatch;
        this.userMatchBg = userMatchBg;
        this.userMatchWave = userMatchWave;
        this.userSignFrame = userSignFrame;
        this.userTime = userTime;
        this.userTitleBar = userTitleBar;
        this.usrLikeIcon = usrLikeIcon;
        this.usrLikeIconGuide = usrLikeIconGuide;
        this.usrLikeRoot = usrLikeRoot;
        this.usrSendPendantGuide = usrSendPendantGuide;
        this.viewHotspotLeft = viewHotspotLeft;
        this.viewHotspotRight = viewHotspotRight;
    }

    /**
     * Returns the stored root; the AppBarLayout return type narrows the interface's View, so
     * callers can use AppBarLayout methods without casting.
     */
    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so LayoutInflater has no parent to build
     * LayoutParams from and the root's layout_* attributes are dropped; use the three-argument
     * form with a parent when those attributes matter.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves two purposes: it lets LayoutInflater build LayoutParams for the root, and when
     * attachToParent is true it receives the root through addView. It may be null only when
     * attachToParent is false; with null and true, the addView call throws NullPointerException.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here so that inflate returns the layout's own root; with
        // true it would return parent, and bind would then search under parent and cast parent to
        // AppBarLayout.
        View root = inflater.inflate(R.layout.c_usr_home_top_layout, parent, false);
        // Attaching happens after inflation but before bind, so if bind then throws, the root
        // remains added to parent because nothing removes it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs against the freshly inflated root, so a failure here means the layout resource
        // and the ids or types expected below disagree.
        return bind(root);
    }

    /**
     * Accepts any tree whose root is an AppBarLayout containing all the ids below, whether built
     * by inflate or by other code. Lookups run in a fixed order and stop at the first failure, so
     * only one missing id is reported even when several are absent.
     */
    @NonNull
    public static CUsrHomeTopLayoutBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, when a lookup fails and control leaves the block,
        // id still holds the resource id that was not found; the error message after the block
        // depends on this.
        int id;
        // Labeled block used as a forward jump: break missingId skips the return and lands on the
        // error path, and the return inside is the only normal way out.
        missingId:
        {
            // ViewBindings.findChildViewById searches the descendants of rootView, never rootView
            // itself, and returns null when rootView is not a ViewGroup; a non-container root
            // therefore fails at this first step and is reported as missing activity_decor rather
            // than as a bad cast.
            id = R.id.activity_decor;
            ImageView activityDecor = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (activityDecor == null) {
                break missingId;
            }
            // The root is cast only after the first lookup succeeds, so a ViewGroup root of
            // another class throws ClassCastException here instead of producing the missing-id
            // error.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            // This lookup needs the stub still in the tree: after the stub's inflate() has run it
            // is gone from its parent, so calling bind again on that tree finds nothing for this
            // id and fails.
            id = R.id.av_audio_view_stub;
            ViewStub avAudioViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (avAudioViewStub == null) {
                break missingId;
            }

            id = R.id.avatar;
            // Each cast checks only the class: a view found under the id but of another type
            // throws ClassCastException, which leaves bind directly because only null results lead
            // to the missing-id path.
            RingUserHomeAvatarView avatar = (RingUserHomeAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bg_dirt;
            ImageView bgDirt = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgDirt == null) {
                break missingId;
            }

            id = R.id.c_usr_conversation_from;
            MateImageView cUsrConversationFrom = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrConversationFrom == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content;
            TextView cUsrLastContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContent == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content_bg;
            MateImageView cUsrLastContentBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContentBg == null) {
                break missingId;
            }

            id = R.id.c_usr_last_content_root;
            ConstraintLayout cUsrLastContentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cUsrLastContentRoot == null) {
                break missingId;
            }

            id = R.id.c_usr_user_state;
            TextView cUsrUserState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cUsrUserState == null) {
                break missingId;
            }

            // Same rule as av_audio_view_stub: bind must see this stub before it is inflated, or
            // the lookup returns null and bind throws.
            id = R.id.chatroom_status_layout;
            ViewStub chatroomStatusLayout = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (chatroomStatusLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.flSsr;
            RelativeLayout flSsr = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSsr == null) {
                break missingId;
            }

            // The cast requires the layout to declare FlowMaxLineLayout or a subclass under
            // fml_privacy_tag; a plain ViewGroup there passes the null check but fails the cast.
            id = R.id.fml_privacy_tag;
            FlowMaxLineLayout fmlPrivacyTag = (FlowMaxLineLayout) ViewBindings.findChildViewById(rootView, id);
            if (fmlPrivacyTag == null) {
                break missingId;
            }

            id = R.id.guideView;
            TextView guideView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.img_nielian;
            ImageView imgNielian = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNielian == null) {
                break missingId;
            }

            id = R.id.iv_birth;
            ImageView ivBirth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.iv_ip;
            ImageView ivIp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIp == null) {
                break missingId;
            }

            id = R.id.ivMuseum;
            MateImageView ivMuseum = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMuseum == null) {
                break missingId;
            }

            id = R.id.ivMuseumDot;
            RingRedDotView ivMuseumDot = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (ivMuseumDot == null) {
                break missingId;
            }

            id = R.id.ivPetsGame;
            ImageView ivPetsGame = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPetsGame == null) {
                break missingId;
            }

            // The cast is to TextView, so whatever the layout declares under iv_share must be a
            // TextView or a subclass; the same holds for iv_share_F just below.
            id = R.id.iv_share;
            TextView ivShare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_share_F;
            TextView ivShareF = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ivShareF == null) {
                break missingId;
            }

            // Only the reference is taken; no composition is set and no animation is started here,
            // so all Lottie setup for this view and the other LottieAnimationView fields stays
            // with the caller.
            id = R.id.ivTeenage;
            LottieAnimationView ivTeenage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ivTeenage == null) {
                break missingId;
            }

            id = R.id.iv_user_vip_medal_middle;
            ImageView ivUserVipMedalMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUserVipMedalMiddle == null) {
                break missingId;
            }

            id = R.id.iv_vip_top;
            ImageView ivVipTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVipTop == null) {
                break missingId;
            }

            id = R.id.labelTv;
            TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.ll_ip;
            LinearLayout llIp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llIp == null) {
                break missingId;
            }

            id = R.id.ll_match;
            LinearLayout llMatch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMatch == null) {
                break missingId;
            }

            id = R.id.ll_medals_old;
            LinearLayout llMedalsOld = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMedalsOld == null) {
                break missingId;
            }

            id = R.id.llUser;
            LinearLayout llUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.lot_nielian;
            LottieAnimationView lotNielian = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lotNielian == null) {
                break missingId;
            }

            // No cast: findChildViewById already returns View, so any class is accepted for
            // online_state and only its absence can fail this step.
            id = R.id.online_state;
            View onlineState = ViewBindings.findChildViewById(rootView, id);
            if (onlineState == null) {
                break missingId;
            }

            id = R.id.privacyTag;
            TextView privacyTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyTag == null) {
                break missingId;
            }

            id = R.id.red_point;
            RingRedDotView redPoint = (RingRedDotView) ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.rl_end_bottom;
            LinearLayout rlEndBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlEndBottom == null) {
                break missingId;
            }

            id = R.id.rlPetsGame;
            RelativeLayout rlPetsGame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPetsGame == null) {
                break missingId;
            }

            id = R.id.rlUser;
            RelativeLayout rlUser = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlUser == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.signTop;
            TextView signTop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signTop == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackIvbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_ivbtn;
            ImageView titlebarMenuIvbtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIvbtn == null) {
                break missingId;
            }

            id = R.id.titlebar_menu_ivbtn_f;
            ImageView titlebarMenuIvbtnF = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarMenuIvbtnF == null) {
                break missingId;
            }

            id = R.id.titlebar_text_tv;
            TextView titlebarTextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titlebarTextTv == null) {
                break missingId;
            }

            // The cast is to androidx.appcompat.widget.Toolbar, not android.widget.Toolbar; a
            // layout that declares the platform class under this id fails with ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_brand_name;
            TextView tvBrandName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tvSsr;
            TextView tvSsr = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSsr == null) {
                break missingId;
            }

            id = R.id.user_avatar_top;
            RingAvatarView userAvatarTop = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (userAvatarTop == null) {
                break missingId;
            }

            id = R.id.user_bg;
            ImageView userBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userBg == null) {
                break missingId;
            }

            id = R.id.user_bg_pre;
            ImageView userBgPre = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (userBgPre == null) {
                break missingId;
            }

            id = R.id.user_info;
            RelativeLayout userInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            id = R.id.user_logo_top;
            FrameLayout userLogoTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userLogoTop == null) {
                break missingId;
            }

            id = R.id.user_match;
            TextView userMatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userMatch == null) {
                break missingId;
            }

            id = R.id.user_match_bg;
            FrameLayout userMatchBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userMatchBg == null) {
                break missingId;
            }

            // Looked up only; the bar's progress, maximum and indeterminate mode stay as the
            // layout defines them until a caller changes them.
            id = R.id.user_match_wave;
            ProgressBar userMatchWave = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (userMatchWave == null) {
                break missingId;
            }

            id = R.id.user_sign_frame;
            FrameLayout userSignFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (userSignFrame == null) {
                break missingId;
            }

            id = R.id.user_time;
            TextView userTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userTime == null) {
                break missingId;
            }

            id = R.id.user_title_bar;
            RelativeLayout userTitleBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (userTitleBar == null) {
                break missingId;
            }

            id = R.id.usr_like_icon;
            LottieAnimationView usrLikeIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (usrLikeIcon == null) {
                break missingId;
            }

            id = R.id.usr_like_icon_guide;
            LottieAnimationView usrLikeIconGuide =
                    (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (usrLikeIconGuide == null) {
                break missingId;
            }

            id = R.id.usr_like_root;
            RelativeLayout usrLikeRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (usrLikeRoot == null) {
                break missingId;
            }

            id = R.id.usr_send_pendant_guide;
            TextView usrSendPendantGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (usrSendPendantGuide == null) {
                break missingId;
            }

            // Plain View again, so the hotspot views can be of any class as long as their ids are
            // present in the tree.
            id = R.id.view_hotspot_left;
            View viewHotspotLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotLeft == null) {
                break missingId;
            }

            // Last lookup in the order: reaching the return below means every required id, from
            // activity_decor through view_hotspot_right, was found and cast.
            id = R.id.view_hotspot_right;
            View viewHotspotRight = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotRight == null) {
                break missingId;
            }

            // rootView is cast again rather than reusing appBarLayout; both name the same object.
            // The argument list follows the constructor's parameter order one for one, so edits
            // here and there must match.
            return new CUsrHomeTopLayoutBinding((AppBarLayout) rootView, activityDecor, appBarLayout,
                    avAudioViewStub, avatar, bgDirt, cUsrConversationFrom, cUsrLastContent,
                    cUsrLastContentBg, cUsrLastContentRoot, cUsrUserState, chatroomStatusLayout,
                    collapsingToolbarLayout, flSsr, fmlPrivacyTag, guideView, imgNielian, ivBirth,
                    ivGift, ivIp, ivMuseum, ivMuseumDot, ivPetsGame, ivShare, ivShareF, ivTeenage,
                    ivUserVipMedalMiddle, ivVipTop, labelTv, llIp, llMatch, llMedalsOld, llUser,
                    lotNielian, onlineState, privacyTag, redPoint, rlEndBottom, rlPetsGame, rlUser,
                    shadow, signTop, titleLabel, titlebarBackIvbtn, titlebarMenuIvbtn, titlebarMenuIvbtnF,
                    titlebarTextTv, toolbar, topLayout, tvBrandName, tvIp, tvSsr, userAvatarTop,
                    userBg, userBgPre, userInfo, userLogoTop, userMatch, userMatchBg, userMatchWave,
                    userSignFrame, userTime, userTitleBar, usrLikeIcon, usrLikeIconGuide, usrLikeRoot,
                    usrSendPendantGuide, viewHotspotLeft, viewHotspotRight);
        }
        // Reached only through a break, with id holding the failed lookup. getResourceName returns
        // the full name in package:type/entry form, so a missing avatar gives a message ending in
        // :id/avatar, which points straight to the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding;
        // nothing here catches the exception, so it reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
