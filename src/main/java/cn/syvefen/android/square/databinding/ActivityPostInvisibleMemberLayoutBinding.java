/*
 * Holds typed references to the four views of the activity_post_invisible_member_layout layout,
 * and that layout's root must be a ConstraintLayout. Both inflate methods inflate the layout and
 * then call bind, and bind can also be called on a root that was inflated elsewhere. bind finds
 * each view by id and either returns a binding with every public field set or throws, naming the
 * first id it could not find. The object holds no state beyond these references.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPostInvisibleMemberLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RingLoadingView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so an instance can only come from bind, after every view has been found.
     */
    private ActivityPostInvisibleMemberLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlTitle,
            @NonNull ImageView ivBack,
            @NonNull RingLoadingView loadingView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ctlTitle = ctlTitle;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like the three-argument form with a null parent and no attaching, so the root gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build the root's layout params from that
        // parent while still returning the root rather than the parent. The root is then attached
        // by hand only when asked. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_post_invisible_member_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPostInvisibleMemberLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id. A break therefore leaves id holding the id of the
        // view that was just found missing.
        missingId: {
            id = R.id.ctlTitle;
            ConstraintLayout ctlTitle = ViewBindings.findChildViewById(rootView, id);
            if (ctlTitle == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast needs the given root to be a ConstraintLayout. A root of any other type
            // throws ClassCastException here, even when all four ids are found.
            return new ActivityPostInvisibleMemberLayoutBinding((ConstraintLayout) rootView, ctlTitle,
                    ivBack, loadingView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
