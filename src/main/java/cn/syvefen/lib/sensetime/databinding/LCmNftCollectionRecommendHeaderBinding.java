/*
 * Gives typed access to the recommendation header, a FrameLayout root holding a title TextView and
 * a "more" TextView. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, then calls bind. bind must find both text views, or it throws an exception naming the
 * first one it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmNftCollectionRecommendHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvNftRecommendMore;

    @NonNull
    public final TextView tvTitle;

    private LCmNftCollectionRecommendHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvNftRecommendMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvNftRecommendMore = tvNftRecommendMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftCollectionRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftCollectionRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the header's own root, so bind and getRoot refer
        // to the FrameLayout and not the parent.
        View root = inflater.inflate(R.layout.l_cm_nft_collection_recommend_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftCollectionRecommendHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in a fixed order and each stores its id in id first, so a break leaves the
        // id of the missing view; if both are missing, tvNftRecommendMore is the one reported.
        missingId: {
            id = R.id.tvNftRecommendMore;
            TextView tvNftRecommendMore = ViewBindings.findChildViewById(rootView, id);
            if (tvNftRecommendMore == null) {
                break missingId;
            }

            // This is reached only after tvNftRecommendMore was found.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only a FrameLayout root passes this cast.
            return new LCmNftCollectionRecommendHeaderBinding((FrameLayout) rootView,
                    tvNftRecommendMore, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
