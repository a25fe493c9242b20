/*
 * Gives typed access to the recommendation dialog layout, whose root is a LinearLayoutCompat
 * holding one RecyclerView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds the list by id and returns a binding that holds both views. A view inflated elsewhere
 * can be handed to bind directly.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LCmNftCollectionRecommendDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvRecommendList;

    private LCmNftCollectionRecommendDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvRecommendList) {
        this.rootView = rootView;
        this.rvRecommendList = rvRecommendList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmNftCollectionRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmNftCollectionRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, so inflate returns the layout root
        // rather than the parent and bind always sees the root; the parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.l_cm_nft_collection_recommend_dialog, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, since the view is added here by hand.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmNftCollectionRecommendDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rvRecommendList;
            RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendList == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
            return new LCmNftCollectionRecommendDialogBinding((LinearLayoutCompat) rootView,
                    rvRecommendList);
        }
        // getResourceName turns the id recorded before the break into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
