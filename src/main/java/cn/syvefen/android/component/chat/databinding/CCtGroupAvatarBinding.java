/*
 * Binds the c_ct_group_avatar layout, whose root is a FrameLayout with one RingAvatarView child,
 * avatarView. inflate builds the tree and forwards its root to bind. bind finds avatarView by id
 * and constructs the binding, or throws a NullPointerException naming the id if the lookup returns
 * null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView avatarView;

    private CCtGroupAvatarBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating without attaching makes inflate return the FrameLayout itself; the optional
        // addView below then places it in parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.c_ct_group_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupAvatarBinding bind(@NonNull View rootView) {
        int id = R.id.avatarView;
        RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Unlike the ConstraintLayout bindings, this cast needs a FrameLayout as the top element.
        return new CCtGroupAvatarBinding((FrameLayout) rootView, avatarView);
    }
}
