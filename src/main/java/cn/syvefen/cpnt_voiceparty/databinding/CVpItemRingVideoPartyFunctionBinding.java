/*
 * Wraps the c_vp_item_ring_video_party_function layout, a ConstraintLayout holding a
 * ShapeableImageView icon and a title text view. inflate builds the tree from the resource and
 * passes the root to bind. bind resolves ivIcon and then tvTitle, and throws with the first
 * missing id instead of building a partial binding.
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

import cn.syvefen.cpnt_voiceparty.R;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRingVideoPartyFunctionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ShapeableImageView, so the view with id ivIcon in the layout has to be that class
     * or a subclass.
     */
    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that every instance comes from bind with both children already found.
     */
    private CVpItemRingVideoPartyFunctionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is left without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; a given parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_function, parent, false);
        // The parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyFunctionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // If the view with this id exists but is not a ShapeableImageView, the assignment from
            // the generic lookup throws ClassCastException here, not the missing-view exception.
            id = R.id.ivIcon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemRingVideoPartyFunctionBinding((ConstraintLayout) rootView, ivIcon,
                    tvTitle);
        }
        // id still holds the lookup that broke out of the block, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
