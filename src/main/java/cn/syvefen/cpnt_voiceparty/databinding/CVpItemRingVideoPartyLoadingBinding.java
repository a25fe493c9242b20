/*
 * Wraps the c_vp_item_ring_video_party_loading layout, a ConstraintLayout with six children that
 * this class exposes only as plain View. inflate builds the tree and passes the root to bind. bind
 * finds the six children by id in a fixed order and throws with the first missing id, so a
 * returned binding has every field set. Because the fields are typed as View, callers can use only
 * View methods on them unless they cast.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRingVideoPartyLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so the lookup accepts whatever view class the layout uses for this id.
     */
    @NonNull
    public final View itemCountLoadingView;

    @NonNull
    public final View itemLoadingAvatarView;

    @NonNull
    public final View itemLoadingCoverView;

    /**
     * Also a plain View despite the tv prefix, so text methods are not available without a cast.
     */
    @NonNull
    public final View tvItemLoadingCount;

    @NonNull
    public final View tvItemLoadingDes;

    @NonNull
    public final View tvItemLoadingTitle;

    /**
     * Private so that the only way to get an instance is through bind, with all six children
     * found.
     */
    private CVpItemRingVideoPartyLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull View itemCountLoadingView, @NonNull View itemLoadingAvatarView,
            @NonNull View itemLoadingCoverView, @NonNull View tvItemLoadingCount,
            @NonNull View tvItemLoadingDes, @NonNull View tvItemLoadingTitle) {
        this.rootView = rootView;
        this.itemCountLoadingView = itemCountLoadingView;
        this.itemLoadingAvatarView = itemLoadingAvatarView;
        this.itemLoadingCoverView = itemLoadingCoverView;
        this.tvItemLoadingCount = tvItemLoadingCount;
        this.tvItemLoadingDes = tvItemLoadingDes;
        this.tvItemLoadingTitle = tvItemLoadingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout root; a given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_loading, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run from itemCountLoadingView through tvItemLoadingTitle. Worked case: the
            // first three are found and tvItemLoadingCount is missing. The break leaves id as
            // R.id.tvItemLoadingCount, and the last two ids are never searched.
            id = R.id.itemCountLoadingView;
            View itemCountLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (itemCountLoadingView == null) {
                break missingId;
            }

            id = R.id.itemLoadingAvatarView;
            View itemLoadingAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (itemLoadingAvatarView == null) {
                break missingId;
            }

            id = R.id.itemLoadingCoverView;
            View itemLoadingCoverView = ViewBindings.findChildViewById(rootView, id);
            if (itemLoadingCoverView == null) {
                break missingId;
            }

            id = R.id.tvItemLoadingCount;
            View tvItemLoadingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLoadingCount == null) {
                break missingId;
            }

            id = R.id.tvItemLoadingDes;
            View tvItemLoadingDes = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLoadingDes == null) {
                break missingId;
            }

            id = R.id.tvItemLoadingTitle;
            // The last lookup; passing it means all six children exist below the root.
            View tvItemLoadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLoadingTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemRingVideoPartyLoadingBinding((ConstraintLayout) rootView,
                    itemCountLoadingView, itemLoadingAvatarView, itemLoadingCoverView,
                    tvItemLoadingCount, tvItemLoadingDes, tvItemLoadingTitle);
        }
        // Only a break reaches this line, so id names the first child that was not found, and its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
