/*
 * Binds the views of the c_usr_me_fragment_top layout to typed fields, so callers reach each
 * widget without doing their own id lookups. The static inflate method inflates that layout into a
 * parent and hands the parent to bind. bind can also be called directly on a view that already
 * holds the layout's children. bind looks up fifty-nine ids in a fixed order, stops at the first
 * one it cannot find and throws with that id's resource name, so a binding is built only when
 * every view is present. The finished object keeps final references and never looks views up
 * again, so later changes to the view tree do not show in its fields.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.RingCoinView;
import cn.syvefen.android.component.home.user.view.SwitchUserIconView;
import cn.syvefen.android.component.home.view.MeAvatarView;
import cn.syvefen.android.view.FlowMaxLineLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can call getRoot. Instances come only from bind, since
 * the constructor is private.
 */
public final class CUsrMeFragmentTopBinding implements ViewBinding {
    /**
     * The view passed to bind. For a binding made by inflate this is the parent the caller
     * supplied, not a view created by inflation.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView activityDecor;
    @NonNull
    public final ImageView activityLogo;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout clMeBgContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final FrameLayout flCreatorCenter;
    @NonNull
    public final FrameLayout flMineAudio;
    @NonNull
    public final RelativeLayout flSsr;
    @NonNull
    public final FrameLayout flSuperVip;
    @NonNull
    public final FrameLayout flSuperVipScene;
    @NonNull
    public final FlowMaxLineLayout fmlPrivacyTag;
    @NonNull
    public final ImageView gift;
    @NonNull
    public final ImageView imgPlanet;
    @NonNull
    public final ImageView isNew;
    @NonNull
    public final ImageView ivBirth;
    @NonNull
    public final ImageView ivIp;
    /**
     * Typed with the library class MateImageView. The lookup in bind casts to this type, so the
     * layout must use that class or a subclass under this id.
     */
    @NonNull
    public final MateImageView ivMuseum;
    @NonNull
    public final RingRedDotView ivMuseumDot;
    @NonNull
    public final ImageView ivPetsGame;
    /**
     * Typed as TextView to match the lookup in bind. If the layout's widget under this id changes
     * class, both this field and the lookup must change, or bind fails on the implicit cast with
     * ClassCastException.
     */
    @NonNull
    public final TextView ivShare;
    @NonNull
    public final ImageView ivUserVipMedalMiddle;
    @NonNull
    public final ImageView leftPoint;
    @NonNull
    public final LinearLayout llIp;
    @NonNull
    public final LinearLayout llMedalEntrance;
    @NonNull
    public final LinearLayout llMedalsOldMe;
    @NonNull
    public final LinearLayout llSign;
    @NonNull
    public final LinearLayout llSsrCreatorMe;
    /**
     * Keeps the Lottie animation view as its own type, so animation calls can be made on it
     * without casting.
     */
    @NonNull
    public final LottieAnimationView lotMall;
    @NonNull
    public final MeAvatarView meAvatar;
    @NonNull
    public final ImageView meBg;
    @NonNull
    public final FrameLayout meLogo;
    @NonNull
    public final FrameLayout meSignFrame;
    @NonNull
    public final TextView meTime;
    /**
     * Exposed only as a plain View, so callers get only the base View methods, such as visibility.
     * The same holds for planetHomeEntryRedPoint and the two hotspot views.
     */
    @NonNull
    public final View petsGameRedPoint;
    @NonNull
    public final RelativeLayout planetHomeEntry;
    @NonNull
    public final View planetHomeEntryRedPoint;
    @NonNull
    public final TextView privacyTag;
    @NonNull
    public final LinearLayout privacyTagLayout;
    @NonNull
    public final ImageView redPot;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView rightPoint;
    @NonNull
    public final RelativeLayout rlLayout;
    @NonNull
    public final RelativeLayout rlPetsGame;
    @NonNull
    public final RelativeLayout rlPlanet;
    @NonNull
    public final ImageView shadow;
    @NonNull
    public final SwitchUserIconView switchUserView;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final ImageView titlebarBackIvbtn;
    /**
     * Also typed as TextView. It is bound through the same cast in bind as every other field, so
     * the layout's widget must be a TextView or subclass.
     */
    @NonNull
    public final TextView titlebarSettingIvbtn;
    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar. The layout must use the appcompat
     * class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView topTv;
    @NonNull
    public final TextView tvBrandName;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvIp;
    /**
     * Typed as the custom RingCoinView. The lookup in bind only succeeds when the layout uses that
     * class or a subclass under tv_ring_coin_center.
     */
    @NonNull
    public final RingCoinView tvRingCoinCenter;
    @NonNull
    public final TextView tvSsr;
    @NonNull
    public final View viewHotspotLeft;
    @NonNull
    public final View viewHotspotRight;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is non-null
     * when stored. Many neighbouring parameters share a type; for example, activityDecor and
     * activityLogo are both ImageView. A swapped argument in bind would still compile, so keep the
     * call's order identical to this list.
     */
    private CUsrMeFragmentTopBinding(@NonNull View rootView, @NonNull ImageView activityDecor,
                                     @NonNull ImageView activityLogo, @NonNull AppBarLayout appBarLayout,
                                     @NonNull RelativeLayout clMeBgContainer, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                                     @NonNull FrameLayout flCreatorCenter, @NonNull FrameLayout flMineAudio,
                                     @NonNull RelativeLayout flSsr, @NonNull FrameLayout flSuperVip,
                                     @NonNull FrameLayout flSuperVipScene, @NonNull FlowMaxLineLayout fmlPrivacyTag,
                                     @NonNull ImageView gift, @NonNull ImageView imgPlanet,
                                     @NonNull ImageView isNew, @NonNull ImageView ivBirth,
                                     @NonNull ImageView ivIp, @NonNull MateImageView ivMuseum,
                                     @NonNull RingRedDotView ivMuseumDot, @NonNull ImageView ivPetsGame,
                                     @NonNull TextView ivShare, @NonNull ImageView ivUserVipMedalMiddle,
                                     @NonNull ImageView leftPoint, @NonNull LinearLayout llIp,
                                     @NonNull LinearLayout llMedalEntrance, @NonNull LinearLayout llMedalsOldMe,
                                     @NonNull LinearLayout llSign, @NonNull LinearLayout llSsrCreatorMe,
                                     @NonNull LottieAnimationView lotMall, @NonNull MeAvatarView meAvatar,
                                     @NonNull ImageView meBg, @NonNull FrameLayout meLogo,
                                     @NonNull FrameLayout meSignFrame, @NonNull TextView meTime,
                                     @NonNull View petsGameRedPoint, @NonNull RelativeLayout planetHomeEntry,
                                     @NonNull View planetHomeEntryRedPoint, @NonNull TextView privacyTag,
                                     @NonNull LinearLayout privacyTagLayout, @NonNull ImageView redPot,
                                     @NonNull LinearLayout rightLayout, @NonNull ImageView rightPoint,
                                     @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout rlPetsGame,
                                     @NonNull RelativeLayout rlPlanet, @NonNull ImageView shadow,
                                     @NonNull SwitchUserIconView switchUserView, @NonNull LinearLayout timeLayout,
                                     @NonNull ImageView titlebarBackIvbtn, @NonNull TextView titlebarSettingIvbtn,
                                     @NonNull Toolbar toolbar, @NonNull LinearLayout topLayout,
                                     @NonNull TextView topTv, @NonNull TextView tvBrandName,
                                     @NonNull TextView tvFrom, @NonNull TextView tvIp,
                                     @NonNull RingCoinView tvRingCoinCenter, @NonNull TextView tvSsr,
                                     @NonNull View viewHotspotLeft, @NonNull View viewHotspotRight) {
        // These are plain field stores with no further checks. Null-safety rests on the checks in
        // bind.
        this.rootView = rootView;
        this.activityDecor = activityDecor;
        this.activityLogo = activityLogo;
        this.appBarLayout = appBarLayout;
        this.clMeBgContainer = clMeBgContainer;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.flCreatorCenter = flCreatorCenter;
        this.flMineAudio = flMineAudio;
        this.flSsr = flSsr;
        this.flSuperVip = flSuperVip;
        this.flSuperVipScene = flSuperVipScene;
        this.fmlPrivacyTag = fmlPrivacyTag;
        this.gift = gift;
        this.imgPlanet = imgPlanet;
        this.isNew = isNew;
        this.ivBirth = ivBirth;
        this.ivIp = ivIp;
        this.ivMuseum = ivMuseum;
        this.ivMuseumDot = ivMuseumDot;
        this.ivPetsGame = ivPetsGame;
        this.ivShare = ivShare;
        this.ivUserVipMedalMiddle = ivUserVipMedalMiddle;
        this.leftPoint = leftPoint;
        this.llIp = llIp;
        this.llMedalEntrance = llMedalEntrance;
        this.llMedalsOldMe = llMedalsOldMe;
        this.llSign = llSign;
        this.llSsrCreatorMe = llSsrCreatorMe;
        this.lotMall = lotMall;
        this.meAvatar = meAvatar;
        this.meBg = meBg;
        this.meLogo = meLogo;
        this.meSignFrame = meSignFrame;
        this.meTime = meTime;
        this.petsGameRedPoint = petsGameRedPoint;
        this.planetHomeEntry = planetHomeEntry;
        this.planetHomeEntryRedPoint = planetHomeEntryRedPoint;
        this.privacyTag = privacyTag;
        this.privacyTagLayout = privacyTagLayout;
        this.redPot = redPot;
        this.rightLayout = rightLayout;
        this.rightPoint = rightPoint;
        this.rlLayout = rlLayout;
        this.rlPetsGame = rlPetsGame;
        this.rlPlanet = rlPlanet;
        this.shadow = shadow;
        this.switchUserView = switchUserView;
        this.timeLayout = timeLayout;
        this.titlebarBackIvbtn = titlebarBackIvbtn;
        this.titlebarSettingIvbtn = titlebarSettingIvbtn;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.topTv = topTv;
        this.tvBrandName = tvBrandName;
        this.tvFrom = tvFrom;
        this.tvIp = tvIp;
        this.tvRingCoinCenter = tvRingCoinCenter;
        this.tvSsr = tvSsr;
        this.viewHotspotLeft = viewHotspotLeft;
        this.viewHotspotRight = viewHotspotRight;
    }

