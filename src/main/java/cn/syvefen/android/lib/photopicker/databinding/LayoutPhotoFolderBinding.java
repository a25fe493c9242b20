package cn.syvefen.android.lib.photopicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.lib.photopicker.R;

import androidx.viewbinding.ViewBindings;

/**
 * {@link R.layout layout_photo_folder} Binding
 */

public final class LayoutPhotoFolderBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever parent was passed to inflate, not a view
     * from this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * {@link R.id#dim_layout dim_layout}
     */
    @NonNull
    public final View dimLayout;

    /**
     * {@link R.id#recycler_view recycler_view}
     */
    @NonNull
    public final RecyclerView recyclerView;

    private LayoutPhotoFolderBinding(@NonNull View rootView, @NonNull View dimLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dimLayout = dimLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Get the root view of {@link LayoutPhotoFolderBinding}.
     *
     * @return The rool view of type {@link View} .
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Create an instance of {@link LayoutPhotoFolderBinding}
     *
     * @param  inflater  The inflater used to inflate resource views.
     * @param  parent If parent is not null, it will be the parent entry of inflated view
     * @return The newly instance of {@link LayoutPhotoFolderBinding} which refers to inflated view.
     */
    @NonNull
    public static LayoutPhotoFolderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly, since the annotation alone does not stop a null argument at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this overload attaches the inflated content to parent. So
        // parent, not a new view, holds dim_layout and recycler_view.
        inflater.inflate(R.layout.layout_photo_folder, parent);
        // The parent becomes the binding root, and getRoot returns it.
        return bind(parent);
    }

    /**
     * Create an instance of {@link LayoutPhotoFolderBinding}
     *
     * @param  rootView  The root view used to bind view.
     * @return The newly instance of {@link LayoutPhotoFolderBinding} which refers to rootView.
     */
    @NonNull
    public static LayoutPhotoFolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dim_layout;
            View dimLayout = ViewBindings.findChildViewById(rootView, id);
            if (dimLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No cast: the root is kept as the given View, so any parent type is accepted.
            return new LayoutPhotoFolderBinding(rootView, dimLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
