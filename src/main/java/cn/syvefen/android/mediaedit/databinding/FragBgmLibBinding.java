/*
 * Binds the frag_bgm_lib layout, a ConstraintLayout root that holds one RecyclerView found by ID.
 * Both inflate methods end in bind. bind throws a NullPointerException naming rvBgm's resource
 * when that view is absent, and a ClassCastException when the root is not a ConstraintLayout.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class FragBgmLibBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvBgm;

    private FragBgmLibBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvBgm) {
        this.rootView = rootView;
        this.rvBgm = rvBgm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBgmLibBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBgmLibBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not parent, is passed to bind. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.frag_bgm_lib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBgmLibBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rvBgm is the only lookup, so it is the only ID the error path can report.
            id = R.id.rvBgm;
            RecyclerView rvBgm = ViewBindings.findChildViewById(rootView, id);
            if (rvBgm == null) {
                break missingId;
            }

            // The root cast happens only after the lookup has succeeded.
            return new FragBgmLibBinding((ConstraintLayout) rootView, rvBgm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
