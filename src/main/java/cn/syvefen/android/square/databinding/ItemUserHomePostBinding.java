/*
 * Holds typed references to the views of the item_user_home_post layout, so callers reach each
 * child without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up every required child ID under the root in a fixed order, and the first
 * one it cannot find aborts the whole binding with a NullPointerException naming that ID. On
 * success the private constructor stores the root and all thirty-one child views in final fields,
 * so a binding never changes after it is built.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.SquareRoomView;
import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.PostGiftView;
import cn.syvefen.android.square.view.VoteOperateView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Final, and built only through its private constructor, so bind is the single place that decides
 * whether a view tree is accepted.
 */
public final class ItemUserHomePostBinding implements ViewBinding {
    /**
     * Reached from outside only through getRoot; typed as RelativeLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView chosen;

    @NonNull
    public final FlowTagView flowTagView;

    @NonNull
    public final FrameLayout frameUserBg;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView ivActivityArrow;

    @NonNull
    public final ImageView ivLoAr;

    @NonNull
    public final ImageView ivMood;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivOtherAction;

    @NonNull
    public final LinearLayout layoutActivity;

    @NonNull
    public final LinearLayout layoutExcellentJudge;

    @NonNull
    public final LinearLayout llPosition;

    @NonNull
    public final ImageView point;

    @NonNull
    public final LinearLayout postAttachment;

    /**
     * Typed as MyLinkTextView rather than TextView, so callers get that type without casting.
     */
    @NonNull
    public final MyLinkTextView postContent;

    @NonNull
    public final LinearLayout postContentLayout;

    /**
     * Declared as plain View, so bind accepts any widget that carries the post_first ID, and
     * callers get no narrower type.
     */
    @NonNull
    public final View postFirst;

    @NonNull
    public final PostGiftView postGiftView;

    @NonNull
    public final TextView postOpen;

    @NonNull
    public final LinearLayout postPrivate;

    @NonNull
    public final LinearLayout postPublic;

    @NonNull
    public final LinearLayout postRiskTips;

    /**
     * Plain View as well, so any widget type with the post_space ID satisfies the lookup.
     */
    @NonNull
    public final View postSpace;

    @NonNull
    public final TextView postTime;

    @NonNull
    public final CircleImageView squareItemIcon;

    @NonNull
    public final SquareRoomView squareRoomView;

    @NonNull
    public final TextView top;

    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvVotedNumberOfPeople;

    @NonNull
    public final VoteOperateView vovVote;

