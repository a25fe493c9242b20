/*
 * Binds the l_cm_item_edit_func_beauty layout, a ConstraintLayout root holding an icon ImageView
 * and a name TextView, to final fields. Either inflate overload inflates the layout unattached and
 * calls bind. bind looks up ivBeautifyIcon, then tvBeautifyName, and builds the binding only when
 * both are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmItemEditFuncBeautyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBeautifyIcon;

    @NonNull
    public final TextView tvBeautifyName;

    private LCmItemEditFuncBeautyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBeautifyIcon, @NonNull TextView tvBeautifyName) {
        this.rootView = rootView;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.tvBeautifyName = tvBeautifyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root; a true attachToParent
        // then adds it with addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncBeautyBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // When ivBeautifyIcon is found but tvBeautifyName is not, id already holds
        // R.id.tvBeautifyName at the break, so that is the name reported below.
        missingId: {
            id = R.id.ivBeautifyIcon;
            ImageView ivBeautifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyIcon == null) {
                break missingId;
            }

            id = R.id.tvBeautifyName;
            TextView tvBeautifyName = ViewBindings.findChildViewById(rootView, id);
            if (tvBeautifyName == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new LCmItemEditFuncBeautyBinding((ConstraintLayout) rootView, ivBeautifyIcon,
                    tvBeautifyName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
