/*
 * Holds direct references to the views of the item_post layout so callers can reach them without
 * repeated id lookups. Either inflate overload builds the view tree from R.layout.item_post and
 * passes its root to bind. bind looks up twenty-two required children by id and hands them, with
 * the root, to the private constructor. bind can also be called on its own for a tree that was
 * inflated elsewhere. Every reference is final and set once, so a binding is a fixed view of one
 * tree, and getRoot returns that tree's LinearLayout root.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.flowtag.FlowTagView;
import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.VoteOperateView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemPostBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot; it is typed
     * LinearLayout because bind casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FlowTagView flowTagView;
    @NonNull
    public final FrameLayout frameUserBg;
    @NonNull
    public final ImageView ivActivityArrow;
    @NonNull
    public final ImageView ivLoAr;
    @NonNull
    public final ImageView ivMood;
    @NonNull
    public final LinearLayout layoutActivity;
    @NonNull
    public final LinearLayout llPosition;
    @NonNull
    public final ImageView point;
    @NonNull
    public final LinearLayout postAttachment;
    @NonNull
    public final MyLinkTextView postContent;
    @NonNull
    public final View postFirst;
    @NonNull
    public final LinearLayout postInfo;
    @NonNull
    public final TextView postOpen;
    @NonNull
    public final LinearLayout postPrivate;
    @NonNull
    public final LinearLayout postPublic;
    @NonNull
    public final TextView postTime;
    @NonNull
    public final CircleImageView squareItemIcon;
    @NonNull
    public final View top;
    @NonNull
    public final TextView tvActivityName;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvVotedNumberOfPeople;
    @NonNull
    public final VoteOperateView vovVote;

    /**
     * Private, so instances come only from bind, which has already checked that every argument it
     * passes here is non-null.
     */
    private ItemPostBinding(@NonNull LinearLayout rootView, @NonNull FlowTagView flowTagView,
                            @NonNull FrameLayout frameUserBg, @NonNull ImageView ivActivityArrow,
                            @NonNull ImageView ivLoAr, @NonNull ImageView ivMood,
                            @NonNull LinearLayout layoutActivity, @NonNull LinearLayout llPosition,
                            @NonNull ImageView point, @NonNull LinearLayout postAttachment,
                            @NonNull MyLinkTextView postContent, @NonNull View postFirst,
                            @NonNull LinearLayout postInfo, @NonNull TextView postOpen,
                            @NonNull LinearLayout postPrivate, @NonNull LinearLayout postPublic,
                            @NonNull TextView postTime, @NonNull CircleImageView squareItemIcon,
                            @NonNull View top, @NonNull TextView tvActivityName,
                            @NonNull TextView tvLocation, @NonNull TextView tvVotedNumberOfPeople,
                            @NonNull VoteOperateView vovVote) {
        this.rootView = rootView;
        this.flowTagView = flowTagView;
        this.frameUserBg = frameUserBg;
        this.ivActivityArrow = ivActivityArrow;
        this.ivLoAr = ivLoAr;
        this.ivMood = ivMood;
        this.layoutActivity = layoutActivity;
        this.llPosition = llPosition;
        this.point = point;
        this.postAttachment = postAttachment;
        this.postContent = postContent;
        this.postFirst = postFirst;
        this.postInfo = postInfo;
        this.postOpen = postOpen;
        this.postPrivate = postPrivate;
        this.postPublic = postPublic;
        this.postTime = postTime;
        this.squareItemIcon = squareItemIcon;
        this.top = top;
        this.tvActivityName = tvActivityName;
        this.tvLocation = tvLocation;
        this.tvVotedNumberOfPeople = tvVotedNumberOfPeople;
        this.vovVote = vovVote;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy, so adding it to a container or
     * changing it affects the tree the public fields point into.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params from the XML get no container to
     * apply to; use the three-argument overload when the view will sit inside a list or layout.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root, and attaching is done by hand. When attachToParent is true, parent must be non-null,
     * or parent.addView throws NullPointerException before any binding happens.
     */
    @NonNull
    public static ItemPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post, parent, false);
        // Attaching comes before bind, so the root is already inside parent even if bind then
        // throws for a missing child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree holds these ids. The lookups run in field order, so if
     * post_content and post_time are both absent, the exception names only post_content, because
     * the break at post_content skips every later lookup.
     */
    @NonNull
    public static ItemPostBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // Labeled block: each successful lookup falls through toward the return, and any null
        // result breaks past it to the throw, with id still holding the id that failed.
        missingId: {
            id = R.id.flowTagView;
            // Searches below rootView for the id; a null result here means the layout has no view
            // with this id.
            FlowTagView flowTagView = ViewBindings.findChildViewById(rootView, id);
            if (flowTagView == null) {
                break missingId;
            }

            id = R.id.frame_user_bg;
            FrameLayout frameUserBg = ViewBindings.findChildViewById(rootView, id);
            if (frameUserBg == null) {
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

            id = R.id.layout_activity;
            LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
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
            MyLinkTextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            // postFirst and top are looked up as plain View, so any view type with these ids
            // satisfies the check.
            id = R.id.post_first;
            View postFirst = ViewBindings.findChildViewById(rootView, id);
            if (postFirst == null) {
                break missingId;
            }

            id = R.id.post_info;
            LinearLayout postInfo = ViewBindings.findChildViewById(rootView, id);
            if (postInfo == null) {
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

            id = R.id.top;
            View top = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.vov_vote;
            VoteOperateView vovVote = ViewBindings.findChildViewById(rootView, id);
            if (vovVote == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups succeeded. If the root is not a
            // LinearLayout, the cast throws ClassCastException even though every child was found.
            return new ItemPostBinding((LinearLayout) rootView, flowTagView, frameUserBg, ivActivityArrow,
                    ivLoAr, ivMood, layoutActivity, llPosition, point, postAttachment, postContent,
                    postFirst, postInfo, postOpen, postPrivate, postPublic, postTime, squareItemIcon,
                    top, tvActivityName, tvLocation, tvVotedNumberOfPeople, vovVote);
        }
        // Converts the numeric id into its full resource name, such as one ending in id/post_time,
        // so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a caller gets either a complete binding or none at
        // all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
