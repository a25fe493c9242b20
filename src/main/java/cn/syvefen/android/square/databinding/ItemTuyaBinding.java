/*
 * Binds the tuya item layout. inflate expands it, optionally attaches it, and calls bind, which
 * finds the item and tuya images below a ConstraintLayout root. clItem is not looked up; it is the
 * root itself, so getRoot() and clItem return the same object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTuyaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivItem;

    @NonNull
    public final ImageView ivTuya;

    private ItemTuyaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItem, @NonNull ImageView ivItem,
            @NonNull ImageView ivTuya) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.ivItem = ivItem;
        this.ivTuya = ivTuya;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTuyaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTuyaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters during inflation without attaching; addView below
        // does the attaching, and only on request.
        View root = inflater.inflate(R.layout.item_tuya, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTuyaBinding bind(@NonNull View rootView) {
        int id;
        // The root cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing-child check.
        missingId: {
            // The root layout itself serves as the item container.
            ConstraintLayout clItem = (ConstraintLayout) rootView;

            id = R.id.iv_item;
            ImageView ivItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivItem == null) {
                break missingId;
            }

            id = R.id.iv_tuya;
            ImageView ivTuya = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTuya == null) {
                break missingId;
            }

            // clItem is passed for both the root and the clItem slot, matching the cast made at
            // the start of the block.
            return new ItemTuyaBinding(clItem, clItem, ivItem, ivTuya);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
