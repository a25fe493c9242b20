/*
 * Gives typed access to the views of the layout c_vp_view_push_levitate_relation, so callers do
 * not need their own lookups. Both inflate methods build the view tree and pass its root to bind.
 * bind looks up seven child views by id in a fixed order and creates the instance only when all
 * seven are found. The root must be a ConstraintLayout, and a missing child ends in a
 * NullPointerException that names its id.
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

public final class CVpViewPushLevitateRelationBinding implements ViewBinding {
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

    private CVpViewPushLevitateRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RingAvatarView ivHead, @NonNull LottieAnimationView lottieWave, @NonNull CircleCountProgress pbProgress, @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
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

    @NonNull
    public static CVpViewPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewPushLevitateRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without adding the view, so the add below happens only when asked.
        View root = inflater.inflate(R.layout.c_vp_view_push_levitate_relation, parent, false);
        if (attachToParent) {
            // parent is used here, so a caller passing true must also pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewPushLevitateRelationBinding bind(@NonNull View rootView) {
        // After a break, this still holds the id of the lookup that returned null, and the lines
        // after the block report it.
        int id;
        // A null lookup breaks out of this block at once, so the first missing id in order is the
        // one reported. For example, if ivClose exists but ivHead does not, id is R.id.ivHead at
        // the break and the later lookups are skipped.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHead;
            RingAvatarView ivHead = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.lottieWave;
            LottieAnimationView lottieWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieWave == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            CircleCountProgress pbProgress = (CircleCountProgress) ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This line is reached only when all seven lookups succeed. If the root is not a
            // ConstraintLayout, the cast throws ClassCastException.
            return new CVpViewPushLevitateRelationBinding((ConstraintLayout) rootView, ivClose, ivHead,
                    lottieWave, pbProgress, tvSubTitle, tvSure, tvTitle);
        }
        // getResourceName gives the package:type/entry form, so the message ends like "id/ivHead".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
