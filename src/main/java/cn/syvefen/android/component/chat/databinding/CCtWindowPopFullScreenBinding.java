/*
 * Holds a RelativeLayout root inflated from c_ct_window_pop_full_screen, together with a close
 * ImageView and a FullVideoView from lib_input. The inflate overloads end in bind, which looks up
 * both children by id and builds the object only when both exist. Otherwise it throws a
 * NullPointerException that carries the resource name of the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.FullVideoView;

import androidx.viewbinding.ViewBindings;

public final class CCtWindowPopFullScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FullVideoView cCtFullVideoView;

    private CCtWindowPopFullScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnClose, @NonNull FullVideoView cCtFullVideoView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.cCtFullVideoView = cCtFullVideoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowPopFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowPopFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root for bind while still using
        // the parent for layout params. Attaching is then done by hand, so attachToParent set to
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_window_pop_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowPopFullScreenBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // btnClose is checked before c_ct_full_video_view. If both are missing, id stays at
            // R.id.btnClose after the first break, so only the close button is reported and the
            // video view is never searched.
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.c_ct_full_video_view;
            FullVideoView cCtFullVideoView = ViewBindings.findChildViewById(rootView, id);
            if (cCtFullVideoView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new CCtWindowPopFullScreenBinding((RelativeLayout) rootView, btnClose,
                    cCtFullVideoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
