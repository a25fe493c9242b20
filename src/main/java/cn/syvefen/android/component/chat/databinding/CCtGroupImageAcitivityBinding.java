/*
 * Binds the group image layout, whose ConstraintLayout root holds one required RecyclerView.
 * inflate builds the view tree and passes its root to bind. bind looks up the RecyclerView by ID
 * and either returns the binding or throws an exception naming the missing ID.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtGroupImageAcitivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvOfficialImage;

    private CCtGroupImageAcitivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvOfficialImage) {
        this.rootView = rootView;
        this.rvOfficialImage = rvOfficialImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but the view is attached only afterwards and only when
        // asked, so the return value is always this layout's root. Setting attachToParent to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_group_image_acitivity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupImageAcitivityBinding bind(@NonNull View rootView) {

        // id holds the first required view that could not be found
        int id;
        missingId: {
            id = R.id.rv_official_image;
            RecyclerView rvOfficialImage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvOfficialImage == null) {
                break missingId;
            }

            return new CCtGroupImageAcitivityBinding((ConstraintLayout) rootView, rvOfficialImage);
        }
        // Reached only through break. getResourceName turns the numeric ID into its
        // package:type/entry name, so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
