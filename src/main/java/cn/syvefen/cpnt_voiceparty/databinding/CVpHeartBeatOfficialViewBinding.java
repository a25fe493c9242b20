/*
 * Looks up the views of the c_vp_heart_beat_official_view layout by id and holds them in final
 * fields, one field for each looked-up id plus the root. An instance can only come from the static
 * inflate overloads or from bind. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, then hands the root to bind. bind resolves thirty-two ids in
 * a fixed order and either returns a fully populated binding or throws naming the first id it
 * could not find, so a returned instance never holds a null view.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.heart.HeartBeatStateView;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.heartBeatPbView.HeartBeatPbView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class CVpHeartBeatOfficialViewBinding implements ViewBinding {
    /**
     * The inflated root, kept private and reached through getRoot so that code holding only the
     * ViewBinding interface can still get at it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the view bind found under the matching id, captured once at bind
     * time; later changes to the tree, such as removing or replacing that view, are not reflected
     * here.
     */
    @NonNull
    public final ShapeableImageView bgLeftMic;

    @NonNull
    public final ShapeableImageView bgRightMic;

    /**
     * Declared as plain View, so bind accepts any view class under this id, while the other fields
     * need the exact declared class or a subclass of it.
     */
    @NonNull
    public final View centerLine;

    @NonNull
    public final HeartBeatPbView heartBeatPbView;

    @NonNull
    public final ImageView ivLeftIcon;

    @NonNull
    public final ImageView ivLeftMedal;

    @NonNull
    public final ShapeableImageView ivLeftMicState;

    @NonNull
    public final TextView ivLeftRole;

    @NonNull
    public final ImageView ivMatch;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView ivRightMedal;

    @NonNull
    public final ShapeableImageView ivRightMicState;

    @NonNull
    public final TextView ivRightRole;

    @NonNull
    public final LinearLayout leftPowerValueContainer;

    @NonNull
    public final RingAvatarView leftUserAvatar;

    @NonNull
    public final ConstraintLayout leftUserNameContainer;

    @NonNull
    public final LottieAnimationView leftUserSoundWave;

    @NonNull
    public final TextView officialBtn;

    @NonNull
    public final ConstraintLayout officialContainer;

    @NonNull
    public final HeartBeatStateView officialHeartStateView;

    @NonNull
    public final LinearLayout rightPowerValueContainer;

    @NonNull
    public final RingAvatarView rightUserAvatar;

    @NonNull
    public final ConstraintLayout rightUserNameContainer;

    @NonNull
    public final LottieAnimationView rightUserSoundWave;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvLeftMicStatus;

    @NonNull
    public final TextView tvLeftName;

    @NonNull
    public final TextView tvLeftPowerValue;

    @NonNull
    public final TextView tvMatchValue;

    @NonNull
    public final TextView tvRightMicStatus;

    @NonNull
    public final TextView tvRightName;

    @NonNull
    public final TextView tvRightPowerValue;

    /**
     * Only copies references and does no lookup or null check of its own; it relies on bind to
     * pass non-null views in the same order as this parameter list.
     */
    private CVpHeartBeatOfficialViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView bgLeftMic, @NonNull ShapeableImageView bgRightMic,
            @NonNull View centerLine, @NonNull HeartBeatPbView heartBeatPbView,
            @NonNull ImageView ivLeftIcon, @NonNull ImageView ivLeftMedal,
            @NonNull ShapeableImageView ivLeftMicState, @NonNull TextView ivLeftRole,
            @NonNull ImageView ivMatch, @NonNull ImageView ivRightIcon,
            @NonNull ImageView ivRightMedal, @NonNull ShapeableImageView ivRightMicState,
            @NonNull TextView ivRightRole, @NonNull LinearLayout leftPowerValueContainer,
            @NonNull RingAvatarView leftUserAvatar, @NonNull ConstraintLayout leftUserNameContainer,
            @NonNull LottieAnimationView leftUserSoundWave, @NonNull TextView officialBtn,
            @NonNull ConstraintLayout officialContainer,
            @NonNull HeartBeatStateView officialHeartStateView,
            @NonNull LinearLayout rightPowerValueContainer,
            @NonNull RingAvatarView rightUserAvatar,
            @NonNull ConstraintLayout rightUserNameContainer,
            @NonNull LottieAnimationView rightUserSoundWave, @NonNull TextView tvCount,
            @NonNull TextView tvLeftMicStatus, @NonNull TextView tvLeftName,
            @NonNull TextView tvLeftPowerValue, @NonNull TextView tvMatchValue,
            @NonNull TextView tvRightMicStatus, @NonNull TextView tvRightName,
            @NonNull TextView tvRightPowerValue) {
        this.rootView = rootView;
        this.bgLeftMic = bgLeftMic;
        this.bgRightMic = bgRightMic;
        this.centerLine = centerLine;
        this.heartBeatPbView = heartBeatPbView;
        this.ivLeftIcon = ivLeftIcon;
        this.ivLeftMedal = ivLeftMedal;
        this.ivLeftMicState = ivLeftMicState;
        this.ivLeftRole = ivLeftRole;
        this.ivMatch = ivMatch;
        this.ivRightIcon = ivRightIcon;
        this.ivRightMedal = ivRightMedal;
        this.ivRightMicState = ivRightMicState;
        this.ivRightRole = ivRightRole;
        this.leftPowerValueContainer = leftPowerValueContainer;
        this.leftUserAvatar = leftUserAvatar;
        this.leftUserNameContainer = leftUserNameContainer;
        this.leftUserSoundWave = leftUserSoundWave;
        this.officialBtn = officialBtn;
        this.officialContainer = officialContainer;
        this.officialHeartStateView = officialHeartStateView;
        this.rightPowerValueContainer = rightPowerValueContainer;
        this.rightUserAvatar = rightUserAvatar;
        this.rightUserNameContainer = rightUserNameContainer;
        this.rightUserSoundWave = rightUserSoundWave;
        this.tvCount = tvCount;
        this.tvLeftMicStatus = tvLeftMicStatus;
        this.tvLeftName = tvLeftName;
        this.tvLeftPowerValue = tvLeftPowerValue;
        this.tvMatchValue = tvMatchValue;
        this.tvRightMicStatus = tvRightMicStatus;
        this.tvRightName = tvRightName;
        this.tvRightPowerValue = tvRightPowerValue;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast; it returns the same object bind cast from its argument.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so layout_* attributes on the layout's root
     * element are not resolved against any parent; this suits callers that add the view
     * themselves.
     */
    @NonNull
    public static CVpHeartBeatOfficialViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced for addView.
     */
    @NonNull
    public static CVpHeartBeatOfficialViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while asking for no attachment lets the inflater build layout params for
        // the root from parent, and leaves the adding to the explicit addView below.
        View root = inflater.inflate(R.layout.c_vp_heart_beat_official_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Works on any already inflated tree. rootView must be a ConstraintLayout, since the final
     * step casts it, and each of the thirty-two ids must resolve among its descendants.
     */
    @NonNull
    public static CVpHeartBeatOfficialViewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each step stores its id before searching, so a break leaves id holding the id that
        // failed, and the code after the block turns it into the error message. Example: if
        // bgLeftMic and bgRightMic resolve but centerLine does not, id is R.id.centerLine when
        // control reaches the throw, and no later id is searched.
        missingId: {
            id = R.id.bgLeftMic;
            // findChildViewById searches the children of rootView, not rootView itself. The
            // assignment casts the result to the declared type, so a view with this id but an
            // unrelated class fails with ClassCastException rather than the missing-view error.
            ShapeableImageView bgLeftMic = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this id; the break skips every remaining
            // lookup.
            if (bgLeftMic == null) {
                break missingId;
            }

            id = R.id.bgRightMic;
            ShapeableImageView bgRightMic = ViewBindings.findChildViewById(rootView, id);
            if (bgRightMic == null) {
                break missingId;
            }

            id = R.id.centerLine;
            View centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.heartBeatPbView;
            HeartBeatPbView heartBeatPbView = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatPbView == null) {
                break missingId;
            }

            id = R.id.ivLeftIcon;
            ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIcon == null) {
                break missingId;
            }

            id = R.id.ivLeftMedal;
            ImageView ivLeftMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftMedal == null) {
                break missingId;
            }

            id = R.id.ivLeftMicState;
            ShapeableImageView ivLeftMicState = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftMicState == null) {
                break missingId;
            }

            id = R.id.ivLeftRole;
            TextView ivLeftRole = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftRole == null) {
                break missingId;
            }

            id = R.id.ivMatch;
            ImageView ivMatch = ViewBindings.findChildViewById(rootView, id);
            if (ivMatch == null) {
                break missingId;
            }

            id = R.id.ivRightIcon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.ivRightMedal;
            ImageView ivRightMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivRightMedal == null) {
                break missingId;
            }

            id = R.id.ivRightMicState;
            ShapeableImageView ivRightMicState = ViewBindings.findChildViewById(rootView, id);
            if (ivRightMicState == null) {
                break missingId;
            }

            id = R.id.ivRightRole;
            TextView ivRightRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRightRole == null) {
                break missingId;
            }

            id = R.id.leftPowerValueContainer;
            LinearLayout leftPowerValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftPowerValueContainer == null) {
                break missingId;
            }

            id = R.id.leftUserAvatar;
            RingAvatarView leftUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftUserAvatar == null) {
                break missingId;
            }

            id = R.id.leftUserNameContainer;
            // Fields typed ConstraintLayout here are descendants found by id and are separate
            // objects from rootView, which is never searched.
            ConstraintLayout leftUserNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftUserNameContainer == null) {
                break missingId;
            }

            id = R.id.leftUserSoundWave;
            LottieAnimationView leftUserSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (leftUserSoundWave == null) {
                break missingId;
            }

            id = R.id.officialBtn;
            TextView officialBtn = ViewBindings.findChildViewById(rootView, id);
            if (officialBtn == null) {
                break missingId;
            }

            id = R.id.officialContainer;
            ConstraintLayout officialContainer = ViewBindings.findChildViewById(rootView, id);
            if (officialContainer == null) {
                break missingId;
            }

            id = R.id.officialHeartStateView;
            HeartBeatStateView officialHeartStateView = ViewBindings.findChildViewById(rootView, id);
            if (officialHeartStateView == null) {
                break missingId;
            }

            id = R.id.rightPowerValueContainer;
            LinearLayout rightPowerValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightPowerValueContainer == null) {
                break missingId;
            }

            id = R.id.rightUserAvatar;
            RingAvatarView rightUserAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightUserAvatar == null) {
                break missingId;
            }

            id = R.id.rightUserNameContainer;
            ConstraintLayout rightUserNameContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightUserNameContainer == null) {
                break missingId;
            }

            id = R.id.rightUserSoundWave;
            LottieAnimationView rightUserSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (rightUserSoundWave == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvLeftMicStatus;
            TextView tvLeftMicStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftMicStatus == null) {
                break missingId;
            }

            id = R.id.tvLeftName;
            TextView tvLeftName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftName == null) {
                break missingId;
            }

            id = R.id.tvLeftPowerValue;
            TextView tvLeftPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftPowerValue == null) {
                break missingId;
            }

            id = R.id.tvMatchValue;
            TextView tvMatchValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchValue == null) {
                break missingId;
            }

            id = R.id.tvRightMicStatus;
            TextView tvRightMicStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRightMicStatus == null) {
                break missingId;
            }

            id = R.id.tvRightName;
            TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            // Last lookup. The order of these checks decides which id is reported when several are
            // missing; reordering them changes the message but not whether bind succeeds.
            id = R.id.tvRightPowerValue;
            TextView tvRightPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRightPowerValue == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout, even though all ids were found.
            return new CVpHeartBeatOfficialViewBinding((ConstraintLayout) rootView, bgLeftMic,
                    bgRightMic, centerLine, heartBeatPbView, ivLeftIcon, ivLeftMedal,
                    ivLeftMicState, ivLeftRole, ivMatch, ivRightIcon, ivRightMedal,
                    ivRightMicState, ivRightRole, leftPowerValueContainer, leftUserAvatar,
                    leftUserNameContainer, leftUserSoundWave, officialBtn, officialContainer,
                    officialHeartStateView, rightPowerValueContainer, rightUserAvatar,
                    rightUserNameContainer, rightUserSoundWave, tvCount, tvLeftMicStatus,
                    tvLeftName, tvLeftPowerValue, tvMatchValue, tvRightMicStatus, tvRightName,
                    tvRightPowerValue);
        }
        // Reachable only through a break. getResourceName turns the int id into its full resource
        // name, in the package:type/entry form, so the message names the view in a readable way.
        String missingId = rootView.getResources().getResourceName(id);
        // No instance is returned on this path, so a partly bound object never escapes; callers
        // see a NullPointerException for a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
