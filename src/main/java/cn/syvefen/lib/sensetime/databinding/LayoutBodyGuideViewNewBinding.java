/*
 * Binds layout_body_guide_view_new to typed fields: a ConstraintLayout with three bubble frames,
 * three guide groups with their images, and three triangle views. inflate creates the layout and
 * passes its root to bind, and bind can also wrap a root inflated elsewhere. bind performs twelve
 * id lookups in a fixed order plus one cast of the root, which is exposed as mask. The first
 * missing id stops it and throws a NullPointerException naming that id, so a returned binding has
 * all thirteen view fields set.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutBodyGuideViewNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBubble1;

    @NonNull
    public final FrameLayout flBubble2;

    @NonNull
    public final FrameLayout flBubble3;

    @NonNull
    public final ConstraintLayout guideAiPic;

    @NonNull
    public final ConstraintLayout guideComplete;

    @NonNull
    public final ConstraintLayout guideTab;

    @NonNull
    public final ImageView ivAIPic;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ImageView ivTab;

    /**
     * Not looked up: bind stores the root here, so mask is the same object as getRoot().
     */
    @NonNull
    public final ConstraintLayout mask;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View triangle1;

    @NonNull
    public final View triangle2;

    @NonNull
    public final View triangle3;

    /**
     * Private, so a binding exists only after bind has found every view; the argument order
     * follows the field order.
     */
    private LayoutBodyGuideViewNewBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull FrameLayout flBubble1, @NonNull FrameLayout flBubble2,
                                          @NonNull FrameLayout flBubble3, @NonNull ConstraintLayout guideAiPic,
                                          @NonNull ConstraintLayout guideComplete,
                                          @NonNull ConstraintLayout guideTab, @NonNull ImageView ivAIPic,
                                          @NonNull ImageView ivComplete, @NonNull ImageView ivTab,
                                          @NonNull ConstraintLayout mask, @NonNull View triangle1,
                                          @NonNull View triangle2, @NonNull View triangle3) {
        this.rootView = rootView;
        this.flBubble1 = flBubble1;
        this.flBubble2 = flBubble2;
        this.flBubble3 = flBubble3;
        this.guideAiPic = guideAiPic;
        this.guideComplete = guideComplete;
        this.guideTab = guideTab;
        this.ivAIPic = ivAIPic;
        this.ivComplete = ivComplete;
        this.ivTab = ivTab;
        this.mask = mask;
        this.triangle1 = triangle1;
        this.triangle2 = triangle2;
        this.triangle3 = triangle3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBodyGuideViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent returns a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBodyGuideViewNewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the layout's root; true
        // would hand bind the parent instead.
        View root = inflater.inflate(R.layout.layout_body_guide_view_new, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view fails only after the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutBodyGuideViewNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.flBubble1;
            // The result type comes from the assignment, so a view with this id that is not a
            // FrameLayout throws ClassCastException rather than being skipped.
            FrameLayout flBubble1 = ViewBindings.findChildViewById(rootView, id);
            if (flBubble1 == null) {
                break missingId;
            }

            id = R.id.flBubble2;
            FrameLayout flBubble2 = ViewBindings.findChildViewById(rootView, id);
            if (flBubble2 == null) {
                break missingId;
            }

            id = R.id.flBubble3;
            FrameLayout flBubble3 = ViewBindings.findChildViewById(rootView, id);
            if (flBubble3 == null) {
                break missingId;
            }

            id = R.id.guideAiPic;
            ConstraintLayout guideAiPic = ViewBindings.findChildViewById(rootView, id);
            if (guideAiPic == null) {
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

            id = R.id.ivAIPic;
            ImageView ivAIPic = ViewBindings.findChildViewById(rootView, id);
            if (ivAIPic == null) {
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

            // The root is cast, not searched for, because findChildViewById inspects only the
            // root's descendants; after nine successful lookups, a root of another type still
            // fails here.
            ConstraintLayout mask = (ConstraintLayout) rootView;

            id = R.id.triangle1;
            View triangle1 = ViewBindings.findChildViewById(rootView, id);
            if (triangle1 == null) {
                break missingId;
            }

            id = R.id.triangle2;
            View triangle2 = ViewBindings.findChildViewById(rootView, id);
            if (triangle2 == null) {
                break missingId;
            }

            id = R.id.triangle3;
            View triangle3 = ViewBindings.findChildViewById(rootView, id);
            if (triangle3 == null) {
                break missingId;
            }

            // rootView and mask receive the same ConstraintLayout.
            return new LayoutBodyGuideViewNewBinding((ConstraintLayout) rootView, flBubble1, flBubble2,
                    flBubble3, guideAiPic, guideComplete, guideTab, ivAIPic, ivComplete, ivTab, mask,
                    triangle1, triangle2, triangle3);
        }
        // id is the lookup that ran last before the break. For example, with flBubble1 and
        // flBubble2 present but flBubble3 missing, id is R.id.flBubble3, and none of the nine
        // later lookups, nor the root cast, run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
