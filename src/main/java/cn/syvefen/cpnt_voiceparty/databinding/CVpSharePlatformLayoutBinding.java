/*
 * Wraps the c_vp_share_platform_layout layout, a LinearLayout root, with no child fields, so bind
 * only checks and casts the root.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpSharePlatformLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CVpSharePlatformLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_share_platform_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSharePlatformLayoutBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so this explicit check turns a null argument into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up; the only condition is a LinearLayout root, and any other view
        // type throws ClassCastException here.
        return new CVpSharePlatformLayoutBinding((LinearLayout) rootView);
    }
}
