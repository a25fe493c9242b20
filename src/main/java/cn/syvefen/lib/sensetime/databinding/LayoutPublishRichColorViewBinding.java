/*
 * Binds a layout whose ConstraintLayout root holds a close ImageView and a RecyclerView to typed
 * fields. Both inflate methods inflate the layout and then call bind, which looks up iv_close and
 * rv_rich_color below the root and throws if either is missing, so a returned binding has no null
 * fields. The root appears twice: privately as rootView_ for getRoot and publicly as rootView, and
 * both hold the same object.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutPublishRichColorViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final ImageView ivClose;

    /**
     * Not looked up by id: bind fills it with the cast root, so it is the same view getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvRichColor;

    private LayoutPublishRichColorViewBinding(@NonNull ConstraintLayout rootView_,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvRichColor) {
        this.rootView_ = rootView_;
        this.ivClose = ivClose;
        this.rootView = rootView;
        this.rvRichColor = rvRichColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutPublishRichColorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPublishRichColorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_publish_rich_color_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPublishRichColorViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This cast runs only after iv_close is found; a root that is not a ConstraintLayout
            // throws ClassCastException, not the missing-view NullPointerException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rv_rich_color;
            RecyclerView rvRichColor = ViewBindings.findChildViewById(rootView, id);
            if (rvRichColor == null) {
                break missingId;
            }

            return new LayoutPublishRichColorViewBinding((ConstraintLayout) rootView, ivClose,
                    rootLayout, rvRichColor);
        }
        // Reached only by a break. If iv_close is missing, rv_rich_color is never searched and id
        // still names iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
