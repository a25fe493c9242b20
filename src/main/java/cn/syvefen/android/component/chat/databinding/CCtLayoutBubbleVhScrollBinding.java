/*
 * Binding for the scrolling bubble view-holder layout, whose FrameLayout root holds a
 * BubbleScrollView, two Lottie animation views, a guide LinearLayout and a tip image. inflate
 * inflates detached, optionally attaches to parent, then hands the root to bind. bind looks up the
 * five children in a fixed order, stops at the first one absent and throws naming it. Otherwise
 * the private constructor stores them for callers to use.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.bubble.view.BubbleScrollView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtLayoutBubbleVhScrollBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Lottie view distinct from guideLottieView; the two are bound by separate IDs, so each can be
     * driven on its own.
     */
    @NonNull
    public final LottieAnimationView explodeLottieView;

    @NonNull
    public final LinearLayout guideLl;

    @NonNull
    public final LottieAnimationView guideLottieView;

    @NonNull
    public final ImageView guideTipIv;

    /**
     * Typed as BubbleScrollView, so the view under R.id.scrollView must be that class or a
     * subclass, or the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final BubbleScrollView scrollView;

    private CCtLayoutBubbleVhScrollBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView explodeLottieView, @NonNull LinearLayout guideLl,
            @NonNull LottieAnimationView guideLottieView, @NonNull ImageView guideTipIv,
            @NonNull BubbleScrollView scrollView) {
        this.rootView = rootView;
        this.explodeLottieView = explodeLottieView;
        this.guideLl = guideLl;
        this.guideLottieView = guideLottieView;
        this.guideTipIv = guideTipIv;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the new view detached while letting parent supply layout
        // params; attaching happens only in the next step.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhScrollBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which ID is reported: with guideLl and scrollView both
        // absent, the block breaks at guideLl and scrollView is never searched.
        missingId: {
            id = R.id.explodeLottieView;
            LottieAnimationView explodeLottieView = ViewBindings.findChildViewById(rootView, id);
            if (explodeLottieView == null) {
                break missingId;
            }

            id = R.id.guideLl;
            LinearLayout guideLl = ViewBindings.findChildViewById(rootView, id);
            if (guideLl == null) {
                break missingId;
            }

            id = R.id.guideLottieView;
            LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
            if (guideLottieView == null) {
                break missingId;
            }

            id = R.id.guideTipIv;
            ImageView guideTipIv = ViewBindings.findChildViewById(rootView, id);
            if (guideTipIv == null) {
                break missingId;
            }

            id = R.id.scrollView;
            BubbleScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all five children are found.
            return new CCtLayoutBubbleVhScrollBinding((FrameLayout) rootView, explodeLottieView, guideLl,
                    guideLottieView, guideTipIv, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
