/*
 * Binds the layout_square_camera_mode_tab layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. inflate inflates the layout and passes the root to bind, which looks
 * up both children by id. bind throws NullPointerException naming the first one that is absent.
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

public final class LayoutSquareCameraModeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView indicatior;

    @NonNull
    public final TextView title;

    private LayoutSquareCameraModeTabBinding(@NonNull LinearLayout rootView,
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
    public static LayoutSquareCameraModeTabBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSquareCameraModeTabBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens through addView
        // below, so the view handed to bind is the LinearLayout itself. attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_square_camera_mode_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareCameraModeTabBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookup order is indicatior, then title; if both are absent, the exception names
        // indicatior.
        missingId: {
            id = R.id.indicatior;
            ImageView indicatior = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (indicatior == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; binding a root of another type throws
            // ClassCastException.
            return new LayoutSquareCameraModeTabBinding((LinearLayout) rootView, indicatior, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
