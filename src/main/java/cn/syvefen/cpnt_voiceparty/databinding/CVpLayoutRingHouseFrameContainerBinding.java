/*
 * Gives typed access to the c_vp_layout_ring_house_frame_container layout, whose root must be a
 * CoordinatorLayout. The inflate overloads create the tree and pass it to bind. bind resolves each
 * required child by ID in a fixed order. For the two included blocks, chatRoomMessageAreaBlock and
 * userListGroup, bind finds their root view and then builds their own binding from it. The first
 * lookup that returns null ends the sequence and throws a NullPointerException naming that ID.
 * Only when every lookup succeeds does the private constructor store all views in final fields.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.music.ChatRoomMusicFloatingBar;
import cn.syvefen.cpnt_voiceparty.ringhouse.music_market.ChatRoomMusicMarketFloatingBar;
import cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.SongMachineFloatView;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.RingHouseHotChallengeLayout;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.SuperTransmitView;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.GiftStormCountDownView;
import cn.syvefen.cpnt_voiceparty.widget.FloatingGroupChatNoticeView;
import cn.syvefen.cpnt_voiceparty.widget.KtvClickSupportView;
import cn.syvefen.cpnt_voiceparty.widget.OnlineUserView;
import cn.syvefen.cpnt_voiceparty.widget.RoomUserHeadViewH;
import cn.syvefen.cpnt_voiceparty.widget.RoomUserListAvatarTopLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Each public field is either a view from the layout or a nested binding. None is reassigned after
 * construction.
 */
public final class CVpLayoutRingHouseFrameContainerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ChatRoomMusicFloatingBar chatRoomFloatBar;

    /**
     * A nested binding rather than a view. Its own views are reached through it, for example
     * chatRoomMessageAreaBlock.getRoot().
     */
    @NonNull
    public final CVpLayoutRingHouseMessageAreaBlockBinding chatRoomMessageAreaBlock;

    @NonNull
    public final ConstraintLayout clKtvContainer;

    @NonNull
    public final ConstraintLayout clPlayModeFrameContainer;

    @NonNull
    public final FrameLayout endContainer;

    @NonNull
    public final FrameLayout flDoubleBuff;

    @NonNull
    public final FloatingGroupChatNoticeView floatingGroupChatNoticeView;

    /**
     * A ConstraintLayout Barrier, a helper view found by ID like the others.
     */
    @NonNull
    public final Barrier funcAreadBarrier;

    @NonNull
    public final GiftStormCountDownView giftRainCountDownView;

    @NonNull
    public final ImageView ivKtvAddSong;

    @NonNull
    public final ImageView ivLeftBg;

    @NonNull
    public final ImageView ivRightBg;

    @NonNull
    public final ImageView ivRoomBg;

    @NonNull
    public final KtvClickSupportView ktvClickSupportView;

    @NonNull
    public final LottieAnimationView lottieShopping;

    @NonNull
    public final ConstraintLayout mainContentArea;

    @NonNull
    public final ChatRoomMusicMarketFloatingBar musicMarketFloatBar;

    @NonNull
    public final OnlineUserView onlineUserViewH;

    @NonNull
    public final RoomUserHeadViewH ownerRootH;

    @NonNull
    public final RingHouseHotChallengeLayout roomHotChallengeLayout;

    /**
     * The same object as rootView: bind assigns it by casting the root, with no ID lookup.
     */
    @NonNull
    public final CoordinatorLayout rootContainer;

    @NonNull
    public final RecyclerView rvUserH;

    @NonNull
    public final SongMachineFloatView songFloatView;

    @NonNull
    public final LottieAnimationView superTransBottomLottie;

    @NonNull
    public final SuperTransmitView superTransmitView;

    /**
     * Typed as plain View, so bind skips the cast and accepts any view class here.
     */
    @NonNull
    public final View superTransmitViewSplit;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final TextView tvAtMeTip;

    @NonNull
    public final TextView tvDoubleBuffTime;

    @NonNull
    public final TextView tvNewMsgTip;

    @NonNull
    public final LinearLayout userContainerH;

    /**
     * A nested binding built from the view with ID userListGroup, which bind first checks is
     * present.
     */
    @NonNull
    public final CVpLayoutRingHouseUserListBlockBinding userListGroup;

    @NonNull
    public final RoomUserListAvatarTopLayout userListTopLayout;

    @NonNull
    public final View viewSplit;

    /**
     * Private. Instances come only from bind, after each required view has been found.
     */
    private CVpLayoutRingHouseFrameContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ChatRoomMusicFloatingBar chatRoomFloatBar,
            @NonNull CVpLayoutRingHouseMessageAreaBlockBinding chatRoomMessageAreaBlock,
            @NonNull ConstraintLayout clKtvContainer,
            @NonNull ConstraintLayout clPlayModeFrameContainer, @NonNull FrameLayout endContainer,
            @NonNull FrameLayout flDoubleBuff,
            @NonNull FloatingGroupChatNoticeView floatingGroupChatNoticeView,
            @NonNull Barrier funcAreadBarrier, @NonNull GiftStormCountDownView giftRainCountDownView,
            @NonNull ImageView ivKtvAddSong, @NonNull ImageView ivLeftBg,
            @NonNull ImageView ivRightBg, @NonNull ImageView ivRoomBg,
            @NonNull KtvClickSupportView ktvClickSupportView,
            @NonNull LottieAnimationView lottieShopping, @NonNull ConstraintLayout mainContentArea,
            @NonNull ChatRoomMusicMarketFloatingBar musicMarketFloatBar,
            @NonNull OnlineUserView onlineUserViewH, @NonNull RoomUserHeadViewH ownerRootH,
            @NonNull RingHouseHotChallengeLayout roomHotChallengeLayout,
            @NonNull CoordinatorLayout rootContainer, @NonNull RecyclerView rvUserH,
            @NonNull SongMachineFloatView songFloatView,
            @NonNull LottieAnimationView superTransBottomLottie,
            @NonNull SuperTransmitView superTransmitView, @NonNull View superTransmitViewSplit,
            @NonNull Barrier topBarrier, @NonNull TextView tvAtMeTip,
            @NonNull TextView tvDoubleBuffTime, @NonNull TextView tvNewMsgTip,
            @NonNull LinearLayout userContainerH,
            @NonNull CVpLayoutRingHouseUserListBlockBinding userListGroup,
            @NonNull RoomUserListAvatarTopLayout userListTopLayout, @NonNull View viewSplit) {
        this.rootView = rootView;
        this.chatRoomFloatBar = chatRoomFloatBar;
        this.chatRoomMessageAreaBlock = chatRoomMessageAreaBlock;
        this.clKtvContainer = clKtvContainer;
        this.clPlayModeFrameContainer = clPlayModeFrameContainer;
        this.endContainer = endContainer;
        this.flDoubleBuff = flDoubleBuff;
        this.floatingGroupChatNoticeView = floatingGroupChatNoticeView;
        this.funcAreadBarrier = funcAreadBarrier;
        this.giftRainCountDownView = giftRainCountDownView;
        this.ivKtvAddSong = ivKtvAddSong;
        this.ivLeftBg = ivLeftBg;
        this.ivRightBg = ivRightBg;
        this.ivRoomBg = ivRoomBg;
        this.ktvClickSupportView = ktvClickSupportView;
        this.lottieShopping = lottieShopping;
        this.mainContentArea = mainContentArea;
        this.musicMarketFloatBar = musicMarketFloatBar;
        this.onlineUserViewH = onlineUserViewH;
        this.ownerRootH = ownerRootH;
        this.roomHotChallengeLayout = roomHotChallengeLayout;
        this.rootContainer = rootContainer;
        this.rvUserH = rvUserH;
        this.songFloatView = songFloatView;
        this.superTransBottomLottie = superTransBottomLottie;
        this.superTransmitView = superTransmitView;
        this.superTransmitViewSplit = superTransmitViewSplit;
        this.topBarrier = topBarrier;
        this.tvAtMeTip = tvAtMeTip;
        this.tvDoubleBuffTime = tvDoubleBuffTime;
        this.tvNewMsgTip = tvNewMsgTip;
        this.userContainerH = userContainerH;
        this.userListGroup = userListGroup;
        this.userListTopLayout = userListTopLayout;
        this.viewSplit = viewSplit;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutRingHouseFrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no parent, so its layout_ attributes yield no LayoutParams until a caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRingHouseFrameContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false here so the inflater only uses parent for LayoutParams. Adding to
        // the parent is done in the next step when requested.
        View root = inflater.inflate(R.layout.c_vp_layout_ring_house_frame_container, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRingHouseFrameContainerBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the error path after the labeled block can report which
        // ID was missing.
        int id;
        // Any break leaves this block at once. The later lookups are skipped and control falls to
        // the exception below.
        missingId: {
            id = R.id.chatRoomFloatBar;
            // findChildViewById looks among rootView's descendants. A matching view of another
            // class causes a ClassCastException, not the missing-ID error.
            ChatRoomMusicFloatingBar chatRoomFloatBar = (ChatRoomMusicFloatingBar) ViewBindings.findChildViewById(rootView, id);
            if (chatRoomFloatBar == null) {
                break missingId;
            }

            id = R.id.chatRoomMessageAreaBlock;
            // Only the included block's root view is checked here. Its inner views are resolved by
            // the nested bind call that follows.
            View chatRoomMessageAreaBlockView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomMessageAreaBlockView == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind receives a non-null view. Any failure
            // there surfaces from that class's own bind, not from the missingId path here.
            CVpLayoutRingHouseMessageAreaBlockBinding chatRoomMessageAreaBlock = CVpLayoutRingHouseMessageAreaBlockBinding.bind(chatRoomMessageAreaBlockView);

            id = R.id.clKtvContainer;
            ConstraintLayout clKtvContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clKtvContainer == null) {
                break missingId;
            }

            id = R.id.clPlayModeFrameContainer;
            ConstraintLayout clPlayModeFrameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPlayModeFrameContainer == null) {
                break missingId;
            }

            id = R.id.endContainer;
            FrameLayout endContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            id = R.id.flDoubleBuff;
            FrameLayout flDoubleBuff = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDoubleBuff == null) {
                break missingId;
            }

            id = R.id.floatingGroupChatNoticeView;
            FloatingGroupChatNoticeView floatingGroupChatNoticeView = (FloatingGroupChatNoticeView) ViewBindings.findChildViewById(rootView, id);
            if (floatingGroupChatNoticeView == null) {
                break missingId;
            }

            id = R.id.funcAreadBarrier;
            Barrier funcAreadBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (funcAreadBarrier == null) {
                break missingId;
            }

            id = R.id.giftRainCountDownView;
            GiftStormCountDownView giftRainCountDownView = (GiftStormCountDownView) ViewBindings.findChildViewById(rootView, id);
            if (giftRainCountDownView == null) {
                break missingId;
            }

            id = R.id.ivKtvAddSong;
            ImageView ivKtvAddSong = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivKtvAddSong == null) {
                break missingId;
            }

            id = R.id.ivLeftBg;
            ImageView ivLeftBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBg == null) {
                break missingId;
            }

            id = R.id.ivRightBg;
            ImageView ivRightBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRightBg == null) {
                break missingId;
            }

            id = R.id.ivRoomBg;
            ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.ktvClickSupportView;
            KtvClickSupportView ktvClickSupportView = (KtvClickSupportView) ViewBindings.findChildViewById(rootView, id);
            if (ktvClickSupportView == null) {
                break missingId;
            }

            id = R.id.lottieShopping;
            LottieAnimationView lottieShopping = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieShopping == null) {
                break missingId;
            }

            id = R.id.mainContentArea;
            ConstraintLayout mainContentArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContentArea == null) {
                break missingId;
            }

            id = R.id.musicMarketFloatBar;
            ChatRoomMusicMarketFloatingBar musicMarketFloatBar = (ChatRoomMusicMarketFloatingBar) ViewBindings.findChildViewById(rootView, id);
            if (musicMarketFloatBar == null) {
                break missingId;
            }

            id = R.id.onlineUserViewH;
            OnlineUserView onlineUserViewH = (OnlineUserView) ViewBindings.findChildViewById(rootView, id);
            if (onlineUserViewH == null) {
                break missingId;
            }

            id = R.id.ownerRootH;
            RoomUserHeadViewH ownerRootH = (RoomUserHeadViewH) ViewBindings.findChildViewById(rootView, id);
            if (ownerRootH == null) {
                break missingId;
            }

            id = R.id.roomHotChallengeLayout;
            RingHouseHotChallengeLayout roomHotChallengeLayout = (RingHouseHotChallengeLayout) ViewBindings.findChildViewById(rootView, id);
            if (roomHotChallengeLayout == null) {
                break missingId;
            }

            // Cast directly from the root with no lookup, and id is left unchanged. A root that is
            // not a CoordinatorLayout fails here with a ClassCastException.
            CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

            id = R.id.rvUserH;
            RecyclerView rvUserH = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvUserH == null) {
                break missingId;
            }

            id = R.id.songFloatView;
            SongMachineFloatView songFloatView = (SongMachineFloatView) ViewBindings.findChildViewById(rootView, id);
            if (songFloatView == null) {
                break missingId;
            }

            id = R.id.superTransBottomLottie;
            LottieAnimationView superTransBottomLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (superTransBottomLottie == null) {
                break missingId;
            }

            id = R.id.superTransmitView;
            SuperTransmitView superTransmitView = (SuperTransmitView) ViewBindings.findChildViewById(rootView, id);
            if (superTransmitView == null) {
                break missingId;
            }

            id = R.id.superTransmitViewSplit;
            // Kept as a plain View with no cast, so only presence is checked.
            View superTransmitViewSplit = ViewBindings.findChildViewById(rootView, id);
            if (superTransmitViewSplit == null) {
                break missingId;
            }

            id = R.id.topBarrier;
            Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            id = R.id.tvAtMeTip;
            TextView tvAtMeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAtMeTip == null) {
                break missingId;
            }

            id = R.id.tvDoubleBuffTime;
            TextView tvDoubleBuffTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDoubleBuffTime == null) {
                break missingId;
            }

            id = R.id.tvNewMsgTip;
            TextView tvNewMsgTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewMsgTip == null) {
                break missingId;
            }

            id = R.id.userContainerH;
            LinearLayout userContainerH = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userContainerH == null) {
                break missingId;
            }

            id = R.id.userListGroup;
            // Like chatRoomMessageAreaBlock, this included block is first found as a view, then
            // bound on its own.
            View userListGroupView = ViewBindings.findChildViewById(rootView, id);
            if (userListGroupView == null) {
                break missingId;
            }
            // The nested binding is built only after userListGroupView passed its null check.
            CVpLayoutRingHouseUserListBlockBinding userListGroup = CVpLayoutRingHouseUserListBlockBinding.bind(userListGroupView);

            id = R.id.userListTopLayout;
            RoomUserListAvatarTopLayout userListTopLayout = (RoomUserListAvatarTopLayout) ViewBindings.findChildViewById(rootView, id);
            if (userListTopLayout == null) {
                break missingId;
            }

            id = R.id.viewSplit;
            View viewSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewSplit == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. rootView is cast again for the
            // root field and refers to the same object as rootContainer.
            return new CVpLayoutRingHouseFrameContainerBinding((CoordinatorLayout) rootView,
                    chatRoomFloatBar, chatRoomMessageAreaBlock, clKtvContainer,
                    clPlayModeFrameContainer, endContainer, flDoubleBuff, floatingGroupChatNoticeView,
                    funcAreadBarrier, giftRainCountDownView, ivKtvAddSong, ivLeftBg, ivRightBg,
                    ivRoomBg, ktvClickSupportView, lottieShopping, mainContentArea, musicMarketFloatBar,
                    onlineUserViewH, ownerRootH, roomHotChallengeLayout, rootContainer, rvUserH,
                    songFloatView, superTransBottomLottie, superTransmitView, superTransmitViewSplit,
                    topBarrier, tvAtMeTip, tvDoubleBuffTime, tvNewMsgTip, userContainerH,
                    userListGroup, userListTopLayout, viewSplit);
        }
        // For example, if userListTopLayout is absent, id still holds R.id.userListTopLayout.
        // getResourceName then gives its package:id/userListTopLayout name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
