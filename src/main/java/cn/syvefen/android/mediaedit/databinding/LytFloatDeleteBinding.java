/*
 * Binds the lyt_float_delete layout, a RelativeLayout holding an ImageView and a TextView, and
 * exposes both through final fields. Inflation and direct binding both end in bind. bind resolves
 * the two ids in order and throws before building the object if either is absent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;

import androidx.viewbinding.ViewBindings;

public final class LytFloatDeleteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;
    
    @NonNull
    public final TextView tvDelete;

    private LytFloatDeleteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
            @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LytFloatDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LytFloatDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so the returned view is this layout's root, which is
        // what bind expects. The addView below does any attaching.
        View root = inflater.inflate(R.layout.lyt_float_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LytFloatDeleteBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id of the view that was not found.
        int id;
        missingId: {
            // ivDelete is searched first. With both children missing, the exception names ivDelete
            // and tvDelete is never searched.
            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
            return new LytFloatDeleteBinding((RelativeLayout) rootView, ivDelete, tvDelete);
        }
        // The message names the missing view by its resource name, for example ending in
        // id/tvDelete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
