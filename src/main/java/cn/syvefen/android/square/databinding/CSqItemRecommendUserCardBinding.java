/*
 * Wraps the c_sq_item_recommend_user_card layout, whose root is a FrameLayout, exposing its close
 * button, inner ConstraintLayout, RecyclerView and title. inflate builds the view tree and
 * optionally adds it to a parent, then bind finds the four children by id, throws if one is
 * missing, and otherwise builds the binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.R;

import androidx.viewbinding.ViewBindings;

public final class CSqItemRecommendUserCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCloseCard;

    /**
     * This is a child found by id, distinct from the FrameLayout returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final TextView tvTitle;

    private CSqItemRecommendUserCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCloseCard, @NonNull ConstraintLayout layoutRoot, @NonNull RecyclerView rvUser, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCloseCard = ivCloseCard;
        this.layoutRoot = layoutRoot;
        this.rvUser = rvUser;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqItemRecommendUserCardBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported.
        int id;
        // Lookups run in a fixed order: close card, layout_root, rv_user, title. If rv_user is
        // missing, the first two pass and id is left at R.id.rv_user when the break leaves the
        // block.
        missingId: {
            id = R.id.iv_close_card;
            ImageView ivCloseCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseCard == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.rv_user;
            RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
            if (rvUser == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all four lookups succeed. A view with a
            // different root type passes every check and then fails here with a
            // ClassCastException.
            return new CSqItemRecommendUserCardBinding((FrameLayout) rootView, ivCloseCard,
                    layoutRoot, rvUser, tvTitle);
        }
        // The id left by the break is turned into its full resource name, so the exception names
        // the view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CSqItemRecommendUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqItemRecommendUserCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to build layout params. Adding to parent is left to the
        // next lines, which need a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_sq_item_recommend_user_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
