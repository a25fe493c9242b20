/*
 * Maps the views of the c_ct_fragment_address_list layout onto typed final fields: an app bar, a
 * search view, a follow list, several rows with their counters, a text-and-button entrance block,
 * a bubble area with a Lottie view, an empty-state image and a view stub. Both inflate overloads
 * end in bind, which looks up every required id in a fixed order and throws on the first one
 * absent, so a built binding never holds a null field. One entry, bubbleEnterRl, is not a raw view
 * but the binding of an included layout, built from the found view before the remaining lookups
 * run.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentAddressListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final FrameLayout bubbleEnterFl;
    /**
     * Typed as the included layout's binding rather than as a View. Callers reach the include's
     * children through this object, whose root is the view found under R.id.bubbleEnterRl.
     */
    @NonNull
    public final CCtIncludeBubbleEnterItemBinding bubbleEnterRl;
    @NonNull
    public final LottieAnimationView bubbleLottieView;
    @NonNull
    public final ImageView imgShadow;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final LinearLayout llFriendMomentEntrance;
    @NonNull
    public final RingRedDotView redPointView;
    @NonNull
    public final RelativeLayout rlChatRoom;
    @NonNull
    public final RelativeLayout rlFollowEachOther;
    @NonNull
    public final RelativeLayout rlFollowMe;
    @NonNull
    public final RelativeLayout rlMpChat;
    @NonNull
    public final RelativeLayout rlRemarkList;
    @NonNull
    public final EasyRecyclerView rvFollow;
    @NonNull
    public final CommonSearchView searchLayout;
    @NonNull
    public final TextView tvChatroom;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final TextView tvFriendCount;
    @NonNull
    public final TextView tvFriendMomentEntranceButton;
    @NonNull
    public final TextView tvFriendMomentEntranceDesc;
    @NonNull
    public final TextView tvFriendMomentEntranceTitle;
    @NonNull
    public final TextView tvMpNums;
    @NonNull
    public final TextView tvMyFollowTitle;
    @NonNull
    public final TextView tvRemarkList;
    @NonNull
    public final TextView tvShowAll;
    @NonNull
    public final TextView tvShowFriendly;
    /**
     * Refers to the stub found at bind time. Inflating a ViewStub replaces it in the hierarchy
     * with the inflated content, so after that this reference points to a detached stub, and the
     * inflated view must be taken from the result of inflate().
     */
    @NonNull
    public final ViewStub viewStub;

    /**
     * Only bind calls this, and only after every lookup has succeeded. Many parameters share the
     * type TextView or RelativeLayout, so a swapped argument in bind compiles without error and
     * binds the wrong view. Adding a view means changing the fields, this signature and the final
     * call in bind together.
     */
    private CCtFragmentAddressListBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout bubbleEnterFl,
            @NonNull CCtIncludeBubbleEnterItemBinding bubbleEnterRl,
            @NonNull LottieAnimationView bubbleLottieView, @NonNull ImageView imgShadow,
            @NonNull ImageView ivEmpty, @NonNull LinearLayout llFriendMomentEntrance,
            @NonNull RingRedDotView redPointView, @NonNull RelativeLayout rlChatRoom,
            @NonNull RelativeLayout rlFollowEachOther, @NonNull RelativeLayout rlFollowMe,
            @NonNull RelativeLayout rlMpChat, @NonNull RelativeLayout rlRemarkList,
            @NonNull EasyRecyclerView rvFollow, @NonNull CommonSearchView searchLayout,
            @NonNull TextView tvChatroom, @NonNull TextView tvFansCount,
            @NonNull TextView tvFriendCount, @NonNull TextView tvFriendMomentEntranceButton,
            @NonNull TextView tvFriendMomentEntranceDesc,
            @NonNull TextView tvFriendMomentEntranceTitle, @NonNull TextView tvMpNums,
            @NonNull TextView tvMyFollowTitle, @NonNull TextView tvRemarkList,
            @NonNull TextView tvShowAll, @NonNull TextView tvShowFriendly,
            @NonNull ViewStub viewStub) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bubbleEnterFl = bubbleEnterFl;
        this.bubbleEnterRl = bubbleEnterRl;
        this.bubbleLottieView = bubbleLottieView;
        this.imgShadow = imgShadow;
        this.ivEmpty = ivEmpty;
        this.llFriendMomentEntrance = llFriendMomentEntrance;
        this.redPointView = redPointView;
        this.rlChatRoom = rlChatRoom;
        this.rlFollowEachOther = rlFollowEachOther;
        this.rlFollowMe = rlFollowMe;
        this.rlMpChat = rlMpChat;
        this.rlRemarkList = rlRemarkList;
        this.rvFollow = rvFollow;
        this.searchLayout = searchLayout;
        this.tvChatroom = tvChatroom;
        this.tvFansCount = tvFansCount;
        this.tvFriendCount = tvFriendCount;
        this.tvFriendMomentEntranceButton = tvFriendMomentEntranceButton;
        this.tvFriendMomentEntranceDesc = tvFriendMomentEntranceDesc;
        this.tvFriendMomentEntranceTitle = tvFriendMomentEntranceTitle;
        this.tvMpNums = tvMpNums;
        this.tvMyFollowTitle = tvMyFollowTitle;
        this.tvRemarkList = tvRemarkList;
        this.tvShowAll = tvShowAll;
        this.tvShowFriendly = tvShowFriendly;
        this.viewStub = viewStub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout attributes are not applied against a container
        // and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root rather than the
        // parent, which bind requires. The parent still supplies layout params, and the explicit
        // addView below performs the attach. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere. The root must be a RelativeLayout, and all 27 looked-up
     * ids, including the stub and the include root, must exist beneath it at any depth. A layout
     * lacking even one of them cannot be bound.
     */
    @NonNull
    public static CCtFragmentAddressListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step assigns id before searching, which lets the code after the block report
            // the right name. Once an earlier step breaks, no later step runs.
            id = R.id.appbar_layout;
            // findChildViewById is generic, and its result is cast to the declared local type at
            // this assignment. A view with the right id but a different class therefore throws
            // ClassCastException instead of breaking out.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.bubbleEnterFl;
            FrameLayout bubbleEnterFl = ViewBindings.findChildViewById(rootView, id);
            if (bubbleEnterFl == null) {
                break missingId;
            }

            id = R.id.bubbleEnterRl;
            // Found as a plain View because only its presence is checked here. Its typed children
            // come from the included layout's own binding on the next line.
            View bubbleEnterRl = ViewBindings.findChildViewById(rootView, id);
            if (bubbleEnterRl == null) {
                break missingId;
            }
            // Built before bubbleLottieView and the later ids are checked, so any exception from
            // the nested bind surfaces ahead of those lookups.
            CCtIncludeBubbleEnterItemBinding bindingBubbleEnterRl = CCtIncludeBubbleEnterItemBinding.bind(bubbleEnterRl);

            id = R.id.bubbleLottieView;
            LottieAnimationView bubbleLottieView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLottieView == null) {
                break missingId;
            }

            id = R.id.img_shadow;
            ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
            if (imgShadow == null) {
                break missingId;
            }

            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.ll_friend_moment_entrance;
            LinearLayout llFriendMomentEntrance = ViewBindings.findChildViewById(rootView, id);
            if (llFriendMomentEntrance == null) {
                break missingId;
            }

            id = R.id.redPointView;
            RingRedDotView redPointView = ViewBindings.findChildViewById(rootView, id);
            if (redPointView == null) {
                break missingId;
            }

            id = R.id.rlChatRoom;
            RelativeLayout rlChatRoom = ViewBindings.findChildViewById(rootView, id);
            if (rlChatRoom == null) {
                break missingId;
            }

            id = R.id.rlFollowEachOther;
            RelativeLayout rlFollowEachOther = ViewBindings.findChildViewById(rootView, id);
            if (rlFollowEachOther == null) {
                break missingId;
            }

            id = R.id.rlFollowMe;
            RelativeLayout rlFollowMe = ViewBindings.findChildViewById(rootView, id);
            if (rlFollowMe == null) {
                break missingId;
            }

            id = R.id.rlMpChat;
            RelativeLayout rlMpChat = ViewBindings.findChildViewById(rootView, id);
            if (rlMpChat == null) {
                break missingId;
            }

            id = R.id.rl_remark_list;
            RelativeLayout rlRemarkList = ViewBindings.findChildViewById(rootView, id);
            if (rlRemarkList == null) {
                break missingId;
            }

            id = R.id.rv_follow;
            EasyRecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
            if (rvFollow == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            CommonSearchView searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.tvChatroom;
            TextView tvChatroom = ViewBindings.findChildViewById(rootView, id);
            if (tvChatroom == null) {
                break missingId;
            }

            id = R.id.tvFansCount;
            TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCount == null) {
                break missingId;
            }

            id = R.id.tvFriendCount;
            TextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendCount == null) {
                break missingId;
            }

            id = R.id.tv_friend_moment_entrance_button;
            TextView tvFriendMomentEntranceButton = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendMomentEntranceButton == null) {
                break missingId;
            }

            id = R.id.tv_friend_moment_entrance_desc;
            TextView tvFriendMomentEntranceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendMomentEntranceDesc == null) {
                break missingId;
            }

            id = R.id.tv_friend_moment_entrance_title;
            TextView tvFriendMomentEntranceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendMomentEntranceTitle == null) {
                break missingId;
            }

            id = R.id.tvMpNums;
            TextView tvMpNums = ViewBindings.findChildViewById(rootView, id);
            if (tvMpNums == null) {
                break missingId;
            }

            id = R.id.tv_my_follow_title;
            TextView tvMyFollowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMyFollowTitle == null) {
                break missingId;
            }

            id = R.id.tv_remark_list;
            TextView tvRemarkList = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkList == null) {
                break missingId;
            }

            id = R.id.tv_show_all;
            TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            id = R.id.tv_show_friendly;
            TextView tvShowFriendly = ViewBindings.findChildViewById(rootView, id);
            if (tvShowFriendly == null) {
                break missingId;
            }

            id = R.id.viewStub;
            ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
            if (viewStub == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root of any other type passes every lookup
            // and then throws ClassCastException here.
            return new CCtFragmentAddressListBinding((RelativeLayout) rootView, appbarLayout,
                    bubbleEnterFl, bindingBubbleEnterRl, bubbleLottieView, imgShadow, ivEmpty,
                    llFriendMomentEntrance, redPointView, rlChatRoom, rlFollowEachOther, rlFollowMe,
                    rlMpChat, rlRemarkList, rvFollow, searchLayout, tvChatroom, tvFansCount,
                    tvFriendCount, tvFriendMomentEntranceButton, tvFriendMomentEntranceDesc,
                    tvFriendMomentEntranceTitle, tvMpNums, tvMyFollowTitle, tvRemarkList,
                    tvShowAll, tvShowFriendly, viewStub);
        }
        // Example: with appbar_layout and bubbleEnterFl present but bubbleEnterRl absent, the
        // break leaves id at R.id.bubbleEnterRl. The message then ends with
        // package:id/bubbleEnterRl, and the nested binding is never created.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
