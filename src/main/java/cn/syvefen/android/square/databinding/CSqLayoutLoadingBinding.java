/*
 * Binds the c_sq_layout_loading layout, a NestedScrollView root holding one required TextView,
 * tv_loading. Inflating goes through bind, which returns an instance once that TextView is found
 * and otherwise throws naming its id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView tvLoading;

    private CSqLayoutLoadingBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.tvLoading = tvLoading;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned, not parent. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.c_sq_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutLoadingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        // With a single lookup, tv_loading is the only id the error can ever name.
        missingId: {
            id = R.id.tv_loading;
            TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The NestedScrollView cast comes after the lookup, so a missing tv_loading is
            // reported first.
            return new CSqLayoutLoadingBinding((NestedScrollView) rootView, tvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
