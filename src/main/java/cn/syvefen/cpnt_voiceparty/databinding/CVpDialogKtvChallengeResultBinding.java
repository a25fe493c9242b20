/*
 * Binds the c_vp_dialog_ktv_challenge_result layout into final fields: a ConstraintLayout root,
 * left- and right-prefixed sets of icon, RingAvatarView, name and value views and a Group each,
 * plus one LottieAnimationView. bind looks up the eleven child views by id in a fixed order and
 * fills main from the root itself. It builds the binding only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent id. Both inflate overloads finish in bind,
 * and every field is final once set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * ktv对战时，结果弹窗
 */
public final class CVpDialogKtvChallengeResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final RingAvatarView leftAvatar;
    @NonNull
    public final TextView leftName;
    /**
     * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility
     * applies to every view it references in the layout.
     */
    @NonNull
    public final Group leftUserView;
    @NonNull
    public final TextView leftValue;
    @NonNull
    public final LottieAnimationView lottieView;
    /**
     * The same object as rootView. bind casts the root into this field instead of looking it up,
     * so getRoot() and main return the same view.
     */
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final RingAvatarView rightAvatar;
    @NonNull
    public final TextView rightName;
    @NonNull
    public final Group rightUserView;
    @NonNull
    public final TextView rightValue;

    /**
     * Private; bind is its only caller and passes the root twice, once as rootView and once as
     * main.
     */
    private CVpDialogKtvChallengeResultBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull RingAvatarView leftAvatar,
                                               @NonNull TextView leftName, @NonNull Group leftUserView, @NonNull TextView leftValue,
                                               @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout main,
                                               @NonNull RingAvatarView rightAvatar, @NonNull TextView rightName,
                                               @NonNull Group rightUserView, @NonNull TextView rightValue) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.leftAvatar = leftAvatar;
        this.leftName = leftName;
        this.leftUserView = leftUserView;
        this.leftValue = leftValue;
        this.lottieView = lottieView;
        this.main = main;
        this.rightAvatar = rightAvatar;
        this.rightName = rightName;
        this.rightUserView = rightUserView;
        this.rightValue = rightValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout, or the main cast throws ClassCastException. Each found
     * view must also match its declared type; for example, a view under R.id.leftUserView that is
     * not a Group fails its cast.
     */
    @NonNull
    public static CVpDialogKtvChallengeResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Left-side views are looked up before lottieView and the right side. So if both
            // leftName and rightName are absent, the message names leftName.
            id = R.id.iconLeft;
            ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.iconRight;
            ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.leftAvatar;
            RingAvatarView leftAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.leftName;
            TextView leftName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftName == null) {
                break missingId;
            }

            id = R.id.leftUserView;
            Group leftUserView = (Group) ViewBindings.findChildViewById(rootView, id);
            if (leftUserView == null) {
                break missingId;
            }

            id = R.id.leftValue;
            TextView leftValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (leftValue == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // No lookup here: the root itself stands for main, so this step can't fail and id
            // still holds lottieView's id.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rightAvatar;
            RingAvatarView rightAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.rightName;
            TextView rightName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightName == null) {
                break missingId;
            }

            id = R.id.rightUserView;
            Group rightUserView = (Group) ViewBindings.findChildViewById(rootView, id);
            if (rightUserView == null) {
                break missingId;
            }

            id = R.id.rightValue;
            TextView rightValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightValue == null) {
                break missingId;
            }

            // rootView is cast again here; it and main end up as the same reference.
            return new CVpDialogKtvChallengeResultBinding((ConstraintLayout) rootView, iconLeft, iconRight,
                    leftAvatar, leftName, leftUserView, leftValue, lottieView, main, rightAvatar,
                    rightName, rightUserView, rightValue);
        }
        // getResourceName gives the full package:type/entry name of the id left by the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogKtvChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogKtvChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root, not the parent that an
        // attaching inflate returns; the parent only provides LayoutParams.
        View root = inflater.inflate(R.layout.c_vp_dialog_ktv_challenge_result, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
