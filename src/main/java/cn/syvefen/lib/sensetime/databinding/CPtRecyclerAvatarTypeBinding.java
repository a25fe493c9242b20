/*
 * Binds the c_pt_recycler_avatar_type layout, whose RelativeLayout root contains a
 * LottieAnimationView and two ImageViews. inflate creates the tree and calls bind. bind finds the
 * three children by id in order and builds the instance only if all three exist. The root fills
 * both rootView and the public llAvatarType, so those two fields refer to one view.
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

public final class CPtRecyclerAvatarTypeBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView avatarTypeGuide;
    @NonNull
    public final ImageView ivAvatarType;
    @NonNull
    public final ImageView ivTypeNew;
    /**
     * Not looked up separately; bind passes the root here, so this is the object getRoot returns.
     */
    @NonNull
    public final RelativeLayout llAvatarType;
    @NonNull
    private final RelativeLayout rootView;

    private CPtRecyclerAvatarTypeBinding(@NonNull RelativeLayout relativeLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.avatarTypeGuide = lottieAnimationView;
        this.ivAvatarType = imageView;
        this.ivTypeNew = imageView2;
        this.llAvatarType = relativeLayout2;
    }

    @NonNull
    public static CPtRecyclerAvatarTypeBinding bind(@NonNull View view) {
        // Each failed lookup leaves i at that id, so the thrown message names it. For example,
        // with avatarType_guide and iv_avatar_type present but ivTypeNew absent, the message
        // reports ivTypeNew.
        int i = R.id.avatarType_guide;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.iv_avatar_type;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.ivTypeNew;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // The cast runs only after all children are found, so a root that is not a
                    // RelativeLayout ends in a ClassCastException rather than the missing-view
                    // message.
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    return new CPtRecyclerAvatarTypeBinding(relativeLayout, lottieAnimationView, imageView, imageView2, relativeLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CPtRecyclerAvatarTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CPtRecyclerAvatarTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false and the addView below is the only attach step, so when z is true
        // the caller must supply a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_pt_recycler_avatar_type, viewGroup, false);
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
