/*
 * Binds c_sq_layout_square_loading_view, exposing a View, a LinearLayout and a RecyclerView under
 * a ConstraintLayout root. The inflate overloads create the tree and call bind, which resolves the
 * three children by ID and constructs the binding, or throws with the name of the first one
 * missing. The binding only holds references and sets nothing on the views.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutSquareLoadingViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerTopLoading;

    @NonNull
    public final LinearLayout llSquareLoading;

    /**
     * Looked up like any other child; bind attaches no adapter or layout manager to it.
     */
    @NonNull
    public final RecyclerView loadingRecyclerView;

    private CSqLayoutSquareLoadingViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerTopLoading, @NonNull LinearLayout llSquareLoading,
            @NonNull RecyclerView loadingRecyclerView) {
        this.rootView = rootView;
        this.dividerTopLoading = dividerTopLoading;
        this.llSquareLoading = llSquareLoading;
        this.loadingRecyclerView = loadingRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutSquareLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, since otherwise addView is called on
     * it.
     */
    @NonNull
    public static CSqLayoutSquareLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is returned; parent, when given, still supplies
        // layout params.
        View root = inflater.inflate(R.layout.c_sq_layout_square_loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutSquareLoadingViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // These IDs use the names dividerTopLoading, llSquareLoading and loadingRecyclerView
            // as written in R; id is reassigned before each lookup, so a break leaves it on the
            // missing one.
            id = R.id.dividerTopLoading;
            View dividerTopLoading = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopLoading == null) {
                break missingId;
            }

            id = R.id.llSquareLoading;
            LinearLayout llSquareLoading = ViewBindings.findChildViewById(rootView, id);
            if (llSquareLoading == null) {
                break missingId;
            }

            id = R.id.loadingRecyclerView;
            RecyclerView loadingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (loadingRecyclerView == null) {
                break missingId;
            }

            return new CSqLayoutSquareLoadingViewBinding((ConstraintLayout) rootView,
                    dividerTopLoading, llSquareLoading, loadingRecyclerView);
        }
        // getResourceName turns the int ID into a name, such as one ending in id/llSquareLoading,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
