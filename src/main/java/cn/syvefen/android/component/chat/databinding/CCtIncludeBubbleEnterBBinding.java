/*
 * Holds typed references to the c_ct_include_bubble_enter_b layout. That layout has a FrameLayout
 * root, also exposed as bubbleEnterFl, plus a Lottie animation view and a plain View found by id.
 * inflate builds the root detached and optionally adds it to a parent. bind then checks both
 * descendants before building the holder.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CCtIncludeBubbleEnterBBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the root, filled by cast in bind.
     */
    @NonNull
    public final FrameLayout bubbleEnterFl;

    @NonNull
    public final LottieAnimationView bubbleLottieView;

    /**
     * Plain View type, so any view class at redPointView satisfies the binding.
     */
    @NonNull
    public final View redPointView;

    private CCtIncludeBubbleEnterBBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bubbleEnterFl,
            @NonNull LottieAnimationView bubbleLottieView,
            @NonNull View redPointView) {
        this.rootView = rootView;
        this.bubbleEnterFl = bubbleEnterFl;
        this.bubbleLottieView = bubbleLottieView;
        this.redPointView = redPointView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so the failure path can name it.
        int id;
        missingId: {
            // Cast without a null check; a root that is not a FrameLayout throws
            // ClassCastException before any lookup.
            FrameLayout bubbleEnterFl = (FrameLayout) rootView;

            id = R.id.bubbleLottieView;
            LottieAnimationView bubbleLottieView = ViewBindings.findChildViewById(rootView, id);
            if (bubbleLottieView == null) {
                break missingId;
            }

            id = R.id.redPointView;
            View redPointView = ViewBindings.findChildViewById(rootView, id);
            if (redPointView == null) {
                break missingId;
            }

            return new CCtIncludeBubbleEnterBBinding((FrameLayout) rootView, bubbleEnterFl,
                    bubbleLottieView, redPointView);
        }
        // For example, with bubbleLottieView found and redPointView absent, the message ends with
        // a name of the form package:id/redPointView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIncludeBubbleEnterBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root and can be bound
        // directly; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_include_bubble_enter_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
