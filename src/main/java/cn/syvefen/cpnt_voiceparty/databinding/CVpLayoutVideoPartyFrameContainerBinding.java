/*
 * Binds a frame layout with a CoordinatorLayout root. It holds banner, game, online-user and
 * message views, a RecyclerView, and two nested blocks that get bindings of their own. bind walks
 * the ids in a fixed order and casts each plain view. For the two container ids it hands the found
 * view to the nested binding's bind, so their children are resolved in the same pass. The root
 * appears twice in the result, once as rootView and once as rootContainer. Both inflate overloads
 * end in bind, so every construction either yields a complete binding or throws.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ui.VideoPartyBannerView;
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombGameView;
import cn.syvefen.cpnt_voiceparty.videoparty.view.BombTopView;
import cn.syvefen.cpnt_voiceparty.videoparty.view.PlanetNightBannerView;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyOnlineUserView;

import com.vanniktech.emoji.EmojiTextView;

import androidx.viewbinding.ViewBindings;

public final class CVpLayoutVideoPartyFrameContainerBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BombGameView bombGameView;

    @NonNull
    public final BombTopView bombTopView;

    /**
     * This is a nested binding, not a view; its root is reached through bottomContainer.getRoot().
     */
    @NonNull
    public final CVpLayoutVideoPartyBottomBlockBinding bottomContainer;

    @NonNull
    public final ConstraintLayout clEnterMessage;

    @NonNull
    public final ImageView ivRoomBg;

    @NonNull
    public final ConstraintLayout mainContentArea;

    @NonNull
    public final RingVideoPartyOnlineUserView onlineUserView;

    @NonNull
    public final PlanetNightBannerView plantNightBannerView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout rootContainer;

    /**
     * Also a nested binding, built from the view with id topContainer.
     */
    @NonNull
    public final CVpLayoutVideoPartyTopBlockBinding topContainer;

    @NonNull
    public final TextView tvAtMeTip;

    @NonNull
    public final EmojiTextView tvEnterNoLevelContent;

    @NonNull
    public final TextView tvNewMsgTip;

    @NonNull
    public final RecyclerView videoContainer;

    @NonNull
    public final VideoPartyBannerView videoPartyBannerView;

    private CVpLayoutVideoPartyFrameContainerBinding(@NonNull CoordinatorLayout rootView,
                                                     @NonNull BombGameView bombGameView, @NonNull BombTopView bombTopView,
                                                     @NonNull CVpLayoutVideoPartyBottomBlockBinding bottomContainer,
                                                     @NonNull ConstraintLayout clEnterMessage, @NonNull ImageView ivRoomBg,
                                                     @NonNull ConstraintLayout mainContentArea, @NonNull RingVideoPartyOnlineUserView onlineUserView,
                                                     @NonNull PlanetNightBannerView plantNightBannerView,
                                                     @NonNull CoordinatorLayout rootContainer, @NonNull CVpLayoutVideoPartyTopBlockBinding topContainer,
                                                     @NonNull TextView tvAtMeTip, @NonNull EmojiTextView tvEnterNoLevelContent,
                                                     @NonNull TextView tvNewMsgTip, @NonNull RecyclerView videoContainer,
                                                     @NonNull VideoPartyBannerView videoPartyBannerView) {
        this.rootView = rootView;
        this.bombGameView = bombGameView;
        this.bombTopView = bombTopView;
        this.bottomContainer = bottomContainer;
        this.clEnterMessage = clEnterMessage;
        this.ivRoomBg = ivRoomBg;
        this.mainContentArea = mainContentArea;
        this.onlineUserView = onlineUserView;
        this.plantNightBannerView = plantNightBannerView;
        this.rootContainer = rootContainer;
        this.topContainer = topContainer;
        this.tvAtMeTip = tvAtMeTip;
        this.tvEnterNoLevelContent = tvEnterNoLevelContent;
        this.tvNewMsgTip = tvNewMsgTip;
        this.videoContainer = videoContainer;
        this.videoPartyBannerView = videoPartyBannerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutVideoPartyFrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the frame gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutVideoPartyFrameContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching waits for the check below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_layout_video_party_frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutVideoPartyFrameContainerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id keeps the last id tried, so a break reports that view. Checks stop at the first
        // absence, so later views are never examined.
        missingId:
        {
            id = R.id.bombGameView;
            BombGameView bombGameView = (BombGameView) ViewBindings.findChildViewById(rootView, id);
            if (bombGameView == null) {
                break missingId;
            }

            id = R.id.bombTopView;
            BombTopView bombTopView = (BombTopView) ViewBindings.findChildViewById(rootView, id);
            if (bombTopView == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            // Kept as a plain View because it only serves as the starting point for the nested
            // binding.
            View bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            // The nested bind runs immediately, before clEnterMessage and the later views are
            // checked. If a child inside the bottom block is absent, that bind throws its own
            // exception naming the inner id, and the outer report below is never reached. The
            // nested bind also casts this view to ConstraintLayout.
            CVpLayoutVideoPartyBottomBlockBinding bindingBottomContainer = CVpLayoutVideoPartyBottomBlockBinding.bind(bottomContainer);

            id = R.id.clEnterMessage;
            ConstraintLayout clEnterMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEnterMessage == null) {
                break missingId;
            }

            id = R.id.ivRoomBg;
            ImageView ivRoomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }

            id = R.id.mainContentArea;
            ConstraintLayout mainContentArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContentArea == null) {
                break missingId;
            }

            id = R.id.onlineUserView;
            RingVideoPartyOnlineUserView onlineUserView = (RingVideoPartyOnlineUserView) ViewBindings.findChildViewById(rootView, id);
            if (onlineUserView == null) {
                break missingId;
            }

            // The id is plant_night_banner_view while the field is plantNightBannerView.
            id = R.id.plant_night_banner_view;
            PlanetNightBannerView plantNightBannerView = (PlanetNightBannerView) ViewBindings.findChildViewById(rootView, id);
            if (plantNightBannerView == null) {
                break missingId;
            }

            // The root is cast directly instead of being searched for by id, and the cast throws
            // ClassCastException if the root is not a CoordinatorLayout. It runs after eight
            // successful lookups, so a wrong root type shows up only when those views are present.
            CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

            id = R.id.topContainer;
            View topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }
            // The top block is bound in the middle of the outer checks, so anything its bind
            // throws propagates from here and stops the walk before tvAtMeTip.
            CVpLayoutVideoPartyTopBlockBinding bindingTopContainer = CVpLayoutVideoPartyTopBlockBinding.bind(topContainer);

            id = R.id.tvAtMeTip;
            TextView tvAtMeTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAtMeTip == null) {
                break missingId;
            }

            id = R.id.tvEnterNoLevelContent;
            // The cast requires the view with this id to be an EmojiTextView or a subclass, and
            // any other type throws ClassCastException.
            EmojiTextView tvEnterNoLevelContent = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEnterNoLevelContent == null) {
                break missingId;
            }

            id = R.id.tvNewMsgTip;
            TextView tvNewMsgTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNewMsgTip == null) {
                break missingId;
            }

            id = R.id.videoContainer;
            RecyclerView videoContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.videoPartyBannerView;
            VideoPartyBannerView videoPartyBannerView = (VideoPartyBannerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPartyBannerView == null) {
                break missingId;
            }

            // rootContainer is passed twice, filling both the private rootView and the public
            // rootContainer. The two nested bindings go where their container views were found.
            return new CVpLayoutVideoPartyFrameContainerBinding(rootContainer, bombGameView,
                    bombTopView, bindingBottomContainer, clEnterMessage, ivRoomBg, mainContentArea,
                    onlineUserView, plantNightBannerView, rootContainer, bindingTopContainer,
                    tvAtMeTip, tvEnterNoLevelContent, tvNewMsgTip, videoContainer,
                    videoPartyBannerView);
        }
        // Example: if every lookup succeeds through tvNewMsgTip and videoContainer is absent, id
        // equals R.id.videoContainer and the message ends with id/videoContainer. An absent view
        // inside the bottom block never reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
