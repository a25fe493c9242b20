/*
 * Wraps a LinearLayout-rooted layout that exposes no child views, so the binding only carries its
 * root. bind does no ID lookups: it checks rootView for null and casts it, and inflate reaches
 * bind after creating the tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutMusicGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CCtLayoutMusicGuideBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_music_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding bind(@NonNull View rootView) {
        // This explicit check makes a null rootView fail immediately with the message "rootView",
        // rather than later when the root is used.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        return new CCtLayoutMusicGuideBinding((LinearLayout) rootView);
    }
}
