/*
 * Binds the views of layout c_vp_speed_match_user to typed final fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind
 * fetches fifteen children by id in a fixed order and constructs the object only when every one is
 * found; the first absent id ends bind with a NullPointerException naming that id. Nothing is
 * reassigned after construction, so getRoot and the public fields return the same views for the
 * binding's lifetime.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CVpSpeedMatchUserBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; kept private and handed out through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds the child view that bind found under the matching R.id name;
     * all are final and set once by the private constructor.
     */
    @NonNull
    public final ShapeableImageView bgMic;

    @NonNull
    public final ConstraintLayout flUserName;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivEmptySeat;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ShapeableImageView ivMicState;

    @NonNull
    public final ImageView powerIcon;

    @NonNull
    public final RelativeLayout rlPowerValue;

    @NonNull
    public final TextView tvMicStatus;

    @NonNull
    public final TextView tvPowerValue;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final ConstraintLayout userContainer;

    @NonNull
    public final View userNameMasker;

    @NonNull
    public final LottieAnimationView userSoundWave;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for null
     * before calling here.
     */
    private CVpSpeedMatchUserBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ShapeableImageView bgMic, @NonNull ConstraintLayout flUserName,
                                     @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivCheck,
                                     @NonNull ImageView ivEmptySeat, @NonNull ImageView ivMedal,
                                     @NonNull ShapeableImageView ivMicState, @NonNull ImageView powerIcon,
                                     @NonNull RelativeLayout rlPowerValue, @NonNull TextView tvMicStatus,
                                     @NonNull TextView tvPowerValue, @NonNull TextView tvUserName,
                                     @NonNull ConstraintLayout userContainer, @NonNull View userNameMasker,
                                     @NonNull LottieAnimationView userSoundWave) {
        this.rootView = rootView;
        this.bgMic = bgMic;
        this.flUserName = flUserName;
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.ivEmptySeat = ivEmptySeat;
        this.ivMedal = ivMedal;
        this.ivMicState = ivMicState;
        this.powerIcon = powerIcon;
        this.rlPowerValue = rlPowerValue;
        this.tvMicStatus = tvMicStatus;
        this.tvPowerValue = tvPowerValue;
        this.tvUserName = tvUserName;
        this.userContainer = userContainer;
        this.userNameMasker = userNameMasker;
        this.userSoundWave = userSoundWave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSpeedMatchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is attached nowhere and gets no layout parameters
        // from a container; the caller places getRoot in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSpeedMatchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters suited to it;
        // attaching is always false here and done by hand below, so the returned view is the
        // layout's own top view rather than parent.
        View root = inflater.inflate(R.layout.c_vp_speed_match_user, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null, because
            // addView is called on it without a check.
            parent.addView(root);
        }
        // Whether or not the root was attached, the views are resolved through the same bind path.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and stops at the first one not found, so a layout
     * lacking an id fails when binding rather than at the first use of a field.
     */
    @NonNull
    public static CVpSpeedMatchUserBinding bind(@NonNull View rootView) {
        // Each lookup that finds nothing leaves the block with its id for the error below.
        int id;
        // The labeled block gives all failed lookups a single exit: break jumps past the return
        // straight to the error lines, with id still holding the failing id.
        missingId:
        {
            // Lookup order decides which id is reported: if both ivCheck and tvUserName were
            // absent, the checks stop at ivCheck, so only ivCheck appears in the message.
            id = R.id.bgMic;
            // ViewBindings.findChildViewById searches the views below rootView and returns null
            // when nothing matches, which is what the null check after it relies on.
            ShapeableImageView bgMic = ViewBindings.findChildViewById(rootView, id);
            if (bgMic == null) {
                break missingId;
            }

            id = R.id.flUserName;
            ConstraintLayout flUserName = ViewBindings.findChildViewById(rootView, id);
            if (flUserName == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivEmptySeat;
            ImageView ivEmptySeat = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptySeat == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.ivMicState;
            ShapeableImageView ivMicState = ViewBindings.findChildViewById(rootView, id);
            if (ivMicState == null) {
                break missingId;
            }

            id = R.id.powerIcon;
            ImageView powerIcon = ViewBindings.findChildViewById(rootView, id);
            if (powerIcon == null) {
                break missingId;
            }

            id = R.id.rlPowerValue;
            RelativeLayout rlPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (rlPowerValue == null) {
                break missingId;
            }

            id = R.id.tvMicStatus;
            TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMicStatus == null) {
                break missingId;
            }

            id = R.id.tvPowerValue;
            TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerValue == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.userContainer;
            ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            id = R.id.userNameMasker;
            // Typed as plain View, so a view of any class carrying this id satisfies the lookup.
            View userNameMasker = ViewBindings.findChildViewById(rootView, id);
            if (userNameMasker == null) {
                break missingId;
            }

            id = R.id.userSoundWave;
            LottieAnimationView userSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (userSoundWave == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeeded; the cast requires the layout's top
            // view to be a ConstraintLayout, and any other type raises ClassCastException here.
            return new CVpSpeedMatchUserBinding((ConstraintLayout) rootView, bgMic, flUserName, ivAvatar,
                    ivCheck, ivEmptySeat, ivMedal, ivMicState, powerIcon, rlPowerValue, tvMicStatus,
                    tvPowerValue, tvUserName, userContainer, userNameMasker, userSoundWave);
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:type/entry, so the message identifies the view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get this exception instead of a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
