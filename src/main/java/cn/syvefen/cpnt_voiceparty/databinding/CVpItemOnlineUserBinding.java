/*
 * Inflates the c_vp_item_online_user layout and holds nine children of its ConstraintLayout root
 * as final public fields: two plain dividers, a nested headContainer, an avatar, a medal container
 * and four TextViews. The inflate overloads create the view tree and delegate to bind. bind
 * resolves the children one by one in a fixed order. It returns a binding only when every one is
 * found, otherwise it throws a NullPointerException naming the first id that failed. Code using
 * this class can therefore read any field without null checks.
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
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemOnlineUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * divider and divider1 are kept as plain Views, so only View methods apply without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider1;

    @NonNull
    public final TextView followState;

    /**
     * A ConstraintLayout inside the root, separate from rootView; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout headContainer;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOperation;

    /**
     * Private, with ten arguments in the same order bind passes them; swapping two same-typed
     * parameters such as tvLabel and tvName would compile but bind the wrong views.
     */
    private CVpItemOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                     @NonNull View divider1, @NonNull TextView followState, @NonNull ConstraintLayout headContainer,
                                     @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer, @NonNull TextView tvLabel,
                                     @NonNull TextView tvName, @NonNull TextView tvOperation) {
        this.rootView = rootView;
        this.divider = divider;
        this.divider1 = divider1;
        this.followState = followState;
        this.headContainer = headContainer;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
        this.tvOperation = tvOperation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with a null parent and no attaching, so the root has no layout
     * parameters from a container.
     */
    @NonNull
    public static CVpItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater never attaches here, leaving one explicit addView below; parent then has to
        // be non-null or addView fails.
        View root = inflater.inflate(R.layout.c_vp_item_online_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemOnlineUserBinding bind(@NonNull View rootView) {
        // Lookup order is divider, divider1, followState, headContainer, ivAvatar, medalContainer,
        // tvLabel, tvName, tvOperation, and id always holds the one being tried.
        int id;
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 != null) {
                id = R.id.followState;
                TextView followState = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (followState != null) {
                    id = R.id.headContainer;
                    // If headContainer exists but is not a ConstraintLayout, the cast throws
                    // ClassCastException before the null check runs.
                    ConstraintLayout headContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (headContainer != null) {
                        id = R.id.ivAvatar;
                        RingAvatarView ivAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
                        if (ivAvatar != null) {
                            id = R.id.medalContainer;
                            // A view with this id of a type other than MedalContainerView also
                            // ends in ClassCastException, not in the missing-view message.
                            MedalContainerView medalContainer = (MedalContainerView) ViewBindings.findChildViewById(rootView, id);
                            if (medalContainer != null) {
                                id = R.id.tvLabel;
                                TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvLabel != null) {
                                    id = R.id.tvName;
                                    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvName != null) {
                                        id = R.id.tvOperation;
                                        TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvOperation != null) {
                                            // Requires the inflated root to be a ConstraintLayout,
                                            // or the cast throws.
                                            return new CVpItemOnlineUserBinding((ConstraintLayout) rootView, divider,
                                                    divider1, followState, headContainer, ivAvatar, medalContainer,
                                                    tvLabel, tvName, tvOperation);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tvLabel and tvOperation both absent, the chain stops at tvLabel, so only
        // R.id.tvLabel is reported; fixing it and binding again would then report tvOperation.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
