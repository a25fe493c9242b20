/*
 * Binds layout_body_guide_view to typed fields for its bubble, guide groups, images and two
 * triangle views; its ConstraintLayout root is also exposed as mask. inflate always ends in bind.
 * bind looks up each child in turn, stops at the first id not found and throws a
 * NullPointerException with that id's resource name, so every returned binding has all nine views.
 * The root is cast rather than searched for, and both triangle fields are plain View, so a view of
 * any class with those ids is accepted.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBodyGuideViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBubble;

    @NonNull
    public final ConstraintLayout guideComplete;

    @NonNull
    public final ConstraintLayout guideTab;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ImageView ivTab;

    /**
     * Holds the root itself, not a child, so mask and getRoot() are the same object.
     */
    @NonNull
    public final ConstraintLayout mask;

    @NonNull
    public final View triangle;

    @NonNull
    public final View triangle2;

    @NonNull
    public final TextView tvBubble;

    /**
     * Private; bind is the only caller and passes the root twice, as rootView and as mask.
     */
    private LayoutBodyGuideViewBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout flBubble, @NonNull ConstraintLayout guideComplete,
                                       @NonNull ConstraintLayout guideTab, @NonNull ImageView ivComplete,
                                       @NonNull ImageView ivTab, @NonNull ConstraintLayout mask,
                                       @NonNull View triangle, @NonNull View triangle2, @NonNull TextView tvBubble) {
        this.rootView = rootView;
        this.flBubble = flBubble;
        this.guideComplete = guideComplete;
        this.guideTab = guideTab;
        this.ivComplete = ivComplete;
        this.ivTab = ivTab;
        this.mask = mask;
        this.triangle = triangle;
        this.triangle2 = triangle2;
        this.tvBubble = tvBubble;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBodyGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps no layout params made by a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBodyGuideViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent so that inflate returns the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.layout_body_guide_view, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBodyGuideViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.flBubble;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself; if two descendants share this id, the first match found is used.
            FrameLayout flBubble = ViewBindings.findChildViewById(rootView, id);
            if (flBubble == null) {
                break missingId;
            }

            id = R.id.guideComplete;
            ConstraintLayout guideComplete = ViewBindings.findChildViewById(rootView, id);
            if (guideComplete == null) {
                break missingId;
            }

            id = R.id.guideTab;
            ConstraintLayout guideTab = ViewBindings.findChildViewById(rootView, id);
            if (guideTab == null) {
                break missingId;
            }

            id = R.id.ivComplete;
            ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }

            id = R.id.ivTab;
            ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
            if (ivTab == null) {
                break missingId;
            }

            // Cast in the middle of the lookups, so a root of another type fails with
            // ClassCastException only after the first five children were found.
            ConstraintLayout mask = (ConstraintLayout) rootView;

            id = R.id.triangle;
            // Typed as View, so this lookup fails only when the id is absent, never because of the
            // view's class.
            View triangle = ViewBindings.findChildViewById(rootView, id);
            if (triangle == null) {
                break missingId;
            }

            id = R.id.triangle2;
            View triangle2 = ViewBindings.findChildViewById(rootView, id);
            if (triangle2 == null) {
                break missingId;
            }

            id = R.id.tvBubble;
            TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            return new LayoutBodyGuideViewBinding((ConstraintLayout) rootView, flBubble, guideComplete,
                    guideTab, ivComplete, ivTab, mask, triangle, triangle2, tvBubble);
        }
        // id holds the lookup that failed. For example, if guideTab is missing while flBubble and
        // guideComplete were found, id is R.id.guideTab and the message names guideTab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
