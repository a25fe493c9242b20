/*
 * Binds the views of the c_vp_view_heart_beat_user layout to typed final fields, so callers avoid
 * repeated id lookups. An instance comes either from inflate, which inflates the layout and then
 * passes its root to bind, or from bind called on a view that already holds that layout. bind
 * looks up twenty-two child views by resource id in a fixed order and builds the binding only when
 * every lookup succeeds. The first id that is not found stops the work with a NullPointerException
 * that names it. After construction no field is ever reassigned.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, because the constructor is private.
 */
public final class CVpViewHeartBeatUserBinding implements ViewBinding {
    /**
     * Holds the exact view passed to bind, cast to ConstraintLayout, and is exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields keep their NonNull promise because bind reaches the constructor only after
     * each lookup has returned a view.
     */
    @NonNull
    public final ShapeableImageView bgMic;

    @NonNull
    public final ConstraintLayout bgUserContainer;

    @NonNull
    public final ConstraintLayout inSeatContainer;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivEmptySeat;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final ShapeableImageView ivMicState;

    /**
     * Typed as TextView, so callers set text on it, not a drawable.
     */
    @NonNull
    public final TextView ivRole;

    @NonNull
    public final TextView ivUserName;

    @NonNull
    public final RelativeLayout nameContainer;

    @NonNull
    public final LinearLayout powerValueContainer;

    @NonNull
    public final ConstraintLayout svEmptyBg;

    @NonNull
    public final ShapeableImageView svEmptyNumBg;

    @NonNull
    public final ShapeableImageView svNumBg;

    @NonNull
    public final TextView tvEmptyNum;

    @NonNull
    public final TextView tvEmptySeatName;

    @NonNull
    public final TextView tvMicStatus;

    @NonNull
    public final TextView tvPowerValue;

    @NonNull
    public final TextView tvUserNum;

    @NonNull
    public final ConstraintLayout unoccupiedSeatContainer;

    /**
     * Only the reference is stored here; this class never starts or stops the animation.
     */
    @NonNull
    public final LottieAnimationView userSoundWave;

