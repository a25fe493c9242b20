/*
 * Wraps the c_ct_window_mask_game_show_guide layout, whose root is an ImageView and which exposes
 * no other views, so getRoot is the only accessor. Both inflate overloads end in bind, which
 * checks the root for null and casts it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtWindowMaskGameShowGuideBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private CCtWindowMaskGameShowGuideBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtWindowMaskGameShowGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtWindowMaskGameShowGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the returned view is the ImageView root itself. Attaching is
        // done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_window_mask_game_show_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtWindowMaskGameShowGuideBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CCtWindowMaskGameShowGuideBinding((ImageView) rootView);
    }
}
