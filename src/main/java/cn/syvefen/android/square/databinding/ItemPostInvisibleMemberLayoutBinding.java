/*
 * Wraps the item_post_invisible_member_layout tree. inflate creates it from the layout resource,
 * and bind resolves the RingAvatarView and the signature TextView by id, passing them with the
 * ConstraintLayout root to the private constructor. A missing child stops bind with a
 * NullPointerException naming its id, so any binding that is returned has all three references
 * set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPostInvisibleMemberLayoutBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to that class; getRoot hands back this
     * same instance.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView itemAvatarView;
    @NonNull
    public final TextView itemSignature;

    private ItemPostInvisibleMemberLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull RingAvatarView itemAvatarView, @NonNull TextView itemSignature) {
        this.rootView = rootView;
        this.itemAvatarView = itemAvatarView;
        this.itemSignature = itemSignature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the container layout params from the XML are not applied; use the
        // three-argument overload when the view will live inside a container.
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater, since attach is always false. Attaching
     * happens afterwards with addView, which needs a non-null parent.
     */
    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_invisible_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPostInvisibleMemberLayoutBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // itemAvatarView is checked first, so if both views are missing, the error names
        // itemAvatarView.
        missingId: {
            id = R.id.itemAvatarView;
            RingAvatarView itemAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarView == null) {
                break missingId;
            }

            id = R.id.itemSignature;
            TextView itemSignature = ViewBindings.findChildViewById(rootView, id);
            if (itemSignature == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException
            // after both lookups have succeeded.
            return new ItemPostInvisibleMemberLayoutBinding((ConstraintLayout) rootView, itemAvatarView,
                    itemSignature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
