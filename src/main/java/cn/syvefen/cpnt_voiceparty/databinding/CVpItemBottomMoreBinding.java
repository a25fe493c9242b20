/*
 * Wraps a layout whose root is a ConstraintLayout in typed references to an image view and two
 * text views. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child by ID and builds the instance through the private constructor. bind can also be
 * called on a tree inflated elsewhere.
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

public final class CVpItemBottomMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRedPoint;

    private CVpItemBottomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvName, @NonNull TextView tvRedPoint) {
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
    public static CVpItemBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not the parent, so bind
        // receives the right view; a non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.c_vp_item_bottom_more, parent, false);
        // Passing true requires a non-null parent, otherwise addView throws; the one-argument
        // overload passes null with false, so it never reaches here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemBottomMoreBinding bind(@NonNull View rootView) {
        // Looks up each child view; the first one missing is reported by its resource name.
        int id;
        // If tvName is absent, the break leaves id at R.id.tvName, so the exception names that
        // resource and tvRedPoint is never checked.
        missingId: {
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

            return new CVpItemBottomMoreBinding((ConstraintLayout) rootView, ivIcon, tvName,
                    tvRedPoint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
