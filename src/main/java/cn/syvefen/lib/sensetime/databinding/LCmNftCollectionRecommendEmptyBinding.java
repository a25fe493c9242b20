/*
 * Wraps the empty-state layout for the NFT collection recommendation, whose root is a
 * LinearLayoutCompat with no child views exposed. inflate builds the view and passes it to bind,
 * which only checks it for null and casts it.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

public final class LCmNftCollectionRecommendEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private LCmNftCollectionRecommendEmptyBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftCollectionRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftCollectionRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.l_cm_nft_collection_recommend_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftCollectionRecommendEmptyBinding bind(@NonNull View rootView) {
        // No child lookup happens here, so this explicit check is the only thing that rejects a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayoutCompat fails this cast.
        return new LCmNftCollectionRecommendEmptyBinding((LinearLayoutCompat) rootView);
    }
}
