/*
 * Inflates the c_vp_item_on_seat_user layout and holds its ConstraintLayout root together with a
 * RingAvatarView and three TextViews, tvLabel, tvName and tvState. inflate creates the tree and
 * passes it to bind, which checks the children one after another. bind builds the binding only
 * when all four exist; otherwise it throws with the resource name of the first missing one. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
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

public final class CVpItemOnSeatUserBinding implements ViewBinding {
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
     * Private; bind is the only caller and supplies non-null views.
     */
    private CVpItemOnSeatUserBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView ivAvatar,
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
     * Without a parent, the root is returned unattached and no container generates layout
     * parameters for it.
     */
    @NonNull
    public static CVpItemOnSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemOnSeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false is always passed to the inflater so the view is not added twice; the explicit
        // addView below does the attaching, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_on_seat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemOnSeatUserBinding bind(@NonNull View rootView) {
        // Each successful lookup advances id to the next required view, so at the throw id is the
        // first one that came back null.
        int id;
        id = R.id.ivAvatar;
        // A view with this id but of another class makes the cast throw ClassCastException rather
        // than the missing-view exception.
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
                        // The root cast requires the layout root to be a ConstraintLayout.
                        return new CVpItemOnSeatUserBinding((ConstraintLayout) rootView, ivAvatar, tvLabel, tvName,
                                tvState);
                    }
                }
            }
        }
        // Example: if ivAvatar and tvLabel resolve but tvName does not, tvState is never looked up
        // and the message names tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