    /**
     * Returns the view handed to bind. After inflate this is the caller's parent, so code treating
     * getRoot as this layout's own top view gets the parent container instead.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each id under rootView in field order and builds the binding only if all are found.
     * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
     * returns null when rootView is not a ViewGroup. In that case the very first lookup fails and
     * the exception names activity_decor. If a view is found under an id but has another class,
     * the implicit cast at its assignment throws ClassCastException instead of the
     * NullPointerException below.
     */
    @NonNull
    public static CUsrMeFragmentTopBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // view that was absent.
        int id;
        // Leaves the block with the id of the first view that is missing
        missingId:
        {
            // Every step below follows the same three-line pattern: record the id, look it up, and
            // break out on null. Adding a view needs all three lines plus a constructor parameter,
            // a field and an argument in the call at the end.
            id = R.id.activity_decor;
            // If more than one descendant carries the same id, the lookup returns the first match
            // found by walking rootView's children in order, each child's subtree searched in
            // turn. Duplicate ids therefore bind to the earlier subtree.
            ImageView activityDecor = ViewBindings.findChildViewById(rootView, id);
            // Breaking on the first null means only that id is reported. If both activity_decor
            // and me_avatar were absent, the message would name activity_decor alone, and no
            // lookup after the failing one runs.
            if (activityDecor == null) break missingId;
            id = R.id.activity_logo;
            ImageView activityLogo = ViewBindings.findChildViewById(rootView, id);
            if (activityLogo == null) break missingId;
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) break missingId;
            id = R.id.cl_me_bg_container;
            RelativeLayout clMeBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMeBgContainer == null) break missingId;
            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) break missingId;
            id = R.id.flCreatorCenter;
            FrameLayout flCreatorCenter = ViewBindings.findChildViewById(rootView, id);
            if (flCreatorCenter == null) break missingId;
            id = R.id.fl_mine_audio;
            FrameLayout flMineAudio = ViewBindings.findChildViewById(rootView, id);
            if (flMineAudio == null) break missingId;
            id = R.id.flSsr;
            RelativeLayout flSsr = ViewBindings.findChildViewById(rootView, id);
            if (flSsr == null) break missingId;
            id = R.id.fl_super_vip;
            FrameLayout flSuperVip = ViewBindings.findChildViewById(rootView, id);
            if (flSuperVip == null) break missingId;
            id = R.id.fl_super_vip_scene;
            FrameLayout flSuperVipScene = ViewBindings.findChildViewById(rootView, id);
            if (flSuperVipScene == null) break missingId;
            id = R.id.fml_privacy_tag;
            FlowMaxLineLayout fmlPrivacyTag = ViewBindings.findChildViewById(rootView, id);
            if (fmlPrivacyTag == null) break missingId;
            id = R.id.gift;
            ImageView gift = ViewBindings.findChildViewById(rootView, id);
            if (gift == null) break missingId;
            id = R.id.img_planet;
            ImageView imgPlanet = ViewBindings.findChildViewById(rootView, id);
            if (imgPlanet == null) break missingId;
            id = R.id.is_new;
            ImageView isNew = ViewBindings.findChildViewById(rootView, id);
            if (isNew == null) break missingId;
            id = R.id.iv_birth;
            ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
            if (ivBirth == null) break missingId;
            id = R.id.iv_ip;
            ImageView ivIp = ViewBindings.findChildViewById(rootView, id);
            if (ivIp == null) break missingId;
            id = R.id.ivMuseum;
            MateImageView ivMuseum = ViewBindings.findChildViewById(rootView, id);
            if (ivMuseum == null) break missingId;
            id = R.id.ivMuseumDot;
            RingRedDotView ivMuseumDot = ViewBindings.findChildViewById(rootView, id);
            if (ivMuseumDot == null) break missingId;
            id = R.id.ivPetsGame;
            ImageView ivPetsGame = ViewBindings.findChildViewById(rootView, id);
            if (ivPetsGame == null) break missingId;
            id = R.id.iv_share;
            TextView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) break missingId;
            id = R.id.iv_user_vip_medal_middle;
            ImageView ivUserVipMedalMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivUserVipMedalMiddle == null) break missingId;
            id = R.id.leftPoint;
            ImageView leftPoint = ViewBindings.findChildViewById(rootView, id);
            if (leftPoint == null) break missingId;
            id = R.id.ll_ip;
            LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
            if (llIp == null) break missingId;
            id = R.id.ll_medal_entrance;
            LinearLayout llMedalEntrance = ViewBindings.findChildViewById(rootView, id);
            if (llMedalEntrance == null) break missingId;
            id = R.id.ll_medals_old_me;
            LinearLayout llMedalsOldMe = ViewBindings.findChildViewById(rootView, id);
            if (llMedalsOldMe == null) break missingId;
            id = R.id.llSign;
            LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
            if (llSign == null) break missingId;
            id = R.id.ll_ssr_creator_me;
            LinearLayout llSsrCreatorMe = ViewBindings.findChildViewById(rootView, id);
            if (llSsrCreatorMe == null) break missingId;
            id = R.id.lot_mall;
            LottieAnimationView lotMall = ViewBindings.findChildViewById(rootView, id);
            if (lotMall == null) break missingId;
            id = R.id.me_avatar;
            MeAvatarView meAvatar = ViewBindings.findChildViewById(rootView, id);
            if (meAvatar == null) break missingId;
            id = R.id.me_bg;
            ImageView meBg = ViewBindings.findChildViewById(rootView, id);
            if (meBg == null) break missingId;
            id = R.id.me_logo;
            FrameLayout meLogo = ViewBindings.findChildViewById(rootView, id);
            if (meLogo == null) break missingId;
            id = R.id.me_sign_frame;
            FrameLayout meSignFrame = ViewBindings.findChildViewById(rootView, id);
            if (meSignFrame == null) break missingId;
            id = R.id.me_time;
            TextView meTime = ViewBindings.findChildViewById(rootView, id);
            if (meTime == null) break missingId;
            id = R.id.petsGameRedPoint;
            View petsGameRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (petsGameRedPoint == null) break missingId;
            id = R.id.planet_home_entry;
            RelativeLayout planetHomeEntry = ViewBindings.findChildViewById(rootView, id);
            if (planetHomeEntry == null) break missingId;
            id = R.id.planet_home_entry_red_point;
            View planetHomeEntryRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (planetHomeEntryRedPoint == null) break missingId;
            id = R.id.privacyTag;
            TextView privacyTag = ViewBindings.findChildViewById(rootView, id);
            if (privacyTag == null) break missingId;
            id = R.id.privacy_tag_layout;
            LinearLayout privacyTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyTagLayout == null) break missingId;
            id = R.id.redPot;
            ImageView redPot = ViewBindings.findChildViewById(rootView, id);
            if (redPot == null) break missingId;
            id = R.id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) break missingId;
            id = R.id.rightPoint;
            ImageView rightPoint = ViewBindings.findChildViewById(rootView, id);
            if (rightPoint == null) break missingId;
            id = R.id.rlLayout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) break missingId;
            id = R.id.rlPetsGame;
            RelativeLayout rlPetsGame = ViewBindings.findChildViewById(rootView, id);
            if (rlPetsGame == null) break missingId;
            id = R.id.rl_planet;
            RelativeLayout rlPlanet = ViewBindings.findChildViewById(rootView, id);
            if (rlPlanet == null) break missingId;
            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) break missingId;
            id = R.id.switch_user_view;
            SwitchUserIconView switchUserView = ViewBindings.findChildViewById(rootView, id);
            if (switchUserView == null) break missingId;
            id = R.id.timeLayout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) break missingId;
            id = R.id.titlebar_back_ivbtn;
            ImageView titlebarBackIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarBackIvbtn == null) break missingId;
            id = R.id.titlebar_setting_ivbtn;
            TextView titlebarSettingIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (titlebarSettingIvbtn == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) break missingId;
            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) break missingId;
            id = R.id.tv_brand_name;
            TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandName == null) break missingId;
            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) break missingId;
            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) break missingId;
            id = R.id.tv_ring_coin_center;
            RingCoinView tvRingCoinCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvRingCoinCenter == null) break missingId;
            id = R.id.tvSsr;
            TextView tvSsr = ViewBindings.findChildViewById(rootView, id);
            if (tvSsr == null) break missingId;
            id = R.id.view_hotspot_left;
            View viewHotspotLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotLeft == null) break missingId;
            id = R.id.view_hotspot_right;
            View viewHotspotRight = ViewBindings.findChildViewById(rootView, id);
            if (viewHotspotRight == null) break missingId;
            // Reached only when no break fired, so every argument here is non-null. The order must
            // match the constructor's parameter list exactly, because same-typed neighbours would
            // not be caught by the compiler.
            return new CUsrMeFragmentTopBinding(rootView, activityDecor, activityLogo, appBarLayout,
                    clMeBgContainer, collapsingToolbarLayout, flCreatorCenter, flMineAudio, flSsr,
                    flSuperVip, flSuperVipScene, fmlPrivacyTag, gift, imgPlanet, isNew, ivBirth,
                    ivIp, ivMuseum, ivMuseumDot, ivPetsGame, ivShare, ivUserVipMedalMiddle, leftPoint,
                    llIp, llMedalEntrance, llMedalsOldMe, llSign, llSsrCreatorMe, lotMall, meAvatar,
                    meBg, meLogo, meSignFrame, meTime, petsGameRedPoint, planetHomeEntry,
                    planetHomeEntryRedPoint, privacyTag, privacyTagLayout, redPot, rightLayout,
                    rightPoint, rlLayout, rlPetsGame, rlPlanet, shadow, switchUserView, timeLayout,
                    titlebarBackIvbtn, titlebarSettingIvbtn, toolbar, topLayout, topTv, tvBrandName,
                    tvFrom, tvIp, tvRingCoinCenter, tvSsr, viewHotspotLeft, viewHotspotRight);
        }
        // Turns the numeric id left by the break into a readable resource name. After a failed
        // me_avatar lookup, for example, this gives a name of the form package:id/me_avatar, which
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown at bind time, so a layout that lacks one of these views fails here with the id
        // named, rather than later on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates c_usr_me_fragment_top with parent as the root and ignores the return value, then
     * binds parent itself. Because bind searches all of parent's children in order, a view already
     * in parent that carries one of these ids can be found before the newly inflated one.
     */
    @NonNull
    public static CUsrMeFragmentTopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime. This check makes a null parent fail at once with
        // the message parent, rather than somewhere inside inflation or bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, because a non-null
        // root turns attaching on.
        inflater.inflate(R.layout.c_usr_me_fragment_top, parent);
        // Binding parent rather than an inflated view lets bind reach the new views through
        // parent's children, which is where attaching placed them.
        return bind(parent);
    }
}
