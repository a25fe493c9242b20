/*
 * Binds a small FrameLayout-rooted layout that holds an owner avatar view and a label text view.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * root to bind. Both paths end in bind, which finds the two children by ID and throws if either is
 * absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupInfoOwnerAvatarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RingAvatarView ivOwnerAvatar;

    @NonNull
    public final RingShapeTextView tvLabel;

    /**
     * Reachable only from bind after both children were found, so neither field is null.
     */
    private CCtGroupInfoOwnerAvatarBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView ivOwnerAvatar, @NonNull RingShapeTextView tvLabel) {
        this.rootView = rootView;
        this.ivOwnerAvatar = ivOwnerAvatar;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_group_info_owner_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout. Otherwise the cast at construction throws
     * ClassCastException, and it does so only after both lookups have succeeded.
     */
    @NonNull
    public static CCtGroupInfoOwnerAvatarBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = R.id.ivOwnerAvatar;
            RingAvatarView ivOwnerAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivOwnerAvatar == null) {
                break missingId;
            }

            // Checked only after ivOwnerAvatar was found. If both views are missing, the message
            // names ivOwnerAvatar, because the first failure ends the search.
            id = R.id.tv_label;
            RingShapeTextView tvLabel = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            return new CCtGroupInfoOwnerAvatarBinding((FrameLayout) rootView, ivOwnerAvatar, tvLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
