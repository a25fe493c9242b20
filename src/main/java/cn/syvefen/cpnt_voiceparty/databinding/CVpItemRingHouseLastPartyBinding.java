/*
 * Wraps the c_vp_item_ring_house_last_party layout, a ConstraintLayout with two text views, tvTime
 * and tvTitle. inflate creates the view tree and passes its root to bind. bind finds both children
 * in order and builds the binding only when neither is missing.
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

import androidx.viewbinding.ViewBindings;

public final class CVpItemRingHouseLastPartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through bind's checks, and no field can be null.
     */
    private CVpItemRingHouseLastPartyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingHouseLastPartyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingHouseLastPartyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate itself, so the returned view is always the layout
        // root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_item_ring_house_last_party, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingHouseLastPartyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in order tv_time, then tv_title. If both are missing, only tv_time is
            // named in the exception, because the first failure stops the search.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpItemRingHouseLastPartyBinding((ConstraintLayout) rootView, tvTime,
                    tvTitle);
        }
        // Only a break reaches here, so id holds the failed lookup and its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
