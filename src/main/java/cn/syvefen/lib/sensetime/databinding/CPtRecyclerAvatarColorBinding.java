/*
 * Wraps an inflated c_pt_recycler_avatar_color layout in an object whose final fields hold its
 * FrameLayout root, one LottieAnimationView and three ImageViews. Both inflate overloads build the
 * view tree from the layout resource and pass it to bind. bind looks up each child by id and calls
 * the private constructor only when all four are found. Callers that already hold an inflated view
 * can call bind directly; the fields never change afterwards.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtRecyclerAvatarColorBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView colorGuide;
    @NonNull
    public final ImageView ivAvatarColor;
    @NonNull
    public final ImageView ivAvatarColor2;
    @NonNull
    public final ImageView ivAvatarColorFlag;
    @NonNull
    private final FrameLayout rootView;

    private CPtRecyclerAvatarColorBinding(@NonNull FrameLayout frameLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3) {
        this.rootView = frameLayout;
        this.colorGuide = lottieAnimationView;
        this.ivAvatarColor = imageView;
        this.ivAvatarColor2 = imageView2;
        this.ivAvatarColorFlag = imageView3;
    }

    @NonNull
    public static CPtRecyclerAvatarColorBinding bind(@NonNull View view) {
        // The lookups run in a fixed order, and i is overwritten before each one, so the exception
        // below names the first absent child. For example, if color_guide is found but
        // iv_avatar_color is not, i still holds R.id.iv_avatar_color when the throw is reached.
        int i = R.id.color_guide;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.iv_avatar_color;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_avatar_color2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.iv_avatar_color_flag;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        // The root itself is cast rather than looked up, so a layout whose top
                        // view is not a FrameLayout fails here with a ClassCastException.
                        return new CPtRecyclerAvatarColorBinding((FrameLayout) view, lottieAnimationView, imageView, imageView2, imageView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerAvatarColorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerAvatarColorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // viewGroup is passed only so the root gets layout params from it; attachToRoot is false
        // and attaching happens below, so z set to true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_avatar_color, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
