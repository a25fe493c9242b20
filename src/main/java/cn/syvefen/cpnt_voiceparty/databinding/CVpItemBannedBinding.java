/*
 * Binds the c_vp_item_banned layout, a ConstraintLayout root holding a cancel-banned text view, an
 * avatar and a name text. bind looks up btnCancelBanned, ivAvatar and tvName in that order and
 * builds the holder only when all three exist. Otherwise it throws a NullPointerException naming
 * the first missing id. Callers get a holder either from an inflate overload, which ends in bind,
 * or by calling bind on an existing view.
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

public final class CVpItemBannedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancelBanned;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvName;

    /**
     * Private; instances come only from bind, so all three fields are set.
     */
    private CVpItemBannedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancelBanned, @NonNull RingAvatarView ivAvatar,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnCancelBanned = btnCancelBanned;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemBannedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemBannedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_banned, parent, false);
        // A non-null parent is required when attachToParent is true. Inflation itself passes
        // false, so the item root, not the parent, is returned to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemBannedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order fixes which id is reported: with both ivAvatar and tvName absent,
            // the message names ivAvatar.
            id = R.id.btnCancelBanned;
            TextView btnCancelBanned = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelBanned == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout root is not a ConstraintLayout.
            return new CVpItemBannedBinding((ConstraintLayout) rootView, btnCancelBanned, ivAvatar,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
