/*
 * Inflates the c_vp_item_pk_seat_user layout and holds its ConstraintLayout root with an avatar
 * and three TextViews, tvLabel, tvName and tvState. inflate creates the tree and calls bind. bind
 * checks the four children in order and returns a binding only if all are present; otherwise it
 * throws naming the first absent id. Fields are final, so a binding is tied to a single view tree.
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

public final class CVpItemPkSeatUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * Private, so bind is the only path, and it passes four already-checked views.
     */
    private CVpItemPkSeatUserBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivAvatar,
                                     @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false: the root is returned unattached, with no layout
     * parameters from a container.
     */
    @NonNull
    public static CVpItemPkSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemPkSeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is never done by the inflater here, only by the addView below, and that needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_pk_seat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemPkSeatUserBinding bind(@NonNull View rootView) {
        // The order is ivAvatar, tvLabel, tvName, tvState, and id is updated before each lookup so
        // a failure names the current view.
        int id;
        id = R.id.ivAvatar;
        RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar != null) {
            id = R.id.tvLabel;
            TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLabel != null) {
                id = R.id.tvName;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.tvState;
                    TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvState != null) {
                        // Throws ClassCastException if the layout root is not a ConstraintLayout.
                        return new CVpItemPkSeatUserBinding((ConstraintLayout) rootView, ivAvatar, tvLabel, tvName,
                                tvState);
                    }
                }
            }
        }
        // Example: if only tvState is missing, the first three lookups pass, id is R.id.tvState,
        // and getResourceName supplies its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
