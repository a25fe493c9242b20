/*
 * Wraps the c_vp_item_ring_video_party_game_func layout, a ConstraintLayout with an icon image
 * view and two text views, tvName and tvRedPoint. inflate creates the view tree and passes its
 * root to bind. bind looks the three children up in that order and throws on the first one
 * missing, so a returned binding always has all three fields set.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

import androidx.viewbinding.ViewBindings;

public final class CVpItemRingVideoPartyGameFuncBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * A plain TextView in this class; bind requires it to exist in the layout like the other two
     * children.
     */
    @NonNull
    public final TextView tvRedPoint;

    /**
     * Private so that instances come only from bind, after all three lookups have succeeded.
     */
    private CVpItemRingVideoPartyGameFuncBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvRedPoint = tvRedPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRingVideoPartyGameFuncBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRingVideoPartyGameFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root, never the parent.
        View root = inflater.inflate(R.layout.c_vp_item_ring_video_party_game_func, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRingVideoPartyGameFuncBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Worked case: ivIcon and tvName are found, but tvRedPoint is missing. The third break
            // leaves id as R.id.tvRedPoint, and the exception names it.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRedPoint;
            TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvRedPoint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemRingVideoPartyGameFuncBinding((ConstraintLayout) rootView, ivIcon,
                    tvName, tvRedPoint);
        }
        // getResourceName turns the failed id into its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
