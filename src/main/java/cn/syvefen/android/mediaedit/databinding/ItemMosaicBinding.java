/*
 * Binds the item_mosaic layout: a RelativeLayout root with one CircleImageView found under it by
 * the iv_mosaic id. Inflation and binding meet in bind, which either returns a complete binding or
 * throws a NullPointerException naming the missing view.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemMosaicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivMosaic;

    /**
     * Private, so instances come only from bind, which guarantees that both references are
     * non-null.
     */
    private ItemMosaicBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivMosaic) {
        this.rootView = rootView;
        this.ivMosaic = ivMosaic;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMosaicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the item root, and attaching is done
        // manually after it. A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_mosaic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMosaicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The sole lookup. If it fails, id already holds iv_mosaic for the error message.
            id = R.id.iv_mosaic;
            CircleImageView ivMosaic = ViewBindings.findChildViewById(rootView, id);
            if (ivMosaic == null) {
                break missingId;
            }

            // ClassCastException is thrown if the root is not a RelativeLayout.
            return new ItemMosaicBinding((RelativeLayout) rootView, ivMosaic);
        }
        // Only reachable when the iv_mosaic lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
