/*
 * Binds the c_vp_view_gift_bottom layout: a ConstraintLayout root with two RingAvatarView children
 * and a TextView. The inflate overloads create the tree and call bind. bind finds leftAvatar,
 * rightAvatar and tvDesc by ID in that order and constructs the binding only when all three exist;
 * otherwise it throws with the first missing ID.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpViewGiftBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView leftAvatar;

    @NonNull
    public final RingAvatarView rightAvatar;

    @NonNull
    public final TextView tvDesc;

    private CVpViewGiftBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView leftAvatar, @NonNull RingAvatarView rightAvatar,
            @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewGiftBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewGiftBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Root is inflated against parent without attaching so its layout parameters fit the
        // parent's type, then added manually when asked; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.c_vp_view_gift_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewGiftBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.leftAvatar;
            // Each cast assumes the view found under this ID has the declared type; a type
            // mismatch in the layout throws ClassCastException rather than being reported as
            // missing.
            RingAvatarView leftAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (leftAvatar == null) {
                break missingId;
            }

            id = R.id.rightAvatar;
            RingAvatarView rightAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // Both avatars share the RingAvatarView type, so swapping leftAvatar and rightAvatar
            // in this call would still compile; the argument order must follow the constructor's
            // parameters.
            return new CVpViewGiftBottomBinding((ConstraintLayout) rootView, leftAvatar,
                    rightAvatar, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
