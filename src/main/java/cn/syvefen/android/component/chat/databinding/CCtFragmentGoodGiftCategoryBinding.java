/*
 * Binds the seven children of the c_ct_fragment_good_gift_category layout, under a
 * ConstraintLayout root, to typed final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each child by id in field order and builds the instance
 * only when all are present. If any is missing, it throws a NullPointerException carrying that
 * id's resource name. Which views are visible at a given time is left to callers; this class only
 * holds the references.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.chat.R;

import androidx.viewbinding.ViewBindings;

public final class CCtFragmentGoodGiftCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnError;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views
     * it references in the layout.
     */
    @NonNull
    public final Group errorLayout;

    @NonNull
    public final ImageView imgError;

    /**
     * The project's LoadingView type. bind casts to it, so a different class under loadingView
     * throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvError;

    private CCtFragmentGoodGiftCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnError, @NonNull Group errorLayout, @NonNull ImageView imgError,
            @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvEmpty, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.btnError = btnError;
        this.errorLayout = errorLayout;
        this.imgError = imgError;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtFragmentGoodGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentGoodGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The explicit addView attaches the view, and
        // it throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.c_ct_fragment_good_gift_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentGoodGiftCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, btn_error first and tv_error last. Each failure breaks out
        // at once, so if several ids are missing, only the earliest in this order is reported.
        missingId: {
            id = R.id.btn_error;
            TextView btnError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            Group errorLayout = (Group) ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.img_error;
            ImageView imgError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root is cast only here, after every child was found, so a root that is not a
            // ConstraintLayout fails last, with ClassCastException.
            return new CCtFragmentGoodGiftCategoryBinding((ConstraintLayout) rootView, btnError,
                    errorLayout, imgError, loadingView, recyclerView, tvEmpty, tvError);
        }
        // Example: if img_error and tvEmpty are both missing, the search stops at img_error. id
        // holds R.id.img_error, and the message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
