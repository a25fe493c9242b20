/*
 * Binds an ImageButton and a RecyclerView from the business_st_view_clock_in_type_choice layout,
 * which inflate adds directly into the caller's parent. The parent becomes the binding's root.
 * bind fails with NullPointerException naming the first of the two IDs it cannot find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class BusinessStViewClockInTypeChoiceBinding implements ViewBinding {
    /**
     * A plain View, being the parent passed to inflate or any view handed to bind.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageButton ibClockIn;
    @NonNull
    public final RecyclerView rvClockInType;

    private BusinessStViewClockInTypeChoiceBinding(@NonNull View rootView,
            @NonNull ImageButton ibClockIn, @NonNull RecyclerView rvClockInType) {
        this.rootView = rootView;
        this.ibClockIn = ibClockIn;
        this.rvClockInType = rvClockInType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires a non-null parent, checked explicitly because the annotation alone is not enforced.
     * The views are attached to parent before bind looks them up there.
     */
    @NonNull
    public static BusinessStViewClockInTypeChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.business_st_view_clock_in_type_choice, parent);
        return bind(parent);
    }

    @NonNull
    public static BusinessStViewClockInTypeChoiceBinding bind(@NonNull View rootView) {
        int id;
        // ib_clock_in is checked before rv_clock_in_type, so if both are missing the error names
        // ib_clock_in.
        missingId: {
            id = R.id.ib_clock_in;
            ImageButton ibClockIn = ViewBindings.findChildViewById(rootView, id);
            if (ibClockIn == null) {
                break missingId;
            }

            id = R.id.rv_clock_in_type;
            RecyclerView rvClockInType = ViewBindings.findChildViewById(rootView, id);
            if (rvClockInType == null) {
                break missingId;
            }

            return new BusinessStViewClockInTypeChoiceBinding(rootView, ibClockIn, rvClockInType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