    /**
     * Called only from bind, after every lookup has returned non-null. The argument order there
     * must match this parameter order, because many parameters share a type (ImageView,
     * LinearLayout, TextView), and a swap would still compile but wire the wrong view to a field.
     */
    private ItemUserHomePostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chosen,
            @NonNull FlowTagView flowTagView, @NonNull FrameLayout frameUserBg,
            @NonNull ImageView imgLocation, @NonNull ImageView ivActivityArrow,
            @NonNull ImageView ivLoAr, @NonNull ImageView ivMood, @NonNull ImageView ivMore,
            @NonNull ImageView ivOtherAction, @NonNull LinearLayout layoutActivity,
            @NonNull LinearLayout layoutExcellentJudge, @NonNull LinearLayout llPosition,
            @NonNull ImageView point, @NonNull LinearLayout postAttachment,
            @NonNull MyLinkTextView postContent, @NonNull LinearLayout postContentLayout,
            @NonNull View postFirst, @NonNull PostGiftView postGiftView,
            @NonNull TextView postOpen, @NonNull LinearLayout postPrivate,
            @NonNull LinearLayout postPublic, @NonNull LinearLayout postRiskTips,
            @NonNull View postSpace, @NonNull TextView postTime,
            @NonNull CircleImageView squareItemIcon, @NonNull SquareRoomView squareRoomView,
            @NonNull TextView top, @NonNull TextView tvActivityName, @NonNull TextView tvLocation,
            @NonNull TextView tvVotedNumberOfPeople, @NonNull VoteOperateView vovVote) {
        this.rootView = rootView;
        this.chosen = chosen;
        this.flowTagView = flowTagView;
        this.frameUserBg = frameUserBg;
        this.imgLocation = imgLocation;
        this.ivActivityArrow = ivActivityArrow;
        this.ivLoAr = ivLoAr;
        this.ivMood = ivMood;
        this.ivMore = ivMore;
        this.ivOtherAction = ivOtherAction;
        this.layoutActivity = layoutActivity;
        this.layoutExcellentJudge = layoutExcellentJudge;
        this.llPosition = llPosition;
        this.point = point;
        this.postAttachment = postAttachment;
        this.postContent = postContent;
        this.postContentLayout = postContentLayout;
        this.postFirst = postFirst;
        this.postGiftView = postGiftView;
        this.postOpen = postOpen;
        this.postPrivate = postPrivate;
        this.postPublic = postPublic;
        this.postRiskTips = postRiskTips;
        this.postSpace = postSpace;
        this.postTime = postTime;
        this.squareItemIcon = squareItemIcon;
        this.squareRoomView = squareRoomView;
        this.top = top;
        this.tvActivityName = tvActivityName;
        this.tvLocation = tvLocation;
        this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
        this.vovVote = vovVote;
    }

    /**
     * Returns the same root instance on every call; the RelativeLayout return type spares callers
     * the cast that the interface's View return type would need.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the layout_ attributes on the XML root are not
     * turned into layout params; the caller adds the view to a container itself.
     */
    @NonNull
    public static ItemUserHomePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so that layout params for the root are generated from
     * it, and the inflater never attaches. When attachToParent is true, parent must be non-null,
     * or the addView call below throws.
     */
    @NonNull
    public static ItemUserHomePostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view as the layout's own root rather than parent, which
        // is what bind needs in order to cast it.
        View root = inflater.inflate(R.layout.item_user_home_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the addView call, so a missing ID throws while the view is already added
        // to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated tree, not only one made by inflate. The tree must be a
     * RelativeLayout that contains every required ID below the root, or this method throws.
     */
    @NonNull
    public static ItemUserHomePostBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so after a break it names the missing view
        // without a separate variable per lookup.
        int id;
        // The labeled block gives every failed lookup one exit: break jumps past the return to the
        // error code, while success leaves through the return inside the block, so the throw runs
        // only on failure.
        missingId: {
            id = R.id.chosen;
            // findChildViewById searches the descendants of rootView but not rootView itself, and
            // returns null when rootView is not a ViewGroup, so a root that is not a container
            // fails on this first ID.
            ImageView chosen = ViewBindings.findChildViewById(rootView, id);
            if (chosen == null) {
                // Stopping at the first miss means later IDs go unchecked: with both chosen and
                // top absent, only chosen is reported.
                break missingId;
            }

            id = R.id.flowTagView;
            FlowTagView flowTagView = ViewBindings.findChildViewById(rootView, id);
            if (flowTagView == null) {
                break missingId;
            }

            id = R.id.frame_user_bg;
            FrameLayout frameUserBg = ViewBindings.findChildViewById(rootView, id);
            if (frameUserBg == null) {
                break missingId;
            }

            id = R.id.img_location;
            ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.iv_activity_arrow;
            ImageView ivActivityArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityArrow == null) {
                break missingId;
            }

            id = R.id.iv_lo_ar;
            ImageView ivLoAr = ViewBindings.findChildViewById(rootView, id);
            if (ivLoAr == null) {
                break missingId;
            }

            id = R.id.ivMood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivOtherAction;
            ImageView ivOtherAction = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherAction == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.layout_excellent_judge;
            LinearLayout layoutExcellentJudge = ViewBindings.findChildViewById(rootView, id);
            if (layoutExcellentJudge == null) {
                break missingId;
            }

            id = R.id.ll_position;
            LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.point;
            ImageView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.post_attachment;
            LinearLayout postAttachment = ViewBindings.findChildViewById(rootView, id);
            if (postAttachment == null) {
                break missingId;
            }

            id = R.id.post_content;
            // The generic lookup casts to the declared type at this assignment, so a view with
            // this ID but of another class throws ClassCastException here, instead of taking the
            // missing-ID path.
            MyLinkTextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.post_content_layout;
            LinearLayout postContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (postContentLayout == null) {
                break missingId;
            }

            id = R.id.post_first;
            View postFirst = ViewBindings.findChildViewById(rootView, id);
            if (postFirst == null) {
                break missingId;
            }

            id = R.id.postGiftView;
            PostGiftView postGiftView = ViewBindings.findChildViewById(rootView, id);
            if (postGiftView == null) {
                break missingId;
            }

            id = R.id.post_open;
            TextView postOpen = ViewBindings.findChildViewById(rootView, id);
            if (postOpen == null) {
                break missingId;
            }

            id = R.id.post_private;
            LinearLayout postPrivate = ViewBindings.findChildViewById(rootView, id);
            if (postPrivate == null) {
                break missingId;
            }

            id = R.id.post_public;
            LinearLayout postPublic = ViewBindings.findChildViewById(rootView, id);
            if (postPublic == null) {
                break missingId;
            }

            id = R.id.post_risk_tips;
            LinearLayout postRiskTips = ViewBindings.findChildViewById(rootView, id);
            if (postRiskTips == null) {
                break missingId;
            }

            id = R.id.post_space;
            View postSpace = ViewBindings.findChildViewById(rootView, id);
            if (postSpace == null) {
                break missingId;
            }

            id = R.id.post_time;
            TextView postTime = ViewBindings.findChildViewById(rootView, id);
            if (postTime == null) {
                break missingId;
            }

            id = R.id.square_item_icon;
            CircleImageView squareItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (squareItemIcon == null) {
                break missingId;
            }

            id = R.id.squareRoomView;
            SquareRoomView squareRoomView = ViewBindings.findChildViewById(rootView, id);
            if (squareRoomView == null) {
                break missingId;
            }

            id = R.id.top;
            TextView top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_voted_number_of_people;
            TextView tvVotedNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvVotedNumberOfPeople == null) {
                break missingId;
            }

            // Last lookup; once this passes, every required child exists.
            id = R.id.vov_vote;
            VoteOperateView vovVote = ViewBindings.findChildViewById(rootView, id);
            if (vovVote == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all thirty-one lookups succeed; a root of
            // another type then throws ClassCastException rather than the missing-view error.
            return new ItemUserHomePostBinding((RelativeLayout) rootView, chosen, flowTagView,
                    frameUserBg, imgLocation, ivActivityArrow, ivLoAr, ivMood, ivMore, ivOtherAction,
                    layoutActivity, layoutExcellentJudge, llPosition, point, postAttachment,
                    postContent, postContentLayout, postFirst, postGiftView, postOpen, postPrivate,
                    postPublic, postRiskTips, postSpace, postTime, squareItemIcon, squareRoomView,
                    top, tvActivityName, tvLocation, tvVotedNumberOfPeople, vovVote);
        }
        // getResourceName turns the numeric ID into the package:type/entry form, so a missing
        // point view gives a message ending in id/point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
