/*
 * Binds the layout c_vp_supply_station_fragment: a CommonEmptyView, a RecyclerView, an ImageView
 * and a TextView found below a ConstraintLayout root. Both inflate methods go through bind, which
 * checks the four ids in order and fails with a NullPointerException naming the first absent one.
 * The binding sets no content on these views; it only holds the references.
 */
package cn.syvefen.cpnt_voiceparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_voiceparty.R;

public final class CVpSupplyStationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyView productEmptyView;

    @NonNull
    public final RecyclerView rvProduct;

    /**
     * Typed as ImageView, so only ImageView methods apply to it.
     */
    @NonNull
    public final ImageView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private CVpSupplyStationFragmentBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull CommonEmptyView productEmptyView,
                                            @NonNull RecyclerView rvProduct, @NonNull ImageView tvDesc,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.productEmptyView = productEmptyView;
        this.rvProduct = rvProduct;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root rather than parent;
        // parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.c_vp_supply_station_fragment, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding bind(@NonNull View rootView) {
        // Each lookup that finds nothing leaves the block with its id for the error below.
        int id;
        // A failed lookup breaks out here with id still set, so the code after the block can
        // report which view was missing.
        missingId:
        {
            id = R.id.productEmptyView;
            CommonEmptyView productEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (productEmptyView == null) {
                break missingId;
            }

            id = R.id.rvProduct;
            RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
            if (rvProduct == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            ImageView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four views are non-null at this point; the root cast fails with
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new CVpSupplyStationFragmentBinding((ConstraintLayout) rootView, productEmptyView,
                    rvProduct, tvDesc, tvTitle);
        }
        // getResourceName gives the id's full name, so the message points at the absent view
        // rather than at a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
