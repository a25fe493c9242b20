/*
 * Inflates or wraps the c_ct_pop_menu_guide layout and exposes only its FrameLayout root. It has
 * no child view fields, so bind has no ids to check.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtPopMenuGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    private CCtPopMenuGuideBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtPopMenuGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtPopMenuGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; attaching is left to the check below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_pop_menu_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtPopMenuGuideBinding bind(@NonNull View rootView) {
        // With no child lookups, bind fails only on a null root, with the message rootView, or on
        // a root that is not a FrameLayout, which fails the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new CCtPopMenuGuideBinding((FrameLayout) rootView);
    }
}
