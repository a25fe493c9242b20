/*
 * Binds the c_vp_view_nomore layout, which exposes no child views, so the binding only holds and
 * returns its LinearLayout root. inflate creates the view detached, adds it to the parent only
 * when asked, then hands it to bind.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_voiceparty.R;

public final class CVpViewNomoreBinding implements ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;

    private CVpViewNomoreBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewNomoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewNomoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps root as the layout's own view; addView below
        // attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_view_nomore, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewNomoreBinding bind(@NonNull View rootView) {
        // A null root gets a NullPointerException named rootView; a non-null root that is not a
        // LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new CVpViewNomoreBinding((android.widget.LinearLayout) rootView);
    }
}
