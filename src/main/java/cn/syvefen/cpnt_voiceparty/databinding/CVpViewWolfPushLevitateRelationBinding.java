/*
 * Inflates or wraps a layout rooted in a ConstraintLayout and keeps final references to seven of
 * its child views, among them a RingAvatarView and a LottieAnimationView. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves each child by id in a fixed order
 * and returns an instance only if none is missing. Otherwise it throws a NullPointerException that
 * carries the resource name of the first absent view.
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
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.levitate.CircleCountProgress;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CVpViewWolfPushLevitateRelationBinding implements ViewBinding {
    /**
     * The layout's own root, returned by getRoot; it is never the parent container passed to
     * inflate.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RingAvatarView ivHead;

    @NonNull
    public final LottieAnimationView lottieWave;

    @NonNull
    public final CircleCountProgress pbProgress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only source of instances and every field arrives already checked for
     * null.
     */
    private CVpViewWolfPushLevitateRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RingAvatarView ivHead, @NonNull LottieAnimationView lottieWave, @NonNull CircleCountProgress pbProgress, @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHead = ivHead;
        this.lottieWave = lottieWave;
        this.pbProgress = pbProgress;
        this.tvSubTitle = tvSubTitle;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without a parent, so the root's layout parameters are not applied
     * until the caller attaches it.
     */
    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here: the parent only supplies LayoutParams, and inflate
        // returns the layout root that bind expects rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_view_wolf_push_levitate_relation, parent, false);
        // Attaching after inflation means a null parent with attachToParent true fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewWolfPushLevitateRelationBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves its id in "id" for the error.
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id on the failing view. For
        // example, if ivClose, ivHead and lottieWave are found but pbProgress is not, the error
        // names R.id.pbProgress, and tvSubTitle, tvSure and tvTitle are never looked up.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHead;
            RingAvatarView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.lottieWave;
            LottieAnimationView lottieWave = ViewBindings.findChildViewById(rootView, id);
            if (lottieWave == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            CircleCountProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all seven children were found. The root must really be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new CVpViewWolfPushLevitateRelationBinding((ConstraintLayout) rootView, ivClose,
                    ivHead, lottieWave, pbProgress, tvSubTitle, tvSure, tvTitle);
        }
        // Converts the numeric id to its resource name so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
