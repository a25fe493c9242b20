/*
 * Binds a layout whose only element is a CenterPlaceView, so the root and the single exposed field
 * are the same view. inflate inflates the layout and calls bind, which needs no child lookups and
 * so never reports a missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.CenterPlaceView;

public final class LCmMetaUniverseSelectPlaceItemBinding implements ViewBinding {
    @NonNull
    private final CenterPlaceView rootView;

    /**
     * Holds rootView again; there is no separate child, as bind assigns the root to both fields.
     */
    @NonNull
    public final CenterPlaceView cpvPlace;

    private LCmMetaUniverseSelectPlaceItemBinding(@NonNull CenterPlaceView rootView,
                                                  @NonNull CenterPlaceView cpvPlace) {
        this.rootView = rootView;
        this.cpvPlace = cpvPlace;
    }

    @Override
    @NonNull
    public CenterPlaceView getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaUniverseSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseSelectPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_meta_universe_select_place_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseSelectPlaceItemBinding bind(@NonNull View rootView) {
        // Explicit guard because bind does no lookups that would otherwise touch rootView; a null
        // root fails here with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast assumes the layout's top element is a CenterPlaceView; any other root type
        // throws ClassCastException.
        CenterPlaceView cpvPlace = (CenterPlaceView) rootView;
        return new LCmMetaUniverseSelectPlaceItemBinding((CenterPlaceView) rootView, cpvPlace);
    }
}
