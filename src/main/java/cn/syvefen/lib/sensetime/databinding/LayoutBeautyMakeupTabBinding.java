/*
 * Binds layout_beauty_makeup_tab, a LinearLayout holding an ImageView stored as indicatior and a
 * TextView stored as title, either by inflating it or by wrapping an existing root. bind looks up
 * both children and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a binding whose fields are all non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBeautyMakeupTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicatior;

    @NonNull
    public final TextView title;

    private LayoutBeautyMakeupTabBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView indicatior, @NonNull TextView title) {
        this.rootView = rootView;
        this.indicatior = indicatior;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautyMakeupTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and carries no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBeautyMakeupTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned root is the layout's own view; attaching, if
        // requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_beauty_makeup_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBeautyMakeupTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // Looked up first, so when both ids are missing the error names indicatior.
            id = R.id.indicatior;
            ImageView indicatior = ViewBindings.findChildViewById(rootView, id);
            if (indicatior == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutBeautyMakeupTabBinding((LinearLayout) rootView, indicatior, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
