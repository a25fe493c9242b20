/*
 * Wraps the act_new_edit layout, whose root FrameLayout is the only view exposed, both through
 * getRoot and as flContent; both inflate paths end in bind, which checks the root and builds the
 * binding.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class ActNewEditBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    private ActNewEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the parent only supplies layout params, and attaching is
        // done below, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.act_new_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewEditBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path, so a null root is the only case
        // rejected here, with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // flContent is the root itself; a root that is not a FrameLayout fails this cast.
        FrameLayout flContent = (FrameLayout) rootView;

        return new ActNewEditBinding((FrameLayout) rootView, flContent);
    }
}
