/*
 * Binds the item_paster layout, a LinearLayout root holding one SquaredImageView with the id
 * image. The inflate overloads create the view and hand it to bind. bind returns a binding when
 * that view exists and otherwise throws a NullPointerException with the id's resource name.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.SquaredImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemPasterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquaredImageView image;

    /**
     * Reached only through bind, so image is never null in a constructed binding.
     */
    private ItemPasterBinding(@NonNull LinearLayout rootView, @NonNull SquaredImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the item root is what bind receives. When attachToParent
        // is true a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_paster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPasterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one required view. A layout lacking image ends in the exception below.
            id = R.id.image;
            SquaredImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a LinearLayout.
            return new ItemPasterBinding((LinearLayout) rootView, image);
        }
        // The message uses the full resource name of image, the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
