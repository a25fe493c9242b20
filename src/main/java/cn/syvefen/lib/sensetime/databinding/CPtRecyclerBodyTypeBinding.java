/*
 * Binds the c_pt_recycler_body_type layout, a RelativeLayout root with a LottieAnimationView and
 * two ImageViews. inflate turns the layout into views and calls bind. bind resolves the same three
 * ids the avatar type binding uses, in the same order, and constructs the instance only when all
 * are present. The root is stored both as rootView and as the public llAvatarType, so both fields
 * point to one view.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class CPtRecyclerBodyTypeBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView avatarTypeGuide;
    @NonNull
    public final ImageView ivAvatarType;
    @NonNull
    public final ImageView ivTypeNew;
    /**
     * Receives the root view from bind rather than a separate lookup; identical to what getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout llAvatarType;
    @NonNull
    private final RelativeLayout rootView;

    private CPtRecyclerBodyTypeBinding(@NonNull RelativeLayout relativeLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.avatarTypeGuide = lottieAnimationView;
        this.ivAvatarType = imageView;
        this.ivTypeNew = imageView2;
        this.llAvatarType = relativeLayout2;
    }

    @NonNull
    public static CPtRecyclerBodyTypeBinding bind(@NonNull View view) {
        // After a failed lookup, i still holds the id that failed, so the exception names it. For
        // example, if only avatarType_guide is found, the message names iv_avatar_type and
        // ivTypeNew is never looked up.
        int i = R.id.avatarType_guide;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.iv_avatar_type;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivTypeNew;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // Cast only after the three children are found; a root of another type raises
                    // a ClassCastException here.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    return new CPtRecyclerBodyTypeBinding(relativeLayout, lottieAnimationView, imageView, imageView2, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerBodyTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerBodyTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so attaching happens only through addView below, which needs a
        // non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_body_type, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