    /**
     * Arguments must arrive in exactly this order. Several share a type, such as TextView or
     * ShapeableImageView, so swapping two of them still compiles but wires the wrong views.
     */
    private CVpViewHeartBeatUserBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bgMic, @NonNull ConstraintLayout bgUserContainer, @NonNull ConstraintLayout inSeatContainer, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivEmptySeat, @NonNull ImageView ivIcon, @NonNull ImageView ivMedal, @NonNull ShapeableImageView ivMicState, @NonNull TextView ivRole, @NonNull TextView ivUserName, @NonNull RelativeLayout nameContainer, @NonNull LinearLayout powerValueContainer, @NonNull ConstraintLayout svEmptyBg, @NonNull ShapeableImageView svEmptyNumBg, @NonNull ShapeableImageView svNumBg, @NonNull TextView tvEmptyNum, @NonNull TextView tvEmptySeatName, @NonNull TextView tvMicStatus, @NonNull TextView tvPowerValue, @NonNull TextView tvUserNum, @NonNull ConstraintLayout unoccupiedSeatContainer, @NonNull LottieAnimationView userSoundWave) {
        this.rootView = rootView;
        this.bgMic = bgMic;
        this.bgUserContainer = bgUserContainer;
        this.inSeatContainer = inSeatContainer;
        this.ivAvatar = ivAvatar;
        this.ivEmptySeat = ivEmptySeat;
        this.ivIcon = ivIcon;
        this.ivMedal = ivMedal;
        this.ivMicState = ivMicState;
        this.ivRole = ivRole;
        this.ivUserName = ivUserName;
        this.nameContainer = nameContainer;
        this.powerValueContainer = powerValueContainer;
        this.svEmptyBg = svEmptyBg;
        this.svEmptyNumBg = svEmptyNumBg;
        this.svNumBg = svNumBg;
        this.tvEmptyNum = tvEmptyNum;
        this.tvEmptySeatName = tvEmptySeatName;
        this.tvMicStatus = tvMicStatus;
        this.tvPowerValue = tvPowerValue;
        this.tvUserNum = tvUserNum;
        this.unoccupiedSeatContainer = unoccupiedSeatContainer;
        this.userSoundWave = userSoundWave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not resolved against any container and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it, while false makes inflate
        // return the layout's own root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_user, parent, false);
        if (attachToParent) {
            // Adding the view by hand keeps the layout params built during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewHeartBeatUserBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so a missing view can be named in the exception.
        int id;
        // A break leaves this labelled block and skips the return, so control reaches the code
        // after it only when some lookup failed. At that point id holds the failing id. For
        // example, if bgMic is found but bgUserContainer is not, id equals R.id.bgUserContainer
        // and the later lookups never run.
        missingId: {
            id = R.id.bgMic;
            // The lookups run in declaration order, so when several views are missing only the
            // first one is reported.
            ShapeableImageView bgMic = ViewBindings.findChildViewById(rootView, id);
            if (bgMic == null) {
                break missingId;
            }

            id = R.id.bgUserContainer;
            ConstraintLayout bgUserContainer = ViewBindings.findChildViewById(rootView, id);
            if (bgUserContainer == null) {
                break missingId;
            }

            id = R.id.inSeatContainer;
            ConstraintLayout inSeatContainer = ViewBindings.findChildViewById(rootView, id);
            if (inSeatContainer == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivEmptySeat;
            ImageView ivEmptySeat = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptySeat == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R.id.ivRole;
            TextView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }

            id = R.id.ivUserName;
            TextView ivUserName = ViewBindings.findChildViewById(rootView, id);
            if (ivUserName == null) {
                break missingId;
            }

            id = R.id.nameContainer;
            RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.powerValueContainer;
            LinearLayout powerValueContainer = ViewBindings.findChildViewById(rootView, id);
            if (powerValueContainer == null) {
                break missingId;
            }

            id = R.id.svEmptyBg;
            ConstraintLayout svEmptyBg = ViewBindings.findChildViewById(rootView, id);
            if (svEmptyBg == null) {
                break missingId;
            }

            id = R.id.svEmptyNumBg;
            ShapeableImageView svEmptyNumBg = ViewBindings.findChildViewById(rootView, id);
            if (svEmptyNumBg == null) {
                break missingId;
            }

            id = R.id.svNumBg;
            ShapeableImageView svNumBg = ViewBindings.findChildViewById(rootView, id);
            if (svNumBg == null) {
                break missingId;
            }

            id = R.id.tvEmptyNum;
            TextView tvEmptyNum = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyNum == null) {
                break missingId;
            }

            id = R.id.tvEmptySeatName;
            TextView tvEmptySeatName = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptySeatName == null) {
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

            id = R.id.tvUserNum;
            TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNum == null) {
                break missingId;
            }

            id = R.id.unoccupiedSeatContainer;
            ConstraintLayout unoccupiedSeatContainer = ViewBindings.findChildViewById(rootView, id);
            if (unoccupiedSeatContainer == null) {
                break missingId;
            }

            // This is the last check. Passing it means all twenty-two local views are non-null.
            id = R.id.userSoundWave;
            LottieAnimationView userSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (userSoundWave == null) {
                break missingId;
            }

            // The cast is what lets getRoot return ConstraintLayout instead of a plain View.
            return new CVpViewHeartBeatUserBinding((ConstraintLayout) rootView, bgMic, bgUserContainer,
                    inSeatContainer, ivAvatar, ivEmptySeat, ivIcon, ivMedal, ivMicState, ivRole,
                    ivUserName, nameContainer, powerValueContainer, svEmptyBg, svEmptyNumBg, svNumBg,
                    tvEmptyNum, tvEmptySeatName, tvMicStatus, tvPowerValue, tvUserNum,
                    unoccupiedSeatContainer, userSoundWave);
        }
        // getResourceName expands the numeric id into its full package:type/entry name for the
        // message. An id unknown to these resources would make this call throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller sees NullPointerException naming the single missing view; no partly filled
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
