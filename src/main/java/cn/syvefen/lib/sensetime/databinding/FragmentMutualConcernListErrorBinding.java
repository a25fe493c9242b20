/*
 * Wraps only the FrameLayout root of R.layout.fragment_mutual_concern_list_error; no child views
 * are bound, so bind does no id lookups and cannot report a missing view. inflate inflates the
 * layout, optionally attaches it, and delegates to bind.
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

public final class FragmentMutualConcernListErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMutualConcernListErrorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMutualConcernListErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMutualConcernListErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mutual_concern_list_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMutualConcernListErrorBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the one failure checked explicitly. The message is
        // the parameter name, not a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class makes this cast throw ClassCastException.
        return new FragmentMutualConcernListErrorBinding((FrameLayout) rootView);
    }
}
