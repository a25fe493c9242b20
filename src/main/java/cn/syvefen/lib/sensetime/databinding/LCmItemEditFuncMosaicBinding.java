/*
 * Binds the l_cm_item_edit_func_mosaic layout, a ConstraintLayout root with a MateImageView icon
 * and a selection-status view, to final fields. Either inflate overload inflates the layout
 * unattached and calls bind. bind finds ivBeautifyIcon and then ivSelectStatus, and builds the
 * binding only when both exist. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmItemEditFuncMosaicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivBeautifyIcon;

    /**
     * Typed as plain View, so the layout may use any view class under this id without breaking the
     * lookup.
     */
    @NonNull
    public final View ivSelectStatus;

    private LCmItemEditFuncMosaicBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivBeautifyIcon, @NonNull View ivSelectStatus) {
        this.rootView = rootView;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.ivSelectStatus = ivSelectStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so that bind gets the layout root; a true attachToParent then relies on
        // addView with a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_mosaic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        // A null lookup breaks out with id left at the id being sought; if only ivSelectStatus is
        // missing, the message names R.id.ivSelectStatus.
        missingId: {
            id = R.id.ivBeautifyIcon;
            MateImageView ivBeautifyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBeautifyIcon == null) {
                break missingId;
            }

            id = R.id.ivSelectStatus;
            View ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectStatus == null) {
                break missingId;
            }

            return new LCmItemEditFuncMosaicBinding((ConstraintLayout) rootView, ivBeautifyIcon,
                    ivSelectStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
