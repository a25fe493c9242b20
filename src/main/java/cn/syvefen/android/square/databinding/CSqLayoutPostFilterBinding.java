/*
 * Binds the c_sq_layout_post_filter layout, a ConstraintLayout root holding one EasyRecyclerView,
 * rvPost. The inflate overloads hand the inflated root to bind. bind finds the list by id and
 * returns an instance, or throws naming rv_post when it is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class CSqLayoutPostFilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the EasyRecyclerView class from com.jude.easyrecyclerview. The view under rv_post
     * must be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final EasyRecyclerView rvPost;

    private CSqLayoutPostFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull EasyRecyclerView rvPost) {
        this.rootView = rootView;
        this.rvPost = rvPost;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqLayoutPostFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqLayoutPostFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_layout_post_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqLayoutPostFilterBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error can name the missing view
        int id;
        missingId: {
            id = R.id.rv_post;
            EasyRecyclerView rvPost = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPost == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after rv_post has been found.
            return new CSqLayoutPostFilterBinding((ConstraintLayout) rootView, rvPost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
