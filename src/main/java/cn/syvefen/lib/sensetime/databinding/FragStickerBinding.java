/*
 * Wraps the FrameLayout root inflated from R.layout.frag_sticker together with its RecyclerView,
 * so callers reach the list without their own lookups. Both inflate overloads inflate the layout
 * and hand the root to bind. bind can also be called directly on a view inflated elsewhere; it
 * resolves the rv_sticker id and builds the instance, or throws a NullPointerException naming that
 * id when the child is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class FragStickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvSticker;

    private FragStickerBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView rvSticker) {
        this.rootView = rootView;
        this.rvSticker = rvSticker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params. Attaching is
        // done by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragStickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rv_sticker;
            RecyclerView rvSticker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSticker == null) {
                break missingId;
            }

            return new FragStickerBinding((FrameLayout) rootView, rvSticker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
