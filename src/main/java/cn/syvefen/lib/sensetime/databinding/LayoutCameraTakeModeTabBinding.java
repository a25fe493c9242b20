/*
 * Binds layout_camera_take_mode_tab, a LinearLayout holding the ImageView indicatior and the
 * TextView title, to typed fields, either by inflating the layout or by wrapping an existing root.
 * Both inflate overloads pass through bind, which throws a NullPointerException naming the first
 * of its two ids that it cannot find.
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

public final class LayoutCameraTakeModeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicatior;

    @NonNull
    public final TextView title;

    private LayoutCameraTakeModeTabBinding(@NonNull LinearLayout rootView,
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
    public static LayoutCameraTakeModeTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and gets no layout params that depend on a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraTakeModeTabBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so that bind receives the layout root; a request to attach
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_camera_take_mode_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraTakeModeTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.indicatior;
            ImageView indicatior = ViewBindings.findChildViewById(rootView, id);
            if (indicatior == null) {
                break missingId;
            }

            id = R.id.title;
            // Reached only once indicatior was found; a view with this id that is not a TextView
            // throws ClassCastException.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutCameraTakeModeTabBinding((LinearLayout) rootView, indicatior, title);
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
