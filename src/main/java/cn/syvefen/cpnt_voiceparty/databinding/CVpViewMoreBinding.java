/*
 * Binds the c_vp_view_more layout, which exposes no child views, so the binding only holds and
 * returns its LinearLayout root. The three-argument inflate inflates detached, adds the view to
 * the parent only if asked, then hands it to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpViewMoreBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    private CVpViewMoreBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps root as the inflated layout, since an attaching inflate would
        // return the parent.
        View root = inflater.inflate(R.layout.c_vp_view_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMoreBinding bind(@NonNull View rootView) {
        // A null root fails with a NullPointerException named rootView; a non-null root that is
        // not a LinearLayout fails at the cast with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CVpViewMoreBinding((android.widget.LinearLayout) rootView);
    }
}
