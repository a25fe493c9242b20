/*
 * Binds three child views of the item_sticker_type layout, under a root RelativeLayout, to typed
 * fields. Both inflate overloads end in bind. bind builds an instance only when all three ids are
 * found, and throws a NullPointerException naming the first missing one.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class ItemStickerTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so the iv_red view may be any view class and no cast can fail for it.
     */
    @NonNull
    public final View ivRed;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final View vType;

    /**
     * Private, so instances come only from bind.
     */
    private ItemStickerTypeBinding(@NonNull RelativeLayout rootView, @NonNull View ivRed,
            @NonNull TextView tvType, @NonNull View vType) {
        this.rootView = rootView;
        this.ivRed = ivRed;
        this.tvType = tvType;
        this.vType = vType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickerTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, not the parent.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.item_sticker_type, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickerTypeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_red;
            // findChildViewById looks only below rootView and returns null when nothing matches,
            // which sends control to the error path after the block.
            View ivRed = ViewBindings.findChildViewById(rootView, id);
            if (ivRed == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.v_type;
            View vType = ViewBindings.findChildViewById(rootView, id);
            if (vType == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a RelativeLayout.
            return new ItemStickerTypeBinding((RelativeLayout) rootView, ivRed, tvType, vType);
        }
        // For example, if tv_type is absent but iv_red is present, id holds the tv_type id and the
        // message reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
